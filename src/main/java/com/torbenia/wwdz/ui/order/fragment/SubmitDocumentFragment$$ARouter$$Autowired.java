/*
 * Copies the itemId and submitExplain strings from the target fragment's argument Bundle into its
 * fields, replacing their empty defaults.
 */
package com.torbenia.wwdz.ui.order.fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SubmitDocumentFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubmitDocumentFragment substitute = (SubmitDocumentFragment)target;
    // getArguments() must be non-null here, as newInstance ensures. A key that is absent makes
    // getString return null, not the empty default.
    substitute.itemId = substitute.getArguments().getString("itemId");
    substitute.submitExplain = substitute.getArguments().getString("submitExplain");
  }
}
