/*
 * ButterKnife binder for ResourceDialogLuckyCardView: builds a ResourceDialogLuckyCardViewBinder
 * from the finder, target and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ResourceDialogLuckyCardView_ViewBinder implements ViewBinder<ResourceDialogLuckyCardView> {
  @Override
  public Unbinder bind(Finder finder, ResourceDialogLuckyCardView target, Object source) {
    return new ResourceDialogLuckyCardViewBinder<>(target, finder, source);
  }
}
