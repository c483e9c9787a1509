/*
 * Serves as ButterKnife's ViewBinder for LivePreviewActivity, handing each bind call to a new
 * LivePreviewActivityBinder built from its arguments.
 */
package com.torbenia.wwdz.ui.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LivePreviewActivity_ViewBinder implements ViewBinder<LivePreviewActivity> {
  @Override
  public Unbinder bind(Finder finder, LivePreviewActivity target, Object source) {
    return new LivePreviewActivityBinder<>(target, finder, source);
  }
}
