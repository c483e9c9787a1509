/*
 * Butter Knife view binder: bind passes the finder, target fragment and source to a new
 * NewLiveGoodsListFragmentBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NewLiveGoodsListFragment_ViewBinder implements ViewBinder<NewLiveGoodsListFragment> {
  @Override
  public Unbinder bind(final Finder finder, final NewLiveGoodsListFragment target, Object source) {
    return new NewLiveGoodsListFragmentBinding<NewLiveGoodsListFragment>(target, finder, source);
  }
}
