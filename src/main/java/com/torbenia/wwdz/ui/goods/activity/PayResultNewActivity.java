/*
 * Shows the result of a payment, with a header for the order, a recommendation feed below it, and
 * at most one follow-up popup. initView hands the launching intent to parseIntentParams, which
 * reads the success flag, the scene and a JSON PreviewOrderModel. It then sets the fields that
 * later handlers read, builds the header and feed, and starts a payment-risk request whose reply
 * leads into the popup chain of showResultDialogs. Header button clicks route to order detail, the
 * order list, a live room, the main tab or unified payment. The route depends on the success flag
 * and on the order's item and order types.
 */
package com.torbenia.wwdz.ui.goods.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.NewBannerModel;
import com.torbenia.wwdz.model.PayResourceDetailTypeModel;
import com.torbenia.wwdz.model.PaySuccessBannerBean;
import com.torbenia.wwdz.model.ResourceBean;
import com.torbenia.wwdz.model.ResourceImageBean;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.feature.FollowWeChatAccountActivity;
import com.torbenia.wwdz.ui.feed.WwdzFeedAdapter;
import com.torbenia.wwdz.ui.goods.dialog.NewCashBackDialog;
import com.torbenia.wwdz.ui.goods.dialog.OrderFinishTaskDialog;
import com.torbenia.wwdz.ui.goods.dialog.SingleImageDialog;
import com.torbenia.wwdz.ui.goods.model.OrderFinishTaskModel;
import com.torbenia.wwdz.ui.goods.model.PayResourceDialogBean;
import com.torbenia.wwdz.ui.goods.model.PreviewOrderModel;
import com.torbenia.wwdz.ui.goods.model.request.OrderFinishTaskRequest;
import com.torbenia.wwdz.ui.goods.service.UserItemToShopService;
import com.torbenia.wwdz.ui.goods.view.PayResultNewHeader;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.home.service.ActivityService;
import com.torbenia.wwdz.ui.home.service.HomeServiceImpl;
import com.torbenia.wwdz.ui.home.service.ResourceIds;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedService;
import com.torbenia.wwdz.ui.vipSelected.dialog.coupon.VIPSelectCouponDialog;
import com.torbenia.wwdz.ui.vipSelected.model.VIPObtainCouponModel;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.dialog.ResourcesDialogUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * goPayResult navigates to this same path with the Bundle keys "is_pay_success" and "params",
 * which parseIntentParams reads back.
 */
@Route(path = "/app/pay_result")
public class PayResultNewActivity extends BaseListActivity {
    // 首页
    public static final int UPLOAD_EVENT_TYPE_HOME = 1;
    // 我的订单
    public static final int UPLOAD_EVENT_TYPE_ORDER = 2;
    // 直播
    public static final int UPLOAD_EVENT_TYPE_LIVE = 3;
    // 购买商品
    public static final int UPLOAD_EVENT_TYPE_GOODS = 4;
    // 更多
    public static final int UPLOAD_EVENT_TYPE_MORE = 5;
    // 猜你喜欢
    public static final int UPLOAD_EVENT_TYPE_LIKE = 6;
    public static final int UPLOAD_EVENT_TYPE_MOREGOOS = 7;
    //原创
    public static final int UPLOAD_EVENT_TYPE_ORIGIN = 8;

    //云仓币（不入仓）
    public static final int ORDER_TYPE_NO_IN_WAREHOUSE = 81;
    //云仓币（入仓）
    public static final int ORDER_TYPE_IN_WAREHOUSE = 82;
    //云仓币
    public static final int ITEM_TYPE_COIN_CLOUD_WAREHOUSE = 15;
    // 托管仓跳转回C2C首页
    public static final int ORDER_TYPE_STORAGE_C2C_HOME = 21;

    /**
     * Created once in setupHeader and returned as the feed's only header view. Banner callbacks
     * and receiveEvent update it directly.
     */
    private PayResultNewHeader headerView;

    /**
     * Created in parseIntentParams after the header exists; getGuessLikeList appends pages to it
     * and stops paging on empty or failed loads.
     */
    private WwdzFeedAdapter feedAdapter;
    /**
     * Copied from previewOrder; the goods image click opens it and finishes only when it is
     * non-empty.
     */
    private String jumpUrl;

