/*
 * Fills orderNumber and itemId on the live-document fragment from its argument Bundle, overriding
 * the empty defaults.
 */
package com.torbenia.wwdz.ui.order.fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SubmitLiveDocumentFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubmitLiveDocumentFragment substitute = (SubmitLiveDocumentFragment)target;
    // Needs a non-null argument Bundle, as newInstance supplies. A missing key sets the field to
    // null, which the fragment's isEmpty checks treat as empty.
    substitute.orderNumber = substitute.getArguments().getString("orderNumber");
    substitute.itemId = substitute.getArguments().getString("itemId");
  }
}
