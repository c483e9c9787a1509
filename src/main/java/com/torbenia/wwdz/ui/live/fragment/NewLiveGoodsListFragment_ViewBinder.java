package com.torbenia.wwdz.ui.live.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class NewLiveGoodsListFragment_ViewBinder implements ViewBinder<NewLiveGoodsListFragment> {
  @Override
  public Unbinder bind(final Finder finder, final NewLiveGoodsListFragment target, Object source) {
    return new NewLiveGoodsListFragmentBinding<NewLiveGoodsListFragment>(target, finder, source);
  }
}
