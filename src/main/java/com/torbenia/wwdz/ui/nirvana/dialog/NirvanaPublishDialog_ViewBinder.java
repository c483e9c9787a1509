/*
 * ButterKnife entry point for NirvanaPublishDialog: bind passes the finder, target and source to a
 * new unbinder, whose constructor does all the view lookups.
 */
package com.torbenia.wwdz.ui.nirvana.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaPublishDialog_ViewBinder implements ViewBinder<NirvanaPublishDialog> {
  @Override
  public Unbinder bind(Finder finder, final NirvanaPublishDialog target, Object source) {
    return new NirvanaPublishDialog_Unbinder<>(target, finder, source);
  }
}
