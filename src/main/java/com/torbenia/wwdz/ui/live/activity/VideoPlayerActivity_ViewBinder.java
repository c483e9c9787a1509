/*
 * Gives ButterKnife a factory: bind wraps the target, finder and source in a
 * VideoPlayerActivityBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VideoPlayerActivity_ViewBinder implements ViewBinder<VideoPlayerActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoPlayerActivity target, Object source) {
    return new VideoPlayerActivityBinder<>(target, finder, source);
  }
}
