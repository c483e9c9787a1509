/*
 * Plugs the view into ButterKnife's ViewBinder interface; each bind call returns a new binder
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ResourceDialogAppraisalView_ViewBinder implements ViewBinder<ResourceDialogAppraisalView> {
  @Override
  public Unbinder bind(Finder finder, ResourceDialogAppraisalView target, Object source) {
    return new ResourceDialogAppraisalViewBinder<>(target, finder, source);
  }
}
