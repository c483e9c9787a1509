/*
 * Bottom-anchored order confirmation dialog. It previews either a new purchase of an item or an
 * existing order, lets the buyer change quantity, address, coupons, an optional platform
 * identification service and risk or privacy options, then submits the order and opens payment.
 * initDialog reads the arguments and calls loadPreviewOrder, whose reply goes to bindPreviewOrder;
 * that fills the views and the fields (itemId, platformIdentType, coupon ids, addressId,
 * agreeRawStoneWarn) that later calls read. Each change of quantity, address, coupon or
 * identification choice asks the server for a new price through refreshOrderPrice or
 * refreshPriceAfterCoupon, which send the same fields. EventBus messages bring results back from
 * other screens, and submitOrder sends the same state to the add-order service.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.JsWebModel;
import com.torbenia.wwdz.ui.goods.model.CouponModel;
import com.torbenia.wwdz.ui.goods.model.OrderPriceModel;
import com.torbenia.wwdz.ui.goods.model.PreviewOrderModel;
import com.torbenia.wwdz.ui.goods.view.BaseCouponView;
import com.torbenia.wwdz.ui.goods.view.CouponIdentifyView;
import com.torbenia.wwdz.ui.goods.view.CouponView;
import com.torbenia.wwdz.ui.goods.view.SpecialHintView;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveAppDialogManager;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.live.view.JianBaoServiceView;
import com.torbenia.wwdz.ui.live.view.OrderRiskTipsView;
import com.torbenia.wwdz.ui.me.activity.ReceiveAddressActivity;
import com.torbenia.wwdz.ui.me.model.AddressModel;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.ui.order.view.PayInfoView;
import com.torbenia.wwdz.ui.order.view.PlatformIdentifyView;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.view.GoodsNumberView;
import com.torbenia.wwdz.view.LoadView;
import com.torbenia.wwdz.view.TipPopUtils;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.util.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * gnvGoodsBuyNumber reports quantity changes to this dialog through onNumberChanged, registered in
 * initDialog.
 */
public class ConfirmTheOrderDialog extends BaseDialogFragment implements GoodsNumberView.OnNumberChangedListener {

    /**
     * Identification service row with a checkbox, used only when platformIdentType is 1.
     */
    @BindView(2131296410)
    JianBaoServiceView agvService;

    @BindView(2131296698)
    View buyNumberLine;

    @BindView(2131303349)
    View couponDivide;

    @BindView(2131297045)
    CouponView cvCoupon;

    /**
     * Coupon for the identification service, chosen through event 2015 with list type 2. While it
     * is set, each price reply copies its id into identCouponId and redraws the coupon view. A
     * quantity change resets it to null.
     */
    private CouponModel identityCoupon;

    @BindView(2131297251)
    EditText etMessage;

    @BindView(2131297494)
    GoodsNumberView gnvGoodsBuyNumber;

    @BindView(2131297981)
    ImageView ivConsignmentImage;

    @BindView(2131298417)
    ImageView ivOrderImage;

    @BindView(2131298011)
    ImageView ivPrivacyProtect;

    @BindView(2131299168)
    View llIdentityCoupon;

    @BindView(2131299283)
    View llplatformIdentifyView;

    @BindView(2131299490)
    LoadView loadView;

    @BindView(2131302880)
    TextView mTvTips;

    @BindView(2131299669)
    NestedScrollView nsvOrder;

    @BindView(2131303525)
    PayInfoView payInfoView;

    @BindView(2131299772)
    PlatformIdentifyView platformIdentifyView;

    @BindView(2131299948)
    RelativeLayout rlBuyNumber;

    @BindView(2131300089)
    RelativeLayout rlOrderAddress;

    @BindView(2131300108)
    RelativeLayout rlPrivacyProtect;

    @BindView(2131303585)
    SpecialHintView specialHintView;

    @BindView(2131300850)
    TextView tvAddressDetail;

    @BindView(2131300854)
    TextView tvAddressName;

    @BindView(2131301186)
    TextView tvCommission;

    @BindView(2131301553)
    TextView tvGoBuy;

    @BindView(2131302165)
    TextView tvOrderPrice;

    @BindView(2131302181)
    TextView tvOrderSold;

    @BindView(2131302184)
    TextView tvOrderStock;

    @BindView(2131302185)
    TextView tvOrderSymbol;

    @BindView(2131302188)
    TextView tvOrderTitle;

    @BindView(2131302277)
    TextView tvPriceSymbol;

    @BindView(2131303201)
    TextView tvPrivacyProtect;

    @BindView(2131302927)
    TextView tvTotalPrice;

    @BindView(2131303441)
    CouponIdentifyView viewIdentityCoupon;

    @BindView(2131303545)
    OrderRiskTipsView viewRiskTips;
    /**
     * Agreement flag for the raw-stone risk tips. It comes from the preview and then from the tips
     * view's checkbox. submitOrder refuses to send while the warning exists and this is "0".
     */
    private String agreeRawStoneWarn;
    /**
     * Quantity sent with the preview, price and order requests. It starts from the goodsQuantity
     * argument and then follows onNumberChanged.
     */
    private int buyNumber;
    /**
     * Chosen receiving address id, or null when none is chosen. Only refreshAddress writes it.
     */
    private String addressId;
    /**
     * Per-unit commission text from the preview, multiplied by the quantity in updateCommission.
     */
    private String commissionMoney;
    /**
     * Parsed item price, compared with setPrice to decide whether the identification fee applies.
     */
    private double itemPrice;
    /**
     * Stock count as text from the preview. Until it is set, onNumberChanged ignores every change.
     */
    private String stockText;
    private String itemId;
    private String invitationCode;
    private String roomId;
    /**
     * Goods coupon id. A null, empty or "0" value counts as no coupon and stays out of every
     * request.
     */
    private String userCouponId;
    /**
     * Identification coupon id, with the same null, empty or "0" rule as userCouponId.
     */
    private String identCouponId;
    /**
     * When non-empty, the dialog works on an existing order. The preview is fetched by order id,
     * the quantity row is hidden, the stock and sold labels stay unset, and the id goes into the
     * price and submit requests.
     */
    private String orderId;
    private String activityId;
    /**
     * Identification fee as text; it is turned into platformIdentAmount with parseIntSafe.
     */
    private String platformIdentPrice;
    /**
     * Integer identification fee: the parsed platformIdentPrice when the service is chosen, or
     * when the price reaches setPrice, and 0 otherwise.
     */
    private int platformIdentAmount;
    /**
     * Price threshold: the fee is parsed only when itemPrice is at least this value.
     */
    private String setPrice;
    /**
     * Goods coupon chosen through event 2015 with any list type other than 2. A quantity change
     * clears it.
     */
    private CouponModel userCoupon;
    private Typeface typeface;
    private TipPopUtils popUtils;
    /**
     * Service kind from the preview. Type 1 shows agvService, type 2 shows platformIdentifyView,
     * and any other value hides agvService.
     */
    private int platformIdentType;
    /**
     * Value sent as "platformIdent": 0 for no service, 1 when the type-1 checkbox is ticked, 2
     * when the type-2 service is checked.
     */
    private int platformIdentSelect;
    /**
     * Copied from the preview; when false, submitOrder does not demand an address.
     */
    private boolean needAddress;
    /**
     * True when the preview carries non-empty raw-stone warning text.
     */
    private boolean hasRawStoneWarn;
    /**
     * Last bound preview, set at the start of bindPreviewOrder and read by submitOrder, the
     * buy-click check and the title.
     */
    private PreviewOrderModel previewOrder;
    //埋点 属性
    private TrackDialogData trackData;

