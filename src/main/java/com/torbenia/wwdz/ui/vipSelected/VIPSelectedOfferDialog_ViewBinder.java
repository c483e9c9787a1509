/*
 * Gives ButterKnife a binder for the VIPSelectedOfferDialog activity, where bind returns a new
 * VIPSelectedOfferDialogBinder over the target, finder and source as the Unbinder.
 */
package com.torbenia.wwdz.ui.vipSelected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedOfferDialog_ViewBinder implements ViewBinder<VIPSelectedOfferDialog> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedOfferDialog target, Object source) {
    return new VIPSelectedOfferDialogBinder<>(target, finder, source);
  }
}
