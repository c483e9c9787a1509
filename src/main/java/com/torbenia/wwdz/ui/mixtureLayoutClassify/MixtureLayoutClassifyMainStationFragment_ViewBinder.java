package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates binding to MixtureLayoutClassifyMainStationFragment_ViewBinder2 with target, finder
 * and source.
 */
public class MixtureLayoutClassifyMainStationFragment_ViewBinder implements ViewBinder<MixtureLayoutClassifyMainStationFragment> {
  @Override
  public Unbinder bind(Finder finder, MixtureLayoutClassifyMainStationFragment target, Object source) {
    return new MixtureLayoutClassifyMainStationFragment_ViewBinder2<>(target, finder, source);
  }
}
