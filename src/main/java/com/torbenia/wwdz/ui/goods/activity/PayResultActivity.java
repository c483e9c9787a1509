/*
 * Shows the outcome of a payment: goPayResult routes to this page with a success flag and an
 * order, and initView reads both back. It then fills the status header and the order price rows,
 * and requests a banner from the server. The flag, order model, order id and pay id kept in fields
 * decide what click does later: open an order page, go home, close, or offer a retry. A retry
 * opens a pay-method dialog whose buttons set payType, and its cancel listener calls payNow, which
 * hands payId and payType on and closes the page. Most methods first offer the call to PatchProxy
 * and return early when a patch handles it.
 */
package com.torbenia.wwdz.ui.goods.activity;

import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pay.PayForActivity;
import com.torbenia.wwdz.pay.PayResultBannerBean;
import com.torbenia.wwdz.ui.goods.model.PreviewOrderModel;
import com.torbenia.wwdz.ui.shop.dialog.SelectePayMethodDialog;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.view.banner.CommonBannerView;

import java.util.HashMap;

@Deprecated
public class PayResultActivity extends BaseActivity {
    /**
     * The PatchProxy.proxy calls in this class read this field to decide whether a patch takes
     * over a method; when isSupported comes back true the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.iv_pay_result_image)
    ImageView ivPayResultImage;
    @BindView(R.id.tv_pay_result_text)
    TextView tvPayResultText;
    @BindView(R.id.tv_pay_result_describe)
    TextView tvPayResultDescribe;
    @BindView(R.id.tv_pay_result_stroll_around)
    TextView tvPayResultStrollAround;
    @BindView(R.id.v_pay)
    View vPay;
    @BindView(R.id.banner)
    CommonBannerView mBanner;
    @BindView(R.id.tv_orderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tv_orderCoupon)
    TextView tvOrderCoupon;
    @BindView(R.id.tv_order_coupon_text)
    TextView tvOrderCouponText;
    @BindView(R.id.tv_order_authenticate)
    TextView tvOrderAuthenticate;
    @BindView(R.id.tv_order_authenticate_price)
    TextView tvOrderAuthenticatePrice;
    @BindView(R.id.tv_orderActualPay)
    TextView tvOrderActualPay;

    /**
     * Assigned only when the order model carries a non-empty id; while it stays null the
     * query-order button does nothing.
     */
    private String orderId;

    /**
     * Defaults to true when the intent lacks the extra; showPayResult and both click cases branch
     * on it.
     */
    private boolean isPaySuccess;
    /**
     * Pay method for a retry: reset to 2 each time the dialog opens, then set to 2 or 4 by its
     * left or right button before payNow reads it.
     */
    private int payType;
    /**
     * Handed to PayForActivity.toPay on retry; stays null if the order model had no pay id.
     */
    private String payId;
    /**
     * May be null when the intent carried no order; readPayResultIntent then skips every price
     * row, and showPayResult and the stroll-around case check for null.
     */
    private PreviewOrderModel orderModel;

