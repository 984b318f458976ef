/*
 * Copies the intent extras roomId, groupId and groupName into the activity's fields when ARouter
 * injection runs.
 */
package com.dratetra.mokemen.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatRoomAndDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatRoomAndDetailActivity substitute = (ChatRoomAndDetailActivity)target;
    // When an int extra is absent, the field keeps its current value. groupName has no fallback
    // and becomes null if the extra is missing.
    substitute.roomId = substitute.getIntent().getIntExtra("roomId", substitute.roomId);
    substitute.groupId = substitute.getIntent().getIntExtra("groupId", substitute.groupId);
    substitute.groupName = substitute.getIntent().getStringExtra("groupName");
  }
}
