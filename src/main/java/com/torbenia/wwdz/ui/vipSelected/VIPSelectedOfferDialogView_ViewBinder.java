/*
 * Gives ButterKnife a binder for VIPSelectedOfferDialogView, where bind returns a new
 * VIPSelectedOfferDialogViewBinder over the target, finder and source as the Unbinder.
 */
package com.torbenia.wwdz.ui.vipSelected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedOfferDialogView_ViewBinder implements ViewBinder<VIPSelectedOfferDialogView> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedOfferDialogView target, Object source) {
    return new VIPSelectedOfferDialogViewBinder<>(target, finder, source);
  }
}
