/*
 * ButterKnife ViewBinder for the tofu adapter's ViewHolder that hands target, finder and source to
 * VIPSelectLiveBottomTofuViewHolderBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.vipSelected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectLiveBottomTofuAdapter$ViewHolder_ViewBinder implements ViewBinder<VIPSelectLiveBottomTofuAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectLiveBottomTofuAdapter.ViewHolder target, Object source) {
    return new VIPSelectLiveBottomTofuViewHolderBinder<>(target, finder, source);
  }
}
