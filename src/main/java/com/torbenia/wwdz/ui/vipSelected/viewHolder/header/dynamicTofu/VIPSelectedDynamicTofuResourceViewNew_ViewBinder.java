/*
 * Butterknife binder for VIPSelectedDynamicTofuResourceViewNew that does all its binding by
 * constructing the unbinder.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedDynamicTofuResourceViewNew_ViewBinder implements ViewBinder<VIPSelectedDynamicTofuResourceViewNew> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedDynamicTofuResourceViewNew target, Object source) {
    // The returned unbinder has already filled the target's fields.
    return new VIPSelectedDynamicTofuResourceViewNew_Unbinder<>(target, finder, source);
  }
}
