/*
 * ButterKnife ViewBinder for the fragment: bind passes the target, finder and source to a separate
 * binder class and returns that as the Unbinder.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MixtureLayoutClassifyMainStationFragment_ViewBinder implements ViewBinder<MixtureLayoutClassifyMainStationFragment> {
  @Override
  public Unbinder bind(Finder finder, MixtureLayoutClassifyMainStationFragment target, Object source) {
    return new MixtureLayoutClassifyMainStationFragment_ViewBinder2<>(target, finder, source);
  }
}
