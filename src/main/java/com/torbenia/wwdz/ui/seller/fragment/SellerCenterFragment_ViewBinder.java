/*
 * Binds a SellerCenterFragment by creating a SellerCenterFragmentBinder for the target, finder and
 * source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.seller.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SellerCenterFragment_ViewBinder implements ViewBinder<SellerCenterFragment> {
  @Override
  public Unbinder bind(Finder finder, SellerCenterFragment target, Object source) {
    return new SellerCenterFragmentBinder<SellerCenterFragment>(target, finder, source);
  }
}
