package com.torbenia.wwdz.ui.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.widget.ImageView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.HomeRecommendBannerView;

/**
 * Binds the views and click handlers of ViewHolder (the worker HomeRecommendBannerView$BannerAdapter$ViewHolder_ViewBinder creates).
 */
public class HomeRecommendBannerView$BannerAdapter$ViewHolder_ViewBinding<T extends HomeRecommendBannerView.BannerAdapter.ViewHolder> implements Unbinder {
  private T target;

  public HomeRecommendBannerView$BannerAdapter$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.bannerIv = finder.findRequiredViewAsType(source, R.id.banner_iv, "field 'bannerIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.bannerIv = null;

    this.target = null;
  }
}
