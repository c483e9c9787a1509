package com.torbenia.wwdz.ui.live.userroom.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates LiveUserShopInfoDialog_ViewBinding to bind this dialog's views and clicks.
 */
public class LiveUserShopInfoDialog_ViewBinder implements ViewBinder<LiveUserShopInfoDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveUserShopInfoDialog target, Object source) {
    return new LiveUserShopInfoDialog_ViewBinding<>(target, finder, source);
  }
}
