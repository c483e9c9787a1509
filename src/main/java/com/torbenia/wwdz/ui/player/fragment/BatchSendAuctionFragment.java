/*
 * Shows auction items from a paged POST endpoint in a three-column grid and lets several be
 * selected and sent together. initView builds the adapter, ties its selection callback to
 * updateSendButton, loads the first page and hooks the send button to sendSelected with the
 * adapter's selected ids. Pull-to-refresh and load-more both go through loadData, which hands each
 * page to ListResultHandler. The fields adapter, recyclerView, emptyView, pageIndex, pageSize and
 * selectedCount come from BaseBatchSendChildFragment, and updateSendButton assumes initView has
 * already created the adapter.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.adapter.AuctionGroupSendAdapter;
import com.torbenia.wwdz.ui.auction.model.AuctionGroupSendBean;
import com.torbenia.wwdz.ui.player.listener.RefreshCallback;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ListResultHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Three-column grid of auction items; several can be selected and sent together, and this fragment
 * is passed to the adapter as its RecyclerArrayAdapter.OnMoreListener.
 */
public class BatchSendAuctionFragment extends BaseBatchSendChildFragment implements RecyclerArrayAdapter.OnMoreListener{

    @BindView(R.id.send_tv)
    TextView sendTv;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        adapter = new AuctionGroupSendAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);

        ((AuctionGroupSendAdapter)adapter).setSelectionListener(new RefreshCallback() {
            @Override
            public void onRefresh() {
                // Every selection change re-checks whether the send button may be pressed.
                updateSendButton();
            }
        });

        // Loads page 1 as soon as the grid is set up, without waiting for a visibility change.
        onRefresh();
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops rapid repeat taps so the same selection is not sent twice.
                if(ClickFilter.isFastClick()){
                    return;
                }

                if(adapter != null){
                    // All currently selected ids go out in a single sendSelected call.
                    sendSelected(((AuctionGroupSendAdapter)adapter).getSelectedIds());
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser){
            // Only the switch to visible triggers refreshIfVisible; becoming hidden does nothing
            // beyond the base class.
            refreshIfVisible();
        }
    }

    @Override
    public void updateSendButton() {
        // selectedCount is parsed as text; if it is not a valid integer the total stays 0, which
        // keeps the button disabled.
        int selectedTotal = 0;
        try {
            selectedTotal = Integer.valueOf(selectedCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        int selectCount = ((AuctionGroupSendAdapter)adapter).getSelectedIds().size();
        // Both counts must be positive: selectedCount "5" with two items ticked enables the
        // button, while "0" or no ticks greys it out.
        if(selectedTotal > 0 && selectCount > 0){
            sendTv.setClickable(true);
            sendTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_onekey_login));
        }else{
            sendTv.setClickable(false);
            sendTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_unclick_grey));
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Passing true makes loadData reset pageIndex to 1 before requesting.
        loadData(true);
    }

    /**
     * 加载更多
     */
    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_batch_send_child;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public void receiveEvent(EventMessage message) {
        super.receiveEvent(message);
        // Base handling runs first; the adapter check covers events that arrive before initView
        // has created it.
        if(message.getCode() == 8022 && adapter != null) {
            ((AuctionGroupSendAdapter)adapter).markShared();
        }
    }

    private void loadData(final boolean refresh){
        if (refresh) {
            // A refresh always restarts from the first page; load-more sends whatever pageIndex
            // currently holds.
            pageIndex = 1;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        HttpClient.getInstance().post(ApiUrls.AUCTION_GROUP_SEND_LIST, params, new ResponseCallback<ResponseData<ListData<AuctionGroupSendBean>>>() {
            @Override
            public void onSuccess(Response<ResponseData<ListData<AuctionGroupSendBean>>> response) {
                // Passing null instead of emptyView leaves the empty state to the check below.
                ListResultHandler.getInstance().applyListResultSimple(refresh, response.body(),  null, adapter, pageSize);

                finishRefresh();
                // A missing data object, a missing list or an empty list all count as empty; on
                // load-more this check shows nothing, so items already listed stay visible.
                if(response.body().getData() == null || response.body().getData().getDataList() == null || response.body().getData().getDataList().size()==0){
                    if(refresh){
                        emptyView.showEmpty(R.string.empty_view_error_null);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<ListData<AuctionGroupSendBean>>> response) {
                super.onError(response);
                finishRefresh();
                // Ends the load-more state after a failed page; guarded because recyclerView may
                // be null when the callback runs.
                if(recyclerView != null){
                    recyclerView.stopMore();
                }
            }
        });
    }
}
