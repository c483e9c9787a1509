package com.torbenia.wwdz.ui.b2b.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.b2b.base.BaseListData;
import com.torbenia.wwdz.ui.b2b.home.adapter.ForumAdapter;
import com.torbenia.wwdz.ui.b2b.home.contact.ForumFollowContact$Present;
import com.torbenia.wwdz.ui.b2b.home.contact.ForumFollowView;
import com.torbenia.wwdz.ui.b2b.home.view.OnRecyclerViewScrollListener;
import com.torbenia.wwdz.ui.b2b.util.ForumVideoPlayUtil;
import com.torbenia.wwdz.ui.b2b.viewholder.FollowViewHolder;
import com.torbenia.wwdz.ui.nirvana.listener.LiftListener;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.EmptyView;

/**
 * The follow page of the community tab: posts of the followed users, paged by the "next" cursor
 * of the last result (ForumFollowContact$Present).
 * <p>
 * Logged out, only the login prompt (unLoginView) shows. When the first page is empty, the
 * recommendation card (recommendView) offers users to follow; a batch follow there reloads the
 * feed. Login (5001) and logout (5005) switch between the two states; 8079 reloads from the top,
 * as on the recommend page.
 */
public class ForumFollowFragment extends BaseFragment implements ForumFollowView, OnRefreshListener, OnLoadMoreListener {
    private ForumAdapter adapter;
    private FollowViewHolder binding;
    private LiftListener liftListener;
    private String nextCursor;
    private int pageIndex = 1;
    private boolean loadingMore;
    private ForumFollowContact$Present presenter;
    private final ForumVideoPlayUtil videoPlayUtil = ForumVideoPlayUtil.create(getLifecycle());

    public static ForumFollowFragment newInstance() {
        return new ForumFollowFragment();
    }

    public void setLiftListener(LiftListener listener) {
        this.liftListener = listener;
    }

    /**
     * Page 1 always starts from an empty cursor.
     */
    private void requestPage() {
        if (pageIndex == 1) {
            nextCursor = "";
        }
        presenter.loadFollowPage(getContext(), nextCursor);
    }

    private void loadNextPage() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        pageIndex++;
        requestPage();
    }

    private void refreshFromStart() {
        if (!AccountUtil.isLogin()) {
            return;
        }
        pageIndex = 1;
        binding.recyclerView.scrollToPosition(0);
        requestPage();
    }

    /**
     * Shows the login prompt when logged out; otherwise the feed, loaded again from page 1.
     */
    private void updateLoginState() {
        boolean login = AccountUtil.isLogin();
        if (binding.unLoginView != null) {
            binding.unLoginView.setVisibility(login ? View.GONE : View.VISIBLE);
        }
        binding.refreshLayout.setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            adapter.cleanData();
            if (binding.recommendView != null) {
                binding.recommendView.setVisibility(View.GONE);
            }
            if (binding.emptyView != null) {
                binding.emptyView.showContent();
            }
            return;
        }
        showLoading();
        pageIndex = 1;
        requestPage();
    }

    /**
     * An empty first page shows the recommendation card, which hides itself again when it has no
     * users to offer.
     */
    private void showRecommend() {
        if (binding.recommendView != null) {
            binding.recommendView.setVisibility(View.VISIBLE);
            binding.recommendView.loadRecommendData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_follow;
    }

    @Override
    protected void initView(Bundle bundle) {
        binding = new FollowViewHolder(getRootView());
        presenter = new ForumFollowContact$Present();
        presenter.setView(this);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        adapter = new ForumAdapter(this);
        adapter.setVideoAutoPlay(true);
        adapter.setVideoPlayUtil(videoPlayUtil);
        adapter.setOnPreload(() -> loadNextPage());
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        videoPlayUtil.attachToRecyclerView(binding.recyclerView);
        binding.recyclerView.addOnScrollListener(new OnRecyclerViewScrollListener(getContext()) {
            @Override
            public void onScrollThresholdCrossed(boolean lifted) {
                super.onScrollThresholdCrossed(lifted);
                if (liftListener != null) {
                    liftListener.onLift(lifted);
                }
            }
        });
        if (binding.recommendView != null) {
            binding.recommendView.setOnAuctionForYouInterface(() -> refreshFromStart());
        }
        if (binding.emptyView != null) {
            binding.emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
                @Override
                public void reloadListener() {
                    binding.emptyView.showLoading();
                    pageIndex = 1;
                    requestPage();
                }
            });
        }
        updateLoginState();
    }

    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        if (binding != null && binding.recyclerView != null) {
            videoPlayUtil.stopVideoPlay(true);
        }
    }

    @Override
    public void updateActiveState(boolean active) {
        super.updateActiveState(active);
        videoPlayUtil.setEnabled(isPageActive);
    }

    /**
     * Same paging as the recommend page: page 1 replaces the rows when its answer arrives, later
     * pages append; isEnd or an empty page ends load-more.
     */
    @Override
    public void showData(boolean success, Object result) {
        loadingMore = false;
        if (pageIndex == 1) {
            adapter.cleanData();
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.resetNoMoreData();
        } else {
            binding.refreshLayout.finishLoadMore();
        }
        if (!success) {
            return;
        }
        BaseListData baseListData = (BaseListData) result;
        if (baseListData != null && !ValueUtils.isEmptyCollection(baseListData.getDataList())) {
            nextCursor = baseListData.getNext();
            if (pageIndex == 1 && binding.recommendView != null) {
                binding.recommendView.setVisibility(View.GONE);
            }
            adapter.addData(baseListData.getDataList());
            if (baseListData.isEnd()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else if (pageIndex == 1) {
            showRecommend();
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public String getPageTitle() {
        return "关注页";
    }

    @Override
    public void showContent() {
        if (binding.emptyView != null) {
            binding.emptyView.showContent();
        }
    }

    /**
     * Page 1 shows the error view; later pages only a toast, keeping the loaded rows.
     */
    @Override
    public void showError(String message) {
        loadingMore = false;
        if (pageIndex == 1) {
            binding.refreshLayout.finishRefresh();
            if (binding.emptyView != null) {
                binding.emptyView.showError(message);
            }
            return;
        }
        ToastUtil.showToastMessage(message);
        binding.refreshLayout.finishLoadMore();
    }

    public void showLoading() {
        if (binding.emptyView != null) {
            binding.emptyView.showLoading();
        }
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        loadNextPage();
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        pageIndex = 1;
        requestPage();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        if (binding == null) {
            return;
        }
        int code = eventMessage.getCode();
        if (code == 5001 || code == 5005) {
            updateLoginState();
        } else if (code == 8079) {
            refreshFromStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.refreshLayout.setOnRefreshListener(null);
            binding.refreshLayout.setOnLoadMoreListener(null);
        }
    }
}
