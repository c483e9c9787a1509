/*
 * Supplies ButterKnife's ViewBinder for ApplyIdentifyDialog: each bind call returns a new
 * ApplyIdentifyUnbinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ApplyIdentifyDialog_ViewBinder implements ViewBinder<ApplyIdentifyDialog> {
  @Override
  public Unbinder bind(Finder finder, ApplyIdentifyDialog target, Object source) {
    return new ApplyIdentifyUnbinder<>(target, finder, source);
  }
}
