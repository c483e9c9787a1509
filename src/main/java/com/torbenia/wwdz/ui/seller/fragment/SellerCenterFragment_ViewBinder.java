package com.torbenia.wwdz.ui.seller.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates all binding for SellerCenterFragment to SellerCenterFragmentBinder.
 */
public class SellerCenterFragment_ViewBinder implements ViewBinder<SellerCenterFragment> {
  @Override
  public Unbinder bind(Finder finder, SellerCenterFragment target, Object source) {
    return new SellerCenterFragmentBinder<SellerCenterFragment>(target, finder, source);
  }
}
