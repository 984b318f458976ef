/*
 * When ARouter.inject is called on an UpdateHouseInfoActivity, copies the "type", "value" and
 * "groupId" extras from its launching intent into the matching fields.
 */
package com.dratetra.mokemen.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UpdateHouseInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

       target as UpdateHouseInfoActivity

        // A missing int extra falls back to the field's current value, which is 0 by default. A
        // missing "value" extra leaves that field null instead.
        target.type = target.getIntent().getIntExtra("type", target.type)
        target.value = target.getIntent().getStringExtra("value")
        target.groupId = target.getIntent().getIntExtra("groupId", target.groupId)
    }
}
