/*
 * Looks up the rv_title_count RecyclerView in the given source and stores it in the target
 * fragment's rvTitleCount field. unbind releases nothing.
 */
package com.torbenia.wwdz.ui.order.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class BuyerOrderChildFragmentUnbinder<T extends BuyerOrderChildFragment> implements Unbinder {

    public BuyerOrderChildFragmentUnbinder(T target, Finder finder, Object source) {

        target.rvTitleCount = finder.findRequiredViewAsType(source, R.id.rv_title_count, "field 'rvTitleCount'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
