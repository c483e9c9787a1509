/*
 * Shows the image-and-text identification record list as a BaseListFragment page with an empty
 * view. initView sets up the recycler view and adapter, shows loading, and then calls onRefresh.
 * onRefresh, load-more (onMoreShow) and events with code 1005 or 1018 all pass through
 * updateEmptyState. That method puts the empty view into its empty state with a message and a
 * freshly inflated custom bottom view, and hides the bottom frame.
 */
package com.torbenia.wwdz.ui.live.identifylive.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.appraisal.view.AppraiseIdentifyBottomView;
import com.torbenia.wwdz.ui.live.identifylive.adapter.IdentifyRecordImageTextListAdapter;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;
import com.torbenia.wwdz.view.tab.WTablayout;

/**
 * @功能描述 图文鉴别列表
 */
public class IdentifyRecordImageTextListFragment extends BaseListFragment {

    @BindView(R.id.tab_identify)
    WTablayout tabIdentify;
    @BindView(R.id.list_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.view_empty)
    WwdzEmptyView viewEmpty;
    @BindView(R.id.fl_identify_bottom)
    FrameLayout flIdentifyBottom;
    @BindView(R.id.appraise_identify_bottom_view)
    AppraiseIdentifyBottomView appraiseIdentifyBottomView;
    private IdentifyRecordImageTextListAdapter adapter;
    private String indexKey;


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        int code = event.getCode();
        // Only these two codes react, and both reset the empty view the same way a refresh does.
        // Any other code is ignored.
        if (code == 1005 || code == 1018) {
            updateEmptyState(true, indexKey);
        }
    }

    public static IdentifyRecordImageTextListFragment newInstance(String jsonIndex) {
        // Stores the given JSON string under "index_key" in the arguments, so it survives fragment
        // re-creation.
        final IdentifyRecordImageTextListFragment fragment = new IdentifyRecordImageTextListFragment();
        Bundle args = new Bundle();
        args.putString("index_key", jsonIndex);
        fragment.setArguments(args);

        return fragment;
    }

    private void refreshData() {
        onRefresh();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getArguments().getString("index_key");

        // The recycler view is set up before the adapter is attached, so the adapter is installed
        // on a configured list.
        initRecyclerView(recyclerView, true, RecyclerViewEnum.LIST.getType());
        this.adapter = new IdentifyRecordImageTextListAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

        // This runs before refreshData, which then switches the empty view. Its state therefore
        // replaces loading.
        if (viewEmpty != null) {
            viewEmpty.showLoading();
        }
        refreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_identify_record_image_text_list;
    }

    @Override
    public void onMoreShow() {
        // The base load-more step runs first. Passing false skips the showContent step in
        // updateEmptyState.
        super.onMoreShow();
        updateEmptyState(false, indexKey);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reset after super.onRefresh, so the next page counting starts again at 1.
        listPageIndex = 1;
        updateEmptyState(true, indexKey);
    }

    private void updateEmptyState(boolean isRefresh, String indexKey) {
        // isRefresh only adds a showContent call. When the view exists, showEmpty then runs in
        // both cases, so the view ends in the empty state.
        if (isRefresh && null != viewEmpty) {
            viewEmpty.showContent();
        }

        if (null != viewEmpty) {
            viewEmpty.showEmpty();
            viewEmpty.setEmptyText("您还没有鉴别记录哦");
            viewEmpty.setEmptyCustomView(createEmptyCustomView());
        }

        // Runs even when viewEmpty is null, so every call hides the bottom frame.
        ViewUtils.setVisible(flIdentifyBottom, false);
    }

    private View createEmptyCustomView() {
        // Inflated with a null root, so each call returns a new view with no parent that the empty
        // view can adopt.
        View view = View.inflate(getContext(), R.layout.layout_no_identify_empty_bottom, null);
        AppraiseIdentifyBottomView appraiseIdentifyBottomView = view.findViewById(R.id.appraise_identify_bottom_view);
        return view;
    }

    @Override
    public String getPageTitle() {
        return "图文鉴别记录";
    }
}
