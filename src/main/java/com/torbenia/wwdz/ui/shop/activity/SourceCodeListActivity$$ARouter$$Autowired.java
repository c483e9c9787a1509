/*
 * Copies the launching intent's extras into SourceCodeListActivity's fields, using the same keys
 * as its @Autowired names. The activity calls inject before super.onCreate, so the values are set
 * before any screen setup runs.
 */
package com.torbenia.wwdz.ui.shop.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class SourceCodeListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SourceCodeListActivity substitute = (SourceCodeListActivity)target;
    // "orders" has no default, so a launch without it leaves orderList null, and initView then
    // fails on orderList.size().
    substitute.orderList = (ArrayList<com.torbenia.wwdz.ui.order.model.ShopOrderModel>) substitute.getIntent().getSerializableExtra("orders");
    // A missing extras bundle or key keeps the field's current value, and the int flag falls back
    // the same way.
    substitute.tutorialUrl = substitute.getIntent().getExtras() == null ? substitute.tutorialUrl : substitute.getIntent().getExtras().getString("tutorialLinkUrl", substitute.tutorialUrl);
    substitute.sendSelfFlag = substitute.getIntent().getIntExtra("sendSelf", substitute.sendSelfFlag);
    substitute.warehouseName = substitute.getIntent().getExtras() == null ? substitute.warehouseName : substitute.getIntent().getExtras().getString("warehouseName", substitute.warehouseName);
    substitute.warehouseId = substitute.getIntent().getExtras() == null ? substitute.warehouseId : substitute.getIntent().getExtras().getString("warehouseId", substitute.warehouseId);
  }
}
