/*
 * Binds the consignment list fragment's recycler view, refresh layout and load view into the
 * target's fields when the binding is constructed; unbind does nothing, so the fields keep their
 * views afterwards.
 */
package com.torbenia.wwdz.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.LoadView;

public class ConsignmentListFragmentBinding<T extends ConsignmentListFragment> implements Unbinder {
    /**
     * Each lookup resolves the id against source through finder and throws an exception naming the
     * field if the view is absent or of the wrong type.
     */
    public ConsignmentListFragmentBinding(T target, Finder finder, Object source) {
        target.easyRecyclerView = finder.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
    }

    @Override
    public void unbind() {
    }
}
