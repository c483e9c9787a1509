/*
 * Finds nine views of an AuctionTopInfoVIP, from the title to the appraisal card, and stores each
 * in the target field of the same name. Every lookup asks the Finder for a required view of a
 * given class, so a missing id or a view of the wrong class stops the constructor at that line.
 * The binder attaches no listener and keeps no reference, leaving unbind empty.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.onePrice.view.AppraisalCardView;

public class AuctionTopInfoVipBinder<T extends AuctionTopInfoVIP> implements Unbinder {
  public AuctionTopInfoVipBinder(T target, Finder finder, Object source) {
    target.tv_auction_title = finder.findRequiredViewAsType(source, R.id.tv_auction_title, "field 'tv_auction_title'", AuctionTitleTextView.class);
    target.ll_price_info = finder.findRequiredViewAsType(source, R.id.ll_price_info, "field 'll_price_info'", LinearLayout.class);
    target.tv_price_status = finder.findRequiredViewAsType(source, R.id.tv_price_status, "field 'tv_price_status'", TextView.class);
    target.tv_auction_price = finder.findRequiredViewAsType(source, R.id.tv_auction_price, "field 'tv_auction_price'", TextView.class);
    target.tv_price_tips = finder.findRequiredViewAsType(source, R.id.tv_price_tips, "field 'tv_price_tips'", TextView.class);
    target.rv_title_tab = finder.findRequiredViewAsType(source, R.id.rv_title_tab, "field 'rv_title_tab'", RecyclerView.class);
    // The similar-sold row is bound as its RelativeLayout container and its TextView, so both ids
    // must be present.
    target.rl_similar_solds = finder.findRequiredViewAsType(source, R.id.rl_similar_solds, "field 'rl_similar_solds'", RelativeLayout.class);
    target.tv_similar_solds = finder.findRequiredViewAsType(source, R.id.tv_similar_solds, "field 'tv_similar_solds'", TextView.class);
    target.cv_appraisal = finder.findRequiredViewAsType(source, R.id.cv_appraisal, "field 'cv_appraisal'", AppraisalCardView.class);
  }

  @Override
  public void unbind() {
  }
}
