/*
 * ButterKnife binding that finds a PostItemVideoView's cover ImageView by id and assigns it to
 * ivItemVideoCover, throwing if it is missing or mistyped.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PostItemVideoViewBinding<T extends PostItemVideoView> implements Unbinder {
  public PostItemVideoViewBinding(T target, Finder finder, Object source) {
    target.ivItemVideoCover = finder.findRequiredViewAsType(source, 2131298249, "field 'ivItemVideoCover'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
