/*
 * Lets the user enter a reason and request cancelling their certification. On open, initView reads
 * source and returnUrl, watches the reason field and runs a silent eligibility check that shows a
 * dialog only when cancellation is refused. Tapping submit opens a confirm dialog. Confirming
 * reruns the check, and when it is allowed a card check follows. That check leads either to the
 * real-name auth page or, with a non-empty reason, to BargainMoneyReturnActivity carrying the
 * reason, source and returnUrl. The page closes itself when event 8060 or 8061 arrives, which
 * CertificationCompleteActivity posts as it exits.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ICommonService;
import com.torbenia.wwdz.ui.me.activity.RealNameAuthActivity;
import com.torbenia.wwdz.ui.me.model.rep.CheckCardRep;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.player.model.CancelCertificationModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.NestedEditText;
import com.torbenia.wwdz.view.TrackView.TrackTextView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

@Route(path = "/WwUser/cancelCertification")
public class CancelCertificationActivity extends BaseActivity implements TextWatcher {
    /**
     * Reason input; afterTextChanged counts its raw text, and getReason reads it trimmed.
     */
    @BindView(R.id.edit_text)
    NestedEditText editText;
    /**
     * Submit button, enabled and restyled by afterTextChanged only while the reason field holds
     * any text.
     */
    @BindView(R.id.tv_submit)
    TrackTextView tvSubmit;
    @BindView(R.id.tv_reason_num)
    TextView tvReasonNum;
    @BindView(R.id.tv_reason_hint)
    TextView tvReasonHint;
    /**
     * Filled in initView from router params or intent extras and passed on unchanged to
     * BargainMoneyReturnActivity; returnUrl is read from the key isReturnUrl.
     */
    private String source;
    private String returnUrl;

    @Override
    protected boolean isEventBusEnabled() {
        // Turns on event delivery for this page so receiveEvent can close it.
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        // CertificationCompleteActivity posts both codes when it leaves, 8060 when it opens a jump
        // link and 8061 otherwise, so this page closes in either case.
        if (event.getCode() == 8060 || event.getCode() == 8061) {
            finish();
        }
    }

    // 校验能否取消认证
    private void checkCancelCertification(boolean isShowDialog) {
        // With isShowDialog false (the call from initView), an allowed result does nothing and
        // only a refusal with a message shows a dialog. With true (from the confirm dialog), an
        // allowed result goes on to checkCardAndNavigate.
        WwdzNet.getInstance().createService(ICommonService.class).cancelCertificationCheck()
                .subscribe(new WwdzObserver<WwdzNetResponse<CancelCertificationModel>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<CancelCertificationModel> result) {
                        // A response without data ends silently, with no dialog and no navigation.
                        if (null == result.getData()) {
                            return;
                        }
                        if (result.getData().isResult()) {
                            if (isShowDialog) {
                                checkCardAndNavigate();
                            }
                        } else {
                            if(!TextUtils.isEmpty(result.getMessage())) {
                                WwdzCommonDialog.newInstance()
                                        .setTitle("提示")
                                        .setContent(result.getMessage())
                                        .setCommonAction("确定")
                                        .show(CancelCertificationActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<CancelCertificationModel> result) {
                        if (null == result) {
                            return;
                        }
                        // Code 100205 shows the server message in a dialog, as a refusal does; any
                        // other failure with a message only gets a toast, and a null response
                        // shows nothing.
                        if (result.getCode() == 100205) {
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                WwdzCommonDialog.newInstance()
                                        .setTitle("提示")
                                        .setContent(result.getMessage())
                                        .setCommonAction("确定")
                                        .show(CancelCertificationActivity.this);
                            }
                        } else {
                            if ( !TextUtils.isEmpty( result.getMessage() ) ) {
                                ToastUtils.showToastText(App.getInstance(),  result.getMessage() );
                            }
                        }
                    }
                });
    }

    /**
     * Second gate, reached only after an allowed eligibility check started from the confirm
     * dialog.
     */
    private void checkCardAndNavigate() {
        WwdzNet.getInstance().createService(PayService.class).checkCard().subscribe(new WwdzObserver<WwdzNetResponse<CheckCardRep>>(this) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<CheckCardRep> result) {
                if ( result != null ) {
                    if ( !TextUtils.isEmpty( result.getMessage() ) ) {
                        ToastUtils.showToastText( App.getInstance(), result.getMessage() );
                    }
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<CheckCardRep> result) {
                // Missing data counts the same as isCheckcard false and opens real-name auth. The
                // reason is checked only here, after both requests. Text of only spaces passes
                // afterTextChanged's check but trims to empty, so it ends in the 请输入原因 toast
                // instead of navigating.
                if (result.getData() != null && result.getData().isCheckcard()) {
                    String reason = getReason();
                    if (TextUtils.isEmpty(reason)) {
                        ToastUtils.showToastText(App.getInstance(), "请输入原因");
                    } else {
                        BargainMoneyReturnActivity.toBargainMoneyReturn(reason,source,returnUrl);
                    }
                } else {
                    RealNameAuthActivity.goRealNameAuth(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131492930;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("取消认证");
    }

    @Override
    public void initView() {
        // Router params win when non-empty, and intent extras are read only otherwise, so the two
        // sources are never mixed.
        if (mParams != null && mParams.size() != 0) {
            source = mParams.get("source");
            returnUrl = mParams.get("isReturnUrl");
        }else if(getIntent()!=null){
            source=getIntent().getStringExtra("source");
            returnUrl=getIntent().getStringExtra("isReturnUrl");
        }
        editText.addTextChangedListener(this);
        // Passing false means opening the page never navigates; it only warns when cancellation is
        // refused.
        checkCancelCertification(false);
    }

    /**
     * Listener for the confirm dialog's 确定 action. It ignores the dialog argument and runs the
     * full check again with navigation enabled.
     */
    private void onConfirmCancel(WwdzCommonDialog commonDialog) {
        checkCancelCertification(true);
    }

    private String getReason() {
        return editText.getText().toString().trim();
    }

    @OnClick(R.id.tv_submit)
    public void click(View v) {
        // Drops taps that ClickFilter counts as too soon after the last one, so one press opens
        // one dialog.
        if (ClickFilter.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_submit) {
            // Tags the button for tracking before the dialog opens; choosing 取消 in the dialog does
            // nothing further.
            TrackListExtData.bindButtonName(tvSubmit, "提交");
            WwdzCommonDialog.newInstance()
                    .setTitle("提示")
                    .setContent("确定取消认证卖家资质？")
                    .setLeftAction("取消")
                    .setCommonAction("确定")
                    .setCommonActionListener(this::onConfirmCancel)
                    .show(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // num is just the raw, untrimmed length: for "ab " the label reads (3/1000). The 1000
        // appears only in the label and is not enforced here.
        int num;
        if (s.toString().length() > 0) {
            num = s.toString().length();
        } else {
            num = 0;
        }
        tvReasonNum.setText("("+num+"/"+"1000"+")");
        // The enabled state and the background change together on any non-empty text, choosing
        // between two drawable resources.
        tvSubmit.setEnabled(s.toString().length() > 0);
        tvSubmit.setBackgroundResource(s.toString().length() > 0 ?
                2131231200 : 2131232529);
    }

    @Override
    public String getPageTitle() {
        return "交易所-取消认证资质";
    }

}
