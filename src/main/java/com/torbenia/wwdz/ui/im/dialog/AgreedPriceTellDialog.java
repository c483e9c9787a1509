/*
 * Bottom dialog in which a bottom price is typed and submitted for a negotiation. initView styles
 * the title and hint and opens the soft keyboard shortly afterwards; it enables send only while
 * the field has text, and onDismiss hides the keyboard again. Sending checks the input, converts
 * it to hundredths and posts it to the one-price service. Item, sku and buyer fields are added
 * only after setIsTellPrice(true). A success response closes the dialog, while a failure leaves it
 * open.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.onePrice.service.OnePriceServices;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.SimpleTextWatcher;
import com.torbenia.wwdz.view.base.EditText_;
import com.torbenia.wwdz.view.base.dialog.WwdzDialogTitleView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 报个底价吧
 */
public class AgreedPriceTellDialog extends WwdzBaseBottomDialog {

    @BindView(R.id.dialogTitleView)
    WwdzDialogTitleView dialogTitleView;
    @BindView(R.id.edt_input)
    EditText_ edtInput;
    @BindView(R.id.btn_send)
    Button btnSend;

    /**
     * Chooses the longer request body; itemId, skuId and buyerId are sent only when this is true,
     * while agreedId is always sent.
     */
    private boolean isTellPrice;
    private String agreedId;
    private String itemId;
    private String skuId;
    private String buyerId;

    public static AgreedPriceTellDialog newInstance() {
        return new AgreedPriceTellDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_agreed_tell;
    }

    @Override
    public void initView() {
        dialogTitleView.setDialogAndTitle(this, "报个底价吧");
        dialogTitleView.setTitleStyle(14, ViewUtil.getColorById(R.color.cl_a6abb5));
        SpannableString tag = new SpannableString(" 请输入你的底价");
        // The span covers the whole hint, including its leading space, and sets it to 20 dp
        // because the second argument makes the size density-independent.
        tag.setSpan(new AbsoluteSizeSpan(20, true), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        edtInput.setHint(tag);
        // Focus and the keyboard are requested 100 ms later through a post on the input view, not
        // directly inside initView.
        edtInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                edtInput.requestFocus();
                KeyboardUtils.showSoftInput(edtInput);
            }
        }, 100);
        edtInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence != null) {
                    // Each change is first passed to the decimal limiter; send is then enabled
                    // only while the text is non-empty, and a null sequence disables it.
                    TextFormatUtils.limitDecimalInput(charSequence, edtInput);
                    btnSend.setEnabled(charSequence.length() > 0);
                } else {
                    btnSend.setEnabled(false);
                }
            }
        });
    }

    @Override
    public TrackDialogData makeTrackData(View rootView, boolean isBind) {
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("一口价报底价弹窗");
        // The typed text is added only when edtInput is bound; the names for the send and close
        // buttons are attached to rootView either way.
        if (edtInput != null) {
            trackDialogData.setContent(EditTextUtil.getInputText(edtInput));
        }
        trackDialogData.bindButtonName(R.id.btn_send, "确认")
                .bindButtonName(R.id.iv_close, "关闭")
                .toBind(rootView);
        return trackDialogData;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        KeyboardUtils.hideSoftInput(edtInput);
        super.onDismiss(dialog);
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (view.getId() == R.id.btn_send) {
            agreedSuccess();
        }
    }

    public AgreedPriceTellDialog setAgreedId(String agreedId) {
        this.agreedId = agreedId;
        return this;
    }

    public AgreedPriceTellDialog setIsTellPrice(boolean isTellPrice) {
        this.isTellPrice = isTellPrice;
        return this;
    }

    public AgreedPriceTellDialog setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public AgreedPriceTellDialog setSkuId(String skuId) {
        this.skuId = skuId;
        return this;
    }

    public AgreedPriceTellDialog setBuyerId(String buyerId) {
        this.buyerId = buyerId;
        return this;
    }

    /**
     * 提交底价
     */
    private void agreedSuccess() {
        // Empty input is rejected with a prompt before any parsing.
        if (ValueUtils.isEmptyText(EditTextUtil.getText(edtInput))) {
            ToastUtil.showToastMessage("请输入你的底价");
            return;
        }
        double price = ValueUtils.parseDoubleSafe(EditTextUtil.getText(edtInput));
        // Converts to hundredths by rounding: "12.5" becomes 1250, while "0.004" becomes 0.4,
        // rounds to 0 and is rejected by the check below.
        price = Math.round(price * 100);
        if (price <= 0) {
            ToastUtil.showToastMessage("输入价格需大于0元");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("agreedPriceId", agreedId);
        // The price is sent as a double holding a whole number, such as 1250.0, because the
        // rounded long is stored back into a double.
        params.put("agreeingPrice", price);
        params.put("fromType", "1");
        // Extra fields for the isTellPrice case: a fixed item count of 1, the ids set by the
        // caller, and constant type, platform, source and invitation values.
        if (isTellPrice) {
            params.put("itemNum", 1);
            params.put("itemId", itemId);
            params.put("agreedType", 1);
            params.put("skuId", skuId);
            params.put("platformType", 3);
            params.put("source", "android_mall");
            params.put("invitedCode", "");
            params.put("buyerId", buyerId);
        }
        WwdzNet.getInstance().createService(OnePriceServices.class)
                .addAgreedPrice(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToast(type, response);
                        // Failure does not close the dialog; after the error toast, code 2007 also
                        // posts event 1035.
                        if (response.getCode() == 2007) {
                            EventBusUtils.postEvent(new EventMessage<>(1035));
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // A true data value posts event 1035; otherwise the generic failure toast
                        // is shown. The dialog closes in both cases.
                        if (response.getData()) {
                            EventBusUtils.postEvent(new EventMessage<>(1035));
                        } else {
                            ToastUtil.showToastMessage("操作失败，请稍后再试");
                        }
                        close();
                    }
                });
    }
}
