/*
 * Moves the user info pager to the love type page and is chained after a Type15Listener, which is
 * its outer. On first use it builds the page with type 16 and the selected sex, hooks onto it a
 * CharacterListener that holds this listener as outer, appends the page and scrolls there. The
 * host that owns loveType, fragmentList, adapter_2 and the pager is reached through the outer
 * chain.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.widget.CustomViewPager

class LoveTypeListener(val outer: Type15Listener) : UserInfoItemFragment.OnNextClickListener {

    override fun next(type: Int) {
        // Only the first visit builds the fragment; going forward again reuses it at page 15.
        if (outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.loveType == null) {
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.loveType = UserInfoItemFragment()
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.loveType!!.setOnNextClickListener(CharacterListener(this))
            val bundle = Bundle()
            // sex is read before the bundle is filled. A null sex or non-Int content throws here,
            // before any page is added.
            val sex = outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.sex!!.content as Int
            bundle.putInt("type", 16)
            bundle.putInt("sex", sex)
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.loveType!!.arguments = bundle
            // After this add the list size is 16 when the order holds, so the page moved to is 15.
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.fragmentList.add(outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.loveType!!)
            // The adapter is refreshed before the jump so the pager knows about the new last page.
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.adapter_2?.notifyDataSetChanged()
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.fragmentList.size - 1, true)
        } else {
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(15, true)
        }
    }
}
