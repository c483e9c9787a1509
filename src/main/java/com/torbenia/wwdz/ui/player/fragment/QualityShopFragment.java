/*
 * Shows a paged list of quality-shop applications and lets the user open a shop, verify it or
 * reject it. newInstance stores an int type in the arguments, onViewCreated reads it back, and the
 * fragment passes it to the adapter as its mode and to the list request as isMasterCheck.
 * onRefresh restarts at page 1 and onMoreShow loads more, and both go through loadData, whose
 * callback fills the adapter and drives emptyView. Verify and ignore clicks open a confirm dialog
 * whose confirm button calls checkShop, and a successful check reloads the list from page one.
 * Every method first offers its call to PatchProxy and returns early when a loaded patch handles
 * it.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.player.adapter.QualityShopAdapter;
import com.torbenia.wwdz.ui.player.model.QualityShopModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 品质店铺列表
 */

public class QualityShopFragment extends BaseListFragment {
    /**
     * Handle that each PatchProxy guard in this class is given; the guard's result decides whether
     * the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private QualityShopAdapter adapter;
    /**
     * Review mode for this list, read from the "type_key" argument with 0 as default; sent to the
     * server as isMasterCheck and given to the adapter via setMode.
     */
    private int type;

    /**
     * 创建实例
     */
    public static QualityShopFragment newInstance(int type) {
        // Passes the argument and signature to PatchProxy; when a patch reports it supported, its
        // result is returned as the fragment instead of building one here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type},null,changeQuickRedirect,true,10758,new Class[]{Integer.TYPE},QualityShopFragment.class);
        if (proxy.isSupported) {
            return (QualityShopFragment) proxy.result;
        }
        QualityShopFragment fragment = new QualityShopFragment();
        Bundle bundle = new Bundle();
        // Stored under "type_key", the same key onViewCreated reads, so the two must stay in step.
        bundle.putInt("type_key", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 10759, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Falls back to 0 when the bundle has no "type_key" entry.
        type = getArguments().getInt("type_key", 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10760, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        initRecyclerView(rootView, true, RecyclerViewEnum.LIST.getType());
        // Built with this fragment so the adapter can report clicks back; its mode comes from
        // type, which must already be read from the arguments.
        adapter = new QualityShopAdapter(getActivity(), this);
        adapter.setMode(type);
        recyclerView.setAdapter(adapter);
        adapter.setOnShopActionListener(new QualityShopAdapter.ShopActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onHeadClick(String shopId) {
                if (PatchProxy.proxy(new Object[]{shopId}, this, changeQuickRedirect, false, 10766, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Opens the shop page built from the shop id, passing 0 as the second argument to
                // buildShopUrl.
                BusinessRouter.routeTo(getContext(), AppConfig.buildShopUrl(shopId, 0));
            }

            @Override
            public void onVerifyClick(String shopId) {
                if (PatchProxy.proxy(new Object[]{shopId}, this, changeQuickRedirect, false, 10767, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Verify maps to checkResult 1, which selects the approval wording in the dialog
                // and is sent as is to the check request.
                showConfirmDialog(shopId, 1);
            }

            @Override
            public void onIgnoreClick(String shopId) {
                if (PatchProxy.proxy(new Object[]{shopId}, this, changeQuickRedirect, false, 10768, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Ignore maps to checkResult 0, the rejection case in showConfirmDialog and
                // checkShop.
                showConfirmDialog(shopId, 0);
            }
        });
        // Loads the first page as soon as the list and adapter are wired up.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRefresh();
        // Resets paging so loadData(true) asks for page 1 and the callback clears old rows before
        // adding new ones.
        listPageIndex = 1;
        if (recyclerView != null && recyclerView.getSwipeToRefresh() != null) {
            // Hides the swipe spinner at once; loading progress and outcome are shown through
            // emptyView and the adapter instead.
            recyclerView.getSwipeToRefresh().setRefreshing(false);
        }
        loadData(true);
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onMoreShow();
        // Loads with isRefresh false, so rows are appended and an empty page only stops the
        // load-more footer; the page number is whatever listPageIndex holds after
        // super.onMoreShow().
        loadData(false);
    }

    private void loadData(boolean isRefresh) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, when handed to PatchProxy.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10763, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Builds the GET query from the current page, page size and type; for example with
        // listPageIndex 1, listPageSize 20 and type 1 the suffix is
        // ?pageIndex=1&pageSize=20&isMasterCheck=1.
        StringBuilder sb = new StringBuilder(ApiUrls.QUALITY_SHOP_LIST).append("?pageIndex=" + listPageIndex)
                .append("&pageSize=" + listPageSize)
                .append("&isMasterCheck=" + type);

        HttpClient.getInstance().get(sb.toString(),new ResponseCallback<ResponseData<ListData<QualityShopModel>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(Response<ResponseData<ListData<QualityShopModel>>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10769, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The reply can arrive after the host activity is gone, so nothing is
                        // touched unless it still exists and is not destroyed.
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            // Only code 1001 with a non-null data object counts as a usable page;
                            // any other reply falls to the empty-state branch.
                            if (response.body().getCode() == 1001 && response.body().getData() != null) {
                                if (emptyView != null) {
                                    emptyView.showContent();
                                }
                                if (isRefresh) {
                                    // Only a refresh drops old rows; a load-more reply is appended
                                    // to what is already shown.
                                    adapter.clear();
                                }
                                if (response.body().getData().getDataList() != null && response.body()
                                        .getData()
                                        .getDataList()
                                        .size() > 0) {
                                    adapter.addAll(response.body().getData().getDataList());
                                    if (response.body()
                                            .getData()
                                            .getTotal() <= adapter.getCount()
                                    ) {
                                        adapter.stopMore();
                                    }
                                } else {
                                    // An empty first page shows the empty message, while an empty
                                    // later page only ends paging and keeps the rows already
                                    // loaded.
                                    if (isRefresh) {
                                        if (emptyView != null) {
                                            emptyView.showEmpty("暂无内容");
                                        }
                                    } else {
                                        adapter.stopMore();
                                    }
                                }
                            } else {
                                // A reply that is not code 1001, or has no data, shows the empty
                                // message even during load-more.
                                if (emptyView != null) {
                                    emptyView.showEmpty("暂无内容");
                                }
                            }
                            // Runs after every adapter change in this callback so the list redraws
                            // once per reply.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<ListData<QualityShopModel>>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10770, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onError(response);
                        if (emptyView != null) {
                            // Shows the exception message of the failed response in the error
                            // view.
                            emptyView.showError(response.getException().getMessage());
                        }
                    }
        });
    }

    /**
     * 展示确认弹框
     */
    private void showConfirmDialog(String shopId, int checkResult) {
        if (PatchProxy.proxy(new Object[]{shopId, Integer.valueOf(checkResult)}, this, changeQuickRedirect, false, 10764, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Chooses the warning text from checkResult: 0 gets the rejection text, any other value
        // the approval text.
        String s = checkResult == 0 ? "确认拒绝后系统将判定为该玩家品质店铺申请不通过，是否确认拒绝该申请？" : "核实通过店铺若出现违规可能会对团队收益产生影响，是否确认该店铺品质合格？";
        CommonDialog.newInstance()
                .setContent((CharSequence) s)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmListener(view -> checkShop(shopId, checkResult, view))
                .show(getActivity());
    }

    /**
     * 核实店铺
     */
    private void checkShop(String shopId, int checkResult, View view) {
        if (PatchProxy.proxy(new Object[]{shopId, Integer.valueOf(checkResult), view}, this, changeQuickRedirect, false, 10765, new Class[]{String.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Request body for the check: the shop id and the 0 or 1 decision chosen by the clicked
        // button.
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("checkResult", checkResult);

        HttpClient.getInstance().post(ApiUrls.QUALITY_SHOP_CHECK, map,new ResponseCallback<ResponseData<Boolean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(Response<ResponseData<Boolean>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10771, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            // Only code 1001 with data true shows the server message and reloads
                            // the list from page 1; any other success reply shows nothing.
                            if (response.body().getCode() == 1001 && response.body().getData()) {
                                ToastUtils.show(response.body().getMessage());
                                onRefresh();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<Boolean>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10772, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Failures are left to the base callback; no toast or view change is made
                        // here.
                        super.onError(response);
                    }
        });
    }

    @Override
    public int getLayoutId()
    {
      // Layout resource that this fragment supplies to BaseListFragment.
      return R.layout.module_include_recyclerview;
    }
}
