package com.torbenia.wwdz.ui.live.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point that creates the binding object for a LiveOfficialStoryView target.
 */
public class LiveOfficialStoryView_ViewBinder implements ViewBinder<LiveOfficialStoryView> {
  @Override
  public Unbinder bind(Finder finder, LiveOfficialStoryView target, Object source) {
    return new LiveOfficialStoryView_ViewBinding<>(target, finder, source);
  }
}
