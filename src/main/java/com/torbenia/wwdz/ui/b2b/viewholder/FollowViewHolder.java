/*
 * Looks up the views of the follow screen once from a root view and keeps them in public fields:
 * the refresh layout and its list, an empty view, and views for the logged-out and recommendation
 * states.
 */
package com.torbenia.wwdz.ui.b2b.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.b2b.home.view.ForumFollowRecommendView;
import com.torbenia.wwdz.ui.b2b.home.view.ForumFollowUnLoginView;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class FollowViewHolder {

    public WwdzRefreshLayout refreshLayout;
    public EmptyView emptyView;
    public RecyclerView recyclerView;
    public ForumFollowUnLoginView unLoginView;
    public ForumFollowRecommendView recommendView;

    /**
     * Any id missing from rootView leaves its field null.
     */
    public FollowViewHolder(View rootView) {
        refreshLayout = rootView.findViewById(R.id.v_refresh);
        emptyView = rootView.findViewById(R.id.empty_view);
        recyclerView = rootView.findViewById(R.id.v_refresh_list);
        unLoginView = rootView.findViewById(R.id.unLoginView);
        recommendView = rootView.findViewById(R.id.recommendView);
    }
}
