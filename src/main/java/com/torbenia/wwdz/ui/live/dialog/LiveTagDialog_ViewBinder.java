/*
 * ButterKnife binder for LiveTagDialog, returning a LiveTagDialogBinding built from the target,
 * finder and source as its Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveTagDialog_ViewBinder implements ViewBinder<LiveTagDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveTagDialog target, Object source) {
    return new LiveTagDialogBinding<>(target, finder, source);
  }
}
