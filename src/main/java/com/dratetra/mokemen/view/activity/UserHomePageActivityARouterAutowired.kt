/*
 * Copies the launch intent's extras into UserHomePageActivity's fields. Each field keeps its
 * current value as the default, except info, which becomes null when the extra is absent.
 */
package com.dratetra.mokemen.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserHomePageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Only an UserHomePageActivity target works; any other target throws ClassCastException.
        val substitute = target as UserHomePageActivity
        substitute.userId = substitute.intent.getIntExtra("userId", substitute.userId)
        substitute.info = substitute.intent.getStringExtra("info")
        substitute.left = substitute.intent.getBooleanExtra("left", substitute.left)
        substitute.right = substitute.intent.getBooleanExtra("right", substitute.right)
        substitute.red = substitute.intent.getBooleanExtra("red", substitute.red)
    }
}
