/*
 * Lists either logistics or system messages page by page, chosen by the system_message_type
 * parameter. initView turns that parameter into the endpoint url and the title, attaches a
 * SystemMessageAdapter, shows progress and starts a refresh. onRefresh and onMoreShow both call
 * loadMessages, which GETs url with pageIndex and pageSize. Code 1001 sends the page to
 * ListResultHandler, and anything else shows the list's error state.
 */
package com.torbenia.wwdz.ui.im.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.im.adapter.SystemMessageAdapter;
import com.torbenia.wwdz.ui.im.model.SystemMsgModel;
import com.torbenia.wwdz.util.ListResultHandler;

/**
 * Registers the screen under this path so the router can open it by path.
 */
@Route(path = "/app/system_message")
public class SystemMessageActivity extends BaseListActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private SystemMessageAdapter adapter;
    /**
     * Defaults to "3", the system-message case, when no type parameter is supplied.
     */
    private String messageType = "3";
    private String url;
    private String title;

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // title is set only in initView, so the text shown here depends on initView having run
        // first.
        setWhiteTitleBar(title);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A type found in mParams replaces the default. For example, "1" selects
        // LOGISTICS_MESSAGE_LIST with the title 交易物流, while a missing value keeps "3" and
        // SYSTEM_MESSAGE_LIST.
        if (mParams.get("system_message_type") != null) {
            messageType = mParams.get("system_message_type");
        }
        // TextUtils.equals compares by value and accepts null, and only "1" and "3" assign url and
        // title.
        if (TextUtils.equals("1", messageType)) {
            url = ApiUrls.LOGISTICS_MESSAGE_LIST;
            title = "交易物流";
        } else if (TextUtils.equals("3", messageType)) {
            url = ApiUrls.SYSTEM_MESSAGE_LIST;
            title = "系统消息";
        }
        initRecyclerView(true, RecyclerViewEnum.LIST.getType());
        // The activity also serves as the adapter's more-listener, so reaching the end of the list
        // calls onMoreShow.
        adapter = new SystemMessageAdapter(this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.showProgress();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listPageIndex = 1;
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        loadMessages(true);
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5562, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base implementation runs before the request, so its paging state is settled when
        // listPageIndex is read.
        super.onMoreShow();
        loadMessages(false);
    }

    private void loadMessages(final boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5563, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Built from the url chosen in initView, for example LOGISTICS_MESSAGE_LIST +
            // "?pageIndex=1&pageSize=20" if listPageSize were 20.
            StringBuilder builder = new StringBuilder(url).append("?pageIndex=").append(listPageIndex).append("&pageSize=").append(listPageSize);

            HttpClient.getInstance().get(builder.toString(), new ResponseCallback<ResponseData<ListData<SystemMsgModel>>>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @SuppressLint("NewApi")
                @Override
                public void onSuccess(Response<ResponseData<ListData<SystemMsgModel>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5564, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Skips all view updates when the reply arrives after the activity was
                    // destroyed.
                    if (isDestroyed()) {
                        return;
                    }
                    // Only code 1001 reaches the list. Any other code shows the error state.
                    if (response.body().getCode() == 1001) {
                        ListResultHandler.getInstance().applyListResultSimple(isRefresh, response.body(), emptyView, adapter, listPageSize);
                    } else {
                        recyclerView.showError();
                    }
                }

                @Override
                public void onError(Response<ResponseData<ListData<SystemMsgModel>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5565, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                    recyclerView.showError();
                    ToastUtils.show(response.getException().getMessage());
                }
            });

        } catch (Exception e) {
            // Errors while building or sending the request are printed and swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message;
    }

}
