/*
 * Lists orders waiting for the seller to ship, lets the user tick orders, and asks the server
 * whether the ticked set can be shipped together before opening the next page. initView reads the
 * route params (type, userId, batchOrderFrom), sets up the tabs, filter popup and buttons for that
 * source, then calls onRefresh, which runs loadOrderCount and loadBatchSendOrders with the current
 * orderBy, sendCode and search params. selectedOrderIds is rebuilt from the adapter rows' check
 * flags by updateSelection, and it feeds the next button, the select-all box, the judge request
 * and the removal done on event 1012. Picking a popup filter sets sendCode and refreshes; onPause
 * detaches the popup listener and onResume reattaches it.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.order.adapter.OrderBatchAdapter;
import com.torbenia.wwdz.ui.order.model.BatchOptionsModel;
import com.torbenia.wwdz.ui.order.model.BatchSendBean;
import com.torbenia.wwdz.ui.order.model.BatchSendGoodCountModel;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.shop.service.BatchSendJudgeV2Request;
import com.torbenia.wwdz.ui.shop.service.BatchSendJudgeV2Response;
import com.torbenia.wwdz.ui.shop.service.DeliveryService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ListResultHandler;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.popup.PopupMenu;
import com.torbenia.wwdz.view.popup.PopupMenuItem;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可传入参数
 * type  1、用户
 * userId
 * batchOrderFrom
 */
@Route(path = "/app/batch_send_goods")
public class BatchSendGoodsActivity extends BaseListActivity implements OrderBatchAdapter.OnItemClickListener, PopupMenu.PopupMenuListener {

