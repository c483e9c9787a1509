/*
 * Shows the company bank account details for a transfer payment, lets the user copy each one, then
 * asks the server whether the transferred funds have arrived. On open it reads an optional order
 * number and a scene, picks the confirm button label by scene and loads the account data. Tapping
 * confirm queries the entry status for the order. Status 1 or a failed query opens a
 * contact-support dialog. Statuses 2 and 3 show a toast, post an event with code 1107 and pay type
 * 5, and close the screen; other statuses only show a toast.
 */
package com.torbenia.wwdz.ui.pay.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.NewBannerModel;
import com.torbenia.wwdz.pay.PaymentBean;
import com.torbenia.wwdz.ui.pay.model.LargeEntryModel;
import com.torbenia.wwdz.ui.pay.model.TransferCardInfoModel;
import com.torbenia.wwdz.ui.pay.model.TransferCardInfoRequest;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CustomerServiceUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.banner.SingleBannerView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;
import com.torbenia.wwdz.R;

/**
 * 对公转账支付
 */
@Route(path = "/pay/publicTransferPay")
public class PublicTransferPayActivity extends BaseActivity {

    /** 场景：统一订单 */
    public static final int SCENE_FOR_UNIFY = 1;
    /** 场景：充值 */
    public static final int SCENE_FOR_RECHARGE = 2;

    /** 订单号 */
    @Nullable
    private String orderNo;
    /** 场景，未传入时为充值场景 */
    private int scene = SCENE_FOR_UNIFY;

    /** 收款方 */
    @BindView(R.id.text_payee)
    TextView textPayee;
    /**
     * The payee, account and bank buttons each copy the text view paired with them to the
     * clipboard.
     */
    @BindView(R.id.btn_payee)
    View btnPayee;
    /** 结算账户 */
    @BindView(R.id.text_account)
    TextView textAccount;
    @BindView(R.id.btn_account)
    View btnAccount;
    /** 开户银行 */
    @BindView(R.id.text_bank)
    TextView textBank;
    @BindView(R.id.btn_bank)
    View btnBank;
    /** 提示文字 */
    @BindView(R.id.text_tips)
    TextView textTips;
    /** 进度图 */
    @BindView(R.id.sbv_schedule)
    SingleBannerView sbvProgress;
    /** 打款方式图 */
    @BindView(R.id.sbv_way)
    SingleBannerView sbvWay;
    /** 已转账 */
    @BindView(R.id.btn_transferred)
    TextView btnTransferred;

    @Override
    public int getLayoutId() {
        return 2131493045;
    }

    @Override
    public void initToolBar() {
        setTitleBarColor(2131099687, getString(2131821408));
    }

