package com.torbenia.wwdz.ui.vipSelected;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class VIPSelectedOfferNewDialogView_ViewBinder implements ViewBinder<VIPSelectedOfferNewDialogView> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedOfferNewDialogView target, Object source) {
    // Hands target, finder and source to VIPSelectedOfferNewDialogViewBinder and returns its
    // Unbinder.
    return new VIPSelectedOfferNewDialogViewBinder<>(target, finder, source);
  }
}
