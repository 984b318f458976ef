/*
 * Starts the chain of profile steps: the first next click creates the type-10 page, gives it an
 * IncomeListener holding this listener, appends it to fragmentList and shows it.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle

import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.widget.CustomViewPager

/**
 * Holds the activity directly, and each later listener holds its predecessor, which is how they
 * reach the activity.
 */
internal class MarriageListener(val location: EditInformationActivity) : UserInfoItemFragment.OnNextClickListener {
        override fun next(type: Int) {
            if (null == location.marriage) {
                location.marriage = UserInfoItemFragment()
                // IncomeListener reaches the activity through location.location.
                location.marriage!!.setOnNextClickListener(IncomeListener(this))
                val bundle = Bundle()
                bundle.putInt("type", 10)
                location.marriage!!.setArguments(bundle)
                location.fragmentList.add(location.marriage!!)
                location.adapter_2?.notifyDataSetChanged()
                location.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(location.fragmentList.size - 1, true)
            } else {
                // Index 9, one below this step's type, assuming nine pages precede it in fragmentList.
                location.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(9, true)
            }
        }
    }
