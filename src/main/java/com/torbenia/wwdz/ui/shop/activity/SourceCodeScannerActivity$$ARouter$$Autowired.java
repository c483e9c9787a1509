/*
 * Copies the launching intent's extras into SourceCodeScannerActivity's scanIndex, sourceFlag and
 * dialogTitle, using the same keys as its INDEX, FLAG and TITLE constants. A missing extra leaves
 * the field as it was; scanIndex has no initializer, so it then stays 0.
 */
package com.torbenia.wwdz.ui.shop.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SourceCodeScannerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SourceCodeScannerActivity substitute = (SourceCodeScannerActivity)target;
    substitute.scanIndex = substitute.getIntent().getIntExtra("index", substitute.scanIndex);
    substitute.sourceFlag = substitute.getIntent().getExtras() == null ? substitute.sourceFlag : substitute.getIntent().getExtras().getString("flag", substitute.sourceFlag);
    substitute.dialogTitle = substitute.getIntent().getExtras() == null ? substitute.dialogTitle : substitute.getIntent().getExtras().getString("title", substitute.dialogTitle);
  }
}
