/*
 * Sends a friend request with a verification message. ARouter injection first fills account, name
 * and value from the route. initView then pre-fills the message and remark fields. The complete
 * button sends an AddFriendData request with VERIFY_REQUEST through the NIM FriendService,
 * trimming the message first. On success the screen shows a toast and closes.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dratetra.djylib.F
import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.statusbar.font.StatusBarFontHelper
import com.dratetra.djylib.util.StringUtil
import com.dratetra.djylib.util.ToastUtil
import com.dratetra.mokemen.R
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.constant.VerifyType
import com.netease.nimlib.sdk.friend.model.AddFriendData
import kotlinx.android.synthetic.main.activity_send_verity.*

import kotlin.jvm.JvmField

@Route(path = "/app/sendVerify")
class SendVerifyActivity : BaseActivity<BasePresenter<BaseView>>(), View.OnClickListener {

    /**
     * The account the request is sent to. It is handed to AddFriendData without a check, so it is
     * null if the route omitted it.
     */
    @Autowired(name = "account")
    @JvmField
    var account: String? = null

    /**
     * Pre-filled into the remark field.
     */
    @Autowired(name = "name")
    @JvmField
    var name: String? = null

    /**
     * Optional text that initView puts in front of the user's own name in the verification
     * message.
     */
    @Autowired(name = "value")
    @JvmField
    var value: String? = null

    /**
     * Makes sure the remark text colour is changed to black only on the first tap of that field.
     */
    var isFirst = true

    override fun getLayout(): Int {
        return R.layout.activity_send_verity
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before value and name are read below. Otherwise they keep their null defaults.
        ARouter.getInstance().inject(this)
        StatusBarFontHelper.setDarkTheme(this)
        setTitle(getString(R.string.common_verify_apply))
        val string = getString(R.string.common_i_is_s)
        // A non-empty value is quoted and followed by "的", so the text reads as that value's
        // member plus the user's own name (kept Base64-encoded, as the server gives it); with no
        // value only the name is used.
        val s = String.format(string, (if (!TextUtils.isEmpty(value)) "\"$value\"的" else "") + StringUtil.getEmptyString(F.getInstance().name))
        et_verify.setText(s)
        // Puts the cursor at the end of the pre-filled message.
        et_verify.setSelection(s.length)
        et_remark.setText(name)
        et_remark.setOnClickListener(this)
        iv_clear_verity.setOnClickListener(this)
        iv_clear_remark.setOnClickListener(this)
        tv_complete.setOnClickListener(this)
    }

    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun isWhiteTheme(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.et_remark -> {
                if (isFirst) {
                    et_remark.setTextColor(resources.getColor(R.color.black))
                    isFirst = false
                }
            }
            R.id.iv_clear_remark -> et_remark.setText("")
            R.id.iv_clear_verity -> et_verify.setText("")
            R.id.tv_complete -> {
                // Trimming removes surrounding whitespace from the message. The failure and
                // exception callbacks are empty, so in those cases the screen stays open and shows
                // nothing.
                NIMClient.getService(FriendService::class.java)
                        .addFriend(AddFriendData(account, VerifyType.VERIFY_REQUEST, et_verify.text.trim().toString()))
                        .setCallback(object : RequestCallback<Void> {
                            override fun onSuccess(aVoid: Void?) {
                                ToastUtil.showToast(getString(R.string.common_apply_add_friend_success))
                                finish()
                            }

                            override fun onFailed(i: Int) {

                            }

                            override fun onException(throwable: Throwable) {

                            }
                        })
            }
        }
    }
}
