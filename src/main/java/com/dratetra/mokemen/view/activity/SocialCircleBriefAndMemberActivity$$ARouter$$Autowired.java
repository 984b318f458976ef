/*
 * Copies the roomId, groupId, groupName and index extras from the launching Intent into
 * SocialCircleBriefAndMemberActivity's fields. An int extra falls back to the field's current
 * value, so a missing index stays 0. A missing groupName becomes null.
 */
package com.dratetra.mokemen.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialCircleBriefAndMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialCircleBriefAndMemberActivity substitute = (SocialCircleBriefAndMemberActivity)target;
    substitute.roomId = substitute.getIntent().getIntExtra("roomId", substitute.roomId);

    substitute.groupId = substitute.getIntent().getIntExtra("groupId", substitute.groupId);

    substitute.groupName = substitute.getIntent().getStringExtra("groupName");

    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
  }
}
