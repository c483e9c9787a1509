/*
 * Butter Knife view binder that hands a PostVoteView, its Finder and source to
 * PostVoteViewBinding, returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PostVoteView_ViewBinder implements ViewBinder<PostVoteView> {
  @Override
  public Unbinder bind(Finder finder, PostVoteView target, Object source) {
    return new PostVoteViewBinding<>(target, finder, source);
  }
}
