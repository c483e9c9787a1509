/*
 * Serves as ButterKnife's ViewBinder for LiveGoodsSelectActivity, handing each bind call to a new
 * LiveGoodsSelectActivityBinder built from target, finder and source.
 */
package com.torbenia.wwdz.ui.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveGoodsSelectActivity_ViewBinder implements ViewBinder<LiveGoodsSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, LiveGoodsSelectActivity target, Object source) {
    return new LiveGoodsSelectActivityBinder<>(target, finder, source);
  }
}
