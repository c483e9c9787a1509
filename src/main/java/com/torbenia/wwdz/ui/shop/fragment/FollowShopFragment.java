/*
 * Shows a paged list of followed shops in a RecyclerView backed by FollowShopAdapter. initView
 * sets up the list and calls onRefresh, which resets listPageIndex to 1 and loads the first page;
 * onMoreShow loads the next page without resetting. loadData sends a GET with the page index and
 * size, and the response is handed to ListResultHandler, which fills or appends to listAdapter and
 * updates emptyView, while errors show the exception message in emptyView. Each method first
 * offers the call to a Robust redirect and skips its own body when that redirect handles it.
 */
package com.torbenia.wwdz.ui.shop.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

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
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.ui.shop.adapter.FollowShopAdapter;
import com.torbenia.wwdz.ui.shop.model.FollowShopModel;
import com.torbenia.wwdz.util.ListResultHandler;

public class FollowShopFragment extends BaseListFragment {

    public static ChangeQuickRedirect patchRedirect;

    public static Fragment newInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 12416, new Class[0], Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        return new FollowShopFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 12417, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // The adapter must be assigned before onRefresh, because the response handler writes
            // results into listAdapter.
            initRecyclerView(rootView, true, RecyclerViewEnum.LIST.getType());
            this.listAdapter = new FollowShopAdapter(getContext(), this);
            recyclerView.setAdapter(listAdapter);
            onRefresh();
        }
    }

    private void loadData(boolean isRefresh) {
        // The boolean is boxed as a Byte of 1 or 0 for the redirect argument array, matching the
        // Boolean.TYPE entry in the signature list.
        if (!PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 12418, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            try {
                // With listPageIndex 1 and listPageSize 20 the URL becomes FOLLOW_SHOP_LIST
                // followed by ?pageIndex=1&pageSize=20.
                StringBuffer params = new StringBuffer(ApiUrls.FOLLOW_SHOP_LIST)
                        .append("?")
                        .append("pageIndex=").append(listPageIndex)
                        .append("&")
                        .append("pageSize=").append(listPageSize);
                HttpClient.getInstance().get(params.toString(), new ResponseCallback<ResponseData<ListData<FollowShopModel>>>() {

                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<ListData<FollowShopModel>>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 12421, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            // isRefresh tells the handler whether to replace the list or append to
                            // it, and listPageSize lets it judge whether more pages remain.
                            ListResultHandler.getInstance().applyListResultSimple(isRefresh, response.body(), emptyView, listAdapter, listPageSize);
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 12422, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            emptyView.showError(response.getException().getMessage());
                        }
                    }
                });
            } catch (Exception e) {
                // Only exceptions thrown while building or sending the request land here; the
                // callbacks run later, outside this try.
                LogUtil.log("FollowShopFragment" + e.getMessage());
            }
        }
    }


    @Override
    public void onRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12419, new Class[0], Void.TYPE).isSupported) {
            super.onRefresh();
            // The index is reset after super.onRefresh and before the request, so a refresh always
            // asks for page 1.
            listPageIndex = 1;
            loadData(true);
        }
    }


    @Override
    public void onMoreShow() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12420, new Class[0], Void.TYPE).isSupported) {
            super.onMoreShow();
            // listPageIndex is not changed here, so the page requested is whatever value
            // super.onMoreShow or earlier results left in it.
            loadData(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result_list;
    }
}
