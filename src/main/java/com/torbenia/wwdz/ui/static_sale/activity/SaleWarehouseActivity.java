/*
 * Shows the user's resale cart as a paged list of items grouped by shop. It also offers a manage
 * mode for bulk selection and deletion, a single-item selection that checkAndJump submits, and a
 * total for the estimated earnings range. getResaleCartList fetches 20 items per page. Its success
 * path resets local state on a refresh, calls mergeResaleData to attach items to their shops in
 * shopList and add up the earnings totals, and then finishData closes the refresh or load-more
 * indicator. shopList is the shared state read by the adapter, the selection helpers and the
 * delete helpers. pageIndex goes up on load-more and preload, and goes back to 1 on
 * pull-to-refresh, on a resume with nothing loaded, and when a delete empties the list. The bottom
 * view and the adapter report user actions back through the two listener interfaces this activity
 * implements.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.model.NewBannerModel;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.static_sale.adapter.SaleWarehouseAdapter;
import com.torbenia.wwdz.ui.static_sale.model.ResaleCartCheckAndJumpModel;
import com.torbenia.wwdz.ui.static_sale.model.ResaleCartListModel;
import com.torbenia.wwdz.ui.static_sale.model.ResaleItemVOListModel;
import com.torbenia.wwdz.ui.static_sale.model.ResaleShopVOListModel;
import com.torbenia.wwdz.ui.static_sale.net.SaleService;
import com.torbenia.wwdz.ui.static_sale.view.SaleWarehouseBottomView;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.banner.SingleBannerView;
import com.torbenia.wwdz.view.base.title.WwdzTitleBar;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as an ARouter route at "/distribution/warehouse". It implements both callback
 * interfaces so that the bottom bar and the list adapter can drive selection, deletion and
 * submission here.
 */
