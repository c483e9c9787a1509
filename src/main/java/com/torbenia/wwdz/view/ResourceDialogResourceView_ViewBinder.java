/*
 * ButterKnife binder for ResourceDialogResourceView: builds a ResourceDialogResourceViewBinder
 * from the finder, target and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ResourceDialogResourceView_ViewBinder implements ViewBinder<ResourceDialogResourceView> {
  @Override
  public Unbinder bind(Finder finder, ResourceDialogResourceView target, Object source) {
    return new ResourceDialogResourceViewBinder<>(target, finder, source);
  }
}
