/*
 * Inflates fragment_square without a presenter, and initView only sets the title, passing false as
 * setTitle's second argument.
 */
package com.dratetra.mokemen.view.fragment

import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.view.BaseFragment
import com.dratetra.mokemen.R

class SquareFragment : BaseFragment<BasePresenter<BaseView>>() {

    override fun getLayout(): Int {
        return R.layout.fragment_square
    }

    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun initView() {
        setTitle("生活", false)
    }
}
