/*
 * A screen where the user writes a complaint and submits it to the server. initView first injects
 * the route extras, then sets the title from type and wires the back button, a character counter
 * and the submit button. A text watcher keeps the submit button disabled and dimmed until the
 * input holds text. On submit, a ComplaintBody is built from the signed-in user id, type, account
 * or groupId, and the trimmed text, and sent through HttpUtil. On success the screen closes and a
 * toast confirms.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dratetra.djylib.F
import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.Function1
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.http.RetrofitHelper
import com.dratetra.djylib.util.HttpUtil
import com.dratetra.djylib.util.KeyBoardUtil
import com.dratetra.djylib.util.RequestUtil
import com.dratetra.djylib.util.ToastUtil
import com.dratetra.mokemen.R
import com.dratetra.resourcelib.body.ComplaintBody

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_complain_house.*

@Route(path = "/app/complainHouse")
class ComplainHouseActivity : BaseActivity<BasePresenter<BaseView>>(), View.OnClickListener {
    //type 1 投诉房间 2 投诉人 3 投诉
    @Autowired(name = "type")
    @JvmField
    var type: Int = 0

    // Sent as complaintsDataID; when the "account" extra is absent, groupId is sent.
    @Autowired(name = "account")
    @JvmField
    var account: Int = 0

    // The complained-of circle or member, as the circle settings, brief and member page pass it.
    @Autowired(name = "groupId")
    @JvmField
    var groupId: Int = 0

    // Only iv_back is given this listener in initView; any other id reaching here is ignored.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before anything reads type, account or groupId, since until then they hold
        // their defaults of 0.
        ARouter.getInstance().inject(this)

        // Only types 2 and 3 change the title; any other value, including 0 from a missing extra,
        // keeps the layout's own title.
        if (type == 2) {
            tv_complain_title.text = getString(R.string.common_complain_user)
        } else if (type == 3) {
            tv_complain_title.text = "投诉"
        }

        iv_back.setOnClickListener(this)

        tv_count.text = String.format(getString(R.string.common_content_count_fifty), 0)

        // Disabled and dimmed together from the start because the input begins empty; the watcher
        // below keeps both in step.
        tv_save.isEnabled = false
        tv_save.alpha = 0.5f

        et_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Counts the raw text, spaces included, so "  ab" shows 4 even though the text is
                // trimmed on submit.
                tv_count.text = String.format(getString(R.string.common_content_count_fifty), s?.length)
                // A spaces-only entry counts as non-empty here, and it is then sent trimmed to an
                // empty string.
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
            override fun onClick(v: View?) {
                val body = ComplaintBody()
                body.userID = F.getInstance().userId
                body.complaintsType = type
                // account 12 with groupId 5 sends 12, and account 0 with groupId 5 sends 5.
                body.complaintsDataID = if (account != 0) account else groupId
                body.context = et_input.text.toString().trim()
                // Only a success callback is given, so this is the only path here that closes the
                // screen.
                HttpUtil.request(RetrofitHelper.getInstance().djyApi.userComplaints(RequestUtil.getBody(body)),
                    object : Function1<Any?> {
                        override fun call(t: Any?) {
                            finish()
                            KeyBoardUtil.closeKeyboard(this@ComplainHouseActivity)
                            ToastUtil.showToast(getString(R.string.common_complaint_success))
                        }
                    })
            }
        })
    }

    override fun isWhiteTheme(): Boolean {
        return true
    }

    // With no presenter, this screen calls the API directly through HttpUtil instead.
    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getLayout(): Int {
        return R.layout.activity_complain_house
    }

}
