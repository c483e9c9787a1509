/*
 * Shows a paged list of interactive messages for second-hand items, fetched from
 * CommunityService.getC2CMessage and shown through an InteractiveMessageListAdapter. The base list
 * activity owns the paging fields listPageIndex and listPageSize, as well as emptyView and
 * listAdapter, and calls loadData with isFirst true for a fresh load. A successful first page
 * replaces the adapter contents, and later pages are appended. A missing or empty page shows the
 * empty text on a first load, and on a later load it stops load-more.
 */
package com.torbenia.wwdz.ui.im.activity;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.base.CommonListActivity;
import com.torbenia.wwdz.ui.community.service.CommunityService;
import com.torbenia.wwdz.ui.community.service.MessageListRequest;
import com.torbenia.wwdz.ui.im.adapter.InteractiveMessageListAdapter;
import com.torbenia.wwdz.ui.im.message.CommunityMessageModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

@Route(path = "/im/c2cInteractiveMessage")
public class C2CInteractiveMessageActivity extends CommonListActivity {

    @Override
    protected RecyclerArrayAdapter createAdapter() {
        return new InteractiveMessageListAdapter(mContext, this);
    }

    @Override
    protected void loadData(boolean isFirst) {
        // Page index and size come from the base class's paging fields and are sent as strings.
        MessageListRequest request = new MessageListRequest();
        request.setPageIndex(String.valueOf(listPageIndex));
        request.setPageSize(String.valueOf(listPageSize));
        WwdzNet.getInstance().createService(CommunityService.class)
                .getC2CMessage(request)
                .subscribe(new WwdzObserver<WwdzNetResponse<CommunityMessageModel>>(mContext) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<CommunityMessageModel> response) {
                        // A failure with no response body falls back to the fixed retry message;
                        // otherwise the server's own message is shown.
                        showEmptyText(response != null ? response.getMessage() : "服务器开小差,请稍后重试!");
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<CommunityMessageModel> response) {
                        // Hide the empty view first, so that a later successful load clears an
                        // earlier failure text.
                        emptyView.hide();
                        // If data or pageData is missing, a first load shows the empty text and a
                        // later load stops further paging; neither case touches the adapter.
                        if (response.getData() == null
                                || response.getData().getPageData() == null) {
                            if (isFirst) {
                                emptyView.showEmpty("暂无数据");
                                return;
                            } else {
                                listAdapter.stopMore();
                                return;
                            }
                        }
                        if (isFirst) {
                            // Clear only on a first load, so pages after it append to what is
                            // already shown.
                            listAdapter.clear();
                            if (ValueUtils.isEmptyCollection(response.getData().getPageData().getDataList())) {
                                emptyView.showEmpty("暂无数据");
                                return;
                            }
                        }
                        listAdapter.addAll(response.getData().getPageData().getDataList());
                        // A later page that arrives empty means the end of the list, so load-more
                        // is stopped; an empty first page already returned above.
                        if (ValueUtils.isEmptyCollection(response.getData().getPageData().getDataList())) {
                            listAdapter.stopMore();
                        }
                    }
                });
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("闲置留言");
    }

    @Override
    public void initView() {
        super.initView();
        // Adds 10dp of top padding to the root container after the base view setup.
        rootContainer.setPadding(0, ViewUtil.dpToPx(10.0F),0,0);
    }

    @Override
    public String getPageTitle() {
        return "闲置商品留言";
    }
}
