/*
 * Shows an income list whose data is fetched by the host activity, not by the fragment. loadData
 * asks an IncomeRefreshCallback activity for a page, and the activity returns results through
 * onDataLoaded or showErrorMessage. The first load is lazy: it runs once the view is prepared and
 * the page is visible to the user. setNeedRefresh requests one extra refresh the next time the
 * page becomes visible. Destroying the view clears the lazy-load flags, so a recreated view loads
 * again.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.player.activity.income.IncomeRefreshCallback;
import com.torbenia.wwdz.ui.player.adapter.IncomeListItemAdapter;
import com.torbenia.wwdz.ui.player.model.IncomeListItemAdapterBo;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ListResultHandler;

/**
 * 收益列表
 */
public class IncomeListFragment extends BaseListFragment {

    private static final String TAG = IncomeListFragment.class.getSimpleName();

    private IncomeListItemAdapter adapter;

    public static Fragment newInstance() {
        IncomeListFragment fragment = new IncomeListFragment();
        return fragment;
    }

    /**
     * A refresh resets listPageIndex to 1 before the request. A load-more sends the index
     * unchanged by this method. When the activity does not implement the callback, nothing is
     * requested. Exceptions are only logged.
     */
    private void loadData(boolean refresh) {
        try {
            if (refresh) {
                listPageIndex = 1;
            }

            FragmentActivity activity = getActivity();
            if (activity instanceof IncomeRefreshCallback) {
                ((IncomeRefreshCallback) activity).onRefresh(listPageIndex, listPageSize);
            }
        } catch (Exception e) {
            LogConfig.logInfo(TAG + e.getMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_list;
    }

    /**
     * 是否已经懒加载过数据
     */
    protected boolean isLazyLoaded = false;
    private boolean isPrepared = false;

    private void lazyLoad() {


        LogConfig.logDebug("lazyLoad---" + getUserVisibleHint() + " isPrepared " + isPrepared + " isLazyLoaded: " + isLazyLoaded);
        //如果isPrepared 或isVisible有一个为false 就不加载  如果数据已经加载过就不在加载
        if (!getUserVisibleHint() || !isPrepared || isLazyLoaded) {
            if (isLazyLoaded) {
                onLazyLoadSkipped();
            }
            return;
        }

        startRefresh();

        //如果都是false才会走到这里   后面会记得把isLazyLoaded 置为true  说明加载了数据
        isLazyLoaded = true;
    }

    private void startRefresh() {
        onRefresh();
    }

    public void showErrorMessage(Throwable t) {
        if (t != null && emptyView != null) {
            emptyView.showError(t.getMessage());
        }
    }

    /**
     * Passes pageIndex == 1 to ListResultHandler as the refresh flag, so only page 1 is treated as
     * a refresh.
     */
    public void onDataLoaded(int pageIndex, ResponseData<ListData<IncomeListItemAdapterBo>> response) {
        ListResultHandler.getInstance().applyListResultSimple(pageIndex == 1, response, emptyView, adapter, listPageSize);
    }

    /**
     * Set through setNeedRefresh and cleared by the first visible setUserVisibleHint call, which
     * uses it up.
     */
    private boolean needRefresh = false;

    public IncomeListFragment setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
        return this;
    }

    /**
     * Each time the page becomes visible, the list scrolls back to the first row.
     */
    @Override
    public void onBecomeVisible() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType(), 1);
        adapter = new IncomeListItemAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        // Swipe-to-refresh is turned off, so a refresh comes only from the lazy load, from
        // needRefresh, or from callers of onRefresh.
        recyclerView.getSwipeToRefresh().setEnabled(false);
        // This must be set before lazyLoad, which returns early while it is false.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags are reset so that a recreated view runs its lazy load again.
        isLazyLoaded = false;
        isPrepared = false;
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadData(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogConfig.logDebug("setUserVisibleHint---" + isVisibleToUser);
        // On becoming visible, the lazy load may refresh and then needRefresh may refresh again.
        // Example: a first visit with needRefresh true calls onRefresh twice.
        if (isVisibleToUser) {
            lazyLoad();
            if (needRefresh) {
                needRefresh = false;
                onRefresh();
            }
        }
    }

    /**
     * Runs when lazyLoad returns early because the data is already loaded. Its body is empty.
     */
    private void onLazyLoadSkipped() {

    }
}
