/*
 * Binds VIPSelectedOfferNewDialogView's fields by returning a VIPSelectedOfferNewDialogViewBinder
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.vipSelected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedOfferNewDialogView_ViewBinder implements ViewBinder<VIPSelectedOfferNewDialogView> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedOfferNewDialogView target, Object source) {
    return new VIPSelectedOfferNewDialogViewBinder<>(target, finder, source);
  }
}
