/*
 * Shows the seller's view of a single order. initView reads the order id from the route
 * parameters, and loadOrderDetail fetches the order; on success, bindOrderData stores the model
 * and runs a chain of bind helpers that fill the views. Actions that change the order, such as a
 * remark, a cancel, a return address change, a payment call or one of the handled events, end by
 * calling loadOrderDetail again, so the screen is rebuilt from a fresh model. The bottom button
 * layout is given this activity as its click listener, and the OrderButtonListener overrides route
 * each action to a page, a dialog or a service request using the stored orderModel. Two keyed
 * countdowns, one for the status expiry and one for the delay-send appeal, are removed and
 * possibly restarted on each bind. orderModel stays null until the first successful load, which is
 * why most handlers check it before doing anything.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.goods.view.SpecialHintView;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.live.view.PaddedImageSpan;
import com.torbenia.wwdz.ui.me.dialog.NormalTipsDialog;
import com.torbenia.wwdz.ui.order.adapter.OrderButtonListener;
import com.torbenia.wwdz.ui.order.dialog.ApplyCashBackDialog;
import com.torbenia.wwdz.ui.order.dialog.ApplyDelaySendDialog;
import com.torbenia.wwdz.ui.order.dialog.RemakeEditDialog;
import com.torbenia.wwdz.ui.order.dialog.SalesReasonTipDialog;
import com.torbenia.wwdz.ui.order.model.ButtonInfo;
import com.torbenia.wwdz.ui.order.model.ContactTypeEnum;
import com.torbenia.wwdz.ui.order.model.DelaySendVO;
import com.torbenia.wwdz.ui.order.model.Face2faceInfoModel;
import com.torbenia.wwdz.ui.order.model.InvestmentRewardModel;
import com.torbenia.wwdz.ui.order.model.OrderUpdateReturnAddressRequest;
import com.torbenia.wwdz.ui.order.model.ProductInfo;
import com.torbenia.wwdz.ui.order.model.RepairSupplyPricePayIdRequest;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.order.present.CheckServicePresenter;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.ui.order.status.OrderJumpTypeState;
import com.torbenia.wwdz.ui.order.view.DetailsModifyAddressView;
import com.torbenia.wwdz.ui.order.view.OrderDetailLoadingView;
import com.torbenia.wwdz.ui.order.view.OrderTopView;
import com.torbenia.wwdz.ui.order.view.PayInfoView;
import com.torbenia.wwdz.ui.order.view.ShopOrderDetailContactView;
import com.torbenia.wwdz.ui.order.view.ShopOrderDetailOptionButtonsLayout;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.ui.shop.view.SellerPlatformIdentifyProgressView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.NewYearNoticeView;
import com.torbenia.wwdz.view.OpenMessageNoticeView;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.util.HashMap;
import java.util.Map;

/**
 * 卖家订单详情界面
 */
