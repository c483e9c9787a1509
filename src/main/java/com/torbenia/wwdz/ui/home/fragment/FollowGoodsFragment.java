/*
 * Lists the goods the user follows in a two-column grid, loading pages from FOLLOW_GOODS_LIST.
 * initView builds the list and immediately calls onRefresh, which resets to page 1 and fetches.
 * onMoreShow fetches the current page with refresh set to false. Each response goes to
 * ListResultHandler, which fills this class's own adapter and emptyView. Errors show the exception
 * message in emptyView.
 */
package com.torbenia.wwdz.ui.home.fragment;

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
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.search.adapter.SearchResultAdapter;
import com.torbenia.wwdz.util.ListResultHandler;

public class FollowGoodsFragment extends BaseListFragment {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Kept apart from the base class's listAdapter, and this field is what ListResultHandler
     * fills.
     */
    private SearchResultAdapter adapter;

    public static Fragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeRedirect, true, 4631, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        } else {
            // Takes no arguments, because the endpoint is fixed and only the paging values vary.
            FollowGoodsFragment fragment = new FollowGoodsFragment();
            return fragment;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeRedirect, false, 4632, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        this.initRecyclerView(this.rootView, true, RecyclerViewEnum.GRID.getType(), 2);
        // Created before onRefresh, since the response callback adds items to it.
        this.adapter = new SearchResultAdapter(this.getContext(), 0, this);
        this.recyclerView.setAdapter(this.adapter);
        // The first page is requested as soon as the view exists, without waiting for the user to
        // pull.
        this.onRefresh();
    }


    private void requestData(final boolean refresh) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 4633, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        try {
            // Assumes FOLLOW_GOODS_LIST has no query string of its own. With listPageIndex 2 and
            // listPageSize 20 the URL is FOLLOW_GOODS_LIST + "?listPageIndex=2&listPageSize=20".
            StringBuffer buffList = (new StringBuffer(ApiUrls.FOLLOW_GOODS_LIST)).append("?listPageIndex=").append(this.listPageIndex).append("&listPageSize=").append(this.listPageSize);
            HttpClient.getInstance().request(buffList.toString(), new ResponseCallback<ResponseData<ListData<GoodsDetailModel>>>() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onSuccess(Response<ResponseData<ListData<GoodsDetailModel>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 4636, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // A refresh response replaces the items, and a load-more response adds to
                    // them. listPageSize is used in judging whether more pages remain.
                    ListResultHandler.getInstance().applyListResultSimple(refresh, response.body(), FollowGoodsFragment.this.emptyView, FollowGoodsFragment.this.adapter, FollowGoodsFragment.this.listPageSize);
                }

                @Override
                public void onError(Response response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 4637, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Only the exception message is shown, and no load-more state is changed here.
                    FollowGoodsFragment.this.emptyView.showError(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            // Catches failures raised while building or sending the request, not those raised
            // inside the callback.
            LogUtil.error("FollowGoodsFragment" + e.getMessage());
        }

    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 4634, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onRefresh();
        // listPageIndex is set to 1 after super.onRefresh, so a refresh always asks for the first
        // page.
        this.listPageIndex = 1;
        this.requestData(true);
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 4635, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onMoreShow();
        // Requests page listPageIndex as it stands after super.onMoreShow. This class itself only
        // ever sets the index to 1.
        this.requestData(false);
    }

    @Override
    public int getLayoutId() {
        // Shares its layout with CuriosityFragment.
        return R.layout.fragment_search_result_list;
    }
}
