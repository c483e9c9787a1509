/*
 * Shows a bottom sheet where the buyer types a counter-offer price for a fixed-price item and
 * sends it to the server. Callers chain the setters on a new instance before showing it. initView
 * reads the item price and the optional last offer to fill the header, and agreedAddPrice sends
 * the item and SKU ids. Tapping the button validates the input, converts it to cents and posts it
 * through OnePriceServices. On a true result it broadcasts an EventBus message, then closes. The
 * soft keyboard opens when the sheet is shown and is hidden on dismiss.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.onePrice.service.OnePriceServices;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.SimpleTextWatcher;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class AgreedAddPriceDialog extends WwdzBaseBottomDialog {
    /**
     * Sent as itemId in the offer request, and stays null if setItemId was never called.
     */
    private String itemId;
    private String skuId;
    private String itemPrice;
    /**
     * Holds the previous offer as display text. When it is null or empty, the last-offer label
     * keeps its visibility from the layout.
     */
    private String lastPrice;

    @BindView(2131298022)
    ImageView iv_dialog_close;
    @BindView(2131301602)
    TextView_ tv_goods_price;
    @BindView(2131301821)
    TextView tv_last_price;
    @BindView(2131297241)
    EditText et_input_price;
    @BindView(2131296578)
    Button btn_add_price;

    public static AgreedAddPriceDialog newInstance() {
        return new AgreedAddPriceDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_dialog_agreed_add_price;
    }

    @Override
    public void initView() {
        // The value is prefixed with the yuan sign as it stands, so itemPrice must already be
        // formatted text.
        tv_goods_price.setText("¥" + itemPrice);
        if (!TextUtils.isEmpty(lastPrice)) {
            tv_last_price.setVisibility(View.VISIBLE);
            tv_last_price.setText("（上次出价" + lastPrice + "元）");
        }

        // Switches the font from 16 to 18 dip once the field holds any text, and back to 16 when
        // it is emptied. The hint and the typed price therefore use different sizes.
        et_input_price.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (EditTextUtil.getTextLength(et_input_price) > 0) {
                    et_input_price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                } else {
                    et_input_price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
                TextFormatUtils.limitDecimalInput(s, et_input_price);
            }
        });

        // Focus and the keyboard are requested after a 100 ms delay rather than at once, giving
        // the dialog's window time to attach so the soft input request can take effect.
        et_input_price.postDelayed(() -> {
            et_input_price.requestFocus();
            KeyboardUtils.showSoftInput(et_input_price);
        }, 100);
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean b) {
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("一口价议价-议价弹窗");
        return trackDialogData;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Hides the keyboard while the field is still bound, before the base class dismisses the
        // dialog.
        KeyboardUtils.hideSoftInput(et_input_price);
        super.onDismiss(dialog);
    }

    @OnClick({2131298022, 2131296578})
    public void onViewClicked(View view) {
        // Ignores the tap when ClickFilter reports a rapid repeat, so a quick double tap does not
        // run the action twice.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_add_price:
                agreedAddPrice();
                break;
            case R.id.iv_dialog_close:
                close();
                break;
            default:
        }
    }

    /**
     * 一口价议价
     */
    public void agreedAddPrice() {

        // Empty input stops here with a prompt asking for a price, and nothing is sent.
        if (ValueUtils.isEmptyText(EditTextUtil.getText(et_input_price))) {
            ToastUtil.showToastMessage("请输入心里价格");
            return;
        }
        // Converts the yuan amount to whole cents. For example, "12.345" gives 1234.5, which
        // Math.round rounds to 1235. "0.004" gives 0.4, which rounds to 0 and is rejected below.
        double price = Math.round(ValueUtils.parseDoubleSafe(EditTextUtil.getText(et_input_price)) * 100);
        if (price <= 0) {
            ToastUtil.showToastMessage("输入价格需大于0元");
            return;
        }
        // Besides the price and ids, every request carries fixed values: one item, agreedType 1,
        // platformType 3, source android_mall and an empty invitation code.
        Map<String, Object> params = new HashMap<>();
        // 数量
        params.put("itemNum", 1);
        // 议价的价格
        params.put("agreeingPrice", price);
        // 商品Id
        params.put("itemId", itemId);
        // 议价类型
        params.put("agreedType", 1);
        // 商品skuId
        params.put("skuId", skuId);
        //平台来源
        params.put("platformType", 3);
        // 来源
        params.put("source", "android_mall");
        //邀请码
        params.put("invitedCode", "");

        // On failure the observer only shows an error toast and leaves the dialog open, so the
        // user can edit the price and try again.
        WwdzNet.getInstance()
                .createService(OnePriceServices.class)
                .addAgreedPrice(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToast(type, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // Only a data value of exactly Boolean.TRUE counts as accepted. False or
                        // null data shows the server message instead, and the dialog closes in
                        // both cases.
                        if (response != null && Boolean.TRUE.equals(response.getData())) {
                            EventBusUtils.postEvent(new EventMessage<>(1035));
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                        AgreedAddPriceDialog.this.close();
                    }
                });
    }

    /**
     * Each setter returns this, so the calls can be chained after newInstance.
     */
    public AgreedAddPriceDialog setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public AgreedAddPriceDialog setSkuId(String skuId) {
        this.skuId = skuId;
        return this;
    }

    public AgreedAddPriceDialog setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
        return this;
    }

    public AgreedAddPriceDialog setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
        return this;
    }
}
