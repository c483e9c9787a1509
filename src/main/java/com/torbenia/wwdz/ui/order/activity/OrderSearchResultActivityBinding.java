/*
 * Looks up one text view from the source and stores it on the activity's tvRightTitle field;
 * unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class OrderSearchResultActivityBinding<T extends OrderSearchResultActivity> implements Unbinder {

    public OrderSearchResultActivityBinding(T t, Finder finder, Object source) {
        t.tvRightTitle = finder.findRequiredViewAsType(source, 2131302493, "field 'tvRightTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
