/*
 * Butter Knife entry point for EasyDialog: each bind call returns a new EasyDialogBinding over the
 * target, finder and source as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class EasyDialog_ViewBinder implements ViewBinder<EasyDialog> {
  @Override
  public Unbinder bind(Finder finder, EasyDialog target, Object source) {
    return new EasyDialogBinding<>(target, finder, source);
  }
}
