package com.torbenia.wwdz.ui.vipSelected;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands field binding for this activity to VIPSelectedOfferDialogBinder with the given source.
 */
public class VIPSelectedOfferDialog_ViewBinder implements ViewBinder<VIPSelectedOfferDialog> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedOfferDialog target, Object source) {
    return new VIPSelectedOfferDialogBinder<>(target, finder, source);
  }
}
