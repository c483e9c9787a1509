/*
 * Fragment counterpart of CommonListActivity, built on BaseListFragment. initView is reached
 * through CommonBaseFragment.onActivityCreated. It sets up the recycler view inside getRootView(),
 * installs the adapter from createAdapter and calls onRefresh for the first load. Refresh and
 * load-more both end in loadData, with true meaning reload and false meaning append.
 */
package com.torbenia.wwdz.base;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public abstract class CommonListFragment extends BaseListFragment {
    protected void showEmptyText(String emptyText) {
        try {
            emptyView.showEmpty(emptyText);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RelativeLayout  rootContainer = (RelativeLayout) getRootView().findViewById(R.id.rl_container);
        // getRootView is non-null here because onActivityCreated, which calls initView, follows
        // onCreateView.
        initRecyclerView(getRootView(), true, 2);
        listAdapter = createAdapter();
        recyclerView.setAdapter(listAdapter);
        // Runs each time initView runs, so recreating the activity triggers a fresh first load.
        onRefresh();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadData(false);
    }


    @Override
    public  void onRefresh() {
        super.onRefresh();
        loadData(true);
    }

    protected abstract void loadData(boolean isRefresh);
    protected abstract RecyclerArrayAdapter createAdapter();

    @Override
    protected int getLayoutId() {
        return 2131493396;
    }
}
