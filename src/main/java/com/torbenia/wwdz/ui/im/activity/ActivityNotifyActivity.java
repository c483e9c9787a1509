/*
 * Shows a paged list of notices. initView attaches an ActivityListAdapter to the base class's
 * recycler view, shows the progress state and starts the first refresh. onRefresh resets
 * listPageIndex to 1, onMoreShow continues from the current paging state, and both call
 * loadNotices, which GETs NOTICE_LIST with pageIndex and pageSize query parameters. A reply with
 * code 1001 is handed to ListResultHandler with the empty view, the adapter and listPageSize; any
 * other outcome shows the list's error state.
 */
package com.torbenia.wwdz.ui.im.activity;

import android.annotation.SuppressLint;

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
import com.torbenia.wwdz.ui.im.adapter.ActivityListAdapter;
import com.torbenia.wwdz.ui.im.model.NoticesVO;
import com.torbenia.wwdz.util.ListResultHandler;

public class ActivityNotifyActivity extends BaseListActivity {

    /**
     * Robust hot-patch hook: each method below first asks PatchProxy whether a patch handles the
     * call and returns at once when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityListAdapter adapter;

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5480, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWhiteTitleBar("官方公告");
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5481, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initRecyclerView(true, RecyclerViewEnum.LIST.getType());
        // The activity is passed both as context and as the adapter's more-listener, so reaching
        // the end of the list calls back into onMoreShow.
        adapter = new ActivityListAdapter(this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.showProgress();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5482, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listPageIndex = 1;
        // The swipe indicator is stopped right away, before the request is sent.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        loadNotices(true);
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5483, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base implementation runs first, so any paging change it makes is in place before
        // loadNotices reads listPageIndex.
        super.onMoreShow();
        loadNotices(false);
    }

    private void loadNotices(final boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5484, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // If listPageSize were 20, a refresh would request NOTICE_LIST +
            // "?pageIndex=1&pageSize=20".
            StringBuilder builder = new StringBuilder(ApiUrls.NOTICE_LIST).append("?pageIndex=").append(listPageIndex).append("&pageSize=").append(listPageSize);

            HttpClient.getInstance().get(builder.toString(), new ResponseCallback<ResponseData<ListData<NoticesVO>>>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @SuppressLint("NewApi")
                @Override
                public void onSuccess(Response<ResponseData<ListData<NoticesVO>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5485, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The reply can arrive after the screen is gone, and updating its views is
                    // then skipped.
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
                public void onError(Response<ResponseData<ListData<NoticesVO>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5486, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                    recyclerView.showError();
                    ToastUtils.show(response.getException().getMessage());
                }
            });

        } catch (Exception e) {
            // A failure while building or sending the request is only printed, so the list keeps
            // whatever state it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource reported to the base class.
        return R.layout.activity_activity_notify;
    }

}
