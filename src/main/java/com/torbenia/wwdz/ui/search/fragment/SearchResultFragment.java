/*
 * A paged goods search list. The category id comes from the fragment arguments, and the keyword
 * and order type come from setSearchParams; all three are posted with the page index and size to
 * ApiUrls.SEARCH_GOODS through HttpClient. onRefresh resets the page index to 1 and requests with
 * isRefresh true, while onMoreShow requests with isRefresh false. Replies go to ListResultHandler
 * together with emptyView, listAdapter and listPageSize, and errors go to emptyView. requestData
 * sends whatever the fields hold, so arguments must be read and setSearchParams called before
 * results mean anything. Every method first offers its call to PatchProxy through patchRedirect
 * and skips its own body when the result is supported.
 */
package com.torbenia.wwdz.ui.search.fragment;

import android.os.Bundle;
import android.view.View;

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
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.adapter.HomeAdapter;
import com.torbenia.wwdz.util.ListResultHandler;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class SearchResultFragment extends BaseListFragment {
    /**
     * Static and shared by all instances; each method below passes it to PatchProxy.proxy before
     * doing its own work.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Filled from the "cid_key" argument in onViewCreated and null before that. It is sent
     * unchanged in every request whose orderType is not 8.
     */
    private String categoryId;
    /**
     * Stays 0 until setSearchParams runs, so a request made earlier sends orderType 0 together
     * with categoryId.
     */
    private int orderType;
    private String keyword;

    public SearchResultFragment() {
    }

    /**
     * Stores categoryId in a Bundle under "cid_key", the same key onViewCreated reads back. A
     * supported PatchProxy result is returned in place of a new fragment.
     */
    public static SearchResultFragment newInstance(String categoryId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{categoryId}, (Object)null, patchRedirect, true, 11210, new Class[]{String.class}, SearchResultFragment.class);
        if (result.isSupported) {
            return (SearchResultFragment)result.result;
        } else {
            SearchResultFragment fragment = new SearchResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cid_key", categoryId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 11211, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            super.onViewCreated(view, savedInstanceState);
            // Needs arguments set, as newInstance does; for a fragment without arguments
            // getArguments() returns null here.
            this.categoryId = this.getArguments().getString("cid_key");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 11212, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // Builds a staggered grid with 2 columns on rootView before the adapter is attached
            // below.
            this.initRecyclerView(this.rootView, true, RecyclerViewEnum.STAG.getType(), 2);
            // requestData's callbacks pass this.listAdapter to ListDataHelper, so the adapter must be
            // assigned before the first response arrives.
            this.listAdapter = new HomeAdapter(this.getContext(), this);
            ((HomeAdapter)this.listAdapter).setPageType(0);
            this.recyclerView.setAdapter(this.listAdapter);
        }
    }

    /**
     * Replaces both search inputs and reloads from page 1 at once, so each call sends exactly one
     * request. categoryId is kept.
     */
    public void setSearchParams(String keyword, int orderType) {
        if (!PatchProxy.proxy(new Object[]{keyword, orderType}, this, patchRedirect, false, 11213, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            this.keyword = keyword;
            this.orderType = orderType;
            this.onRefresh();
        }
    }

    private void requestData(final boolean isRefresh) {
        // PatchProxy receives the boolean boxed as a Byte: 1 for true, 0 for false.
        if (!PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 11214, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            try {
                Map<String, Object> params = new HashMap();
                // order type 8 searches by keyword only
                if (this.orderType != 8) {
                    // Example: orderType 2 sends categoryId, orderType=2, key, pageIndex and
                    // pageSize, while orderType 8 sends only the last three.
                    params.put("categoryId", this.categoryId);
                    params.put("orderType", this.orderType);
                }

                params.put("key", this.keyword);
                // onRefresh forces listPageIndex to 1 before calling this method. onMoreShow sends
                // whatever value the base class left in it.
                params.put("pageIndex", this.listPageIndex);
                params.put("pageSize", this.listPageSize);
                // The call is asynchronous. isRefresh is captured by the callback, so the reply is
                // handed on with the flag of the call that made it, even if another request was
                // started meanwhile.
                HttpClient.getInstance().request(ApiUrls.SEARCH_GOODS, params, new ResponseCallback<ResponseData<ListData<GoodsDetailModel>>>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<ListData<GoodsDetailModel>>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 11217, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            // Passes the body without checks, together with this fragment's
                            // emptyView, listAdapter and listPageSize. listAdapter is the
                            // HomeAdapter set in initView.
                            ListResultHandler.getInstance().applyListResultSimple(isRefresh, response.body(), SearchResultFragment.this.emptyView, SearchResultFragment.this.listAdapter, SearchResultFragment.this.listPageSize);
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 11218, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            // The text shown comes from the response's exception. listPageIndex is
                            // not changed on failure.
                            SearchResultFragment.this.emptyView.showError(response.getException().getMessage());
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception while building the params or starting the request is only logged.
                // No error is shown, and the list stays as it was.
                LogUtil.logError("SearchResultFragment" + e.getMessage());
            }

        }
    }

    @Override
    public void onRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11215, new Class[0], Void.TYPE).isSupported) {
            super.onRefresh();
            // Set after super.onRefresh(), so a refresh always asks for page 1, whatever the base
            // class left in the field.
            this.listPageIndex = 1;
            this.requestData(true);
        }
    }

    @Override
    public void onMoreShow() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11216, new Class[0], Void.TYPE).isSupported) {
            super.onMoreShow();
            // listPageIndex is not touched here, so the request uses the value it holds after
            // super.onMoreShow().
            this.requestData(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result_list;
    }
}
