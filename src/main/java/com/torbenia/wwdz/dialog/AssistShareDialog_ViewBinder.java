/*
 * ButterKnife binder that wraps the dialog in an AssistShareDialogBinding built from the given
 * finder and source.
 */
package com.torbenia.wwdz.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AssistShareDialog_ViewBinder implements ViewBinder<AssistShareDialog> {
  @Override
  public Unbinder bind(Finder finder, AssistShareDialog target, Object source) {
    return new AssistShareDialogBinding<>(target, finder, source);
  }
}
