/*
 * Hosts the invite list: initView sets the title and places an InviteListFragment into fr_content.
 * The screen has no presenter. setRight lets code holding this activity change the header's
 * right-side text.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.base.view.FragmentExChangeManager
import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.InviteListFragment

@Route(path = "/app/inviteList")
class InviteListActivity : BaseActivity<BasePresenter<BaseView>>() {
    override fun getLayout() = R.layout.activity_dynamic_list

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("邀请列表")
        FragmentExChangeManager.addFragment(R.id.fr_content, supportFragmentManager, InviteListFragment())
    }

    /**
     * Does nothing when headLayout is null.
     */
    fun setRight(str: String) {
        headLayout?.setRightText(str)
    }

    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }
}
