/*
 * Butter Knife view binder for LiveShareDialog; bind creates a LiveShareDialog_ViewBinder2 from
 * the target, finder and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveShareDialog_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.share.LiveShareDialog> {
  @Override
  public Unbinder bind(Finder finder, com.torbenia.wwdz.ui.share.LiveShareDialog target, Object source) {
    return new LiveShareDialog_ViewBinder2<>(target, finder, source);
  }
}
