package com.torbenia.wwdz.ui.im.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creating the unbinder performs every lookup and fills the target's fields.
 */
public class FollowViewHolder_ViewBinder implements ViewBinder<FollowViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FollowViewHolder target, Object source) {
    return new FollowViewHolderUnbinder<>(target, finder, source);
  }
}
