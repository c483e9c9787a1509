/*
 * ButterKnife entry point for SellerChatManageActivity: bind passes target, finder and source to
 * SellerChatManageActivityBinder and returns it.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SellerChatManageActivity_ViewBinder implements ViewBinder<SellerChatManageActivity> {
  @Override
  public Unbinder bind(Finder finder, SellerChatManageActivity target, Object source) {
    return new SellerChatManageActivityBinder<>(target, finder, source);
  }
}
