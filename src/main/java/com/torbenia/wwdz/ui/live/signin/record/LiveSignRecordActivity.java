/*
 * Shows the paged list of sign-in rewards the user has claimed, opened through its router path.
 * initView installs the adapter and calls onRefresh for the first page. A refresh resets
 * listPageIndex to 1 and replaces the list, while onMoreShow requests the page that listPageIndex
 * currently holds and appends it. Each load sends a SignRecordReq to SignInService and hands the
 * result to ListResultHandler with the adapter, the empty view and the page size.
 */
package com.torbenia.wwdz.ui.live.signin.record;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.live.sign.model.SignRecordReq;
import com.torbenia.wwdz.ui.live.sign.retrofit.SignInService;
import com.torbenia.wwdz.ui.live.signin.model.SignInRewardRecord;
import com.torbenia.wwdz.util.ListResultHandler;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/live/signInRewardRecord")
public class LiveSignRecordActivity extends BaseListActivity {
    private SignRecordAdapter recordAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_common_list;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(R.string.live_second_reward_record));
    }

    @Override
    public void initView() {
        initRecyclerView(true, RecyclerViewEnum.LIST.getType());
        // The activity serves as both context and more-listener, so scrolling to the end calls
        // onMoreShow.
        recordAdapter = new SignRecordAdapter(this, this);
        recyclerView.setAdapter(recordAdapter);
        // The adapter is set before this first load because the success callback writes the
        // results into it.
        onRefresh();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadRecords(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting the index before the request makes a refresh always fetch page one.
        listPageIndex = 1;
        loadRecords(true);
    }

    private void loadRecords(boolean isRefresh) {
        SignRecordReq req = new SignRecordReq();
        req.setPageIndex(listPageIndex);
        req.setPageSize(listPageSize);
        WwdzNet.getInstance().createService(SignInService.class)
                .receiveRewardRecord(req)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<SignInRewardRecord>>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type,
                                          WwdzNetResponse<ListData<SignInRewardRecord>> response) {
                        // A failed request only switches the list to its error state, and the
                        // adapter keeps the rows it already had.
                        recyclerView.showError();
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<ListData<SignInRewardRecord>> response) {
                        // Starts empty, so a null response or null data counts as a page with no
                        // rows.
                        List<SignInRewardRecord> result = new ArrayList<>();
                        if (response != null && response.getData() != null) {
                            result = response.getData().getDataList();
                        }
                        // ListResultHandler takes a ResponseData, so the list is rewrapped with a
                        // fixed code before it is passed on.
                        ResponseData<List<SignInRewardRecord>> data = new ResponseData<>();
                        data.setData(result);
                        data.setCode(1001);
                        ListResultHandler.getInstance()
                                .applyListDataResultStrictDefault(
                                        isRefresh, data, result,
                                        emptyView, recordAdapter, listPageSize);
                    }
                });
    }

}