    /**
     * The extra keys set here must match the ones read in readPayResultIntent, or the page falls back to
     * its defaults.
     */
    public static void goPayResult(boolean isPaySuccess, PreviewOrderModel orderModel) {
        // The boolean travels as a Byte of 1 or 0 in the argument array; a supported patch result
        // replaces the whole navigation.
        if (PatchProxy.proxy(new Object[]{new Byte(isPaySuccess ? (byte) 1 : (byte) 0), orderModel}, null, changeQuickRedirect, true,
                3690, new Class[]{boolean.class, PreviewOrderModel.class}, void.class).isSupported) {
            return;
        }
        // Navigation goes through ARouter by path, so this page opens only if it is registered
        // under /app/pay_result.
        ARouter.getInstance().build("/app/pay_result")
                .withBoolean("is_pay_success", isPaySuccess)
                .withParcelable("order_object_key", orderModel)
                .navigation();
    }

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3691, new Class[0], void.class).isSupported) {
            return;
        }
        setWhiteTitleBar(getString(R.string.pay_result));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3692, new Class[0], void.class).isSupported) {
            return;
        }
        // All page content, including the banner request, starts from readPayResultIntent.
        readPayResultIntent(getIntent());
    }

    private void readPayResultIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 3693, new Class[]{Intent.class},
                void.class).isSupported) {
            return;
        }
        // A missing flag counts as success, so a launch without extras shows the success state.
        isPaySuccess = intent.getBooleanExtra("is_pay_success", true);
        orderModel = intent.getParcelableExtra("order_object_key");
        // Must run after orderModel is assigned, because the failure text depends on the order's
        // item type.
        showPayResult(isPaySuccess);
        if(orderModel != null) {
            // The order and actual-pay rows use this resource symbol, while the identification and
            // coupon rows below use a literal ¥.
            String symbol = getString(R.string.search_price_symbol);
            // Empty strings leave orderId and payId untouched, so they stay null rather than
            // empty.
            if(!TextUtils.isEmpty(orderModel.getOrderId())) {
                orderId = orderModel.getOrderId();
            }
            if(!TextUtils.isEmpty(orderModel.getPayId())) {
                payId = orderModel.getPayId();
            }
            // When a price is empty the TextView keeps whatever text the layout gave it.
            if(!TextUtils.isEmpty(orderModel.getOrderPrice())) {
                tvOrderPrice.setText(symbol + orderModel.getOrderPrice());
            }
            if(!TextUtils.isEmpty(orderModel.getRealPrice())) {
                tvOrderActualPay.setText(symbol + orderModel.getRealPrice());
            }
            // Both views show only for an amount that parses above zero; a price of "20" shows
            // "¥20", while a value parsing to 0 or less hides label and amount.
            if(!TextUtils.isEmpty(orderModel.getPlatformIdentPrice()) && ValueUtils.parseDoubleSafe(orderModel.getPlatformIdentPrice()) > 0) {
                tvOrderAuthenticate.setVisibility(View.VISIBLE);
                tvOrderAuthenticatePrice.setVisibility(View.VISIBLE);
                tvOrderAuthenticatePrice.setText("¥" + orderModel.getPlatformIdentPrice());
            } else {
                tvOrderAuthenticate.setVisibility(View.GONE);
                tvOrderAuthenticatePrice.setVisibility(View.GONE);
            }
            // The discount is shown as a deduction: a discount of "5" reads "-¥5"; zero or less
            // hides both views.
            if(!TextUtils.isEmpty(orderModel.getDiscountMoney()) && ValueUtils.parseDoubleSafe(orderModel.getDiscountMoney()) > 0) {
                tvOrderCouponText.setVisibility(View.VISIBLE);
                tvOrderCoupon.setVisibility(View.VISIBLE);
                tvOrderCoupon.setText("-¥" + orderModel.getDiscountMoney());
            } else {
                tvOrderCouponText.setVisibility(View.GONE);
                tvOrderCoupon.setVisibility(View.GONE);
            }
        }
        // The banner is requested whether or not an order model arrived.
        loadBanner();
    }

    /**
     * The parameter shadows the isPaySuccess field; callers pass the field's value.
     */
    private void showPayResult(boolean isPaySuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPaySuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3694,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Success hides vPay; failure shows it and relabels the stroll-around button as a retry,
        // which is the case click handles when isPaySuccess is false.
        if(isPaySuccess) {
            ivPayResultImage.setImageResource(R.mipmap.icon_pay_success);
            tvPayResultText.setText(getString(R.string.pay_success));
            tvPayResultText.setTextColor(Color.parseColor("#FF3FB837"));
            tvPayResultDescribe.setText(getString(R.string.pay_success_text));
            tvPayResultStrollAround.setText(getString(R.string.stroll_around));
            vPay.setVisibility(View.GONE);
        } else {
            ivPayResultImage.setImageResource(R.mipmap.icon_pay_fail);
            tvPayResultText.setText(getString(R.string.pay_fail));
            tvPayResultText.setTextColor(Color.parseColor("#FFFF4A60"));
            // Item types 3, 7 and 8 get a separate failure text; a null orderModel falls back to
            // the general text.
            if(null != orderModel && (orderModel.getItemType() == 3 || orderModel.getItemType() == 7 || orderModel.getItemType() == 8)) {
                tvPayResultDescribe.setText(getString(R.string.pay_fail_48_text));
            } else {
                tvPayResultDescribe.setText(getString(R.string.pay_fail_text));
            }
            tvPayResultStrollAround.setText(getString(R.string.re_payment));
            vPay.setVisibility(View.VISIBLE);
        }
        // Posted on every call, success or failure, with the flag boxed as a Boolean.
        EventBusUtils.postEvent(new EventMessage(2013, Boolean.valueOf(isPaySuccess)));
    }

    /**
     * 获取支付结果页banner
     */
    private void loadBanner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3695, new Class[0], void.class).isSupported) {
            return;
        }
        // The request is sent with an empty parameter map.
        HashMap params = new HashMap<>();
        HttpClient.getInstance().post(ApiUrls.PAY_RESULT_BANNER, params, new ResponseCallback<ResponseData<PayResultBannerBean>>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Response<ResponseData<PayResultBannerBean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3699, new Class[]{Response.class},
                        void.class).isSupported) {
                    return;
                }
                // Only a body code of 1001 with non-null data shows the banner; any other code, or
                // onError, leaves the banner view untouched.
                if (response.body().getCode() == 1001) {
                    if (response.body().getData() != null) {
                        showBanner(response.body().getData().getAdvertVO());
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<PayResultBannerBean>> response) {
            }
        });
    }

    private void showBanner(BannerModel advert) {
        if (PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 3696,
                new Class[]{BannerModel.class}, void.class).isSupported) {
            return;
        }
        // The banner becomes visible only here, so it appears only after a successful response.
        mBanner.setVisibility(View.VISIBLE);
        // Width is the screen width minus ScreenUtils2.dp2px(30), with 0.42f as the second size
        // argument.
        mBanner.initSize(ScreenUtil.getScreenWidth(this) - ScreenUtils2.dp2px(30.0F), 0.42f);
        mBanner.setData(advert);
    }

    @OnClick({R.id.tv_pay_result_query_order, R.id.tv_pay_result_stroll_around})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3697, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Each path that opens an order page finishes this page afterwards; the stroll-around case
        // finishes only for some item types or after a retry.
        switch(view.getId()) {
            case R.id.tv_pay_result_query_order:
                // When orderId is set, orderModel is non-null, because orderId is only assigned
                // from it, so the getItemType calls below cannot see a null model.
                if(!TextUtils.isEmpty(orderId)) {
                    // The order of checks matters: type 3 goes to the order account only on
                    // failure, so a paid type 3 falls to the last branch and opens order detail,
                    // while types 7 and 8 choose by the pay result.
                    if(orderModel.getItemType() == 3 && !isPaySuccess) {
                        OrderAccountActivity.goOrderAccount(orderModel.getOrderId());
                        finish();
                    } else if(orderModel.getItemType() == 7 || orderModel.getItemType() == 8) {
                        if(isPaySuccess) {
                            BusinessRouter.openOrderDetail(this, orderId, 1);
                        } else {
                            OrderAccountActivity.goOrderAccount(orderModel.getOrderId());
                        }
                        finish();
                    } else {
                        BusinessRouter.openOrderDetail(this, orderId, 1);
                        finish();
                    }
                }
                break;
            case R.id.tv_pay_result_stroll_around:
                // On success, item types 6, 7 and 8 just close this page; any other type, or a
                // null order, opens home without finishing.
                if(isPaySuccess) {
                    if(orderModel != null && (orderModel.getItemType() == 6 || orderModel.getItemType() == 7 || orderModel.getItemType() == 8)) {
                        finish();
                    } else {
                        BusinessRouter.openHome(this);
                    }
                } else {
                    // Reset before the dialog shows, so a choice made in an earlier dialog does
                    // not carry over.
                    payType = 2;
                    // The cancel listener is the one that pays, using whichever payType the left
                    // or right button last set, or 2 if neither was pressed.
                    SelectePayMethodDialog.newInstance()
                            .setLeftClickListener(this::selectPayMethodTwo)
                            .setRightClickListener(this::selectPayMethodFour)
                            .setCancelClickListener(this::payNow)
                            .show2(this);
                }
                break;
            default:
                break;
        }
    }

    private void selectPayMethodTwo(View view) {
        payType = 2;
    }

    private void selectPayMethodFour(View view) {
        payType = 4;
    }

    private void payNow(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3698, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // The page finishes right after handing payId and payType to the pay screen.
        PayForActivity.toPay(payId, payType);
        finish();
    }
}
