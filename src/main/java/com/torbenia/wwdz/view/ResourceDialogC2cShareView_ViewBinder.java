/*
 * Plugs the view into ButterKnife's ViewBinder interface; each bind call returns a new binder
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ResourceDialogC2cShareView_ViewBinder implements ViewBinder<ResourceDialogC2cShareView> {
  @Override
  public Unbinder bind(Finder finder, ResourceDialogC2cShareView target, Object source) {
    return new ResourceDialogC2cShareViewBinder<>(target, finder, source);
  }
}
