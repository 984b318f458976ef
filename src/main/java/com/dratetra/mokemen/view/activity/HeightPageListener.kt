/*
 * Starts the chain of next listeners on EditInformationActivity. The first call creates the height
 * page (type 21), gives it an IncomePageListener holding this listener, appends it and shows it,
 * and later calls jump back to pager index 20.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.widget.CustomViewPager

class HeightPageListener(val outer: EditInformationActivity) :UserInfoItemFragment.OnNextClickListener{
    override fun next(type: Int) {
        if (outer.hHeight == null) {
            outer.hHeight = UserInfoItemFragment()
            outer.hHeight!!.setOnNextClickListener(IncomePageListener(this))
            val bundle = Bundle()
            bundle.putInt("type", 21)
            outer.hHeight!!.arguments = bundle
            // After add, the new page is last, so fragmentList.size-1 is its index; for example,
            // 20 entries before the add give index 20.
            outer.fragmentList.add(
                outer.hHeight!!
            )
            outer.adapter_2?.notifyDataSetChanged()
            outer.findViewById<CustomViewPager>(
                R.id.cvp_info
            )
                .setCurrentItem(
                    outer.fragmentList.size-1,
                    true
                )
        } else {
            outer.findViewById<CustomViewPager>(
                R.id.cvp_info
            )
                .setCurrentItem(20, true)
        }
    }
}
