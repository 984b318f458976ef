/*
 * Each next call wraps this listener in a new LoveTypeListener and passes the type on. Nothing is
 * stored between calls, and outer stays the EditInformationActivity given at construction.
 */
package com.dratetra.mokemen.view.activity

import com.dratetra.mokemen.view.fragment.UserInfoItemFragment

/**
 * The outer of the love-type step (page 15): the start of the outer chain that the steps from the
 * love-type page to the age page walk back through, one outer per page, to the activity.
 */
class Type15Listener(val outer: EditInformationActivity) : UserInfoItemFragment.OnNextClickListener {

    override fun next(type: Int) {
        LoveTypeListener(this).next(type)
    }
}

/**
 * The activity is the end of the outer chain: its outer is itself, whatever the number of pages
 * between a step and the love-type page.
 */
val EditInformationActivity.outer: EditInformationActivity
    get() = this
