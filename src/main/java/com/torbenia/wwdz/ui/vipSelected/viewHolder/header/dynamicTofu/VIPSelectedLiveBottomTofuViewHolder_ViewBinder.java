/*
 * Butterknife binder for VIPSelectedLiveBottomTofuViewHolder, and the unbinder it returns has
 * already bound rvResourceList.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedLiveBottomTofuViewHolder_ViewBinder implements ViewBinder<VIPSelectedLiveBottomTofuViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedLiveBottomTofuViewHolder target, Object source) {
    // Each bind call builds a new unbinder and looks the view up again.
    return new VIPSelectedLiveBottomTofuViewHolder_Unbinder<>(target, finder, source);
  }
}
