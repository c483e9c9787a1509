/*
 * Butter Knife unbinder for BargainMoneyReturnActivity. It binds the return price, card and return
 * views, and routes clicks on the return view to target.click through a debouncing listener. The
 * return view is also kept in returnView so that unbind can detach that listener.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.TrackView.TrackTextView;

public class BargainMoneyReturnUnbinder<T extends BargainMoneyReturnActivity> implements Unbinder {

    /**
     * Held only for unbind; the target's own field stays set after unbinding.
     */
    private View returnView;

    public BargainMoneyReturnUnbinder(final T target, Finder finder, Object source) {

        target.tvReturnPrice = finder.findRequiredViewAsType(source, R.id.tv_return_price, "field 'tvReturnPrice'", TextView.class);
        target.tvCard = finder.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);

        View view;
        view = finder.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TrackTextView.class);
        target.tvReturn = (TrackTextView) view;
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {

        // unbind nulls returnView, so it must run once only; a second call would throw.
        returnView.setOnClickListener(null);
        returnView = null;
    }
}
