/*
 * Handles next on the education page, reaching EditInformationActivity as outer.outer.outer.outer.
 * The first call creates the say page (type 24), whose next is a SubmitAllListener holding this
 * listener, then appends the page and scrolls to it, and later calls jump to index 24.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.widget.CustomViewPager

class SayPageListener(val outer: EducationPageListener) :UserInfoItemFragment.OnNextClickListener{
    override fun next(type: Int) {
        if (outer.outer.outer.outer.say == null) {
            outer.outer.outer.outer.say = UserInfoItemFragment()
            outer.outer.outer.outer.say!!.setOnNextClickListener(SubmitAllListener(this))
            val bundle = Bundle()
            bundle.putInt("type", 24)
            outer.outer.outer.outer.say!!.arguments = bundle
            outer.outer.outer.outer.fragmentList.add(
                outer.outer.outer.outer.say!!
            )
            outer.outer.outer.outer.adapter_2?.notifyDataSetChanged()
            outer.outer.outer.outer.findViewById<CustomViewPager>(
                R.id.cvp_info
            )
                .setCurrentItem(
                    outer.outer.outer.outer.fragmentList.size-1,
                    true
                )
        } else {
            // Lands on the say page only if 24 entries preceded it in fragmentList when it was
            // appended.
            outer.outer.outer.outer.findViewById<CustomViewPager>(
                R.id.cvp_info
            )
                .setCurrentItem(24, true)
        }
    }
}
