/*
 * Copies the roomId and groupId intent extras into a ChatRoomDetailActivity, keeping each field's
 * current value when an extra is absent.
 */
package com.dratetra.mokemen.view.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatRoomDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if target is not a ChatRoomDetailActivity.
        val substitute = target as ChatRoomDetailActivity
        substitute.roomId = substitute.intent.getIntExtra("roomId", substitute.roomId)
        substitute.groupId = substitute.intent.getIntExtra("groupId", substitute.groupId)
    }
}
