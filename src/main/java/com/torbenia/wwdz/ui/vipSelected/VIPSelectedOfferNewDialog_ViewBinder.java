package com.torbenia.wwdz.ui.vipSelected;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class VIPSelectedOfferNewDialog_ViewBinder implements ViewBinder<VIPSelectedOfferNewDialog> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedOfferNewDialog target, Object source) {
    // Hands target, finder and source to VIPSelectedOfferNewDialogBinder and returns its Unbinder.
    return new VIPSelectedOfferNewDialogBinder<>(target, finder, source);
  }
}
