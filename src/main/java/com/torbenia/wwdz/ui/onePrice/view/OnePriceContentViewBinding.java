/*
 * Binds the one-price content section into an OnePriceContentView. Fifteen required views are
 * looked up into target fields, and five views get debouncing listeners that all forward to the
 * target's click method. Four of the clickable views are target fields bound above: the service
 * guarantee row, the voucher and service containers, and the parameter row. The fifth is found by
 * a raw numeric id and kept only in this binding. Each clickable view is also stored privately so
 * unbind can remove its listener.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;

public class OnePriceContentViewBinding<T extends OnePriceContentView> implements Unbinder {
    /**
     * The binding owns these five references. The target never receives clickTargetView, which is
     * why unbind must reach it through these fields.
     */
    private View clickTargetView;
    private View guaranteeView;
    private View voucherContainerView;
    private View parameterClickView;
    private View serviceContainerView;
    public OnePriceContentViewBinding(final T target, Finder finder, Object source) {
        // Both RelativeLayout containers bound here, for service and voucher, are made clickable
        // at the end of the constructor.
        target.item_container_service = finder.findRequiredViewAsType(source, R.id.item_container_service, "field 'item_container_service'", RelativeLayout.class);
        target.multi_line_label_view_service = finder.findRequiredViewAsType(source, R.id.multi_line_label_view_service, "field 'multi_line_label_view_service'", MultiLineLabelView.class);
        target.tv_sku_name = finder.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'tv_sku_name'", TextView.class);
        target.tv_parameter_name = finder.findRequiredViewAsType(source, R.id.tv_parameter_name, "field 'tv_parameter_name'", TextView.class);
        target.multi_label_view = finder.findRequiredViewAsType(source, R.id.multi_label_view, "field 'multi_label_view'", MultiLineLabelView.class);
        target.multi_line_label_view_voucher = finder.findRequiredViewAsType(source, R.id.multi_line_label_view_voucher, "field 'multi_line_label_view_voucher'", MultiLineLabelView.class);
        target.item_container_voucher = finder.findRequiredViewAsType(source, R.id.item_container_voucher, "field 'item_container_voucher'", RelativeLayout.class);
        target.ll_parameter_click = finder.findRequiredViewAsType(source, R.id.ll_parameter_click, "field 'll_parameter_click'", LinearLayout.class);
        target.rl_service_guarantee = finder.findRequiredViewAsType(source, R.id.rl_service_guarantee, "field 'rl_service_guarantee'", RelativeLayout.class);
        target.ll_view_margin = finder.findRequiredViewAsType(source, R.id.ll_view_margin, "field 'll_view_margin'", LinearLayout.class);
        target.iv_icon_margin = finder.findRequiredViewAsType(source, R.id.iv_icon_margin, "field 'iv_icon_margin'", ImageView.class);
        target.tv_content_margin = finder.findRequiredViewAsType(source, R.id.tv_content_margin, "field 'tv_content_margin'", TextView.class);
        // The three dividers are typed as plain View, so any View subclass under those ids
        // satisfies the lookup.
        target.view_divider_1 = finder.findRequiredViewAsType(source, R.id.view_divider_1, "field 'view_divider_1'", View.class);
        target.view_divider_2 = finder.findRequiredViewAsType(source, R.id.view_divider_2, "field 'view_divider_2'", View.class);
        target.view_divider_3 = finder.findRequiredViewAsType(source, R.id.view_divider_3, "field 'view_divider_3'", View.class);
        // The numeric id is passed as it is, and the lookup throws if the source has no view with
        // it. This view is not assigned to any target field.
        clickTargetView = finder.findRequiredView(source, 2131299392, "field '2131299392' and method 'click'");
        // Every listener calls the same target.click, so the handler has to tell the five sources
        // apart by its View argument. Debouncing also drops a repeat tap that arrives before the
        // previous click has finished dispatching.
        clickTargetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        guaranteeView = target.rl_service_guarantee;
        guaranteeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        voucherContainerView = target.item_container_voucher;
        voucherContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        parameterClickView = target.ll_parameter_click;
        parameterClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        serviceContainerView = target.item_container_service;
        serviceContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears the listeners in binding order. A second call throws because these fields are
        // already null.
        clickTargetView.setOnClickListener(null);
        clickTargetView = null;
        guaranteeView.setOnClickListener(null);
        guaranteeView = null;
        voucherContainerView.setOnClickListener(null);
        voucherContainerView = null;
        parameterClickView.setOnClickListener(null);
        parameterClickView = null;
        serviceContainerView.setOnClickListener(null);
        serviceContainerView = null;
    }
}
