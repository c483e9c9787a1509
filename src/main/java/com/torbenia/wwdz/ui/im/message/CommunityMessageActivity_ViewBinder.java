package com.torbenia.wwdz.ui.im.message;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns the unbinder that binds CommunityMessageActivity's annotated views.
 */
public class CommunityMessageActivity_ViewBinder implements ViewBinder<CommunityMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, CommunityMessageActivity target, Object source) {
    return new CommunityMessageActivityUnbinder<>( target, finder, source);
  }
}
