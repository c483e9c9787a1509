/*
 * Shows the seller's auction records as a two-column grid with pull-to-refresh and load-more
 * paging. Refresh resets the page index to 1 and reloads, load-more requests the page held in
 * listPageIndex, and both go through loadRecords. There, ListResultHandler applies each response
 * to the adapter and the empty view, with the refresh flag passed along.
 */
package com.torbenia.wwdz.ui.auction.activity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.adapter.AuctionRecordAdapter;
import com.torbenia.wwdz.ui.auction.model.AuctionRecordModel;
import com.torbenia.wwdz.util.ListResultHandler;

@Route(path = "/app/auction/record")
public class AuctionRecordActivity extends BaseListActivity {

    private AuctionRecordAdapter adapter;

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(R.string.auction_record));
    }

    @Override
    public void initView() {
        initRecyclerView(true);
        // Two items share each row of the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new AuctionRecordAdapter(this, this);
        recyclerView.setAdapter(adapter);
        // The first page is fetched as soon as the view is built, by the same path a
        // pull-to-refresh takes.
        onRefresh();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_auction_record;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page index is reset before the request, because loadRecords reads listPageIndex when
        // it builds the URL.
        listPageIndex = 1;
        loadRecords(true);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // listPageIndex is not changed here; the request uses whatever value it holds when
        // loadRecords runs.
        loadRecords(false);
    }

    private void loadRecords(final boolean refresh) {
        try {
            StringBuilder urlBuilder = new StringBuilder(ApiUrls.AUCTION_RECORD_LIST)
                    .append("?pageIndex=" + listPageIndex)
                    .append("&pageSize=" + listPageSize);
            HttpClient.getInstance().get(urlBuilder.toString(), new ResponseCallback<ResponseData<ListData<AuctionRecordModel>>>() {
                @Override
                public void onSuccess(Response<ResponseData<ListData<AuctionRecordModel>>> response) {
                    // The refresh flag, response body, empty view, adapter and page size all go to
                    // ListResultHandler, which applies this page to the list.
                    ListResultHandler.getInstance().applyListResultSimple(refresh, response.body(),emptyView,adapter,listPageSize);
                }

                @Override
                public void onError(Response<ResponseData<ListData<AuctionRecordModel>>> response) {
                    // On a failed request the exception's message is shown in the empty view
                    // instead of the list.
                    emptyView.showError(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            // Errors thrown while building or sending the request are logged with the class name
            // directly followed by the message, with no separator between them.
            LogUtil.error(AuctionRecordActivity.class.getSimpleName() + e.getMessage());
        }
    }
}
