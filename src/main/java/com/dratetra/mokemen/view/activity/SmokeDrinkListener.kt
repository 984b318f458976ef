package com.dratetra.mokemen.view.activity

import android.os.Bundle

import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.widget.CustomViewPager

/**
 * Reached only from MoneyListener, so five location hops reach the activity.
 */
internal class SmokeDrinkListener(val location: MoneyListener) : UserInfoItemFragment.OnNextClickListener {
        override fun next(type: Int) {
            // Walk back through the previous listeners to the activity
            val activity = location.location.location.location.location
            if (null == activity.smokeDrink) {
                activity.smokeDrink = UserInfoItemFragment()
                // The next listener gets this instance so it can walk one hop further back.
                activity.smokeDrink!!.setOnNextClickListener(LovesListener(this))
                val bundle = Bundle()
                bundle.putInt("type", 14)
                activity.smokeDrink!!.setArguments(bundle)
                // Adding must precede the adapter refresh and the page change below, or the pager
                // scrolls to an index it does not have yet.
                activity.fragmentList.add(activity.smokeDrink!!)
                activity.adapter_2?.notifyDataSetChanged()
                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(activity.fragmentList.size - 1, true)
            } else {
                // Index 13, one below the type value put in the bundle, relying on steps being
                // appended in type order.
                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(13, true)
            }
        }
    }
