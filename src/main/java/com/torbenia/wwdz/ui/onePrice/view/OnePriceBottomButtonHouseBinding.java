/*
 * Wires the one-price bottom bar. The constructor first looks up thirteen required child views
 * into an OnePriceBottomButtonHouse. It then attaches a debouncing click listener to five of them,
 * and each listener forwards the clicked view to the target's onClick. The binding keeps its own
 * reference to each clickable view so that unbind can detach those listeners later. Each listener
 * captures target, so clearing the listeners in unbind drops the views' path back to the house.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.UserAvatarRoundView;

public class OnePriceBottomButtonHouseBinding<T extends OnePriceBottomButtonHouse> implements Unbinder {
    /**
     * These private copies of the five clickable views are kept apart from the target's fields.
     * This way unbind can still reach them and null them on its own.
     */
    private View buyItemMsgView;
    private View shopAvatarView;
    private View shareGoodsView;
    private View buyItemHomeView;
    private View batchSendView;

    public OnePriceBottomButtonHouseBinding(final T target, Finder finder, Object source) {
        target.tv_shop_level = finder.findRequiredViewAsType(source, R.id.tv_shop_level, "field 'tv_shop_level'", TextView.class);
        target.tv_buy_item_home = finder.findRequiredViewAsType(source, R.id.tv_buy_item_home, "field 'tv_buy_item_home'", TextView.class);
        target.tv_buy_item_msg = finder.findRequiredViewAsType(source, R.id.tv_buy_item_msg, "field 'tv_buy_item_msg'", TextView.class);
        target.ll_shop_avatar = finder.findRequiredViewAsType(source, R.id.ll_shop_avatar, "field 'll_shop_avatar'", LinearLayout.class);
        target.iv_shop_avatar = finder.findRequiredViewAsType(source, R.id.iv_shop_avatar, "field 'iv_shop_avatar'", UserAvatarRoundView.class);
        target.auction_bottom_button = finder.findRequiredViewAsType(source, R.id.auction_bottom_button, "field 'auction_bottom_button'", OnePriceBottomButtonView.class);
        target.ll_normal = finder.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
        target.tv_in_shop = finder.findRequiredViewAsType(source, R.id.tv_in_shop, "field 'tv_in_shop'", TextView.class);
        target.ll_seller = finder.findRequiredViewAsType(source, R.id.ll_seller, "field 'll_seller'", LinearLayout.class);
        target.tv_batch_send = finder.findRequiredViewAsType(source, R.id.tv_batch_send, "field 'tv_batch_send'", TextView.class);
        target.tv_share_goods = finder.findRequiredViewAsType(source, R.id.tv_share_goods, "field 'tv_share_goods'", TextView.class);
        // space_view is bound as a plain View, so any View subclass under that id satisfies the
        // lookup.
        target.space_view = finder.findRequiredViewAsType(source, R.id.space_view, "field 'space_view'", View.class);
        target.cv_shop_level = finder.findRequiredViewAsType(source, R.id.cv_shop_level, "field 'cv_shop_level'", CardView.class);
        // Listener setup has to follow all the lookups, because each clickable view is taken from
        // a target field filled above. One handler receives all five clicks, so it can tell them
        // apart only through its View argument.
        buyItemMsgView = target.tv_buy_item_msg;
        // DebouncingOnClickListener ignores a click that arrives before an earlier one has
        // finished dispatching. A fast double tap on this view therefore reaches onClick once.
        buyItemMsgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        shopAvatarView = target.ll_shop_avatar;
        shopAvatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        shareGoodsView = target.tv_share_goods;
        shareGoodsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        buyItemHomeView = target.tv_buy_item_home;
        buyItemHomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        batchSendView = target.tv_batch_send;
        batchSendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Call this at most once. The first call nulls these fields, so a second call would
        // dereference null and throw a NullPointerException.
        buyItemMsgView.setOnClickListener(null);
        buyItemMsgView = null;
        shopAvatarView.setOnClickListener(null);
        shopAvatarView = null;
        shareGoodsView.setOnClickListener(null);
        shareGoodsView = null;
        buyItemHomeView.setOnClickListener(null);
        buyItemHomeView = null;
        batchSendView.setOnClickListener(null);
        batchSendView = null;
    }
}
