/*
 * Fills AgreementActivity.type from the "type" int extra of its launching intent and keeps the
 * current value when the extra is absent. AgreementActivity runs it through ARouter.inject.
 */
package com.dratetra.mokemen.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AgreementActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as AgreementActivity
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    }
}
