package com.torbenia.wwdz.ui.auction.dialog;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds the @BindView fields and @OnClick methods of EarnestMoneyDialog (ids as in its annotations);
 * unbind clears the fields and the click listeners.
 */
public class EarnestMoneyDialog_ViewBinding<T extends EarnestMoneyDialog> implements Unbinder {
    private T target;

    public EarnestMoneyDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.rvEarnestMoney = finder.findRequiredViewAsType(source, R.id.rv_earnest_money, "field 'rvEarnestMoney'", RecyclerView.class);
        target.flShareLoad = finder.findRequiredViewAsType(source, R.id.fl_share_load, "field 'flShareLoad'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.rvEarnestMoney = null;
        target.flShareLoad = null;
        this.target = null;
    }
}
