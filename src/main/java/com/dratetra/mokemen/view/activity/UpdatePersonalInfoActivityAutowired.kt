/*
 * Copies the routed intent extras into `UpdatePersonalInfoActivity` when ARouter injects it;
 * `type` keeps its current value if its extra is absent, while `value` and `account` become null.
 */
package com.dratetra.mokemen.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UpdatePersonalInfoActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as UpdatePersonalInfoActivity
    substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    substitute.value = substitute.intent.getStringExtra("value")
    substitute.account = substitute.intent.getStringExtra("account")
  }
}
