package com.torbenia.wwdz.ui.goods.dialog;

import android.view.View;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds the @BindView fields and @OnClick methods of AuctionPrizeDialog (ids as in its annotations);
 * unbind clears the fields and the click listeners.
 */
public class AuctionPrizeDialog_ViewBinding<T extends AuctionPrizeDialog> implements Unbinder {
    private T target;
    private View view0;
    private View view1;

    public AuctionPrizeDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        view0 = finder.findRequiredView(source, R.id.tv_auction_close, "method 'click'");
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view1 = finder.findRequiredView(source, R.id.tv_auction_pay, "method 'click'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        this.target = null;
    }
}
