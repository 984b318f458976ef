/*
 * Copies the "type" int intent extra into EditPersonalInfoActivity.type during ARouter injection;
 * if the extra is missing, the field keeps its initial value of 1.
 */
package com.dratetra.mokemen.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditPersonalInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditPersonalInfoActivity substitute = (EditPersonalInfoActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
