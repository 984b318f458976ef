/*
 * Fills PhoneCodeLoginActivity.start from the launching intent's "start" boolean extra. When the
 * extra is absent, it keeps the field's current value, false by default. It runs only when the
 * activity calls ARouter's inject.
 */
package com.dratetra.mokemen.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneCodeLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneCodeLoginActivity substitute = (PhoneCodeLoginActivity)target;
    substitute.start = substitute.getIntent().getBooleanExtra("start", substitute.start);
  }
}
