/*
 * Lists auction items for batch sending and lets the user tick up to nine of them. Their ids go to
 * the base class's confirmation and send flow. Pages come from AuctionListService, using the
 * inherited list page index and size plus the type and optional item id from the arguments. A
 * refresh clears both the list and the current selection. Items marked shared but not yet
 * hasShared show a tag instead of a checkbox, and tapping them opens a share sheet. The send
 * button is enabled only while the selection is non-empty.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.callback3.CompletionCallback;
import com.torbenia.wwdz.ui.player.adapter.BaseSendListAdapter;
import com.torbenia.wwdz.ui.player.model.BatchSendAuctionListModel;
import com.torbenia.wwdz.ui.player.model.request.AuctionListRequest;
import com.torbenia.wwdz.ui.player.service.AuctionListService;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BatchSendAuctionChildFragment extends BaseBatchSendChildFragment implements CompletionCallback {
    @BindView(R.id.btn_batch_send)
    Button btnBatchSend;
    @BindView(R.id.list_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    private SendListAdapter adapter;
    /**
     * Data position of the row whose share sheet was opened last. -1 means none, so share events
     * are ignored.
     */
    private int selectedPosition = -1;

    /**
     * With isRefresh true the list is replaced; with false a page is appended. A refresh that
     * returns no rows shows the empty view and returns before stopMore. An appended empty page
     * stops load-more. Responses that arrive while isFragmentEnable is false are dropped.
     */
    private void loadAuctionList(boolean isRefresh) {
        AuctionListRequest request = new AuctionListRequest();
        request.setPageIndex(listPageIndex);
        request.setPageSize(listPageSize);
        if (getArguments() != null) {
            request.setType(getArguments().getString("type"));
            String itemId = getArguments().getString("itemId");
            if (!TextUtils.isEmpty(itemId)) {
                request.setItemId(itemId);
            }
        }
        WwdzNet.getInstance().createService(AuctionListService.class)
                .auctionList(request).subscribe(new WwdzObserver<WwdzNetResponse<BatchSendAuctionListModel>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<BatchSendAuctionListModel> response) {
                if (isFragmentEnable()) {
                    // A failure with no response object shows a fixed retry message.
                    String msg = response != null ? response.getMessage() : "服务端开小差，请稍后重试";
                    emptyView.showError(msg);
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<BatchSendAuctionListModel> response) {
                if (!isFragmentEnable()) {
                    return;
                }
                if (response.getData() != null) {
                    emptyView.showContent();
                    if (isRefresh) {
                        recyclerView.setRefreshing(false);
                        adapter.removeAll();
                        if (ValueUtils.isEmptyCollection(response.getData().getDataList())) {
                            emptyView.showEmpty("暂无数据");
                            return;
                        }
                    }
                    adapter.addAll(response.getData().getDataList());
                    if (ValueUtils.isEmptyCollection(response.getData().getDataList())) {
                        adapter.stopMore();
                    }
                } else {
                    // A success callback with null data is shown as an error, using the server
                    // message.
                    emptyView.showError(response.getMessage());
                }
            }
        });
    }

    /**
     * Both values are stored as arguments. loadAuctionList reads both, and sendBatchMessage reads
     * type.
     */
    public static BatchSendAuctionChildFragment newInstance(String type, String itemId) {
        BatchSendAuctionChildFragment fragment = new BatchSendAuctionChildFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("itemId", itemId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_batch_send_auction_child;
    }

    /**
     * Clears the selected ids and calls onCompleted so the send button is disabled. It does
     * nothing before the adapter exists.
     */
    @Override
    protected void onSendSuccess() {
        if (adapter != null) {
            adapter.clearIds();
            onCompleted();
        }
    }

    /**
     * Runs after each selection change. The button is enabled only when at least one id is
     * selected.
     */
    @Override
    public void onCompleted() {
        if (adapter != null) {
            btnBatchSend.setEnabled(ValueUtils.isNotEmptyCollection(adapter.getIds()));
        }
    }

    /**
     * This fragment serves as both the load-more listener and the completion listener of the
     * adapter. The closing onRefresh starts the first load and resets the selection.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView(getRootView(), true, 2);
        adapter = new SendListAdapter(getContext(), getFragmentManager(), this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.getRecyclerView().setPadding(0, ViewUtil.dpToPx(10.0F), 0 , 0);
        recyclerView.setClipToPadding(false);
        onRefresh();
    }

    /**
     * The inherited onMoreShow runs first, then the next page is requested with the current
     * listPageIndex and appended.
     */
    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadAuctionList(false);
    }

    /**
     * A refresh also drops the current selection through onSendSuccess before reloading with
     * isRefresh true.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        onSendSuccess();
        loadAuctionList(true);
    }

    /**
     * Type 3 makes the base confirmation call these items auction lots.
     */
    @Override
    protected int getMessageType() {
        return 3;
    }

    /**
     * Events 1018, 1024 and 1025 clear the shared flag of the row last opened for sharing and
     * redraw the list. If no row has been opened they change nothing.
     */
    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 1018:
            case 1024:
            case 1025:
                if (selectedPosition < 0) {
                    break;
                }
                ((BatchSendAuctionListModel.DataListBean)adapter.getAllData().get(selectedPosition)).setSharedValue(false);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * ClickFilter ignores rapid repeat taps before the selection is handed to confirmBatchSend.
     */
    @OnClick(R.id.btn_batch_send)
    public void onViewClicked() {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (adapter != null) {
            confirmBatchSend(adapter.getIds());
        }
    }

    /**
     * Holds the selection in the inherited ids list as parsed item ids, and keeps the fragment
     * manager used to open the share sheet.
     */
    private class SendListAdapter extends BaseSendListAdapter<BatchSendAuctionListModel.DataListBean> {
        private final FragmentManager fragmentManager;

        SendListAdapter(Context context, FragmentManager fragmentManager, RecyclerArrayAdapter.OnMoreListener onMoreListener) {
            super(context, onMoreListener);
            // Each adapter instance starts with an empty selection.
            this.ids = new ArrayList<>();
            this.fragmentManager = fragmentManager;
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ListItemHolder(parent);
        }

        private class ListItemHolder extends BaseViewHolder<BatchSendAuctionListModel.DataListBean> {
            private final ImageView coverImage;
            private final TextView titleView;
            private final TextView endTimeView;
            private final TextView bidCountView;
            private final TextView priceView;
            private final ImageView checkBox;
            private final ConstraintLayout itemLayout;
            private final TextView sharedTag;
            private final TextView priceLabelView;
            private final TextView appraisePriceView;
            private final ConstraintLayout appraiseLayout;

            ListItemHolder(ViewGroup p) {
                super(p, R.layout.item_auction_send_child);
                itemLayout = $(R.id.clItemBatchSendAuction);
                checkBox = $(R.id.ivCheckbox);
                coverImage = $(R.id.ivBatchSendAuctionCover);
                titleView = $(R.id.tvBatchSendAuctionTitle);
                endTimeView = $(R.id.tvBatchSendAuctionEndTime);
                bidCountView = $(R.id.tvBatchSendAuctionBidCount);
                priceView = $(R.id.tvBatchSendAuctionPrice);
                sharedTag = $(R.id.tvBatchSendAuctionShared);
                priceLabelView = $(R.id.tvBatchSendAuctionLabel);
                appraisePriceView = $(R.id.tvBatchSendAuctionAppraisePriceStr);
                appraiseLayout = $(R.id.clBatchSendAuctionAppraisePriceStr);
            }

            @Override
            public void setData(BatchSendAuctionListModel.DataListBean bean) {
                super.setData(bean);
                try {
                    // A row that is shared but not yet hasShared shows the shared tag and hides
                    // the checkbox; every other row is selectable.
                    if (bean.isShared() && !bean.isHasShared()) {
                        sharedTag.setVisibility(View.VISIBLE);
                        checkBox.setVisibility(View.GONE);
                    } else {
                        sharedTag.setVisibility(View.GONE);
                        checkBox.setVisibility(View.VISIBLE);
                    }
                    // The checkbox image is worked out from ids on every bind, so reused rows show
                    // the correct state.
                    checkBox.setImageResource(ids.contains(ValueUtils.parseLongSafe(bean.getItemId())) ? R.drawable.icon_member_checked : R.drawable.icon_member_uncheck);
                    ImageLoader.RequestBuilder builder =  ImageLoader.RequestBuilder.fromContextUrl(getContext(), bean.getTopImage());
                    builder.setPlaceholderRes(R.drawable.default_placeholder_shape_8);
                    builder.setSkipMemoryCache(true);
                    builder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                    ImageLoader.load(builder.build(), coverImage);
                    titleView.setText(bean.getTitle());
                    // The end time is parsed as a numeric timestamp and shown as month, day, hour
                    // and minute after a fixed label.
                    String endTime = "截拍时间：" + WwdzDateUtils.formatTimestamp(ValueUtils.parseLongSafe(bean.getLast()), "MM月dd日 HH:mm");
                    endTimeView.setText(endTime);
                    bidCountView.setText("出价次数：" + bean.getBidCount() + "次");
                    priceView.setText(bean.getNowPrice());
                    // The appraisal row is hidden when the appraisal text is empty.
                    appraiseLayout.setVisibility(!ValueUtils.isNotEmptyText(bean.getAppraisePriceStr()) ? View.GONE : View.VISIBLE);
                    appraisePriceView.setTypeface(ViewUtil.getBrownRegularTypeface());
                    appraisePriceView.setText(bean.getAppraisePriceStr());
                    priceLabelView.setTypeface(ViewUtil.getBrownRegularTypeface());
                    itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A shareable row opens the share sheet with its item id and records
                            // its data position for the later event. Errors from the launch are
                            // only printed.
                            if (bean.isShared() && !bean.isHasShared()) {
                                try {
                                    Map<String, String> param = new HashMap<>();
                                    param.put("entryId", bean.getItemId());
                                    param.put("shareEndType", "goodsShareEnd");
                                    FlutterShareHelper.launchShareWithParams(fragmentManager, 4, 1, WwdzConfigHelper.getConfig("GoodsShareWeexUrl", ""), param);
                                    selectedPosition = getDataPosition();
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            } else {
                                // Any other row toggles selection. Long.valueOf makes this remove
                                // the matching element by value, not by index.
                                if (ids.contains(ValueUtils.parseLongSafe(bean.getItemId()))) {
                                    ids.remove(Long.valueOf(ValueUtils.parseLongSafe(bean.getItemId())));
                                    checkBox.setImageResource(R.drawable.icon_member_uncheck);
                                } else {
                                    // The selection holds at most nine items. With nine selected,
                                    // tapping a tenth shows a toast and returns without changing
                                    // ids or notifying the listener.
                                    if (ids.size() >= 9) {
                                        ToastUtil.showToastMessage(String.format("单次最多可选择%s款商品", 9));
                                        return;
                                    }
                                    ids.add(ValueUtils.parseLongSafe(bean.getItemId()));
                                    checkBox.setImageResource(R.drawable.icon_member_checked);
                                }
                                // Tells the fragment to re-check whether the send button should be
                                // enabled.
                                if (listener != null) {
                                    listener.onCompleted();
                                }
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
