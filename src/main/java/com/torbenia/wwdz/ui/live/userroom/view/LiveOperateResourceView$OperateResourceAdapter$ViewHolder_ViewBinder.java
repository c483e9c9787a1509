/*
 * Hands ButterKnife's bind call for the operate-resource banner's item holder to a new
 * OperateResourceViewHolderUnbinder built from the target, finder and source, and returns it as
 * the Unbinder.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveOperateResourceView$OperateResourceAdapter$ViewHolder_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.live.userroom.view.LiveOperateResourceView.OperateResourceAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, com.torbenia.wwdz.ui.live.userroom.view.LiveOperateResourceView.OperateResourceAdapter.ViewHolder target, Object source) {
    return new OperateResourceViewHolderUnbinder<>(target, finder, source);
  }
}
