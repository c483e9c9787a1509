/*
 * Assigns the filter header and back-to-top ImageView of a SaleGoodsListFragment by id and fails
 * if either view is missing or of another type; unbind does nothing, so the fields keep their
 * views.
 */
package com.torbenia.wwdz.ui.static_sale.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.filterview.FilterHeaderLayout;

public class SaleGoodsListFragmentUnbinder<T extends SaleGoodsListFragment> implements Unbinder {
    public SaleGoodsListFragmentUnbinder(T target, Finder finder, Object source) {
        target.v_filter_header_layout = finder.findRequiredViewAsType(source, 2131303141, "field 'v_filter_header_layout'", FilterHeaderLayout.class);
        target.ivTop = finder.findRequiredViewAsType(source, 2131298693, "field 'ivTop'", ImageView.class);
    }
    @Override
    public void unbind() {

    }
}
