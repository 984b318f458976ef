/*
 * Collects a name and an ID card number, rejects them locally if the name is blank or the number
 * fails a format check, and otherwise hands a RealNameBody with the current user id to
 * RealNamePresenter. The presenter's answer comes back through realNameSuccess. A true result
 * posts RealNameEvent and closes the screen, while a false result only shows a failure toast and
 * keeps the form open for another try.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratetra.djylib.F
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.djylib.util.ToastUtil
import com.dratetra.mokemen.R
import com.dratetra.mokemen.contract.RealNameContract
import com.dratetra.mokemen.presenter.RealNamePresenter
import com.dratetra.resourcelib.RealNameBody
import com.dratetra.resourcelib.bean.RealNameBean
import com.dratetra.resourcelib.event.RealNameEvent

import org.greenrobot.eventbus.EventBus

@Route(path = "/app/realName")
class RealNameActivity : BaseActivity<RealNameContract.Presenter>(), RealNameContract.View, View.OnClickListener {

    override fun getLayout(): Int = R.layout.activity_real_name

    override fun getPresenter(): RealNameContract.Presenter = RealNamePresenter()

    override fun initView(savedInstanceState: Bundle?) {
        title = "实名认证"
        findViewById<TextView>(R.id.tv_comfirm).setOnClickListener(this)
    }

    /**
     * Receives the presenter's result bean; only isResult decides between success and failure.
     */
    override fun realNameSuccess(bean: RealNameBean) {
        if (bean.isResult) {
            ToastUtil.showToast("实名认证成功")
            EventBus.getDefault().post(RealNameEvent())
            finish()
        } else {
            ToastUtil.showToast("实名认证失败")
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_comfirm -> {
                // The name is trimmed first, so input made only of spaces counts as empty and
                // stops before the number is checked.
                val name = findViewById<EditText>(R.id.et_name).text.toString().trim()
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入姓名")
                    return
                }

                // Trimming here matters because personIdValidation requires the whole string to
                // match.
                val number = findViewById<EditText>(R.id.et_number).text.toString().trim()

                if (!personIdValidation(number)) {
                    ToastUtil.showToast("请输入正确的身份证号码")
                    return
                }

                val body = RealNameBody()
                body.userID = F.getInstance().userId
                body.realName = name
                body.setIDCardNum(number)
                // The presenter instance comes from getPresenter, which creates a
                // RealNamePresenter.
                presenter.realName(body)
            }
        }
    }

    /**
     * 身份证号码格式校验：15位数字、18位数字，或17位数字加校验位x
     */
    fun personIdValidation(text: String): Boolean {
        // Only length and character class are checked; for example, 17 digits followed by x or X
        // passes, while 16 digits or a letter anywhere else fails all three patterns.
        val regx = "[0-9]{17}[xX]"
        val reg1 = "[0-9]{15}"
        val regex = "[0-9]{18}"
        return text.matches(regx.toRegex()) || text.matches(reg1.toRegex()) || text.matches(regex.toRegex())
    }
}
