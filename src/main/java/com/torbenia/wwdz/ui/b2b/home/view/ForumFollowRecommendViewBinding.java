/*
 * ButterKnife binding for ForumFollowRecommendView that assigns its hint, title and subtitle
 * labels, two switch views, a Button_, a RecyclerView and the viewRecommendEmpty view. The
 * constructor resolves all eight from source in one pass and throws on the first missing or
 * mistyped view; unbind does nothing.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.Button_;

public class ForumFollowRecommendViewBinding<T extends ForumFollowRecommendView> implements Unbinder {
  public ForumFollowRecommendViewBinding(T target, Finder finder, Object source) {
    target.tvAuctionRecommendHint = finder.findRequiredViewAsType(source, 2131300949, "field 'tvAuctionRecommendHint'", TextView.class);
    target.tvAuctionRecommendTitle = finder.findRequiredViewAsType(source, 2131300953, "field 'tvAuctionRecommendTitle'", TextView.class);
    target.tvAuctionRecommendSubTitle = finder.findRequiredViewAsType(source, 2131300950, "field 'tvAuctionRecommendSubTitle'", TextView.class);
    // tvAuctionRecommendSwitch is bound as a GoSwitchView while tvAuctionRecommendSwitch2 is a
    // plain TextView, so the two ids need those view classes.
    target.tvAuctionRecommendSwitch = finder.findRequiredViewAsType(source, 2131300951, "field 'tvAuctionRecommendSwitch'", GoSwitchView.class);
    target.rvAuctionRecommendData = finder.findRequiredViewAsType(source, 2131300230, "field 'rvAuctionRecommendData'", RecyclerView.class);
    target.tvAuctionRecommendGoSwitch = finder.findRequiredViewAsType(source, 2131300948, "field 'tvAuctionRecommendGoSwitch'", Button_.class);
    target.viewRecommendEmpty = finder.findRequiredViewAsType(source, 2131303534, "field 'viewRecommendEmpty'", View.class);
    target.tvAuctionRecommendSwitch2 = finder.findRequiredViewAsType(source, 2131300952, "field 'tvAuctionRecommendSwitch2'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
