/*
 * Butterknife binder for VIPSelectedDynamicTofuViewNew that hands all field lookup to the
 * unbinder's constructor.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedDynamicTofuViewNew_ViewBinder implements ViewBinder<VIPSelectedDynamicTofuViewNew> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedDynamicTofuViewNew target, Object source) {
    // Binding is complete once this returns.
    return new VIPSelectedDynamicTofuViewNew_Unbinder<>(target, finder, source);
  }
}
