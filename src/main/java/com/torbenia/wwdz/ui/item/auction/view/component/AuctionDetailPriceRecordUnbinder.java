/*
 * Assigns the seven views of an AuctionDetailPriceRecord from source using ButterKnife's Finder,
 * with field names matching the ids one to one. Each id must exist with the given type or
 * construction throws, and unbind does nothing.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * 竞拍记录
 */
public class AuctionDetailPriceRecordUnbinder<T extends AuctionDetailPriceRecord> implements Unbinder {
    public AuctionDetailPriceRecordUnbinder(T target, Finder finder, Object source) {
        // FakeBoldTextView here and AuctionTipsInfoVIP below come from this package, as neither is
        // imported.
        target.tv_record_title = finder.findRequiredViewAsType(source, R.id.tv_record_title, "field 'tv_record_title'", FakeBoldTextView.class);
        target.ll_refresh_record = finder.findRequiredViewAsType(source, R.id.ll_refresh_record, "field 'll_refresh_record'", LinearLayout.class);
        target.iv_refresh_icon = finder.findRequiredViewAsType(source, R.id.iv_refresh_icon, "field 'iv_refresh_icon'", ImageView.class);
        target.rv_record_list = finder.findRequiredViewAsType(source, R.id.rv_record_list, "field 'rv_record_list'", RecyclerView.class);
        target.tv_look_more = finder.findRequiredViewAsType(source, R.id.tv_look_more, "field 'tv_look_more'", TextView.class);
        target.auction_tips_info_view = finder.findRequiredViewAsType(source, R.id.auction_tips_info_view, "field 'auction_tips_info_view'", AuctionTipsInfoVIP.class);
        target.ll_bid_record = finder.findRequiredViewAsType(source, R.id.ll_bid_record, "field 'll_bid_record'", LinearLayout.class);
    }

    /**
     * Only fields are assigned, so there is no listener to clear here.
     */
    @Override
    public void unbind() {
    }
}
