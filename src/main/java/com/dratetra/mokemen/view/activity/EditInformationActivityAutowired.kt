/*
 * Copies the launching Intent's extras into the EditInformationActivity passed to inject. Before
 * that, it looks up ARouter's SerializationService and keeps it in serializationService.
 */
package com.dratetra.mokemen.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * EditInformationActivity 的 ARouter 自动注入类，从 Intent 中读取参数并赋值给被 Autowired 注解的字段
 * （ARouter 按类名查找此类，类名不可更改）
 */

class `EditInformationActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if target is any other type.
        val mEditInformationActivity= target as EditInformationActivity

        // The current userId is the fallback, so a missing extra leaves it unchanged, while a
        // missing netEaseAccid or token becomes null.
        mEditInformationActivity.userId = mEditInformationActivity.intent.getIntExtra("userId",
            mEditInformationActivity.userId)
        mEditInformationActivity.netEaseAccid = mEditInformationActivity.intent.getStringExtra("netEaseAccid")
        mEditInformationActivity.token = mEditInformationActivity.intent.getStringExtra("token")
    }
}
