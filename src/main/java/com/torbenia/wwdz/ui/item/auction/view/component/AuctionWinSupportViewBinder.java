/*
 * Wires eleven views of an AuctionWinSupportView into its fields through ButterKnife's Finder,
 * among them a ServiceRowView, a MultiLineLabelView and a SingleBannerView. Although the class is
 * named a binder, it implements Unbinder: the constructor does the binding and unbind is empty.
 * Several ids end in click, but this class only assigns fields and attaches no listeners.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.item.auction.view.ServiceRowView;
import com.torbenia.wwdz.view.banner.SingleBannerView;

public class AuctionWinSupportViewBinder<T extends AuctionWinSupportView> implements Unbinder {
    /**
     * source is searched for each id in turn. Any missing id or mismatched type throws and leaves
     * the remaining fields unset.
     */
    public AuctionWinSupportViewBinder(T target, Finder finder, Object source) {
        // ServiceRowView comes from the parent view package, while the label and banner views come
        // from the other packages named in the imports.
        target.auction_service_top_view = finder.findRequiredViewAsType(source, R.id.auction_service_top_view, "field 'auction_service_top_view'", ServiceRowView.class);
        target.tv_auction_time = finder.findRequiredViewAsType(source, R.id.tv_auction_time, "field 'tv_auction_time'", TextView.class);
        target.ll_vouchers_click = finder.findRequiredViewAsType(source, R.id.ll_vouchers_click, "field 'll_vouchers_click'", LinearLayout.class);
        target.multi_line_label_view_card = finder.findRequiredViewAsType(source, R.id.multi_line_label_view_card, "field 'multi_line_label_view_card'", MultiLineLabelView.class);
        target.tv_report_click = finder.findRequiredViewAsType(source, R.id.tv_report_click, "field 'tv_report_click'", TextView.class);
        target.tv_see_click = finder.findRequiredViewAsType(source, R.id.tv_see_click, "field 'tv_see_click'", TextView.class);
        target.tv_hot_click = finder.findRequiredViewAsType(source, R.id.tv_hot_click, "field 'tv_hot_click'", TextView.class);
        target.iv_see_click = finder.findRequiredViewAsType(source, R.id.iv_see_click, "field 'iv_see_click'", ImageView.class);
        target.iv_hot_click = finder.findRequiredViewAsType(source, R.id.iv_hot_click, "field 'iv_hot_click'", ImageView.class);
        target.ll_see_click = finder.findRequiredViewAsType(source, R.id.ll_see_click, "field 'll_see_click'", LinearLayout.class);
        target.sbv_seller_promise = finder.findRequiredViewAsType(source, R.id.sbv_seller_promise, "field 'sbv_seller_promise'", SingleBannerView.class);
    }

    @Override
    public void unbind() {
    }
}
