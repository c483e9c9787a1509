/*
 * Assigns the edit trigger view and the video player of a VideoPlayerActivity from source by id.
 * No listeners are set, so unbind has nothing to release, and the target fields stay assigned.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.live.view.CustomerJZVideoplayer;

public class VideoPlayerActivityBinder<T extends VideoPlayerActivity> implements Unbinder {
  public VideoPlayerActivityBinder(T target, Finder finder, Object source) {
    target.goEditView = finder.findRequiredViewAsType(source, 2131301555, "field 'goEditView'", View.class);
    target.jzvdPlayer = finder.findRequiredViewAsType(source, 2131303264, "field 'jzvdPlayer'", CustomerJZVideoplayer.class);
  }

  @Override
  public void unbind() {
  }
}
