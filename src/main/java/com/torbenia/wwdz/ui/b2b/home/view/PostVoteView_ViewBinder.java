package com.torbenia.wwdz.ui.b2b.home.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds a PostVoteView by creating PostVoteView_ViewBinding. The returned Unbinder releases that
 * binding.
 */
public class PostVoteView_ViewBinder implements ViewBinder<PostVoteView> {
  @Override
  public Unbinder bind(Finder finder, PostVoteView target, Object source) {
    return new PostVoteView_ViewBinding<>(target, finder, source);
  }
}
