package com.torbenia.wwdz.ui.auction.dialog;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds the @BindView fields and @OnClick methods of AuctionDateDialog (ids as in its annotations);
 * unbind clears the fields and the click listeners.
 */
public class AuctionDateDialog_ViewBinding<T extends AuctionDateDialog> implements Unbinder {
    private T target;

    public AuctionDateDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.flShareLoad = finder.findRequiredViewAsType(source, R.id.fl_share_load, "field 'flShareLoad'", FrameLayout.class);
        target.rvTimes = finder.findRequiredViewAsType(source, R.id.rv_times, "field 'rvTimes'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.flShareLoad = null;
        target.rvTimes = null;
        this.target = null;
    }
}
