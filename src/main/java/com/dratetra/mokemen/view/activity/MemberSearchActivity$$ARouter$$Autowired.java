/*
 * Fills MemberSearchActivity's groupId and groupName from its intent extras when ARouter.inject is
 * called on it.
 */
package com.dratetra.mokemen.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberSearchActivity substitute = (MemberSearchActivity)target;
    // When there is no groupId extra the field keeps its current value, 0 unless already set.
    substitute.groupId = substitute.getIntent().getIntExtra("groupId", substitute.groupId);
    // groupName is null when the extra is missing.
    substitute.groupName = substitute.getIntent().getStringExtra("groupName");
  }
}