@Route(path = "/distribution/warehouse")
public class SaleWarehouseActivity extends BaseActivity
        implements SaleWarehouseBottomView.BottomActionListener, SaleWarehouseAdapter.WarehouseListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.emptyView)
    EmptyView emptyView;

    @BindView(R.id.refresh_layout)
    WwdzRefreshLayout refreshLayout;

    @BindView(R.id.swb_view)
    SaleWarehouseBottomView swb_view;

    @BindView(R.id.sbv_sale_process)
    SingleBannerView sbv_sale_process;

    @BindView(R.id.tv_take_goods_click)
    TextView tv_take_goods_click;

    @BindView(R.id.tv_raise_money_num)
    TextView tv_raise_money_num;

    @BindView(R.id.view_title_bar)
    WwdzTitleBar view_title_bar;

    @BindView(R.id.rl_raise_money_num)
    RelativeLayout rl_raise_money_num;

    /**
     * True while bulk-edit mode is on. mergeResaleData and selectAll copy it onto each shop model,
     * so later pages render in the same mode.
     */
    private boolean manageMode;

    private SaleWarehouseAdapter saleAdapter;

    /**
     * The only source of list rows. Each shop holds its own nested item list. It is cleared only
     * when a refresh response arrives, and the adapter is handed this list by setNewData.
     */
    private List<ResaleShopVOListModel> shopList = new ArrayList<>();

    /**
     * Kept in cents, because it goes through centsToYuanOptionalDecimals. It changes only through
     * adjustRaiseTotals and is reset to 0 at the start of each refresh.
     */
    private int raiseMinTotal; // 所有商品的预计可赚的最小值
    private int raiseMaxTotal; // 所有商品的预计可赚的最大值
    private String baseContent; // 购物车为空的文描
    private String gotoPickContent; // 去提货的文描
    private String gotoPickLink; // 去提货的链接
    /**
     * Tracking info from the latest refreshed response. A manage-click event is only reported when
     * this is non-empty.
     */
    private String agentTraceInfo;
    private int pageIndex = 1; // 页码，首次是1
    /**
     * Item id of the last single selection made in setShopSelectOnlyData, sent by checkAndJump. It
     * stays null until a selection is made.
     */
    private String selectedItemId;

    @Override
    public void initToolBar() {
    }

    @Override
    public int getLayoutId() {
        return 2131493057;
    }

    @Override
    public String getPageTitle() {
        return "我的分销库";
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initRefreshListeners();

        swb_view.setBottomInterface(this);
        view_title_bar.setRightTextClickListener(this::onManageClick);
        saleAdapter = new SaleWarehouseAdapter();
        saleAdapter.setListener(this);
        recyclerView.setAdapter(saleAdapter);

        // The loading state stays until the first response. The first fetch itself starts in
        // onResume, because shopList is still empty then.
        emptyView.showLoading();

        // Any exception from tracking is swallowed so that view setup always completes.
        try {
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("我的分销库");
            TrackUtil.get().report().uploadElementShow(emptyView, trackViewData);
        } catch (Exception e) {}
    }

    private void initRefreshListeners() {
        // Pull-to-refresh restarts at page 1 with isRefresh true, so the response replaces
        // everything loaded so far.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                pageIndex = 1;
                getResaleCartList(true);
            }
        });
        // Load-more and preload both advance pageIndex before requesting, and pass isRefresh false
        // so the new page is appended.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                pageIndex++;
                getResaleCartList(false);
            }
        });
        refreshLayout.bindPreloadListener(recyclerView, new WwdzRefreshLayout.OnPreloadListener() {
            @Override
            public void onPreload() {
                pageIndex++;
                getResaleCartList(false);
            }
        });
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setNoMoreTipDrawable(2131232132);
    }

    /**
     * Toggles bulk-edit mode. The tracking event is only reported when entering the mode. The
     * delete count goes to 0 and selectAll(false) clears every selection, so nothing selected in
     * one mode carries over into the other.
     */
    private void onManageClick(View v) {
        manageMode = !manageMode;
        if (manageMode && ValueUtils.isNotEmptyString(agentTraceInfo)) {
            try {
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setAgentTraceInfo_(agentTraceInfo);
                trackViewData.setButtonName("管理");
                trackViewData.setElement(TrackUtil.get().getElement(view_title_bar));
                TrackUtil.get().report().uploadElementClick(view_title_bar, trackViewData);
            } catch (Exception e) {}
        }
        swb_view.setEditMode(manageMode);
        swb_view.setDeleteCount(0);
        String title = manageMode ? "完成" : "管理";
        view_title_bar.setRightText(title);
        saleAdapter.setManageState(manageMode);
        selectAll(false);
    }

    /**
     * Fetches page pageIndex with 20 items. isRefresh decides whether the response replaces the
     * current state or is merged after it.
     */
    public void getResaleCartList(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 20);
        WwdzNet.getInstance()
                .createService(SaleService.class)
                .getResaleCartList(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<ResaleCartListModel>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ResaleCartListModel> response) {
                        emptyView.hide();
                        try {
                            // When the data is null, the indicators are closed. The empty state is
                            // shown only when nothing has been loaded, so a null later page keeps
                            // the existing list.
                            if (null == response.getData()) {
                                finishData(isRefresh, null);
                                if (shopList.isEmpty()) {
                                    showEmpty();
                                }
                                return;
                            }
                            // On a refresh, the bottom view, trace info, pick-up texts, shop list
                            // and totals are reset before merging. The clear happens only once the
                            // response has arrived, so the old list stays on screen while the
                            // request is pending.
                            if (isRefresh) {
                                swb_view.reset();
                                swb_view.setAgentTraceInfo(response.getData().getAgentTraceInfo());
                                saleAdapter.setAgentTraceInfo(response.getData().getAgentTraceInfo());
                                agentTraceInfo = response.getData().getAgentTraceInfo();
                                gotoPickContent = response.getData().getGotoPickContent();
                                gotoPickLink = response.getData().getGotoPickLink();
                                shopList.clear();
                                raiseMinTotal = 0;
                                raiseMaxTotal = 0;
                                updateProcessBanner(response.getData());
                            }
                            mergeResaleData(response.getData());
                            // The page's own item list tells finishData whether more pages exist.
                            // For example, a load-more page with 0 items marks the list as having
                            // no more data.
                            finishData(isRefresh, response.getData().getResaleItemVOList());
                        } catch (Exception e) {
                            e.printStackTrace();
                            finishData(isRefresh, null);
                        }
                    }

                    @Override
                    public void onFailure(
                            WwdzNetErrorType type, @Nullable WwdzNetResponse<ResaleCartListModel> errorResponse) {
                        // A failed load-more with items already shown keeps the list. The error
                        // view replaces it only on a refresh or when nothing is loaded.
                        LoadingDialogManager.dismissAll();
                        finishData(isRefresh, null);
                        if (isRefresh || shopList.isEmpty()) {
                            emptyView.showError(errorResponse != null ? errorResponse.getMessage() : null);
                        }
                    }
                });
    }

    /**
     * A refresh clears the no-more-data flag so that load-more works again. A load-more with a
     * null or empty page sets that flag before finishing.
     */
    public void finishData(boolean isRefresh, List<ResaleItemVOListModel> listData) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
            refreshLayout.resetNoMoreData();
        } else {
            if (ValueUtils.isEmptyCollection(listData)) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Merges one page in two passes: first the page's shops into shopList, then each item into its
     * shop. It then recomputes the earnings text and switches between the empty and content
     * states.
     */
    public void mergeResaleData(ResaleCartListModel data) {
        if (null == data) {
            return;
        }
        baseContent = data.getBaseContent();
        // On the first page, the shops are taken as they come, each stamped with the current
        // manageMode.
        if (shopList.size() == 0) {
            for (ResaleShopVOListModel vo : data.getResaleShopVOList()) {
                vo.setManageState(manageMode);
            }
            shopList.addAll(data.getResaleShopVOList());
        } else {
            // Later pages are checked against a snapshot, so the shops inserted into shopList
            // during this loop do not shift the indexes being scanned. An incoming shop reaches
            // the last index without a match only when it is new. It is then appended, or inserted
            // before the last entry when that entry's shopId is "-1", which keeps that entry at
            // the end. For example, a snapshot of [A, B, "-1"] plus new shop C gives [A, B, C,
            // "-1"].
            List<ResaleShopVOListModel> backupShopList = new ArrayList<>(shopList);
            for (ResaleShopVOListModel vo : data.getResaleShopVOList()) {
                vo.setManageState(manageMode);
                for (int i = 0; i < backupShopList.size(); i++) {
                    if (ValueUtils.equalsSafe(vo.getShopId(), backupShopList.get(i).getShopId())) {
                        break;
                    } else {
                        if (i == backupShopList.size() - 1) {
                            if (ValueUtils.equalsSafe(backupShopList.get(i).getShopId(), "-1")) {
                                shopList.add(i, vo);
                            } else {
                                shopList.add(vo);
                            }
                        }
                    }
                }
            }
        }

        // Each item goes into the item list of the shop whose shopId equals its own, inherits that
        // shop's select flag, and is added to the earnings totals. An item whose shopId matches no
        // shop is not shown.
        for (ResaleItemVOListModel vo : data.getResaleItemVOList()) {
            for (ResaleShopVOListModel model : shopList) {
                if (ValueUtils.equalsSafe(vo.getShopId(), model.getShopId())) {
                    List<ResaleItemVOListModel> itemModels = model.getItemVOListModels();
                    vo.setSelect(model.isSelect());
                    itemModels.add(vo);
                    model.setItemVOListModels(itemModels);
                    adjustRaiseTotals(true, vo);
                }
            }
        }
        updateRaiseMoneyText();

        // New items have arrived, so the bottom select-all box is unchecked.
        if (ValueUtils.isNotEmptyCollection(shopList) && ValueUtils.isNotEmptyCollection(data.getResaleItemVOList())) {
            swb_view.setChecked(false);
        }

        if (shopList.size() == 0) {
            showEmpty();
        } else {
            // The delete count is recomputed because items inherit their shop's select flag and
            // may arrive already selected.
            showContent();
            saleAdapter.setNewData(shopList);
            swb_view.setDeleteCount(getDeletedList().size());
        }
    }

    /**
     * Restores the title action text and the two bottom areas that showEmpty hides.
     */
    public void showContent() {
        emptyView.hide();
        view_title_bar.setRightText(manageMode ? "完成" : "管理");
        ViewUtils.setVisible(rl_raise_money_num, true);
        ViewUtils.setVisible(swb_view, true);
    }

    /**
     * Items that are offline, or whose raiseMax parses to 0, are skipped both when adding and when
     * removing, so the two directions stay balanced. For example, an item with raiseMin "150" and
     * raiseMax "300" moves the totals by 150 and 300 cents.
     */
    private void adjustRaiseTotals(boolean isAdd, ResaleItemVOListModel item) {
        if (item.isOffline() || ValueUtils.parseIntSafe(item.getRaiseMax()) == 0) {
            return;
        }
        if (isAdd) {
            raiseMinTotal += ValueUtils.parseIntSafe(item.getRaiseMin());
            raiseMaxTotal += ValueUtils.parseIntSafe(item.getRaiseMax());
        } else {
            raiseMinTotal -= ValueUtils.parseIntSafe(item.getRaiseMin());
            raiseMaxTotal -= ValueUtils.parseIntSafe(item.getRaiseMax());
        }
    }

    /**
     * Blanks the manage action and hides the earnings row and the bottom bar, then shows the empty
     * message with a button that opens gotoPickLink.
     */
    public void showEmpty() {
        view_title_bar.setRightText("");
        ViewUtils.setVisible(rl_raise_money_num, false);
        ViewUtils.setVisible(swb_view, false);
        // 进行页面清空
        emptyView.showEmpty(baseContent);
        emptyView.setEmptyViewImage(2131231131);
        emptyView.setActionButton(
                gotoPickContent,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemeUtil.openUrl(mContext, gotoPickLink);
                    }
                });
    }

    /**
     * Shown only when raiseMaxTotal is above 0. Both totals are converted from cents. For example,
     * totals of 1250 and 3000 represent 12.5 and 30 yuan. Each colour and typeface call styles the
     * span appended just before it, so only the two amounts are coloured and the leading text is
     * not.
     */
    private void updateRaiseMoneyText() {
        if (raiseMaxTotal > 0) {
            ViewUtils.setVisible(tv_raise_money_num, true);
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("以下商品预计可赚");
            spanUtils.append(
                    getResources().getString(2131821497)
                            + StringNumberUtil.centsToYuanOptionalDecimals(String.valueOf(raiseMinTotal))
                            + "～");
            spanUtils.setForegroundColor(Color.parseColor("#CF142B"));
            spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
            spanUtils.append(
                    getResources().getString(2131821497)
                            + StringNumberUtil.centsToYuanOptionalDecimals(String.valueOf(raiseMaxTotal)));
            spanUtils.setForegroundColor(Color.parseColor("#CF142B"));
            spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
            tv_raise_money_num.setText(spanUtils.create());
        } else {
            ViewUtils.setVisible(tv_raise_money_num, false);
        }
    }

    /**
     * Runs only on a refresh. The banner is hidden when there is no process image. The pick-up
     * button keeps its current text when gotoPickContent is empty.
     */
    private void updateProcessBanner(ResaleCartListModel data) {
        if (ValueUtils.isNotEmptyString(data.getProcessPic())) {
            ViewUtils.setVisible(sbv_sale_process, true);
            NewBannerModel bannerModel = new NewBannerModel();
            bannerModel.setImageUrl(data.getProcessPic());
            sbv_sale_process.setNewData(bannerModel);
        } else {
            ViewUtils.setVisible(sbv_sale_process, false);
        }
        if (ValueUtils.isNotEmptyString(gotoPickContent)) {
            tv_take_goods_click.setText(gotoPickContent);
        }
    }

    @OnClick(R.id.tv_take_goods_click)
    public void onClickView(View v) {
        // The click is reported to tracking first. Tracking errors are ignored, so the link is
        // always opened.
        if (v.getId() == R.id.tv_take_goods_click) {
            try {
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setAgentTraceInfo_(agentTraceInfo);
                trackViewData.setButtonName("去拿货");
                trackViewData.setJumpUrl(gotoPickLink);
                trackViewData.setElement(TrackUtil.get().getElement(tv_take_goods_click));
                TrackUtil.get().report().uploadElementClick(tv_take_goods_click, trackViewData);
            } catch (Exception e) {}
            SchemeUtil.openUrl(mContext, gotoPickLink);
        }
    }

    /**
     * Collects the ids of every selected item across all shops, in display order. The delete count
     * and deleteSelectItem both rely on this list.
     */
    public List<String> getDeletedList() {
        List<String> itemIds = new ArrayList<>();
        for (int i = 0; i < shopList.size(); ++i) {
            for (int j = 0; j < shopList.get(i).getItemVOListModels().size(); ++j) {
                if (shopList.get(i).getItemVOListModels().get(j).isSelect()) {
                    itemIds.add(shopList.get(i).getItemVOListModels().get(j).getItemId());
                }
            }
        }
        return itemIds;
    }

    /**
     * Returns false as soon as one shop reports that it is not fully selected. An empty shopList
     * yields true.
     */
    public boolean isCheckedAllShopItemSelectState() {
        for (ResaleShopVOListModel vo : shopList) {
            if (!vo.isAllSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the server message as a toast only when the response carries no data. The failure
     * callback adds no handling of its own.
     */
    public void addToResaleCart() {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", "712319017");
        WwdzNet.getInstance()
                .createService(SaleService.class)
                .addToResaleCart(params)
                .subscribe(
                        new WwdzObserver<WwdzNetResponse<Boolean>>(this, NetNotifyStyle.DIALOG) {
                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                                if (null == response.getData()) {
                                    ToastUtil.showToastMessage(response.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(
                                    WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> errorResponse) {}
                        });
    }

    /**
     * On a true response, matching items are removed locally, their earnings are subtracted, and
     * shops left with no items are dropped. If no shops remain, page 1 is fetched again so the
     * empty state or the remaining items come from the server.
     */
    public void batchRemoveResaleCart(List<String> itemList) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemList", itemList);
        WwdzNet.getInstance()
                .createService(SaleService.class)
                .batchRemoveResaleCart(params)
                .subscribe(
                        new WwdzObserver<WwdzNetResponse<Boolean>>(this, NetNotifyStyle.DIALOG) {
                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                                try {
                                    if (response.getData()) {
                                        for (int i = 0; i < shopList.size(); ++i) {
                                            ResaleShopVOListModel shop = shopList.get(i);
                                            List<ResaleItemVOListModel> items = shop.getItemVOListModels();
                                            for (int j = 0; j < items.size(); ++j) {
                                                ResaleItemVOListModel item = items.get(j);
                                                if (itemList.contains(item.getItemId())) {
                                                    adjustRaiseTotals(false, item);
                                                    // Stepping j back after a removal re-checks the
                                                    // element that has shifted into slot j. For example,
                                                    // when both items of [x, y] are removed: j=0 removes
                                                    // x, j becomes 0 again, and y is removed from slot
                                                    // 0.
                                                    items.remove(j);
                                                    --j;
                                                }
                                            }
                                            if (null == shop.getItemVOListModels()
                                                    || shop.getItemVOListModels().isEmpty()) {
                                                // The same step-back applies to shops, so the shop
                                                // that moves into slot i is not skipped.
                                                shopList.remove(i);
                                                --i;
                                            }
                                        }
                                        updateRaiseMoneyText();
                                        // Redraws the whole list after shopList has been changed
                                        // in place, then refreshes the delete count from the
                                        // remaining selection.
                                        saleAdapter.notifyDataSetChanged();
                                        swb_view.setDeleteCount(getDeletedList().size());
                                        if (shopList.size() == 0) {
                                            pageIndex = 1;
                                            getResaleCartList(true);
                                        }
                                    } else {
                                        ToastUtil.showToastMessage(response.getMessage());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(
                                    WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> errorResponse) {}
                        });
    }

    /**
     * Submits selectedItemId. When the data is present and its status is true, jumpUrl is opened.
     * Otherwise a toast shows the data's message, or the response message when there is no data.
     */
    @Override
    public void checkAndJump() {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", selectedItemId);
        WwdzNet.getInstance()
                .createService(SaleService.class)
                .checkAndJump(params)
                .subscribe(
                        new WwdzObserver<WwdzNetResponse<ResaleCartCheckAndJumpModel>>(
                                this, NetNotifyStyle.DIALOG) {
                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<ResaleCartCheckAndJumpModel> response) {
                                if (null == response.getData() || !response.getData().isStatus()) {
                                    ToastUtils.showToastText(
                                            mContext,
                                            null == response.getData()
                                                    ? response.getMessage()
                                                    : response.getData().getMessage());
                                } else {
                                    SchemeUtil.openUrl(mContext, response.getData().getJumpUrl());
                                }
                            }

                            @Override
                            public void onFailure(
                                    WwdzNetErrorType type,
                                    @Nullable WwdzNetResponse<ResaleCartCheckAndJumpModel> errorResponse) {}
                        });
    }

    /**
     * Fetches only when nothing is loaded. Returning to a filled screen keeps its list and scroll
     * state, while the first show triggers the initial load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (shopList.isEmpty()) {
            pageIndex = 1;
            emptyView.showLoading();
            getResaleCartList(true);
        }
    }

    /**
     * Does nothing until the adapter exists and at least one shop is loaded. It first sets the
     * flag on every item and shop model, then pushes the state into each item adapter and the
     * parent adapter, so the models and the views match.
     */
    @Override
    public void selectAll(boolean isSelect) {
        if (!ValueUtils.isNotEmptyCollection(shopList) || saleAdapter == null) {
            return;
        }
        for (int i = 0; i < shopList.size(); i++) {
            for (int j = 0; j < shopList.get(i).getItemVOListModels().size(); j++) {
                shopList.get(i).getItemVOListModels().get(j).setSelect(isSelect);
            }
            shopList.get(i).setSelect(isSelect);
            shopList.get(i).setManageState(manageMode);
        }

        for (int i = 0; i < saleAdapter.getData().size(); i++) {

            // Positions with no item adapter are skipped.
            if (saleAdapter.getItemAdapter(i) == null) continue;

            saleAdapter.getItemAdapter(i).setAllSelectState(isSelect);
        }

        saleAdapter.refreshSelectState(isSelect);

        swb_view.setDeleteCount(getDeletedList().size());
    }

    /**
     * Called after the adapter changes a selection. It syncs the select-all box and the delete
     * count with the models.
     */
    @Override
    public void checkedAllShopItemSelectState() {
        swb_view.setChecked(isCheckedAllShopItemSelectState());
        swb_view.setDeleteCount(getDeletedList().size());
    }

    @Override
    public void setShopSelectOnly(int shopIndex, int itemIndex, boolean isSelect) {
        setShopSelectOnlyData(shopIndex, itemIndex, isSelect);
    }

    /**
     * Enforces a single selection. selectItemOnly(-1, isSelect) runs on every shop, and the first
     * non-negative index returned is taken as the previously selected item, which is then
     * unselected in the adapter. The target item is updated afterwards. Indexes outside shopList
     * leave the model and selectedItemId unchanged.
     */
    public void setShopSelectOnlyData(int shopIndex, int itemIndex, boolean isSelect) {
        int lastSelectedItemIndex = -1, lastSelectedShopIndex = -1;
        for (int i = 0; i < shopList.size(); i++) {
            int selected = shopList.get(i).selectItemOnly(-1, isSelect);
            if (lastSelectedItemIndex == -1 && selected >= 0) {
                lastSelectedShopIndex = i;
                lastSelectedItemIndex = selected;
            }
        }

        if (shopList.size() > shopIndex
                && shopList.get(shopIndex).getItemVOListModels().size() > itemIndex) {
            shopList.get(shopIndex).getItemVOListModels().get(itemIndex).setSelect(isSelect);
        }

        if (lastSelectedItemIndex != -1) {
            saleAdapter.setItemSelectState(lastSelectedShopIndex, lastSelectedItemIndex, false);
        }

        saleAdapter.setItemSelectState(shopIndex, itemIndex, isSelect);

        swb_view.setSubmitSelected(isSelect);
        if (shopList.size() > shopIndex
                && shopList.get(shopIndex).getItemVOListModels().size() > itemIndex) {
            selectedItemId =
                    shopList.get(shopIndex).getItemVOListModels().get(itemIndex).getItemId();
        }
    }

    @Override
    public void clearExpiredProducts() {
        final List<String> itemIds = new ArrayList<>();
        for (int i = 0; i < shopList.size(); i++) {
            for (int j = 0; j < shopList.get(i).getItemVOListModels().size(); j++) {
                if (shopList.get(i).getItemVOListModels().get(j).isOffline()) {
                    itemIds.add(shopList.get(i).getItemVOListModels().get(j).getItemId());
                }
            }
        }
        if (itemIds.size() == 0) {
            ToastUtil.showToastMessage("请选择想要删除的商品");
            return;
        }
        WwdzNewTipsDialog.newInstance()
                .setContent("确认清空已下架货品？")
                .setLeftAction("再想想")
                .setCommonAction("确认清空")
                .setGravity(Gravity.CENTER)
                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog dialog) {
                        batchRemoveResaleCart(itemIds);
                    }
                })
                .show(mContext);
    }

    @Override
    public void deleteSelectItem() {
        final List<String> itemIds = getDeletedList();
        if (itemIds.size() == 0) {
            ToastUtil.showToastMessage("请选择想要删除的商品");
            return;
        }
        WwdzNewTipsDialog.newInstance()
                .setContent("确认从分销库中删除这" + String.valueOf(itemIds.size()) + "件货品?")
                .setLeftAction("再想想")
                .setCommonAction("确认删除")
                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog dialog) {
                        batchRemoveResaleCart(itemIds);
                    }
                })
                .show(mContext);
    }

}
