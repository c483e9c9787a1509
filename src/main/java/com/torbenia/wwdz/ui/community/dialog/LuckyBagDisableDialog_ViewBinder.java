package com.torbenia.wwdz.ui.community.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds LuckyBagDisableDialog's views and click handlers: bind hands straight to bindViews, which
 * creates a LuckyBagDisableDialog_ViewBinding for the given target and source.
 */
public final class LuckyBagDisableDialog_ViewBinder implements ViewBinder<LuckyBagDisableDialog> {
  @Override
  public Unbinder bind(Finder finder, LuckyBagDisableDialog target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, LuckyBagDisableDialog target, Object source) {
    return new LuckyBagDisableDialog_ViewBinding<>(target, finder, source);
  }
}
