/*
 * Creates a SellerCenterStallViewBinder for the target, finder and source, to bind this view's
 * fields.
 */
package com.torbenia.wwdz.ui.seller.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SellerCenterStallView_ViewBinder implements ViewBinder<SellerCenterStallView> {
  @Override
  public Unbinder bind(Finder finder, SellerCenterStallView target, Object source) {
    return new SellerCenterStallViewBinder<>(target, finder, source);
  }
}
