package com.torbenia.wwdz.ui.me.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.banner.WheelBannerView;

/**
 * Binds the views and click handlers of MineBannerCardView (the worker MineBannerCardView_ViewBinder creates).
 */
public class MineBannerCardView_ViewBinder2<T extends MineBannerCardView> implements Unbinder {
  private T target;

  public MineBannerCardView_ViewBinder2(final T target, Finder finder, Object source) {
    this.target = target;
    target.v_banner_view = finder.findRequiredViewAsType(source, R.id.v_banner_view, "field 'v_banner_view'", WheelBannerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.v_banner_view = null;

    this.target = null;
  }
}
