package com.torbenia.wwdz.ui.im.subaccount.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates view and click binding to SellerSubAccountActivityBinder for the given target and
 * source.
 */
public class SellerSubAccountActivity_ViewBinder implements ViewBinder<SellerSubAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, SellerSubAccountActivity target, Object source) {
    return new SellerSubAccountActivityBinder<>(target, finder, source);
  }
}
