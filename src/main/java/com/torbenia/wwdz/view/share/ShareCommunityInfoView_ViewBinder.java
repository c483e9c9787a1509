/*
 * Links ShareCommunityInfoView to its binding: bind hands the work to a new
 * ShareCommunityInfoViewUnbinder and returns it.
 */
package com.torbenia.wwdz.view.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShareCommunityInfoView_ViewBinder implements ViewBinder<ShareCommunityInfoView> {
  @Override
  public Unbinder bind(Finder finder, final ShareCommunityInfoView target, Object source) {
    return new ShareCommunityInfoViewUnbinder(target, finder, source);
  }
}