    @Override
    public void initView() {
        // May be null when launched without an order number; the entry query then goes out without
        // orderNo.
        orderNo = getIntent().getStringExtra("orderNo");
        // A missing extra means the recharge scene, overriding the field's unify default.
        scene = getIntent().getIntExtra("scene", SCENE_FOR_RECHARGE);
        // Only the button label depends on the scene; the entry query and the posted event are the
        // same in both.
        if (scene == SCENE_FOR_UNIFY) {
            btnTransferred.setText(2131821626);
        } else {
            btnTransferred.setText(2131821625);
        }
        // Listeners are bound before the account data loads, so an early copy tap finds empty text
        // and shows a hint instead.
        bindClickListeners();
        WwdzNet.getInstance().createService(PayService.class)
                .getCardInfo(new TransferCardInfoRequest())
                .subscribe(new WwdzObserver<WwdzNetResponse<TransferCardInfoModel>>(PublicTransferPayActivity.this) {
                    @Override
                    public void onSuccess(WwdzNetResponse<TransferCardInfoModel> response) {
                        showCardInfo(response.getData());
                    }

                    // A failed load is silent and leaves the account fields as they were.
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<TransferCardInfoModel> t) {

                    }
                });
    }

    private void bindClickListeners() {
        btnPayee.setOnClickListener(this::onPayeeCopyClick);
        btnAccount.setOnClickListener(this::onAccountCopyClick);
        btnBank.setOnClickListener(this::onBankCopyClick);
        btnTransferred.setSelected(true);
        btnTransferred.setOnClickListener(this::onTransferredClick);
    }

    /**
     * 复制收款方名称到剪切板
     */
    private void onPayeeCopyClick(View view) {
        // Empty text shows a hint toast instead of copying an empty string; the other two copy
        // handlers follow the same pattern.
        if (TextUtils.isEmpty(textPayee.getText())) {
            ToastUtils.showToastRes(this, 2131821275);
            return;
        }

        // Clipboard errors are swallowed, and no success toast appears when copying fails.
        try {
            InputMethodUtil.copyToClipboard(this, textPayee.getText().toString());
            ToastUtils.showToastRes(this, 2131820764);
        } catch (Throwable e) {
            // 复制失败时忽略
        }
    }

    /**
     * 复制银行账号到剪切板
     */
    private void onAccountCopyClick(View view) {
        if (TextUtils.isEmpty(textAccount.getText())) {
            ToastUtils.showToastRes(this, 2131821428);
            return;
        }

        try {
            InputMethodUtil.copyToClipboard(this, textAccount.getText().toString());
            ToastUtils.showToastRes(this, 2131820764);
        } catch (Throwable e) {
            // 复制失败时忽略
        }
    }

    /**
     * 复制开户银行到剪切板
     */
    private void onBankCopyClick(View view) {
        if (TextUtils.isEmpty(textBank.getText())) {
            ToastUtils.showToastRes(this, 2131820702);
            return;
        }

        try {
            InputMethodUtil.copyToClipboard(this, textBank.getText().toString());
            ToastUtils.showToastRes(this, 2131820764);
        } catch (Throwable e) {
            // 复制失败时忽略
        }
    }

    private void onTransferredClick(View view) {
        // Rapid repeat taps are dropped, so one tap sends one entry query.
        if (ClickFilter.isFastClick()) {
            return;
        }

        // 我已转账，触发大额入账查询
        requestLargeEntry();
    }

    /**
     * 查询大额入账状态。
     * 1：弹出联系客服弹窗；
     * 2、3：发送入账结果事件并关闭当前页面；
     * 其他：仅提示。
     */
    private void requestLargeEntry() {
        // Capacity 1, because orderNo is the only possible entry; without an order number the map
        // is sent empty.
        Map<String, Object> params = new HashMap<>(1);

        if (!TextUtils.isEmpty(orderNo)) {
            params.put("orderNo", orderNo);
        }

        WwdzNet.getInstance().createService(PayService.class).largeEntry(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<LargeEntryModel>>(PublicTransferPayActivity.this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LargeEntryModel> response) {
                        // A successful call without data is reported the same way as a failure.
                        LargeEntryModel entryModel = response.getData();
                        if (entryModel == null) {
                            showQueryError(response);
                            return;
                        }

                        switch (entryModel.getEntryStatus()) {
                            // Status 1 keeps the user on the page and shows a support dialog with
                            // the server's tip, or the default text if the tip is empty.
                            case 1:
                                showContactDialog(entryModel.getTipMessage());
                                break;
                            // Statuses 2 and 3 both end the flow: show the tip if there is one,
                            // post the result event, then close the screen.
                            case 2:
                            case 3:
                                if (!TextUtils.isEmpty(entryModel.getTipMessage())) {
                                    ToastUtils.showToast(PublicTransferPayActivity.this, entryModel.getTipMessage());
                                }
                                sendPaymentEvent(entryModel);
                                finish();
                                break;
                            // Any other status keeps the page open, so the user can tap again
                            // later.
                            default:
                                if (!TextUtils.isEmpty(entryModel.getTipMessage())) {
                                    ToastUtils.showToast(PublicTransferPayActivity.this, entryModel.getTipMessage());
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<LargeEntryModel> response) {
                        showQueryError(response);
                    }

                    // Shared by onSuccess with null data and by onFailure. It shows the server
                    // message or a default, then always opens the support dialog with its default
                    // text.
                    private void showQueryError(WwdzNetResponse<LargeEntryModel> response) {
                        String message = "查询资金入账失败";
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            message = response.getMessage();
                        }
                        ToastUtils.showToast(PublicTransferPayActivity.this, message);
                        showContactDialog("");
                    }
                });
    }

    /**
     * 发送入账结果事件。
     *
     * @param entryModel 大额入账信息
     */
    private void sendPaymentEvent(LargeEntryModel entryModel) {
        // Errors while building or posting are ignored, so the caller still finishes the screen.
        try {
            EventMessage msg = new EventMessage(1107);
            PaymentBean paymentBean = new PaymentBean();
            // The payload here is a Boolean, so receivers of code 1107 must check the pay type
            // before casting the data.
            paymentBean.setPayType(5);
            PaymentBean.PayMsgBean<Boolean> msgBean = new PaymentBean.PayMsgBean<>();
            // True only for status 3, so status 2 posts false.
            msgBean.setData(entryModel.getEntryStatus() == 3);
            paymentBean.setPayMsgBean(msgBean);
            msg.setData(paymentBean);
            EventBusUtils.postEvent(msg);
        } catch (Throwable ignored) {

        }
    }

    /**
     * 显示结算银行账号信息
     */
    private void showCardInfo(TransferCardInfoModel cardInfo) {
        // These three texts are what the copy buttons read.
        textAccount.setText(cardInfo.getCardNo());
        textPayee.setText(cardInfo.getCompanyName());
        textBank.setText(cardInfo.getOpeningBank());

        // The tips replace the current text only when non-empty, and they are rendered as HTML.
        if (ValueUtils.isNotEmptyText(cardInfo.getTipsHtml())) {
            textTips.setText(Html.fromHtml(cardInfo.getTipsHtml()));
        }

        // Each guide image is shown only when its URL is non-empty and hidden otherwise, so a
        // missing image leaves no blank banner.
        if (ValueUtils.isNotEmptyText(cardInfo.getTipsImageProgress())) {
            ViewUtils.setVisible(sbvProgress, true);
            NewBannerModel progressImage = new NewBannerModel();
            progressImage.setImageUrl(cardInfo.getTipsImageProgress());
            sbvProgress.setNewData(progressImage);
        } else {
            ViewUtils.setVisible(sbvProgress, false);
        }

        if (ValueUtils.isNotEmptyText(cardInfo.getTipsImagePayWay())) {
            ViewUtils.setVisible(sbvWay, true);
            NewBannerModel wayImage = new NewBannerModel();
            wayImage.setImageUrl(cardInfo.getTipsImagePayWay());
            sbvWay.setNewData(wayImage);
        } else {
            ViewUtils.setVisible(sbvWay, false);
        }
    }

    /**
     * 显示联系客服弹窗。
     *
     * @param tips 提示文案，为空用默认
     */
    private void showContactDialog(String tips) {
        // Empty or null tips fall back to a string resource, which is how failed queries get their
        // generic dialog text.
        if (TextUtils.isEmpty(tips)) {
            tips = getResources().getString(2131821409);
        }

        // Only the common action has a listener; it opens customer service and ignores any error
        // thrown while doing so.
        WwdzNewTipsDialog.newInstance()
                .setContent(tips)
                .setGravity(Gravity.START)
                .setLeftAction("取消")
                .setCommonAction("联系客服")
                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog dialog) {
                        try {
                            CustomerServiceUtil.openService(PublicTransferPayActivity.this);
                        } catch (Throwable ignored) {
                        }
                    }
                })
                .show(PublicTransferPayActivity.this);
    }

    /**
     * 对公转账打款
     */
    public static void launch(@Nullable String orderNo, int scene) {
        // orderNo is left out when empty, so initView reads null. scene is always written, so the
        // recharge default in initView applies only to routes that bypass this method.
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(orderNo)) {
            bundle.putString("orderNo", orderNo);
        }
        bundle.putInt("scene", scene);

        RouteUtils.navigation("/pay/publicTransferPay", bundle);
    }
}
