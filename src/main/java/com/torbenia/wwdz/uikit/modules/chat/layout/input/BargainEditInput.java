/*
 * Provides the price-entry bar used in chat, either for a buyer's bargain offer or for a seller's
 * floor price. bindChatInfo must run first: it stores the ChatInfo and the buyer flag, which pick
 * the button label, hint, toast wording and message type. A text watcher limits input to two
 * decimal places, and touching the field opens the keyboard and notifies the ChatInputHandler. The
 * button checks the amount against the item price before submitBargain posts it in cents through
 * OrderService. A successful post clears the field and hides the keyboard.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.model.IMBaseInfoModel;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.SimpleTextWatcher;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BargainEditInput extends LinearLayout {

    @BindView(R.id.bargainBtn)
    TextView bargainBtn;
    @BindView(R.id.chatBargainInput)
    EditText chatBargainInput;

    private InputLayout.ChatInputHandler inputHandler;
    private ChatInfo chatInfo;

    /**
     * True for a buyer's bargain and false for the seller's floor price; only bindChatInfo sets
     * it.
     */
    private boolean buyerBargain;

    public BargainEditInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public BargainEditInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setData(IMBaseInfoModel messageInfo) {

    }

    /**
     * 提交议价
     */
    private void submitBargain() {
        Map<String, Object> params = new HashMap<>();
        params.put("isGroup", chatInfo.isGroup());
        params.put("itemId", chatInfo.getItemId());
        // The typed yuan amount is scaled to cents through BigDecimal, so "12.34" is sent as
        // 1234.0 without float rounding in the multiply.
        params.put("cutPrice", new BigDecimal(EditTextUtil.getText(chatBargainInput)).multiply(BigDecimal.valueOf(100)).doubleValue());
        params.put("toUserId", chatInfo.getId());
        // Message type 1 marks a buyer bargain and 6 marks a seller floor price.
        params.put("msgType", buyerBargain ? 1 : 6);
        WwdzNet.getInstance().createService(OrderService.class).c2cCutPrice(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> errorResponse) {
                        ToastUtil.showErrorToast(errorType, errorResponse);
                    }

                    @Override public void onSuccess(@NonNull WwdzNetResponse<Boolean> t) {
                        // The field is emptied and the soft keyboard closed only on success; on
                        // failure the amount stays in place for another try.
                        chatBargainInput.setText("");
                        ((InputMethodManager) BargainEditInput.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(chatBargainInput.getWindowToken(), 0);
                    }
                });
    }

    private void initViews() {
        inflate(getContext(), R.layout.chat_bargainedit_layout, this);
        ButterKnife.bind(this);
        chatBargainInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This runs once per touch, not on every move.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showKeyboard();
                    // Together with the delayed call inside showKeyboard, one touch-down schedules
                    // two onInputAreaClick calls about 200 ms later when a handler is set.
                    MainThreadUtils.postDelayed(() -> {
                        notifyInputHandler();
                    }, 200);
                }

                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement work as usual.
                return false;
            }

            private void notifyInputHandler() {
                if (inputHandler != null) {
                    inputHandler.onInputAreaClick();
                }
            }
        });

        this.chatBargainInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                String input = s.toString();
                String[] item = input.split("\\.");
                if (item.length > 1) {
                    int length = item[1].length();
                    // Trims the last character once more than two decimals are typed: "12.345"
                    // splits into "12" and "345", and 3 + 1 - 3 = 1 > 0, so the field becomes
                    // "12.34". That setText re-enters this watcher, which then leaves "12.34"
                    // unchanged.
                    if (length + 1 - 3 > 0) {
                        chatBargainInput.setText(input.substring(0, input.length() - 1));
                        chatBargainInput.setSelection(chatBargainInput.getText().length());

                    }
                } else {
                    // A bare "." splits into an empty array and lands here, so the field is
                    // cleared and a toast is shown. ".5" splits into two parts and takes the
                    // branch above instead.
                    if(s.toString().indexOf(".") == 0){
                        chatBargainInput.setText("");
                        ToastUtils.showToastText(getContext(), "输入有误");
                    }
                }
            }
        });
    }

    private void dismissInputLayout() {
        if (inputHandler != null) {
            inputHandler.onInputAreaClick();
        }
    }


    public void showKeyboard() {
        InputMethodUtil.showKeyboard(chatBargainInput);
        MainThreadUtils.postDelayed(() -> {
            dismissInputLayout();
        }, 200);
    }

    public void bindChatInfo(ChatInfo chatInfo, boolean buyerBargain) {
        this.chatInfo = chatInfo;
        this.buyerBargain = buyerBargain;
        bargainBtn.setText(buyerBargain ? "砍价" : "报底价");
        chatBargainInput.setHint(buyerBargain ? "请输入你的心里价位" : "给买家一个能接受的价位");
    }

    @OnClick(R.id.bargainBtn)
    public void onViewClicked() {
        // Clicks are ignored until bindChatInfo has supplied a ChatInfo.
        if (chatInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(chatInfo.getItemPrice())) {
            ToastUtil.showToastMessage("未获取到商品售价");
            return;
        }
        if (EditTextUtil.isEmpty(chatBargainInput)) {
            ToastUtil.showToastMessage("请输入你的心里价位");
            return;
        }
        String text = EditTextUtil.getText(chatBargainInput);
        try {
            // The click is reported with the price in cents before the zero and ceiling checks, so
            // rejected amounts are tracked too. A JSONException only skips the report.
            JSONObject agentInfo = new JSONObject();
            agentInfo.put("itemId", this.chatInfo.getItemId());
            agentInfo.put("price", Float.parseFloat(chatBargainInput.getText().toString()) * 100f);
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setContent("发起砍价");
            trackViewData.setAgentTraceInfo_(agentInfo.toString());
            TrackUtil.get().report().uploadElementClick(bargainBtn,trackViewData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (Float.parseFloat(text) == 0) {
            ToastUtil.showToastMessage(buyerBargain ? "砍价价格需大于0元" : "底价价格需大于0元");
            return;
        }

        // The amount must not exceed the item price, compared as floats, so an amount equal to the
        // price passes.
        if (Float.parseFloat(text) > Float.parseFloat(chatInfo.getItemPrice())) {
            ToastUtil.showToastMessage(buyerBargain ? "砍价价格不能超过售价哦" : "底价价格不能超过售价哦");
            return;
        }
        submitBargain();


    }

    public void setChatInputHandler(InputLayout.ChatInputHandler handler) {
        this.inputHandler = handler;
    }
}
