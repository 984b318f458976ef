/*
 * Handles the next click of the income page: the first click creates the type-12 page, wires a
 * MoneyListener to it, appends it to the activity's fragmentList and scrolls the pager to it,
 * while later clicks only scroll back to it.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle

import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.widget.CustomViewPager

internal class CarHouseListener(val location: IncomeListener) : UserInfoItemFragment.OnNextClickListener {
        override fun next(type: Int) {
            // Walk back through the previous listeners to the activity
            val activity = location.location.location
            // The null check makes only the first click build the page, so fragmentList never gets
            // this step twice.
            if (null == activity.carHouse) {
                activity.carHouse = UserInfoItemFragment()
                activity.carHouse!!.setOnNextClickListener(MoneyListener(this))
                val bundle = Bundle()
                bundle.putInt("type", 12)
                activity.carHouse!!.setArguments(bundle)
                activity.fragmentList.add(activity.carHouse!!)
                activity.adapter_2?.notifyDataSetChanged()
                // After the append the new page is last, so with 12 pages the pager moves to index
                // 11.
                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(activity.fragmentList.size - 1, true)
            } else {
                // Index 11, one below this step's type, assumes the pages were added in order.
                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(11, true)
            }
        }
    }
