/*
 * Shows one order in detail. The launch parameters give an order id and an optional state. Each
 * resume reloads the order model, and bindOrderDetail copies it into the bound views, a payment
 * countdown and a row of action buttons built from the server's button list. Each button code is
 * tied to an action method, and handleButtonClick decides whether that action runs at once, behind
 * a confirm dialog, or not at all. Actions either call the server and then reload or close the
 * screen, or open another screen with requestCode so that onActivityResult can reload. Most
 * actions read orderDetail and the fields copied from it, so they rely on one successful load
 * having happened first.
 */
package com.torbenia.wwdz.ui.order.activity;

import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ValueUtils;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.lib.router.business.RouterParams;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.ui.goods.view.ImageBrowseDialog;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.ui.order.dialog.OrderEvaluateDialog;
import com.torbenia.wwdz.ui.shop.activity.DeliveryActivity;
import com.torbenia.wwdz.ui.order.model.ActionCallBack;
import com.torbenia.wwdz.ui.order.model.ButtonInfo;
import com.torbenia.wwdz.ui.order.model.MyOrderDetailModel;
import com.torbenia.wwdz.ui.order.view.OrderDetailProgressView;
import com.torbenia.wwdz.ui.order.view.OrderLiveView;
import com.torbenia.wwdz.ui.order.view.PayInfoView;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.ui.shop.view.PlatformIdentifyProgressView;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.user.ChatCallback;
import com.torbenia.wwdz.uikit.user.ChatHelper;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.CustomerServiceUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Passed to every PatchProxy.proxy call in this class. When a call's result reports
     * isSupported, the method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.rl_order_detail_bottom)
    LinearLayout rlOrderDetailBottom;
    @BindView(R.id.tv_service_chat)
    TextView tvServiceChat;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_order_image)
    ImageView ivOrderImage;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_stock)
    TextView tvOrderStock;
    @BindView(R.id.tv_order_sum_price)
    TextView tvOrderSumPrice;
    @BindView(R.id.tvOrderItemPrice)
    TextView tvOrderItemPrice;
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_copy)
    TextView tvOrderCopy;
    @BindView(R.id.tv_order_pay_state)
    TextView tvOrderPayState;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_order_pay_message)
    TextView tvOrderPayMessage;
    @BindView(R.id.tvTraceCode)
    TextView tvTraceCode;
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.tv_order_message)
    TextView tvOrderMessage;
    @BindView(R.id.tv_order_addressee)
    TextView tvOrderAddressee;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.ll_order_address)
    LinearLayout llOrderAddress;
    @BindView(R.id.tv_order_explain_text2)
    TextView tvOrderExplainText2;
    @BindView(R.id.tv_order_explain_text)
    TextView tvOrderExplainText;
    @BindView(R.id.rl_order_explain)
    RelativeLayout rlOrderExplain;
    @BindView(R.id.tv_order_go_buy)
    TextView tvOrderGoBuy;
    /**
     * Row that bindOrderDetail empties and refills on each load, with one TextView per entry in
     * the model's button list.
     */
    @BindView(R.id.button_content)
    LinearLayout buttonContent;
    @BindView(R.id.tv_order_place_time)
    TextView tvOrderPlaceTime;
    @BindView(R.id.tv_order_place_time_text)
    TextView tvOrderPlaceTimeText;
    @BindView(R.id.tv_order_pay_time_text)
    TextView tvOrderPayTimeText;
    @BindView(R.id.tv_order_copy_address)
    TextView tvOrderCopyAddress;
    @BindView(R.id.tvOrderPayStateText)
    TextView tvOrderPayStateText;
    @BindView(R.id.tv_order_id_text)
    TextView tvOrderIdText;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.tv_connect_seller)
    TextView tvConnectSeller;
    @BindView(R.id.tv_privacy_tip)
    TextView tvPrivacyTip;
    @BindView(R.id.ll_customer_service)
    LinearLayout llCustomerService;
    @BindView(R.id.rl_order_shop_name)
    View rlOrderShopName;
    @BindView(R.id.tv_order_shop_name)
    TextView tvOrderShopName;
    @BindView(R.id.img_shop_arrow)
    ImageView imgShopArrow;
    @BindView(R.id.remake_content_tv)
    TextView remakeContentTv;
    @BindView(R.id.remake_tv)
    TextView remakeTv;
    @BindView(R.id.rlOrderPayInfo)
    RelativeLayout rlOrderPayInfo;
    @BindView(R.id.rlOrderPayState)
    RelativeLayout rlOrderPayState;
    @BindView(R.id.tv_eran)
    SearchEarnPrice tvEran;
    /**
     * Only one of the two progress views is made visible here; platformIdent decides which one in
     * bindOrderDetail.
     */
    @BindView(R.id.order_progress_view)
    OrderDetailProgressView orderProgressView;
    @BindView(R.id.platformIdentifyProgressView)
    PlatformIdentifyProgressView platformIdentifyProgressView;
    @BindView(R.id.tv_order_end_time)
    TextView tvOrderEndTime;
    @BindView(R.id.tv_order_end_time_text)
    TextView tvOrderEndTimeText;
    @BindView(R.id.tv_leave_message)
    TextView tvLeaveMessage;
    @BindView(R.id.tv_leave_message_text)
    TextView tvLeaveMessageText;
    @BindView(R.id.tv_order_addressee_text)
    TextView tvOrderAddresseeText;
    @BindView(R.id.tv_order_address_text)
    TextView tvOrderAddressText;
    @BindView(R.id.tv_order_receiving_address)
    TextView tvOrderReceivingAddress;
    @BindView(R.id.olv_live)
    OrderLiveView olvLive;
    @BindView(R.id.viewPayInfo)
    PayInfoView viewPayInfo;
    @BindView(R.id.ll_order_privacy)
    LinearLayout llOrderPrivacy;
    @BindView(R.id.tv_privacy_phone)
    TextView tvPrivacyPhone;
    @BindView(R.id.tv_privacy_desc)
    TextView tvPrivacyDesc;
    /**
     * The last model bound by bindOrderDetail. It stays null until the first load succeeds, and
     * several actions read it without a check, so those buttons only exist once it is set.
     */
    private MyOrderDetailModel orderDetail;
    /**
     * Id taken from the launch parameters under the key "orderId" and formatted into the detail
     * request URL on every load.
     */
    public String orderDetailId;
    /**
     * String form of the loaded model's order id. Copy, cancel, delete, refund, return and
     * logistics actions all read it, so it is empty until a load succeeds.
     */
    private String orderId;
    /**
     * Contact mode copied from the model. Value 1 routes contact to a seller chat, 2 and 3 route
     * to customer service, and any other value makes the contact taps do nothing.
     */
    private int kefuType;
    private String itemId;
    private String shopId;
    private int itemType;
    private String itemTitle;
    private String itemTopImage;
    private String itemPrice;
    private String payId;
    /**
     * Receiver name, phone, area and address joined by single spaces, for the copy-address tap. It
     * is only assigned when the order has an address.
     */
    private String fullAddress;
    /**
     * Expiry as a timestamp in seconds, shared by startCountdown and updateCountdown. Both
     * multiply it by 1000 before comparing with the current time.
     */
    private long expireTime;
    private int platformIdent;
    /**
     * Created lazily, and only when less than an hour remains. onDestroy sets it back to null,
     * which also stops updateCountdown from scheduling another tick.
     */
    private Handler countdownHandler;
    /**
     * Written only by fetchServiceSwitch and passed to the evaluate dialog. It stays false until a
     * response with code 1001 arrives.
     */
    private boolean canEvaluate;
    /**
     * When this launch parameter equals "noRate", adding a button of type 116 also opens the
     * evaluate dialog at once.
     */
    private String orderState;
    /**
     * Zero means each action button gets a fixed 77 dp width and 12 dp text. A positive value is
     * the shared width worked out when four or more buttons must fit in one row.
     */
    private int buttonWidth;
    /**
     * 0x64 is 100. It is used for the refund, after-sale and return-shipping screens, and
     * onActivityResult only reloads when a result comes back with this code.
     */
    private int requestCode = 0x64;

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tvTitle.setText("订单详情");

    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // mParams is read from the base class. Without it, both orderDetailId and orderState stay
        // null.
        if (mParams != null) {
            orderDetailId = mParams.get("orderId");
            orderState = mParams.get("orderState");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_detail1;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Both requests are sent again each time the screen comes back to the foreground, so
        // returning from pay, chat or apply screens refreshes the status, buttons and switch. The
        // two run independently and their callbacks can arrive in either order.
        fetchServiceSwitch();
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tagged "OrderDetailActivity" so that onDestroy's cancelTag drops this request if the
        // screen closes before it answers.
        HttpClient.getInstance().requestWithTag(String.format(ApiUrls.ORDER_DETAIL, orderDetailId)
                , "OrderDetailActivity", new ResponseCallback<ResponseData<MyOrderDetailModel>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<MyOrderDetailModel>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9453, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // bindOrderDetail itself ignores a null payload and a destroyed activity,
                        // so no check is made here.
                        bindOrderDetail(response.body().getData());
                    }

                    @Override
                    public void onError(Response<ResponseData<MyOrderDetailModel>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9454, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onError(response);
                        // Shows the exception message from the failed response after the base
                        // callback has handled the error.
                        ToastUtils.show(response.getException().getMessage());
                    }
                });
    }

    /**
     * 绑定订单详情数据
     */
    private void bindOrderDetail(MyOrderDetailModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 9399, new Class[]{MyOrderDetailModel.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // A response can arrive after the activity is destroyed; binding would then touch dead
        // views, so the method stops here, as it does for a null model.
        if (isDestroyed() || model == null) {
            return;
        }
        // Reset on every bind so that a reload with fewer than four buttons falls back to the
        // fixed 77 dp width and 12 dp text instead of keeping a width from an earlier load.
        buttonWidth = 0;
        orderDetail = model;
        itemId = model.getItemId();
        shopId = model.getShopId();
        itemType = model.getItemType();
        model.getShopPhone();
        model.getShopWx();
        itemTitle = model.getItemTitle();
        tvOrderTitle.setText(itemTitle);
        itemTopImage = model.getItemTopImage();
        itemPrice = model.getItemPrice();
        payId = model.getPayId();
        // The arrow is shown only when there is a shop id, which matches the click listener below:
        // it only opens the shop page when shopId is non-empty.
        if (TextUtils.isEmpty(shopId)) {
            ViewUtils.setVisible(imgShopArrow, false);
        } else {
            ViewUtils.setVisible(imgShopArrow, true);
        }
        tvOrderShopName.setText(model.getShopName());
        // The listener reads the shopId field when it is clicked, not when it is created, so after
        // a reload it opens the most recently bound shop.
        rlOrderShopName.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9458, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!TextUtils.isEmpty(shopId)) {
                    BusinessRouter.openUrl(OrderDetailActivity.this, WebUrls.getShopUrl(shopId, 0));
                }
            }
        });
        // An empty address hides the whole address block. fullAddress is then left as it was, null
        // on a first load, and the copy-address tap returns without copying.
        if (TextUtils.isEmpty(orderDetail.getAddress())) {
            llOrderAddress.setVisibility(View.GONE);
        } else {
            tvOrderAddressee.setText(orderDetail.getUserName() + " " + orderDetail.getUserPhone());
            tvOrderAddress.setText(orderDetail.getArea() + " " + orderDetail.getAddress());
            fullAddress = orderDetail.getUserName() + " " + orderDetail.getUserPhone() + " " + orderDetail.getArea() + " " + orderDetail.getAddress();
        }
        // The tip is visible only when the order has a privacy phone; tapping tv_privacy_phone_tip
        // then calls showPrivacyPhone to reveal the number.
        if (TextUtils.isEmpty(orderDetail.getPrivacyPhone())) {
            tvPrivacyTip.setVisibility(View.GONE);
        } else {
            tvPrivacyTip.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().load(ivOrderImage.getContext(), orderDetail.getItemTopImage(), ivOrderImage, true);
        String moneyType = getString(R.string.search_price_symbol);
        Long number = orderDetail.getNumber();
        tvOrderStock.setText("数量x" + number);
        tvOrderItemPrice.setText(moneyType + itemPrice);
        // Example: a quantity of 2 and an order price of 99.00 give "共 2 件商品 合计：" followed by the
        // currency symbol and "99.00".
        String iveText = "共 " + number + " 件商品 合计：" + moneyType + orderDetail.getOrderPrice();
        tvOrderSumPrice.setText(iveText);
        // orderId is derived from the model, not from the launch id; every later request and copy
        // uses this value.
        orderId = String.valueOf(orderDetail.getOrderId());
        tvOrderId.setText(orderId);
        // Item types 3 and 7 label the time as a winning-bid time; every other type labels it as
        // an order time.
        if (itemType == 3) {
            tvOrderPlaceTimeText.setText("中拍时间");
        } else if (itemType == 7) {
            tvOrderPlaceTimeText.setText("中拍时间");
        } else {
            tvOrderPlaceTimeText.setText("下单时间");
        }

        if (orderDetail.getCreated() != null) {
            tvOrderPlaceTime.setText(WwdzDateUtils.formatTimestamp(orderDetail.getCreated(), "yyyy-MM-dd HH:mm:ss"));
            tvOrderPlaceTimeText.setVisibility(View.VISIBLE);
            tvOrderPlaceTime.setVisibility(View.VISIBLE);
        }
        // This block decides the final state and overrides the earlier created-time block. Types 3
        // and 7 show the hit time, and the row is hidden when it is missing; all other types show
        // the created time, hidden when missing.
        if (itemType == 3) {
            if (orderDetail.getHitTime() != null) {
                tvOrderPlaceTime.setText(WwdzDateUtils.formatTimestamp(orderDetail.getHitTime(), "yyyy-MM-dd HH:mm:ss"));
                tvOrderPlaceTimeText.setVisibility(View.VISIBLE);
                tvOrderPlaceTime.setVisibility(View.VISIBLE);
            } else {
                tvOrderPlaceTimeText.setVisibility(View.GONE);
                tvOrderPlaceTime.setVisibility(View.GONE);
            }
        } else if (itemType == 7) {
            if (orderDetail.getHitTime() != null) {
                tvOrderPlaceTime.setText(WwdzDateUtils.formatTimestamp(orderDetail.getHitTime(), "yyyy-MM-dd HH:mm:ss"));
                tvOrderPlaceTimeText.setVisibility(View.VISIBLE);
                tvOrderPlaceTime.setVisibility(View.VISIBLE);
            } else {
                tvOrderPlaceTimeText.setVisibility(View.GONE);
                tvOrderPlaceTime.setVisibility(View.GONE);
            }
        } else {
            if (orderDetail.getCreated() != null) {
                tvOrderPlaceTime.setText(WwdzDateUtils.formatTimestamp(orderDetail.getCreated(), "yyyy-MM-dd HH:mm:ss"));
                tvOrderPlaceTimeText.setVisibility(View.VISIBLE);
                tvOrderPlaceTime.setVisibility(View.VISIBLE);
            } else {
                tvOrderPlaceTimeText.setVisibility(View.GONE);
                tvOrderPlaceTime.setVisibility(View.GONE);
            }
        }
        // A missing pay time and a pay time of 0 both count as unpaid and hide the pay-time row
        // and its label.
        if (orderDetail.getPayTime() != null && orderDetail.getPayTime() != 0) {
            tvOrderPayTime.setText(WwdzDateUtils.formatTimestamp(orderDetail.getPayTime(), "yyyy-MM-dd HH:mm:ss"));
            tvOrderPayTimeText.setVisibility(View.VISIBLE);
            tvOrderPayTime.setVisibility(View.VISIBLE);
        } else {
            tvOrderPayTime.setVisibility(View.GONE);
            tvOrderPayTimeText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderDetail.getBuyerMessage())) {
            remakeContentTv.setText(orderDetail.getBuyerMessage());
            remakeContentTv.setVisibility(View.VISIBLE);
            remakeTv.setVisibility(View.VISIBLE);
        } else {
            remakeContentTv.setVisibility(View.GONE);
            remakeTv.setVisibility(View.GONE);
        }

        // kefuType must be stored before updateServiceButtons runs, because that method reads the
        // field rather than taking a parameter.
        kefuType = orderDetail.getKefuType();
        updateServiceButtons();

        platformIdent = orderDetail.getPlatformIdent();
        // 显示失败原因
        if (!TextUtils.isEmpty(orderDetail.getFailContent())) {
            rlOrderExplain.setVisibility(View.VISIBLE);
            tvOrderExplainText.setText(orderDetail.getFailContent());
        } else {
            rlOrderExplain.setVisibility(View.GONE);
        }
        // platformIdent 2 shows the inspection progress view at the model's inspection step and
        // hides the order progress view. Any other value hides the inspection view and passes the
        // identification status to the order progress view.
        if (platformIdent == 2) {
            platformIdentifyProgressView.setVisibility(View.VISIBLE);
            platformIdentifyProgressView.setStep(orderDetail.getInspectionStatus());
            orderProgressView.setVisibility(View.GONE);
        } else {
            platformIdentifyProgressView.setVisibility(View.GONE);
            orderProgressView.setData(orderDetail.getPlatformIdentStatus());
        }
        // 更新直播信息
        if (orderDetail.getLivingInfoVo() != null) {
            olvLive.setVisibility(View.VISIBLE);
            olvLive.setData(orderDetail.getLivingInfoVo());
        } else {
            olvLive.setVisibility(View.GONE);
        }

        // 设置订单状态
        tvOrderPayState.setText(orderDetail.getOrderStatusStr());
        // A colour flag of 1 recolours the description line tvOrderPayStateText, not the status
        // text set just above. Other values leave that line's colour unchanged.
        if (orderDetail.getOrderStatusStrColor() == 1) {
            tvOrderPayStateText.setTextColor(getResources().getColor(R.color.tab_color_false));
        }
        // 设置订单状态描述
        tvOrderPayStateText.setText(orderDetail.getOrderStatusDesc());
        // 设置订单剩余支付时间
        if (!TextUtils.isEmpty(orderDetail.getOrderStatusExpireTime()) && !"null".equals(orderDetail.getOrderStatusExpireTime())) {
            // The description must already be set, because startCountdown appends the remaining
            // time to whatever the view holds. An empty value and the literal string "null" both
            // mean no countdown.
            startCountdown(ValueUtils.toLong(orderDetail.getOrderStatusExpireTime()));
        }
        // 动态生成按钮
        int size = orderDetail.getButton().size();
        // Clearing first keeps repeated loads from stacking duplicate buttons in the row.
        buttonContent.removeAllViews();
        // With four or more buttons, the row width is the screen width minus the chat label's
        // measured width and a 90 dp allowance (labels over two characters) or 70 dp, split
        // evenly. Example: a 1080 px screen, a 120 px label and 70 dp = 210 px give (1080 − 330) /
        // 4 = 187 px each.
        if (size >= 4) {
            if (tvServiceChat.getText().toString().length() > 2) {
                buttonWidth = (ScreenUtil.getScreenWidth(this) - (tvServiceChat.getMeasuredWidth() + ScreenUtil.dp2px(90))) / size;
            } else {
                buttonWidth = (ScreenUtil.getScreenWidth(this) - (tvServiceChat.getMeasuredWidth() + ScreenUtil.dp2px(70))) / size;
            }
        }

        // Buttons are added in the order the server lists them, each with the width decided above.
        for (int i = 0; i < size; i++) {
            addActionButton(orderDetail.getButton().get(i));
        }

        // 支付信息模块
        viewPayInfo.setData(orderDetail.getPayInfoVOS());
        String applyServiceUrl = orderDetail.getApplyServiceUrl();
        // The apply-service row is shown only when the model has a URL; its click handler checks
        // the URL again before opening it.
        llCustomerService.setVisibility(!TextUtils.isEmpty(applyServiceUrl) ? View.VISIBLE : View.GONE);
    }


    /**
     * 根据kefuType更新服务按钮文案
     */
    private void updateServiceButtons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Type 3 changes only the chat label and leaves tvConnectSeller with its layout text.
        // Values outside 1 to 3 change neither label.
        switch (kefuType) {
            case 1:
                tvServiceChat.setText("联系卖家");
                tvConnectSeller.setText("联系卖家");
                break;
            case 2:
                tvServiceChat.setText("客服");
                tvConnectSeller.setText("联系客服");
                break;
            case 3:
                tvServiceChat.setText("客服介入");
                break;
            default:
                break;
        }
    }

    /**
     * 动态添加操作按钮：取消订单、重新支付等
     */
    private void addActionButton(ButtonInfo buttonInfo) {
        if (PatchProxy.proxy(new Object[]{buttonInfo}, this, changeQuickRedirect, false, 9401, new Class[]{ButtonInfo.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Limited to one ellipsized line so that long labels such as "查看退货物流" fit the shared width
        // instead of wrapping.
        TextView button = new TextView(this);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setMaxLines(1);

        // Codes 101 to 116 each pick a label, a style and an action. An unknown code still adds an
        // empty view with layout params, but with no text, no style and no click handler.
        switch (buttonInfo.getButtonType()) {
            case 101:
                button.setText("取消订单");
                styleButton(button, false);
                bindButtonAction(button, buttonInfo, this::cancelOrder);
                break;
            // Codes 102 and 103 are the only ones styled as highlighted, and both lead to the pay
            // page through repay.
            case 102:
                button.setText("重新支付");
                styleButton(button, true);
                bindButtonAction(button, buttonInfo, this::repay);
                break;
            case 103:
                button.setText("支付订单");
                styleButton(button, true);
                bindButtonAction(button, buttonInfo, this::repay);
                break;
            case 104:
                button.setText("申请退款");
                styleButton(button, false);
                bindButtonAction(button, buttonInfo, this::applyRefund);
                break;
            case 105:
                button.setText("提醒发货");
                styleButton(button, false);
                bindButtonAction(button, buttonInfo, this::remindShipment);
                break;
            case 106:
                button.setText("申请售后");
                styleButton(button, false);
                bindButtonAction(button, buttonInfo, this::applyAfterSale);
                break;
            case 107:
                button.setText("订单追踪");
                styleButton(button, false);
                bindButtonAction(button, buttonInfo, this::trackOrder);
                break;
            case 108:
                button.setText("确认收货");
                styleButton(button, false);
                bindButtonAction(button, buttonInfo, this::confirmReceipt);
                break;
            case 109:
                button.setText("再次购买");
                styleButton(button, false);
                bindButtonAction(button, buttonInfo, this::buyAgain);
                break;
            case 110:
                button.setText("删除订单");
                styleButton(button, false);
                bindButtonAction(button, buttonInfo, this::deleteOrder);
                break;
            case 111:
                button.setText("撤销退款");
                styleButton(button, false);
                bindButtonAction(button, buttonInfo, this::revokeRefund);
                break;
            case 112:
                button.setText("售后记录");
                styleButton(button, false);
                bindButtonAction(button, buttonInfo, this::openAfterSaleRecords);
                break;
            case 113:
                button.setText("退货发货");
                styleButton(button, false);
                bindButtonAction(button, buttonInfo, this::returnShipping);
                break;
            case 114:
                button.setText("查看退货物流");
                styleButton(button, false);
                bindButtonAction(button, buttonInfo, this::viewReturnLogistics);
                break;
            case 115:
                button.setText("撤销售后");
                styleButton(button, false);
                bindButtonAction(button, buttonInfo, this::revokeAfterSale);
                break;
            // bindOrderDetail runs on every resume and reload, so while the launch state is
            // "noRate" the dialog is opened again each time this button is bound.
            case 116:
                button.setText("评价有礼");
                styleButton(button, false);
                bindButtonAction(button, buttonInfo, this::rateWithGift);
                if (!TextUtils.isEmpty(orderState) && orderState.equals("noRate")) {
                    showEvaluateDialog();
                }
                break;
            default:
                break;
        }
        LinearLayout.LayoutParams layoutParams;
        // Both branches share a height of 30 dp, 17 dp top and bottom margins and a 10 dp right
        // gap; only the width differs, shared or a fixed 77 dp.
        if (buttonWidth > 0) {
            layoutParams = new LinearLayout.LayoutParams(buttonWidth, ScreenUtil.dp2px(30));
            layoutParams.setMargins(0, ScreenUtil.dp2px(17), ScreenUtil.dp2px(10), ScreenUtil.dp2px(17));
        } else {
            layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(77), ScreenUtil.dp2px(30));
            layoutParams.setMargins(0, ScreenUtil.dp2px(17), ScreenUtil.dp2px(10), ScreenUtil.dp2px(17));
        }
        buttonContent.addView(button, layoutParams);
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelOrderRequest();
    }

    /**
     * 重新支付
     */
    private void repay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9451, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        openPayPage();
    }

    /**
     * 申请退款
     */
    private void applyRefund() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9450, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Load type 1 is passed to the refund screen together with the order and receiver details.
        openOrderList(1);
    }

    /**
     * 提醒发货
     */
    private void remindShipment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9449, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        remindSeller();
    }

    /**
     * 申请售后
     */
    private void applyAfterSale() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9448, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        openAfterSaleApply();
    }

    /**
     * 订单追踪
     */
    private void trackOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewLogistics();
    }

    /**
     * 确认收货
     */
    private void confirmReceipt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        confirmReceiptRequest();
    }

    /**
     * 再次购买
     */
    private void buyAgain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        openOrderAccount();
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9444, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        deleteOrderRequest();
    }

    /**
     * 撤销退款
     */
    private void revokeRefund() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Revoking a refund and revoking after-sale both send the same cancel-refund request.
        cancelRefundRequest();
    }

    /**
     * 售后记录
     */
    private void openAfterSaleRecords() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Type 0 is passed on to the records screen unchanged.
        openSalesRecords(0);
    }

    /**
     * 退货发货
     */
    private void returnShipping() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        openReturnApply();
    }

    /**
     * 查看退货物流
     */
    private void viewReturnLogistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9440, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewShippingStatus();
    }

    /**
     * 撤销售后
     */
    private void revokeAfterSale() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelRefundRequest();
    }

    /**
     * 评价有礼
     */
    private void rateWithGift() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9438, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showEvaluateDialog();
    }

    /**
     * 统一绑定按钮点击事件
     */
    private void bindButtonAction(TextView button, ButtonInfo buttonInfo, ActionCallBack callback) {
        if (PatchProxy.proxy(new Object[]{button, buttonInfo, callback}, this, changeQuickRedirect, false, 9402, new Class[]{TextView.class, ButtonInfo.class, ActionCallBack.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // The lambda captures this button's ButtonInfo and action, so each button keeps its own
        // dialog rules even after a later reload adds new buttons.
        button.setOnClickListener(v -> handleButtonClick(buttonInfo, callback, v));
    }

    /**
     * 处理按钮弹窗及回调
     */
    private void handleButtonClick(ButtonInfo buttonInfo, ActionCallBack callback, View v) {
        if (PatchProxy.proxy(new Object[]{buttonInfo, callback, v}, this, changeQuickRedirect, false, 9435, new Class[]{ButtonInfo.class, ActionCallBack.class, View.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // There are three paths. With no dialog content, a usable button either runs its action
        // directly (no message) or shows a cancel/confirm dialog whose confirm runs it. An
        // unusable button only shows its message with a "知道了" button. With dialog content, the
        // server-defined two-button dialog below is used.
        if (TextUtils.isEmpty(buttonInfo.getButtonContent())) {
            if (buttonInfo.getButtonUsable() == 1) {
                if (TextUtils.isEmpty(buttonInfo.getButtonMessage())) {
                    callback.action();
                } else {
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setContent(buttonInfo.getButtonMessage());
                    dialog.setGravity(Gravity.CENTER);
                    dialog.setLeftButtonText("取消");
                    dialog.setRightButtonText("确认");
                    dialog.setRightClickListener(view -> runAndDismiss(callback, dialog, view));
                    dialog.showDialog(this);
                }
            } else {
                // Any usable value other than 1 lands here. The single button only dismisses, so
                // the action never runs.
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setContent(buttonInfo.getButtonMessage());
                dialog.setGravity(Gravity.CENTER);
                dialog.setRightButtonText("知道了");
                dialog.setRightClickListener(view -> dismissDialog(dialog, view));
                dialog.showDialog(this);
            }
        } else {
            final String title = buttonInfo.getTitle();
            final String content = buttonInfo.getButtonContent();
            // Missing button objects or empty labels fall back to "取消" on the left and "确认" on the
            // right.
            final String leftText = buttonInfo.getLeftButton() != null && !TextUtils.isEmpty(buttonInfo.getLeftButton().getMsg())
                    ? buttonInfo.getLeftButton().getMsg() : "取消";
            final String rightText = buttonInfo.getRightButton() != null && !TextUtils.isEmpty(buttonInfo.getRightButton().getMsg())
                    ? buttonInfo.getRightButton().getMsg() : "确认";
            // The operation string is parsed by ValueUtils.toInt, and a missing value means 0.
            // Only 1 makes that side run the action.
            final int leftType = buttonInfo.getLeftButton() != null && !TextUtils.isEmpty(buttonInfo.getLeftButton().getOperation())
                    ? ValueUtils.toInt(buttonInfo.getLeftButton().getOperation()) : 0;
            final int rightType = buttonInfo.getRightButton() != null && !TextUtils.isEmpty(buttonInfo.getRightButton().getOperation())
                    ? ValueUtils.toInt(buttonInfo.getRightButton().getOperation()) : 0;
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setTitle(title);
            dialog.setContent(content);
            dialog.setGravity(Gravity.CENTER);
            dialog.setLeftButtonText(leftText);
            dialog.setRightButtonText(rightText);
            dialog.setLeftClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9459, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The action runs before the dismiss. Either way, the click is then tracked
                    // with this side's label and operation type.
                    if (leftType == 1) {
                        callback.action();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                    trackButtonEvent(title, content, leftText, leftType);
                }
            });
            dialog.setRightClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9460, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (rightType == 1) {
                        callback.action();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                    trackButtonEvent(title, content, rightText, rightType);
                }
            });
            dialog.showDialog(this);
        }
    }

    /**
     * Static target for the confirm lambda: it runs the action, then closes the dialog. The view
     * argument is unused.
     */
    private static void runAndDismiss(ActionCallBack callback, CommonDialog dialog, View view) {
        if (PatchProxy.proxy(new Object[]{callback, dialog, view}, null, changeQuickRedirect, true, 9437, new Class[]{ActionCallBack.class, CommonDialog.class, View.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        callback.action();
        dialog.dismiss();
    }

    private static void dismissDialog(CommonDialog dialog, View view) {
        if (PatchProxy.proxy(new Object[]{dialog, view}, null, changeQuickRedirect, true, 9436, new Class[]{CommonDialog.class, View.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        dialog.dismiss();
    }


    private void showPrivacyPhone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns when no order is loaded or the block is already shown, so repeated taps on the
        // tip change nothing.
        if (orderDetail == null || llOrderPrivacy.getVisibility() == View.VISIBLE) {
            return;
        }
        llOrderPrivacy.setVisibility(View.VISIBLE);
        tvPrivacyPhone.setVisibility(View.VISIBLE);
        // The privacy phone is shown with the suffix " （安全号码）". The explanation line appears only
        // when the model has one.
        tvPrivacyPhone.setText(orderDetail.getPrivacyPhone() + " （安全号码）");
        if (TextUtils.isEmpty(orderDetail.getPrivacyPhoneExplain())) {
            tvPrivacyDesc.setVisibility(View.GONE);
        } else {
            tvPrivacyDesc.setVisibility(View.VISIBLE);
            tvPrivacyDesc.setText(orderDetail.getPrivacyPhoneExplain());
        }
    }

    /**
     * 按钮点击事件埋点
     *
     * @param title      标题
     * @param content    内容
     * @param buttonName 按钮名称
     * @param jumpType   0 :不跳转 1：跳转申请退款页
     */
    private void trackButtonEvent(String title, String content, String buttonName, int jumpType) {
        if (PatchProxy.proxy(new Object[]{title, content, buttonName, new Integer(jumpType)}, this, changeQuickRedirect, false, 9404, new Class[]{String.class, String.class, String.class, Integer.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Event "10009" carries the dialog title, content and tapped label. The image field is
        // always empty.
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        map.put("button_name", buttonName);
        map.put("image", "");
        // Any jump type other than 0 records the built "/app/apply_refund" route as the jump URL;
        // 0 records an empty string.
        map.put("jumpUrl", jumpType == 0 ? "" : RouterParams.buildUrl("/app/apply_refund"));
        TrackManager.getInstance().track(this, "10009", map);
    }

    /**
     * Must run after bindOrderDetail has set buttonWidth for the current load, because the text
     * size is chosen from it.
     */
    private void styleButton(TextView button, boolean highlight) {
        if (PatchProxy.proxy(new Object[]{button, new Byte(highlight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9405, new Class[]{TextView.class, Boolean.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (buttonWidth > 0) {
            // Shared-width buttons use 11 dp text, fixed-width buttons use 12 dp.
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
        } else {
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        }
        // Highlighted buttons get white text on the first background; all others get red text on
        // the second background.
        if (highlight) {
            button.setTextColor(getResources().getColor(R.color.white));
            button.setBackgroundResource(R.drawable.module_shop_order_tv_bg1);
        } else {
            button.setTextColor(getResources().getColor(R.color.color_FFEA3131));
            button.setBackgroundResource(R.drawable.module_shop_order_tv_bg2);
        }
        button.setGravity(Gravity.CENTER);
    }

    /**
     * ButterKnife routes taps on these view ids here; each case reads state left by the last
     * bindOrderDetail.
     */
    @OnClick({R.id.iv_back, R.id.ll_connect_seller, R.id.ll_customer_service,
            R.id.tv_order_copy, R.id.tv_service_chat, R.id.tv_order_copy_address,
            R.id.iv_order_image, R.id.rl_goods, R.id.tv_privacy_phone_tip})
    public void click(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9406, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_order_copy_address:
                // No address was bound, so there is nothing to copy and no toast is shown.
                if (TextUtils.isEmpty(fullAddress)) {
                    return;
                }
                InputMethodUtil.copyToClipboard(this, fullAddress);
                ToastUtils.show(getString(R.string.copy_address));
                break;
            case R.id.tv_order_copy:
                copyText(orderId, 1);
                break;
            case R.id.iv_order_image:
                // Item types 6, 7 and 8 open the top image in a browse dialog. An exception while
                // showing it is printed and ignored. Other types open the goods page instead,
                // which itself only handles types 0 to 3.
                if (itemType == 8 || itemType == 7 || itemType == 6) {
                    try {
                        ImageBrowseDialog
                                .newInstanceForUrl(orderDetail.getItemTopImage(), 0)
                                .show(getFragmentManager(), "ImageBrowseDialog");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    openGoodsDetail();
                }
                break;
            case R.id.rl_goods:
                openGoodsDetail();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_connect_seller:
                // Types 2 and 3 open customer service chat with the order number, type 1 opens a
                // seller chat with remind type 0, and other values do nothing.
                if (kefuType == 2 || kefuType == 3) {
                    openCustomerServiceChat();
                } else if (kefuType == 1) {
                    startChat(0);
                }
                break;
            case R.id.ll_customer_service:
                // 打开申请服务链接
                if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getApplyServiceUrl())) {
                    BusinessRouter.openUrl(this, orderDetail.getApplyServiceUrl());
                }
                break;
            case R.id.tv_service_chat:
                // Records the tracking event first, then follows the same routing as the contact
                // row.
                openSellerChatPage();
                if (kefuType == 2 || kefuType == 3) {
                    openCustomerServiceChat();
                } else if (kefuType == 1) {
                    startChat(0);
                }
                break;
            case R.id.tv_privacy_phone_tip:
                showPrivacyPhone();
                break;
            default:
                break;
        }
    }

    /**
     * remindType becomes the chat's from-type: remindSeller passes 1 and the contact taps pass 0.
     */
    private void startChat(int remindType) {
        if (PatchProxy.proxy(new Object[]{new Integer(remindType)}, this, changeQuickRedirect, false, 9407, new Class[]{Integer.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (orderDetail == null) {
            return;
        }
        // Chat type "2" is used for item types 6, 7 and 8, and "1" for all others.
        String type = "1";
        if (orderDetail.getItemType() == 6
                || orderDetail.getItemType() == 7
                || orderDetail.getItemType() == 8) {
            type = "2";
        }
        // The first argument is an empty string. Failures are ignored, so nothing is shown when
        // the lookup fails.
        DensityUtil.fetchChatIds("", orderDetail.getSellerUserId(), type, new RequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(String s) {

            }

            @Override
            public void onSuccess(Object... objects) {
                if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 9461, new Class[]{Object[].class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                // Every returned object is cast to String and treated as a chat id, so each id
                // opens its own chat screen.
                for (Object object : objects) {
                    String chatId = (String) object;
                    ChatHelper.getChatInfo(chatId, new ChatCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChatInfo(ChatInfo chatInfo) {
                            if (PatchProxy.proxy(new Object[]{chatInfo}, this, changeQuickRedirect, false, 9462, new Class[]{ChatInfo.class}, Void.TYPE)
                                    .isSupported) {
                                return;
                            }
                            // Fills the chat with the order's item image, title, price, ids and
                            // shop so that the chat screen can show the order.
                            chatInfo.setShowTitleView(true);
                            chatInfo.setFromType(remindType);
                            chatInfo.setBuyerId(AccountUtil.getInstance().getUserId2());
                            chatInfo.setImage(orderDetail.getItemTopImage());
                            chatInfo.setOrderId(orderDetail.getOrderId() + "");
                            chatInfo.setTitle(orderDetail.getItemTitle());
                            chatInfo.setPrice(orderDetail.getItemPrice());
                            chatInfo.setChatType(orderDetail.getItemType());
                            chatInfo.setItemId(orderDetail.getItemId() + "");
                            chatInfo.setIsPublicFlow(1);
                            chatInfo.setShopId(shopId);
                            chatInfo.setChatId(chatId);
                            // This second setChatType replaces the item type set above, so the
                            // chat opens with chat type 1.
                            chatInfo.setChatType(ValueUtils.toInt("1"));
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bundle_key", chatInfo);
                            BusinessRouter.openChat(OrderDetailActivity.this, bundle);
                        }
                    });
                }

            }
        });

    }

    /**
     * 打开商品详情
     */
    private void openGoodsDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9408, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(itemId)) {
            // Type 3 opens the auction page; types 0, 1 and 2 open the goods page; any other type,
            // or an empty itemId, opens nothing.
            if (itemType == 3) {
                BusinessRouter.openAuctionDetail(this, itemId, 0, shopId);
            } else if (itemType == 0 || itemType == 1 || itemType == 2) {
                BusinessRouter.openGoodsDetail(this, itemId, 0, shopId);
            }
        }

    }

    /**
     * 打开再次购买
     */
    private void openOrderAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The quantity is passed through its string form and converted to int by ValueUtils.toInt
        // before opening checkout for the same item.
        if (!TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(String.valueOf(orderDetail.getNumber()))) {
            OrderAccountActivity.goOrderAccount(itemId, ValueUtils.toInt(String.valueOf(orderDetail.getNumber())));
        }
    }

    /**
     * 打开联系客服
     */
    private void openCustomerServiceChat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9410, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens customer service with the account's service text and a prefilled "订单号:" line
        // carrying the current orderId.
        CustomerServiceUtil.openServiceWithContent(this, AccountUtil.getInstance().getServiceText2(), "联系客服",
                "订单号:" + orderId);
    }

    /**
     * 联系卖家/客服点击埋点
     */
    private void openSellerChatPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only records a tracking event and opens nothing. kefuType 2 or 3 uses position "30006",
        // and 1 uses "30005" with the message route. Any other type sends an empty position and no
        // title.
        Map<String, Object> param = new HashMap<>();
        String iflyUrl = "";
        String position = "";
        if (this.kefuType == 2 || this.kefuType == 3) {
            param.put("title", "联系客服");
            iflyUrl = "http://seller.mall.example/#/order/orderDetail?id=" + orderId;
            position = "30006";
        }
        if (this.kefuType == 1) {
            param.put("title", "联系商家");
            iflyUrl = RouterParams.buildUrl("/message_activity");
            position = "30005";
        }
        param.put("jumpUrl", iflyUrl);
        param.put("shopid", shopId);
        param.put("orderid", orderId);
        if (orderDetail != null) {
            param.put("sellerUserId", orderDetail.getSellerUserId());
        }
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("data", param);
        TrackManager.getInstance().track(this, position, objectMap);
    }

    /**
     * 给卖家发送提醒消息
     */
    private void remindSeller() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // In service modes, reminding only shows a local toast with no request. In seller mode it
        // opens a chat with remind type 1.
        if (kefuType == 2 || kefuType == 3) {
            ToastUtils.show(getString(R.string.received_your_tips));
        } else if (kefuType == 1) {
            startChat(1);
        }
    }

    /**
     * 查看物流信息
     */
    private void viewLogistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9413, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Bundle mBundle = new Bundle();
        // orderId is parsed to a long for the logistics screen. Logistics type 0 here is for the
        // order's shipment, and viewShippingStatus passes 1 for the return.
        mBundle.putLong(LogisticsActivity.ORDER_ID, ValueUtils.toLong(orderId));
        mBundle.putInt(LogisticsActivity.LOGISTICS_TYPE, 0);
        BusinessRouter.openLogistics(this, mBundle);
    }

    /**
     * 查看退货物流信息
     */
    private void viewShippingStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9414, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Bundle mBundle = new Bundle();
        mBundle.putLong(LogisticsActivity.ORDER_ID, ValueUtils.toLong(orderId));
        mBundle.putInt(LogisticsActivity.LOGISTICS_TYPE, 1);
        BusinessRouter.openLogistics(this, mBundle);
    }

    /**
     * @param copyType 1.复制订单号，2复制微信号
     */
    private void copyText(String text, int copyType) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(copyType)}, this, changeQuickRedirect, false, 9415, new Class[]{String.class, Integer.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        // An empty text copies nothing and shows no toast. Copy type 1 shows the order-number
        // hint; any other type shows the WeChat-id hint.
        if (!TextUtils.isEmpty(text)) {
            InputMethodUtil.copyToClipboard(this, text);
            if (copyType == 1) {
                ToastUtils.show(getString(R.string.order_copy_text));
            } else {
                ToastUtils.show(getString(R.string.wx_copy_text));
            }
        }
    }

    /**
     * 携带订单及收货人信息跳转申请退款
     *
     * @param type 加载类型
     */
    private void openOrderList(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 9416, new Class[]{Integer.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // Reads orderDetail directly; this is reached only from a bound refund button, so a model
        // is present. requestCode makes the result reload this screen.
        bundle.putString("order_id_key", String.valueOf(orderDetail.getOrderId()));
        bundle.putString("order_name", orderDetail.getUserName());
        bundle.putString("order_phone", orderDetail.getUserPhone());
        bundle.putInt("load_type", type);
        BusinessRouter.openApplyRefund(this, bundle, requestCode);
    }

    /**
     * 获取评价弹窗使用的开关
     */
    private void fetchServiceSwitch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9417, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HttpClient.getInstance().request(ApiUrls.ORDER_EVALUATE_SWITCH, new ResponseCallback<ResponseData<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9463, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // canEvaluate is updated only when the response code equals 1001; any other code
                // leaves the earlier value in place.
                if (response.body().getCode() == 1001) {
                    canEvaluate = response.body().getData();
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9464, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * 评价有礼
     */
    private void showEvaluateDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9418, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // No dialog is added once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // The dialog receives the item id, the order id, the current canEvaluate value and 0.
        OrderEvaluateDialog evaluateDialog = OrderEvaluateDialog.newInstance(itemId, orderId, canEvaluate, 0);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(evaluateDialog, "OrderEvaluateDialog");
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, at the cost of that addition not being restored.
        transaction.commitAllowingStateLoss();
        // The finish listener is attached after the commit; when evaluation finishes, the order is
        // reloaded so the buttons reflect the new state.
        evaluateDialog.setOnEvaluateFinishListener(() -> {
            refreshAfterEvaluate();
        });
    }

    private void refreshAfterEvaluate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9434, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadOrderDetail();
    }

    /**
     * 跳转售后申请页
     */
    private void openAfterSaleApply() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9419, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // Like openOrderList, this reads orderDetail directly. The after-sale screen result comes
        // back through requestCode to onActivityResult.
        bundle.putString(SalesApplyRefundActivity.ORDER_ID, String.valueOf(orderDetail.getOrderId()));
        bundle.putString(SalesApplyRefundActivity.ORDER_NAME, orderDetail.getUserName());
        bundle.putString(SalesApplyRefundActivity.ORDER_PHONE, orderDetail.getUserPhone());
        BusinessRouter.openApplyAfterSale(this, bundle, requestCode);
    }

    /**
     * 跳转支付页面
     */
    private void openPayPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9420, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // payId comes from the last bind. DO_JUMP's handle is passed along so the pay screen can
        // act on the result.
        BusinessRouter.openPay(this, payId, PayResultHandleEnum.DO_JUMP.getHandle());
    }

    /**
     * 取消订单退款
     */
    private void cancelRefundRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9421, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HttpClient.getInstance().request(String.format(ApiUrls.CANCEL_REFUND, orderId), new ResponseCallback<ResponseData<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9465, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The server message is shown and the order is reloaded only when the data is
                // true; a false result shows nothing.
                if (response.body().getData()) {
                    ToastUtils.show(response.body().getMessage());
                    loadOrderDetail();
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9466, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * 跳转退货发货
     */
    private void openReturnApply() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9422, new Class[0], Void.TYPE).isSupported) {
            return;

        }
        Bundle bundle = new Bundle();
        bundle.putString(DeliveryActivity.ORDER_ID_KEY, orderId);
        // Order type 1 is passed with the order id to the delivery screen, and the result returns
        // through requestCode.
        bundle.putInt(DeliveryActivity.ORDER_TYPE_KEY, 1);
        BusinessRouter.openReturnShipping(this, bundle, requestCode);
    }

    /**
     * 跳转售后记录
     */
    private void openSalesRecords(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 9423, new Class[]{Integer.TYPE}, Void.TYPE)
                .isSupported) {
            return;

        }
        // Without a loaded orderId there are no records to show, so nothing opens.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        SalesRecordsActivity.toSalesRecordsActivity(orderId, type);
    }


    /**
     * 取消订单请求
     */
    private void cancelOrderRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9424, new Class[0], Void.TYPE).isSupported) {
            return;

        }
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // Unlike the detail and confirm requests, this one is not tagged, so onDestroy does not
        // cancel it.
        HttpClient.getInstance().requestWithParams(ApiUrls.CANCEL_ORDER, params, new ResponseCallback<ResponseData<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9467, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // After a successful cancel the screen closes instead of reloading, and the
                // broadcast event lets other screens refresh.
                ToastUtils.show(getString(R.string.cancel_order_success_hint));
                postOrderChangedEvent();
                finish();
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9468, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * 删除订单请求
     */
    private void deleteOrderRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9425, new Class[0], Void.TYPE).isSupported) {
            return;

        }
        HttpClient.getInstance().request(String.format(ApiUrls.DELETE_ORDER, orderId), new ResponseCallback<ResponseData<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9469, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Deleting ends like cancelling: a toast, a change event, then the screen closes.
                ToastUtils.show(getString(R.string.delete_order_success_hint));
                postOrderChangedEvent();
                finish();
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9470, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * 确认收货请求
     */
    private void confirmReceiptRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9426, new Class[0], Void.TYPE).isSupported) {
            return;

        }
        // Tagged like the detail request, so onDestroy cancels it if the screen closes first.
        HttpClient.getInstance().requestWithTag(String.format(ApiUrls.CONFIRM_RECEIVE, orderId)
                , "OrderDetailActivity", new ResponseCallback<ResponseData<String>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<String>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9455, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.show(getString(R.string.sure_receive_success_hint));
                        postOrderChangedEvent();
                        finish();
                    }

                    @Override
                    public void onError(Response<ResponseData<String>> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9456, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onError(response);
                        ToastUtils.show(response.getException().getMessage());
                    }
                });
    }

    /**
     * 发送订单变更事件
     */
    private void postOrderChangedEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9427, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Event 1005 is posted through EventBusUtils after every successful change and every
        // refund or after-sale result.
        EventBusUtils.postEvent(new EventMessage(1005));
    }

    /**
     * 开始订单支付超时倒计时
     *
     * @param expireTimestamp 过期时间戳（秒）
     */
    private void startCountdown(long expireTimestamp) {
        if (PatchProxy.proxy(new Object[]{new Long(expireTimestamp)}, this, changeQuickRedirect, false, 9428, new Class[]{Long.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Stored so that updateCountdown can recompute the remaining time on each tick.
        this.expireTime = expireTimestamp;
        // The timestamp is in seconds, so it is scaled to milliseconds before subtracting the
        // current time. At or past expiry the description is left unchanged and no countdown
        // starts.
        long remainTime = expireTimestamp * 1000L - System.currentTimeMillis();
        if (remainTime <= 0) return;
        long likeTime = remainTime / 1000;
        String originalText = tvOrderPayStateText.getText().toString();
        StringBuilder builder = new StringBuilder();
        builder.append(originalText).append("(").append("剩余");
        int totalSeconds = (int) likeTime;
        // Examples: 125 s gives hours 0 and "(剩余02分05秒)"; 5405 s gives hours 1 and "(剩余01小时30分)";
        // 180000 s gives 50 hours, which is over 48, so it becomes "(剩余02天02小时00分)".
        int hours = totalSeconds / 3600;
        if (hours == 0) {
            int minutes = (totalSeconds / 60);
            int seconds = (totalSeconds % 60);
            builder.append(twoDigits(minutes)).append("分")
                    .append(twoDigits(seconds)).append("秒");
            // Only the under-one-hour form ticks every second. removeMessages stops a second loop
            // from starting when bindOrderDetail runs again while one is pending. Longer times
            // stay fixed until the next bind.
            if (countdownHandler == null) createCountdownHandler();
            countdownHandler.removeMessages(1);
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        } else if (hours <= 48) {
            int minutes = (totalSeconds / 60) % 60;
            builder.append(twoDigits(hours)).append("小时")
                    .append(twoDigits(minutes)).append("分");
        } else {
            int days = hours / 24;
            hours %= 24;
            int minutes = (totalSeconds / 60) % 60;
            builder.append(twoDigits(days)).append("天")
                    .append(twoDigits(hours)).append("小时")
                    .append(twoDigits(minutes)).append("分");
        }
        builder.append(")");
        tvOrderPayStateText.setText(builder.toString());
    }

    /**
     * 动态更新倒计时文本显示
     */
    private void updateCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Once the deadline passes, the order is reloaded and no further tick is scheduled, so the
        // next bind sets the status afresh.
        long remainTime = expireTime * 1000L - System.currentTimeMillis();
        if (remainTime <= 0) {
            loadOrderDetail();
            return;
        }
        int totalSeconds = (int) (remainTime / 1000);
        int minutes = (totalSeconds / 60);
        int seconds = (totalSeconds % 60);
        String text = tvOrderPayStateText.getText().toString();
        // The time is rebuilt after the first "(" in the text. When there is no "(" or it is the
        // first character, the method returns and the tick loop stops.
        int idx = text.indexOf("(");
        if (idx <= 0) return;
        text = text.substring(0, idx);
        // Example: 59 seconds left gives "00分59秒"; minutes are not reduced modulo 60 because this
        // form is only used under an hour.
        String m = twoDigits(minutes);
        String s = twoDigits(seconds);
        tvOrderPayStateText.setText(text + "(剩余" + m + "分" + s + "秒)");
        // countdownHandler is null after onDestroy, so no further tick is scheduled.
        if (countdownHandler == null) return;
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * 创建倒计时Handler
     */
    private void createCountdownHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The no-argument Handler uses the looper of the thread that creates it, so ticks run on
        // the same thread as the bind. Every message, whatever its code, calls updateCountdown.
        countdownHandler = new Handler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9457, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateCountdown();
            }
        };
    }

    private String twoDigits(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 9431, new Class[]{Integer.TYPE},
                String.class);
        // When PatchProxy handles the call, its result string is returned in place of the local
        // padding.
        if (result.isSupported) {
            return (String) result.result;
        }
        // Pads single digits only: 5 becomes "05" and 12 stays "12". Values of 100 or more keep
        // all their digits.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 取消请求并移除倒计时消息
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9432, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Drops the tagged detail and confirm requests, so their callbacks cannot bind to a
        // destroyed screen.
        OkGo.getInstance().cancelTag("OrderDetailActivity");
        if (countdownHandler != null) {
            // Pending ticks are removed and the handler is cleared, so a tick that is already
            // running cannot schedule another.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 9433, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The requestCode parameter hides the field, hence this.requestCode. Only a successful
        // result from the screens opened with 0x64 reloads the order and posts the change event.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            loadOrderDetail();
            postOrderChangedEvent();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
