/*
 * Binds ten views into fields of an OnePriceTopInfoView target, each found by id in source and
 * cast to the type given. Every lookup is required, so the source must contain every id with a
 * matching view class. The constructor does all the work, and unbind is empty.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.view.ServiceRowView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionTitleTextView;

public class OnePriceTopInfoViewBinding<T extends OnePriceTopInfoView> implements Unbinder {

    /**
     * Fields are filled in the order written, and the first missing id or mismatched class makes
     * the finder throw, stopping the rest. AppraisalCardView is used without an import, so it
     * lives in this same package.
     */
    public OnePriceTopInfoViewBinding(T target, Finder finder, Object source) {
        target.tv_auction_title = finder.findRequiredViewAsType(source, R.id.tv_auction_title, "field 'tv_auction_title'", AuctionTitleTextView.class);
        target.ll_price_info = finder.findRequiredViewAsType(source, R.id.ll_price_info, "field 'll_price_info'", LinearLayout.class);
        target.tv_price_status = finder.findRequiredViewAsType(source, R.id.tv_price_status, "field 'tv_price_status'", TextView.class);
        target.tv_auction_price = finder.findRequiredViewAsType(source, R.id.tv_auction_price, "field 'tv_auction_price'", TextView.class);
        target.tv_price_tips = finder.findRequiredViewAsType(source, R.id.tv_price_tips, "field 'tv_price_tips'", TextView.class);
        target.rv_title_tab = finder.findRequiredViewAsType(source, R.id.rv_title_tab, "field 'rv_title_tab'", RecyclerView.class);
        target.rl_similar_solds = finder.findRequiredViewAsType(source, R.id.rl_similar_solds, "field 'rl_similar_solds'", RelativeLayout.class);
        target.tv_similar_solds = finder.findRequiredViewAsType(source, R.id.tv_similar_solds, "field 'tv_similar_solds'", TextView.class);
        target.cv_appraisal = finder.findRequiredViewAsType(source, R.id.cv_appraisal, "field 'cv_appraisal'", AppraisalCardView.class);
        target.auction_service_top_view = finder.findRequiredViewAsType(source, R.id.auction_service_top_view, "field 'auction_service_top_view'", ServiceRowView.class);
    }

    /**
     * Empty because no listeners were attached. The target keeps its view references after
     * unbinding.
     */
    @Override
    public void unbind() {

    }
}
