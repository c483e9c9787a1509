package com.torbenia.wwdz.ui.onePrice.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class BidContentAutoScrollView_ViewBinder implements ViewBinder<BidContentAutoScrollView> {
  @Override
  public Unbinder bind(Finder finder, BidContentAutoScrollView target, Object source) {
    return new BidContentAutoScrollViewBinding<>(target, finder, source);
  }
}
