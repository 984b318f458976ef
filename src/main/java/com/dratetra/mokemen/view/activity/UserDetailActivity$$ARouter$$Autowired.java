/*
 * Copies the groupName and groupId extras of a UserDetailActivity's launch intent into its fields.
 * Each field keeps its current value when its extra is missing.
 */
package com.dratetra.mokemen.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import java.lang.Object;
import java.lang.Override;

/**
 * Fills UserDetailActivity's router fields from its launch intent, as arouter-compiler writes it;
 * FollowUserDetailActivity's fills userId.
 */
public class UserDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException unless inject is handed a UserDetailActivity.
    UserDetailActivity substitute = (UserDetailActivity)target;
    // getExtras() is null-checked because getString is called on the Bundle itself.
    substitute.groupName = substitute.getIntent().getExtras() == null ? substitute.groupName : substitute.getIntent().getExtras().getString("groupName", substitute.groupName);
    substitute.groupId = substitute.getIntent().getIntExtra("groupId", substitute.groupId);
  }
}
