/*
 * Shows a paged list of goods for a live room or a user, filtered by a status chosen from the
 * goodsType argument. Arguments are read in onViewCreated, then onActivityCreated maps goodsType
 * to a status and fetches page 1. Pull-to-refresh, load-more, the visibility hint, the adapter's
 * operate callback and matching events all go back through loadGoodsList. Each successful response
 * clears goodsList on page 1 or appends to it otherwise, creates the adapter on the first data and
 * only notifies it afterwards, and reports the fixed, auction and hidden totals to an optional
 * ReturnCountListener.
 */
package com.torbenia.wwdz.ui.live.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.ui.live.adapter.GoodsManagerAdapter;
import com.torbenia.wwdz.ui.live.model.GoodsManagerListModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;

public class GoodsManagerFragment extends BaseFragment implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, OnRefreshListener {

    private SmartRefreshLayout refreshLayout;
    private EasyRecyclerView recyclerView;
    private GoodsManagerAdapter adapter;

    /**
     * Accumulates every loaded page; the same instance is passed to the adapter constructor and is
     * changed in place, being cleared only when a page 1 request succeeds.
     */
    private ArrayList<GoodsManagerListModel.DataListBean> goodsList = new ArrayList<>();
    /**
     * Stays empty unless goodsType is 0, 1 or 2, and in that case requests send an empty status
     * value.
     */
    private String status = "";
    /**
     * Current page, starting at 1; reset by onActivityCreated and onRefresh, and incremented by
     * onLoadMore.
     */
    private int pageIndex = 1;
    //商品类型
    private int goodsType;
    private int userType;
    private String roomId;
    private String invitationCode;

    /**
     * Set from the visibility hint; loadDataIfVisible only fetches while this is true and the list
     * view already exists.
     */
    protected boolean userVisible;

    //用作构建adapter的入参
    private Fragment hostFragment;
    private ReturnCountListener countListener;
    //管理类型
    private int liveManagerType;

    /**
     * Receives the totals for all three statuses from every successful load, whichever status this
     * fragment shows.
     */
    public interface ReturnCountListener {
        void returnCount(int fixedCount, int auctionCount, int hideCount);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh_goods_manager);
        recyclerView = view.findViewById(R.id.erv_goods_manager);
        // getArguments() must be non-null here; a missing int key reads as 0, so goodsType
        // defaults to the fixed status.
        goodsType = getArguments().getInt("goodsType");
        userType = getArguments().getInt("userType");
        roomId = getArguments().getString("roomId");
        invitationCode = getArguments().getString("invitationCode");
        liveManagerType = getArguments().getInt("live_manager_type");
        hostFragment = this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageIndex = 1;
        initRecyclerView(recyclerView);
        resolveStatus();
        // The status must be resolved before the first request, or page 1 would be sent with an
        // empty status.
        loadGoodsList(pageIndex, status);
    }

    private void resolveStatus() {
        // Example: goodsType 1 gives status "auction"; any value outside 0 to 2 leaves the
        // previous status unchanged.
        switch (goodsType) {
            case 0:
                status = "fixed";
                break;
            case 1:
                status = "auction";
                break;
            case 2:
                status = "hide";
                break;
            default:
                break;
        }
    }

    private void initRecyclerView(EasyRecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Also reached again through loadDataIfVisible, which registers the same listeners once
        // more and shows the progress view again.
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        recyclerView.showProgress();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadGoodsList(pageIndex, status);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number advances before the request is made, whatever the request's outcome.
        pageIndex++;
        loadGoodsList(pageIndex, status);
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // This hint can arrive before onViewCreated, while recyclerView is still null, so the
        // guard in loadDataIfVisible skips loading; the first load then comes from
        // onActivityCreated.
        if (getUserVisibleHint()) {
            userVisible = true;
            loadDataIfVisible();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    private void onUserInvisible() {

    }

    private void loadDataIfVisible() {
        if (userVisible && recyclerView != null) {
            initRecyclerView(recyclerView);
            loadGoodsList(pageIndex, status);
        }
    }

    private void loadGoodsList(int pageIndex, String status) {
        StringBuilder stringBuilder = new StringBuilder();
        // When userType equals 9001 the user list endpoint is used without a roomId, and every
        // other type queries by room. Example: page 2 with status "auction" and roomId r yields
        // ?pageIndex=2&pageSize=10&status=auction&roomId=r.
        if (userType == 9001) {
            stringBuilder
                    .append(ApiUrls.GOODS_MANAGER_LIST_BY_USER)
                    .append("?pageIndex=").append(pageIndex)
                    .append("&pageSize=").append(10)
                    .append("&status=").append(status);
        } else {
            stringBuilder
                    .append(ApiUrls.GOODS_MANAGER_LIST_BY_ROOM)
                    .append("?pageIndex=").append(pageIndex)
                    .append("&pageSize=").append(10)
                    .append("&status=").append(status)
                    .append("&roomId=").append(roomId);
        }

        HttpClient.getInstance().request(stringBuilder.toString(), new ResponseCallback<ResponseData<GoodsManagerListModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<GoodsManagerListModel>> response) {
                // Only a body code of 1001 is applied. pageIndex here is the method parameter, so
                // the branch follows the page that was requested, not the field's current value.
                if (response.body().getCode() == 1001) {
                    if (pageIndex == 1) {
                        refreshLayout.finishRefresh();
                        // The list is cleared just before the new page is added, so the old rows
                        // stay in place until the fresh page 1 arrives.
                        goodsList.clear();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    onGoodsListLoaded(response, pageIndex);
                }
            }

            @Override
            public void onError(Response<ResponseData<GoodsManagerListModel>> response) {

            }
        });
    }

    private void onGoodsListLoaded(Response<ResponseData<GoodsManagerListModel>> response, int pageIndex) {
        GoodsManagerListModel goodsManagerListModel = response.body().getData();
        goodsList.addAll(goodsManagerListModel.getDataList());
        if (adapter == null) {
            adapter = new GoodsManagerAdapter(goodsList, getActivity(), hostFragment, goodsType, userType, roomId, invitationCode,liveManagerType);
            // The callback reloads using the pageIndex passed to this call and the fragment's
            // current status.
            adapter.setOperateCallback(page -> loadPage(pageIndex, page));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Totals are reported on every successful response, so a listener set later misses the
        // earlier totals.
        if (countListener != null) {
            countListener.returnCount(goodsManagerListModel.getFixedNumber(), goodsManagerListModel.getAuctionNumber(), goodsManagerListModel.getHideNumber());
        }
        // This check runs after merging, so the empty view appears only when the accumulated list
        // has no items, not merely this page.
        if (ValueUtils.isEmptyCollection(goodsList)) {
            recyclerView.showEmpty();
        }
    }

    private void loadPage(int pageIndex, int page) {
        loadGoodsList(pageIndex, status);
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void receiveEvent(EventMessage eventMessage) {
        // An event whose code equals goodsType reloads the current page with the current status;
        // on pages after 1 the result is appended rather than replacing the list.
        if (goodsType == eventMessage.getCode()) {
            loadGoodsList(pageIndex, status);
        }
    }

    public void setCountListener(ReturnCountListener countListener) {
        this.countListener = countListener;
    }

}
