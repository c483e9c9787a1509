/*
 * Looks up the category text view and the item container in the source through the Finder and
 * assigns them to the holder's fields. Each lookup is required, so a missing view fails the
 * constructor.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class CategoryHolderBinder<T extends NewLiveGoodsListCategoryAdapter.CategoryViewHolder> implements Unbinder {
    public CategoryHolderBinder(final T target, Finder finder, Object object) {
        target.tvCategory = finder.findRequiredViewAsType(object, 2131301116, "field \'tvCategory\'", TextView.class);
        target.mItemContainer = finder.findRequiredViewAsType(object, 2131297704, "field \'mItemContainer\'", ConstraintLayout.class);
    }

    /**
     * Nothing to release, since no listener was attached to the holder's views.
     */
    public void unbind() {
    }
}
