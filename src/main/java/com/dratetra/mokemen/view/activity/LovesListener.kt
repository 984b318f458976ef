package com.dratetra.mokemen.view.activity

import android.os.Bundle

import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.widget.CustomViewPager

/**
 * Each step keeps the listener that created it, so the chain of location fields leads back to the
 * activity; the constructor type fixes that this step only follows SmokeDrinkListener.
 */
internal class LovesListener(val location: SmokeDrinkListener) : UserInfoItemFragment.OnNextClickListener {
        override fun next(type: Int) {
            // Walk back through the previous listeners to the activity
            val activity = location.location.location.location.location.location
            // The fragment is built only on the first visit; later calls reuse it and only move
            // the pager.
            if (null == activity.loves) {
                activity.loves = UserInfoItemFragment()
                activity.loves!!.setOnNextClickListener(AfterLovesListener(this))
                val bundle = Bundle()
                bundle.putInt("type", 15)
                activity.loves!!.setArguments(bundle)
                activity.fragmentList.add(activity.loves!!)
                activity.adapter_2?.notifyDataSetChanged()
                // The new page is appended, so its index is the last one; notifyDataSetChanged
                // must run before this so the pager knows the page exists.
                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(activity.fragmentList.size - 1, true)
            } else {
                // Assumes this page sits at index 14, which holds only if every earlier step was
                // added in order.
                activity.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(14, true)
            }
        }
    }
