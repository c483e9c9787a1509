/*
 * Shows one tab of the goods a seller has entered for a promotion activity, paged from the server
 * and filtered by a status code that the host picks through newInstance. The fragment reads its
 * activity id and status from its arguments, loads pages into PromotionGoodsCheckAdapter, and
 * reacts to the adapter's row callbacks. Those callbacks open an edit page chosen by item type,
 * add activity stock, or withdraw an item after a confirm dialog. After a withdrawal or a refresh
 * it calls the host PromotionGoodsCheckActivity so that the goods counts are reloaded.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.flutter.intercept.UrlUtil;
import com.torbenia.wwdz.ui.auction.activity.UploadGoodsActivity;
import com.torbenia.wwdz.ui.order.dialog.AddActivityStockDialog;
import com.torbenia.wwdz.ui.order.model.ActivityStockAddReq;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.activity.PromotionGoodsCheckActivity;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter.PromotionGoodsCheckAdapter;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.PromotionGoodsCheckModel;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.service.PromotionGoodsService;
import com.torbenia.wwdz.ui.promotion.service.PromotionService;
import com.torbenia.wwdz.ui.shop.activity.ReleaseGoodsActivity;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @describe 活动报名商品列表
 */
public class PromotionGoodsCheckChildFragment extends BaseListFragment implements PromotionGoodsCheckAdapter.OperateListener {
    /**
     * Sent as the sessionId query value on every load, so it stays an empty string until
     * refreshBySession supplies a time slot.
     */
    private String sessionId = "";
    private String activityId;
    private PromotionGoodsCheckAdapter adapter;
    /**
     * The status filter sent to the server and passed to the adapter as its mode. A value of 1
     * moves the first load from initView to onResume.
     */
    private int pageType;

    /**
     * The keys "activityId" and "page_type" must match the ones read back in onViewCreated, or the
     * fragment loads with a null activity id and status 0.
     */
    public static PromotionGoodsCheckChildFragment newInstance(String activityId, int mode) {
        PromotionGoodsCheckChildFragment promotionGoodsCheckChildFragment = new PromotionGoodsCheckChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityId", activityId);
        bundle.putInt("page_type", mode);
        promotionGoodsCheckChildFragment.setArguments(bundle);
        return promotionGoodsCheckChildFragment;
    }


