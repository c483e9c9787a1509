/*
 * Shows a paged list of goods commission records filtered by a status key. newInstance stores the
 * key in the arguments under "type_key", and onViewCreated copies it into typeKey. initView sets
 * up the recycler view with a GoodsCommissionAdapter and then calls onRefresh. onRefresh resets
 * the page index to 1 and calls loadCommissions, which posts the page index, page size and status
 * to the commission list API. The callback then replaces the adapter's contents or shows the empty
 * or error view. Each method first lets an installed Robust patch run in its place.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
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
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.player.adapter.GoodsCommissionAdapter;
import com.torbenia.wwdz.ui.player.model.GoodsCommissionModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品佣金
 */

public class GoodsCommissionFragment extends BaseListFragment {
    /**
     * Robust hot-patch hook read by every PatchProxy.proxy call in this class; when it holds a
     * patch for a method, that method returns the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Status filter taken from the arguments, where 0 means no filter; it is set only in
     * onViewCreated, so a request sent before that uses the default 0.
     */
    private int typeKey;

    /**
     * Build the fragment through here so that getArguments() in onViewCreated has a bundle to read
     * "type_key" from.
     */
    public static Fragment newInstance(int typeKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(typeKey)}, null, changeQuickRedirect, true, 10573, new Class[]{Integer.TYPE}, Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        GoodsCommissionFragment fragment = new GoodsCommissionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type_key", typeKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 10574, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        typeKey = getArguments().getInt("type_key", 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10575, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        initRecyclerView(rootView, true, RecyclerViewEnum.LIST.getType());
        listAdapter = new GoodsCommissionAdapter(getContext());
        recyclerView.setAdapter(listAdapter);
        // The first load runs here through onRefresh, which also puts the page index back to 1.
        onRefresh();
    }

    private void loadCommissions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, Object> typeMap = new HashMap<>();
            // listPageIndex and listPageSize belong to BaseListFragment; onRefresh sets the index
            // to 1 just before this request is built.
            typeMap.put("pageIndex", listPageIndex);
            typeMap.put("pageSize", listPageSize);
            //0 时 status 传空字符串
            if (typeKey == 0) {
                typeMap.put("status", "");
            } else {
                // Any non-zero key is sent as the integer itself, e.g. typeKey 2 sends status 2.
                typeMap.put("status", typeKey);
            }
            HttpClient.getInstance().request(ApiUrls.GOODS_COMMISSION_LIST,
                    typeMap, new ResponseCallback<ResponseData<List<GoodsCommissionModel>>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Response<ResponseData<List<GoodsCommissionModel>>> response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10578, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Only code 1001 touches the list. Any other code ends loading and
                            // shows the empty view.
                            if (response.body().getCode() == 1001) {
                                List<GoodsCommissionModel> stallsModels = response.body().getData();
                                // The adapter is cleared on every successful response, whatever
                                // the page index, so each response replaces the whole list rather
                                // than appending to it.
                                finishLoading();
                                listAdapter.clear();
                                if (stallsModels != null && stallsModels.size() > 0) {
                                    listAdapter.addAll(stallsModels);
                                } else { //空视图
                                    // Null or empty data leaves the cleared adapter empty and
                                    // shows the empty view; notifyDataSetChanged below still runs
                                    // so the cleared list is redrawn.
                                    showEmpty(R.string.empty_view_error_null);
                                }
                                listAdapter.notifyDataSetChanged();
                            } else {
                                finishLoading();
                                showEmpty(R.string.empty_view_error_null);
                            }

                        }


                        @Override
                        public void onError(Response<ResponseData<List<GoodsCommissionModel>>> response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10579, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The error view shows the exception's message, and the adapter keeps
                            // whatever items it already had.
                            showError(response.getException().getMessage());
                        }

                    });
        } catch (Exception e) {
            // A failure while building or sending the request is only logged; the loading and
            // error views are left as they were.
            LogUtil.error("GoodsCommissionFragment--->" + e.getMessage());
        }
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base refresh runs first, and then the page index is reset so the request asks for
        // page 1.
        super.onRefresh();
        listPageIndex = 1;
        loadCommissions();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_commission;
    }
}