@Route(path = "/app/shop/order_detail")
public class ShopOrderDetailActivity extends BaseActivity implements OrderButtonListener {
    /**
     * Order type codes compared with orderModel.getOrderType(). The two exchange types switch the
     * pay row to an estimated income label and send delivery type 7. Both exchange types, together
     * with the idle and distribution types, keep rightTv hidden.
     */
    public static final int ORDER_TYPE_OLD_WINE_EXCHANGE = 80;//白酒置换
    public static final int ORDER_TYPE_COIN_EXCHANGE = 81;//纪念币置换
    public static final int ORDER_TYPE_IDLE_TRADE = 21;//闲置
    public static final int ORDER_TYPE_DISTRIBUTION = 141; // 分销订单
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.tvBottomTips)
    TextView tvBottomTips;
    @BindView(R.id.llFailContent)
    LinearLayout llFailContent;
    @BindView(R.id.ll_pay_info_real_price)
    LinearLayout llPayInfoRealPrice;
    @BindView(R.id.tvPayHint)
    TextView tvPayHint;
    @BindView(R.id.rlOrderPayInfo)
    RelativeLayout rlOrderPayInfo;
    @BindView(R.id.viewPayInfo)
    PayInfoView viewPayInfo;
    @BindView(R.id.tv_receiver_tip)
    TextView tvReceiverTip;
    @BindView(R.id.iv_receiver_tip)
    ImageView ivReceiverTip;
    @BindView(R.id.imgHeader)
    ImageView imgHeader;
    @BindView(R.id.tvOrderStock)
    TextView tvOrderStock;
    @BindView(R.id.tvOrderTitle)
    TextView tvOrderTitle;
    @BindView(R.id.layoutOrderInfo)
    View layoutOrderInfo;
    @BindView(R.id.ll_chat_buyer)
    LinearLayout llChatBuyer;
    @BindView(R.id.tvOrderPayState)
    TextView tvOrderPayState;
    @BindView(R.id.tvOrderPayStateText)
    TextView tvOrderPayStateText;
    @BindView(R.id.ll_order_pay_state)
    LinearLayout llOrderPayState;
    @BindView(R.id.tvDelaySendTopTips)
    TextView tvDelaySendTopTips;
    @BindView(R.id.ll_delay_send_tips)
    LinearLayout llDelaySendTips;
    @BindView(R.id.tvDelaySendTips)
    TextView tvDelaySendTips;
    @BindView(R.id.tv_delay_send_count_down)
    TextView tvDelaySendCountDown;
    @BindView(R.id.iv_delay_send_right_arrow)
    ImageView ivDelaySendRightArrow;
    @BindView(R.id.imgProduct)
    View imgProduct;
    @BindView(R.id.ivOrderImage)
    ImageView ivOrderImage;
    @BindView(R.id.tvTraceCode)
    TextView tvTraceCode;
    @BindView(R.id.tvOrderItemPrice)
    TextView tvOrderItemPrice;
    @BindView(R.id.iv_sale_icon)
    ImageView mIvSaleIcon;
    @BindView(R.id.iv_fake_order_image)
    ImageView ivFakeOrderImage;
    @BindView(R.id.layoutProductContent)
    LinearLayout layoutProductContent;
    @BindView(R.id.layoutContainer)
    ViewGroup layoutContainer;
    @BindView(R.id.layoutProduct)
    ViewGroup layoutProduct;
    @BindView(R.id.vShopOrderDetailContact)
    ShopOrderDetailContactView viewCantact;
    @BindView(R.id.rlOrderAddress)
    RelativeLayout rlOrderAddress;
    @BindView(R.id.tvOrderAddressUser)
    TextView tvOrderAddressUser;
    @BindView(R.id.tvOrderAddressDetail)
    TextView tvOrderAddressDetail;
    @BindView(R.id.tvOrderAddressHidePhoneTips)
    TextView tvOrderAddressHidePhoneTips;
    @BindView(R.id.tvOrderPayInfoRealPrice)
    TextView tvOrderPayInfoRealPrice;
    @BindView(R.id.tvFailContent)
    TextView tvFailContent;
    @BindView(R.id.orderTopView)
    OrderTopView orderTopView;
    @BindView(R.id.ll_complaint)
    RelativeLayout llComplaint;
    @BindView(R.id.iv_complaint)
    ImageView ivComplaint;
    @BindView(R.id.tv_complaint_title)
    TextView tvComplaintTitle;
    @BindView(R.id.cl_return_address)
    ConstraintLayout clReturnAddress;
    @BindView(R.id.tvReturnAddressUser)
    TextView tvReturnAddressUser;
    @BindView(R.id.tvReturnAddressDetail)
    TextView tvReturnAddressDetail;
    @BindView(R.id.openMessageNoticeView)
    OpenMessageNoticeView openMessageNoticeView;
    @BindView(R.id.newYearNoticeView)
    NewYearNoticeView newYearNoticeView;
    @BindView(R.id.iv_warehouse_tag)
    ImageView mIvWarehouseTag;
    @BindView(R.id.platformIdentifyProgressView)
    SellerPlatformIdentifyProgressView platformIdentifyProgressView;
    @BindView(R.id.vSpecialHint)
    SpecialHintView specialHintView;
    @BindView(R.id.tvSkuInfo)
    TextView tvSkuInfo;
    @BindView(R.id.viewOrderInfo)
    PayInfoView viewOrderInfo;
    @BindView(R.id.bottomOptionButtonsLayout)
    ShopOrderDetailOptionButtonsLayout bottomOptionButtonsLayout;
    @BindView(R.id.layoutTags)
    MultiLineLabelView layoutTags;
    @BindView(R.id.tvDeductPoint)
    TextView tvDeductPoint;
    @BindView(R.id.clActivityInfo)
    ConstraintLayout clActivityInfo;
    @BindView(R.id.tvActivityInfoTitle)
    TextView tvActivityInfoTitle;
    @BindView(R.id.tvActivityInfoInfo)
    TextView tvActivityInfoInfo;
    @BindView(R.id.tvActivityInfoPrice)
    TextView tvActivityInfoPrice;
    @BindView(R.id.tvActivityInfoReward)
    TextView tvActivityInfoReward;
    @BindView(R.id.ivActivityInfoQuestion)
    ImageView ivActivityInfoQuestion;
    @BindView(R.id.view_chat_divider)
    View viewChatDivider;
    @BindView(R.id.view_details_modify_address)
    DetailsModifyAddressView view_details_modify_address;
    @BindView(R.id.loadingView)
    OrderDetailLoadingView loadingView;

    /**
     * Loaded once in initView and reused on every status bind as the trailing icon of the status
     * description.
     */
    Drawable statusPopIcon;

    /**
     * Taken from the route parameters in initView. loadOrderDetail, callPayment and the buyer chat
     * click send this value, while the other actions read the id from the loaded model.
     */
    private String orderId;
    /**
     * Receiver name, phone, area and address joined with spaces by bindAddress. The copy click
     * only copies when this is non-empty, and a later load without an address leaves the old text
     * in place.
     */
    private String addressCopyText;
    /**
     * Latest order from a successful load, set in bindOrderData. It is null before the first bind,
     * so handlers reached earlier return without acting.
     */
    private ShopOrderModel orderModel;
    /**
     * Created on the first remark click and reused afterwards, so its confirm listener is attached
     * only once. The keyboard listener and addRemark both dismiss it.
     */
    private RemakeEditDialog remakeEditDialog;

    /**
     * Builds the global layout listener that initView registers on the decor view. It runs on
     * every layout pass of the window, and that is how the closing of the keyboard is noticed.
     */
    private ViewTreeObserver.OnGlobalLayoutListener createKeyboardListener(final View rootView) {
        return () -> dismissRemakeDialogOnKeyboardHidden(rootView);
    }

    @Override
    public void initToolBar() {
        tvTitle.setText("订单详情");
    }

    @Override
    public void initView() {
        // The page cannot work without an order id. A missing parameter map or an empty "orderId"
        // shows a toast and finishes the activity before any view is touched.
        if (mParams == null || TextUtils.isEmpty(mParams.get("orderId"))) {
            ToastUtil.showToastMessage("未获取到订单id");
            finish();
            return;
        }
        statusPopIcon = getResources().getDrawable(R.drawable.icon_sold_help);
        orderId = mParams.get("orderId");
        String batchOrderFrom = mParams.get("batchOrderFrom");
        // The container's top padding is replaced by the status bar height only when a positive
        // height is reported; the left, right and bottom paddings keep their layout values.
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            layoutContainer.setPadding(layoutContainer.getPaddingLeft(),
                    statusBarHeight,
                    layoutContainer.getPaddingRight(),
                    layoutContainer.getPaddingBottom());
        }
        ViewUtil.addStatusBarAndToolbarTopMargin(loadingView);
        applyPriceTypeface();
        View view = this.getWindow().getDecorView();
        // The listener stays attached for the life of the activity and closes the remark dialog
        // whenever the visible frame reaches the bottom of the display.
        view.getViewTreeObserver().addOnGlobalLayoutListener(createKeyboardListener(view));
        // The loading overlay is shown before the request. loadOrderDetail's callbacks then either
        // hide it or replace it with an error text.
        loadingView.showLoading();
        loadOrderDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_seller_detail;
    }

    @Override
    public String getPageTitle() {
        return "卖家订单详情";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume rather than once in initView, so the notice view is set again
        // whenever the page returns to the front.
        if (openMessageNoticeView != null) {
            openMessageNoticeView.setData("sp_notice_order_detail");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 填充商品表格
     */
    private void fillProductList() {
        // The product rows are rebuilt from scratch each time. All old rows are removed first, so
        // a refresh after loadOrderDetail does not duplicate them. An exception part way through
        // is printed, and the rows added up to that point stay.
        try {
            ViewUtils.setVisible(imgProduct, orderModel.isProductOrder());
            ViewUtils.setVisible(layoutProduct, !orderModel.getProductInfo().isEmpty());
            layoutProductContent.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < orderModel.getProductInfo().size(); i++) {
                ProductInfo productInfo = orderModel.getProductInfo().get(i);
                // Each row is inflated with attachToRoot false and then added with explicit
                // full-width, wrap-height parameters.
                View productView = inflater.inflate(R.layout.list_item_product, layoutProductContent, false);
                CustomFontSizeTextView tvName = productView.findViewById(R.id.tv_name);
                CustomFontSizeTextView tvContent = productView.findViewById(R.id.tv_content);
                tvName.setFontStyle(0);
                tvContent.setFontStyle(0);
                tvName.setText(productInfo.getTitle());
                tvContent.setText(productInfo.getDescription());
                // Description text is red for rows flagged by isRedflag and grey for all others.
                tvContent.setTextColor(productInfo.isRedflag() ? ViewUtil.getColorById(R.color.common_red) : ViewUtil.getColorById(R.color.color_666666));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutProductContent.addView(productView, lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showReceiverTip() {
        if (orderModel == null) {
            return;
        }
        // An empty receive-standard text hides both the icon and the text. Otherwise both are
        // shown, the icon is loaded without placeholder or error images, and the two share one
        // click listener.
        if (TextUtils.isEmpty(orderModel.getItemReceiveStandardText())) {
            ivReceiverTip.setVisibility(View.GONE);
            tvReceiverTip.setVisibility(View.GONE);
        } else {
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromActivityUrl(this, orderModel.getItemReceiveStandardIcon());
            builder.setPreload(true);
            builder.clearPlaceholderAndError();
            ImageLoader.load(builder.build(), ivReceiverTip);
            // Builds HTML in which a leading "查看" stays plain and the rest is colored. Every "查看"
            // in the server text is removed first so the word is not doubled. For example,
            // "查看验收标准" becomes a plain "查看" followed by a colored "验收标准".
            String showText = "查看<font color = '#2792C3'>";
            showText += orderModel.getItemReceiveStandardText().replace("查看", "");
            showText += "</font>";
            tvReceiverTip.setText(Html.fromHtml(showText));
            tvReceiverTip.setVisibility(View.VISIBLE);
            ivReceiverTip.setVisibility(View.VISIBLE);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeated taps are ignored before the jump url is opened.
                    if (ClickFilter.isFastClick()) {
                        return;
                    }
                    SchemeUtil.openUrl(ShopOrderDetailActivity.this, orderModel.getItemReceiveStandardJumpUrl());
                }
            };
            ivReceiverTip.setOnClickListener(onClickListener);
            tvReceiverTip.setOnClickListener(onClickListener);
        }
    }

    private void showReturnAddress() {
        // The return address block is shown only when the model carries a return address. Name and
        // phone, then area and address, are each joined with a single space.
        if (orderModel.getReturnAddressVO() != null) {
            ShopOrderModel.ReturnAddressVOBean addressBean = orderModel.getReturnAddressVO();
            ViewUtils.setVisible(clReturnAddress, true);
            tvReturnAddressUser.setText(addressBean.getUserName() + " " + addressBean.getUserPhone());
            tvReturnAddressDetail.setText(addressBean.getArea() + " " + addressBean.getAddress());
        } else {
            ViewUtils.setVisible(clReturnAddress, false);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Opts this page in to event delivery, so receiveEvent below receives the refresh and
        // return-address events.
        return true;
    }

    /**
     * 设置金额字体使用Din Pro字体
     */
    private void applyPriceTypeface() {
        tvOrderItemPrice.setTypeface(ViewUtil.getDinProMediumTypeface());
    }

    /**
     * 显示订单状态
     */
    private void showOrderStatus() {
        try {
            tvOrderPayState.setText(orderModel.getOrderStatusStr());
            tvOrderPayStateText.setText(orderModel.getOrderStatusDesc());
            // Bounds are set explicitly because setCompoundDrawables draws with the drawable's own
            // bounds. The icon appears only when there is pop content.
            statusPopIcon.setBounds(0, 0, statusPopIcon.getIntrinsicWidth(), statusPopIcon.getIntrinsicHeight());
            Drawable endDrawable = !TextUtils.isEmpty(orderModel.getOrderStatusPopContent()) ? statusPopIcon : null;
            tvOrderPayStateText.setCompoundDrawables(null, null, endDrawable, null);
            // The click listener is attached on every bind, but showOrderStatusPop returns without
            // a dialog when the pop content is empty.
            tvOrderPayStateText.setOnClickListener(v -> showOrderStatusPop(v));
            // The previous status countdown is removed under its key before a new one may start,
            // so a refresh does not leave an old timer updating the status text.
            WwdzCountdownTimer.getInstance().removeSecondCountdown(this, "ShopOrderDetailActivity#StatusExpireTime");
            // A countdown is started only when both server times are positive.
            // startStatusCountdown then also ignores a difference that is zero or negative.
            if (orderModel.getOrderStatusExpireTime() > 0 && orderModel.getNowTime() > 0) {
                startStatusCountdown(orderModel.getOrderStatusExpireTime(), orderModel.getNowTime());
            }
            if (!TextUtils.isEmpty(orderModel.getDelaySendTips())) {
                tvDelaySendTopTips.setVisibility(View.VISIBLE);
                tvDelaySendTopTips.setText(orderModel.getDelaySendTips());
            } else {
                tvDelaySendTopTips.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        WwdzNet.getInstance().createService(OrderService.class)
                .getOrderDetail(params).subscribe(new WwdzObserver<WwdzNetResponse<ShopOrderModel>>(this) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ShopOrderModel> response) {
                // A failure that carries a response shows the server message in the loading view;
                // a failure without one shows a fixed failure text.
                if (response != null) {
                    loadingView.showText(response.getMessage());
                } else {
                    loadingView.showText("获取订单数据失败");
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<ShopOrderModel> response) {
                // The overlay is hidden first. Only result code 1001 binds the data; any other
                // code puts the failure text back and leaves the previous orderModel unchanged.
                loadingView.hideLoading();
                if (response.getCode() == 1001) {
                    bindOrderData(response.getData());
                } else {
                    loadingView.showText("获取订单数据失败");
                }
            }
        });
    }

    private void showRemarkDialog() {
        // Does nothing once the activity is no longer usable, so no dialog is attached to a
        // finishing page.
        if (!isActivityEnable()) {
            return;
        }
        if (remakeEditDialog == null) {
            remakeEditDialog = RemakeEditDialog.newInstance();
            remakeEditDialog.setOnConfirmListener(message -> addRemark(message));
        }
        // The dialog is seeded with the seller's current remark. A missing model and a null remark
        // both become an empty string.
        String originRemark = "";
        if (orderModel != null) {
            originRemark = orderModel.getSellerRemark();
        }
        if (originRemark == null) {
            originRemark = "";
        }
        remakeEditDialog.showIfNotAdded(getSupportFragmentManager(), originRemark);
    }

    /**
     * 跳转到拍品详情
     */
    private void jumpToItemDetail() {
        if (orderModel == null) {
            return;
        }
        // Navigation needs a non-empty item id. The current user's shop id is passed along, or an
        // empty string when there is no user info.
        if (!TextUtils.isEmpty(orderModel.getItemId())) {
            UserInfoModel userInfoModel = AccountUtil.getInstance().getUserInfo();
            String shopId = "";
            if (userInfoModel != null) {
                shopId = userInfoModel.getShopId();
            }
            // Item type 3 opens the auction detail page. Types 0, 1, 2, 51, 16 and 53 open the
            // goods detail page, and any other type does nothing.
            if (orderModel.getItemType() == 3) {
                WWDZRouterJump.toAuctionDetail(
                        this,
                        orderModel.getItemId(),
                        0,
                        shopId);
            } else if (orderModel.getItemType() == 0
                    || orderModel.getItemType() == 1
                    || orderModel.getItemType() == 2
                    || orderModel.getItemType() == 51
                    || orderModel.getItemType() == 16
                    || orderModel.getItemType() == 53
                    ) {
                WWDZRouterJump.toGoodsDetail(this, orderModel.getItemId(), 0, shopId);
            }
        }
    }

    /**
     * 更新退货地址
     */
    private void updateReturnAddress(String addressId) {
        // Sends the order id together with the chosen address id. On success the whole order is
        // reloaded, so the return address block shows the new value.
        OrderUpdateReturnAddressRequest request = new OrderUpdateReturnAddressRequest(orderId, addressId);
        WwdzNet.getInstance().createService(OrderService.class)
                .updateOrderReturnAddress(request)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> response) {
                        String msg;
                        // Falls back to the generic failure string when there is no response or
                        // its message is empty.
                        if (response == null || TextUtils.isEmpty(response.getMessage())) {
                            msg = getString(R.string.operate_fail);
                        } else {
                            msg = response.getMessage();
                        }
                        ToastUtils.showToastText(ShopOrderDetailActivity.this, msg);
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<String> response) {
                        loadOrderDetail();
                    }
                });
    }

    /**
     * 当键盘隐藏时关闭订单备注弹出框
     */
    private void dismissRemakeDialogOnKeyboardHidden(View rootView) {
        try {
            // heightDiff is the display height minus the bottom of the window's visible frame.
            // Zero means nothing covers the bottom of the screen, which is taken as the keyboard
            // being hidden, and only then is a visible remark dialog dismissed. For example, a
            // 2400 px display with a frame bottom of 1500 gives 900, so the dialog stays open.
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int heightDiff = rootView.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom;
            if (heightDiff == 0) {
                if (remakeEditDialog != null && remakeEditDialog.isVisible()) {
                    remakeEditDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Right-button handler of the return address confirm dialog. It forwards only the address id
     * to updateReturnAddress.
     */
    private void confirmReturnAddressChange(ShopOrderModel.ReturnAddressVOBean returnAddress, View v) {
        updateReturnAddress(returnAddress.getAddressId());
    }

    private void showReturnAddressConfirmDialog(ShopOrderModel.ReturnAddressVOBean returnAddress) {
        // The body shows name and phone on the first line and the full address string on the
        // second.
        String content = (returnAddress.getUserName() + " "
                + returnAddress.getUserPhone()) + "\n" +
                returnAddress.getAddressStr();
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitle("请确认修改退货地址");
        dialog.setBodyText(content);
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("确认");
        dialog.setRightClickListener(v -> confirmReturnAddressChange(returnAddress, v));
        dialog.showDialog(ShopOrderDetailActivity.this);
    }

    private void openDelaySendAppeal(DelaySendVO delaySendVO, View view) {
        // Opens the appeal url of the delay-send info. bindDelaySend attaches this only when that
        // url is non-empty.
        SchemeUtil.openUrl(mContext, delaySendVO.getDelaySendAppealUrl());
    }

    private void showPrivateDomainWarn(View view) {
        // Returns without a dialog when the warning text is empty, even though the deduct point
        // text stays tappable.
        if (ValueUtils.isEmptyText(orderModel.getPrivateDomainShardWarn())) {
            return;
        }
        ((WwdzBaseDialog) WwdzNewTipsDialog.newInstance()
                .setContent(orderModel.getPrivateDomainShardWarn())
                .setCommonAction("我知道了")).show(mContext);
    }

    /**
     * 卖家取消订单
     */
    @Override
    public void cancelOrder() {
        // The progress dialog is hidden in both callbacks. A false result returns quietly after
        // hiding it; only a true result shows the success toast, reloads the order and posts event
        // 1058.
        showProgressDialog();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderModel.getOrderId());

        WwdzNet.getInstance().createService(OrderService.class).cancelSellerOrder(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Object> response) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<Object> response) {
                        hideProgressDialog();
                        boolean data = (boolean) response.getData();
                        if (data) {
                            ToastUtil.showToastMessage("取消订单成功");
                        } else {
                            return;
                        }

                        loadOrderDetail();
                        EventBusUtils.postEvent(new EventMessage<>(1058));
                    }
                });
    }

    private void showOrderStatusPop(View v) {
        // Shows the status explanation dialog only when the model has pop content.
        if (TextUtils.isEmpty(orderModel.getOrderStatusPopContent())) {
            return;
        }
        ((WwdzBaseDialog) new NormalTipsDialog(orderModel.getOrderStatusPopContent())).show(this);
    }

    /**
     * 卖家添加订单备注
     *
     * @param message 订单备注内容
     */
    private void addRemark(String message) {
        if (orderModel == null) {
            return;
        }
        // The remark is sent with the model's order id, not the route id.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderModel.getOrderId());
        params.put("message", message);
        OrderServiceImpl.addSellerRemark2(this, params, new OrderCallback() {
            @Override
            public void onSuccess(Object... data) {
                // Each response passed to onSuccess is read as a boolean result. A true result
                // closes the dialog and reloads the order, so the new remark becomes the dialog's
                // starting text next time. A false result only shows a toast and leaves the dialog
                // open.
                for (Object obj : data) {
                    WwdzNetResponse<Boolean> response = (WwdzNetResponse<Boolean>) obj;
                    if (response.getData()) {
                        ToastUtil.showToastMessage("添加成功");
                        if (remakeEditDialog != null) {
                            remakeEditDialog.dismiss();
                        }
                        loadOrderDetail();
                    } else {
                        ToastUtil.showToastMessage("添加失败");
                    }
                }
            }

            @Override
            public void onError(Object error) {
                // The error object is cast to a String and shown as a long toast through the
                // network module's own toast helper.
                String errorMsg = (String) error;
                com.torbenia.wwdz.wwdznet.util.ToastUtils.showLongToast(App.getInstance(), errorMsg);
            }
        });
    }

    private void previewItemImage() {
        if (orderModel == null) {
            return;
        }
        try {
            // Empty image urls and GIF urls are not previewed. Any exception during the preview is
            // swallowed, so a tap cannot crash the page.
            if (TextUtils.isEmpty(orderModel.getItemTopImage()) || orderModel.getItemTopImage().endsWith(".gif")) {
                return;
            }
            // The transition starts from ivFakeOrderImage. bindItemInfo bound its transition name
            // from the same url and index 0, so the names match. The current width of ivOrderImage
            // is passed along with it.
            MediaPickUtil.previewImageUrlWithTransition(
                    this,
                    orderModel.getItemTopImage(),
                    ivOrderImage.getWidth(),
                    Pair.create(ivFakeOrderImage, TransitionHelper.getTransitionName(orderModel.getItemTopImage(), 0)));
        } catch (Exception e) {
        }
    }

    /**
     * 发出订单数据发生变化event
     */
    private void postOrderChangedEvent() {
        // Event 1005 tells other screens that the order changed. receiveEvent on this page has no
        // case for 1005.
        EventBusUtils.postEvent(new EventMessage<>(1005));
    }

    @OnClick({R.id.iv_back, R.id.rightTv, R.id.ll_chat_buyer, R.id.ivSaleImage, R.id.ivOrderImage, R.id.rlOrderPayState, R.id.rlOrderDealAttr, R.id.ll_complaint})
    public void click(View view) {
        // Quick repeated taps on any of the bound views are dropped.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        // rlOrderDealAttr, rlOrderPayState and ivSaleImage are the names the binder gives the views it
        // binds by number: the copy-address button, the goods row and the remark view.
        switch (view.getId()) {
            case com.example.modelcommon.R.id.iv_back:
                finish();
                break;
            case R.id.ivOrderImage:
                previewItemImage();
                break;
            case R.id.rlOrderDealAttr:
                // Copies only when bindAddress produced a receiver text.
                if (!TextUtils.isEmpty(addressCopyText)) {
                    InputMethodUtil.copyToClipboard(mContext, addressCopyText);
                    ToastUtil.showToastMessage("收货地址复制成功");
                }
                break;
            case R.id.ll_chat_buyer:
                // The buyer contact check uses the route order id and the seller contact type.
                CheckServicePresenter.checkContact(this, orderId, ContactTypeEnum.SELLER.getContactType());
                break;
            case R.id.rlOrderPayState:
                if (orderModel == null) {
                    return;
                }
                // The tap on the item row depends on getItemJumpUrlType. The activity index type
                // opens the jump url when one is present, the no-jump type does nothing, and the
                // preview type shows the image. Any other value, null included, opens the item
                // detail page through jumpToItemDetail.
                if (OrderJumpTypeState.ACTIVITY_INDEX_PAGE.getType().equals(orderModel.getItemJumpUrlType())) {
                    if (ValueUtils.isNotEmptyText(orderModel.getItemJumpUrl())) {
                        SchemeUtil.openUrl(this, orderModel.getItemJumpUrl());
                    }
                } else if(OrderJumpTypeState.NO_JUMP_URL.getType().equals(orderModel.getItemJumpUrlType())) {
                    return;
                } else if (OrderJumpTypeState.PREVIEW_IMAGE.getType().equals(orderModel.getItemJumpUrlType())) {
                    previewItemImage();
                } else {
                    jumpToItemDetail();
                }
                break;
            case R.id.ll_complaint:
                // The complaint click needs a model, a complaint button and a non-empty jump url;
                // otherwise it does nothing.
                if (orderModel != null
                        && orderModel.getComplaintButton() != null
                        && ValueUtils.isNotEmptyText(orderModel.getComplaintButton().getJumpUrl())) {
                    SchemeUtil.openUrl(this, orderModel.getComplaintButton().getJumpUrl());
                }
                break;
            case R.id.ivSaleImage:
                showRemarkDialog();
                break;
        }
    }

    @Override
    public void updateView(ButtonInfo buttonInfo) {
        // Each call first hides rightTv and tvBottomTips, so a button type only decides what to
        // show. A null ButtonInfo leaves both hidden.
        hideTipViews();
        if (buttonInfo == null) {
            return;
        }
        switch (buttonInfo.getButtonType()) {
            // Type 201 shows rightTv except for the two exchange types, idle and distribution
            // orders, and isIfHouser orders. These are the same cases in which bindOrderData hides
            // it.
            case 201:
                if (orderModel.getOrderType() != ORDER_TYPE_OLD_WINE_EXCHANGE && orderModel.getOrderType() != ORDER_TYPE_COIN_EXCHANGE &&
                        orderModel.getOrderType() != ORDER_TYPE_IDLE_TRADE && orderModel.getOrderType() != ORDER_TYPE_DISTRIBUTION
                        && !orderModel.isIfHouser()) {
                    rightTv.setVisibility(View.VISIBLE);
                }
                break;
            // Type 208 shows the material description text when there is one.
            case 208:
                if (orderModel == null) {
                    return;
                }
                if (!TextUtils.isEmpty(orderModel.getMaterialDescription())) {
                    tvBottomTips.setVisibility(View.VISIBLE);
                    tvBottomTips.setText(orderModel.getMaterialDescription());
                }
                break;
            default:
                break;
        }
    }

    void bindPayInfo() {
        try {
            // The pay info rows go to PayInfoView. An exception is printed and the other bind
            // steps continue.
            viewPayInfo.setOrderPayInfoData(orderModel.getPayInfoVOS());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideTipViews() {
        // Resets the two tip views that updateView may show.
        rightTv.setVisibility(View.GONE);
        tvBottomTips.setVisibility(View.GONE);
    }


    private void startAppealCountdown(long countdown) {
        // countdown is in seconds. The text is set once right away, and a ticking timer starts
        // only when under one hour (3600 s) remains. For example, 1800 s starts a 1,800,000 ms
        // task, while 5400 s shows only the static text.
        if (countdown <= 0) {
            return;
        }
        tvDelaySendCountDown.setText("剩余申诉时间：" + WwdzDateUtils.formatSecondsChinese(countdown));
        if (countdown < 1 * 60 * 60) {
            WwdzCountdownTimer.getInstance().startKeyedCountdown(ShopOrderDetailActivity.this,
                    "ShopOrderDetailActivity#AppealExpireTime",
                    new CountdownTask(countdown * 1000) {

                        @Override
                        public void onFinish() {
                            tvDelaySendCountDown.setText("剩余申诉时间：00分00秒");
                        }

                        @Override
                        public void onTicks(long millisUnt) {
                            // Less than one second left shows the zero text instead of a formatted
                            // remainder.
                            if (millisUnt >= 1000L) {
                                tvDelaySendCountDown.setText("剩余申诉时间：" + WwdzDateUtils.formatSecondsChinese(millisUnt / 1000L));
                            } else {
                                tvDelaySendCountDown.setText("剩余申诉时间：00分00秒");
                            }
                        }
                    });
        }
    }

    private void startStatusCountdown(long orderStatusExpireTime, long nowTime) {
        // The difference between the two server times is treated as seconds: it is compared with
        // 3600 and multiplied by 1000 for the task. For example, an expire time of 10,000 and a
        // now time of 8,200 give 1,800, so a 1,800,000 ms countdown starts. A difference of 7,200
        // only sets the text once.
        long countdown = orderStatusExpireTime - nowTime;
        if (countdown <= 0) {
            return;
        }
        // The text is set immediately, so the remaining time shows even when no ticking countdown
        // is started.
        tvOrderPayStateText.setText(orderModel.getOrderStatusDesc() + "(剩余时间" + WwdzDateUtils.formatSecondsChinese(countdown) + ")");
        if (countdown < 1 * 60 * 60) {
            WwdzCountdownTimer.getInstance().startKeyedCountdown(ShopOrderDetailActivity.this,
                    "ShopOrderDetailActivity#StatusExpireTime",
                    new CountdownTask(countdown * 1000) {
                        @Override
                        public void onFinish() {
                            // When the status time runs out, the order is reloaded so the new
                            // status is fetched and bound.
                            loadOrderDetail();
                        }

                        @Override
                        public void onTicks(long millisUnt) {
                            if (millisUnt >= 1000L) {
                                // Each tick rebuilds the text from the current orderModel's
                                // description, so a reload during the countdown changes the
                                // prefix.
                                tvOrderPayStateText.setText(orderModel.getOrderStatusDesc() + "(剩余时间" + WwdzDateUtils.formatSecondsChinese(millisUnt / 1000L) + ")");
                            } else {
                                tvOrderPayStateText.setText(orderModel.getOrderStatusDesc() + "(剩余时间00分00秒)");
                            }
                        }
                    });
        }
    }

    private void bindDelaySend() {
        try {
            // The previous appeal timer is removed first, so a refresh does not leave two timers
            // writing the same text.
            WwdzCountdownTimer.getInstance().removeSecondCountdown(this, "ShopOrderDetailActivity#AppealExpireTime");
            if (orderModel.getDelaySendVOS() != null) {
                DelaySendVO delaySendVO = orderModel.getDelaySendVOS();
                llDelaySendTips.setVisibility(View.VISIBLE);
                tvDelaySendTips.setText(delaySendVO.getDelaySendAppealTips());
                // A positive appeal expire time is passed straight to startAppealCountdown as the
                // remaining seconds; it is not a difference of two times.
                if (delaySendVO.getAppealStatusExpireTime() > 0) {
                    tvDelaySendCountDown.setVisibility(View.VISIBLE);
                    startAppealCountdown(delaySendVO.getAppealStatusExpireTime());
                } else {
                    tvDelaySendCountDown.setVisibility(View.GONE);
                }
                // The tips row is made clickable only when there is an appeal url. Otherwise the
                // arrow is hidden and no listener is set here.
                if (!TextUtils.isEmpty(delaySendVO.getDelaySendAppealUrl())) {
                    ivDelaySendRightArrow.setVisibility(View.VISIBLE);
                    llDelaySendTips.setOnClickListener(v -> openDelaySendAppeal(delaySendVO, v));
                } else {
                    ivDelaySendRightArrow.setVisibility(View.GONE);
                }
            } else {
                llDelaySendTips.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindFailContent() {
        try {
            // Only ever shows tvBottomTips. Hiding it is left to hideTipViews in updateView.
            if (!TextUtils.isEmpty(orderModel.getFailContent())) {
                tvBottomTips.setVisibility(View.VISIBLE);
                tvBottomTips.setText(orderModel.getFailContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemInfo() {
        try {
            // The same 2 dp radius used for the blurred image request is stored in the transition
            // data bound to ivFakeOrderImage, under the name built from the image url and index 0
            // that previewItemImage reuses.
            int blurRadius = CommonUtil.dp2px(2.0F);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromActivityUrl(this, orderModel.getItemTopImage());
            builder.setBlurRadius(blurRadius);
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), ivOrderImage);
            TransitionExtendData extendData = new TransitionExtendData();
            extendData.setRadius(blurRadius);
            TransitionHelper.bindTransitionData(ivFakeOrderImage, TransitionHelper.getTransitionName(orderModel.getItemTopImage(), 0), extendData);
            // The plain title is set first and stays if the tag image never loads.
            tvOrderTitle.setText(orderModel.getItemTitle());

            // 订单类型标签图片有值时显示在标题之前，用$占位
            if (!TextUtils.isEmpty(orderModel.getOrderTypeTagImage())) {
                ImageLoader.RequestBuilder orderIconBuilder = ImageLoader.RequestBuilder.fromActivityUrl(this, orderModel.getOrderTypeTagImage());
                orderIconBuilder.setOverrideSize(Integer.MIN_VALUE, ScreenUtils2.dpToPx(this, 16.0F));
                ImageLoader.loadTarget(orderIconBuilder.build(), new CustomViewTarget<View, Drawable>(tvOrderTitle) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        // The tag image is scaled to the title's line height, keeping its aspect
                        // ratio. For example, a 60×20 image with a line height of 40 gets bounds
                        // of 120×40. The span then replaces the leading "$" at index 0,
                        // bottom-aligned with 6 dp of padding.
                        int lineHeight = tvOrderTitle.getLineHeight();
                        resource.setBounds(0, 0, (int) ((double) resource.getIntrinsicWidth() / resource.getIntrinsicHeight() * lineHeight), lineHeight);
                        PaddedImageSpan imageSpan = new PaddedImageSpan(resource, ImageSpan.ALIGN_BOTTOM, ScreenUtils2.dpToPx(ShopOrderDetailActivity.this, 6.0F));
                        SpannableString spannable = new SpannableString("$" + orderModel.getItemTitle());
                        spannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvOrderTitle.setText(spannable);
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                });
            }

            // The tag row is hidden when the list is empty, but the list is still handed to the
            // label view.
            ViewUtils.setVisible(layoutTags, !orderModel.getViewTagList().isEmpty());
            layoutTags.setShowCommonTagListData(orderModel.getViewTagList());

            // Shows the item count from getNumber inside the fixed wording.
            tvOrderStock.setText("共" + orderModel.getNumber() + "件商品");
            // The price uses 14 for the currency sign and the decimal part and 16 for the integer
            // digits; see setPriceText.
            setPriceText(tvOrderItemPrice, orderModel.getItemPrice(), 14, 16);
            // The deduct point text appears only with non-empty text, and tapping it shows the
            // warning dialog.
            if (ValueUtils.isNotEmptyText(orderModel.getPrivateDomainShard())) {
                ViewUtils.setVisible(tvDeductPoint, true);
                tvDeductPoint.setText(orderModel.getPrivateDomainShard());
                tvDeductPoint.setOnClickListener(v -> showPrivateDomainWarn(v));
            } else {
                ViewUtils.setVisible(tvDeductPoint, false);
            }
            if (!TextUtils.isEmpty(orderModel.getTraceCode())) {
                tvTraceCode.setVisibility(View.VISIBLE);
                tvTraceCode.setText("溯源码：" + orderModel.getTraceCode());
            } else {
                tvTraceCode.setVisibility(View.GONE);
            }
            // The special hint is visible only with a non-empty tip, but its hint text is set in
            // both cases.
            ViewUtils.setVisible(specialHintView, !TextUtils.isEmpty(orderModel.getNoSevenDayReturnServiceTip()));
            specialHintView.setHint(orderModel.getNoSevenDayReturnServiceTip(), orderModel.getQuestionTip());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindNoticeView() {
        try {
            // Passes the notice text, colors and open flag from the model to the notice view; an
            // exception is printed and ignored.
            newYearNoticeView.showNotice(orderModel.getNoticeText(), orderModel.getNoticeBgColor(),
                    orderModel.getNoticeFontColor(), orderModel.getNoticeShowOpen());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindAddress() {
        try {

            // The receiver block is shown only when the address is non-empty. The hide-phone tips
            // are shown only when their text is non-empty.
            if (!TextUtils.isEmpty(orderModel.getAddress())) {
                rlOrderAddress.setVisibility(View.VISIBLE);
                tvOrderAddressUser.setText(orderModel.getUserName() + " " + orderModel.getUserPhone());
                tvOrderAddressDetail.setText(orderModel.getArea() + " " + orderModel.getAddress());
                addressCopyText = orderModel.getUserName() + " " + orderModel.getUserPhone() + " " + orderModel.getArea() + " " + orderModel.getAddress();
                if (!TextUtils.isEmpty(orderModel.getHidePhoneTips())) {
                    tvOrderAddressHidePhoneTips.setText(orderModel.getHidePhoneTips());
                    tvOrderAddressHidePhoneTips.setVisibility(View.VISIBLE);
                } else {
                    tvOrderAddressHidePhoneTips.setVisibility(View.GONE);
                }
            } else {
                rlOrderAddress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindOrderData(ShopOrderModel orderModel) {
        // Results that arrive after the activity is no longer usable, or with no data, are dropped
        // without touching any view.
        if (!isActivityEnable()) {
            return;
        }
        if (orderModel == null) {
            return;
        }
        // Stored before any helper runs, because every bind helper reads this field rather than
        // the parameter.
        this.orderModel = orderModel;
        view_details_modify_address.setData(orderModel);
        showOrderStatus();
        bindPlatformIdentify();
        bindDelaySend();
        bindNoticeView();
        // Chat visibility is recomputed only for orders that are neither an exchange type nor
        // isIfHouser. For those others, llChatBuyer keeps whatever visibility it had before.
        if (orderModel.getOrderType() != ShopOrderDetailActivity.ORDER_TYPE_OLD_WINE_EXCHANGE
                && orderModel.getOrderType() != ShopOrderDetailActivity.ORDER_TYPE_COIN_EXCHANGE &&
                !orderModel.isIfHouser()) {
            updateChatBuyerVisibility();
        }
        // Exchange orders label the pay row as expected income, show the estimate price, hide
        // rightTv and show the fail content when present. All other orders use the paid-amount
        // label.
        if (orderModel.getOrderType() != ShopOrderDetailActivity.ORDER_TYPE_OLD_WINE_EXCHANGE
                && orderModel.getOrderType() != ShopOrderDetailActivity.ORDER_TYPE_COIN_EXCHANGE) {
            tvPayHint.setText("实付金额:");
        } else {
            tvPayHint.setText("预计收入: ");
            rightTv.setVisibility(View.GONE);
            rlOrderPayInfo.setVisibility(View.VISIBLE);
            llPayInfoRealPrice.setVisibility(View.VISIBLE);
            tvOrderPayInfoRealPrice.setText(orderModel.getEstimatePrice());
            if(!TextUtils.isEmpty(orderModel.getFailContent())){
                llFailContent.setVisibility(View.VISIBLE);
                tvFailContent.setText(orderModel.getFailContent());
            }
        }

        // rightTv is also hidden for idle, distribution and isIfHouser orders, matching the
        // exclusions in updateView.
        if (orderModel.getOrderType() == ShopOrderDetailActivity.ORDER_TYPE_IDLE_TRADE
                || orderModel.getOrderType() == ORDER_TYPE_DISTRIBUTION || orderModel.isIfHouser()) {
            rightTv.setVisibility(View.GONE);
        }

        bindAddress();
        bindItemInfo();
        bindPayInfo();
        fillProductList();
        bindOrderInfo();
        // Runs after updateChatBuyerVisibility, so its divider check sees the final complaint
        // visibility together with the chat row state.
        bindComplaintButton();
        bindFailContent();
        // The button layout receives the freshly stored model, so its buttons match the latest
        // load.
        setupBottomButtons();
        showReturnAddress();
        showReceiverTip();
        // The SKU line is hidden when there are no SKU properties and shows the text otherwise.
        if (TextUtils.isEmpty(orderModel.getSkuProperties())) {
            tvSkuInfo.setVisibility(View.GONE);
        } else {
            tvSkuInfo.setVisibility(View.VISIBLE);
            tvSkuInfo.setText(orderModel.getSkuProperties());
        }
        bindActivityInfo();
        bindWarehouseTag();
        bindSaleIcon();
    }

    private void bindOrderInfo() {
        try {
            // The order info section is hidden for an empty extra list, and the list is still
            // passed to the view.
            ViewUtils.setVisible(layoutOrderInfo, !orderModel.getOrderExtraList().isEmpty());
            viewOrderInfo.setOrderInfoData(orderModel.getOrderExtraList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindActivityInfo() {
        // Without a model or an investment reward, the activity block is hidden and nothing else
        // is bound.
        if (orderModel == null || orderModel.getInvestmentReward() == null) {
            clActivityInfo.setVisibility(View.GONE);
            return;
        }
        clActivityInfo.setVisibility(View.VISIBLE);

        final InvestmentRewardModel reward = orderModel.getInvestmentReward();
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromActivityUrl(this, reward.getRewardBgImage());
        builder.setSkipMemoryCache(true);
        // The background is requested at the real screen width, skips the memory cache, and is set
        // as the block background once loaded.
        builder.setOverrideSize(ScreenUtils2.getRealScreenWidth(this), Integer.MIN_VALUE);
        ImageLoader.loadTarget(builder.build(), new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                clActivityInfo.setBackground(resource);
            }
        });
        tvActivityInfoTitle.setText(reward.getRewardRateCopywriting());
        tvActivityInfoInfo.setText(reward.getRewardCopywriting());
        tvActivityInfoPrice.setText(reward.getRewardAmountStr());
        if (TextUtils.isEmpty(reward.getRewardSend())) {
            tvActivityInfoReward.setVisibility(View.GONE);
        } else {
            tvActivityInfoReward.setVisibility(View.VISIBLE);
            tvActivityInfoReward.setText(reward.getRewardSend());
        }
        ivActivityInfoQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isFastClick()) {
                    return;
                }
                // The tip dialog gets an empty title and the reward description as its body.
                SalesReasonTipDialog dialog = SalesReasonTipDialog.newInstance("", reward.getRewardDesc());
                // The dialog is added through the framework fragment manager with
                // commitAllowingStateLoss, which does not throw if the state has already been
                // saved.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(dialog, "SalesReasonTipDialog");
                ft.commitAllowingStateLoss();
            }
        });
    }

    private void setupBottomButtons() {
        try {
            // This activity becomes the layout's listener, so the OrderButtonListener overrides
            // below receive its button actions.
            bottomOptionButtonsLayout.setClickListener(this);
            bottomOptionButtonsLayout.setOptionButtons(orderModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateChatBuyerVisibility() {
        try {
            // platformIdent 1 hides the chat row. Any other value shows it and binds the top view
            // with the model.
            if (orderModel.getPlatformIdent() == 1) {
                llChatBuyer.setVisibility(View.GONE);
            } else {
                llChatBuyer.setVisibility(View.VISIBLE);
                orderTopView.bindData(orderModel, true);
            }
            // The divider is shown when either the complaint row or the chat row is visible.
            boolean hasChatOrDiv = llComplaint.getVisibility() == View.VISIBLE || llChatBuyer.getVisibility() == View.VISIBLE;
            ViewUtils.setVisible(viewChatDivider, hasChatOrDiv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindWarehouseTag() {
        if (orderModel == null) {
            return;
        }
        if (ValueUtils.isNotEmptyText(orderModel.getStorageItemImageUrl())) {
            mIvWarehouseTag.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromActivityUrl(this, orderModel.getStorageItemImageUrl());
            builder.clearPlaceholderAndError();
            ImageLoader.load(builder.build(), mIvWarehouseTag);
        } else {
            mIvWarehouseTag.setVisibility(View.GONE);
        }
    }

    private void bindComplaintButton() {
        // The complaint row is hidden when there is no button or its text is empty. Otherwise its
        // background and text colors are taken from the button as color ints, and the icon is
        // shown only with a url.
        if (orderModel.getComplaintButton() == null
                || !ValueUtils.isNotEmptyText(orderModel.getComplaintButton().getText())) {
            ViewUtils.setVisible(llComplaint, false);
        } else {
            ShopOrderModel.ComplaintButtonBean button = orderModel.getComplaintButton();
            ViewUtils.setVisible(llComplaint, true);
            llComplaint.setBackgroundColor(button.getBgColor());
            tvComplaintTitle.setText(button.getText());
            tvComplaintTitle.setTextColor(button.getFontColor());
            if (ValueUtils.isNotEmptyText(button.getIcon())) {
                ViewUtils.setVisible(ivComplaint, true);
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromActivityUrl(this, button.getIcon());
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), ivComplaint);
            } else {
                ViewUtils.setVisible(ivComplaint, false);
            }
        }
        // Recomputed here as well, since this runs after updateChatBuyerVisibility and may change
        // the complaint row's visibility.
        boolean hasChatOrDiv = llComplaint.getVisibility() == View.VISIBLE || llChatBuyer.getVisibility() == View.VISIBLE;
        ViewUtils.setVisible(viewChatDivider, hasChatOrDiv);
    }

    private void bindSaleIcon() {
        // The sale icon on the item image is visible only with a tag image url, which is then
        // loaded without placeholder or error images.
        ViewUtils.setVisible(mIvSaleIcon, ValueUtils.isNotEmptyText(orderModel.getOrderTypeTagImageOnItemImage()));
        if (ValueUtils.isNotEmptyText(orderModel.getOrderTypeTagImageOnItemImage())) {
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromActivityUrl(this, orderModel.getOrderTypeTagImageOnItemImage());
            builder.clearPlaceholderAndError();
            ImageLoader.load(builder.build(), mIvSaleIcon);
        }
    }

    private void bindPlatformIdentify() {
        try {
            // platformIdent 2 switches to the platform header and shows the appraisal progress
            // with its stages, status, tips and image. Any other value hides the progress and uses
            // the common avatar.
            if (orderModel.getPlatformIdent() == 2) {
                imgHeader.setImageResource(R.mipmap.header_platform_style);
                platformIdentifyProgressView.setVisibility(View.VISIBLE);
                platformIdentifyProgressView.setStages(orderModel.getAppraisalStageVOList(), orderModel.getInspectionStatus());
                platformIdentifyProgressView.setStepTips(orderModel.getAppraisalTips(), orderModel.getIdentImage());
            } else {
                platformIdentifyProgressView.setVisibility(View.GONE);
                imgHeader.setImageResource(R.mipmap.avatar_common_style);
            }
            // Idle trade orders additionally call hideStepsIfEmpty on the progress view.
            if (orderModel.getOrderType() == ORDER_TYPE_IDLE_TRADE) {
                platformIdentifyProgressView.hideStepsIfEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPriceText(TextView textView, String priceText, int integerSize, int floatSize) {
        // An empty price is shown as "0", giving "¥0" with the sign at size 14 and the digit at
        // size 16.
        String fixText = priceText;
        if (TextUtils.isEmpty(fixText)) {
            fixText = "0";
        }
        String intText = fixText;
        String floatText = "";
        // Splits on a literal dot, since split takes a regular expression. Without a dot, the
        // whole text counts as the integer part and no decimal span is added.
        String[] array = fixText.split("\\.");
        if (array.length > 1) {
            intText = array[0];
            floatText = array[1];
        }
        String moneyText = "¥" + fixText;
        SpannableString ss = new SpannableString(moneyText);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(integerSize, true);
        // The sizes are in dp. For example, "12.50" becomes "¥12.50": "¥" at index 0 gets
        // integerSize, "12" at indices 1 to 3 gets floatSize, and ".50" from index 3 to the end
        // gets integerSize again.
        ss.setSpan(ass, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ass = new AbsoluteSizeSpan(floatSize, true);
        ss.setSpan(ass, 1, intText.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (!TextUtils.isEmpty(floatText)) {
            ass = new AbsoluteSizeSpan(integerSize, true);
            ss.setSpan(ass, intText.length() + 1, ("¥" + fixText).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        textView.setText(ss);
    }

    /**
     * 点击修改退货地址
     */
    @Override
    public void modifyReturnAddress() {
        // Needs a return address update url. The address id is empty when the order has no return
        // address, and it is appended through the formatted string resource.
        if (orderModel == null || TextUtils.isEmpty(orderModel.getReturnAddressUpdateUrl())) {
            return;
        }
        String addressId = orderModel.getReturnAddressVO() == null ? "" : orderModel.getReturnAddressVO().getAddressId();
        String url = orderModel.getReturnAddressUpdateUrl()
                + String.format(getResources().getString(R.string.shop_order_detail_url_address_id), addressId);
        SchemeUtil.openUrl(this, url);
    }

    @Override
    public void contactOwner() {
        // Uses the model's order id with the distribution contact type.
        CheckServicePresenter.checkContact(this, orderModel.getOrderId(), ContactTypeEnum.DISTRIBUTION.getContactType());
    }

    @Override
    public void deliver() {
        if (orderModel == null) {
            return;
        }
        // Delivery is blocked while the buyer's address change request still has status 0.
        if (orderModel.getAddressModifyInfo() != null && orderModel.getAddressModifyInfo().getStatus() == 0) {
            ToastUtil.showToastMessage("请先处理买家修改地址申请");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderModel.getOrderId());
        // Exchange orders open delivery with type 7 and all others with type 0. changeDelivery
        // below uses type 2.
        if (orderModel.getOrderType() == ORDER_TYPE_OLD_WINE_EXCHANGE || orderModel.getOrderType() == ORDER_TYPE_COIN_EXCHANGE) {
            bundle.putInt("type", 7);
        } else {
            bundle.putInt("type", 0);
        }
        WWDZRouterJump.toDelivery(this, bundle);
    }

    @Override
    public void changeDelivery() {
        if (orderModel == null) {
            return;
        }
        if (orderModel.getAddressModifyInfo() != null && orderModel.getAddressModifyInfo().getStatus() == 0) {
            ToastUtil.showToastMessage("请先处理买家修改地址申请");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderModel.getOrderId());
        bundle.putInt("type", 2);
        WWDZRouterJump.toDelivery(this, bundle);
    }

    @Override
    public void deleteOrder() {
        if (orderModel == null) {
            return;
        }
        // On success, shows the toast, posts the order-changed event and closes the page, since
        // the order no longer exists to reload.
        OrderServiceImpl.deleteOrder(this, orderModel.getOrderId(), new OrderCallback() {
            @Override
            public void onSuccess(Object... data) {
                ToastUtil.showToastMessage(getString(R.string.delete_order_success));
                postOrderChangedEvent();
                finish();
            }

            @Override
            public void onError(Object error) {
                String errorMsg = (String) error;
                com.torbenia.wwdz.wwdznet.util.ToastUtils.showLongToast(App.getInstance(), errorMsg);
            }
        });
    }

    @Override
    public void remindDeliver() {
        if (orderModel == null) {
            return;
        }
        // The reminder check is started with the order id as a string and a callback that
        // overrides nothing.
        CheckServicePresenter.checkRemind(this, String.valueOf(orderModel.getOrderId()), new CheckServicePresenter.CheckCallback() {
        });
    }

    @Override
    public void logistics() {
        if (orderModel == null) {
            return;
        }
        // The order id is parsed with parseLongSafe. Order logistics pass 0 here, while
        // refundLogistics passes 1.
        LogisticsActivity.goLogistics(ValueUtils.parseLongSafe(orderModel.getOrderId()), 0);
    }

    @Override
    public void makeUpDifference() {
        if (orderModel == null) {
            return;
        }
        // Fetches a pay id for the price difference. A failure shows the server message or the
        // generic failure text.
        RepairSupplyPricePayIdRequest request = new RepairSupplyPricePayIdRequest();
        request.setOrderId(orderModel.getOrderId());
        WwdzNet.getInstance().createService(OrderService.class).getRepairSupplyPricePayId(request).subscribe(
                new WwdzObserver<WwdzNetResponse<String>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> response) {
                        String msg = ShopOrderDetailActivity.this.getString(R.string.operate_fail);
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            msg = response.getMessage();
                        }
                        ToastUtil.showToastMessage(msg);
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<String> response) {
                        // An empty pay id stops with a toast. Otherwise the unified pay page opens
                        // with the DO_JUMP result handling.
                        if (TextUtils.isEmpty(response.getData())) {
                            ToastUtil.showToast("获取支付数据失败");
                            return;
                        }
                        WWDZRouterJump.toUnifyPay(ShopOrderDetailActivity.this, response.getData(), PayResultHandleEnum.DO_JUMP.getHandle());
                    }
                });
    }

    @Override
    public void applyDelayDeliver() {
        // Reads the field into a local once before the null check and the dialog call.
        ShopOrderModel orderModel = this.orderModel;
        if (orderModel == null) {
            return;
        }
        ApplyDelaySendDialog.newInstance(orderModel.getOrderId()).show(this);
    }

    @Override
    public void agreeReturn() {
        if (orderModel == null) {
            return;
        }
        // Each response in onSuccess shows its message, then the order is reloaded and the
        // order-changed event is posted.
        OrderServiceImpl.confirmBySeller(this, orderModel.getOrderId(), new OrderCallback() {
            @Override
            public void onSuccess(Object... data) {
                for (Object obj : data) {
                    WwdzNetResponse response = (WwdzNetResponse) obj;
                    ToastUtil.showToastMessage(response.getMessage());
                    loadOrderDetail();
                    postOrderChangedEvent();
                }
            }

            @Override
            public void onError(Object error) {
                String errorMsg = (String) error;
                com.torbenia.wwdz.wwdznet.util.ToastUtils.showLongToast(App.getInstance(), errorMsg);
            }
        });
    }

    @Override
    public void refundProgress(int orderType) {
        if (orderModel == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Passes the model's order id and the caller's order type as the record keys for the sale
        // records page.
        bundle.putString("recordOrderId", orderModel.getOrderId());
        bundle.putInt("recordOrderType", orderType);
        WWDZRouterJump.toSaleRecords(this, bundle, null);
    }

    @Override
    public void refundLogistics() {
        if (orderModel == null) {
            return;
        }
        LogisticsActivity.goLogistics(ValueUtils.parseLongSafe(orderModel.getOrderId()), 1);
    }

    /**
     * 申请返现
     */
    @Override
    public void applyCashBack() {
        ShopOrderModel orderModel = this.orderModel;
        if (orderModel == null) {
            return;
        }
        ApplyCashBackDialog applyCashBackDialog = ApplyCashBackDialog.newInstance(orderModel.getOrderId());
        applyCashBackDialog.show(this);
    }

    @Override
    public void callPayment() {
        // Uses the route order id. The observer is built with the TOAST notify style and has an
        // empty onFailure. Success shows any returned text and reloads the order.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        WwdzNet.getInstance().createService(OrderService.class).callPayment(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this, NetNotifyStyle.TOAST) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                        String data = response.getData();
                        if (!TextUtils.isEmpty(data)) {
                            ToastUtils.showToastText(ShopOrderDetailActivity.this, data);
                        }
                        loadOrderDetail();
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> response) {
                    }
                });
    }

    @Override
    public void submitDocument() {
        if (orderModel == null) {
            return;
        }
        // Sends the item id, the order id under the key "orderNumber", the cloud status and the
        // material description to the submit document page.
        Bundle bundle = new Bundle();
        bundle.putString("itemId", orderModel.getItemId());
        bundle.putString("orderNumber", orderModel.getOrderId());
        bundle.putInt("cloudStatus", orderModel.getCloudStatus());
        bundle.putString("submitExplain", orderModel.getMaterialDescription());
        RouteUtils.navigation("/order/submitDocument", bundle);
    }

    @Override
    public void afterSaleDetails(String jumpUrl) {
        // An empty url does nothing. After-sale details open as an H5 page, while addProof opens
        // its url through SchemeUtil.
        if (!TextUtils.isEmpty(jumpUrl)) {
            WWDZRouterJump.toWebH5(this, jumpUrl);
        }
    }

    @Override
    public void addProof(String jumpUrl) {
        if (!TextUtils.isEmpty(jumpUrl)) {
            SchemeUtil.openUrl(mContext, jumpUrl);
        }
    }

    @Override
    public void alreadyCallPayment() {

    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        // Codes 1026, 1111, 8034, 8039, 8040 and 8054 reload the order and also post the
        // order-changed event. 8037 only reloads.
        switch (eventMessage.getCode()) {
            case 1026:
            case 1111:
            case 8034:
            case 8039:
            case 8040:
            case 8054:
                loadOrderDetail();
                postOrderChangedEvent();
                break;
            case 8037:
                loadOrderDetail();
                break;
            case 8042:
                // Event 8042 carries a return address. It leads to the confirm dialog, whose
                // confirm button calls updateReturnAddress, which reloads on success. A null
                // payload is ignored.
                ShopOrderModel.ReturnAddressVOBean addressVOBean = (ShopOrderModel.ReturnAddressVOBean) eventMessage.getData();
                if (addressVOBean == null) {
                    return;
                }
                // The confirm dialog is posted to the main looper 200 ms later rather than being
                // shown inside the event callback.
                new Handler(Looper.getMainLooper()).postDelayed(() -> showReturnAddressConfirmDialog(addressVOBean), 200);
                break;
        }
    }

    public void face2faceApply() {
        // Sends the face-to-face request with the model's order id. A failure shows the response
        // message.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderModel.getOrderId());
        WwdzNet.getInstance().createService(OrderService.class).face2faceApply(map).subscribe(
                new WwdzObserver<WwdzNetResponse<Face2faceInfoModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Face2faceInfoModel> response) {
                        ToastUtil.showToastMessage(response.getMessage());
                        return;
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<Face2faceInfoModel> response) {
                        // No data shows the fixed waiting message. With data, a jump url is
                        // opened; otherwise the returned message, or the same fixed text when it
                        // is empty, is shown.
                        if(null == response.getData()) {
                            ToastUtil.showToastMessage("申请已发送，待买家审核\n请您耐心等待～");
                        }else{
                            if (ValueUtils.isNotEmptyText(response.getData().getJumpUrl())) {
                                SchemeUtil.openUrl(ShopOrderDetailActivity.this, response.getData().getJumpUrl());
                            } else {
                                ToastUtil.showToastMessage(
                                        ValueUtils.isNotEmptyText(response.getData().getMessage()) ? response.getData().getMessage() :
                                                "申请已发送，待买家审核\n请您耐心等待～");
                            }
                        }
                    }
                });
    }

    @Override
    public void faceToFaceTransaction() {
        // Fetches the face-to-face info. Without data nothing is shown; with data a tips dialog is
        // built whose right button calls face2faceApply.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderModel.getOrderId());
        WwdzNet.getInstance().createService(OrderService.class).face2faceInfo(map).subscribe(
                new WwdzObserver<WwdzNetResponse<Face2faceInfoModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Face2faceInfoModel> response) {
                        ToastUtil.showToastMessage(response.getMessage());
                        return;
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<Face2faceInfoModel> response) {
                        if (response.getData() == null) {
                            return;
                        }

                        SpanUtils spanUtils = new SpanUtils();
                        // When there is rule text, a clickable line is built: a newline, a small
                        // icon, then the rule text colored "#2792C3" that opens the rule url.
                        if (ValueUtils.isNotEmptyText(response.getData().getRuleText())) {
                            spanUtils.append("\n");
                            spanUtils.appendImage(R.drawable.bot_small_icon, 2);
                            spanUtils.append(response.getData().getRuleText());
                            spanUtils.setForegroundColor(Color.parseColor("#2792C3"));
                            spanUtils.setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    SchemeUtil.openUrl(ShopOrderDetailActivity.this, response.getData().getRuleUrl());
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    // Keeps the default link state but removes the underline and
                                    // forces the same blue color.
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);
                                    ds.setColor(Color.parseColor("#2792C3"));
                                }
                            });
                        }

                        // The dialog shows the server content with the rule link under it. Tapping
                        // the content also opens the rule url, and the button titles come from the
                        // response.
                        WwdzNewTipsDialog dialog = WwdzNewTipsDialog.newInstance()
                                .setContent(response.getData().getContent())
                                .setContentClick(spanUtils.create())
                                .setContentActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                                    @Override
                                    public void onClick(WwdzNewTipsDialog wwdzDialog) {
                                        SchemeUtil.openUrl(ShopOrderDetailActivity.this, response.getData().getRuleUrl());
                                    }
                                })
                                .setLeftAction(response.getData().getLeftButtonTitle())
                                .setCommonAction(response.getData().getRightButtonTitle())
                                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                                    @Override
                                    public void onClick(WwdzNewTipsDialog wwdzDialog) {
                                        face2faceApply();
                                    }
                                });
                        ((WwdzBaseDialog) dialog).show(mContext);
                    }
                });
    }
}
