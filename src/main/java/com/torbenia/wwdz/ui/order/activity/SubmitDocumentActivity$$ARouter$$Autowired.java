/*
 * ARouter injector that copies itemId, orderNumber, submitExplain and cloudStatus from the
 * launching Intent's extras into the activity. Each field keeps its current value when its extra
 * is missing or the extras bundle is null. The activity calls it through ARouter.inject before
 * reading these fields.
 */
package com.torbenia.wwdz.ui.order.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubmitDocumentActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SubmitDocumentActivity substitute = (SubmitDocumentActivity)target;
        substitute.itemId = substitute.getIntent().getExtras() == null ? substitute.itemId : substitute.getIntent().getExtras().getString("itemId", substitute.itemId);
        substitute.orderNumber = substitute.getIntent().getExtras() == null ? substitute.orderNumber : substitute.getIntent().getExtras().getString("orderNumber", substitute.orderNumber);
        // getIntExtra already returns the given default when extras are absent, so no null check
        // is needed.
        substitute.cloudStatus = substitute.getIntent().getIntExtra("cloudStatus", substitute.cloudStatus);
        substitute.submitExplain = substitute.getIntent().getExtras() == null ? substitute.submitExplain : substitute.getIntent().getExtras().getString("submitExplain", substitute.submitExplain);
    }
}
