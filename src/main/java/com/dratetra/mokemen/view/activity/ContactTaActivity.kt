/*
 * A screen for asking to be put in touch with another user. It shows that user's avatar and
 * Base64-encoded name, then submits a message through the presenter. initView injects the route
 * extras before filling the views. A tap on the contact button builds a UserIdBody from the
 * signed-in user, the target userId and the trimmed message. userAskHelpSuccess, called back by
 * the presenter, shows a toast, hides the keyboard and closes the screen.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dratetra.djylib.F
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.util.KeyBoardUtil
import com.dratetra.djylib.util.ToastUtil
import com.dratetra.djylib.util.Tools
import com.dratetra.mokemen.R
import com.dratetra.mokemen.contract.ContactTaContract
import com.dratetra.mokemen.presenter.ContactTaPresenter
import com.dratetra.resourcelib.body.UserIdBody

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_contact_ta.*

@Route(path = "/app/contactTa")
class ContactTaActivity : BaseActivity<ContactTaContract.Presenter>(), ContactTaContract.View {

    @Autowired(name = "userId")
    @JvmField
    var userId: Int = 0

    @Autowired(name = "name")
    @JvmField
    var name: String = ""

    @Autowired(name = "header")
    @JvmField
    var header: String = ""

    override fun getPresenter(): ContactTaContract.Presenter {
        return ContactTaPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_contact_ta
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Injection must come first, because the avatar, name and request below read the injected
        // fields.
        ARouter.getInstance().inject(this)

        Tools.loadCircleImgScale(context, header, iv_avatar)
        // The name is Base64-decoded with DEFAULT flags and read as UTF-8; an empty name gives an
        // empty label, and text that is not Base64 makes decode throw.
        tv_name.text = Base64.decode(name.toByteArray(), Base64.DEFAULT).toString(Charsets.UTF_8)
        setTitle("为爱牵线")
        tv_contact.setOnClickListener {
            val wx = et_wx.text.toString()
            // A blank contact field makes the tap do nothing and shows no message; the message
            // itself may be empty.
            if (!TextUtils.isEmpty(wx.trim())) {
                val content = et_content.text.toString()
                val body = UserIdBody()
                body.userID = F.getInstance().userId
                body.connectUserID = userId
                body.content = content.trim()
                presenter.userAskHelp(body)
            }

        }
    }

    override fun userAskHelpSuccess() {
        ToastUtil.showToast("提交成功")
        KeyBoardUtil.closeKeyboard(this)
        finish()
    }

}
