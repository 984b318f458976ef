package com.dratetra.mokemen.view.activity

import android.os.Bundle

import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.widget.CustomViewPager

/**
 * Reached only from CarHouseListener; four location hops lead back to the activity.
 */
internal class MoneyListener(val location: CarHouseListener) : UserInfoItemFragment.OnNextClickListener {
        override fun next(type: Int) {
            // Walk back through the previous listeners to the activity
            val activity = location.location.location.location
            // A null field means this step has never been shown, so its page does not exist yet.
            if (null == activity.money) {
                activity.money = UserInfoItemFragment()
                activity.money!!.setOnNextClickListener(SmokeDrinkListener(this))
                val bundle = Bundle()
                bundle.putInt("type", 13)
                activity.money!!.setArguments(bundle)
                activity.fragmentList.add(activity.money!!)
                activity.adapter_2?.notifyDataSetChanged()
                // For example, with ten pages before this one, the size becomes eleven and the
                // pager moves to index 10.
                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(activity.fragmentList.size - 1, true)
            } else {
                // Index 12, one below this step's type, which holds only while pages were appended in
                // type order.
                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(12, true)
            }
        }
    }
