package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds by delegating to the matching unbinder, whose constructor assigns the view fields.
 */
public class VIPSelectedDynamicTofuViewNew_ViewBinder implements ViewBinder<VIPSelectedDynamicTofuViewNew> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedDynamicTofuViewNew target, Object source) {
    return new VIPSelectedDynamicTofuViewNew_Unbinder<>(target, finder, source);
  }
}
