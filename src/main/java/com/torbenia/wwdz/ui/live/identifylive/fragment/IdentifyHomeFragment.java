/*
 * Renders one tab of the appraiser home screen on top of the shared list base class. The tab index
 * passed to newInstance decides which of three adapters initView creates and attaches. Refresh and
 * load-more both route into loadData, which branches on the same index.
 */
package com.torbenia.wwdz.ui.live.identifylive.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.ui.live.identifylive.adapter.EvaluateAdapter;
import com.torbenia.wwdz.ui.live.identifylive.adapter.IdentifyRecordListAdapter;
import com.torbenia.wwdz.ui.live.identifylive.adapter.QualificationAdapter;

/**
 * 鉴别师首页
 */
public class IdentifyHomeFragment extends BaseListFragment {

    private IdentifyRecordListAdapter recordAdapter;
    private EvaluateAdapter evaluateAdapter;
    private QualificationAdapter qualificationAdapter;
    //当前tabIndex
    private int tabIndex;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_identify_home;
    }

    /**
     * 初始化
     */
    public static Fragment newInstance(int index) {
        Fragment fragment = new IdentifyHomeFragment();
        Bundle args = new Bundle();
        // initView reads this key back. A fragment created without newInstance has null arguments,
        // so initView fails there.
        args.putInt("index_key", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing key reads as 0, which selects the record adapter.
        tabIndex = getArguments().getInt("index_key");
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType());
        // The swipe gesture is switched off for every tab, so it never starts a refresh here.
        recyclerView.getSwipeToRefresh().setEnabled(false);
        if (tabIndex == 0){
            recordAdapter = new IdentifyRecordListAdapter(getActivity(),this);
            recyclerView.setAdapter(recordAdapter);
        } else if (tabIndex == 1){
            evaluateAdapter = new EvaluateAdapter(getActivity(),this);
            recyclerView.setAdapter(evaluateAdapter);
        } else {
            qualificationAdapter = new QualificationAdapter(getActivity(),this);
            recyclerView.setAdapter(qualificationAdapter);
        }

    }

    @Override
    public void onRefresh() {
        // Resets the base class page counter to 1 before a full reload.
        listPageIndex = 1;
        loadData(true);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadData(false);
    }

    private void loadData(boolean refresh) {
        if (tabIndex == 0){ //已鉴宝贝

        } else if (tabIndex == 1){ //用户评价

        } else { //鉴别师资质证书

        }
    }

}
