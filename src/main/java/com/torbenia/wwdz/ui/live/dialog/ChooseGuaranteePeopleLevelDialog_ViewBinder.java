package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ChooseGuaranteePeopleLevelDialog_ViewBinder implements ViewBinder<ChooseGuaranteePeopleLevelDialog> {
  @Override
  public Unbinder bind(Finder finder, ChooseGuaranteePeopleLevelDialog target, Object source) {
    return new ChooseGuaranteePeopleLevelDialogBinder<>(target, finder, source);
  }
}
