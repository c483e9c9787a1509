/*
 * Creates the binder ButterKnife uses to attach the annotated child views of a ResourcesDialog.
 */
package com.torbenia.wwdz.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ResourcesDialog_ViewBinder implements ViewBinder<ResourcesDialog> {
  @Override
  public Unbinder bind(final Finder finder, final ResourcesDialog target, Object source) {
    return new ResourcesDialogBinder<>(target, finder, source);
  }
}
