package com.torbenia.wwdz.ui.vipSelected;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands field binding for this view to VIPSelectedLiveGoodsViewBinder with the given source.
 */
public class VIPSelectedLiveGoodsView_ViewBinder implements ViewBinder<VIPSelectedLiveGoodsView> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedLiveGoodsView target, Object source) {
    return new VIPSelectedLiveGoodsViewBinder<>(target, finder, source);
  }
}
