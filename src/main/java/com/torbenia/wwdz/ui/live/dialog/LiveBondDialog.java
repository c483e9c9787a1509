package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.model.DoOfferBaseModel;
import com.torbenia.wwdz.ui.live.model.DoLiveOffer;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间保证金弹框
 * <p>
 * Shown when a live bid answers that a guarantee (bond) is due. It shows the amount and rule texts
 * of the offer response (layout dialog_live_auction_deposit). Pay creates the earnest-money payment
 * for the response's orderId (earnAddEarnest, as PayEarnestMoneyDialog does) and opens the unified
 * pay page with operate type "11". That page posts event 1003 when the payment succeeds; the dialog
 * then calls the pay-success listener and the callback (the callers bid again) and closes.
 * Added with {@code activity.getFragmentManager()}, so this is a framework DialogFragment.
 */
public class LiveBondDialog extends DialogFragment {

    private static final String KEY_OFFER = "offer";

    private DoOfferBaseModel offer;
    private PaySuccessListener paySuccessListener;
    private LiveBondCallback callback;
    /** Set once the pay page has been opened, so a 1003 from another payment is not taken as ours. */
    private boolean payStarted;

    public static LiveBondDialog newInstance(DoOfferBaseModel offer) {
        LiveBondDialog dialog = new LiveBondDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_OFFER, offer);
        dialog.setArguments(args);
        return dialog;
    }

    public static LiveBondDialog newInstance(DoLiveOffer offer) {
        return newInstance((DoOfferBaseModel) offer);
    }

    public void setPaySuccessListener(PaySuccessListener paySuccessListener) {
        this.paySuccessListener = paySuccessListener;
    }

    public void setCallback(LiveBondCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            offer = (DoOfferBaseModel) getArguments().getSerializable(KEY_OFFER);
        }
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_live_auction_deposit);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        TextView tvMoneyValue = dialog.findViewById(R.id.tv_money_value);
        TextView tvPromptContent = dialog.findViewById(R.id.tv_prompt_content);
        TextView tvTitleRule = dialog.findViewById(R.id.tv_title_rule);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm_pay_money);
        TextView tvTitle = dialog.findViewById(R.id.tv_title_auction_deposit);
        if (offer != null) {
            setTextIfNotEmpty(tvMoneyValue, !TextUtils.isEmpty(offer.getUaranteePriceStr())
                    ? offer.getUaranteePriceStr() : offer.getUaranteePrice());
            setTextIfNotEmpty(tvPromptContent, offer.getShowWindowText());
            setTextIfNotEmpty(tvTitleRule, !TextUtils.isEmpty(offer.getUaranteePriceRule())
                    ? offer.getUaranteePriceRule() : offer.getShowRuleTip());
            setTextIfNotEmpty(tvConfirm, offer.getSelfPayBtnText());
        }
        if (tvTitle != null && TextUtils.isEmpty(tvTitle.getText())) {
            tvTitle.setText("拍卖保证金");
        }
        if (tvConfirm != null && TextUtils.isEmpty(tvConfirm.getText())) {
            tvConfirm.setText("确认支付");
        }
        View close = dialog.findViewById(R.id.img_close);
        if (close != null) {
            close.setOnClickListener(v -> dismissAllowingStateLoss());
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(v -> payBond());
        }
    }

    private static void setTextIfNotEmpty(TextView view, String text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Creates the payment for the bond order and opens the unified pay page.
     */
    private void payBond() {
        if (offer == null || TextUtils.isEmpty(offer.getOrderId())) {
            ToastUtil.showToastMessage("保证金订单不存在");
            return;
        }
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("orderId", offer.getOrderId());
        params.put("platformType", 3);
        params.put("source", "android_mall_" + WwdzVersionUtils.getInstance(getActivity()).getVersionName());
        params.put("invitedCode", AccountUtil.getInstance().getInvitationCode2());
        WwdzNet.getInstance().createService(OrderService.class)
                .earnAddEarnest(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getActivity()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Object> response) {
                        ToastUtil.showErrorToast(errorType, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                        if (response.getData() != null && getActivity() != null) {
                            payStarted = true;
                            WWDZRouterJump.toUnifyPay(getActivity(), String.valueOf(response.getData()),
                                    PayResultHandleEnum.DO_NOTHING.getHandle(), null, true, "11");
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // 1003: the unified pay page reports a successful earnest-money payment (operate type 11).
        if (event == null || event.getCode() != 1003 || !payStarted) {
            return;
        }
        payStarted = false;
        if (paySuccessListener != null) {
            paySuccessListener.onPaySuccess();
        }
        if (callback != null) {
            callback.callback();
        }
        dismissAllowingStateLoss();
    }

    public interface PaySuccessListener {
        void onPaySuccess();
    }

    public interface LiveBondCallback {
        void callback();
    }
}
