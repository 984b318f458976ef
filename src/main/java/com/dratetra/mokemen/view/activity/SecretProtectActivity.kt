/*
 * Shows a privacy settings screen with four switches and a link to the block list. initView sets
 * each switch from a locally stored integer flag and sends every click to onClick. onClick passes
 * the tapped switch and a fixed numeric code to NoticeSettingActivity.updateConfig, or opens
 * BlackListActivity. No presenter is used.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.util.StorageUtil
import com.dratetra.mokemen.R
import com.netease.nim.uikit.business.activity.BlackListActivity
import kotlinx.android.synthetic.main.activity_secret_protect.*

@Route(path = "/app/protectSetting")
class SecretProtectActivity : BaseActivity<BasePresenter<BaseView>>(), View.OnClickListener {

    override fun getLayout(): Int {
        return R.layout.activity_secret_protect
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.common_private_setting))
        tv_black_contact.setOnClickListener(this)
        // A switch starts checked only when its stored flag is exactly 1. Any other stored value
        // leaves it off.
        sw_permission_read_my_contact.isChecked = (StorageUtil.getInt("READ_BOOK") == 1)
        sw_permission_read_my_contact.setOnClickListener(this)
        sw_permission_recommend_friend.isChecked = (StorageUtil.getInt("RECOMMEND_FRIEND") == 1)
        sw_permission_recommend_friend.setOnClickListener(this)
        sw_permission_recommend_to_other.isChecked = (StorageUtil.getInt("RECOMMEND_ME") == 1)
        sw_permission_recommend_to_other.setOnClickListener(this)
        sw_permission_other_look_my_location.isChecked = (StorageUtil.getInt("DISTANCE") == 1)
        sw_permission_other_look_my_location.setOnClickListener(this)
    }

    // Returning null gives this screen no presenter, so all of its work goes through the static
    // updateConfig call below.
    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun onClick(v: View) {
        // The click listener runs after a switch has already toggled itself, so updateConfig
        // receives the switch in its new state. Clicks from any other view fall into the empty
        // else branch and do nothing.
        when (v.id) {
            R.id.sw_permission_read_my_contact -> {
                // The four switches share one update path and differ only in the code passed: 6,
                // 7, 8 or 11.
                NoticeSettingActivity.updateConfig(sw_permission_read_my_contact, 6)
            }
            R.id.sw_permission_recommend_friend -> {
                NoticeSettingActivity.updateConfig(sw_permission_recommend_friend, 7)
            }
            R.id.sw_permission_recommend_to_other -> {
                NoticeSettingActivity.updateConfig(sw_permission_recommend_to_other, 8)
            }
            R.id.sw_permission_other_look_my_location -> {
                NoticeSettingActivity.updateConfig(sw_permission_other_look_my_location, 11)
            }
            R.id.tv_black_contact -> {
                BlackListActivity.start(this)
            }
            else -> {
            }
        }
    }
}
