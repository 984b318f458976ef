/*
 * Copies the "groupId" int extra from the launching intent into DynamicListActivity.groupId when
 * ARouter's inject runs from initView. The field keeps its current value, 0 by default, if the
 * extra is missing.
 */
package com.dratetra.mokemen.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the "$$ARouter$$Autowired" class name suffix
open class `DynamicListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DynamicListActivity
        substitute.groupId = (substitute.intent.getIntExtra("groupId", substitute.groupId))
    }
}
