/*
 * Finds the tip TextView in the source and assigns it to the target's tvTip field. The lookup
 * fails if that view is absent or is not a TextView.
 */
package com.torbenia.wwdz.ui.order.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class OrderSearchFragmentUnbinder<T extends OrderSearchFragment> implements Unbinder {

    public OrderSearchFragmentUnbinder(T target, Finder finder, Object source) {

        target.tvTip = finder.findRequiredViewAsType(source, 2131299711, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
