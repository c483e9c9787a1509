/*
 * Binds the bannerIv field of the banner adapter's ViewHolder to a LiveSingeBannerView found by
 * the app module's bannerIv id; unbind releases nothing.
 */
package com.torbenia.wwdz.ui.live.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class LiveWheelBannerViewHolder_ViewBinding<T extends LiveWheelBannerView.NewBannerAdapter.ViewHolder> implements Unbinder {

  public LiveWheelBannerViewHolder_ViewBinding(T target, Finder finder, Object source) {
    target.bannerIv = finder.findRequiredViewAsType(source, com.torbenia.wwdz.R.id.bannerIv, "field 'bannerIv'", LiveSingeBannerView.class);
  }

  @Override
  public void unbind() {
  }
}
