/*
 * Shows a paged list of live entries in a BaseListActivity and requests banners. initView ends the
 * screen when nobody is logged in, sets up the recycler view and adapter, and calls onRefresh.
 * onRefresh resets listPageIndex to 1 and requests banners and the first page with clear set,
 * while onMoreShow requests with clear unset. Both requests go through the shared HttpClient and
 * act only on response code 1001. An event with code 2010 reloads from page one, and the share
 * icon opens the inherited share dialog.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.OnClick;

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
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.live.adapter.LiveListAdapter;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.util.AccountUtil;

import java.util.List;

/**
 * 直播列表页，以及Banner
 */
@Route(path = "/app/live/list")
public class LiveListActivity extends BaseListActivity {
    /**
     * Robust hook field that each PatchProxy.proxy call in this class consults to decide whether a
     * patch replaces the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @OnClick({R.id.iv_common_share})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5957, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the share icon is handled; clicks on any other view fall through to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_common_share:
                showShareDialog(1006);
                break;
            default:
                break;
        }
    }

    private LiveListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_list;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5950, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWhiteTitleBar("直播");
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!AccountUtil.isLogin()) {
            finish();
        }
        // Must run before recyclerView is used below, because it prepares the list view in the
        // base class.
        initRecyclerView(true, RecyclerViewEnum.LIST.getType());
        adapter = new LiveListAdapter(this, this);
        recyclerView.setAdapter(adapter);
        // Loads the first page right away instead of waiting for a pull to refresh.
        onRefresh();
    }

    private void requestBanners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StringBuilder url = new StringBuilder(ApiUrls.LIVE_BANNER);
        HttpClient.getInstance()
                .request(url.toString(), new ResponseCallback<ResponseData<List<BannerModel>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    @SuppressLint("NewApi")
                    public void onSuccess(Response<ResponseData<List<BannerModel>>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5958, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Banners are handed on only for code 1001 with a non-null, non-empty
                        // list; any other response is dropped without a message.
                        if (response.body().getCode() == 1001) {
                            if (null != response.body().getData() && response.body().getData().size() > 0) {
                                onBannersLoaded(response.body().getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<List<BannerModel>>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5959, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onError(response);
                        // Shows the message of the exception carried by the failed response as a
                        // toast.
                        ToastUtils.show(response.getException().getMessage());
                    }
                });
    }

    private void onBannersLoaded(List<BannerModel> dataList) {
    }

    /**
     * clear true replaces the adapter contents (refresh); false appends to them (load more).
     */
    private void requestLiveList(boolean clear) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(clear ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5953, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder url = new StringBuilder(ApiUrls.LIVE_LIST);
        // With listPageIndex 1 and a page size of 20, for example, the request is LIVE_LIST
        // followed by ?pageIndex=1&pageSize=20.
        url.append("?pageIndex=")
                .append(listPageIndex).append("&pageSize=").append(listPageSize);
        HttpClient.getInstance()
                .request(url.toString(), new ResponseCallback<ResponseData<ListData<DoPushModel>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    @SuppressLint("NewApi")
                    public void onSuccess(Response<ResponseData<ListData<DoPushModel>>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5960, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A response arriving after the activity is destroyed is ignored, so no UI
                        // is touched.
                        if (isDestroyed()) {
                            return;
                        }
                        if (response.body().getCode() == 1001) {
                            // emptyView may be null, so it is checked before being hidden.
                            if (emptyView != null) {
                                emptyView.hide();
                            }
                            // Old items are cleared only once a code-1001 response arrives, so
                            // they stay visible while the request runs.
                            if (clear) {
                                adapter.clear();
                            }
                            if (null != response.body().getData()) {
                                // A non-empty page is appended; an empty or missing list calls
                                // stopMore to end paging.
                                if (null != response.body().getData().getDataList() && response.body().getData().getDataList().size() > 0) {
                                    adapter.addAll(response.body().getData().getDataList());
                                } else {
                                    adapter.stopMore();
                                }
                            } else {
                                // With no data at all, a refresh shows the error view, while a
                                // load-more call, or a refresh with no emptyView, only stops
                                // paging.
                                if (clear && null != emptyView) {
                                    emptyView.showError(R.string.empty_view_error_null);
                                } else {
                                    adapter.stopMore();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<ListData<DoPushModel>>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5961, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onError(response);
                        // Failures show the exception message as a toast and leave the list
                        // unchanged.
                        ToastUtils.show(response.getException().getMessage());
                    }
                });
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reset before requestLiveList, which builds its URL from listPageIndex.
        listPageIndex = 1;
        // Hides the pull indicator at once instead of waiting for the responses.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        requestBanners();
        requestLiveList(true);
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base handler runs first, so any paging state it changes is in place before
        // requestLiveList reads listPageIndex.
        super.onMoreShow();
        requestLiveList(false);
    }

    @SuppressLint("NewApi")
    @Override
    public void receiveEvent(EventMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 5956, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any other event code is ignored.
        if (message.getCode() == 2010) {
            onRefresh();
        }
    }
}