    /**
     * Defaults in place before the arguments are read; initDialog replaces buyNumber with the
     * goodsQuantity argument.
     */
    public ConfirmTheOrderDialog() {
        platformIdentType = 0;
        platformIdentSelect = 0;
        needAddress = true;
        buyNumber = 1;
        hasRawStoneWarn = false;
        trackData = null;
    }

    /**
     * Dispatches the back icon, the address row and the buy button. The address row opens the
     * address screen, passing this fragment and the current addressId.
     */
    @OnClick({R.id.iv_back, 2131300089, 2131301553})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            dismiss();
        } else if (id == R.id.rl_order_address) {
            ReceiveAddressActivity.goReceiveAddress(this, true, 3, addressId);
        } else if (id == R.id.tv_go_buy) {
            // When an identification service is selected and the preview has a special appraisal
            // tip, the order is sent only from the confirm action of a tips dialog.
            if (previewOrder != null && !TextUtils.isEmpty(previewOrder.getAppraisalSpecialTip()) && platformIdentSelect != 0) {
                WwdzBaseDialog wwdzBaseDialog = WwdzNewTipsDialog.newInstance().setContent(previewOrder.getAppraisalSpecialTip()).setGravity(Gravity.CENTER).setLeftAction("取消").setCommonAction("同意").setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog dialog) {
                        submitOrder(null, null);
                    }
                });
                wwdzBaseDialog.show(getContext());
                return;
            }
            submitOrder(null, null);
        }
    }


    /**
     * ncData and ncToken are null on a normal tap. They carry verification values when event 1020
     * resubmits after the web page opened on error 80001.
     */
    private void submitOrder(String ncData, String ncToken) {
        try {
            // Repeated fast taps are dropped before any check or request.
            if (ClickFilter.isFastClick()) {
                return;
            }
            // A needed but missing address stops here with a toast, before any loading is shown.
            if (needAddress && TextUtils.isEmpty(addressId)) {
                ToastUtil.showToastMessage(getString(R.string.wwdz_address_lack));
                return;
            }
            // Instead of submitting, the unaccepted risk tips are scrolled into view and animated,
            // so the buyer sees what must be ticked.
            if (hasRawStoneWarn && agreeRawStoneWarn.equals("0")) {
                if (viewRiskTips != null) {
                    if (nsvOrder != null) {
                        nsvOrder.scrollTo(0, viewRiskTips.getTop());
                    }
                    viewRiskTips.playTipsAnimation();
                }
                return;
            }
            // The overlay is hidden by the callbacks below, or by onPause.
            showPayLoading();
            Map<String, Object> params = new HashMap<>();
            // orderId is added only for an existing order. A new purchase is identified by itemId
            // and number alone.
            if (!TextUtils.isEmpty(orderId)) {
                params.put("orderId", orderId);
            }
            params.put("addressId", addressId);
            params.put("itemId", itemId);
            params.put("number", buyNumber);
            params.put("buyerMessge", etMessage.getText().toString());
            params.put("platformType", 3);
            params.put("source", "android_mall_" + WwdzVersionUtils.getInstance(getActivity()).getVersionName());
            if (ValueUtils.isNotEmptyText(invitationCode)) {
                params.put("invitedCode", invitationCode);
            }
            params.put("roomId", roomId);
            if (!TextUtils.isEmpty(activityId)) {
                params.put("activityId", activityId);
            }
            params.put("platformIdent", platformIdentSelect);
            // Coupon ids are sent only when set and not "0", matching the rule in
            // buildOrderParams.
            if (!TextUtils.isEmpty(userCouponId) && !"0".equals(userCouponId)) {
                params.put("userCouponId", userCouponId);
            }
            if (!TextUtils.isEmpty(identCouponId) && !"0".equals(identCouponId)) {
                params.put("identCouponId", identCouponId);
            }
            // skuId comes from the bound preview, not from the arguments, so this expects
            // loadPreviewOrder to have finished.
            if (!TextUtils.isEmpty(previewOrder.getSkuId())) {
                params.put("skuId", previewOrder.getSkuId());
            }
            params.put("ncData", ncData);
            params.put("ncToken", ncToken);
            if (hasRawStoneWarn) {
                params.put("agreeRawStoneWarn", agreeRawStoneWarn);
            }
            // needPrivatePhone is sent only when the preview offered the privacy option. Its value
            // is the icon's selected state, which event 6026 updates.
            if (previewOrder.getPrivatePhoneVO() != null && ValueUtils.isNotEmptyText(previewOrder.getPrivatePhoneVO().getOpenWarn())) {
                params.put("needPrivatePhone", ivPrivacyProtect.isSelected());
            }
            OrderServiceImpl.addOrder(getActivity(), params, new OrderCallback() {
                @Override
                public void onSuccess(Object... result) {
                    // Each response whose data is a non-empty order id hides the overlay, opens
                    // unified payment with the DO_TOAST handle and closes this dialog.
                    for (Object o : result) {
                        WwdzNetResponse netResponse = (WwdzNetResponse) o;
                        String orderId = (String) netResponse.getData();
                        if (!TextUtils.isEmpty(orderId)) {
                            hideLoading();
                            WWDZRouterJump.toUnifyPay(getActivity(), orderId, PayResultHandleEnum.DO_TOAST.getHandle());
                            dismiss();
                        }
                    }
                }

                @Override
                public void onError(Object data) {
                    WwdzNetResponse netResponse = (WwdzNetResponse) data;
                    // Code 80001 opens the slider web page with callType=2. Event 1020 with
                    // callType "2" later calls submitOrder again with that page's data. Any other
                    // error shows the server message.
                    if (netResponse.getCode() == 80001) {
                        hideLoading();
                        WWDZRouterJump.toWebH5(getContext(), WebUrls.getNchSliderUrl() + "?callType=2", true);
                    } else {
                        hideLoading();
                        ToastUtils.showLongToast(App.getInstance(), ((WwdzNetResponse) data).getMessage());
                    }
                }
            });
        } catch (Exception e1) {
            // Any exception while building or sending the request is only logged.
            LogConfig.logInfo(ConfirmTheOrderDialog.class.getSimpleName() + e1.getMessage());
        }

    }

    private void showPayLoading() {
        loadView.showLoadingMessage("正在支付,请稍后...");
    }

    private void hideLoading() {
        loadView.hide();
    }

    /**
     * An empty orderId means a new purchase: the request is built from itemId with the quantity (1
     * unless the arguments give goodsQuantity) and the sku and activity the arguments give, and
     * the quantity row is shown. Otherwise the existing order is previewed and the quantity cannot
     * be changed.
     */
    private void loadPreviewOrder(String itemId, String orderId) {
        // The arguments bundle must be present here because skuId is read from it on the
        // new-purchase path.
        try {
            Map<String, Object> params = new HashMap<>();
            if (TextUtils.isEmpty(orderId)) {
                buyNumberLine.setVisibility(View.VISIBLE);
                rlBuyNumber.setVisibility(View.VISIBLE);
                params.put("itemId", itemId);
                params.put("number", buyNumber);
                String skuId = getArguments().getString("skuId");
                if (!TextUtils.isEmpty(skuId)) {
                    params.put("skuId", skuId);
                }
                if (!TextUtils.isEmpty(activityId)) {
                    params.put("activityId", activityId);
                }
            } else {
                params.put("orderId", orderId);
                buyNumberLine.setVisibility(View.GONE);
                rlBuyNumber.setVisibility(View.GONE);
            }
            // roomId is added only when non-empty, while the price and submit requests always put
            // it.
            if (!TextUtils.isEmpty(roomId)) {
                params.put("roomId", roomId);
            }
            // Each response's PreviewOrderModel is passed to bindPreviewOrder. onError treats its
            // data as the message string to show.
            OrderServiceImpl.previewOrder(getActivity(), params, new OrderCallback() {
                @Override
                public void onSuccess(Object... result) {
                    for (Object data : result) {
                        WwdzNetResponse<PreviewOrderModel> response = (WwdzNetResponse<PreviewOrderModel>) data;
                        // 预览订单
                        bindPreviewOrder(response.getData());
                    }
                }

                @Override
                public void onError(Object data) {
                    ToastUtils.showLongToast(App.getInstance(), (String) data);
                }
            });
        } catch (Exception e1) {
            LogConfig.logInfo(ConfirmTheOrderDialog.class.getSimpleName() + e1.getMessage());
        }
    }

    /**
     * Switches the buy button between the enabled payment label and the disabled stock-shortage
     * label, each with its own background. It is called from onNumberChanged and when the preview
     * shows zero stock.
     */
    private void updateBuyButton(boolean canBuy) {
        String buyText;
        int buyBackgroundRes;
        if (canBuy) {
            buyText = "立即支付";
            buyBackgroundRes = R.drawable.wwdz_live_bg_go_buy_selector;
        } else {
            buyText = "库存不足";
            buyBackgroundRes = R.drawable.wwdz_ic_bg_live_sell_selector;
        }
        tvGoBuy.setText(buyText);
        tvGoBuy.setBackgroundResource(buyBackgroundRes);
        tvGoBuy.setEnabled(canBuy);
    }

    /**
     * Sets up the identification service for platformIdentType and returns true only for type 1.
     * Type 1 uses agvService with selection value 1, type 2 uses platformIdentifyView with value
     * 2, and any other type hides agvService and sets the fee to 0. bindPreviewOrder ignores the
     * return value.
     */
    private boolean bindIdentifyService(PreviewOrderModel order) {
        if (platformIdentType == 1) {
            agvService.setVisibility(View.VISIBLE);
            // Example: setPrice "100" and itemPrice 120 parse platformIdentPrice into the fee and
            // show it. itemPrice 80 sets the fee to 0. A null or empty setPrice also gives 0.
            if (!TextUtils.isEmpty(setPrice) && itemPrice >= Double.parseDouble(setPrice)) {
                platformIdentAmount = ValueUtils.parseIntSafe(platformIdentPrice);
                agvService.setAuthenticatePrice(platformIdentAmount + "");
            } else {
                platformIdentAmount = 0;
            }
            agvService.setDividerVisible(true);
            // Ticking or unticking updates the fee and platformIdentSelect, then asks for a price
            // with the new state. If that query fails, refreshOrderPrice sets the checkbox back.
            agvService.setOnCheckStateInterface(new JianBaoServiceView.CheckStateListener() {
                @Override
                public void onStateChanged(int state) {

                }

                @Override
                public void onCheckChanged(boolean checked) {
                    if (!checked) {
                        platformIdentAmount = 0;
                        platformIdentSelect = 0;
                    } else {
                        platformIdentAmount = ValueUtils.parseIntSafe(platformIdentPrice);
                        platformIdentSelect = 1;
                    }
                    refreshOrderPrice(checked);
                }
            });
            agvService.setAuthenticatePrice(platformIdentPrice);
            // bindPreviewOrder sets previewOrder before calling this method, so these texts and
            // the default selection come from the order just bound.
            if (previewOrder != null) {
                agvService.setServiceTitle(previewOrder.getAppraisalName());
                agvService.setDescription("", previewOrder.getAppraisalLeadingWords());
                agvService.setDialogTexts(previewOrder.getDissuadeContext(), previewOrder.getDissuadeLeftText(), previewOrder.getDissuadeRightText());
                agvService.setDocJumpUrl(previewOrder.getAppraisalLinkUrl());
                if (previewOrder.getDefaultSelectType() == 1) {
                    platformIdentAmount = ValueUtils.parseIntSafe(platformIdentPrice);
                    platformIdentSelect = 1;
                    agvService.setCheck(true);
                } else {
                    platformIdentAmount = 0;
                    platformIdentSelect = 0;
                    agvService.setCheck(false);
                }

            }
            return true;
        } else if (platformIdentType == 2) {
            updateTitle(true);
            // The selection value is set before the listener is attached, so the default state is
            // known even if setIdentifyChecked does not call back.
            platformIdentSelect = order.getDefaultSelectType() == 1 ? 2 : 0;
            platformIdentifyView.setOfficeData(order);
            llplatformIdentifyView.setVisibility(View.VISIBLE);
            platformIdentifyView.setOnServiceStateListener(this::onIdentifyCheckChanged);
            platformIdentifyView.setIdentifyChecked(order.getDefaultSelectType() == 1);
            // The recommendation tip pops up under the service view only when the service starts
            // unchecked and the preview has tip text. onIdentifyCheckChanged and onDestroy dismiss
            // it.
            if (llplatformIdentifyView.getVisibility() == View.VISIBLE && !platformIdentifyView.isIdentifyChecked()) {
                if (!TextUtils.isEmpty(order.getRecommendAppraisalTips())) {
                    popUtils = TipPopUtils.create(getContext());
                    popUtils.show(platformIdentifyView, 0, ViewUtil.dpToPx(12));
                }
            }

            try {
                // The preference flag is written before the flash starts, so each installation
                // shows the two-view color flash once.
                boolean isAnimationed = PreferenceUtil.getInstance().getBoolean("platform_identify_live_animation");
                if (!isAnimationed) {
                    PreferenceUtil.getInstance().putBoolean("platform_identify_live_animation", true);
                    AnimatorSet animatorSet1 = createColorFlashAnimator(platformIdentifyView.getRlOfficeIdentify());
                    AnimatorSet animatorSet2 = createColorFlashAnimator(viewIdentityCoupon.getLlIdentityCoupon());
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animatorSet1, animatorSet2);
                    animatorSet.start();
                }

            } catch (Exception e) {

            }
        } else {
            platformIdentAmount = 0;
            agvService.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Check listener for the type-2 service. It dismisses the tip popup and sets
     * platformIdentSelect to 2 or 0. It shows the identification coupon row only when selected and
     * the preview allows coupons, then fetches a price built from buildOrderParams.
     */
    private void onIdentifyCheckChanged(boolean aBoolean) {
        if (popUtils != null) {
            popUtils.dismiss();
        }
        if (aBoolean) {
            platformIdentSelect = 2;
            updateTitle(true);
            if (previewOrder != null) {

                llIdentityCoupon.setVisibility(previewOrder.identfyIsShowCoupons() && platformIdentSelect == 2 ? View.VISIBLE : View.GONE);
            }

        } else {
            platformIdentSelect = 0;
            updateTitle(false);
            llIdentityCoupon.setVisibility(View.GONE);
        }
        refreshPriceAfterCoupon();
    }

    /**
     * Called by the risk tips checkbox with its new status string, which submitOrder later
     * compares with "0".
     */
    private void setAgreeRawStoneWarn(String agreeRawStoneWarn) {
        this.agreeRawStoneWarn = agreeRawStoneWarn;
    }

    /**
     * Arguments for a new purchase of an item. initDialog reads these keys, plus optional
     * goodsQuantity, skuId and activity_id.
     */
    public static ConfirmTheOrderDialog newInstanceByItem(String itemId, String invitationCode, String roomId) {
        ConfirmTheOrderDialog confirmTheOrderDialog = new ConfirmTheOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putString("item_id_key", itemId);
        bundle.putString("invitation_code_key", invitationCode);
        bundle.putString("room_Id_key", roomId);
        confirmTheOrderDialog.setArguments(bundle);
        return confirmTheOrderDialog;
    }

    /**
     * Arguments for an existing order with no invitation code; orderId makes the dialog hide the
     * quantity row.
     */
    public static ConfirmTheOrderDialog newInstanceByOrder(String orderId, String roomId) {
        ConfirmTheOrderDialog confirmTheOrderDialog = new ConfirmTheOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putString("order_id_key", orderId);
        bundle.putString("room_Id_key", roomId);
        confirmTheOrderDialog.setArguments(bundle);
        return confirmTheOrderDialog;
    }

    /**
     * Same as newInstanceByOrder, but also carries an invitation code for the submit request.
     */
    public static ConfirmTheOrderDialog newInstanceByOrderWithInvite(String orderId, String invitationCode,
                                                                     String roomId) {
        ConfirmTheOrderDialog confirmTheOrderDialog = new ConfirmTheOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putString("order_id_key", orderId);
        bundle.putString("invitation_code_key", invitationCode);
        bundle.putString("room_Id_key", roomId);
        confirmTheOrderDialog.setArguments(bundle);
        return confirmTheOrderDialog;
    }

    /**
     * Package-private so the address observer can call it. A null model, or one without an id,
     * shows the placeholder texts and clears addressId, so a later submit that needs an address
     * stops at the toast. Otherwise two carriage returns separate name from phone and area from
     * address.
     */
    @SuppressLint({"SetTextI18n"})
    final void refreshAddress(AddressModel item) {
        if (item == null || TextUtils.isEmpty(item.getAddressId())) {
            addressId = null;
            tvAddressName.setText("收货地址");
            tvAddressDetail.setText("请选择收货地址");
            return;
        }
        addressId = item.getAddressId();
        tvAddressName.setText(item.getUserName() + "\r\r" + item.getUserPhone());
        tvAddressDetail.setText(item.getArea() + "\r\r" + item.getAddress());
    }


    /**
     * Shows the rebate only to senior players with a commission value. Example: commissionMoney
     * "2.5" and quantity 3 give 7.5, formatted by formatDecimal.
     */
    @SuppressLint({"SetTextI18n"})
    private void updateCommission(int buyNumber) {
        if (AccountUtil.getInstance().isSeniorPlayer() && !TextUtils.isEmpty(commissionMoney)) {
            tvCommission.setVisibility(View.VISIBLE);
            double commission = buyNumber * Double.parseDouble(commissionMoney);
            tvCommission.setText("交易成功立返" + "¥" + StringNumberUtil.formatDecimal(String.valueOf(commission)));
        } else {
            tvCommission.setVisibility(View.GONE);
        }
    }

    /**
     * Gives both coupon views the current item, quantity, room and order. These are the same four
     * values bindPreviewOrder sets on them.
     */
    private void updateCouponsInfo(String preSourceId, String preSourceName, String preSourceType,
                                   String preSourceExtra) {
        BaseCouponView baseCouponView = cvCoupon;
        if (baseCouponView != null) {
            baseCouponView.setSourceInfo(preSourceId, preSourceName, preSourceType, preSourceExtra);
        }
        BaseCouponView couponIdentifyView = viewIdentityCoupon;
        if (couponIdentifyView != null) {
            couponIdentifyView.setSourceInfo(preSourceId, preSourceName, preSourceType, preSourceExtra);
        }
    }

    /**
     * Fills every section from one preview and sets the shared fields. Any exception stops the
     * binding at that point without a message.
     */
    @SuppressLint({"SetTextI18n"})
    private void bindPreviewOrder(PreviewOrderModel order) {
        try {
            previewOrder = order;
            // The consignment image is loaded without resizing and without placeholder or error
            // images. It is hidden when the preview has no such image.
            if (order.getLiveConsignmentInfoVO() != null
                    && !TextUtils.isEmpty(order.getLiveConsignmentInfoVO().getConsignmentImage())) {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),
                        order.getLiveConsignmentInfoVO().getConsignmentImage());
                builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                builder.clearPlaceholderAndError();
                ImageLoader.load(builder.build(), ivConsignmentImage);
                ivConsignmentImage.setVisibility(View.VISIBLE);
            } else {
                ivConsignmentImage.setVisibility(View.GONE);
            }

            // An address sent with the preview is wrapped in an AddressModel so it goes through
            // the same refreshAddress path as a picked address.
            if (order.isNeedAddress()) {
                rlOrderAddress.setVisibility(View.VISIBLE);
                if (ValueUtils.isNotEmptyText(order.getAddressId())) {
                    AddressModel addressModel = new AddressModel(1);
                    addressModel.setArea(order.getArea());
                    addressModel.setAddress(order.getAddress());
                    addressModel.setAddressId(order.getAddressId());
                    addressModel.setUserName(order.getUserName());
                    addressModel.setUserPhone(order.getUserPhone());
                    refreshAddress(addressModel);
                } else {
                    refreshAddress(null);
                }
            } else {
                rlOrderAddress.setVisibility(View.GONE);
            }
            needAddress = order.isNeedAddress();
            // itemId is replaced by the preview's item id, so an existing order that started
            // without itemId now has one for price requests.
            itemId = String.valueOf(order.getItemId());
            if (!TextUtils.isEmpty(order.getItemTopImage())) {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), order.getItemTopImage());
                builder.setPlaceholderRes(R.drawable.wwdz_icon_square_default);
                builder.setErrorRes(R.mipmap.wwdz_icon_square_error);
                // The top image is forced to 90 dp, blurred with a 6 dp radius and kept out of the
                // memory cache.
                builder.setOverrideSize(ScreenUtils2.dpToPxInt(getContext(), 90), ScreenUtils2.dpToPx(getContext(), 90));
                builder.setBlurRadius(ScreenUtils2.dpToPx(getContext(), 6));
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), ivOrderImage);
            }

            updateTitle(false);
            setPrice = order.getSetPrice();
            // platformIdentSelect is reset to 0 before bindIdentifyService may set it from the
            // preview's default selection.
            platformIdentType = order.getPlatformIdent();
            platformIdentSelect = 0;
            platformIdentPrice = order.getPlatformIdentPrice();
            // With an empty item price, itemPrice keeps its previous value and the identification
            // section is not set up at all.
            if (!TextUtils.isEmpty(order.getItemPrice())) {
                itemPrice = Double.parseDouble(order.getItemPrice());
                tvOrderPrice.setText(StringNumberUtil.formatDecimal(String.valueOf(itemPrice)));
                bindIdentifyService(order);
            }
            if (!TextUtils.isEmpty(setPrice) && itemPrice >= Double.parseDouble(setPrice)) {
                platformIdentAmount = ValueUtils.parseIntSafe(platformIdentPrice);
            } else {
                platformIdentAmount = 0;
            }
            stockText = String.valueOf(order.getStock());
            // Stock and sold labels, and the zero-stock disabled button, apply only to a new
            // purchase.
            if (TextUtils.isEmpty(orderId)) {
                if (order.getStock() <= 0) {
                    updateBuyButton(false);
                } else {
                    tvOrderStock.setText("库存" + order.getStock());
                }
                tvOrderSold.setText("已售" + order.getSoldNumber());
            }
            // Example: stock 5 and buyLimit 2 give a limit of 2. A buyLimit of 0 uses the stock
            // alone. A result of 0 becomes 1 so the number view still allows one unit.
            int goodsLimit = order.getStock();
            if (order.getBuyLimit() > 0) {
                goodsLimit = Math.min(order.getStock(), order.getBuyLimit());
            }
            if (goodsLimit == 0) {
                goodsLimit = 1;
            }
            gnvGoodsBuyNumber.setGoodsLimit(goodsLimit);
            commissionMoney = order.getCommissionMoneyStr();
            // Commission uses the number view's current quantity, which may differ from the
            // preview's.
            updateCommission(gnvGoodsBuyNumber.getGoodsNumber());
            etMessage.setText(order.getBuyerMessage());
            // Setting the fee to 0 here overrides the values computed above.
            platformIdentAmount = 0;

            cvCoupon.setUIStyle(1);
            // 111, 222 and 444 are text types passed to the coupon view. Only the 444 branch with
            // isShowTheBest records userCouponId, so the default best coupon is sent with later
            // requests.
            if (order.isShowCoupons()) {
                cvCoupon.setVisibility(View.VISIBLE);
                if (order.getUserCouponVO() != null) {
                    CouponModel couponModel = order.getUserCouponVO();
                    if (!TextUtils.isEmpty(couponModel.getDiscount())) {
                        if (!couponModel.getIsShowTheBest()) {
                            cvCoupon.setCouponInfo(111, "", "");
                        } else {
                            userCouponId = couponModel.getUserCouponId();
                            cvCoupon.setCouponInfo(444, couponModel.getDiscount(),
                                    couponModel.getUserCouponId());
                            checkDiscount(couponModel.getDiscount());
                        }
                    } else if (order.getItemType() == 6) {
                        cvCoupon.setCouponInfo(111, "", "");
                    } else {
                        cvCoupon.setCouponInfo(222, "", "");
                    }
                } else if (order.getItemType() == 6) {
                    cvCoupon.setCouponInfo(111, "", "");
                } else {
                    cvCoupon.setCouponInfo(222, "", "");
                }
                // The coupon view gets the item, quantity, room and order it needs for its own
                // coupon queries.
                cvCoupon.setSourceInfo(itemId, buyNumber + "", roomId, orderId);
                cvCoupon.setClickStatus(order.isCanChoose());
            } else {
                cvCoupon.setVisibility(View.GONE);
            }

            viewIdentityCoupon.setUIStyle(1);
            // The identification coupon row is visible only if the type-2 service was selected by
            // default in bindIdentifyService.
            llIdentityCoupon.setVisibility(order.identfyIsShowCoupons() && platformIdentSelect == 2 ? View.VISIBLE : View.GONE);
            viewIdentityCoupon.setClickStatus(order.identfyIsCanChoose());
            if (order.getIdentfyUserCouponVO() != null) {
                identCouponId = order.getIdentfyUserCouponVO().getUserCouponId();
                viewIdentityCoupon.setCouponInfo(444, order.getIdentfyUserCouponVO().getDiscount(), order.getIdentfyUserCouponVO().getUserCouponId());
            } else {
                viewIdentityCoupon.setCouponInfo(111, "", "");
            }

            viewIdentityCoupon.setSourceInfo(itemId, buyNumber + "", roomId, orderId);

            // The after-discount amount is rounded to two places half-up, for example 12.346
            // becomes 12.35. A price query then runs with the current selection.
            double afterDiscountMoney = new BigDecimal(order.getAfterDiscountMoney()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvTotalPrice.setText(StringNumberUtil.formatDecimal(String.valueOf(afterDiscountMoney)));
            payInfoView.setLiveData(order.getPayInfoVOS());
            refreshOrderPrice(null);

            // The risk section appears only for non-empty warning text. Otherwise
            // agreeRawStoneWarn becomes "0", which submitOrder ignores because hasRawStoneWarn is
            // false.
            hasRawStoneWarn = !TextUtils.isEmpty(order.getRawStoneWarn());
            if (hasRawStoneWarn) {
                agreeRawStoneWarn = order.getAgreeRawStoneWarn();
                viewRiskTips.setVisibility(View.VISIBLE);
                viewRiskTips.setCbOrderRiskTips(agreeRawStoneWarn);
                viewRiskTips.setRiskTipsText(order.getRawStoneWarn());
                viewRiskTips.setOnCheckedChangeListener(new OrderRiskTipsView.OrderRiskTipsListener() {
                    @Override
                    public void onRiskChecked(String status) {
                        setAgreeRawStoneWarn(status);
                    }
                });
            } else {
                viewRiskTips.setVisibility(View.GONE);
                agreeRawStoneWarn = "0";
            }
            ViewUtils.setVisible(specialHintView, !TextUtils.isEmpty(order.getNoSevenDayReturnServiceTip()));
            specialHintView.setHint(order.getNoSevenDayReturnServiceTip(), order.getQuestionTip());

            // The privacy icon starts unselected, and tapping it opens a Flutter dialog with the
            // current state and the preview's two texts.
            if (order.getPrivatePhoneVO() != null && ValueUtils.isNotEmptyText(order.getPrivatePhoneVO().getOpenWarn())) {
                ivPrivacyProtect.setSelected(false);
                ViewUtils.setVisible(rlPrivacyProtect, true);
                tvPrivacyProtect.setText(order.getPrivatePhoneVO().getOpenWarn());
                ivPrivacyProtect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("isOpen", ivPrivacyProtect.isSelected() ? 1 : 0);
                        map.put("routeUrl", "privacyNumberDialog");
                        map.put("openShow", order.getPrivatePhoneVO().getOpenShow());
                        map.put("hiddenShow", order.getPrivatePhoneVO().getHiddenShow());
                        FlutterPluginManager.openDialog(getContext(),"privacyNumberDialog",map);
                    }
                });

            } else {
                ViewUtils.setVisible(rlPrivacyProtect, false);
            }
            // 展示下单倒计时
            WwdzCountdownTimer.getInstance().removeSecondCountdown(this, "ConfirmTheOrderDialog_countdown");
            if (ValueUtils.isNotEmptyText(order.getCountdownText())) {
                mTvTips.setVisibility(View.VISIBLE);
                // The countdown is given in seconds. Example: 90 becomes 90000 ms, and a tick at
                // 1500 ms left shows 1 second because of integer division. onFinish shows 0.
                WwdzCountdownTimer.getInstance().startKeyedCountdown(this, "ConfirmTheOrderDialog_countdown", new CountdownTask(order.getCountdown() * 1000L) {
                    @Override
                    public void onTicks(long millisUntilFinished) {
                        if (mTvTips != null) {
                            long second = millisUntilFinished / 1000;
                            String text = String.format(Locale.getDefault(), "%d秒后订单将失效，请抓紧时间支付！", second);
                            mTvTips.setText(text);
                        }

                    }

                    @Override
                    public void onFinish() {
                        if (mTvTips != null) {
                            String text = String.format(Locale.getDefault(), "%d秒后订单将失效，请抓紧时间支付！", 0);
                            mTvTips.setText(text);
                        }
                    }
                }
                );
            } else {
                mTvTips.setVisibility(View.GONE);
            }
        } catch (Exception e1) {
        }
    }

    /**
     * Builds an HTML title from the preview's service metas and item title. Nothing changes before
     * a preview is bound.
     */
    private void updateTitle(boolean isSpecialOutside) {
        // 更新Header标题
        if (previewOrder != null) {
            String title = LiveUtil.getTitleWithServiceMetas(previewOrder.getServiceMetas(), previewOrder.getItemTitle());

            TextFormatUtils.setHtmlText(tvOrderTitle, title);
        }
    }

    /**
     * checked is the new type-1 checkbox state when called from that checkbox, so on error the box
     * is set back to its previous state. null means there is nothing to restore. On success,
     * picked coupons set their ids, and the server's discount text is preferred over the coupon's
     * own discount.
     */
    private void refreshOrderPrice(Boolean checked) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("number", buyNumber);
        params.put("roomId", roomId);
        params.put("platformIdent", platformIdentSelect);
        if (!TextUtils.isEmpty(userCouponId) && !"0".equals(userCouponId)) {
            params.put("userCouponId", userCouponId);
        }
        if (!TextUtils.isEmpty(identCouponId) && !"0".equals(identCouponId)) {
            params.put("identCouponId", identCouponId);
        }
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        if (!TextUtils.isEmpty(addressId)) {
            params.put("addressId", addressId);
        }
        OrderServiceImpl.queryOrderPrice(getActivity(), params, new OrderCallback() {
            @Override
            public void onSuccess(Object... result) {
                // A coupon picked through event 2015 is written back into identCouponId and the
                // view only after the server accepts the price query.
                if (identityCoupon != null) {
                    identCouponId = identityCoupon.getUserCouponId();
                    viewIdentityCoupon.setCouponInfo(identityCoupon.getTextType(), identityCoupon.getDiscount(), identityCoupon.getUserCouponId());
                }
                String showDiscountPrice = null;
                // If several responses arrive, the last one sets the shown total, the pay info and
                // the discount text.
                for (Object o : result) {
                    WwdzNetResponse response = (WwdzNetResponse) o;
                    OrderPriceModel orderPriceModel = (OrderPriceModel) response.getData();
                    double price = new BigDecimal(orderPriceModel.getPrice())
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue();
                    tvTotalPrice.setText(StringNumberUtil.formatDecimal(String.valueOf(price)));
                    payInfoView.setLiveData(orderPriceModel.getPayInfoVOS());
                    showDiscountPrice = orderPriceModel.getShowDiscountPrice();
                }

                // Example: the server returns no discount text and the coupon's discount is "5",
                // so the coupon view shows "5".
                if (userCoupon != null) {
                    userCouponId = userCoupon.getUserCouponId();
                    if (TextUtils.isEmpty(showDiscountPrice)) {
                        showDiscountPrice = userCoupon.getDiscount();
                    }
                    cvCoupon.setCouponInfo(userCoupon.getTextType(), showDiscountPrice, userCoupon.getUserCouponId());
                    checkDiscount(showDiscountPrice);
                }
            }

            @Override
            public void onError(Object data) {
                ToastUtil.showToastMessage("操作未成功保存，请重试！");
                if (checked != null) {
                    agvService.setCheck(!checked);
                }
            }
        });
    }

    /**
     * Same success handling as refreshOrderPrice, with parameters from buildOrderParams. Its error
     * path only shows a toast, because no checkbox state is passed in.
     */
    private void refreshPriceAfterCoupon() {
        OrderServiceImpl.queryOrderPrice(getActivity(), buildOrderParams(), new OrderCallback() {
            @Override
            public void onSuccess(Object... result) {
                if (identityCoupon != null) {
                    identCouponId = identityCoupon.getUserCouponId();
                    viewIdentityCoupon.setCouponInfo(identityCoupon.getTextType(), identityCoupon.getDiscount(), identityCoupon.getUserCouponId());
                }
                String showDiscountPrice = null;
                for (Object o : result) {
                    WwdzNetResponse response = (WwdzNetResponse) o;
                    OrderPriceModel orderPriceModel = (OrderPriceModel) response.getData();
                    double price = new BigDecimal(orderPriceModel.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tvTotalPrice.setText(StringNumberUtil.formatDecimal(String.valueOf(price)));
                    payInfoView.setLiveData(orderPriceModel.getPayInfoVOS());
                    showDiscountPrice = orderPriceModel.getShowDiscountPrice();
                }

                if (userCoupon != null) {
                    userCouponId = userCoupon.getUserCouponId();
                    if (TextUtils.isEmpty(showDiscountPrice)) {
                        showDiscountPrice = userCoupon.getDiscount();
                    }
                    cvCoupon.setCouponInfo(userCoupon.getTextType(), showDiscountPrice, userCoupon.getUserCouponId());
                    checkDiscount(showDiscountPrice);
                }
            }

            @Override
            public void onError(Object data) {
                ToastUtil.showToastMessage("操作未成功保存，请重试！");
            }
        });
    }

    private void checkDiscount(String discount) {
        if (!TextUtils.isEmpty(discount)) {
            Double.parseDouble(discount);
        }
    }

    /**
     * The flash runs from white to the tint from 500 ms to 1000 ms. Fade-out waits for both the
     * fade-in and the 2500 ms delay, so it runs from 2500 ms to 3500 ms. ArgbEvaluator blends each
     * color channel; plain int steps on the packed color would pass through unrelated colors.
     */
    private AnimatorSet createColorFlashAnimator(View targetView) {
        // 颜色渐变动画：从白色变为#FBE5D8
        ObjectAnimator colorFadeIn = ObjectAnimator.ofInt(
                targetView, "backgroundColor",
                new int[]{Color.WHITE, Color.parseColor("#FBE5D8")}
        );
        colorFadeIn.setDuration(500);
        colorFadeIn.setEvaluator(new ArgbEvaluator());

        // 颜色渐变动画：从#FBE5D8变回白色
        ObjectAnimator colorFadeOut = ObjectAnimator.ofInt(
                targetView, "backgroundColor",
                new int[]{Color.parseColor("#FBE5D8"), Color.WHITE}
        );
        colorFadeOut.setDuration(1000);
        colorFadeOut.setEvaluator(new ArgbEvaluator());

        // 组合动画序列
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(colorFadeIn).after(500); // 延迟500ms后渐入
        animatorSet.play(colorFadeOut).after(colorFadeIn).after(2500); // 渐入结束且满2500ms后渐出
        return animatorSet;
    }

    /**
     * Same fields as the map built in refreshOrderPrice: item, quantity, room and selection
     * always, and coupon, order and address ids only when set. makeTrackData also serializes it.
     */
    private Map<String, Object> buildOrderParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("number", buyNumber);
        params.put("roomId", roomId);
        params.put("platformIdent", platformIdentSelect);
        if (!TextUtils.isEmpty(userCouponId) && !"0".equals(userCouponId)) {
            params.put("userCouponId", userCouponId);
        }
        if (!TextUtils.isEmpty(identCouponId) && !"0".equals(identCouponId)) {
            params.put("identCouponId", identCouponId);
        }
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        if (!TextUtils.isEmpty(addressId)) {
            params.put("addressId", addressId);
        }
        return params;
    }

    /**
     * Ignores changes until bindPreviewOrder has set stockText. Example: stock "3" and number 4
     * disable the buy button, while number 3 enables it. Both coupons are cleared because the
     * chosen coupons were priced for the old quantity. The coupon views get the new quantity and
     * the price is queried again.
     */
    @Override
    public void onNumberChanged(TextView text, int number) {
        try {
            if (TextUtils.isEmpty(stockText)) {
                return;
            }
            updateBuyButton(number <= ValueUtils.parseIntSafe(stockText));
            buyNumber = number;
            LogConfig.logWarn(ConfirmTheOrderDialog.class.getSimpleName() + "库存：" + stockText + " --- 数量：" + number);
            text.setText(String.valueOf(number));
            updateCommission(number);
            if (cvCoupon != null) {
                cvCoupon.setCouponInfo(111, "", "");
                userCoupon = null;
                userCouponId = "";
            }
            if (viewIdentityCoupon != null) {
                viewIdentityCoupon.setCouponInfo(111, "", "");
                identityCoupon = null;
                identCouponId = "";
            }
            updateCouponsInfo(itemId, buyNumber + "", roomId, orderId);
            refreshOrderPrice(null);
        } catch (Exception e1) {
            LogConfig.logInfo(ConfirmTheOrderDialog.class.getSimpleName() + e1.getMessage());
        }
    }

    /**
     * dismissAllowingStateLoss avoids the state-loss exception when the dialog is closed after the
     * host has saved its state. The dialog manager entry is removed even when there is no fragment
     * manager.
     */
    @Override
    public void dismiss() {
        try {
            if (getFragmentManager() != null) {
                dismissAllowingStateLoss();
            }
            LiveAppDialogManager.getInstance().removeDialog(this);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Full-width dialog at the bottom, three quarters of the real screen height; for example, a
     * 2400 px screen gives 1800 px. Touching outside does not close it.
     */
    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.wwdz_live_dialog_confirm_order);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtils2.getRealScreenHeight(getContext()) * 3 / 4;
        window.setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Registers with the live dialog manager and EventBus, reads the arguments and starts the
     * preview. Every dismissal posts event 200000.
     */
    @Override
    protected void initDialog(Bundle savedInstanceState) {
        LiveAppDialogManager.getInstance().addDialog(this);
        EventBusUtils.register(this);
        itemId = getArguments().getString("item_id_key");
        invitationCode = getArguments().getString("invitation_code_key");
        roomId = getArguments().getString("room_Id_key");
        orderId = getArguments().getString("order_id_key");
        // The settlement page (OrderAccountActivity) adds its buy extras: quantity, sku, activity.
        activityId = getArguments().getString("activity_id");
        buyNumber = getArguments().getInt("goodsQuantity", 1);
        gnvGoodsBuyNumber.setOnClickNumberInterface(this);
        gnvGoodsBuyNumber.setGoodsNumber(buyNumber);
        specialHintView.initView();
        typeface = ViewUtil.getDinProMediumTypeface();
        tvPriceSymbol.setTypeface(typeface);
        tvOrderPrice.setTypeface(typeface);
        tvTotalPrice.setTypeface(typeface);
        tvOrderSymbol.setTypeface(typeface);
        // A null orderId becomes an empty string, so loadPreviewOrder takes the new-purchase path.
        String previewOrderId = TextUtils.isEmpty(orderId) ? "" : orderId;
        loadPreviewOrder(itemId, previewOrderId);
        setDismissListener(() -> {
            EventBusUtils.postEvent(new EventMessage<>(200000));
        });
    }

    /**
     * Runs on the main thread. A wrong data type for any code throws, and the outer catch logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage message) {
        try {
            switch (message.getCode()) {
                case 1020:
                    JsWebModel webModel = (JsWebModel) message.getData();
                    // Only callType "2" resubmits; that is the value the slider page gets from the
                    // 80001 error path in submitOrder.
                    if (webModel != null && TextUtils.equals(webModel.getCallType(), "2")) {
                        submitOrder(webModel.getNcData(), webModel.getNcToken());
                    }
                    break;
                case 1011:
                    // 刷新收货地址
                    if (!TextUtils.isEmpty(addressId) && addressId.equals(message.getData())) {
                        refreshAddress(null);
                        refreshOrderPrice(null);
                    }
                    break;
                case 6105:
                    dismiss();
                    break;
                case 2015:
                    // List type 2 goes to the identification coupon and is priced through
                    // buildOrderParams. Any other list type is the goods coupon.
                    CouponModel couponModel = (CouponModel) message.getData();
                    if (couponModel != null) {
                        if (couponModel.getListType() == 2) {
                            identityCoupon = couponModel;
                            identCouponId = couponModel.getUserCouponId();
                            refreshPriceAfterCoupon();
                        } else {
                            userCoupon = couponModel;
                            userCouponId = couponModel.getUserCouponId();
                            refreshOrderPrice(null);
                        }
                    }
                    break;
                case 2013:
                    // Closes only when the data is true. Null data would throw on unboxing and be
                    // logged.
                    if ((Boolean) message.getData()) {
                        dismiss();
                    }
                    break;
                case 6026:
                    // Updates the privacy icon that submitOrder reads for needPrivatePhone.
                    boolean isChecked = (boolean) message.getData();
                    ivPrivacyProtect.setSelected(isChecked);
                    break;
            }
        } catch (Exception e1) {
            LogConfig.logInfo(ConfirmTheOrderDialog.class.getSimpleName() + e1.getMessage());
        }
    }

    /**
     * Built once, on the first call. The content is the JSON of the order parameters at that
     * moment, so later changes to quantity or coupons do not update it.
     */
    @Override
    public TrackDialogData makeTrackData(View contentView, boolean dialogResume) {
        if (trackData == null) {
            trackData = new TrackDialogData();
            trackData.setTitle("确认下单弹窗");
            try {
                trackData.setContent(GsonUtil.toJson2(buildOrderParams()));
            } catch (Exception e1) {
            }
        }
        return trackData;
    }

    /**
     * Only request code 666 with RESULT_OK is handled. A missing bundle or model gives null, which
     * resets the address. Either way the price is queried again.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 666
                && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getBundleExtra("result_address_key");
            AddressModel result =
                    (bundle == null) ? null : (AddressModel) bundle.getSerializable("bundle_address_result");
            refreshAddress(result);
            refreshOrderPrice(null);
        }
    }

    /**
     * The keyed countdown and the tip popup are cleared so neither outlives the fragment, and
     * EventBus delivery stops.
     */
    @Override
    public void onDestroy() {
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this, "ConfirmTheOrderDialog_countdown");
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (popUtils != null) {
            popUtils.dismiss();
        }
    }

    /**
     * The payment overlay is hidden whenever the fragment pauses, even while a submit is still in
     * progress.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideLoading();
    }


}
