/*
 * Butter Knife entry point for BidSuccessDialog: each bind call builds a new
 * BidSuccessDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BidSuccessDialog_ViewBinder implements ViewBinder<BidSuccessDialog> {
  @Override
  public Unbinder bind(Finder finder, BidSuccessDialog target, Object source) {
    return new BidSuccessDialogBinder<>(target, finder, source);
  }
}
