/*
 * Fills FollowUserDetailActivity's userId from the launching Intent's int extra "userId". When the
 * extra is absent, the field's current value is the default and stays unchanged.
 */
package com.dratetra.mokemen.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FollowUserDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FollowUserDetailActivity substitute = (FollowUserDetailActivity)target;
    substitute.userId = substitute.getIntent().getIntExtra("userId", substitute.userId);
  }
}
