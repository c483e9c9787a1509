/*
 * Binds the stable holder's single field to the VIPSelectedStableView at
 * vip_selected_multi_stable_view during construction. It throws if that id is missing or holds
 * another class.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.stable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class StableViewHolderUnbinder<T extends VIPSelectedStableViewHolder> implements Unbinder {

    public StableViewHolderUnbinder(T target, Finder finder, Object source) {
        target.vipSelectedMultiStableView = finder.findRequiredViewAsType(source, R.id.vip_selected_multi_stable_view, "field 'vipSelectedMultiStableView'", VIPSelectedStableView.class);
    }

    @Override
    public void unbind() {

    }
}
