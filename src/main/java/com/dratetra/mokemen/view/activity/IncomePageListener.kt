/*
 * Handles next on the height page, reaching EditInformationActivity as outer.outer. The first call
 * creates the income page (type 22), chains an EducationPageListener holding this listener,
 * appends the page and shows it, and later calls jump to index 21.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.widget.CustomViewPager

class IncomePageListener(val outer: HeightPageListener) :UserInfoItemFragment.OnNextClickListener{
    override fun next(type: Int) {
        if (outer.outer.hIncome == null) {
            outer.outer.hIncome = UserInfoItemFragment()
            outer.outer.hIncome!!.setOnNextClickListener(EducationPageListener(this))
            val bundle = Bundle()
            bundle.putInt("type", 22)
            outer.outer.hIncome!!.arguments = bundle
            outer.outer.fragmentList.add(
                outer.outer.hIncome!!
            )
            // When adapter_2 is null, the pager is not told about the appended page before
            // setCurrentItem runs.
            outer.outer.adapter_2?.notifyDataSetChanged()
            outer.outer.findViewById<CustomViewPager>(
                R.id.cvp_info
            )
                .setCurrentItem(
                    outer.outer.fragmentList.size-1,
                    true
                )
        } else {
            outer.outer.findViewById<CustomViewPager>(
                R.id.cvp_info
            )
                .setCurrentItem(21, true)
        }
    }
}
