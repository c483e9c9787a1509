/*
 * Assigns the category text view found in the source to the hour-hot category holder. The lookup
 * is required, and unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class HourHotCategoryHolderBinder<T extends HourHotCategoryAdapter.CategoryViewHolder> implements Unbinder {
    public HourHotCategoryHolderBinder(final T target, Finder finder, Object object) {
        target.tvCategory = finder.findRequiredViewAsType(object, 2131301116, "field \'tvCategory\'", TextView.class);
    }

    public void unbind() {
    }
}
