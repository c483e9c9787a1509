/*
 * Shows a two-column grid of topic items loaded page by page from a server path that the caller
 * supplies. setSearchParams stores the path and an order type, then calls onRefresh, which resets
 * to page 1 and sends the request. A successful response sets the host activity's toolbar title
 * from the topic name and hands the item list to ListResultHandler. ListResultHandler fills
 * listAdapter and emptyView. Load-more goes through onMoreShow with refresh set to false. Failures
 * show the exception message in emptyView.
 */
package com.torbenia.wwdz.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.home.activity.CuriosityActivity;
import com.torbenia.wwdz.ui.home.model.TopicModel;
import com.torbenia.wwdz.ui.search.adapter.SearchResultAdapter;
import com.torbenia.wwdz.util.ListResultHandler;

public class CuriosityFragment extends BaseListFragment {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Relative API path appended to ApiUrls.BASE_URL. It may already carry its own query string.
     */
    private String path;
    /**
     * Sent unchanged as the orderType query parameter.
     */
    private int orderType;

    public CuriosityFragment() {
    }

    public static CuriosityFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 4623, new Class[0], CuriosityFragment.class);
        if (result.isSupported) {
            return (CuriosityFragment) result.result;
        } else {
            return new CuriosityFragment();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeRedirect, false, 4624, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds the list in the base class's recyclerView with a grid layout.
        this.initRecyclerView(this.rootView, true, RecyclerViewEnum.GRID.getType(), 2);
        // Pull-to-refresh is off, so a reload starts only through setSearchParams or a direct
        // onRefresh call.
        this.recyclerView.getSwipeToRefresh().setEnabled(false);
        // The base class's listAdapter is used here, which is the adapter that ListResultHandler
        // later fills.
        this.listAdapter = new SearchResultAdapter(this.getContext(), 1, this);
        this.recyclerView.setAdapter(this.listAdapter);
    }

    public void setSearchParams(String path, int orderType) {
        if (PatchProxy.proxy(new Object[]{path, orderType}, this, changeRedirect, false, 4625, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // path must be set before onRefresh runs. If it is still null, requestData's contains call
        // throws a NullPointerException, the catch logs it, and no request is sent.
        this.path = path;
        this.orderType = orderType;
        this.onRefresh();
    }

    private void requestData(final boolean refresh) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 4626, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String url;
            // Page parameters join an existing query with '&' and otherwise open one with '?'.
            // With path "/t?id=7", listPageIndex 1, listPageSize 20 and orderType 0, the URL is BASE_URL +
            // "/t?id=7&listPageIndex=1&listPageSize=20&orderType=0".
            if (this.path.contains("?")) {
                url = ApiUrls.BASE_URL + this.path + "&listPageIndex=" + this.listPageIndex + "&listPageSize=" + this.listPageSize + "&orderType=" + this.orderType;
            } else {
                url = ApiUrls.BASE_URL + this.path + "?listPageIndex=" + this.listPageIndex + "&listPageSize=" + this.listPageSize + "&orderType=" + this.orderType;
            }

            // The callback runs after requestData has returned, so exceptions raised inside it are
            // not caught by the surrounding try.
            HttpClient.getInstance().request(url, new ResponseCallback<ResponseData<TopicModel>>() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onSuccess(Response<ResponseData<TopicModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 4629, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // A body with no data leaves the list and emptyView as they were.
                    if (response.body().getData() == null) {
                        return;
                    }

                    // Casts the context to CuriosityActivity, so this fragment must be hosted
                    // there. The cast runs only when the topic name is non-empty.
                    if (!TextUtils.isEmpty(response.body().getData().getName())) {
                        ((CuriosityActivity) CuriosityFragment.this.getContext()).setUpCommonBackToolBar(response.body().getData().getName(), R.mipmap.icon_share);
                    }

                    // Passes refresh through, so a first-page response replaces the list and a
                    // later page adds to it. listPageSize is used in deciding whether more pages
                    // follow.
                    ListResultHandler.getInstance().applyListDataResultDefault(refresh, response.body(), response.body().getData().getDataList(), CuriosityFragment.this.emptyView, CuriosityFragment.this.listAdapter, CuriosityFragment.this.listPageSize);
                }

                @Override
                public void onError(Response response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 4630, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Shows the message of the exception held by the response in the empty view.
                    CuriosityFragment.this.emptyView.showError(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            // Catches failures that happen while building the URL or sending the request.
            LogUtil.error("CuriosityFragment" + e.getMessage());
        }

    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 4627, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onRefresh();
        // listPageIndex is set to 1 after super.onRefresh, so the request always starts from the first
        // page.
        this.listPageIndex = 1;
        this.requestData(true);
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 4628, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onMoreShow();
        // Uses the current listPageIndex. This class never increments it.
        this.requestData(false);
    }

    @Override
    public int getLayoutId() {
        // Shares its layout with FollowGoodsFragment.
        return R.layout.fragment_search_result_list;
    }
}
