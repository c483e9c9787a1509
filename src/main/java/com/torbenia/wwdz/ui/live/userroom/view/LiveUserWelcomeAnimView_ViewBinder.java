/*
 * Plugs LiveUserWelcomeAnimView into ButterKnife's ViewBinder contract: bind creates a
 * LiveUserWelcomeAnimViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveUserWelcomeAnimView_ViewBinder implements ViewBinder<LiveUserWelcomeAnimView> {
  @Override
  public Unbinder bind(Finder finder, LiveUserWelcomeAnimView target, Object source) {
    return new LiveUserWelcomeAnimViewBinding<>(target, finder, source);
  }
}
