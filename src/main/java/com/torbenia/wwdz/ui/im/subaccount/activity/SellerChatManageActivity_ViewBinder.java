package com.torbenia.wwdz.ui.im.subaccount.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Each bind call creates a new SellerChatManageActivityBinder over target, finder and source.
 */
public class SellerChatManageActivity_ViewBinder implements ViewBinder<SellerChatManageActivity> {
  @Override
  public Unbinder bind(Finder finder, SellerChatManageActivity target, Object source) {
    return new SellerChatManageActivityBinder<>(target, finder, source);
  }
}
