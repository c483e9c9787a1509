/*
 * bind wraps the target, finder and source in a new LiveShopInfoViewUnbinder, which sets the
 * shop-info fields, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.view.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveShopInfoView_ViewBinder implements ViewBinder<LiveShopInfoView> {
  @Override
  public Unbinder bind(Finder finder, LiveShopInfoView target, Object source) {
    return new LiveShopInfoViewUnbinder<>(target, finder, source);
  }
}
