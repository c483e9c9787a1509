package com.torbenia.wwdz.ui.live.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds LiveGoodsSelectActivity's annotated views and click handler through its generated binder.
 */
public class LiveGoodsSelectActivity_ViewBinder implements ViewBinder<LiveGoodsSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, LiveGoodsSelectActivity target, Object source) {
    return new LiveGoodsSelectActivityBinder<>(target, finder, source);
  }
}
