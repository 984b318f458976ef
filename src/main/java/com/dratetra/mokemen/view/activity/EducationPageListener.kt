/*
 * Handles next on the income page by creating the education page (type 23) in
 * EditInformationActivity, reached as outer.outer.outer, or by returning to it. The new page's
 * next goes to a SayPageListener that wraps this listener, and the type argument is not read.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.widget.CustomViewPager

class EducationPageListener(val outer: IncomePageListener) :UserInfoItemFragment.OnNextClickListener{
    override fun next(type: Int) {
        // This is null only before the first call, so the page is built and appended once.
        if (outer.outer.outer.hEducational == null) {
            outer.outer.outer.hEducational = UserInfoItemFragment()
            outer.outer.outer.hEducational!!.setOnNextClickListener(SayPageListener(this))
            val bundle = Bundle()
            bundle.putInt("type", 23)
            outer.outer.outer.hEducational!!.arguments = bundle
            outer.outer.outer.fragmentList.add(
                outer.outer.outer.hEducational!!
            )
            outer.outer.outer.adapter_2?.notifyDataSetChanged()
            outer.outer.outer.findViewById<CustomViewPager>(
                R.id.cvp_info
            )
                .setCurrentItem(
                    outer.outer.outer.fragmentList.size-1,
                    true
                )
        } else {
            // Index 22 is the education page only if it was appended as the 23rd entry of
            // fragmentList.
            outer.outer.outer.findViewById<CustomViewPager>(
                R.id.cvp_info
            )
                .setCurrentItem(22, true)
        }
    }
}
