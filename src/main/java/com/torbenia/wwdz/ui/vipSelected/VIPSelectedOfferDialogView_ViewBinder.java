package com.torbenia.wwdz.ui.vipSelected;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands field binding for this view to VIPSelectedOfferDialogViewBinder with the given source.
 */
public class VIPSelectedOfferDialogView_ViewBinder implements ViewBinder<VIPSelectedOfferDialogView> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedOfferDialogView target, Object source) {
    return new VIPSelectedOfferDialogViewBinder<>(target, finder, source);
  }
}
