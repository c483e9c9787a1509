/*
 * Passes RecyclerView scroll callbacks to a preloader of community recommend items. The preloader
 * can then be attached as an ordinary scroll listener.
 */
package com.torbenia.wwdz.ui.community.preload;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel;
import com.torbenia.wwdz.util.glide.preload.RecyclerViewPreloader;

public final class CommunityAppraisePreload extends RecyclerView.OnScrollListener {
    private RecyclerViewPreloader<CommunityRecommendListModel.DataListBean> preloader;

    public CommunityAppraisePreload(RecyclerViewPreloader<CommunityRecommendListModel.DataListBean> preloader) {
        this.preloader = preloader;
    }

    /**
     * The base implementation runs first, then the preloader gets the same recyclerView, deltas
     * and scroll state unchanged.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        preloader.onScrolled(recyclerView, dx, dy);
    }


    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        preloader.onScrollStateChanged(recyclerView, newState);
    }
}
