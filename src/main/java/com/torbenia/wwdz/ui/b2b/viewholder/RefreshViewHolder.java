/*
 * Looks up the refresh layout, its list and an empty view from a root view once and exposes them
 * as public fields; any id missing from the root leaves its field null.
 */
package com.torbenia.wwdz.ui.b2b.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class RefreshViewHolder {

    public WwdzRefreshLayout refreshLayout;
    public EmptyView emptyView;
    public RecyclerView recyclerView;

    public RefreshViewHolder(View rootView) {
        refreshLayout = rootView.findViewById(R.id.v_refresh);
        emptyView = rootView.findViewById(R.id.empty_view);
        recyclerView = rootView.findViewById(R.id.v_refresh_list);
    }
}
