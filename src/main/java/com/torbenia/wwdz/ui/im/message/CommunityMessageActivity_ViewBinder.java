/*
 * ButterKnife ViewBinder that returns a new CommunityMessageActivityUnbinder, built from the
 * target, finder and source, as the Unbinder for this activity.
 */
package com.torbenia.wwdz.ui.im.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CommunityMessageActivity_ViewBinder implements ViewBinder<CommunityMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, CommunityMessageActivity target, Object source) {
    return new CommunityMessageActivityUnbinder<>( target, finder, source);
  }
}
