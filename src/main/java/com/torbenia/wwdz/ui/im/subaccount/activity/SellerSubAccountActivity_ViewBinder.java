/*
 * Gives ButterKnife a SellerSubAccountActivityBinder for the target, finder and source; the
 * returned Unbinder releases the bindings.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SellerSubAccountActivity_ViewBinder implements ViewBinder<SellerSubAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, SellerSubAccountActivity target, Object source) {
    return new SellerSubAccountActivityBinder<>(target, finder, source);
  }
}