    /**
     * Requests the page at the base class's listPageIndex. With isClear true, the adapter is
     * emptied only once a response with data arrives, so the old rows stay visible until then.
     */
    private void loadGoodsList(boolean isClear) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(listPageIndex));
        map.put("pageSize", String.valueOf(listPageSize));
        map.put("activityId", activityId);
        map.put("sessionId", sessionId);
        map.put("status", String.valueOf(pageType));
        WwdzNet.getInstance().createService(PromotionService.class)
                .getEnrollGoodsInfo(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<PromotionGoodsCheckModel>>(getActivity()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<PromotionGoodsCheckModel> data) {
                        // On failure, a server message is shown when one is present, otherwise a
                        // generic load error; the adapter is left as it was.
                        if (emptyView != null) {
                            if (data != null && !TextUtils.isEmpty(data.getMessage())) {
                                emptyView.showError(data.getMessage());
                            } else {
                                emptyView.showError("数据加载失败");
                            }
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<PromotionGoodsCheckModel> wwdzNetResponse) {
                        // The response can arrive after the host screen is gone, so nothing is
                        // touched then.
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        if (emptyView != null) {
                            emptyView.showContent();
                        }
                        if (wwdzNetResponse.getData() != null) {
                            if (isClear) {
                                adapter.clear();
                            }
                            if (wwdzNetResponse.getData().getDataList() != null && wwdzNetResponse.getData().getDataList().size() > 0) {
                                adapter.addAll(wwdzNetResponse.getData().getDataList());
                                // Paging stops once the adapter holds at least the server total.
                                // For example, with a total of 25 and a page size of 10, the third
                                // page brings the count to 25, and 25 <= 25 calls stopMore.
                                if (wwdzNetResponse.getData().getTotal() <= (adapter.getCount())) {
                                    adapter.stopMore();
                                }
                            } else {
                                // An empty page on a fresh load means no goods at all, but on a
                                // load-more it only marks the end of the list.
                                if (isClear) {
                                    if (emptyView != null) {
                                        emptyView.showEmpty("暂无内容");
                                    }
                                } else {
                                    adapter.stopMore();
                                }
                            }
                        } else {
                            if (emptyView != null) {
                                emptyView.showEmpty("暂无内容");
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * The host activity's finished flag is forwarded to the release page. If the host is not a
     * PromotionGoodsCheckActivity, the cast or the call throws, and the exception is only logged.
     */
    private void goReleaseGoods(String activityItemId) {
        try {
            ReleaseGoodsActivity.goReleaseGoods(
                    activityItemId,
                    ((PromotionGoodsCheckActivity) getActivity()).getActivityIsFinished(),
                    true);
        } catch (Exception e) {
            LogConfig.logInfo("PromotionGoodsCheckChildFragment" + e.getMessage());
        }
    }

    private void onRemoveClick(PromotionGoodsCheckModel.DataListBean data, View view) {
        deleteEnrollGoods3(data);
    }

    /**
     * The item's activityItemId is sent under the key itemAuditId. On success only that row is
     * dropped locally instead of reloading the page, and the host is asked to recount its goods.
     */
    private void deleteEnrollGoods3(PromotionGoodsCheckModel.DataListBean data) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("itemAuditId", String.valueOf(data.getActivityItemId()));
            WwdzNet.getInstance().createService(PromotionService.class)
                    .deleteEnrollGoods(map)
                    .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getActivity()) {

                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Object> data) {
                            // A failure without a server message leaves the user with no feedback.
                            if (data != null && !TextUtils.isEmpty(data.getMessage())) {
                                ToastUtils.showToastText(App.getInstance(), data.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Object> wwdzNetResponse) {
                            if (getActivity() == null || getActivity().isDestroyed()) {
                                return;
                            }

                            adapter.remove(data);
                            if (adapter.getAllData() == null || adapter.getAllData().size() == 0) {
                                emptyView.showEmpty("暂无内容");
                                // The list is empty here, so clear() only hides the footer row.
                                adapter.clear();
                            }
                            ((PromotionGoodsCheckActivity) getActivity()).getPromotionGoodsCount();
                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo("PromotionGoodsCheckChildFragment" + e.getMessage());
        }
    }


    /**
     * Opens the deposit payment page for the item; the second argument is passed as the constant
     * 1.
     */
    private void goEarnestMoneyPay(String activityItemId) {
        try {
            UploadGoodsActivity.toEarnestMoneyPay(activityItemId, 1,
                    ((PromotionGoodsCheckActivity) getActivity()).getActivityIsFinished());
        } catch (Exception e) {
            LogConfig.logInfo("PromotionGoodsCheckChildFragment" + e.getMessage());
        }
    }

    /**
     * 按商品类型打开对应的编辑页
     *
     * @param data
     */
    void handleItemClick(PromotionGoodsCheckModel.DataListBean data) {
        // Every branch passes the item's itemId, so rows of different types only differ in which
        // page opens.
        if (data == null) {
            return;
        }
        // Item type 3 goes to the deposit payment page and 53 to the collection-check page. Any
        // other type, including 2 when it reaches here from onPrimaryAction, goes to the release
        // goods page.
        if (data.getItemType() == 3) {
            goEarnestMoneyPay(String.valueOf(data.getItemId()));
        } else if (data.getItemType() == 53) {
            openFlutterGoods(data.getItemId(), data.getCid());
        } else {
            goReleaseGoods(String.valueOf(data.getItemId()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promotion_goods_check_child_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType(), 1);
        adapter = new PromotionGoodsCheckAdapter(getActivity(), this);
        adapter.setMode(pageType);
        adapter.setOperateListener(this);
        recyclerView.setAdapter(adapter);
        // Tabs other than status 1 load once here; status 1 reloads in onResume instead, so it is
        // fresh every time the screen comes back.
        if (pageType != 1) {
            listPageIndex = 1;
            loadGoodsList(true);
        }
    }

    /**
     * Load-more appends with isClear false; the base class is assumed to have advanced
     * listPageIndex in super.onMoreShow.
     */
    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadGoodsList(false);
    }

    /**
     * Pull-to-refresh reloads the list and the host's counts together. The cast here is not
     * guarded, so a different host activity would throw.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        loadGoodsList(true);
        ((PromotionGoodsCheckActivity) getActivity()).getPromotionGoodsCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset to page 1 so that returning to the screen replaces the list instead of appending a
        // later page.
        if (pageType == 1) {
            listPageIndex =1;
            loadGoodsList(true);
        }
    }

    public void refreshBySession(String sessionId) {
        //切换时间段刷新列表要重置listPageIndex=1
        listPageIndex =1;
        this.sessionId = sessionId;

        loadGoodsList(true);
    }

    /**
     * The category id is wrapped in a JSON object string and sent as the goodsDetail parameter,
     * together with fixed values for busType, shelfType and isOnShelf. All of these are appended
     * to the collection-check URL and opened through SchemeUtil. A JSON error is logged and
     * nothing opens.
     */
    public void openFlutterGoods(String itemId,String cid) {
        try {
            JSONObject jsonObject = new JSONObject()
                    .put("cid", cid);
            String goodsDetail =jsonObject.toString();
            SimpleArrayMap<String, String> simpleArrayMap = new SimpleArrayMap<>();
            simpleArrayMap.put("itemId", itemId);
            simpleArrayMap.put("busType", "1");
            simpleArrayMap.put("shelfType", "2");
            simpleArrayMap.put("isOnShelf", "1");
            simpleArrayMap.put("goodsDetail", goodsDetail);
            SchemeUtil.openUrl(getContext(),
                    UrlUtil.appendParams(WebUrls.getCollectionCheckUrl(), simpleArrayMap));
        } catch (Exception e) {
            LogConfig.logInfo("PromotionGoodsCheckChildFragment" + e.getMessage());
        }
    }

    @Override
    public void onStockClick(PromotionGoodsCheckModel.DataListBean data) {
        // Without a SKU stock URL, a plain single-stock dialog is used. With one, the server-given
        // page handles stock per SKU instead.
        if (TextUtils.isEmpty(data.getSkuStockUrl())) {
            AddActivityStockDialog addActivityStockDialog = new AddActivityStockDialog();
            addActivityStockDialog.setCallback(new AddActivityStockDialog.OnSubmitListener() {
                @Override
                public void onSubmit(String stock) {
                    // The row's item and activity ids are captured when the dialog opens, and
                    // stock is the text the seller entered in the dialog.
                    addActivityStock2(
                            String.valueOf(data.getItemId()),
                            String.valueOf(data.getActivityId()),
                            stock);
                }
            });
            addActivityStockDialog.show(getFragmentManager(),"addStock");
        } else {
            SchemeUtil.openUrl(getContext(), data.getSkuStockUrl());
        }
    }

    @Override
    public void onPrimaryAction(PromotionGoodsCheckModel.DataListBean data) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", String.valueOf(data.getItemId()));
        map.put("editActivity", 1);
        WwdzNetRequest<Map<String, Object>> request = new WwdzNetRequest<>();
        request.setData(map);
        // Only type 2 items first ask the server for an H5 edit link; editActivity=1 is part of
        // that request.
        if (data.getItemType() == 2) {
            WwdzNet.getInstance().createService(PromotionGoodsService.class)
                    .getAddUserItemH5(request)
                    .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<String> response) {
                            // A failed lookup or an empty link still lets the seller edit, by
                            // falling back to the type-based page in handleItemClick.
                            handleItemClick(data);
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<String> wwdzNetResponse) {
                            if (!TextUtils.isEmpty(wwdzNetResponse.getData())) {
                                SchemeUtil.openUrl(getContext(), wwdzNetResponse.getData());
                            } else {
                                handleItemClick(data);
                            }
                        }
                    });

        } else {
            handleItemClick(data);
        }
    }

    @Override
    public void onSecondaryAction(PromotionGoodsCheckModel.DataListBean data) {
        // Removal happens only through the confirm button; cancelling does nothing.
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setBodyText("是否确定该商品退出活动，退出后若需编辑该商品，请前往商品/拍品列表管理该商品");
        commonDialog.setLeftButtonText("取消");
        commonDialog.setRightButtonText("确认");
        commonDialog.setRightClickListener((view) -> {
            onRemoveClick(data, view);
        });
        commonDialog.showDialog(getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here, after the view exists. If the fragment was not built by
        // newInstance, getArguments() returns null and this throws.
        activityId = getArguments().getString("activityId");
        pageType = getArguments().getInt("page_type");
    }

    /**
     * Shows a wait dialog that every response path dismisses before showing its toast.
     */
    void addActivityStock2(String itemId,String activityId,String stock) {
        showWaitDialog();
        ActivityStockAddReq addReq = new ActivityStockAddReq();
        addReq.setItemId(itemId);
        addReq.setActivityId(activityId);
        addReq.setStock(stock);
        WwdzNetRequest<ActivityStockAddReq> request = new WwdzNetRequest<>();
        request.setData(addReq);
        WwdzNet.getInstance().createService(OrderService.class)
                .addActivityStock(addReq)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> data) {
                        dismissLoadingDialog();
                        ToastUtils.showToastText(getContext(), "添加活动库存失败");
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> wwdzNetResponse) {
                        dismissLoadingDialog();
                        // Only an explicit true counts as success; null or false is reported as a
                        // failure. On success, onRefresh reloads page one and the host's counts.
                        if (wwdzNetResponse.getData()!=null && wwdzNetResponse.getData()) {
                            ToastUtils.showToastText(getContext(), "添加活动库存成功");
                            onRefresh();

                        } else {
                            ToastUtils.showToastText(getContext(), "添加活动库存失败");
                        }
                    }
                });

    }

}
