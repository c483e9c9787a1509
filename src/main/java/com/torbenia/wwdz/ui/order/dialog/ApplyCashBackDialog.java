/*
 * A bottom dialog requests cashback for one order. It reads the order id from its arguments, loads
 * and shows the allowed cashback range, counts typed characters and submits the entered text as
 * the application. newInstance stores the id under "orderId". If the arguments or the id are
 * missing, initView closes the dialog before setting up any listener or request. A successful
 * submission shows a toast, posts event 8034 on the event bus and closes the dialog. A failure in
 * either request shows the server message or a fallback string.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.order.model.CashbackApplyRequest;
import com.torbenia.wwdz.ui.order.model.CashbackApplyViewModel;
import com.torbenia.wwdz.ui.order.model.CashbackApplyViewRequest;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.view.SimpleTextWatcher;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.util.Locale;
import com.example.modelcommon.R;

/**
 * 申请返现弹窗
 */
public final class ApplyCashBackDialog extends WwdzBaseBottomDialog {

    @BindView(R.id.btn_cancel)
    View btnCancel;
    @BindView(R.id.btn_submit)
    View btnSubmit;
    @BindView(R.id.edit_info)
    EditText editInfo;
    @BindView(R.id.text_info)
    TextView textInfo;
    @BindView(R.id.text_count)
    TextView textCount;

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            dismissAllowingStateLoss();
            return;
        }

        // An absent id and an empty id both fall back to an empty value, so either case closes the
        // dialog.
        String orderId = arguments.getString("orderId", "");
        if(TextUtils.isEmpty(orderId)){
            dismissAllowingStateLoss();
            return ;
        }

        btnCancel.setOnClickListener(view -> dismissDialog(view));
        btnSubmit.setOnClickListener(view -> onSubmitClicked(orderId, view));
        // Updates the counter on every edit against a fixed total of 50, so 12 characters show
        // "12/50". The watcher only displays the length.
        editInfo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                textCount.setText(String.format(Locale.CHINA, "%d/50", s.length()));
            }
        });
        // Sets the starting "0/50" because the watcher fires only after the first edit.
        textCount.setText(String.format(Locale.CHINA, "%d/50", 0));

        CashbackApplyViewRequest cashbackApplyViewRequest = new CashbackApplyViewRequest();
        cashbackApplyViewRequest.setOrderId(orderId);
        // Loads the cashback range for this order. If the response data is null, the label keeps
        // the text the layout gave it.
        WwdzNet.getInstance()
                .createService(OrderService.class)
                .cashbackApplyView(cashbackApplyViewRequest)
                .subscribe(new WwdzObserver<WwdzNetResponse<CashbackApplyViewModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<CashbackApplyViewModel> response) {
                        // Uses the server message when the response exists and carries one, and
                        // otherwise uses a string resource.
                        ToastUtil.showToastMessage(response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : getString(2131820826));
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<CashbackApplyViewModel> response) {
                        if (response.getData() == null) {
                            return;
                        }
                        textInfo.setText(response.getData().getCashBackRange());
                    }
                });
    }

    /**
     * Only an empty field is rejected. Text made only of spaces passes and is sent unchanged.
     */
    private void onSubmitClicked(String orderId, View view) {
        if (editInfo.getText().toString().isEmpty()) {
            ToastUtil.showToastResId(2131821600);
            return;
        }

        submit(orderId, editInfo.getText().toString());
    }

    private void dismissDialog(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Hides the keyboard before destruction. The null check covers a view that was never bound.
     */
    @Override
    public void onDestroy() {
        if (editInfo != null) {
            InputMethodUtil.hideKeyboardForEditText(editInfo);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return 2131493216;
    }

    /**
     * Sends the order id and the entered text as the cashback application. Anything thrown while
     * the request is built or subscribed is printed and not rethrown.
     */
    private void submit(String orderId, String info) {
        try {
            CashbackApplyRequest cashbackApplyRequest = new CashbackApplyRequest();
            cashbackApplyRequest.setOrderId(orderId);
            cashbackApplyRequest.setApplyText(info);
            // This request passes NetNotifyStyle.DIALOG to its observer, unlike the range load,
            // which passes only the context.
            WwdzNet.getInstance()
                    .createService(OrderService.class)
                    .cashbackApply(cashbackApplyRequest)
                    .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext(), NetNotifyStyle.DIALOG) {
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<String> response) {
                            ToastUtil.showToastMessage(response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : getString(2131820826));
                        }

                        @Override
                        public void onSuccess(WwdzNetResponse<String> response) {
                            ToastUtil.showToast("提交成功");
                            EventBusUtils.postEvent(new EventMessage<>(8034));
                            dismissAllowingStateLoss();
                        }
                    });
        } catch (Throwable throwable) {throwable.printStackTrace();}
    }

    /**
     * Stores the order id in the arguments, where initView reads it back.
     */
    public static ApplyCashBackDialog newInstance(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ApplyCashBackDialog applyCashBackDialog = new ApplyCashBackDialog();
        applyCashBackDialog.setArguments(bundle);
        return applyCashBackDialog;
    }
}
