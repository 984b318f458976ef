/*
 * Ends the chain: next on the say page calls submitAll on EditInformationActivity, five outer
 * steps up, ignoring type.
 */
package com.dratetra.mokemen.view.activity

import com.dratetra.mokemen.view.fragment.UserInfoItemFragment

class SubmitAllListener(val outer: SayPageListener) :UserInfoItemFragment.OnNextClickListener{
    override fun next(type: Int) {
        outer.outer.outer.outer.outer.submitAll()
    }
}
