/*
 * Binds the live goods list fragment's category RecyclerView, its hourly-list RecyclerView and its
 * empty view into the target when constructed; unbind does nothing.
 */
package com.torbenia.wwdz.ui.live.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;

public class NewLiveGoodsListFragmentBinding<T extends NewLiveGoodsListFragment> implements Unbinder {
    public NewLiveGoodsListFragmentBinding(T target, Finder finder, Object source) {
        target.rvCategory = finder.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.rvHourList = finder.findRequiredViewAsType(source, R.id.rv_hour_list, "field 'rvHourList'", RecyclerView.class);
        // This id is an integer literal rather than an R.id constant, so it does not follow
        // resource renames or regeneration.
        target.mWwdzEmptyView = finder.findRequiredViewAsType(source, 2131297182, "field 'mWwdzEmptyView'", WwdzEmptyView.class);
    }

    @Override
    public void unbind() {
    }
}
