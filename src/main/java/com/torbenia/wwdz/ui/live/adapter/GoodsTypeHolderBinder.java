/*
 * Binds a goods-type holder's radio button and root layout from the source view, then sends clicks
 * on the radio button to the holder's onClick through a debouncing listener. The button is kept in
 * a field so that unbind can detach that listener later.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class GoodsTypeHolderBinder<T extends GoodsTypeAdapter.GoodsTypeHolder> implements Unbinder {
    private View radioButtonView;

    public GoodsTypeHolderBinder(final T target, Finder finder, Object object) {
        target.radioButton = finder.findRequiredViewAsType(object, 2131299836, "field \'radioButton\'", RadioButton.class);
        target.root = finder.findRequiredViewAsType(object, 2131300204, "field \'root\'", RelativeLayout.class);
        View radioButtonView = target.radioButton;
        this.radioButtonView = radioButtonView;
        radioButtonView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    public void unbind() {
        // Clearing the listener drops the anonymous listener's reference to the holder.
        this.radioButtonView.setOnClickListener(null);
        this.radioButtonView = null;
    }
}
