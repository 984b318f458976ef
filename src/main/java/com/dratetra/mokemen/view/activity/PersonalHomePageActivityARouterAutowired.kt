/*
 * Fills the type, userId, groupId and account fields of PersonalHomePageActivity from its
 * launching intent's extras; the activity calls it through ARouter.inject at the start of
 * initView.
 */
package com.dratetra.mokemen.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class `PersonalHomePageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute = `object` as PersonalHomePageActivity
        // A missing extra sets type, groupId and account to null; userId keeps its current value
        // as the default.
        substitute.type = substitute.intent.getSerializableExtra("type") as SessionTypeEnum?
        substitute.userId = substitute.intent.getIntExtra("userId", substitute.userId)
        substitute.groupId = substitute.intent.getStringExtra("groupId")
        substitute.account = substitute.intent.getStringExtra("account")
    }
}
