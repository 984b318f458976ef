/*
 * Shows the matchmaker service screen: a pager holding one fragment created with arguments type 3,
 * and a button that opens a one-to-one chat with the matchmaker. The matchmaker ID is read from a
 * shared singleton on each tap, and when it is empty the tap does nothing. No presenter is used.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratetra.djylib.F
import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.adapter.TabFragmentPagerAdapter
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.mokemen.R
import com.dratetra.mokemen.view.fragment.MatchMakerFragment1
import com.netease.nim.uikit.common.SessionHelper

import kotlinx.android.synthetic.main.activity_match_maker.*

@Route(path = "/app/matchMaker")
class MatchMakerActivity : BaseActivity<BasePresenter<BaseView>>() {

    // Filled once in initView and handed to the pager adapter, which shows its fragments in this
    // order.
    private val fragmentList = mutableListOf<Fragment>()

    override fun getLayout(): Int {
        return R.layout.activity_match_maker
    }

    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?) {
        title = "红娘服务"
        val  fragment1 = MatchMakerFragment1()
        val bundle = Bundle()
        bundle.putInt("type", 3)
        fragment1.arguments = bundle
        fragmentList.add(fragment1)
        val adapter = TabFragmentPagerAdapter(supportFragmentManager, fragmentList)
        cvp_match.adapter = adapter
        cvp_match.offscreenPageLimit = 3
        // Gap between pages in pixels; with the page limit of 3, up to three pages on each side
        // stay loaded.
        cvp_match.pageMargin = 40
        cvp_match.overScrollMode = View.OVER_SCROLL_NEVER
        tv_free_contact.setOnClickListener {
            if (!TextUtils.isEmpty(F.getInstance().matchMakerID)) {
                SessionHelper.startP2PSession(context, F.getInstance().matchMakerID, true)
            }
        }

    }

    // Returns true to request the base activity's white theme.
    override fun isWhiteTheme(): Boolean {
        return true
    }
}
