/*
 * Lists appraisal records in a paged, scrollable list. initView sets up the base list, attaches
 * the record adapter with a 15 dp gap below each item and requests the first page. Refresh resets
 * the base page counter while load-more keeps it, and both call loadRecords. Each response is
 * handed to ListResultHandler together with the refresh flag, adapter, empty view and page size,
 * while request errors show the exception message in the empty view.
 */
package com.torbenia.wwdz.ui.live.identifylive.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.ui.live.identifylive.adapter.IdentifyRecordListAdapter;
import com.torbenia.wwdz.ui.live.identifylive.model.IdentifyRecordListBean;
import com.torbenia.wwdz.util.ListResultHandler;
import com.torbenia.wwdz.view.EmptyView;

/**
 * 首页宝贝鉴别记录
 */
public class IdentifyRecordListFragment extends BaseListFragment {

    @BindView(R.id.list_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    private IdentifyRecordListAdapter recordAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_identify_record_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType());
        recordAdapter = new IdentifyRecordListAdapter(getContext(), this);
        recyclerView.setAdapter(recordAdapter);
        RecyclerView.ItemDecoration dividerLine = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only a bottom offset is added, 15 dp converted to pixels, so items sit apart
                // with no gap above the first one.
                outRect.set(0, 0, 0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(15.0f));
            }
        };
        recyclerView.addItemDecoration(dividerLine);
        // The first page is requested as soon as the view is built, with refresh set to true.
        loadRecords(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // super.onRefresh runs first, then the page counter is forced back to 1 before the
        // request.
        listPageIndex = 1;
        loadRecords(true);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadRecords(false);
    }

    private void loadRecords(boolean refresh) {
        try {
            StringBuilder stringBuilder = new StringBuilder(ApiUrls.IDENTIFY_RECORD_LIST);
            // listPageIndex and listPageSize belong to BaseListFragment. Load-more sends whatever
            // pageIndex the base class holds.
            stringBuilder.append("?pageIndex=" + listPageIndex)
                    .append("&pageSize=" + listPageSize);
            HttpClient.getInstance().request(stringBuilder.toString(), new ResponseCallback<ResponseData<IdentifyRecordListBean>>() {
                @Override
                public void onSuccess(Response<ResponseData<IdentifyRecordListBean>> response) {
                    // A missing body or missing data ends the callback quietly, leaving the list
                    // and the empty view as they were.
                    if (response.body()==null || response.body().getData() == null){
                        return;
                    }
                    emptyView.showEmpty("");
                    // Passes the refresh flag captured from loadRecords, this page's dataList and
                    // listPageSize so that ListResultHandler can apply the page to recordAdapter
                    // and emptyView.
                    ListResultHandler.getInstance().applyListDataResultDefault(refresh, response.body(), response.body().getData().dataList, emptyView, recordAdapter, listPageSize);
                }

                @Override
                public void onError(Response<ResponseData<IdentifyRecordListBean>> response) {
                    super.onError(response);
                    // The message of the failed response's exception becomes the error text.
                    emptyView.showError(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }

    }
}
