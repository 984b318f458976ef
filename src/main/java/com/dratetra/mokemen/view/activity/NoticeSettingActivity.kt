/*
 * Shows four notification switches, each restored in initView from an int kept in StorageUtil. A
 * tap routes through onClick to updateConfig with a type code from 1 to 4. The opposite of the
 * switch's current state is sent to the server. Only when the request succeeds are the switch, the
 * stored value and, for push, the NIM notification toggle updated. A failed request shows a toast
 * and changes nothing.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratetra.djylib.F
import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.Function1
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.http.RetrofitHelper
import com.dratetra.djylib.util.HttpUtil
import com.dratetra.djylib.util.RequestUtil
import com.dratetra.djylib.util.StorageUtil
import com.dratetra.djylib.util.ToastUtil
import com.dratetra.djylib.widget.CustomSwitch
import com.dratetra.mokemen.R
import com.dratetra.resourcelib.body.UserIdBody
import com.netease.nimlib.sdk.NIMClient

@Route(path = "/app/noticeSetting")
class NoticeSettingActivity : BaseActivity<BasePresenter<BaseView>>(), View.OnClickListener {
    companion object {
        /**
         * Placed in the companion object so it can be called without an activity instance; it
         * needs only the switch and a type code.
         */
        fun updateConfig(v: CustomSwitch, type: Int) {
            val body = UserIdBody()
            body.userID = F.getInstance().userId
            body.key = type
            // The value sent is the inverse of isChecked at call time; for example, an unchecked
            // switch sends 1, and on success it becomes checked and 1 is stored.
            body.value = if (!v.isChecked) 1 else 0
            HttpUtil.request(RetrofitHelper.getInstance().djyApi.updateUserConfInfo(RequestUtil.getBody(body)), Function1<Any> {
                // The switch is set from the value sent, not from any server reply, and only
                // inside the success callback.
                v.isChecked = body.value == 1
                var keyName = ""
                // Types 1 to 14 each map to a storage key; this screen sends only 1 to 4, whose
                // keys PUSH, VOICE, SHOCK and SYSTEM_REMINDER are the ones initView reads back.
                when (type) {
                    1 -> {
                        keyName = "PUSH"
                        // Push is the only type that also changes the NIM SDK's notification
                        // switch, using the state just applied.
                        NIMClient.toggleNotification(v.isChecked)//网易云信推送开关
                    }
                    2 -> keyName = "VOICE"
                    3 -> keyName = "SHOCK"
                    4 -> keyName = "SYSTEM_REMINDER"
                    5 -> keyName = "ADD_ME"
                    6 ->
                        keyName = "READ_BOOK"
                    7 ->
                        keyName = "RECOMMEND_FRIEND"
                    8 ->
                        keyName = "RECOMMEND_ME"
                    9 -> keyName = "RECOMMEND_GROUP"
                    10 -> keyName = "READ_ME_GROUP"
                    11 -> keyName = "DISTANCE"
                    12 -> keyName = "ADD_MOKOW"
                    13 -> keyName = "ADD_MOBILE"
                    14 -> keyName = "ADD_CODE"
                }
                // Stores 1 or 0, which initView later compares against 1 to restore the switch.
                StorageUtil.save(keyName, body.value)
            }, Function1<Throwable> {
                // The error path leaves both the switch and storage as they were.
                ToastUtil.showToast(F.getInstance().getString(R.string.update_failed))
            })
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_notice_setting
    }

    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    /**
     * A switch shows as checked only when its stored int is exactly 1; any other stored value
     * leaves it off.
     */
    override fun initView(savedInstanceState: Bundle?) {
        title = getString(R.string.common_notice_setting)
        (findViewById<View>(R.id.sw_push_content) as CustomSwitch).isChecked = StorageUtil.getInt("PUSH") == 1
        (findViewById<View>(R.id.sw_voice) as CustomSwitch).isChecked = StorageUtil.getInt("VOICE") == 1
        (findViewById<View>(R.id.sw_shake) as CustomSwitch).isChecked = StorageUtil.getInt("SHOCK") == 1
        (findViewById<View>(R.id.sw_system_alert) as CustomSwitch).isChecked = StorageUtil.getInt("SYSTEM_REMINDER") == 1
        findViewById<View>(R.id.sw_push_content).setOnClickListener(this)
        findViewById<View>(R.id.sw_voice).setOnClickListener(this)
        findViewById<View>(R.id.sw_shake).setOnClickListener(this)
        findViewById<View>(R.id.sw_system_alert).setOnClickListener(this)
    }

    /**
     * View ids map to type codes 1 to 4 in the same order as updateConfig's branches; any other id
     * is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.sw_push_content -> updateConfig(findViewById<View>(R.id.sw_push_content) as CustomSwitch, 1)
            R.id.sw_voice -> updateConfig(findViewById<View>(R.id.sw_voice) as CustomSwitch, 2)
            R.id.sw_shake -> updateConfig(findViewById<View>(R.id.sw_shake) as CustomSwitch, 3)
            R.id.sw_system_alert -> updateConfig(findViewById<View>(R.id.sw_system_alert) as CustomSwitch, 4)
            else -> {
            }
        }
    }

}
