/*
 * Binds ten views of a GoodsFilterTopView, then gives five of them debounced click listeners. All
 * five call the target's single onViewClicked, passing the tapped view so the target can tell
 * which one was hit. The five clickable views are kept in fields only so unbind can detach their
 * listeners and drop the references.
 */
package com.torbenia.wwdz.ui.im.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class GoodsFilterTopView_ViewBinder2<T extends GoodsFilterTopView> implements Unbinder {
    /**
     * These five hold the clickable views; they are set in the constructor and nulled in unbind,
     * so unbind may run at most once.
     */
    private View filterLastView;
    private View filterNewView;
    private View filterPreView;
    private View filterPushView;
    private View priceFilterView;

    public GoodsFilterTopView_ViewBinder2(final T target, Finder finder, Object source) {
        target.ll_filter_auction = finder.findRequiredViewAsType(source, 2131299137, "field 'll_filter_auction'", LinearLayout.class);
        target.tv_filter_last = finder.findRequiredViewAsType(source, 2131301495, "field 'tv_filter_last'", TextView.class);
        target.tv_filter_new = finder.findRequiredViewAsType(source, 2131301496, "field 'tv_filter_new'", TextView.class);
        target.tv_filter_pre = finder.findRequiredViewAsType(source, 2131301497, "field 'tv_filter_pre'", TextView.class);
        target.ll_filter_goods = finder.findRequiredViewAsType(source, 2131299138, "field 'll_filter_goods'", LinearLayout.class);
        target.tv_filter_push = finder.findRequiredViewAsType(source, 2131301499, "field 'tv_filter_push'", TextView.class);
        target.ll_filter_price = finder.findRequiredViewAsType(source, 2131299139, "field 'll_filter_price'", LinearLayout.class);
        target.tv_filter_price = finder.findRequiredViewAsType(source, 2131301498, "field 'tv_filter_price'", TextView.class);
        target.img_price_up = finder.findRequiredViewAsType(source, 2131297648, "field 'img_price_up'", ImageView.class);
        target.img_price_down = finder.findRequiredViewAsType(source, 2131297647, "field 'img_price_down'", ImageView.class);
        // Only tv_filter_last, tv_filter_new, tv_filter_pre, tv_filter_push and ll_filter_price
        // get listeners. tv_filter_price, the two price images and the auction and goods layouts
        // are bound but get no click handling here.
        filterLastView = target.tv_filter_last;
        filterLastView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        filterNewView = target.tv_filter_new;
        filterNewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        filterPreView = target.tv_filter_pre;
        filterPreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        filterPushView = target.tv_filter_push;
        filterPushView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The listener goes on the price layout, not on tv_filter_price, so the view handed to
        // onViewClicked for this filter is the layout itself.
        priceFilterView = target.ll_filter_price;
        priceFilterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }


    /**
     * Clears each listener before nulling its field; a second call would dereference a null field
     * and throw.
     */
    @Override
    public void unbind() {
        filterLastView.setOnClickListener(null);
        filterLastView = null;
        filterNewView.setOnClickListener(null);
        filterNewView = null;
        filterPreView.setOnClickListener(null);
        filterPreView = null;
        filterPushView.setOnClickListener(null);
        filterPushView = null;
        priceFilterView.setOnClickListener(null);
        priceFilterView = null;
    }
}
