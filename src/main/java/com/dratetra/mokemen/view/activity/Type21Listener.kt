/*
 * Hands a mate-age tap to a new HeightPageListener built on the object reached by following outer
 * twenty times from the wrapped AgeListener.
 */
package com.dratetra.mokemen.view.activity

import com.dratetra.mokemen.view.fragment.UserInfoItemFragment

/**
 * The link on the mate-age page (type 20): hands on to the chain of the mate-condition steps, which
 * starts with the height page.
 */
class Type21Listener(val outer: AgeListener) : UserInfoItemFragment.OnNextClickListener {

    override fun next(type: Int) {
        HeightPageListener(outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer.outer).next(type)
    }
}
