/*
 * Binds a gift row holder by returning a GiftHolderUnbinder, which looks up its views and attaches
 * the two click listeners at construction.
 */
package com.torbenia.wwdz.ui.live.sign.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SignInGiftAdapter$GiftHolder_ViewBinder implements ViewBinder<SignInGiftAdapter.GiftHolder> {
  @Override
  public Unbinder bind(Finder finder, SignInGiftAdapter.GiftHolder target, Object source) {
    return new GiftHolderUnbinder<>(target, finder, source);
  }
}
