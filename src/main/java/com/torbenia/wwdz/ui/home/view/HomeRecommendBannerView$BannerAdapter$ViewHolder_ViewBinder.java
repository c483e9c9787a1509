/*
 * Connects ButterKnife to the recommend banner's ViewHolder: bind creates a ViewBinding for the
 * target and source and returns it as the Unbinder that later releases the bound views.
 */
package com.torbenia.wwdz.ui.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeRecommendBannerView$BannerAdapter$ViewHolder_ViewBinder implements ViewBinder<HomeRecommendBannerView.BannerAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeRecommendBannerView.BannerAdapter.ViewHolder target, Object source) {
    return new HomeRecommendBannerView$BannerAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
