/*
 * Binds the title and check-activity text views of an OrderCashBackTip: each is found by id in
 * source through the Finder and assigned to target, and a missing view fails construction.
 */
package com.torbenia.wwdz.ui.home.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class OrderCashBackTipBinding<T extends OrderCashBackTip> implements Unbinder {
    public OrderCashBackTipBinding(T target, Finder finder, Object source) {
        target.tvTitle = finder.findRequiredViewAsType(source, 2131302140, "field 'tvTitle'", TextView.class);
        target.tvCheckActivity = finder.findRequiredViewAsType(source, 2131301137, "field 'tvCheckActivity'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
