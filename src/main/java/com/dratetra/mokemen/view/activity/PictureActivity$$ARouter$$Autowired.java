/*
 * Copies the "url" string extra of the launching Intent into PictureActivity's url field when
 * ARouter injection runs. The field is null if the extra is absent.
 */
package com.dratetra.mokemen.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PictureActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PictureActivity substitute = (PictureActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
