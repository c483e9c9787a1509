/*
 * ButterKnife binder for ResourceDialogProtocolContentView: builds a
 * ResourceDialogProtocolContentViewBinder from the finder, target and source and returns it as the
 * Unbinder.
 */
package com.torbenia.wwdz.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ResourceDialogProtocolContentView_ViewBinder implements ViewBinder<ResourceDialogProtocolContentView> {
  @Override
  public Unbinder bind(Finder finder, ResourceDialogProtocolContentView target, Object source) {
    return new ResourceDialogProtocolContentViewBinder<>(target, finder, source);
  }
}
