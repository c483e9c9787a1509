/*
 * Lets ButterKnife bind LiveCloseTipDialog views: bind returns a new LiveCloseTipDialogBinder
 * built from target, finder and source.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveCloseTipDialog_ViewBinder implements ViewBinder<LiveCloseTipDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveCloseTipDialog target, Object source) {
    return new LiveCloseTipDialogBinder<>(target, finder, source);
  }
}
