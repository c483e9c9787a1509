/*
 * Binds the follow list fragment's single RecyclerView into mRecyclerView when constructed; the
 * lookup throws if the recyclerview id is missing, and unbind does nothing.
 */
package com.torbenia.wwdz.ui.live.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveFollowV2FragmentBinding<T extends LiveFollowV2Fragment> implements Unbinder {
    public LiveFollowV2FragmentBinding(T target, Finder finder, Object source) {
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
