/*
 * Shows a bottom dialog for paying an earnest amount, either by credit authorization or by paying
 * directly. newInstance puts a DoOfferBaseModel and an item id in the arguments, and initView
 * reads them back. The offer state (6, 7, 8 or 9) then picks which views show and which handler
 * the right button gets. Every pay path first needs the protocol checkbox. After that it goes
 * through CreditHelper: signing leads to an OpenAuthTask authorization that calls usePay(2) on
 * success, while self pay calls usePay(0) and opens the returned pay URL. The host hears results
 * through PayCallback: 0 after credit use, 1 when event code 1003 arrives.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.OpenAuthTask;
import com.blankj.utilcode.util.StringUtils;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.model.DoOfferBaseModel;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.ui.player.model.CreditTipBean;
import com.torbenia.wwdz.ui.player.model.SignCreditPayModel;
import com.torbenia.wwdz.ui.player.util.CreditHelper;
import com.torbenia.wwdz.ui.player.view.CreditTipView;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.MaxHeightScrollView;
import com.torbenia.wwdz.view.NoUnderlineClickableSpan;

import java.util.HashMap;
import java.util.Map;

public class CreditPayEarnestMoneyDialog extends WwdzBaseBottomDialog {
    /**
     * These values equal the business types sent to PayCallback: 0 after a credit use succeeds and
     * 1 when event 1003 arrives.
     */
    public static final int TYPE_PAY_CREDIT = 0;
    public static final int TYPE_PAY_SELF = 1;

    /**
     * Argument keys written by newInstance; initView and makeTrackData read them back.
     */
    private static final String KEY_DIALOG_CONTENT = "creditDate";
    private static final String KEY_GOOD_ITEM_ID_CONTENT = "goodItemId";
    /**
     * Stays null until initView reads the arguments; setViewContent closes the dialog if it is
     * still null.
     */
    private DoOfferBaseModel doLiveOffer;
    /**
     * Not stored in the arguments, so it must be set through setCallback; every use checks it for
     * null.
     */
    private PayCallback callback;
    private String itemId;

    public interface PayCallback {
        void onCallbackResult(int businessType);
    }

    @BindView(2131301300)
    TextView tvSignCredit, tvMoneySymbol, tvNeedMoney, tvRuleContent, tvProtocol, tvCreditShort;
    @BindView(2131299383)
    LinearLayout ll_sign_credit_tip, llRuleTip, llProtocol, llRules, ll_sign_fee_pay;
    @BindView(2131302701)
    TextView tvOperateLeft, tvOperateRight, tv_sign_fee_pay;
    @BindView(2131299589)
    MaxHeightScrollView svSighRules;
    @BindView(2131298415)
    ImageView ivCreditTip;
    @BindView(2131296761)
    CheckBox cbProtocol;
    @BindView(R.id.view_divider)
    View viewDivider;

    /**
     * The model goes in as a Serializable argument so the fragment framework can keep it across
     * recreation; chain setCallback on the result.
     */
    public static CreditPayEarnestMoneyDialog newInstance(DoOfferBaseModel data, String itemId) {
        CreditPayEarnestMoneyDialog dialog = new CreditPayEarnestMoneyDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DIALOG_CONTENT, data);
        args.putString(KEY_GOOD_ITEM_ID_CONTENT, itemId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return 2131493255;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView() {
        // The arguments must be read before setViewContent, which depends on doLiveOffer.
        Bundle arguments = getArguments();
        if (arguments != null) {
            doLiveOffer = (DoOfferBaseModel) arguments.getSerializable(KEY_DIALOG_CONTENT);
            itemId = arguments.getString(KEY_GOOD_ITEM_ID_CONTENT);
        }
        setView();
        setViewContent();
    }

    @Override
    public TrackDialogData makeTrackData(View root, boolean visibleToUser) {
        // Reads the model again from the arguments, because this can run apart from initView.
        if (getArguments() == null) {
            return null;
        }
        DoOfferBaseModel data = (DoOfferBaseModel) getArguments().getSerializable(KEY_DIALOG_CONTENT);
        TrackDialogData track = new TrackDialogData();
        // States 6 and 7 label both buttons; states 8 and 9 label only the right one, since those
        // states hide the left button; any other state returns an empty track.
        switch (data.getState()) {
            case 6:
                track.setTitle("保证金缴纳弹窗");
                track.setChoose("选择内容");
                track.bindButtonName(R.id.tv_operate_left, "未授权时-自行支付").toBind(root);
                track.bindButtonName(R.id.tv_operate_right, "授权并同意使用").toBind(root);
                break;
            case 7:
                track.setTitle("保证金缴纳弹窗");
                track.setChoose("选择内容");
                track.bindButtonName(R.id.tv_operate_left, "已授权时-自行支付").toBind(root);
                track.bindButtonName(R.id.tv_operate_right, "授权成功后立即使用").toBind(root);
                break;
            case 8:
                track.setTitle("芝麻信用分或额度不足");
                track.bindButtonName(R.id.tv_operate_right, "信用分不足-自行支付").toBind(root);
                break;
            case 9:
                track.setTitle("芝麻信用分或额度不足");
                track.bindButtonName(R.id.tv_operate_right, "额度不足-自行支付").toBind(root);
                break;
            default:
                break;
        }
        return track;
    }

    @OnClick({2131297950, 2131298415, R.id.tv_title})
    public void onViewClick(View view) {
        int id = view.getId();
        // The title and the tip icon open the rule dialog only when there is rule text, which matches
        // when ivCreditTip is shown.
        if (id == R.id.iv_close_dialog) {
            close();
        } else if (id == R.id.iv_credit_tip || id == R.id.tv_title) {
            if (ValueUtils.isNotEmptyText(doLiveOffer.getShowWindowText())) {
                DepositRuleDialog depositRuleDialog = new DepositRuleDialog(getContext());
                depositRuleDialog.setContent(doLiveOffer.getShowWindowText());
                depositRuleDialog.show();
            }
        }
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        // Code 1003 reports business type 1 and closes; every other code is ignored.
        if(message.getCode() == 1003){
            if(callback != null){
                callback.onCallbackResult(1);
            }
            close();
        }
    }

    private void setProtocolContent() {
        // Runs when at least one of the two texts is present; it builds the prefix followed by the
        // guarantee text and then the deduct text.
        if (!TextUtils.isEmpty(doLiveOffer.getUaranteeAgreementText()) || !TextUtils.isEmpty(doLiveOffer.getDeductMoneyText())) {
            String guarantyText = doLiveOffer.getUaranteeAgreementText();
            String suqantiauTextU = doLiveOffer.getDeductMoneyText();
            String agreeProtocol = StringUtils.getString(2131820647);
            String full = agreeProtocol + guarantyText + suqantiauTextU;
            // the agreement prefix is taken as 6 characters long
            int guarantyStart = 6;
            // With a guarantee text of 4 characters and a deduct text of 5, the spans cover [6,10)
            // and [10,15).
            int guarantyEnd = guarantyStart + guarantyText.length();
            int suqantiauEnd = guarantyEnd + suqantiauTextU.length();
            SpannableString spannableString = new SpannableString(full);
            if (!TextUtils.isEmpty(guarantyText)) {
                spannableString.setSpan(new NoUnderlineClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // isQuickClick filters repeated taps; when the URL is empty the tap does
                        // nothing.
                        if (!ClickFilter.isQuickClick() && !TextUtils.isEmpty(doLiveOffer.getUaranteeAgreementUrl())) {
                            SchemeUtil.openUrl(getContext(), doLiveOffer.getUaranteeAgreementUrl());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        // The span draws as link-colored text without an underline.
                        textPaint.setUnderlineText(false);
                        textPaint.setColor(Color.parseColor("#2792C3"));
                    }
                }, guarantyStart, guarantyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(suqantiauTextU)) {
                spannableString.setSpan(new NoUnderlineClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (!ClickFilter.isQuickClick() && !TextUtils.isEmpty(doLiveOffer.getDeductMoneyUrl())) {
                            SchemeUtil.openUrl(getContext(), doLiveOffer.getDeductMoneyUrl());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        textPaint.setUnderlineText(false);
                        textPaint.setColor(Color.parseColor("#2792C3"));
                    }
                }, guarantyEnd, suqantiauEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvProtocol.setText(spannableString);
            // A transparent highlight hides the press color on the tapped span.
            tvProtocol.setHighlightColor(Color.TRANSPARENT);
            // LinkMovementMethod is what sends touches to the ClickableSpans; without it the links
            // cannot be tapped.
            tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void setView() {
        tvMoneySymbol.setTypeface(ViewUtil.getDinProMediumTypeface());
        tvNeedMoney.setTypeface(ViewUtil.getDinProMediumTypeface());
    }

    /**
     * Shared layout for states 6 and 7: the signing tip and both buttons show, the shortfall text
     * and divider hide, and the rule rows are built.
     */
    private void setSignCreditAndUserViewContent() {
        ViewUtils.setViewVisible(ll_sign_credit_tip, true);
        ViewUtils.setViewVisible(svSighRules, ValueUtils.isNotEmptyText(doLiveOffer.getZhimaSignRuleStr()));
        ViewUtils.setViewVisible(tvOperateLeft, true);
        ViewUtils.setViewVisible(tvOperateRight, true);
        ViewUtils.setViewVisible(tvCreditShort, false);
        ViewUtils.setViewVisible(viewDivider, false);
        tvSignCredit.setText(doLiveOffer.getZhimaSignStatusStr());
        tvOperateRight.setText(doLiveOffer.getAppSignFeePayBtnText());
        tvNeedMoney.setText(doLiveOffer.getUaranteePriceStr());
        // Clearing first keeps a second call from adding the rule rows twice.
        llRules.removeAllViews();
        if (ValueUtils.isNotEmptyText(doLiveOffer.getZhimaSignRuleStr())) {
            // Each line becomes one CreditTipView row; for example "a\nb" gives two rows, and
            // split drops trailing empty lines.
            String[] array = doLiveOffer.getZhimaSignRuleStr().split("\n");
            for (int i = 0; i < array.length; i++) {
                CreditTipBean item =
                        new CreditTipBean(0, array[i], true, 12, "#646A7D");
                CreditTipView viewRule = new CreditTipView(getContext());
                viewRule.setContent(item);
                llRules.addView(viewRule);
            }
        }
    }

    private void setViewContent() {
        if (doLiveOffer == null) {
            close();
            return;
        }
        // The fee tip strip shows only when there is tip text.
        if (ValueUtils.isNotEmptyText(doLiveOffer.getAppSignFeePayBtnTip())) {
            ViewUtils.setViewVisible(ll_sign_fee_pay, true);
            tv_sign_fee_pay.setText(doLiveOffer.getAppSignFeePayBtnTip());
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#FFDEC4"));
            // Radii pairs run top-left, top-right, bottom-right, bottom-left, so every corner is
            // rounded 10dp except bottom-right.
            bg.setCornerRadii(new float[]{ViewUtil.dpToPx(10), ViewUtil.dpToPx(10), ViewUtil.dpToPx(10), ViewUtil.dpToPx(10), 0, 0, ViewUtil.dpToPx(10), ViewUtil.dpToPx(10)});
            tv_sign_fee_pay.setBackground(bg);
            GradientDrawable bg1 = new GradientDrawable();
            bg1.setColor(Color.parseColor("#FFDEC4"));
            bg1.setCornerRadii(new float[]{ViewUtil.dpToPx(4), ViewUtil.dpToPx(4), 0, 0, ViewUtil.dpToPx(4), ViewUtil.dpToPx(4), ViewUtil.dpToPx(4), ViewUtil.dpToPx(4)});
        }
        // The tip icon shows only when there is window text, which is the same test onViewClick
        // uses before opening the rule dialog.
        ViewUtils.setViewVisible(ivCreditTip, ValueUtils.isNotEmptyText(doLiveOffer.getShowWindowText()));
        ViewUtils.setViewVisible(llRuleTip, ValueUtils.isNotEmptyText(doLiveOffer.getShowRuleTip()));
        tvRuleContent.setText(doLiveOffer.getShowRuleTip());
        setProtocolContent();
        // Each branch unchecks the protocol box, so the user must tick it again before any pay
        // action.
        switch (doLiveOffer.getState()) {
            // State 8 keeps only the right button, which becomes self pay; the reason text shows
            // only when present.
            case 8:
                cbProtocol.setChecked(false);
                //芝麻信用分不足
                ViewUtils.setViewVisible(ll_sign_credit_tip, false);
                ViewUtils.setViewVisible(svSighRules, false);
                ViewUtils.setViewVisible(tvOperateLeft, false);
                ViewUtils.setViewVisible(tvOperateRight, true);
                ViewUtils.setViewVisible(tvCreditShort, true);
                ViewUtils.setViewVisible(viewDivider, true);
                ViewUtils.setViewVisible(tvCreditShort, ValueUtils.isNotEmptyText(doLiveOffer.getSelfPayReasonText()));
                tvCreditShort.setText(doLiveOffer.getSelfPayReasonText());
                tvOperateRight.setText("自行支付");
                tvNeedMoney.setText(doLiveOffer.getUaranteePriceStr());
                tvOperateRight.setOnClickListener(this::onSelfPayRightClick);
                break;
            // State 7 draws the amount struck through, and the right button uses credit at once
            // through immediateUse.
            case 7:
                cbProtocol.setChecked(false);
                //授权成功
                tvNeedMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                setSignCreditAndUserViewContent();
                tvOperateRight.setOnClickListener(this::onImmediateUseClick);
                break;
            // State 6 uses the same layout, but the right button starts signing first.
            case 6:
                cbProtocol.setChecked(false);
                //需签约
                setSignCreditAndUserViewContent();
                tvOperateRight.setOnClickListener(this::onSignClick);
                break;
            // State 9 gets the same layout and handler as state 8.
            case 9:
                cbProtocol.setChecked(false);
                //剩余可用额度不足
                ViewUtils.setViewVisible(ll_sign_credit_tip,false);
                ViewUtils.setViewVisible(svSighRules,false);
                ViewUtils.setViewVisible(tvOperateLeft, false);
                ViewUtils.setViewVisible(tvOperateRight, true);
                ViewUtils.setViewVisible(tvCreditShort, true);
                ViewUtils.setViewVisible(viewDivider, true);
                ViewUtils.setViewVisible(tvCreditShort, ValueUtils.isNotEmptyText(doLiveOffer.getSelfPayReasonText()));
                tvCreditShort.setText(doLiveOffer.getSelfPayReasonText());
                tvOperateRight.setText("自行支付");
                tvNeedMoney.setText(doLiveOffer.getUaranteePriceStr());
                tvOperateRight.setOnClickListener(this::onSelfPayRightClick);
                break;
            // Other states keep the inflated layout and leave the right button with no listener
            // from this method.
            default:
                break;
        }
        // The left button always gets self pay, even in states where it is hidden.
        tvOperateLeft.setText(doLiveOffer.getSelfPayBtnText());
        tvOperateLeft.setOnClickListener(this::onSelfPayLeftClick);
    }

    private void onImmediateUseClick(View view) {
        immediateUse();
    }

    private void onSelfPayLeftClick(View view) {
        goPay();
    }

    private void onSelfPayRightClick(View view) {
        goPay();
    }

    private void onSignClick(View view) {
        signAndUse();
    }

    /**
     * 授权并使用
     */
    private void signAndUse() {
        // The checkbox check comes first, so no loading dialog or network call starts without
        // consent.
        if (!cbProtocol.isChecked()) {
            ToastUtil.showToastMessage("请勾选同意协议");
            return;
        }
        // onSignResult later casts getContext() to Activity for OpenAuthTask, so a non-Activity
        // context stops here.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        //签约支付
        LoadingDialogManager.showDefault(getContext());
        CreditHelper.signCredit(getContext(), this::onSignResult);
    }

    /**
     * 使用
     */
    private void usePay(int payType) {
        // payType is 2 for credit use and 0 for self pay; the loading dialog is dismissed in
        // onUsePayResult.
        LoadingDialogManager.showDefault(getContext());
        CreditHelper.addEarnest(getContext(), itemId, doLiveOffer.getOrderId(), payType, (suc, data) -> {
            onUsePayResult(payType, suc, data);
        });
    }

    /**
     * 立即使用
     */
    private void immediateUse() {
        if (!cbProtocol.isChecked()) {
            ToastUtil.showToastMessage("请勾选同意协议");
            return;
        }
        // Pay type 2 uses the credit that was already authorized, with no pay page.
        usePay(2);
    }
    //去支付
    private void goPay() {
        if (!cbProtocol.isChecked()) {
            ToastUtil.showToastMessage("请勾选同意协议");
            return;
        }
        // Pay type 0 expects a pay URL back for the unified pay page.
        usePay(0);
    }

    /**
     * 去芝麻授权 签约
     */
    private void onSignResult(boolean suc, Object o) {
        // On failure only the loading dialog closes; the user stays in the dialog and can retry.
        LoadingDialogManager.dismissAll();
        if (suc) {
            SignCreditPayModel data = (SignCreditPayModel) o;
            //支付宝扣款能力授权
            OpenAuthTask authTask = new OpenAuthTask((Activity) getContext());
            Map<String, String> params = new HashMap<>();
            // The server's sign data is passed as the sign_params entry of the authorization
            // request.
            params.put("sign_params", data.getAliData());
            authTask.execute("zdwh", OpenAuthTask.BizType.Deduct, params, (resultCode, resultStr, resultBundle) -> {
                onAliAuthResult(resultCode, resultStr, resultBundle);
            }, false);
        }
    }

    /**
     * 缴纳结果
     */
    private void onUsePayResult(int payType, boolean suc, Object o) {
        LoadingDialogManager.dismissAll();
        // On failure only the loading dialog closes.
        if (suc) {
            String payUrl = (String) o;
            // Credit use finishes here, so the dialog closes and reports business type 0; self pay
            // opens the pay page instead.
            if (payType == 2) {
                close();
                if (callback != null) {
                    callback.onCallbackResult(0);
                }
            } else {
                if(ValueUtils.isNotEmptyText(payUrl)){
                    WWDZRouterJump.toUnifyPay(getContext(), payUrl, PayResultHandleEnum.DO_NOTHING.getHandle(), null,true,"12");
                }else {
                    ToastUtils.showToastText(getContext(),"服务器开小差，请稍后重试！");
                }
            }
        }
    }


    /**
     * ali 授权结果
     */
    private void onAliAuthResult(int resultCode, String resultStr, Bundle resultBundle) {
        // The result code is turned into a string and compared with the two handled codes; any
        // other value counts as failure.
        if (TextUtils.equals("4001", resultCode + "")) {
            ToastUtils.showToast(getContext(), "亲，您还没有安装 支付宝 哦，请先下载 支付宝 应用。");
        } else if (TextUtils.equals("9000", resultCode + "")) {
            // This calls usePay directly because signAndUse already checked the checkbox before
            // signing.
            usePay(2);
            ToastUtils.showToastText(getContext(), "授权成功");
        } else {
            ToastUtils.showToast(getContext(), "授权失败请重试");
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public CreditPayEarnestMoneyDialog setCallback(PayCallback callback) {
        this.callback = callback;
        return this;
    }
}
