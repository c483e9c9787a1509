/*
 * ButterKnife entry point for NirvanaPublishItemView: bind creates the unbinder whose constructor
 * fills the row's three view fields.
 */
package com.torbenia.wwdz.ui.nirvana.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaPublishItemView_ViewBinder implements ViewBinder<NirvanaPublishItemView> {
  @Override
  public Unbinder bind(Finder finder, final NirvanaPublishItemView target, Object source) {
    return new NirvanaPublishItemView_Unbinder<>(target, finder, source);
  }
}
