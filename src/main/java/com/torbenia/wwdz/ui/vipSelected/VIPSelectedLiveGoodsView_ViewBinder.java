/*
 * Gives ButterKnife a binder for VIPSelectedLiveGoodsView, where bind returns a new
 * VIPSelectedLiveGoodsViewBinder over the target, finder and source as the Unbinder.
 */
package com.torbenia.wwdz.ui.vipSelected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedLiveGoodsView_ViewBinder implements ViewBinder<VIPSelectedLiveGoodsView> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedLiveGoodsView target, Object source) {
    return new VIPSelectedLiveGoodsViewBinder<>(target, finder, source);
  }
}
