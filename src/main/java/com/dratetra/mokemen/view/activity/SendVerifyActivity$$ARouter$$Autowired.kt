/*
 * When ARouter.inject is called on a SendVerifyActivity, copies the "name", "account" and "value"
 * string extras from its launching intent into the matching fields.
 */
package com.dratetra.mokemen.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SendVerifyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

       // The cast throws if the target is any other class. After it, the smart cast lets the
       // following lines set the activity's fields directly.
       target as SendVerifyActivity

        // getStringExtra yields null for a missing extra, so each of these fields may end up null.
        target.name = target.getIntent().getStringExtra("name")
        target.account = target.getIntent().getStringExtra("account")
        target.value = target.getIntent().getStringExtra("value")
    }
}
