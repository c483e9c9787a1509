package com.torbenia.wwdz.ui.home.fragment.follow.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of FollowHeaderView (the worker FollowHeaderView_ViewBinder creates).
 */
public class FollowHeaderViewUnbinder<T extends FollowHeaderView> implements Unbinder {
  private T target;

  public FollowHeaderViewUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.oftenShopCardView = finder.findRequiredViewAsType(source, R.id.often_shop_card_view, "field 'oftenShopCardView'", OftenShopCardView.class);
    target.followLiveCardView = finder.findRequiredViewAsType(source, R.id.follow_live_card_view, "field 'followLiveCardView'", FollowLiveCardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.oftenShopCardView = null;
    target.followLiveCardView = null;

    this.target = null;
  }
}
