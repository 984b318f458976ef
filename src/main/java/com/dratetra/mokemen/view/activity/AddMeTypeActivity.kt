/*
 * Lets the user switch on or off three ways of being added: by phone, by account id and by QR
 * code. Each switch starts from a flag kept in StorageUtil, where 1 means on. A click passes the
 * switch and a numeric code to NoticeSettingActivity.updateConfig, which does the saving.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.statusbar.font.StatusBarFontHelper
import com.dratetra.djylib.util.StorageUtil
import com.dratetra.mokemen.R

import kotlinx.android.synthetic.main.activity_add_me_type.*

@Route(path = "/app/addMeType")
class AddMeTypeActivity: BaseActivity<BasePresenter<BaseView>>() ,View.OnClickListener{

    // No presenter is used, because the screen reads its state straight from storage.
    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getLayout(): Int {
        return R.layout.activity_add_me_type
    }

    override fun isWhiteTheme(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarFontHelper.setDarkTheme(this)
        setTitle(getString(R.string.common_add_me_type))
        headLayout.setLeftBackIcon(R.drawable.common_back_black)
        // Any stored value other than 1 shows the switch as off.
        sw_on_phone.setChecked(StorageUtil.getInt("ADD_MOBILE")==1)
        sw_on_phone.setOnClickListener(this)
        sw_on_moke_id.setChecked(StorageUtil.getInt("ADD_MOKOW")==1)
        sw_on_moke_id.setOnClickListener(this)
        sw_on_qr_code.setChecked(StorageUtil.getInt("ADD_CODE")==1)
        sw_on_qr_code.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Each switch has its own code for updateConfig: 13 for phone, 12 for account id and 14
        // for QR code.
        when(v.id){
            R.id.sw_on_phone -> {
                NoticeSettingActivity.updateConfig(sw_on_phone,13)
            }

            R.id.sw_on_moke_id -> {
                NoticeSettingActivity.updateConfig(sw_on_moke_id,12)
            }

            R.id.sw_on_qr_code -> {
                NoticeSettingActivity.updateConfig(sw_on_qr_code,14)
            }
        }
    }
}
