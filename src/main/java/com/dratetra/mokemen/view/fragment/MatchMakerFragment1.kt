/*
 * Fills a fixed matchmaker service page from one integer, type, read from the fragment arguments.
 * initView first writes shared headings and default icons into seven repeated row layouts (layout1
 * to layout7), which all use the same child ids. A when on type then swaps the card background,
 * title and price, hides some rows and overrides icons. The avatar and the chat target both come
 * from F.getInstance(). A click on the free-contact text opens a chat session only when a
 * matchmaker id is present.
 */
package com.dratetra.mokemen.view.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dratetra.djylib.F
import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.view.BaseFragment
import com.dratetra.djylib.util.Tools
import com.dratetra.mokemen.R
import com.netease.nim.uikit.common.SessionHelper

/**
 * Takes BasePresenter<BaseView> as its presenter type but returns no presenter from getPresenter,
 * so all the work happens in initView.
 */
class MatchMakerFragment1 : BaseFragment<BasePresenter<BaseView>>() {
    /**
     * Selects the package shown. Values 1, 2 and 3 each have a branch in initView. Any other
     * value, including 0, keeps the layout's own title, price and card background, and leaves all
     * seven rows visible with their base icons. It stays 1 when no arguments bundle is attached.
     */
    var type = 1
    override fun getLayout(): Int {
        return R.layout.fragment_match_maker
    }

    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun initView() {
        if (arguments != null) {
            // Bundle.getInt returns 0 when the "type" key is absent, so a bundle without that key
            // replaces the default 1 with 0, and no branch below matches.
            type = arguments!!.getInt("type")
        }
        // requireView throws IllegalStateException if the fragment has no view yet, so initView
        // must run only after the layout has been inflated.
        val instance = F.getInstance()
        Tools.loadCircleImgScale(context, instance.avatar, requireView().findViewById(R.id.iv_header))
        // Each layoutN is a row with its own tv_right_top and tv_right_bottom. The code finds the
        // row first and then looks up the child id inside it, because a lookup from the root
        // returns only the first view with that id.
        requireView().findViewById<View>(R.id.layout3).findViewById<TextView>(R.id.tv_right_top).text = "专业红年团队"
        requireView().findViewById<View>(R.id.layout3).findViewById<TextView>(R.id.tv_right_bottom).text = "多年从业经验，专业婚恋指导"
        requireView().findViewById<View>(R.id.layout2).findViewById<TextView>(R.id.tv_right_top).text = "量身定制服务"
        requireView().findViewById<View>(R.id.layout2).findViewById<TextView>(R.id.tv_right_bottom).text = "根据你的要求制定最优脱单方案"
        requireView().findViewById<View>(R.id.layout1).findViewById<TextView>(R.id.tv_right_top).text = "海量用户库，人工精准推荐"
        requireView().findViewById<View>(R.id.layout1).findViewById<TextView>(R.id.tv_right_bottom).text = "推荐3位适合，并互相满意的会员"
        requireView().findViewById<View>(R.id.layout4).findViewById<TextView>(R.id.tv_right_top).text = "用户信息严格把关"
        requireView().findViewById<View>(R.id.layout4).findViewById<TextView>(R.id.tv_right_bottom).text = "真实背调，保障交友安全"
        requireView().findViewById<View>(R.id.layout5).findViewById<TextView>(R.id.tv_right_top).text = "交换微信，视频约见"
        requireView().findViewById<View>(R.id.layout5).findViewById<TextView>(R.id.tv_right_bottom).text = "和心仪对象微信畅聊，视频看眼缘"
        requireView().findViewById<View>(R.id.layout6).findViewById<TextView>(R.id.tv_right_top).text = "撮合指导，深度交往"
        requireView().findViewById<View>(R.id.layout6).findViewById<TextView>(R.id.tv_right_bottom).text = "跟踪恋爱进度，帮助你们进行亲密互动"
        requireView().findViewById<View>(R.id.layout7).findViewById<TextView>(R.id.tv_right_top).text = "制定表白计划，确定恋爱关系"
        requireView().findViewById<View>(R.id.layout7).findViewById<TextView>(R.id.tv_right_bottom).text = "帮你提前确认对方意向，表白一击即中"
        // Sets the default icons, common_maker_1 to common_maker_7, one per row. The branches
        // below replace some of them, so these lines must stay before the when, or they would
        // overwrite the per-package icons.
        requireView().findViewById<View>(R.id.layout1).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_1)
        requireView().findViewById<View>(R.id.layout2).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_2)
        requireView().findViewById<View>(R.id.layout3).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_3)
        requireView().findViewById<View>(R.id.layout4).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_4)
        requireView().findViewById<View>(R.id.layout5).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_5)
        requireView().findViewById<View>(R.id.layout6).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_6)
        requireView().findViewById<View>(R.id.layout7).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_7)
        requireView().findViewById<TextView>(R.id.tv_content_title).text = "人工红娘，电话+微信服务"
        // For example, type 2 shows the 3-month package at ¥ 988 on common_vip_1, hides layout1
        // and layout2, and overrides the icons of layout3 to layout7.
        when (type) {
            1 -> {
                requireView().findViewById<ConstraintLayout>(R.id.cl_card).setBackgroundResource(R.drawable.common_vip_2)
                requireView().findViewById<TextView>(R.id.tv_title).text = "红娘人工服务1个月"
                requireView().findViewById<TextView>(R.id.tv_money).text = "¥ 588"
                // The 1-month package keeps only layout3 to layout6 visible, so only those four
                // rows receive type-1 icons. The hidden rows keep their default icons.
                requireView().findViewById<View>(R.id.layout1).visibility = View.GONE
                requireView().findViewById<View>(R.id.layout2).visibility = View.GONE
                requireView().findViewById<View>(R.id.layout7).visibility = View.GONE
                requireView().findViewById<View>(R.id.layout3).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_1_1)
                requireView().findViewById<View>(R.id.layout4).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_1_2)
                requireView().findViewById<View>(R.id.layout5).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_1_3)
                requireView().findViewById<View>(R.id.layout6).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_1_4)
            }
            2 -> {
                requireView().findViewById<ConstraintLayout>(R.id.cl_card).setBackgroundResource(R.drawable.common_vip_1)
                requireView().findViewById<TextView>(R.id.tv_title).text = "红娘人工服务3个月"
                requireView().findViewById<TextView>(R.id.tv_money).text = "¥ 988"
                requireView().findViewById<View>(R.id.layout1).visibility = View.GONE
                requireView().findViewById<View>(R.id.layout2).visibility = View.GONE
                requireView().findViewById<View>(R.id.layout3).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_2_1)
                requireView().findViewById<View>(R.id.layout4).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_2_2)
                requireView().findViewById<View>(R.id.layout5).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_2_3)
                requireView().findViewById<View>(R.id.layout6).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_2_4)
                requireView().findViewById<View>(R.id.layout7).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_2_5)
            }
            // Type 3 hides no rows and sets an icon on all seven, partly reusing the drawables
            // that type 2 uses.
            3 -> {
                requireView().findViewById<ConstraintLayout>(R.id.cl_card).setBackgroundResource(R.drawable.common_vip_1)
                requireView().findViewById<TextView>(R.id.tv_title).text = "红娘人工服务"
                requireView().findViewById<TextView>(R.id.tv_money).text = "¥ 298"
                // These lines are not in row order. Each one names its own row, so reordering them
                // changes nothing.
                requireView().findViewById<View>(R.id.layout3).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_2_6)
                requireView().findViewById<View>(R.id.layout2).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_2_7)
                requireView().findViewById<View>(R.id.layout1).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_2_1)
                requireView().findViewById<View>(R.id.layout4).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_2_2)
                requireView().findViewById<View>(R.id.layout5).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_2_3)
                requireView().findViewById<View>(R.id.layout6).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_2_4)
                requireView().findViewById<View>(R.id.layout7).findViewById<ImageView>(R.id.iv_left_header).setImageResource(R.drawable.common_maker_2_5)
            }
        }
        // The listener is set no matter which type is shown, so the contact button behaves the
        // same for every package.
        requireView().findViewById<TextView>(R.id.tv_contact_free).setOnClickListener {
            // TextUtils.isEmpty is true for both null and "", so with no matchmaker id the click
            // does nothing. The id is read again at click time rather than captured when the
            // listener is set, so a value set later is still used.
            if (!TextUtils.isEmpty(F.getInstance().matchMakerID)) {
                //跳转到云信会话
                SessionHelper.startP2PSession(context, F.getInstance().matchMakerID, true)
            }
        }
    }
}
