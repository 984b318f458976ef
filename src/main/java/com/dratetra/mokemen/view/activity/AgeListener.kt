/*
 * Advances the user info pager from the habitation page to the age page, building that page only
 * once. Each listener in the chain keeps the previous one as outer, so the long outer path reaches
 * the host that holds hAge, fragmentList, adapter_2 and the pager.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.UserInfoItemFragment
import com.dratetra.mokemen.widget.CustomViewPager

class AgeListener(val outer: HabitationListener) : UserInfoItemFragment.OnNextClickListener {

    override fun next(type: Int) {
        // A null hAge means the age step has never been reached. Otherwise the page already sits
        // in the list and is only revisited, never appended twice.
        if (outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.hAge == null) {
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.hAge = UserInfoItemFragment()
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.hAge!!.setOnNextClickListener(Type21Listener(this))
            val bundle = Bundle()
            bundle.putInt("type", 20)
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.hAge!!.arguments = bundle
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.fragmentList.add(outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.hAge!!)
            // Notifying the adapter before the jump lets the pager see the page that was just
            // appended. If adapter_2 is null, the refresh is skipped.
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.adapter_2?.notifyDataSetChanged()
            // If nineteen pages came before it, the add brings the size to 20, so this lands on
            // page 19, the same index the else branch uses.
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.fragmentList.size - 1, true)
        } else {
            // Assumes the age fragment sits at page 19, which holds only if the earlier steps were
            // added in order with none skipped.
            outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.findViewById<CustomViewPager>(R.id.cvp_info).setCurrentItem(19, true)
        }
    }
}
