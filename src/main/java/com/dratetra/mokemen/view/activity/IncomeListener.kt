/*
 * Drives the step after the marriage page: the first next click creates a type-11
 * UserInfoItemFragment, hooks a CarHouseListener to it, appends it and shows it, while later
 * clicks only move the pager.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle

import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.widget.CustomViewPager

internal class IncomeListener(val location: MarriageListener) : UserInfoItemFragment.OnNextClickListener {
        /**
         * The type argument is ignored; the step shown is fixed by this class.
         */
        override fun next(type: Int) {
            // Walk back through the previous listener to the activity
            val activity = location.location
            if (null == activity.income) {
                activity.income = UserInfoItemFragment()
                // Passing this lets CarHouseListener reach the activity through three location
                // hops.
                activity.income!!.setOnNextClickListener(CarHouseListener(this))
                val bundle = Bundle()
                bundle.putInt("type", 11)
                activity.income!!.setArguments(bundle)
                activity.fragmentList.add(activity.income!!)
                // The adapter is told of the append before setCurrentItem, so the pager already
                // counts the new page.
                activity.adapter_2?.notifyDataSetChanged()
                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(activity.fragmentList.size - 1, true)
            } else {
                // Index 10, one below this step's type, assumes the pages were added in order.
                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(10, true)
            }
        }
    }
