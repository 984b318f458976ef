/*
 * Moves the user info pager from the interest page to the habitation page, building that page on
 * the first tap and reusing it afterwards. The new page gets an AgeListener wrapping this
 * listener, so the next step reaches the same host through one more outer link.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.widget.CustomViewPager

class HabitationListener(val outer: InterestListener) : UserInfoItemFragment.OnNextClickListener {

    override fun next(type: Int) {
        // hHabitation stays set once it is built, so repeated taps never append a duplicate page.
        if (outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.hHabitation == null) {
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.hHabitation = UserInfoItemFragment()
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.hHabitation!!.setOnNextClickListener(AgeListener(this))
            val bundle = Bundle()
            // Unlike the love type, character and interest steps, this bundle gets no sex value.
            bundle.putInt("type", 19)
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.hHabitation!!.arguments = bundle
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.fragmentList.add(outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.hHabitation!!)
            // The adapter is refreshed first so the pager counts the appended page.
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.adapter_2?.notifyDataSetChanged()
            // With eighteen pages before it, the add gives a size of 19 and the pager moves to
            // index 18.
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.fragmentList.size - 1, true)
        } else {
            // Page 18 is one below the type value this fragment was created with; if a step is inserted
            // earlier in the chain, both numbers must move together.
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(18, true)
        }
    }
}
