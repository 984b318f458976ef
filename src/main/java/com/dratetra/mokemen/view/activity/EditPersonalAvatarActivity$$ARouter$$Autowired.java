/*
 * Copies the "isBack" boolean intent extra into EditPersonalAvatarActivity.isBack when ARouter
 * injects that activity; if the extra is missing, the field keeps its current value.
 */
package com.dratetra.mokemen.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditPersonalAvatarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditPersonalAvatarActivity substitute = (EditPersonalAvatarActivity)target;
    // The field's own value is the default, so without the extra isBack stays false, the value of
    // an uninitialised boolean field.
    substitute.isBack = substitute.getIntent().getBooleanExtra("isBack", substitute.isBack);
  }
}
