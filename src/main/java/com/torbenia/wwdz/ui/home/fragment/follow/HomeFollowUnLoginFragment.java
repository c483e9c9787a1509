/*
 * Shows recommended feed items in a two-column staggered grid for a user who is not logged in.
 * initView reads the feed type from the arguments set by newInstance, builds the grid, adapter and
 * empty view, then starts the first refresh. onRefresh and onMoreShow both call loadRecommendList,
 * whose RecommendListObserver posts SuccessRunnable or FailureRunnable to the main thread. Those
 * runnables read adapter and emptyView, so initView must set both before any request is made.
 */
package com.torbenia.wwdz.ui.home.fragment.follow;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.HomeFollowChildAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.HomeFollowLayoutManager;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowConfigModel;
import com.torbenia.wwdz.ui.home.fragment.follow.view.OnIndexChangedListener;
import com.torbenia.wwdz.ui.home.fragment.follow.viewholder.RecommendGoodsHolder;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;

import java.util.HashMap;
import java.util.Map;

public class HomeFollowUnLoginFragment extends BaseListFragment {
    /**
     * Package-visible so SuccessRunnable can clear it, swap its prompt header and append pages.
     */
    HomeFollowChildAdapter adapter;
    private OnIndexChangedListener scrollListener;
    private int scrollOffset = 0;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private int feedType;

    public HomeFollowUnLoginFragment() {
        ViewUtil.getScreenWidth();
    }

    @Override
    public String getPageTitle() {
        return "未登录";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_follow_child_fragment;
    }


    /**
     * listPageIndex and listPageSize are inherited from BaseListFragment; refresh travels with the
     * observer and decides whether the results replace the list or are appended.
     */
    private void loadRecommendList(final boolean refresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", feedType);
        map.put("pageIndex", listPageIndex);
        map.put("pageSize", listPageSize);
        WwdzNet.getInstance().createService(HomeFollowNetService.class).getRecommendList(map)
                .subscribe(new RecommendListObserver(this, getContext(), refresh));
    }

    @Override
    public void onRefresh() {
        // super runs first, so the request reads the page index after the base class's refresh
        // handling.
        super.onRefresh();
        loadRecommendList(true);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Passing false makes SuccessRunnable append the page, or call stopMore when the page is
        // empty.
        loadRecommendList(false);
    }

    /**
     * Reload handler of the empty view: shows the loading state, then runs the same refresh as the
     * first load in initView.
     */
    private void reloadData4() {
        emptyView.showLoading();
        onRefresh();
    }


    public static HomeFollowUnLoginFragment newInstance(FollowConfigModel.ModuleDtoBean bean) {
        HomeFollowUnLoginFragment fragment = new HomeFollowUnLoginFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in initView; a null bean is stored as-is and leaves
        // feedType at 0.
        bundle.putSerializable("param_config_model_dto", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        if (getArguments() != null) {
            FollowConfigModel.ModuleDtoBean bean = (FollowConfigModel.ModuleDtoBean) getArguments().getSerializable("param_config_model_dto");
            if (bean != null)
                feedType = bean.getType();
        }
        recyclerView = getRootView().findViewById(R.id.easyRecyclerView);
        // Two spans laid out vertically; GAP_HANDLING_NONE keeps the layout manager from moving
        // items between spans to fill gaps.
        HomeFollowLayoutManager layoutManager = new HomeFollowLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        emptyView = getRootView().findViewById(R.id.emptyView);
        emptyView.setReloadClickListener(() -> reloadData4());

        adapter = new HomeFollowChildAdapter(this, this);
        adapter.addExtraMap("cur", new String[]{"关注"});
        // Registered as a lifecycle observer so the adapter receives this fragment's lifecycle
        // events.
        getLifecycle().addObserver(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollOffset sums every dy since the listener was added, giving the net vertical
                // scroll: scrolling down 30 then up 10 leaves 20.
                scrollOffset += dy;
                if (scrollListener != null) {
                    scrollListener.onIndexChanged(scrollOffset);
                }
            }
        });
        emptyView.showLoading();
        onRefresh();
    }

    private void releaseGoodsHolders() {
        // Only children attached to the layout manager are visited, so recycled holders are
        // skipped; any exception is printed and swallowed, so onDestroy still reaches super.
        try {
            if (recyclerView != null && adapter != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getRecyclerView().getLayoutManager();
                if (layoutManager != null) {
                    for (int i = 0; i < layoutManager.getChildCount(); i++) {
                        View childView = layoutManager.getChildAt(i);
                        if (childView != null) {
                            RecyclerView.ViewHolder holder = recyclerView.getRecyclerView().getChildViewHolder(childView);
                            if (holder instanceof RecommendGoodsHolder) {
                                ((RecommendGoodsHolder) holder).destroyAdapter();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        releaseGoodsHolders();
        super.onDestroy();
    }

    /**
     * 通知父Fragment结束刷新
     */
    final void notifyParentFragment() {
        // instanceof is also false for a null parent, so outside HomeFollowFragmentNew this does
        // nothing.
        if (getParentFragment() instanceof HomeFollowFragmentNew) {
            ((HomeFollowFragmentNew) getParentFragment()).notifyRefreshLayout();
        }
    }


}
