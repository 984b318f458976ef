/*
 * Reads the "userId" int extra into RelayMessageActivity.userId when ARouter injects the activity.
 * The field's current value is the default, so a missing extra leaves it unchanged, which is 0
 * unless it was set earlier.
 */
package com.dratetra.mokemen.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RelayMessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RelayMessageActivity substitute = (RelayMessageActivity)target;
    substitute.userId = substitute.getIntent().getIntExtra("userId", substitute.userId);
  }
}
