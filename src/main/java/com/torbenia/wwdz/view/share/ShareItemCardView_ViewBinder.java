/*
 * Links ShareItemCardView to its binding: bind hands the work to a new ShareItemCardViewUnbinder
 * and returns it.
 */
package com.torbenia.wwdz.view.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShareItemCardView_ViewBinder implements ViewBinder<ShareItemCardView> {
  @Override
  public Unbinder bind(Finder finder, final ShareItemCardView target, Object source) {
    return new ShareItemCardViewUnbinder(target, finder, source);
  }
}
