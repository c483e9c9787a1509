/*
 * Looks up the twelve views an AuctionDetailService needs and stores them in its fields, using
 * ButterKnife's Finder against source. Most ids come from this package's R, but three come from
 * the modelcommon R class, so the layout must also carry views with those ids. unbind does
 * nothing.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;

/**
 * 拍品详情 -- 服务保障模块
 */
public class AuctionDetailServiceUnbinder<T extends AuctionDetailService> implements Unbinder {

    /**
     * Lookups run in order and stop at the first id that is absent or of the wrong class, throwing
     * an exception that quotes the field name.
     */
    public AuctionDetailServiceUnbinder(T target, Finder finder, Object source) {
        target.item_container = finder.findRequiredViewAsType(source, R.id.item_container, "field 'item_container'", RelativeLayout.class);
        target.multi_line_label_view = finder.findRequiredViewAsType(source, R.id.multi_line_label_view, "field 'multi_line_label_view'", MultiLineLabelView.class);
        // view_divider, and iv_icon and tv_content below, take their ids from the modelcommon R
        // class rather than this package's R.
        target.view_divider = finder.findRequiredViewAsType(source, com.example.modelcommon.R.id.view_divider, "field 'view_divider'", View.class);
        target.item_container_voucher = finder.findRequiredViewAsType(source, R.id.item_container_voucher, "field 'item_container_voucher'", RelativeLayout.class);
        target.multi_line_label_view_voucher = finder.findRequiredViewAsType(source, R.id.multi_line_label_view_voucher, "field 'multi_line_label_view_voucher'", MultiLineLabelView.class);
        target.rl_service_guarantee = finder.findRequiredViewAsType(source, R.id.rl_service_guarantee, "field 'rl_service_guarantee'", RelativeLayout.class);
        target.iv_icon = finder.findRequiredViewAsType(source, com.example.modelcommon.R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_content = finder.findRequiredViewAsType(source, com.example.modelcommon.R.id.tv_content, "field 'tv_content'", TextView.class);
        target.multi_label_view = finder.findRequiredViewAsType(source, R.id.multi_label_view, "field 'multi_label_view'", MultiLineLabelView.class);
        target.rl_view_freight = finder.findRequiredViewAsType(source, R.id.rl_view_freight, "field 'rl_view_freight'", RelativeLayout.class);
        target.tv_ship_display_name = finder.findRequiredViewAsType(source, R.id.tv_ship_display_name, "field 'tv_ship_display_name'", TextView.class);
        target.tv_ship_cost = finder.findRequiredViewAsType(source, R.id.tv_ship_cost, "field 'tv_ship_cost'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
