/*
 * Moves the user info pager from the love type page to the character page. The first tap creates
 * and appends that page, and later taps only jump back to it. The new page gets an
 * InterestListener that holds this listener as outer, which extends the chain one level deeper
 * toward the shared host.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.widget.CustomViewPager

class CharacterListener(val outer: LoveTypeListener) : UserInfoItemFragment.OnNextClickListener {
    override fun next(type: Int) {
        if (outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.character == null) {
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.character = UserInfoItemFragment()
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.character!!.setOnNextClickListener(InterestListener(this))
            val bundle = Bundle()
            bundle.putInt("type", 17)
            // Requires sex to have been set with Int content. A null sex fails at !!, and any
            // other content type fails the cast, both before the page is added.
            bundle.putInt("sex", outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.sex!!.content as Int)
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.character!!.arguments = bundle
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.fragmentList.add(outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.character!!)
            // The adapter is told about the new page before the pager is moved to it.
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.adapter_2?.notifyDataSetChanged()
            // With pages 0 to 15 present, the add makes the size 17 and the jump goes to page 16.
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.fragmentList.size - 1, true)
        } else {
            // Index 16 assumes pages 0 to 15 already exist in order.
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(16, true)
        }
    }
}
