/*
 * Lets ButterKnife bind a VIPSelectedBottomView by creating the unbinder, whose constructor fills
 * in the target's bound field.
 */
package com.torbenia.wwdz.ui.vipSelected.bottomView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedBottomView_ViewBinder implements ViewBinder<VIPSelectedBottomView> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedBottomView target, Object source) {
    return new VIPSelectedBottomViewUnbinder<>(target, finder, source);
  }
}
