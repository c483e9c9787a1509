/*
 * Creates the ButterKnife Unbinder for a LiveOfficialTitleView as a
 * LiveOfficialTitleView_ViewBinding built from target, finder and source.
 */
package com.torbenia.wwdz.ui.live.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveOfficialTitleView_ViewBinder implements ViewBinder<LiveOfficialTitleView> {
  @Override
  public Unbinder bind(Finder finder, LiveOfficialTitleView target, Object source) {
    return new LiveOfficialTitleView_ViewBinding<>(target, finder, source);
  }
}
