/*
 * Edits a group's name or notice. The injected type chooses the title and how the text is sent,
 * value pre-fills the input, and groupId identifies the group. Save builds an UpdateGroupInfoBody
 * and passes it to the presenter. The presenter reports back through updateSuccess, which closes
 * the keyboard, posts RefreshSocialCircleEvent so listeners reload, shows a toast and finishes.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.util.KeyBoardUtil
import com.dratetra.djylib.util.ToastUtil
import com.dratetra.mokemen.R
import com.dratetra.mokemen.contract.UpdateHouseInfoContract
import com.dratetra.mokemen.presenter.UpdateHouseInfoPresenter
import com.dratetra.resourcelib.body.UpdateGroupInfoBody
import com.dratetra.resourcelib.event.RefreshSocialCircleEvent
import kotlinx.android.synthetic.main.activity_update_house_info.*

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus

@Route(path = "/app/updateHouseInfo")
class UpdateHouseInfoActivity : BaseActivity<UpdateHouseInfoContract.Presenter>(), UpdateHouseInfoContract.View, View.OnClickListener {

    //2修改名称，3公告
    @Autowired(name = "type")
    @JvmField
    var type: Int = 0

    @Autowired(name = "value")
    @JvmField
    var value: String? = null

    /**
     * The group to update. It stays 0 if the route did not pass it.
     */
    @Autowired(name = "groupId")
    @JvmField
    var groupId: Int = 0

    /**
     * Builds a new UpdateHouseInfoPresenter each time it is called.
     */
    override fun getPresenter(): UpdateHouseInfoContract.Presenter {
        return UpdateHouseInfoPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_update_house_info
    }

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        iv_back.setOnClickListener(this)
        // A type other than 2 or 3 leaves the title as set by the layout.
        when (type) {
            2 -> {
                tv_title.text = getString(R.string.common_change_house_name)
            }
            3 -> {
                tv_title.text = getString(R.string.common_house_public_notice)
            }
        }
        et_input.setText(value)
        // The !! requires the caller to pass a "value" extra. Without it, this line throws a
        // NullPointerException when the screen opens.
        et_input.setSelection(value!!.length)
        KeyBoardUtil.openKeyboard(et_input, context)
        // Save is enabled only while the input is non-empty. The watcher runs only after an edit,
        // so the button's first state comes from the layout.
        et_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    tv_save.isEnabled = false
                    tv_save.alpha = 0.5f
                } else {
                    tv_save.isEnabled = true
                    tv_save.alpha = 1f
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        tv_save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Text made only of spaces passes the watcher's check but is trimmed to an empty
                // string here.
                val s = et_input.text.toString().trim()
                val body = UpdateGroupInfoBody()
                when (type) {
                    2 -> {
                        body.setGroupName(s)
                    }
                    3 -> {
                        // The notice is sent as UTF-8 bytes in Base64, while a name is sent as
                        // plain text. With DEFAULT flags the output ends in a newline, for example
                        // "ab" becomes "YWI=\n". For any other type, neither field is set.
                        body.setGroupSign(Base64.encodeToString(s.toByteArray(), Base64.DEFAULT))
                    }
                }
                body.setGroupID(groupId)
                // The type is passed along so the presenter can hand it back to updateSuccess.
                presenter.upDateGroupInfo(body, type)
            }
        })
    }

    override fun isWhiteTheme(): Boolean {
        return true
    }

    /**
     * bean and type are not used here. Every successful update ends the same way.
     */
    override fun updateSuccess(bean: UpdateGroupInfoBody, type: Int) {
        KeyBoardUtil.closeKeyboard(this)
        EventBus.getDefault().post(RefreshSocialCircleEvent())
        ToastUtil.showSuccessToast(getString(R.string.common_update_info_success))
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Closing the keyboard before finish keeps it from staying on screen after this
            // activity is gone.
            R.id.iv_back -> {
                KeyBoardUtil.closeKeyboard(this)
                finish()
            }
        }
    }
}
