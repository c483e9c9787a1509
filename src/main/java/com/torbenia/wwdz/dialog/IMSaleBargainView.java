/*
 * Collects a buyer's counter-offer price and quantity, shows a live total and sends the offer to
 * the one-price service. Both constructors inflate the layout and bind views, and setData then
 * stores the ids and wires the price watcher and quantity listener, which both call updateTotal.
 * It also builds the agreement link and opens the keyboard. A click on send runs submitBargain,
 * which validates the input, converts it to cents and posts addAgreedPrice. An accepted reply
 * posts events and closes through the host's callback, which must be set with
 * setDialogCloseCallback.
 */
package com.torbenia.wwdz.dialog;

import com.torbenia.wwdz.util.StringNumberUtil;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.onePrice.service.OnePriceServices;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.NoUnderlineClickableSpan;
import com.torbenia.wwdz.view.SimpleTextWatcher;
import com.torbenia.wwdz.view.base.Button_;
import com.torbenia.wwdz.view.base.goods.WwdzGoodsNumView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class IMSaleBargainView extends FrameLayout {
    @BindView(2131297264)
    EditText et_price_input;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(2131302266)
    TextView tv_price_flag;
    @BindView(2131301602)
    TextView tv_goods_price;
    @BindView(2131301090)
    TextView tv_buyer_protocol;
    @BindView(2131297508)
    WwdzGoodsNumView goods_num_view;
    @BindView(2131301621)
    TextView tv_goods_total;
    @BindView(2131296669)
    Button_ btn_send_bargain;
    private String itemId;
    private String skuId;
    private String traceId;
    /**
     * When true, an accepted offer also shows a toast and posts a second event.
     */
    private boolean notifyMerchant;


    public IMSaleBargainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void submitBargain() {
        // Empty input stops here with a toast, and no request is sent.
        if (EditTextUtil.isEmpty(et_price_input)) {
            ToastUtil.showToastMessage("请输入心里价格");
            return;
        }
        // Converts yuan to whole cents by rounding, e.g. "12.34" gives 1234; "0.004" rounds to 0
        // and is rejected by the check below.
        double curPrice = Math.round(ValueUtils.parseDoubleSafe(EditTextUtil.getText(et_price_input)) * 100D);
        if (curPrice <= 0) {
            ToastUtil.showToastMessage("输入价格需大于0元");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("agreedType", 1);
        params.put("skuId", skuId);
        params.put("traceId", traceId);
        // The price is sent in cents, as a double holding the rounded value.
        params.put("agreeingPrice", curPrice);
        params.put("itemNum", goods_num_view.getNum());
        params.put("platformType", 3);
        params.put("source", "android_mall");
        params.put("invitedCode", "");
        WwdzNet.getInstance().createService(OnePriceServices.class).addAgreedPrice(params).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                // A failed request only shows an error toast and leaves the view open for another
                // try.
                ToastUtil.showErrorToast(type, response);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                // A null or false result counts as a rejection and shows the server's message
                // instead of closing.
                if (response.getData() != null && response.getData()) {
                    EventBusUtils.postEvent(new EventMessage<>(1035));
                    if (notifyMerchant) {
                        ToastUtil.showToastMessage("已向商家发送议价");
                        EventBusUtils.postEvent(new EventMessage<>(10034));
                    }
                    if (closeCallback != null) {
                        closeCallback.onClose();
                    }
                } else {
                    ToastUtil.showToastMessage(response.getMessage());
                }
            }
        });
    }

    private void initViews() {
        // Inflating into this view must come before binding, because ButterKnife looks the fields
        // up in the inflated hierarchy.
        FrameLayout.inflate(getContext(), 2131494549, this);
        ButterKnife.bind(this);
    }

    /**
     * Multiplies the typed price by the selected quantity, e.g. "12.5" and 2 give 25.0, then
     * formats it with a "¥" prefix; empty input shows 0.
     */
    private void updateTotal() {
        String price = EditTextUtil.getText(et_price_input);
        String total;
        if (TextUtils.isEmpty(price)) {
            total = "0";
        } else {
            double totalVal = ValueUtils.parseDoubleSafe(price) * goods_num_view.getNum();
            total = totalVal + "";
        }
        tv_goods_total.setText(TextFormatUtils.toYuanSpan("¥" + StringNumberUtil.formatDecimal(total)));
    }

    public IMSaleBargainView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(et_price_input);
    }

    public void setData(String itemId, String skuId, String traceId, String price, String sellCount, boolean notifyMerchant) {
        this.itemId = itemId;
        this.skuId = skuId;
        this.traceId = traceId;
        this.notifyMerchant = notifyMerchant;
        // The unit price is shown exactly as passed in, with no parsing.
        tv_goods_price.setText("¥" + price + "/1件");
        et_price_input.setTypeface(ViewUtil.getBrownRegularTypeface());
        et_price_input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateTotal();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits the decimal places of the typed text and switches the font size to 18
                // when the field is empty and 24 once it has text.
                TextFormatUtils.limitDecimalInput(s, et_price_input);
                et_price_input.setTextSize(TextUtils.isEmpty(s) ? 18 : 24);
            }
        });
        // Quantity is editable only when sellCount is exactly "1"; null or any other value locks
        // it.
        goods_num_view.setEnableEdit("1".equals(sellCount));
        goods_num_view.setNumChangeListener(new WwdzGoodsNumView.NumChangeListener() {
            @Override
            public void onNumChanged() {
                updateTotal();
            }
        });
        // Fills in the total once before any input, so it starts at 0.
        updateTotal();
        SpanUtils.with(tv_buyer_protocol)
                .append("出价即表示同意")
                .setForegroundColor(ViewUtil.getColorById(2131099970))
                .append("《示例商城买家协议》")
                .setTypeface(ViewUtil.getBrownRegularTypeface())
                .setClickSpan(new NoUnderlineClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The agreement page URL is built from the itemId stored above.
                        SchemeUtil.openUrl(getContext(), WebUrls.getRelationAgreementUrl(itemId));
                    }
                }).create();
        // A transparent highlight keeps a tap on the link from leaving a colored background.
        tv_buyer_protocol.setHighlightColor(Color.TRANSPARENT);
        // The keyboard is requested 100 ms later on the main thread rather than immediately.
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodUtil.showKeyboard(et_price_input);
            }
        }, 100);
    }

    /**
     * Quick repeat clicks are dropped; closing works only through the callback, so with no
     * callback set the close button does nothing.
     */
    @OnClick({R.id.iv_close, 2131296669})
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_send_bargain) {
            submitBargain();
        } else if (id == R.id.iv_close) {
            if (closeCallback != null) {
                closeCallback.onClose();
            }
        }
    }

    /**
     * Set by the hosting dialog; both the close button and a successful submit use it, and each
     * checks it for null first.
     */
    private DialogCloseCallback closeCallback;

    public void setDialogCloseCallback(DialogCloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    public interface DialogCloseCallback {
        void onClose();
    }
}
