package com.dratetra.mokemen.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the "$$ARouter$$Autowired" class name suffix
open class `ContactTaActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ContactTaActivity
        substitute.userId = (substitute.intent.getIntExtra("userId", substitute.userId))
        // getStringExtra returns null when the extra is missing, so the non-null String field
        // keeps its current value in that case.
        substitute.name = (substitute.intent.getStringExtra("name") ?: substitute.name)
        // Same handling as the name extra when "header" is not supplied.
        substitute.header = (substitute.intent.getStringExtra("header") ?: substitute.header)
    }
}
