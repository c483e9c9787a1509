/*
 * Hands ButterKnife's bind call for LiveQuickReplyListView to a new LiveQuickReplyListViewBinding
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveQuickReplyListView_ViewBinder implements ViewBinder<LiveQuickReplyListView> {
  @Override
  public Unbinder bind(Finder finder, LiveQuickReplyListView target, Object source) {
    return new LiveQuickReplyListViewBinding<>(target, finder, source);
  }
}
