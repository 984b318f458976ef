/*
 * Forwards a loves-page tap by following location seven times from the wrapped LovesListener to
 * the EditInformationActivity, then handing the type to a new Type15Listener built on it.
 */
package com.dratetra.mokemen.view.activity

import com.dratetra.mokemen.view.fragment.UserInfoItemFragment

/**
 * The link on the loves page (type 15): leaves the location chain for the outer chain of the
 * love-type step, which builds the love-type page.
 */
internal class AfterLovesListener(val location: LovesListener) : UserInfoItemFragment.OnNextClickListener {
    override fun next(type: Int) {
        // Walk back through the previous listeners to the activity
        val activity = location.location.location.location.location.location.location
        Type15Listener(activity).next(type)
    }
}
