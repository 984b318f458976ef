/*
 * Moves the user info pager from the character page to the interest page. The first tap creates
 * the page, passes it type 18 and the chosen sex, attaches a HabitationListener that keeps this
 * listener as outer, appends the page and moves to it. Later taps just return to the page.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.widget.CustomViewPager

class InterestListener(val outer: CharacterListener) : UserInfoItemFragment.OnNextClickListener {
    override fun next(type: Int) {
        // The host's interest field is what tells a first visit apart from a return.
        if (outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.interest == null) {
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.interest = UserInfoItemFragment()
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.interest!!.setOnNextClickListener(HabitationListener(this))
            val bundle = Bundle()
            bundle.putInt("type", 18)
            // sex must already hold an Int in content. Otherwise the !! or the cast throws before
            // the page is added.
            bundle.putInt("sex", outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.sex!!.content as Int)
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.interest!!.arguments = bundle
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.fragmentList.add(outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.interest!!)
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.adapter_2?.notifyDataSetChanged()
            // Seventeen earlier pages plus this one give a size of 18, so the move targets page
            // 17.
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.fragmentList.size - 1, true)
        } else {
            // Returns to the existing interest page at index 17 instead of building a second one.
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(17, true)
        }
    }
}
