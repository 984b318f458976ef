/*
 * Fills HouseMemberActivity's roomId and groupId from the launching Intent's int extras of the
 * same names. A missing extra leaves that field at its current value, 0 unless set earlier.
 */
package com.dratetra.mokemen.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HouseMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HouseMemberActivity substitute = (HouseMemberActivity)target;
    substitute.roomId = substitute.getIntent().getIntExtra("roomId", substitute.roomId);
    substitute.groupId = substitute.getIntent().getIntExtra("groupId", substitute.groupId);
  }
}
