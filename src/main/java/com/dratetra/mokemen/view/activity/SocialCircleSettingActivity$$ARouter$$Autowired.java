/*
 * Fills SocialCircleSettingActivity's icon, name, groupId, userId and groupName from the launching
 * Intent's extras of the same names. A missing string extra becomes null. A missing int extra
 * keeps the field's current value, which is 0 for groupId and userId as declared.
 */
package com.dratetra.mokemen.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialCircleSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialCircleSettingActivity substitute = (SocialCircleSettingActivity)target;
    substitute.icon = substitute.getIntent().getStringExtra("icon");

    substitute.name = substitute.getIntent().getStringExtra("name");

    substitute.groupId = substitute.getIntent().getIntExtra("groupId", substitute.groupId);

    substitute.userId = substitute.getIntent().getIntExtra("userId", substitute.userId);

    substitute.groupName = substitute.getIntent().getStringExtra("groupName");
  }
}