    /**
     * Defaults to true when the "is_pay_success" extra is absent.
     */
    private boolean isPaySuccess;
    /**
     * Stays null unless previewOrder carries a non-empty order id; it gates the primary button,
     * the guess-you-like "extra" field and the single-order risk request.
     */
    private String orderId;
    /**
     * Passed to WWDZRouterJump.toUnifyPay when a failed payment is retried from onPrimaryAction.
     */
    private String payId;
    private PreviewOrderModel previewOrder;
    /**
     * Starts as an empty list so isEmpty checks work when no order was parsed. A non-empty list
     * switches the risk request to mergePayRisk and the primary button to the order list.
     */
    private List<String> orderIdList = Collections.emptyList();

    // 来源场景
    @Nullable
    private String scene;

    /**
     * Chooses at most one popup, in priority order, with each branch returning. Cloud-warehouse
     * coin items get none. An image with a URL gets a resource dialog. Auction orders get the
     * order-finish task dialog after one second, then the cash-back dialog is considered, and
     * otherwise the coupon request runs. It is reached from both the success and the non-4004
     * failure path of the risk request.
     */
    private void showResultDialogs() {
        if (previewOrder != null && previewOrder.getItemType() == ITEM_TYPE_COIN_CLOUD_WAREHOUSE) {
            return;
        }

        if (previewOrder != null && previewOrder.getImageVo() != null) {
            // An image object with an empty URL does not return here, so the later auction,
            // cash-back and coupon checks still run.
            if(!TextUtils.isEmpty(previewOrder.getImageVo().getUrl())){
                List<BannerModel> imageVos = new ArrayList<>();
                BannerModel model = new BannerModel();
                BannerModel.ImageBean bean = new BannerModel.ImageBean();
                bean.setUrl(previewOrder.getImageVo().getUrl());
                model.setJumpUrl(previewOrder.getTipJumpUrl());
                model.setAgentTraceInfo_(previewOrder.getAgentTraceInfo_());
                model.setImg(bean);
                // The title is set only when non-empty, so the model keeps its default otherwise.
                if(!TextUtils.isEmpty(previewOrder.getTipJumptitle())){
                    model.setTitle(previewOrder.getTipJumptitle());
                }
                imageVos.add(model);
                ResourcesDialogUtil.create(this, imageVos);
                // Event 6108 is posted right after the resource dialog is created, and the method
                // returns so no second popup is stacked on it.
                EventBusUtils.postEvent(new EventMessage<>(6108));
                return;
            }
        }

        // 拍卖类订单延迟展示订单完成任务弹窗
        if (previewOrder != null && ValueUtils.parseIntSafe(previewOrder.getAuctionType()) > 0) {
            // The task dialog request starts 1000 ms later on the main thread, not immediately.
            MainThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showOrderFinishTaskDialog();
                }
            }, 1000L);
            return;
        }

        // The builder chain is cast to WwdzBaseDialog so its show(this) can be called with this
        // activity.
        if (previewOrder != null && previewOrder.showCashBackDialog()) {
            ((WwdzBaseDialog) NewCashBackDialog.newInstance()
                    .setMostPrice(previewOrder.getActivityCashBackMostPrice())
                    .setJumpUrl(previewOrder.getActivityCashBackJumpUrl())).show(this);
            return;
        }

        // Fallback when no earlier popup applies; the coupon reply may in turn lead to the
        // follow-WeChat check and loadResourceDialog.
        getObtainCoupon();
    }

    /**
     * Only reached as the callback passed from showFollowWeChatDialog. The TEST environment asks
     * for RESOURCE_IDS_370 and every other environment for RESOURCE_IDS_358. The observer is bound
     * to the App instance rather than this activity.
     */
    private void loadResourceDialog() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("resourceIds", Builder.getEnvironment() == Builder.EnvironmentState.TEST ? ResourceIds.RESOURCE_IDS_370.getResourceIds() : ResourceIds.RESOURCE_IDS_358.getResourceIds());
        ActivityService service = WwdzNet.getInstance().createService(ActivityService.class);
        Observable<WwdzNetResponse<List<ResourceBean<PayResourceDialogBean>>>> observable = service.resourcePayResourceDialogDetail(requestMap);
        observable.subscribe(new WwdzObserver<WwdzNetResponse<List<ResourceBean<PayResourceDialogBean>>>>(App.getInstance()) {
            @Override
            public void onSuccess(WwdzNetResponse<List<ResourceBean<PayResourceDialogBean>>> result) {
                // Walks the reply from the data list to its first ResourceBean, its first detail
                // and that detail's image, returning silently at any null or empty step. Any
                // exception while building or showing the dialog is swallowed, so nothing is
                // shown.
                try {
                    if(result.getData() == null){
                        return;
                    }
                    if(result.getData().isEmpty()){
                        return;
                    }
                    ResourceBean<PayResourceDialogBean> resourceBean = result.getData().get(0);
                    if(resourceBean == null){
                        return;
                    }
                    PayResourceDialogBean payResourceDialogBean = resourceBean.getFirstDetail();
                    if(payResourceDialogBean == null){
                        return;
                    }
                    ResourceImageBean imageBean = payResourceDialogBean.getImage();
                    if(imageBean == null){
                        return;
                    }
                    SingleImageDialog dialog = SingleImageDialog.newInstance(imageBean.getUrl(), payResourceDialogBean.getJumpUrl());
                    dialog.show(getSupportFragmentManager(),"SingleImageDialog");
                }catch (Throwable throwable){
                    //ignore
                }
            }

            // Failures are ignored; no popup and no message.
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<List<ResourceBean<PayResourceDialogBean>>> result) {

            }
        });
    }

    /**
     * 订单完成任务弹窗
     */
    private void showOrderFinishTaskDialog() {
        // The request is flagged with isPayment "1". The dialog appears only when the returned
        // order count is above zero.
        OrderFinishTaskRequest dialogRequest = new OrderFinishTaskRequest();
        dialogRequest.setIsPayment("1");
        UserItemToShopService service = WwdzNet.getInstance().createService(UserItemToShopService.class);
        Observable<WwdzNetResponse<OrderFinishTaskModel>> observable = service.getOrderFinishTask(dialogRequest);
        observable.subscribe(new WwdzObserver<WwdzNetResponse<OrderFinishTaskModel>>(this) {
            @Override
            public void onSuccess(WwdzNetResponse<OrderFinishTaskModel> result) {
                if (result.getData() == null) {
                    return;
                }
                OrderFinishTaskModel model = result.getData();
                if(model.getOrderCount() > 0){
                    OrderFinishTaskDialog dialog = OrderFinishTaskDialog.newInstance(model);
                    // Confirming opens the draw-prize URL when present, then dismisses the dialog
                    // and finishes this activity.
                    dialog.setOnSureListener(new OrderFinishTaskDialog.OnSureListener() {
                        @Override
                        public void onSure() {
                            if(!TextUtils.isEmpty(model.getDrawPrizeUrl())){
                                SchemeUtil.openUrl(PayResultNewActivity.this, model.getDrawPrizeUrl());
                            }
                            dialog.dismissAllowingStateLoss();
                            finish();
                        }
                    });
                    // Added through the platform getFragmentManager() transaction with
                    // commitAllowingStateLoss, so committing after the activity's state is saved
                    // does not throw.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(dialog, "OrderFinishTaskDialog");
                    ft.commitAllowingStateLoss();
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<OrderFinishTaskModel> result) {}
        });
    }

    private void goToMainTab() {
        WWDZRouterJump.toMainTab(this);
    }

    /**
     * Runs from the header's secondary button and does nothing without a parsed order. On success
     * it routes by item type and order type, and on failure it either opens order detail or
     * re-enters unified payment.
     */
    private void onPrimaryAction() {
        if (previewOrder == null) {
            return;
        }

        if (isPaySuccess) {
            // For item types 6, 7 and 8, a non-empty live room id opens that room, otherwise the
            // main tab; in both cases this screen finishes, unlike the branches below.
            if (previewOrder.getItemType() == 6 || previewOrder.getItemType() == 7 || previewOrder.getItemType() == 8) {
                if (!TextUtils.isEmpty(previewOrder.getLiveRoomId())) {
                    Map<String, String> map = new ArrayMap<>();
                    map.put("roomId", previewOrder.getLiveRoomId());
                    LiveRouteHelper.routeToUserRoom(this, map);
                } else {
                    goToMainTab();
                }
                // Coin cloud-warehouse items with order type 81 and a non-empty coin URL open the
                // main tab and then route to that URL, so the URL page is launched after the main
                // tab.
                finish();
            } else if (previewOrder.getItemType() == ITEM_TYPE_COIN_CLOUD_WAREHOUSE && previewOrder.getOrderType() == ORDER_TYPE_NO_IN_WAREHOUSE && ValueUtils.isNotEmptyText(previewOrder.getOrderInvestmentCoinJumpUrl())) {
                // 云仓币不入仓
                goToMainTab();
                // Same pattern for order type 82 with the storage URL. For example, item type 15
                // and order type 82 with an empty storage URL fails both checks here, and then
                // also fails the order type 21 check, so it ends at goToMainTab.
                RouteUtils.route(this, previewOrder.getOrderInvestmentCoinJumpUrl());
            } else if (previewOrder.getItemType() == ITEM_TYPE_COIN_CLOUD_WAREHOUSE && previewOrder.getOrderType() == ORDER_TYPE_IN_WAREHOUSE && ValueUtils.isNotEmptyText(previewOrder.getOrderInvestmentStorageJumpUrl())) {
                // 入云仓
                goToMainTab();
                RouteUtils.route(this, previewOrder.getOrderInvestmentStorageJumpUrl());
            } else if (previewOrder.getOrderType() == ORDER_TYPE_STORAGE_C2C_HOME && ValueUtils.isNotEmptyText(previewOrder.getStorageC2CHomeJumpUrl())){
                String storageC2CHomeJumpUrl = previewOrder.getStorageC2CHomeJumpUrl();
                SchemeUtil.openUrl(mContext, storageC2CHomeJumpUrl);
            } else {
                goToMainTab();
            }

        } else {
            // A failed item of type 10000 goes to order detail only if an order id exists, and
            // otherwise does nothing. Every other failed item re-enters unified payment with payId
            // and the DO_JUMP handle.
            if (previewOrder.getItemType() == 10000) {
                if (!TextUtils.isEmpty(orderId)) {
                    jumpToOrderDetail(previewOrder);
                }
            } else {
                WWDZRouterJump.toUnifyPay(this, payId, PayResultHandleEnum.DO_JUMP.getHandle());
            }
        }
    }

    /**
     * Must run before any click handler or feed load, because it fills previewOrder, orderId,
     * payId, orderIdList and jumpUrl and creates headerView and feedAdapter. Parse errors are
     * dropped, leaving previewOrder null, which still yields a titled page with a header and
     * guess-you-like feed but no popups.
     */
    private void parseIntentParams(Intent intent) {
        isPaySuccess = intent.getBooleanExtra("is_pay_success", true);

        String params = intent.getStringExtra("params");
        scene = intent.getStringExtra("scene");
        if (!TextUtils.isEmpty(params)) {
            try {
                previewOrder = GsonUtil.fromJson2(params, PreviewOrderModel.class);
            } catch (Throwable throwable) {
                //ignore
            }
        }

        // When the intent extra is missing or unparsable, the same "params" key is tried in
        // mParams.
        if (previewOrder == null) {
            params = mParams.get("params");
            if (!TextUtils.isEmpty(params)) {
                try {
                    previewOrder = GsonUtil.fromJson2(params, PreviewOrderModel.class);
                } catch (Throwable throwable) {
                    //ignore
                }
            }
        }
        // Item type 10000 gets the literal title "保存结果"; all other cases, including a null order,
        // use the string resource.
        if (previewOrder != null && previewOrder.getItemType() == 10000) {
            setWhiteTitleBar("保存结果");
        }else{
            setWhiteTitleBar(getString(2131821271));
        }
        if (previewOrder != null) {
            jumpUrl = previewOrder.getJumpUrl();
        }

        if (previewOrder != null) {
            if (!TextUtils.isEmpty(previewOrder.getOrderId())) {
                orderId = previewOrder.getOrderId();
            }
            if (!TextUtils.isEmpty(previewOrder.getPayId())) {
                payId = previewOrder.getPayId();
            }
            // Replaces the initial empty list with the order's own list.
            orderIdList = previewOrder.getOrderIdList();
            //支付的风险信息
            Observable<WwdzNetResponse<String>> risk = WwdzNet.getInstance().createService(UserItemToShopService.class).payRisk(Collections.singletonMap("orderId", orderId));
            Observable<WwdzNetResponse<String>> orderRiskObservable = !orderIdList.isEmpty() ? WwdzNet.getInstance().createService(UserItemToShopService.class).mergePayRisk(Collections.singletonMap("orderIdList", orderIdList)) : risk;
            // Success and every failure except code 4004 lead to showResultDialogs. A 4004 failure
            // with a non-empty message shows that message with a dismiss-only "我知道了" action and
            // skips all other popups.
            orderRiskObservable.subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse<String> result) {
                    showResultDialogs();
                }

                @Override
                public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<String> result) {
                    if (result != null) {
                        if(result.getCode() == 4004 && !TextUtils.isEmpty(result.getMessage())){
                            ((WwdzBaseDialog) WwdzCommonDialog.newInstance()
                                    .setContent(result.getMessage())
                                    .setCommonAction("我知道了")
                                    .setCommonActionListener(DialogFragment::dismissAllowingStateLoss))
                                    .show(PayResultNewActivity.this);
                            return;
                        }
                    }

                    showResultDialogs();
                }
            });
        }

        // The header must exist before the adapter's header item returns it and before the banner
        // callbacks write to it.
        setupHeader();

        // 支付成功、失败处理
        EventBusUtils.postEvent(new EventMessage<>(2013, Boolean.valueOf(isPaySuccess)));

        initRecyclerView(false, RecyclerViewEnum.STAG.getType(), 2);
        feedAdapter = new WwdzFeedAdapter(this, this, getLifecycle());
        feedAdapter.setNoMore(2131493958);
        // The header item always returns the same headerView; onBindView stays empty because its
        // content is updated through headerView's own methods.
        feedAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // The adapter is attached before the first feed page is requested, so page results land in
        // a visible list.
        recyclerView.setAdapter(feedAdapter);

        // 加载支付成功头部banner资源位
        loadPaySuccessBanner();

        // The feed is loaded unless the order sets doNotShowGuessYouLike to 1; with no parsed
        // order it is loaded.
        if (previewOrder == null || previewOrder.getDoNotShowGuessYouLike() != 1) {
            getGuessLikeList(true);
        }
    }



    /**
     * 加载支付成功banner资源位
     */
    private void loadPaySuccessBanner() {
        // Asks for RESOURCE_IDS_155 and reads the first returned model. Its detail is serialized
        // back to JSON and re-read as PayResourceDetailTypeModel to inspect showStyle of the first
        // entry.
        Map<String, String> params = new HashMap<>();
        params.put("resourceIds", ResourceIds.RESOURCE_IDS_155.getResourceIds());
        ActivityService service = WwdzNet.getInstance().createService(ActivityService.class);
        Observable<WwdzNetResponse<List<VIPSelectedHeaderParentBaseModel>>> observable = service.resourcePaySuccessBannerResourceDetail(params);
        observable.subscribe(new WwdzObserver<WwdzNetResponse<List<VIPSelectedHeaderParentBaseModel>>>(App.getInstance()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<VIPSelectedHeaderParentBaseModel>> result) {
                List<VIPSelectedHeaderParentBaseModel> models = result.getData();
                if (ValueUtils.isNotEmptyCollection(models)) {
                    VIPSelectedHeaderParentBaseModel parentBaseModel = models.get(0);
                    if(parentBaseModel == null){
                        return;
                    }
                    List<PayResourceDetailTypeModel> list = GsonUtil.fromJsonList(GsonUtil.toJson2(parentBaseModel.getDetail()), PayResourceDetailTypeModel.class);
                    if (ValueUtils.isNotEmptyCollection(list)&&ValueUtils.isNotEmptyObject(list.get(0))) {
                        // showStyle 2 hands the whole parent model to the header. showStyle 1
                        // re-reads the same detail as PaySuccessBannerBean. Any other style, an
                        // empty or null list, or a request failure hides the header's resource
                        // views. A null first model returns without changing the header.
                        if(list.get(0).getShowStyle() == 2){
                            //解析成新的格式
                            headerView.setNewResourceData(parentBaseModel);
                        }else if(list.get(0).getShowStyle() == 1){
                                //解析banner格式
                                List<PaySuccessBannerBean> bannerBeans= GsonUtil.fromJsonList(GsonUtil.toJson2(parentBaseModel.getDetail()), PaySuccessBannerBean.class);
                                // Builds up to two banners from banner1 and banner2 with their
                                // matching links, both carrying the bean's trace info. If both
                                // images are null, an empty list is passed to setBanner. If the
                                // list itself is empty, the header is left unchanged.
                                if(bannerBeans.size()>0){
                                    ArrayList<NewBannerModel> banners = new ArrayList<>();
                                    PaySuccessBannerBean paySuccessBannerBean=bannerBeans.get(0);
                                    if(paySuccessBannerBean.getBanner1()!=null){
                                        NewBannerModel modelOne = new NewBannerModel();
                                        modelOne.setImageUrl(paySuccessBannerBean.getBanner1().getUrl());
                                        modelOne.setAgentTraceInfo_(paySuccessBannerBean.getAgentTraceInfo_());
                                        modelOne.setJumpUrl(paySuccessBannerBean.getBannerLink1());
                                        banners.add(modelOne);
                                    }
                                    if(paySuccessBannerBean.getBanner2()!=null){
                                        NewBannerModel modelTwo = new NewBannerModel();
                                        modelTwo.setImageUrl(paySuccessBannerBean.getBanner2().getUrl());
                                        modelTwo.setAgentTraceInfo_(paySuccessBannerBean.getAgentTraceInfo_());
                                        modelTwo.setJumpUrl(paySuccessBannerBean.getBannerLink2());
                                        banners.add(modelTwo);
                                    }
                                    headerView.setBanner(banners);
                                }
                        }else{
                            headerView.hideResourceViews();
                        }
                    } else {
                        headerView.hideResourceViews();
                    }
                } else {
                    headerView.hideResourceViews();
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<VIPSelectedHeaderParentBaseModel>> result) {
                headerView.hideResourceViews();
            }
        });
    }

    /**
     * Returns without navigating when there is no order or no order id. Shop-type orders pass 2 to
     * toOrderDetail and all others pass 1, and both branches finish this screen.
     */
    private void jumpToOrderDetail(@Nullable PreviewOrderModel previewOrder) {
        if (previewOrder == null || TextUtils.isEmpty(previewOrder.getOrderId())) {
            return;
        }

        if (previewOrder.getOrderJumpType() == PreviewOrderModel.ORDER_JUMP_TYPE_SHOP) {
            WWDZRouterJump.toOrderDetail(this, previewOrder.getOrderId(), 2);
            finish();
        } else {
            WWDZRouterJump.toOrderDetail(this, previewOrder.getOrderId(), 1);
            finish();
        }
    }

    /**
     * Binds the header to isPaySuccess and previewOrder, so it must be called after they are
     * parsed. The secondary button is wired to onPrimaryAction, while the primary button has its
     * own routing below.
     */
    private void setupHeader() {
        headerView = new PayResultNewHeader(this);
        headerView.bindOrderResult(isPaySuccess, previewOrder);
        headerView.setOnPayResultViewClickListener(new PayResultNewHeader.OnPayResultViewClickListener() {
            @Override
            public void onGoodsImageClick() {
                // Only a non-empty jumpUrl opens a page and closes this screen; otherwise the tap
                // does nothing.
                if (!TextUtils.isEmpty(jumpUrl)) {
                    SchemeUtil.openUrl(PayResultNewActivity.this, jumpUrl);
                    finish();
                }
            }

            @Override
            public void onSecondaryButtonClick() {
                onPrimaryAction();
            }

            @Override
            public void onPrimaryButtonClick() {

                // A merged payment (non-empty orderIdList) opens the order list on "waitPay"
                // unless the screen came from "mineOrderList", and finishes either way.
                if (!orderIdList.isEmpty()) {
                    if (!TextUtils.equals("mineOrderList", scene)) {
                        WWDZRouterJump.toOrderList(PayResultNewActivity.this, 1, "waitPay");
                    }
                    finish();
                } else {
                    // Without an order id nothing happens. An unpaid item of type 3 goes to the
                    // order account page.
                    if (!TextUtils.isEmpty(orderId)) {
                        if (previewOrder.getItemType() == 3 &&! isPaySuccess){
                            OrderAccountActivity.goOrderAccount(previewOrder.getOrderId());
                            finish();
                        }else {
                            // For types 7 and 8, a paid order opens order detail and an unpaid one
                            // opens the order account page. For example, type 7 with isPaySuccess
                            // false calls goOrderAccount and finishes. All other types open order
                            // detail.
                            if (previewOrder.getItemType() == 7 || previewOrder.getItemType() == 8) {
                                if (isPaySuccess) {
                                    jumpToOrderDetail(previewOrder);
                                } else {
                                    OrderAccountActivity.goOrderAccount(previewOrder.getOrderId());
                                    finish();
                                }
                            } else {
                                jumpToOrderDetail(previewOrder);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Code 701 and loadResourceDialog are passed to FollowWeChatAccountActivity.check, which
     * receives loadResourceDialog as the callback to run.
     */
    private void showFollowWeChatDialog() {
        FollowWeChatAccountActivity.check(this, 701
                , this::loadResourceDialog
        );
    }

    /**
     * Static entry point: the order is serialized with toJson2 under "params", matching
     * parseIntentParams. No scene is put in the Bundle, so scene is null on this path.
     */
    public static void goPayResult(boolean isPaySuccess, PreviewOrderModel previewOrder) {
        Bundle data = new Bundle();
        data.putBoolean("is_pay_success", isPaySuccess);
        data.putString("params", GsonUtil.toJson2(previewOrder));
        RouteUtils.navigation("/app/pay_result", data);
    }

    /**
     * The page index comes from listPageIndex and the scene id is fixed. The "extra" field is
     * added only with a non-empty order id. For example, orderId "123" gives extra
     * {"orderId":"123"}.
     */
    public void getGuessLikeList(boolean hasHeader) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", listPageIndex);
        map.put("sceneId", "21211005");
        if (ValueUtils.isNotEmptyText(orderId)) {
            try {
                JSONObject jsonObjectHasOrderId = new JSONObject();
                jsonObjectHasOrderId.put("orderId", orderId);
                map.put("extra", jsonObjectHasOrderId.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        HomeServiceImpl.loadGuessLikeFeed(this, map, new HomeServiceImpl.FeedCallback() {
            @Override
            public void onSuccess2(WwdzNetResponse<ListData<VIPSelectedFeedBaseModel>> data) {
                // A null or empty page stops load-more. Otherwise, on the first page (hasHeader
                // true), a type-10004 item is added before the results. Both paths refresh the
                // adapter.
                if (data.getData() == null || data.getData().getDataList() == null || data.getData().getDataList().isEmpty()) {
                    feedAdapter.stopMore();
                } else {
                    if (hasHeader) {
                        feedAdapter.add(new VIPSelectedFeedBaseModel(10004));
                    }
                    feedAdapter.addAll(data.getData().getDataList());
                }
                feedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(WwdzNetResponse<ListData<VIPSelectedFeedBaseModel>> result) {
                // A failed page stops load-more without showing an error.
                feedAdapter.stopMore();
            }
        });
    }

    /**
     * 支付成功后获取领取优惠券信息
     */
    public void getObtainCoupon() {
        // Last step of showResultDialogs. The coupon dialog appears only when the data is present
        // and isShowPopUps is true; otherwise, and on any failure, the follow-WeChat check runs
        // instead.
        VIPSelectedService vipSelectedService = WwdzNet.getInstance()
                .createService(VIPSelectedService.class);
        Observable<WwdzNetResponse<VIPObtainCouponModel>> observable = vipSelectedService.paymentResultCoupon();
        observable.subscribe(new WwdzObserver<WwdzNetResponse<VIPObtainCouponModel>>(this) {

            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<VIPObtainCouponModel> result) {
                showFollowWeChatDialog();
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<VIPObtainCouponModel> result) {
                if (result.getData() != null && result.getData().isShowPopUps()) {
                    ((WwdzBaseDialog) VIPSelectCouponDialog.newInstance()
                            .setCouponModel(result.getData()))
                            .show(PayResultNewActivity.this);
                } else {
                    showFollowWeChatDialog();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131493030;
    }

    /**
     * Left empty; the title bar is set in parseIntentParams through setWhiteTitleBar.
     */
    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        // All screen setup runs from the launching intent through parseIntentParams.
        parseIntentParams(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getPageTitle() {
        return "支付结果";
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Later pages are loaded without the extra type-10004 item, which only the first call
        // adds.
        getGuessLikeList(false);
    }



    @Override
    protected void onStop() {
        super.onStop();
        // Event 8073 is posted only when the activity is finishing, not when it merely stops in
        // the background.
        if (isFinishing()) {
            EventBusUtils.postEvent(new EventMessage<>(8073));
        }
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        super.receiveEvent(message);
        // Event 8082 shrinks the header's top image; the null check covers events that arrive
        // before setupHeader has created the header.
        if (message.getCode() == 8082) {
            if (headerView != null) {
                headerView.shrinkTopImage();
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
