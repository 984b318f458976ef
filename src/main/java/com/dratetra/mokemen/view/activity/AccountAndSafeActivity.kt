/*
 * Shows the signed-in user's account number and phone number. initView sets the title and asks
 * MyPresenter for the user's personal detail, and the presenter answers through setPersonalInfo,
 * which fills the two text views.
 */
package com.dratetra.mokemen.view.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratetra.djylib.F
import com.dratetra.djylib.base.view.BaseActivity
import com.dratetra.mokemen.R
import com.dratetra.mokemen.contract.MyContract
import com.dratetra.mokemen.presenter.MyPresenter
import com.dratetra.resourcelib.bean.PersonalDetail
import com.dratetra.resourcelib.bean.ShareBean
import com.dratetra.resourcelib.body.PersonalInfoBody

import kotlinx.android.synthetic.main.activity_accout_and_safe.*

@Route(path = "/app/accountAndSafe")
class AccountAndSafeActivity: BaseActivity<MyContract.Presenter>(),MyContract.View {

    override fun getPresenter(): MyContract.Presenter {
        return MyPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_accout_and_safe
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.common_account_and_safe))
        getUserInfo()
    }

    private fun getUserInfo(){
        var body = PersonalInfoBody()
        body.userID = F.getInstance().userId
        // The requester and the queried user are the same id, so the user's own profile is
        // fetched.
        body.queryUserID=F.getInstance().userId
        presenter.getPersonal(body)
    }

    override fun setPersonalInfo(info: PersonalDetail?) {
        // A null detail leaves both views as the layout defines them.
        if (info != null){
            tv_moke_number.text = info.baseInfo.mokowID
            tv_telephone_number.text = info.baseInfo.mobile
        }
    }

    // Required by MyContract.View, but this screen shows no share info.
    override fun setShareInfo(share: ShareBean?) {
    }
}
