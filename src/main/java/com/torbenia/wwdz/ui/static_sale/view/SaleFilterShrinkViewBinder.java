/*
 * Finds the two filter image views of a SaleFilterShrinkView in the source, stores them on the
 * target, and sends clicks on either one to the target's onViewClicked. The binder keeps its own
 * references to both views so that unbind can detach the listeners it attached.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class SaleFilterShrinkViewBinder<T extends SaleFilterShrinkView> implements Unbinder {

    /**
     * Holds the same view as target.iv_filter_view, so unbind can clear its listener.
     */
    private View filterView;
    private View filterShrinkView;

    public SaleFilterShrinkViewBinder(T target, Finder finder, Object source) {
        // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, so
        // the layout must contain both ids.
        target.iv_filter_view = finder.findRequiredViewAsType(source, R.id.iv_filter_view, "field 'iv_filter_view'", ImageView.class);
        target.iv_filter_view_shrink = finder.findRequiredViewAsType(source, R.id.iv_filter_view_shrink, "field 'iv_filter_view_shrink'", ImageView.class);
        filterView = target.iv_filter_view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its pending
        // re-enable, so a burst of taps reaches onViewClicked once.
        filterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        filterShrinkView = target.iv_filter_view_shrink;
        filterShrinkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        filterView.setOnClickListener(null);
        filterView = null;
        filterShrinkView.setOnClickListener(null);
        filterShrinkView = null;
    }
}
