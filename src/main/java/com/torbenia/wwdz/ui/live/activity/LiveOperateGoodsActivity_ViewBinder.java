/*
 * Serves as ButterKnife's ViewBinder for LiveOperateGoodsActivity, handing each bind call to a new
 * LiveOperateGoodsActivityBinder built from target, finder and source.
 */
package com.torbenia.wwdz.ui.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveOperateGoodsActivity_ViewBinder implements ViewBinder<LiveOperateGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, LiveOperateGoodsActivity target, Object source) {
    return new LiveOperateGoodsActivityBinder<>(target, finder, source);
  }
}
