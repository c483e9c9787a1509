/*
 * Shows one tab of a live-room drawer list: items paged by listPageIndex for a room and resource
 * detail, with an optional banner header. A host passes roomId and resourceDetailId through
 * setTrackParams and may hand over an already fetched page with setDrawerList, which initView
 * renders instead of making a request. Loads are ignored until initView sets viewReady and again
 * after onDestroyView clears it. Adapter flags that arrive before the adapter exists are held in
 * the pending fields and applied when it is built.
 */
package com.torbenia.wwdz.ui.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.ui.live.adapter.FootLiveAdapter;
import com.torbenia.wwdz.ui.live.model.FootLive;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.live.retrofit.UserNetEngine;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.FootBannerView;

import java.util.HashMap;
import java.util.Map;

public class FootLiveChildFragment extends BaseListFragment {
    private FootLiveAdapter adapter;
    String resourceDetailId;
    String resourceDetailName;
    String roomId;
    private FootLive.LiveDrawerList drawerList;
    /**
     * Guards loadDrawerList; it is true only between initView and onDestroyView.
     */
    boolean viewReady = false;
    /**
     * Flags from updateAdapterFlags that arrived before initView created the adapter.
     */
    private boolean pendingHeaderVisible = false;
    private boolean pendingFooterVisible = false;

    public static FootLiveChildFragment newInstance() {
        return new FootLiveChildFragment();
    }

    private void loadDrawerList() {
        if (!viewReady) {
            return;
        }
        Map<String, Object> parameter = new HashMap<>();
        // listPageIndex and listPageSize come from BaseListFragment.
        parameter.put("pageIndex", listPageIndex);
        parameter.put("pageSize", listPageSize);
        parameter.put("roomId", roomId);
        parameter.put("resourceDetailId", resourceDetailId);

        UserNetEngine.loadLiveDrawerList(getContext(), parameter, new ResultCallback() {
            @Override
            public void onResult(boolean state, Object data) {
                FootLive.LiveDrawerList liveDrawerList = (FootLive.LiveDrawerList) data;
                if (state) {
                    if (liveDrawerList != null && ValueUtils.isNotEmptyCollection(liveDrawerList.getDataList())) {
                        // The server's page index, not a local one, decides whether to clear, so a
                        // page-1 response replaces the list.
                        if (liveDrawerList.getPageIndex() == 1) {
                            adapter.clear();
                        }
                        appendDrawerList(liveDrawerList);
                        emptyView.showContent();
                    } else if (ValueUtils.isEmptyCollection(adapter.getAllData())) {
                        emptyView.showEmpty("暂无内容");
                    } else {
                        adapter.stopMore();
                    }
                }
            }
        });
    }

    /**
     * The banner header is reset on every page, so it ends up reflecting the latest page's banner,
     * or is removed when that page has none.
     */
    private void appendDrawerList(FootLive.LiveDrawerList liveDrawerList) {
        if (liveDrawerList != null) {
            setBannerHeader(liveDrawerList.getLiveDrawerBanner());
            adapter.addAll(liveDrawerList.getDataList());
            if (liveDrawerList.isEndFlag()) {
                adapter.stopMore();
            }
        }
    }

    private void setBannerHeader(FootLive.LiveDrawerList.LiveDrawerBannerVO headerVO) {
        if (headerVO != null) {
            // Existing headers are removed first so that repeated pages do not stack banners.
            adapter.removeAllHeader();
            // A new banner view is built and filled here, which is why onBindView below has
            // nothing to do.
            final FootBannerView headerView = new FootBannerView(getContext());
            headerView.setData(headerVO);
            adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup viewGroup) {
                    return headerView;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
        } else {
            adapter.removeAllHeader();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_foot_live;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView(getRootView(), false, 1, 2);
        recyclerView.setHasFixedSize(true);
        adapter = new FootLiveAdapter(getActivity(), this);
        // The footer flag applies only when the header flag was true. It is cleared after use,
        // while pendingHeaderVisible is kept.
        if (pendingHeaderVisible) {
            adapter.setOpen(true, pendingFooterVisible);
            pendingFooterVisible = false;
        } else {
            adapter.setOpen(false, false);
        }
        recyclerView.setAdapter(adapter);
        // Set only after the adapter is attached, so any load that passes the guard has an adapter
        // to fill.
        viewReady = true;
        // A preloaded list is shown without a network call, and because drawerList is kept, a
        // rebuilt view shows it again.
        if (drawerList != null) {
            appendDrawerList(drawerList);
            emptyView.showContent();
            return;
        }
        loadDrawerList();
    }

    /**
     * Applies the flags at once when the adapter exists; otherwise it stores them for initView.
     */
    public void updateAdapterFlags(boolean open, boolean pk) {
        if (adapter != null) {
            adapter.setOpen(open, pk);
        } else {
            pendingHeaderVisible = open;
            pendingFooterVisible = pk;
        }
    }

    /**
     * These values serve both as request parameters and as the tracking data in getTrackDataMap.
     */
    public void setTrackParams(String roomId, String resourceDetailId, String resourceDetailName) {
        this.roomId = roomId;
        this.resourceDetailId = resourceDetailId;
        this.resourceDetailName = resourceDetailName;
    }

    public void setDrawerList(FootLive.LiveDrawerList drawerList) {
        this.drawerList = drawerList;
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Runs after the base class's onMoreShow, so the request uses listPageIndex as the base
        // class leaves it.
        loadDrawerList();
    }

    @Override
    public String getPageTitle() {
        return resourceDetailName;
    }

    @Override
    public Map<String, Object> getTrackDataMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("resourceDetailId", resourceDetailId);
        map.put("resourceDetailName", resourceDetailName);
        map.put("roomId", roomId);
        return map;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later loadDrawerList calls return early until initView runs again; a request already in
        // flight still delivers its result.
        viewReady = false;
    }
}
