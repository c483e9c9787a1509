/*
 * Looks up the holder's three views by id and type and routes taps on the mask view to the
 * holder's onClick through a debouncing listener. Required lookups throw when a view is missing,
 * so the layout must contain every id. unbind clears only the click listener and this view
 * reference; the image and text fields on the holder stay set.
 */
package com.torbenia.wwdz.ui.live.gift.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class PlayCoinHolderUnbinder<T extends PlayCoinAdapter.PlayCoinHolder> implements Unbinder {

    private View view2131300204;

    public PlayCoinHolderUnbinder(final T target, Finder finder, Object source) {
        target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvCoinNum = finder.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
        target.tvAmount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        // Kept as a field so unbind can remove the listener set here.
        this.view2131300204 = finder.findRequiredView(source, R.id.clayout_mask, "field '2131300204' and method 'click'");
        view2131300204.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        this.view2131300204.setOnClickListener(null);
        this.view2131300204 = null;
    }
}
