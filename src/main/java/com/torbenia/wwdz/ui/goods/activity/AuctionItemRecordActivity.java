/*
 * Shows the bid records of one auction item as a paged list. toAuctionItemRecord passes the item
 * id and whether the viewer owns the item; initView reads both, sets up the list and loads the
 * first page through onRefresh. Further pages come from onMoreShow, and each of those requests
 * carries the first page's last record id as an anchor. When a logged-in owner taps a record's
 * head, the screen checks the bidder's blacklist state and opens a blacklist dialog.
 */
package com.torbenia.wwdz.ui.goods.activity;

import com.torbenia.wwdz.util.CommonUtil;
import android.app.Activity;
import android.content.Intent;

import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.hjq.toast.ToastUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.model.record.AuctionRecord;
import com.torbenia.wwdz.ui.auction.model.record.Record;
import com.torbenia.wwdz.ui.blacklist.BlacklistDialog;
import com.torbenia.wwdz.ui.goods.adapter.AuctionItemRecordAdapter;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.util.AccountUtil;

/**
 * 描述：出价记录
 */
public class AuctionItemRecordActivity extends BaseListActivity {
    private String itemId;
    private AuctionItemRecordAdapter adapter;
    private boolean isMyItem;
    /**
     * pageIndex is 1-based; onRefresh resets it and onMoreShow increments it before loading.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Set only from a refresh response and reused by every load-more request after it.
     */
    private String lastRecordId;

    /**
     * These extra keys must match the ones initView reads back.
     */
    public static void toAuctionItemRecord(Activity activity, String itemId, boolean isMyItem) {
        Intent intent = new Intent(activity, AuctionItemRecordActivity.class);
        intent.putExtra("item_Id_key", itemId);
        intent.putExtra("my_Item_key", isMyItem);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("出价记录");
    }

    @Override
    public void initView() {
        itemId = getIntent().getStringExtra("item_Id_key");
        isMyItem = getIntent().getBooleanExtra("my_Item_key", false);
        initRecyclerView(true, RecyclerViewEnum.LIST.getType());
        adapter = new AuctionItemRecordAdapter(this, this);
        adapter.setOnHeadClickListener(this::onRecordClick);
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    private void onRecordClick(Record record) {
        // Blacklisting is offered only to the item's owner while logged in; other taps do nothing.
        if (AccountUtil.isLogin() && isMyItem){
            blockRecordUser(record);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        pageIndex = 1;
        loadRecords(true);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        pageIndex++;
        loadRecords(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bid_record_list;
    }

    /**
     * Builds AUCTION_RECORD_URL + itemId + paging parameters. For example, a refresh asks for
     * itemId?pageSize=20&pageIndex=1, and the next page adds &recordId= with the URL-encoded
     * anchor. Any exception while building or sending the request is logged and dropped.
     */
    private void loadRecords(boolean refresh) {
        try {
            StringBuilder sb = new StringBuilder(ApiUrls.AUCTION_RECORD_URL);
            sb.append(itemId);
            sb.append("?pageSize=" + pageSize);
            sb.append("&pageIndex=" + pageIndex);
            if (!refresh) {
                sb.append("&recordId=" + ApiUrls.encodeUrl(lastRecordId));
            }
            HttpClient.getInstance().get(sb.toString(), new ResponseCallback<ResponseData<AuctionRecord>>() {
                @Override
                public void onSuccess(Response<ResponseData<AuctionRecord>> response) {
                    AuctionRecord data = response.body().getData();
                    if (emptyView != null) {
                        emptyView.hideLoading();
                    }
                    // A refresh replaces the list; a load-more appends to it.
                    if (refresh) {
                        adapter.clear();
                    }
                    if (data != null && data.getDataList() != null && data.getDataList().size() > 0) {
                        for (int i = 0; i < data.getDataList().size(); i++) {
                            // The first page's last record is the anchor that every
                            // follow-up page is asked against, with a growing pageIndex.
                            if (refresh && i == data.getDataList().size() -1) {
                                // For example, a first page of 20 records stores the twentieth
                                // record's id as a string.
                                lastRecordId = data.getDataList().get(i).getRecordId() + "";
                            }
                        }

                        adapter.addAll(data.getDataList());
                        // Paging stops once the shown count equals the server total. For example,
                        // a total of 45 with pages of 20, 20 and 5 stops after the third page.
                        if (adapter.getCount() == data.getTotal()) {
                            adapter.stopMore();
                        }
                    } else {
                        // An empty first page shows the empty message; an empty later page just
                        // ends paging.
                        if (refresh && emptyView != null) {
                            emptyView.showEmpty("暂无记录");
                        } else {
                            adapter.stopMore();
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<AuctionRecord>> response) {
                    if (emptyView != null) {
                        emptyView.showError(response.getException().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.error("AuctionItemRecordActivity" + e.getMessage());
        }
    }

    /**
     * 拉黑出价用户
     */
    private void blockRecordUser(Record record) {
        // Failures while starting the check are ignored, so the tap then does nothing.
        try {
            CommonUtil.requestBlackExist(AuctionItemRecordActivity.this, "" + record.getUserId(), 1, new RequestCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    // Each value the callback passes is read as the bidder's blacklisted flag,
                    // stored on the record and shown in a dialog of its own.
                    for (Object object : objects) {
                        boolean data = (boolean) object;
                        record.setBlack(data);
                        BlacklistDialog dialog = new BlacklistDialog().setRecord(record);
                        // Whatever result the dialog reports, it is dismissed.
                        dialog.setOnResultListener(result -> {
                            dismissDialog(dialog, result);
                        });
                        dialog.show(AuctionItemRecordActivity.this);
                    }
                }

                @Override
                public void onError(String message) {
                    ToastUtils.show(message);
                }
            });
        } catch (Exception ignored) {
        }
    }

    private static void dismissDialog(BlacklistDialog dialog, boolean result) {
        dialog.dismiss();
    }
}
