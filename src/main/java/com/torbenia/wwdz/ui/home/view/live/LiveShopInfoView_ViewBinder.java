package com.torbenia.wwdz.ui.home.view.live;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is done by constructing the matching unbinder with the target and source.
 */
public class LiveShopInfoView_ViewBinder implements ViewBinder<LiveShopInfoView> {
  @Override
  public Unbinder bind(Finder finder, LiveShopInfoView target, Object source) {
    return new LiveShopInfoViewUnbinder<>(target, finder, source);
  }
}
