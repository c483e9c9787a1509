/*
 * Butter Knife binder for FollowWeChatAccountActivity: bind passes the target, finder and source
 * to FollowWeChatAccountViewBinder and returns that binder as the Unbinder.
 */
package com.torbenia.wwdz.ui.feature;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FollowWeChatAccountActivity_ViewBinder implements ViewBinder<FollowWeChatAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, FollowWeChatAccountActivity target, Object source) {
    return new FollowWeChatAccountViewBinder<>(target, finder, source);
  }
}
