/*
 * Butter Knife entry point for ChooseGuaranteePeopleLevelDialog: each bind call creates a new
 * ChooseGuaranteePeopleLevelDialogBinder over the target, finder and source and returns it as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChooseGuaranteePeopleLevelDialog_ViewBinder implements ViewBinder<ChooseGuaranteePeopleLevelDialog> {
  @Override
  public Unbinder bind(Finder finder, ChooseGuaranteePeopleLevelDialog target, Object source) {
    return new ChooseGuaranteePeopleLevelDialogBinder<>(target, finder, source);
  }
}
