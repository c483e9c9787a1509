/*
 * Shows one status tab of the goods enrolled in an activity as a paged list, filtered by the page
 * type passed to newInstance. loadGoods fetches a page for the current activity, session and
 * status and either replaces or appends rows. reloadWithSession and onRefresh restart from page
 * one, and onMoreShow appends the next page. The adapter calls back through OperateListener:
 * delete asks for confirmation, removes the row once the server agrees and has the host
 * Promotion212GoodsCheckActivity recount its goods, while edit-again opens a configured page with
 * the item's fields as query parameters.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.activity.Promotion212GoodsCheckActivity;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter.Promotion212GoodsCheckAdapter;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.PromotionGoodsCheckModel;
import com.torbenia.wwdz.ui.promotion.service.PromotionService;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Promotion212GoodsCheckChildFragment extends BaseListFragment implements Promotion212GoodsCheckAdapter.OperateListener {

    private String activityId;
    private Promotion212GoodsCheckAdapter adapter;
    /**
     * Serves as both the status sent to the server and the adapter mode; type 1 reloads on every
     * resume instead of once at view setup.
     */
    private int pageType;
    /**
     * Empty until reloadWithSession sets it; it is sent with every page request, so load-more
     * pages keep the same session filter.
     */
    private String sessionId = "";

    /**
     * Values are appended as given, so callers must encode them first. Pairs with a null key or
     * value are dropped; the first pair kept gets "?" and the rest get "&", in the map's own
     * iteration order. For example, base B with activityId=7 and itemId=null yields
     * B?activityId=7.
     */
    public static String buildUrl(String baseUrl, Map<String, String> params) {
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        boolean isFirstParam = true;
        for (String key : params.keySet()) {
            if (key == null || params.get(key)==null) continue;

            if (isFirstParam) {
                urlBuilder.append("?");
                isFirstParam = false;
            } else {
                urlBuilder.append("&");
            }
            urlBuilder.append(key).append("=").append(params.get(key));
        }
        return urlBuilder.toString();
    }


    /**
     * 商品删除点击的回调
     */
    private void onDeleteConfirmed(PromotionGoodsCheckModel.DataListBean data, View view) {
        // The clicked view is not used; only the row's data decides what is deleted.
        deleteEnrollGoods2(data);
    }

    private void deleteEnrollGoods2(PromotionGoodsCheckModel.DataListBean data) {
        try {
            Map<String, String> parameter = new HashMap<>();
            // The server's itemAuditId parameter is filled from the row's activityItemId.
            parameter.put("itemAuditId", String.valueOf(data.getActivityItemId()));
            WwdzNet.getInstance().createService(PromotionService.class)
                    .deleteEnrollGoods(parameter)
                    .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getActivity()) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Object> response) {
                            // Without a server message the failure stays silent and the row stays
                            // in the list.
                            if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                                ToastUtils.showToastText(App.getInstance(), response.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Object> resp) {
                            // Skips the update once the host screen is gone, since the count
                            // request below goes through it.
                            if(getActivity()==null||getActivity().isDestroyed()){
                                return;
                            }
                            // Removes the row locally instead of reloading, so the paging state is
                            // left as it is.
                            adapter.remove(data);
                            if (adapter.getAllData() == null || adapter.getAllData().size() == 0) {
                                emptyView.showEmpty("暂无内容");
                                // The list is empty here, so clear() only hides the footer row.
                                adapter.clear();
                            }
                            ((Promotion212GoodsCheckActivity) getActivity()).getPromotionGoodsCount();
                        }
                    });
        } catch (Exception e) {
            // Errors thrown while building or subscribing the request are caught here and logged,
            // not shown to the user.
            LogConfig.logInfo("PromotionGoodsCheckChildFragment" + e.getMessage());
        }
    }

    /**
     * Arguments go into the bundle so they survive fragment re-creation; they are read back in
     * onViewCreated.
     */
    public static Promotion212GoodsCheckChildFragment newInstance(String activityId, int type) {
        Promotion212GoodsCheckChildFragment fragment = new Promotion212GoodsCheckChildFragment();

        Bundle bundle = new Bundle();
        bundle.putString("activityId", activityId);
        bundle.putInt("page_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_list_fragment_promotion;
    }


    //加载数据
    private void loadGoods(boolean isRefresh) {
        Map<String, String> parameter = new HashMap<>();
        // listPageIndex and listPageSize come from BaseListFragment; callers in this class set the
        // index to 1 before a full reload.
        parameter.put("pageIndex", String.valueOf(listPageIndex));
        parameter.put("pageSize", String.valueOf(listPageSize));
        parameter.put("activityId", activityId);
        parameter.put("sessionId", sessionId);
        parameter.put("status", String.valueOf(pageType));
        WwdzNet.getInstance().createService(PromotionService.class)
                .getEnrollGoodsInfo(parameter)
                .subscribe(new WwdzObserver<WwdzNetResponse<PromotionGoodsCheckModel>>(getActivity()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<PromotionGoodsCheckModel> response) {
                        if (emptyView != null) {
                            if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                                emptyView.showError(response.getMessage());
                            } else {
                                emptyView.showError("数据加载失败");
                            }
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<PromotionGoodsCheckModel> resp) {
                        if(getActivity()==null||getActivity().isDestroyed()){
                            return;
                        }
                        if (emptyView != null) {
                            emptyView.showContent();
                        }
                        if (resp.getData() != null ) {
                            // Old rows are cleared only once a reply with data arrives, so a
                            // failed refresh leaves the previous list visible.
                            if(isRefresh){
                                adapter.clear();
                            }
                            if (resp.getData().getDataList() != null && resp.getData().getDataList().size() > 0) {

                                adapter.addAll(resp.getData().getDataList());
                                // Paging stops once the adapter holds at least total rows. With
                                // total 25 and page size 10, the third page brings the count to 25
                                // and stopMore is called.
                                if (resp.getData().getTotal() <= adapter.getCount()) {
                                    adapter.stopMore();
                                }
                            }else {
                                // An empty first page means there is nothing to show; an empty
                                // later page means the end was reached.
                                if (isRefresh) {
                                    if (emptyView != null) {
                                        emptyView.showEmpty("暂无内容");
                                    }
                                } else {
                                    adapter.stopMore();
                                }
                            }
                        }else{
                            if (emptyView != null) {
                                emptyView.showEmpty("暂无内容");
                            }
                        }
                        // Runs after every successful reply that gets past the screen check, once
                        // the adapter's contents have changed.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Starts over at page one with the new session filter; the list is replaced when the results
     * arrive.
     */
    public void reloadWithSession(String sessionid) {
        listPageIndex = 1;
        this.sessionId = sessionid;
        loadGoods(true);
    }

    /**
     * 点击再编辑
     */
    @Override
    public void onEditAgain(PromotionGoodsCheckModel.DataListBean data) {
        Map<String, String> parameter = new ArrayMap<>();
        parameter.put("activityId", String.valueOf(data.getActivityId()));
        // Text fields pass through encodeParam, which returns null for a missing value, so
        // buildUrl omits that key. The other fields are turned into strings without encoding.
        parameter.put("sessionType", encodeParam(data.getSessionType()));
        parameter.put("type", String.valueOf(data.getItemType()));
        parameter.put("sessionId", String.valueOf(data.getSessionId()));
        parameter.put("itemId", encodeParam(data.getItemId()));
        parameter.put("startTime", String.valueOf(data.getAuctionStartTime()));
        parameter.put("endTime", String.valueOf(data.getAuctionEndTime()));
        parameter.put("activityName", encodeParam(data.getActivityName()));
        // The base address of the edit page comes from remote configuration under this key, with
        // an empty default.
        String buildUrl = WwdzConfigHelper.getConfig("edit_212ActivityGoodUrl_425","");
        SchemeUtil.openUrl(getContext(),buildUrl(buildUrl,parameter));
    }

    /**
     * URLEncoder writes spaces as "+", so they are turned into "%20": "a b" becomes "a%20b". If
     * UTF-8 were not supported, the raw value would be returned.
     */
    private static String encodeParam(String value) {
        if (value == null) return null;
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * 点击删除
     */
    @Override
    public void onDelete(PromotionGoodsCheckModel.DataListBean data) {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setBodyText("是否确定该商品退出活动，退出后若需编辑该商品，请前往商品/拍品列表管理该商品");
        commonDialog.setLeftButtonText("取消");
        commonDialog.setRightButtonText("确认");
        // Deletion starts only when the right-hand confirm button is pressed.
        commonDialog.setRightClickListener((view) -> onDeleteConfirmed(data, view));
        commonDialog.showDialog(getContext());
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView(getRootView(),true, RecyclerViewEnum.LIST.getType(),1);
        adapter = new Promotion212GoodsCheckAdapter(getActivity(),this);
        adapter.setMode(pageType);
        // Registers the fragment as the OperateListener, so edit and delete clicks come back to
        // onEditAgain and onDelete.
        adapter.setOperateListener(this);
        recyclerView.setAdapter(adapter);

        // Type 1 pages load in onResume instead, so they refetch each time the screen returns to
        // the foreground; other types load once here.
        if (pageType != 1) {
            listPageIndex = 1;
            loadGoods(true);
        }
        emptyView.setEmptyViewImage(R.drawable.common_icon_no_goods);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Fetches the next page without clearing, so new rows are appended to the current ones.
        loadGoods(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads the list and then, through a cast, asks the host to recount its goods, so the
        // host must be a Promotion212GoodsCheckActivity.
        loadGoods(true);
        ((Promotion212GoodsCheckActivity) getActivity()).getPromotionGoodsCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageType == 1) {
            listPageIndex = 1;
            loadGoods(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads back what newInstance stored; a missing page_type reads as 0.
        activityId = getArguments() != null ? getArguments().getString("activityId") : null;
        pageType = getArguments().getInt("page_type");
    }

}
