/*
 * Binds the goods fragment's empty view, grid list and refresh layout from a layout root into its
 * fields, each through a required lookup, so a missing or differently typed view throws.
 */
package com.torbenia.wwdz.ui.nirvana;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.HomeGridRecyclerView;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class NirvanaGoodsFragmentBinding<T extends NirvanaGoodsFragment> implements Unbinder {
    public NirvanaGoodsFragmentBinding(T target, Finder finder, Object object) {
        target.emptyView = finder.findRequiredViewAsType(object, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        // The field recyclerView is read from the id recycle_view, so renaming either side breaks
        // this lookup.
        target.recyclerView = finder.findRequiredViewAsType(object, R.id.recycle_view, "field 'recyclerView'", HomeGridRecyclerView.class);
        target.refreshLayout = finder.findRequiredViewAsType(object, R.id.refresh_layout, "field 'refreshLayout'", WwdzRefreshLayout.class);
    }

    @Override
    public void unbind() {}
}
