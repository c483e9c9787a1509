/*
 * ButterKnife view binder for ApplyLiveBroadcastActivity: bind passes the target, finder and
 * source to a new ApplyLiveBroadcastActivityBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ApplyLiveBroadcastActivity_ViewBinder implements ViewBinder<ApplyLiveBroadcastActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyLiveBroadcastActivity target, Object source) {
    return new ApplyLiveBroadcastActivityBinder<>(target, finder, source);
  }
}
