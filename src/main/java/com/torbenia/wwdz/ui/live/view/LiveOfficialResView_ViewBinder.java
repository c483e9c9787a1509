/*
 * Creates the ButterKnife Unbinder for a LiveOfficialResView by constructing a
 * LiveOfficialResViewBinder from target, finder and source.
 */
package com.torbenia.wwdz.ui.live.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveOfficialResView_ViewBinder implements ViewBinder<LiveOfficialResView> {
  @Override
  public Unbinder bind(Finder finder, LiveOfficialResView target, Object source) {
    return new LiveOfficialResViewBinder<>(target, finder, source);
  }
}
