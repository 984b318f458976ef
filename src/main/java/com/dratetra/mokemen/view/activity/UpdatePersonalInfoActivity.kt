/*
 * Lets the user edit one personal field, picked by the routed `type`: 1 is a friend's alias, 2 is
 * the nickname and 3 is the signature. `initView` first injects the router extras, then sets the
 * title, hint and length limit, prefills the input and wires the save button. On save, type 1 goes
 * straight to the NIM `FriendService` and handles its own callback. Types 2 and 3 send a
 * `PersonalDetail` through the presenter and come back through `updateSuccess`. Each success
 * closes the keyboard, posts a `RefreshPersonalEvent`, shows a toast and finishes the screen.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dratetra.djylib.F
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.util.KeyBoardUtil
import com.dratetra.djylib.util.ToastUtil
import com.dratetra.mokemen.R
import com.dratetra.mokemen.contract.UpdatePersonalInfoContract
import com.dratetra.mokemen.presenter.UpdatePersonalInfoPresenter
import com.dratetra.resourcelib.bean.PersonalDetail
import com.dratetra.resourcelib.event.RefreshPersonalEvent
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.common.ToastHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_update_personal_info.*
import org.greenrobot.eventbus.EventBus

@Route(path = "/app/updatePersonalInfo")
class UpdatePersonalInfoActivity : BaseActivity<UpdatePersonalInfoContract.Presenter>(), UpdatePersonalInfoContract.View, View.OnClickListener {
    /**
     * Selects the edited field (1 alias, 2 nickname, 3 signature); any other value gets no title
     * setup and a save tap does nothing; it keeps 0 when the extra is absent.
     */
    @JvmField
    @Autowired(name = "type")
    var type: Int = 0
    /**
     * Text used to prefill the input; for type 1 it is replaced by the stored alias before use.
     */
    @JvmField
    @Autowired(name = "value")
    var value: String? = null
    /**
     * Friend account whose alias is read and updated; only type 1 uses it.
     */
    @JvmField
    @Autowired(name = "account")
    var account: String? = ""

    override fun getPresenter(): UpdatePersonalInfoContract.Presenter = UpdatePersonalInfoPresenter()

    override fun getLayout(): Int = R.layout.activity_update_personal_info

    override fun isWhiteTheme(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        // Injection has to run before the `when` below, otherwise `type`, `value` and `account`
        // would still hold their defaults.
        ARouter.getInstance().inject(this)
        iv_back.setOnClickListener(this)
        when(type){
            1 -> {
                // The alias comes from the contact provider, so any `value` extra is ignored for
                // this type.
                value = NimUIKit.getContactProvider().getAlias(account)
                tv_personal_title.text = getString(R.string.common_remark_name)
                et_input_personal.hint = getString(R.string.common_set_remark_name)
                et_input_personal.maxLines = 1
            }
            2 -> {
                tv_personal_title.text = getString(R.string.common_change_name)
                et_input_personal.maxLines = 1
                et_input_personal.hint = "可输入8个字"
                // LengthFilter truncates typed or pasted input beyond 8 characters, so a
                // 10-character paste keeps only the first 8.
                et_input_personal.filters = arrayOf(InputFilter.LengthFilter(8))
            }
            3 -> {
                tv_personal_title.text = getString(R.string.common_personal_sign)
                et_input_personal.hint = getString(R.string.common_personal_sign_hint)
                et_input_personal.filters = arrayOf(InputFilter.LengthFilter(200))
            }
        }
        et_input_personal.setText(value)
        // Length is taken after `setText`, so the cursor lands at the end of the prefilled text,
        // e.g. position 5 for a 5-character alias.
        val length = et_input_personal.text?.length
        length?.let {
            et_input_personal.setSelection(it)
        }
        KeyBoardUtil.openKeyboard(et_input_personal,context)
        // The watcher is added after the prefill, so it reacts only to later edits, not to the
        // initial `setText`.
        et_input_personal.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty field disables Save and dims it to half alpha; any character re-enables
                // it at full alpha.
                if (TextUtils.isEmpty(s)){
                    tv_save.isEnabled = false
                    tv_save.alpha = 0.5f
                }else{
                    tv_save.isEnabled = true
                    tv_save.alpha = 1f
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        tv_save.setOnClickListener {
            // Surrounding whitespace is dropped, so "  hi " is saved as "hi".
            val content = et_input_personal.text.toString().trim()
            // The detail object is filled and sent only for types 2 and 3; type 1 leaves it
            // unused.
            val personalDetail = PersonalDetail()
            val baseInfo = PersonalDetail.BaseInfoBean()
            personalDetail.baseInfo = baseInfo

            when(type){
                1 -> {
                    val stringStringHashMap = HashMap<FriendFieldEnum, Any>()
                    stringStringHashMap[FriendFieldEnum.ALIAS] = content
                    NIMClient.getService(FriendService::class.java)
                            .updateFriendFields(account, stringStringHashMap)
                            .setCallback(object : RequestCallbackWrapper<Void>() {
                                override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                                    // Only code 200 closes the screen; 408 shows a failure toast,
                                    // and any other code leaves the screen open without a message.
                                    if (code == 200) {
                                        KeyBoardUtil.closeKeyboard(this@UpdatePersonalInfoActivity)
                                        EventBus.getDefault().post(RefreshPersonalEvent())
                                        ToastUtil.showSuccessToast(getString(R.string.common_update_info_success))
                                        finish()
                                    } else if (code == 408) {
                                        ToastHelper.showToast(this@UpdatePersonalInfoActivity, R.string.user_info_update_failed)
                                    }
                                }
                            })
                }
                3 -> {
                    // The signature is sent as Base64 of its UTF-8 bytes; DEFAULT adds a trailing
                    // newline, so "hi" becomes "aGk=\n".
                    baseInfo.userSign = Base64.encodeToString(content.toByteArray(), Base64.DEFAULT)
                    personalDetail.userId = F.getInstance().userId
                    presenter.updateInfo(personalDetail,type)
                }
                2 -> {
                    personalDetail.userId = F.getInstance().userId
                    baseInfo.nickName = Base64.encodeToString(content.toByteArray(), Base64.DEFAULT)
                    presenter.updateInfo(personalDetail,type)
                }
            }

        }
    }

    /**
     * Reached only through the presenter for types 2 and 3; unlike the type 1 path, the posted
     * event carries the type and the returned bean.
     */
    override fun updateSuccess(bean: PersonalDetail, type: Int) {
        KeyBoardUtil.closeKeyboard(this)
        if (type == 2){
            // Only a nickname change is also saved through `saveName`, taken from the bean the
            // presenter returned.
            F.getInstance().saveName(bean.baseInfo.nickName)
        }
        EventBus.getDefault().post(RefreshPersonalEvent(type,bean))
        ToastUtil.showSuccessToast(getString(R.string.common_update_info_success))
        finish()
    }

    /**
     * Only the back icon is handled; the keyboard is closed before finishing so it does not stay
     * open over the previous screen.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_back -> {
                KeyBoardUtil.closeKeyboard(this)
                finish()
            }
        }
    }
}