    /**
     * 按用户排序
     */
    public static final int ORDER_BY_USER = 1;
    /**
     * 按时间排序 默认
     */
    public static final int ORDER_BY_TIME = 2;
    /**
     * Fixed sendCode for the exchange-coin source; it is also put on the judge request when the
     * next button is pressed from that source.
     */
    public static final int SEND_CODE_COIN_CLOUD_WAREHOUSE = 3;
    /**
     * Fixed sendCode for the delivery-manager source, where the filter selector is hidden so the
     * user cannot change it.
     */
    public static final int SEND_CODE_DELIVERY_MANAGER = 4;
    /**
     * Values of the batchOrderFrom route param: search switches to the search list endpoint and to
     * a separate count request, exchange coin drops the user part of the top text and hides the
     * filter area, and any other value (including none) takes the default setup in initView.
     */
    public static final String TYPE_FROM_SEARCH = "1";
    public static final String TYPE_FROM_EXCHANGE_COIN = "2";
    public static final String TYPE_FROM_DELIVERY_MANAGER = "3";
    @BindView(R.id.topTxt)
    TextView topTxt;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.allSelect)
    CheckBox allSelect;
    @BindView(R.id.nextBtn)
    TextView nextBtn;
    @BindView(R.id.tv_selector)
    TextView tvSelector;
    @BindView(R.id.iv_selector)
    ImageView ivSelector;
    @BindView(R.id.cl_selector)
    View mClSelector;
    /**
     * Stays null until getBatchSendOption succeeds; onViewClicked uses null to decide between
     * loading the options first and showing the popup.
     */
    private List<BatchOptionsModel> batchOptions;
    /**
     * Filled by the count request for the search source or by the list response otherwise, and
     * lowered locally on event 1012.
     */
    private int userCount;
    private int orderCount;
    private OrderBatchAdapter adapter;
    private PopupMenu optionsPopup;
    /**
     * Ids of the rows whose check flag is set; updateSelection clears and refills it, so it
     * matches the adapter only right after that call.
     */
    private ArrayList<String> selectedOrderIds;
    //追溯编码说明，随选中订单一起传递
    private String traceCodeExplain;
    private String traceCodeTitle;
    private String tutorialLinkUrl;
    /**
     * Parsed from the "type" param and left at 0 when absent; 1 (ORDER_BY_USER) means a single
     * user's orders, with the tabs hidden and the time order forced in every request.
     */
    private int type;
    /**
     * -1 means no filter, and then the key is left out of the request maps.
     */
    private int sendCode = -1;
    private String userId;
    private int orderBy = ORDER_BY_TIME;
    /**
     * Empty unless the source is search, where initView replaces it with the route param map minus
     * three keys, and it is merged into the count and list requests.
     */
    private Map<String, String> searchParams = new HashMap<>();
    private String batchOrderFrom;

    /**
     * Re-registers this activity as listener whenever the items are replaced, so menuItemClick
     * gets each item's id.
     */
    private void updatePopupOptions(List<PopupMenuItem> optionList) {
        optionsPopup.setMenuItems(optionList);
        optionsPopup.setMenuListener(this);
    }

    private void loadBatchSendOptions(boolean isOpenPopup, boolean mIsFreshPopup) {
        WwdzNet.getInstance().createService(OrderService.class)
                .getBatchSendOption()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<BatchOptionsModel>>>(BatchSendGoodsActivity.this) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<BatchOptionsModel>> response) {
                        batchOptions = response.getData();
                        buildOptionsPopup(batchOptions);
                        if (mIsFreshPopup) {
                            tvSelector.performClick();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<BatchOptionsModel>> response) {
                        if (isOpenPopup) {
                            ToastUtils.showToastText(BatchSendGoodsActivity.this, "获取筛选失败");
                        }
                    }
                });
    }

    /*
     * 获取发货订单个数
     * */
    private void loadOrderCount() {
        // Only the search source asks for counts here; the other sources take their counts from
        // the list response.
        if (!TYPE_FROM_SEARCH.equals(batchOrderFrom)) {
            return;
        }
        // Mirrors the query built in loadBatchSendOrders, paging keys included, so the counts
        // match the listed orders.
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 20);
        map.put("pageIndex", listPageIndex);
        // In user mode the sort is forced to time and filtered by userId, ignoring the orderBy
        // field.
        if (type == ORDER_BY_USER) {
            map.put("orderBy", ORDER_BY_TIME);
            map.put("userId", userId);
        } else {
            map.put("orderBy", orderBy);
        }

        if (sendCode != -1) {
            map.put("sendCode", sendCode);
        }
        // Merged last, so a search key with the same name as a key above replaces it.
        map.putAll(searchParams);
        WwdzNet.getInstance()
                .createService(OrderService.class)
                .getUserNumForSearch(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<BatchSendGoodCountModel>>(this) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<BatchSendGoodCountModel> responseData) {
                        if (null == responseData || null == responseData.getData()) {
                            return;
                        }
                        BatchSendGoodCountModel data = responseData.getData();
                        // Counts arrive as strings here, unlike the int counts in the list
                        // response.
                        userCount = ValueUtils.parseIntSafe(data.getUserNums());
                        orderCount = ValueUtils.parseIntSafe(data.getOrderNums());
                        topTxt.setText(buildCountText(userCount + "", orderCount + ""));
                    }

                    // A failed count leaves the top text as it was.
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<BatchSendGoodCountModel> response) {

                    }
                });
    }

    /**
     * Builds the red-number / grey-text summary; e.g. ("3", "5") gives "共有3个用户，合计5笔订单", while the
     * exchange-coin source gives only "合计5笔订单". The fixed span lengths 4, 2 and 3 equal the
     * lengths of the literals "个用户，", "合计" and "笔订单", so changing a literal needs its length
     * changed too.
     */
    private SpannableStringBuilder buildCountText(String mUserNum, String mCardNum) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.equals(batchOrderFrom, TYPE_FROM_EXCHANGE_COIN)) {
            builder.append("共有");
            // After "共有" the builder length is 2, so for "3" the red span covers [2, 3).
            int startIndex = builder.toString().length();
            builder.append(mUserNum);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEA3131")), startIndex, startIndex + mUserNum.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            startIndex = builder.toString().length();
            builder.append("个用户，");
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9B9B9B")), startIndex, startIndex + 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        int startIndex = builder.toString().length();
        builder.append("合计");
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9B9B9B")), startIndex, startIndex + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        startIndex = builder.toString().length();
        builder.append(mCardNum);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEA3131")), startIndex, startIndex + mCardNum.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        startIndex = builder.toString().length();
        builder.append("笔订单");
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9B9B9B")), startIndex, startIndex + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * One menu item per option with the option code as id, so the code reaches menuItemClick and
     * becomes sendCode.
     */
    private void buildOptionsPopup(List<BatchOptionsModel> types) {
        List<PopupMenuItem> optionList = new ArrayList<>();
        for (BatchOptionsModel t : types) {
            PopupMenuItem.Builder popupOptionBuilder = new PopupMenuItem.Builder(this);
            popupOptionBuilder.setId(t.getCode());
            popupOptionBuilder.setIcon(0);
            popupOptionBuilder.setTitle(t.getName());
            optionList.add(popupOptionBuilder.build());
        }
        updatePopupOptions(optionList);
    }

    /*
     * 待卖家发货列表
     * */
    private void loadBatchSendOrders(final boolean isFresh) {
        // isFresh is true from onRefresh and false from onMoreShow; listPageIndex is read from the
        // base list class and not changed here.
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 20);
        map.put("pageIndex", listPageIndex);
        if (type == ORDER_BY_USER) {
            map.put("orderBy", ORDER_BY_TIME);
            map.put("userId", userId);
        } else {
            map.put("orderBy", orderBy);
        }
        if (sendCode != -1) {
            map.put("sendCode", sendCode);
        }

        String url;
        // Search source uses its own endpoint and adds the search params; every other source uses
        // the plain list endpoint without them.
        if (TYPE_FROM_SEARCH.equals(batchOrderFrom)) {
            url = "/order/sellerOrder/batchSendOrderListForSearchPage";
            map.putAll(searchParams);
        } else {
            url = "/order/sellerOrder/batchSendOrderList";
        }

        WwdzNetRequest wwdzNetRequest = new WwdzNetRequest();
        wwdzNetRequest.setData(map);
        WwdzNet.getInstance()
                .createService(OrderService.class)
                .batchSendOrderList(url, wwdzNetRequest)
                .subscribe(new WwdzObserver<WwdzNetResponse<BatchSendBean>>(this) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<BatchSendBean> response) {
                        // Shows the server message when there is one, otherwise a generic error
                        // text; the list itself is left as it was.
                        if (null == emptyView) {
                            return;
                        }
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            emptyView.showError(response.getMessage());
                        } else {
                            emptyView.showError("请求出错");
                        }
                    }

                    @Override
                    public void onSuccess(final @NonNull WwdzNetResponse<BatchSendBean> responseData) {
                        // On refresh the rows are cleared before the data check, and
                        // updateSelection(false, 1) on the now empty adapter empties the selection
                        // and resets the next button.
                        if (isFresh) {
                            adapter.clear();
                            updateSelection(false, 1);
                        }
                        // Shows the empty state only if no rows remain, so a null page during
                        // load-more leaves the existing rows in view.
                        if (responseData.getData() == null) {
                            if (null != emptyView && adapter.getAllData().size() == 0) {
                                emptyView.showEmpty("暂无内容");
                            }
                            return;
                        }
                        // Kept for later: the trace code fields are copied onto the orders in
                        // getCheckedOrders, and tutorialLinkUrl goes into the bundle for the
                        // source code page.
                        traceCodeExplain = responseData.getData().getTraceCodeExplain();
                        traceCodeTitle = responseData.getData().getTraceCodeTitle();
                        userCount = responseData.getData().getUserNums();
                        orderCount = responseData.getData().getOrderNums();
                        tutorialLinkUrl = responseData.getData().getTutorialLinkUrl();
                        // For the search source the top text belongs to loadOrderCount, so the
                        // list response must not overwrite it.
                        if (!TYPE_FROM_SEARCH.equals(batchOrderFrom)) {
                            topTxt.setText(buildCountText(userCount + "", orderCount + ""));
                        }
                        // A non-empty page adds rows to the list, so the select-all box is
                        // unticked; selectedOrderIds is not rebuilt here.
                        if (!ValueUtils.isEmptyCollection(responseData.getData().getSellerBatchSendOrderVoList())) {
                            allSelect.setChecked(false);
                        }
                        // Wraps the data in the ResponseData type the shared list handler takes,
                        // with code 1001, and hands it isFresh, the order list, emptyView, adapter
                        // and listPageSize to fill the list.
                        ResponseData resultResponseData = new ResponseData();
                        resultResponseData.setCode(1001);
                        resultResponseData.setData(responseData.getData());

                        ListResultHandler.getInstance().applyListDataResultDefault(
                                isFresh,
                                resultResponseData,
                                responseData.getData().getSellerBatchSendOrderVoList(),
                                emptyView,
                                adapter,
                                listPageSize
                        );
                    }

                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_send_goods;
    }

    @Override
    public void initToolBar() {
        // Back finishes the screen; the right icon and text handlers do nothing.
        setupTitleBar(R.color.white, "批量发货", "", 0, new BaseActivity.OnTitleBarClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onRightIconClick(View view) {
            }

            @Override
            public void onRightTextClick(View view) {
            }
        });
    }

    @Override
    public String getPageTitle() {
        return "批量发货";
    }

    @Override
    public void initView() {
        // Without route params type stays 0 and batchOrderFrom null, which leads to the default
        // setup below.
        if (mParams != null) {
            type = ValueUtils.parseIntSafe(mParams.get("type"));
            userId = mParams.get("userId");
            batchOrderFrom = mParams.get("batchOrderFrom");
        }
        if (type == ORDER_BY_USER) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            if (TYPE_FROM_SEARCH.equals(batchOrderFrom)) {
                // searchParams becomes the same map object as mParams, so removing the three
                // routing keys also changes mParams; they are removed so they are not sent as
                // query fields.
                searchParams = mParams;
                if (searchParams != null) {
                    searchParams.remove("type");
                    searchParams.remove("userId");
                    searchParams.remove("batchOrderFrom");
                }
            }
        }
        // The popup is created before any loadBatchSendOptions call below, so buildOptionsPopup
        // has a popup to fill.
        initRecyclerView(true, RecyclerViewEnum.LIST.getType());
        adapter = new OrderBatchAdapter(this, this);
        recyclerView.setAdapter(adapter);
        optionsPopup = new PopupMenu(this);
        adapter.setOnItemClickListener(this);
        if (selectedOrderIds == null) {
            selectedOrderIds = new ArrayList<>();
        }
        // The CheckBox has already toggled when this runs, so isChecked is the new state, which is
        // written into every row.
        allSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackViewData viewData = new TrackViewData();
                viewData.setButtonName(getString(R.string.track_chooseall));
                TrackUtil.get().report().uploadElementClick(allSelect, viewData);
                updateSelection(allSelect.isChecked(), 1);
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds selectedOrderIds from the current check flags before the request uses
                // it.
                updateSelection(false, 0);
                TrackViewData viewData = new TrackViewData();
                viewData.setButtonName(getString(R.string.logistcs_info));
                TrackUtil.get().report().uploadElementClick(nextBtn, viewData);
                BatchSendJudgeV2Request batchSendJudgeV2Request = new BatchSendJudgeV2Request();
                batchSendJudgeV2Request.setOrderIds(selectedOrderIds);

                // Only the exchange-coin source sets a sendCode on the judge request.
                if (TextUtils.equals(batchOrderFrom, TYPE_FROM_EXCHANGE_COIN)) {
                    batchSendJudgeV2Request.setSendCode(SEND_CODE_COIN_CLOUD_WAREHOUSE);
                }

                WwdzNet.getInstance()
                        .createService(DeliveryService.class)
                        .batchSendJudgeV2(batchSendJudgeV2Request)
                        .subscribe(new WwdzObserver<WwdzNetResponse<BatchSendJudgeV2Response>>(BatchSendGoodsActivity.this, NetNotifyStyle.TOAST) {

                            @Override
                            public void onSuccess(WwdzNetResponse<BatchSendJudgeV2Response> responseData) {

                                BatchSendJudgeV2Response data = responseData.getData();
                                // When batch sending is refused, the server message is shown.
                                // Platform ident 2 opens the source code list with the checked
                                // order objects, warehouse data, sendSelf and tutorial URL; any
                                // other value passes only the ids and the source to the batch send
                                // route.
                                if (data.isCanBatchSend()) {
                                    if (data.getPlatformIdent() == 2) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("tutorialLinkUrl", tutorialLinkUrl);
                                        bundle.putInt("sendSelf", data.getSendSelf());
                                        bundle.putString("warehouseName", data.getWarehouseName());
                                        bundle.putParcelableArrayList("orders", getCheckedOrders());
                                        bundle.putString("warehouseId", data.getWarehouseId());
                                        RouteUtils.navigation("/appraisal/sourceCodeList", bundle);
                                    } else {
                                        WWDZRouterJump.toBatchSendGoods(BatchSendGoodsActivity.this, selectedOrderIds, batchOrderFrom);
                                    }
                                } else {
                                    ToastUtil.showToastMessage(responseData.getMessage());
                                }
                            }

                            // No handling here beyond what the observer does with the TOAST style
                            // it was built with.
                            @Override
                            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<BatchSendJudgeV2Response> response) {

                            }
                        });
            }
        });

        // Exchange coin hides the whole selector container, fixes time order and sendCode 3, loads
        // no options and adds no tabs; delivery manager keeps the container but hides the selector
        // icon and text, fixes sendCode 4 and still loads the options; every other source shows
        // the selector with no filter.
        if (TextUtils.equals(batchOrderFrom, TYPE_FROM_EXCHANGE_COIN)) {
            mClSelector.setVisibility(View.GONE);
            orderBy = ORDER_BY_TIME;
            allSelect.setText(R.string.track_chooseall);
            sendCode = SEND_CODE_COIN_CLOUD_WAREHOUSE;
            ViewUtils.setVisible(ivSelector, true);
            ViewUtils.setVisible(tvSelector, true);
        } else if (TextUtils.equals(batchOrderFrom, TYPE_FROM_DELIVERY_MANAGER)) {
            mClSelector.setVisibility(View.VISIBLE);
            ViewUtils.setVisible(ivSelector, false);
            ViewUtils.setVisible(tvSelector, false);
            allSelect.setText(R.string.txt_order_batch_shipping_batch_send_select_all_c2c);
            sendCode = SEND_CODE_DELIVERY_MANAGER;
            loadBatchSendOptions(false, false);

            // Tab order matters: the listener maps position 0 to time and any other position to
            // user.
            XTabLayout.Tab tabTime = tabLayout.newTab();
            tabTime.setText("时间");
            tabLayout.addTab(tabTime);

            XTabLayout.Tab tabUser = tabLayout.newTab();
            tabUser.setText("用户");
            tabLayout.addTab(tabUser);

            tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    orderBy = tab.getPosition() == 0 ? ORDER_BY_TIME : ORDER_BY_USER;
                    onRefresh();
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });
        } else {
            mClSelector.setVisibility(View.VISIBLE);
            ViewUtils.setVisible(ivSelector, true);
            ViewUtils.setVisible(tvSelector, true);
            allSelect.setText(R.string.txt_order_batch_shipping_batch_send_select_all_c2c);
            sendCode = -1;
            loadBatchSendOptions(false, false);

            XTabLayout.Tab tabTime = tabLayout.newTab();
            tabTime.setText("时间");
            tabLayout.addTab(tabTime);

            XTabLayout.Tab tabUser = tabLayout.newTab();
            tabUser.setText("用户");
            tabLayout.addTab(tabUser);

            tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    orderBy = tab.getPosition() == 0 ? ORDER_BY_TIME : ORDER_BY_USER;
                    onRefresh();
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });
        }

        // Runs after sendCode and orderBy are set, so the first request carries them.
        onRefresh();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            case 1012:
                //移除集合里面订单，进行删除
                if (ValueUtils.isNotEmptyCollection(selectedOrderIds)) {
                    for (ShopOrderModel shopOrderModel : adapter.getAllData()) {
                        for (String mOrderId : selectedOrderIds) {
                            if (shopOrderModel != null && TextUtils.equals(shopOrderModel.getOrderId(), mOrderId)) {
                                adapter.remove(shopOrderModel);
                            }
                        }
                    }
                    //刷新列表
                    adapter.notifyDataSetChanged();
                    // Keeps the count from going negative: 5 orders with 2 selected gives 3, but 1
                    // order with 3 selected stays 1. userCount is not changed.
                    if (orderCount >= selectedOrderIds.size()) {
                        orderCount -= selectedOrderIds.size();
                    }
                    topTxt.setText(buildCountText(userCount + "", orderCount + ""));
                    // Rebuilds the selection from the rows that are left and updates the button
                    // and select-all box.
                    updateSelection(false, 0);
                }
                break;

            case 1057:
                // Event 1057 reloads the count and first page.
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void menuItemClick(int code) {
        // The code is the id of the chosen popup item, that is an option code from the server; the
        // selector is then tinted to show a filter is active.
        sendCode = code;
        onRefresh();

        ivSelector.setImageResource(R.drawable.zdwh_selector);
        tvSelector.setTextColor(getResources().getColor(R.color.primary_color));
    }

    private void updateNextButton() {
        // No selection gives a grey, unclickable "下一步"; 3 selected gives "下一步(3)" with the
        // clickable style.
        if (ValueUtils.isEmptyCollection(selectedOrderIds)) {
            nextBtn.setText("下一步");
            nextBtn.setBackgroundResource(R.drawable.grey_border_rect_bg);
            nextBtn.setClickable(false);
        } else {
            nextBtn.setText("下一步(" + selectedOrderIds.size() + ")");
            nextBtn.setBackgroundResource(R.drawable.btn_b_selector);
            nextBtn.setClickable(true);
        }
        // Ticked only when something is selected and the selection size equals adapter.getCount();
        // e.g. 3 selected of 4 rows leaves it unticked.
        allSelect.setChecked(!(selectedOrderIds.size() == 0 || selectedOrderIds.size() != adapter.getCount()));
    }

    /**
     * @param state 是否选中
     * @param type  1 将全部订单设为 state   0 仅统计已选订单
     */
    private void updateSelection(boolean state, int type) {
        // type 1 first writes state into every row, type 0 keeps the flags; in both cases the id
        // list is rebuilt from scratch from the flags.
        selectedOrderIds.clear();
        for (ShopOrderModel model : adapter.getAllData()) {
            if (type == 1) {
                model.setCheck(state);
                adapter.notifyDataSetChanged();
            }
            if (model.isCheck()) {
                selectedOrderIds.add(model.getOrderId());
            }
        }
        updateNextButton();
    }

    @Override
    public void onItemClick(String text) {
        // Only recounts from the existing check flags; the text argument is not used.
        updateSelection(false, 0);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Appends the next page without clearing rows or selection.
        loadBatchSendOrders(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Both requests run; the count request returns at once for sources other than search.
        loadOrderCount();
        loadBatchSendOrders(true);
    }

    @OnClick(R.id.tv_selector)
    public void onViewClicked() {
        // If the options are not loaded yet, loads them with a failure toast and opens the popup
        // on success.
        if (null != batchOptions) {
            showOptionsPopup();
        } else {
            loadBatchSendOptions(true, true);
        }
    }

    private void showOptionsPopup() {
        // Skips showing the popup on a finishing or inactive activity; it drops down below the
        // title bar.
        if (isFinishing() || !isActive()) {
            return;
        }
        if (optionsPopup != null) {
            optionsPopup.showAsDropDown(findViewById(R.id.titlebar));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (optionsPopup != null && optionsPopup.isShowing()) {
            // The listener is dropped along with the popup so a pending selection cannot refresh a
            // paused screen; onResume restores it.
            optionsPopup.setMenuListener(null);
            optionsPopup.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (optionsPopup != null) {
            // Reattaches the listener whether or not onPause removed it.
            optionsPopup.setMenuListener(this);
        }
    }

    /**
     * Reads the rows' check flags directly, not selectedOrderIds. It writes the latest trace code
     * explain and title onto each checked adapter row in place, and the rows themselves are
     * returned for the bundle.
     */
    ArrayList<ShopOrderModel> getCheckedOrders() {
        ArrayList orderList = new ArrayList<>();
        for (ShopOrderModel shopOrderModel : adapter.getAllData()) {
            if (shopOrderModel.isCheck()) {
                shopOrderModel.setTraceCodeExplain(traceCodeExplain);
                shopOrderModel.setTraceCodeTitle(traceCodeTitle);
                orderList.add(shopOrderModel);
            }
        }
        return orderList;
    }
}
