/*
 * Binds the title, price row, tab list, similar-sold row, appraisal card and service row of an
 * AuctionTopInfoNewVIP in one constructor pass through the Finder. It makes the same lookups as
 * the AuctionTopInfoVIP binder in this package and adds auction_service_top_view as a
 * ServiceRowView, the class the House top-info binder also uses. No listener is attached, so
 * unbind is empty.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.view.ServiceRowView;
import com.torbenia.wwdz.ui.onePrice.view.AppraisalCardView;

public class AuctionTopInfoNewVipBinder<T extends AuctionTopInfoNewVIP> implements Unbinder {
  public AuctionTopInfoNewVipBinder(T target, Finder finder, Object source) {
    target.tv_auction_title = finder.findRequiredViewAsType(source, R.id.tv_auction_title, "field 'tv_auction_title'", AuctionTitleTextView.class);
    target.ll_price_info = finder.findRequiredViewAsType(source, R.id.ll_price_info, "field 'll_price_info'", LinearLayout.class);
    target.tv_price_status = finder.findRequiredViewAsType(source, R.id.tv_price_status, "field 'tv_price_status'", TextView.class);
    target.tv_auction_price = finder.findRequiredViewAsType(source, R.id.tv_auction_price, "field 'tv_auction_price'", TextView.class);
    target.tv_price_tips = finder.findRequiredViewAsType(source, R.id.tv_price_tips, "field 'tv_price_tips'", TextView.class);
    // rv_title_tab is only found and stored here; this binder sets neither its adapter nor its
    // layout manager.
    target.rv_title_tab = finder.findRequiredViewAsType(source, R.id.rv_title_tab, "field 'rv_title_tab'", RecyclerView.class);
    target.rl_similar_solds = finder.findRequiredViewAsType(source, R.id.rl_similar_solds, "field 'rl_similar_solds'", RelativeLayout.class);
    target.tv_similar_solds = finder.findRequiredViewAsType(source, R.id.tv_similar_solds, "field 'tv_similar_solds'", TextView.class);
    // cv_appraisal must be an AppraisalCardView, a class imported from the onePrice package.
    target.cv_appraisal = finder.findRequiredViewAsType(source, R.id.cv_appraisal, "field 'cv_appraisal'", AppraisalCardView.class);
    target.auction_service_top_view = finder.findRequiredViewAsType(source, R.id.auction_service_top_view, "field 'auction_service_top_view'", ServiceRowView.class);
  }

  @Override
  public void unbind() {
  }
}
