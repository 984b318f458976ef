/*
 * Copies the "groupId" int extra from the launching intent into MyMarriageListActivity.groupId
 * when ARouter.inject runs for that activity.
 */
package com.dratetra.mokemen.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by its class name
class `MyMarriageListActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as MyMarriageListActivity
        // The current field value is the default, so a missing extra leaves groupId unchanged.
        activity.groupId = activity.intent.getIntExtra("groupId", activity.groupId)
    }
}
