/*
 * Copies the "groupId", "type" and "account" int extras from the activity's launching intent into
 * its fields, and each field keeps its current value when its extra is missing. ARouter's inject
 * call in initView runs it.
 */
package com.dratetra.mokemen.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the "$$ARouter$$Autowired" class name suffix
open class `ComplainHouseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than ComplainHouseActivity makes this cast throw.
        val substitute = target as ComplainHouseActivity
        substitute.groupId = (substitute.intent.getIntExtra("groupId", substitute.groupId))
        substitute.type = (substitute.intent.getIntExtra("type", substitute.type))
        substitute.account = (substitute.intent.getIntExtra("account", substitute.account))
    }
}
