/*
 * Binds VIPSelectedOfferNewDialog's fields by returning a VIPSelectedOfferNewDialogBinder built
 * from the target, finder and source.
 */
package com.torbenia.wwdz.ui.vipSelected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedOfferNewDialog_ViewBinder implements ViewBinder<VIPSelectedOfferNewDialog> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedOfferNewDialog target, Object source) {
    return new VIPSelectedOfferNewDialogBinder<>(target, finder, source);
  }
}
