package com.torbenia.wwdz.ui.live.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveOfficialWonderfulView_ViewBinder implements ViewBinder<LiveOfficialWonderfulView> {
  @Override
  public Unbinder bind(Finder finder, LiveOfficialWonderfulView target, Object source) {
    return new LiveOfficialWonderfulView_ViewBinding<>(target, finder, source);
  }
}
