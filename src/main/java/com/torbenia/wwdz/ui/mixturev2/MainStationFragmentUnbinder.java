/*
 * Binds the main station fragment's refresh layout, auction list and empty view by id from the
 * given source into the target's fields. Each lookup is required, so a layout lacking any of them
 * fails with an exception in the constructor.
 */
package com.torbenia.wwdz.ui.mixturev2;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class MainStationFragmentUnbinder<T extends V2MixtureLayoutClassifyMainStationFragment> implements Unbinder {
    public MainStationFragmentUnbinder(T target, Finder finder, Object object) {
        target.refreshLayout = finder.findRequiredViewAsType(object, R.id.refresh_layout, "field 'refreshLayout'", WwdzRefreshLayout.class);
        target.rvAuction = finder.findRequiredViewAsType(object, R.id.rv_auction, "field 'rvAuction'", RecyclerView.class);
        target.emptyView = finder.findRequiredViewAsType(object, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {

    }
}
