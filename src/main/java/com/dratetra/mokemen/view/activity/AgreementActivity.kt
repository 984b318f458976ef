/*
 * Shows one of three fixed agreement texts, chosen by the routed "type" value. initView first
 * calls ARouter inject so that type is read from the intent, then sets the title and body text
 * from string resources. The close icon finishes the activity.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dratetra.djylib.base.BasePresenter
import com.dratetra.djylib.base.BaseView
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.mokemen.R

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_agreement.*

@Route(path = "/app/agreement")
class AgreementActivity: BaseActivity<BasePresenter<BaseView>>(),View.OnClickListener{
    @JvmField
    @Autowired(name = "type")
    var type = 0
    override fun getLayout(): Int {
        return R.layout.activity_agreement
    }

    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This must run before the when; otherwise type is still 0.
        ARouter.getInstance().inject(this)
        // Going by the string resources, 1 is the social circle agreement, 2 the user agreement
        // and 3 the privacy clause.
        when(type){
            2->{
                setTitle(getString(R.string.common_setting_user_agreement))
                tv_content.setText(getString(R.string.common_agreement))
            }
            3-> {
                setTitle(getString(R.string.common_private_clause))
                tv_content.setText(getString(R.string.common_private_declare))
            }
            1->{
                setTitle(getString(R.string.common_social_circle_agreement))
                tv_content.setText(getString(R.string.common_house_convention))
            }
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_close -> {
                finish()
            }
        }
    }
}
