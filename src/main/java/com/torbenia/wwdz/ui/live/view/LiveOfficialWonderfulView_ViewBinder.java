/*
 * Creates the ButterKnife Unbinder for a LiveOfficialWonderfulView as a
 * LiveOfficialWonderfulView_ViewBinding built from target, finder and source.
 */
package com.torbenia.wwdz.ui.live.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveOfficialWonderfulView_ViewBinder implements ViewBinder<LiveOfficialWonderfulView> {
  @Override
  public Unbinder bind(Finder finder, LiveOfficialWonderfulView target, Object source) {
    return new LiveOfficialWonderfulView_ViewBinding<>(target, finder, source);
  }
}
