package com.torbenia.wwdz.ui.community.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds LuckyBagAbleDialog's views and click handlers: bind hands straight to bindViews, which
 * creates a LuckyBagAbleDialog_ViewBinding for the given target and source.
 */
public final class LuckyBagAbleDialog_ViewBinder implements ViewBinder<LuckyBagAbleDialog> {
  @Override
  public Unbinder bind(Finder finder, LuckyBagAbleDialog target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, LuckyBagAbleDialog target, Object source) {
    return new LuckyBagAbleDialog_ViewBinding<>(target, finder, source);
  }
}
