/*
 * Shows a paged list in an EasyRecyclerView that is wrapped by a StatusPageView. The fragment does
 * not fetch data itself. loadData asks the hosting activity for a page when that activity is a
 * BuyerEarnestView, and the public handleListResponse puts a returned page into the adapter and
 * status view. The first load is lazy and runs once per view lifetime, only when the view has been
 * created and the fragment is marked visible. onRefresh restarts from page 1 and onMoreShow moves
 * on to the next page.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mobile.auth.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.player.activity.earnest.BuyerEarnestView;
import com.torbenia.wwdz.ui.player.adapter.AuctionEarnestMoneyAdapter;
import com.torbenia.wwdz.ui.player.model.IncomeListItemAdapterBo;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.LineDividerItemDecoration;
import com.torbenia.wwdz.view.StatusPageView;

/**
 * 功能描述:上拍押金
 */

public class AuctionEarnestMoneyFragment extends BaseFragment implements RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_list)
    EasyRecyclerView mEasyRecyclerView;
    @BindView(R.id.status_page_view)
    StatusPageView mStatusPageView;
    //当前页面
    public int pageIndex = 1;
    /**
     * Fixed number of rows requested with each page, sent alongside the 1-based pageIndex.
     */
    public int pageSize = 20;
    /**
     * Set after the first lazy load so tryLazyLoad3 loads only once. It is cleared with
     * viewCreated in onDestroyView, so a recreated view loads again.
     */
    protected boolean hasLoaded = false;
    /**
     * True from initView until onDestroyView. It keeps the lazy load from running before the list
     * and adapter have been set up.
     */
    private boolean viewCreated = false;
    private AuctionEarnestMoneyAdapter adapter;
    /**
     * One-shot request set through setRefreshOnVisible. The next time the fragment is marked
     * visible, it triggers onRefresh and is cleared.
     */
    private boolean refreshOnVisible = false;

    /**
     * Passing true forces page 1, which is what onRefresh does. onMoreShow passes false so its
     * already incremented pageIndex is sent. If the host is not a BuyerEarnestView nothing is
     * requested, and any exception is only logged.
     */
    private void loadData(boolean isLoadMore) {
        try {
            if (isLoadMore) {
                pageIndex = 1;
            }
            if (getActivity() instanceof BuyerEarnestView) {
                ((BuyerEarnestView) getActivity()).getListData(pageIndex, pageSize);
            }
        } catch (Exception e) {
            LogConfig.logInfo("AuctionEarnestMoneyFragment" + e.getMessage());
        }
    }

    /**
     * Reload handler for the status view: shows the loading state, then asks again for page 1.
     */
    private void retryLoad() {
        mStatusPageView.showLoading();
        onRefresh();
    }

    /**
     * Loads only when the visibility hint is on, the view exists and nothing has been loaded yet.
     * Both initView and setUserVisibleHint call it, so whichever of the two comes last does the
     * load. After a load, later calls go to onInvisible, which does nothing.
     */
    private void tryLazyLoad3() {
        if (getUserVisibleHint() && viewCreated && !hasLoaded) {
            refreshData();
            hasLoaded = true;
        } else if (hasLoaded) {
            onInvisible();
        }
    }

    private void onInvisible() {

    }

    /**
     * Pull-to-refresh is pointed at this fragment but then disabled. Refreshes therefore come only
     * from the lazy load, the retry button or setRefreshOnVisible. The adapter receives this
     * fragment, which implements OnMoreListener, and the divider is inset by 12dp.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mEasyRecyclerView.setLayoutManager(linearLayoutManager);
        mEasyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        mEasyRecyclerView.setRefreshListener(this);
        //设置分割线
        LineDividerItemDecoration decotion = new LineDividerItemDecoration(getContext(), 1);
        decotion.setMarginCross(ScreenUtils2.dpToPx(getContext(), 12.0F));
        mEasyRecyclerView.addItemDecoration(decotion);
        adapter = new AuctionEarnestMoneyAdapter(getContext(), this);
        mEasyRecyclerView.setAdapter(adapter);
        mEasyRecyclerView.getSwipeToRefresh().setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction_earnest_money;
    }

    public static Fragment newInstance() {
        AuctionEarnestMoneyFragment auctionEarnestMoneyFragment = new AuctionEarnestMoneyFragment();
        return auctionEarnestMoneyFragment;
    }

    private void refreshData() {
        onRefresh();
    }

    /**
     * Scrolls the list back to the top, and skips this when the list view is not bound.
     */
    @Override
    public void onBecomeVisible() {
        if (null != mEasyRecyclerView) {
            mEasyRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * initRecyclerView runs before tryLazyLoad3, so the adapter exists before any response can
     * reach handleListResponse. The status page then shows loading until a response or showError
     * replaces it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView();
        viewCreated = true;
        tryLazyLoad3();
        if (null != mStatusPageView) {
            mStatusPageView.setContentView(mEasyRecyclerView);
            mStatusPageView.setEmptyTypeface(ViewUtil.getLocalSongtiTypeface());
            mStatusPageView.setReloadClickListener(this::retryLoad);
            mStatusPageView.showLoading();
        }
    }

    public void showError(Throwable throwable) {
        if (null != throwable && null != mStatusPageView) {
            mStatusPageView.showErrorText(throwable.getMessage());
        }
    }

    /**
     * Page 1 counts as a refresh. On code 1001 it clears the adapter first, and an empty page 1
     * shows the no-content message. An empty later page only stops load-more:
     * handleListResponse(3, ...) with no rows keeps pages 1 and 2 and calls stopMore. Any other
     * code shows the server message, or a default error text when that message is empty.
     */
    public void handleListResponse(int pageIndex, ResponseData<ListData<IncomeListItemAdapterBo >> responseData) {
        boolean isLoadMore = pageIndex == 1; //是否下拉刷新
        try {
            if (responseData.getCode() == 1001) {
                if (null != mStatusPageView) {
                    mStatusPageView.showContent();
                }
                if (isLoadMore) {
                    adapter.clear();
                }
                if (null != responseData.getData() && null != responseData.getData().getDataList() && responseData.getData().getDataList().size() > 0) {
                    adapter.addAll(responseData.getData().getDataList());
                    if (responseData.getData().getDataList().size() == 0) {
                        adapter.stopMore();
                    }
                } else {
                    if (isLoadMore) {
                        if (null == mStatusPageView) {
                            return;
                        }
                        mStatusPageView.showEmptyMessage(R.string.bid_no_content);
                    } else {
                        adapter.stopMore();
                    }

                }
            } else {
                if (null == mStatusPageView) {
                    return;
                }
                if (TextUtils.isEmpty(responseData.getMessage())) {
                    mStatusPageView.showErrorMessage(R.string.data_error_message);
                } else {
                    mStatusPageView.showErrorText(responseData.getMessage());
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns this so the flag can be set in the same expression that creates the fragment.
     */
    public AuctionEarnestMoneyFragment setRefreshOnVisible(boolean refreshOnVisible) {
        this.refreshOnVisible = refreshOnVisible;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasLoaded = false;
        viewCreated = false;
    }

    /**
     * For example, with page 1 shown, pageIndex goes from 1 to 2 and page 2 is requested without
     * resetting.
     */
    @Override
    public void onMoreShow() {
        pageIndex++;
        loadData(false);
    }

    @Override
    public void onMoreClick() {
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData(true);
    }

    /**
     * Each time the fragment becomes visible, it retries the lazy load. If refreshOnVisible was
     * set, it also clears that flag and reloads page 1. Becoming hidden does nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogConfig.logDebug("setUserVisibleHint---" + isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoad3();
            if (refreshOnVisible) {
                refreshOnVisible = false;
                onRefresh();
            }
        }
    }

    public AuctionEarnestMoneyFragment() {
    }


}
