/*
 * Creates the WwdzDialogTitleViewUnbinder that binds the target's views; callers keep the result
 * to release the close button's listener.
 */
package com.torbenia.wwdz.view.base.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzDialogTitleView_ViewBinder implements ViewBinder<WwdzDialogTitleView> {
  @Override
  public Unbinder bind(Finder finder, WwdzDialogTitleView target, Object source) {
    return new WwdzDialogTitleViewUnbinder<>(target, finder, source);
  }
}
