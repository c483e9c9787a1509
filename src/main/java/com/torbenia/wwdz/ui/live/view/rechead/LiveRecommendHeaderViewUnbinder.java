package com.torbenia.wwdz.ui.live.view.rechead;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.view.HorizontalRecyclerView;

/**
 * Binds LiveRecommendHeaderView's followed-rooms row, the navigation and the market/dota cards.
 */
public class LiveRecommendHeaderViewUnbinder<T extends LiveRecommendHeaderView> implements Unbinder {
  private T target;

  public LiveRecommendHeaderViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.rvFollowLive = finder.findRequiredViewAsType(source, R.id.rv_follow_live, "field 'rvFollowLive'", HorizontalRecyclerView.class);
    target.ivFollow = finder.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.liveDotaNavigationView = finder.findRequiredViewAsType(source, R.id.live_doto_navigation_view, "field 'liveDotaNavigationView'", LiveDotaNavigationView.class);
    target.llLiveMarket = finder.findRequiredViewAsType(source, R.id.ll_live_market, "field 'llLiveMarket'", LinearLayout.class);
    target.liveMarketCardView1 = finder.findRequiredViewAsType(source, R.id.live_market_card_view_1, "field 'liveMarketCardView1'", LiveMarketCardView.class);
    target.liveDotaCardView2 = finder.findRequiredViewAsType(source, R.id.live_dota_card_view_2, "field 'liveDotaCardView2'", LiveDotaCardView.class);
    target.liveMarketCardView3 = finder.findRequiredViewAsType(source, R.id.live_market_card_view_3, "field 'liveMarketCardView3'", LiveMarketCardView.class);
    target.llFollowLive = finder.findRequiredViewAsType(source, R.id.ll_follow_live, "field 'llFollowLive'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.rvFollowLive = null;
    target.ivFollow = null;
    target.liveDotaNavigationView = null;
    target.llLiveMarket = null;
    target.liveMarketCardView1 = null;
    target.liveDotaCardView2 = null;
    target.liveMarketCardView3 = null;
    target.llFollowLive = null;
    target = null;
  }
}
