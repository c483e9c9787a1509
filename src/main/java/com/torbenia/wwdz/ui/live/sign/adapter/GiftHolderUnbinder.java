/*
 * Looks up the gift row's views in the source and stores them in the holder. Taps on the
 * gift-state label and the goods image go to the holder's onClick through debouncing listeners.
 * The constructor does every lookup and sets up both listeners. The two tapped views are also kept
 * in this object's fields, so unbind can later detach the listeners it installed. It leaves the
 * holder's view fields untouched.
 */
package com.torbenia.wwdz.ui.live.sign.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class GiftHolderUnbinder<T extends SignInGiftAdapter.GiftHolder> implements Unbinder {
    /**
     * Kept only so unbind can clear the listener set on this view; it is nulled by unbind.
     */
    private View giftStateView;
    private View goodsView;

    public GiftHolderUnbinder(T target, Finder finder, Object source) {
        target.tvTimeLable = finder.findRequiredViewAsType(source, 2131302866, "field 'tvTimeLable'", TextView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPriceDes = finder.findRequiredViewAsType(source, 2131302261, "field 'tvPriceDes'", TextView.class);
        target.tvPrice = finder.findRequiredViewAsType(source, 2131302259, "field 'tvPrice'", TextView.class);
        target.ivGoods = finder.findRequiredViewAsType(source, 2131297800, "field 'ivGoods'", ImageView.class);
        target.ivFakeGoods = finder.findRequiredViewAsType(source, 2131298058, "field 'ivFakeGoods'", ImageView.class);
        target.tvGiftState = finder.findRequiredViewAsType(source, 2131301546, "field 'tvGiftState'", TextView.class);
        target.tvStockTips = finder.findRequiredViewAsType(source, 2131302770, "field 'tvStockTips'", TextView.class);
        target.tvStock = finder.findRequiredViewAsType(source, 2131302765, "field 'tvStock'", TextView.class);
        // The saved reference lets unbind reach this same view even if target.tvGiftState is later
        // reassigned.
        View view = target.tvGiftState;
        this.giftStateView = view;
        // DebouncingOnClickListener drops further taps until the main thread re-enables it after
        // the current one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = target.ivGoods;
        this.goodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears both listeners and drops the saved views. A second call would find the fields
        // already null.
        this.giftStateView.setOnClickListener(null);
        this.giftStateView = null;
        this.goodsView.setOnClickListener(null);
        this.goodsView = null;
    }
}
