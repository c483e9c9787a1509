/*
 * Bottom dialog for an auction deposit. When its view is set up, it registers its click handlers
 * and then requests guarantee info for mItemId through UserNetEngine. On success, setViews fills
 * the title, prompt, amount, rule link and button text, and stores the button type and rule text
 * that the handlers read later. What the button does depends on that server-sent type: the rule
 * link opens LiveDepositTipDialog, and dismissal posts an event when the enter type is 1. Callers
 * chain setItemId, setEnterType and setOnClickPayListener before showing, because initView reads
 * the item id.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.model.LiveItemGuaranteeInfoModel;
import com.torbenia.wwdz.ui.live.retrofit.UserNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class LiveAuctionDepositDialog extends WwdzBaseBottomDialog {
    public static final int TYPE_LIVE_AUCTION = 0;
    public static final int TYPE_SHOP_BAG = 1;
    @BindView(2131303090)
    TextView tvTitleAuctionDeposit;
    @BindView(2131303081)
    TextView tvPromptContent;
    @BindView(2131303092)
    TextView tvTitleRule;
    @BindView(2131303078)
    TextView tvMoneyValue;
    @BindView(2131303054)
    TextView tvConfirmPayMoney;
    @BindView(2131299230)
    LinearLayout llMoney;
    @BindView(2131297626)
    ImageView ivClose;
    /**
     * Defaults to "", so if setItemId is not called before initView, the request sends an empty
     * itemId.
     */
    private String mItemId = "";
    /**
     * Only the value 1 has an effect, making onDismiss post an event, and clearTag resets it to 0.
     */
    private int mEnterType;// 是 0 还是1
    /**
     * Stays "" until a successful load, so the rule link does nothing before data arrives.
     */
    private String mRuleContent = "";
    /**
     * 0 until setViews runs, and the button reacts only to 1 or 2, so taps before the load
     * finishes are ignored.
     */
    private int mButtonType;
    private String mRuleTitle = "";
    private OnClickPayListener mListener;

    public static LiveAuctionDepositDialog newInstance() {
        return new LiveAuctionDepositDialog();
    }

    /**
     * TextUtils.isEmpty is true for null as well as "", so a missing rule text opens nothing.
     * Otherwise the stored content and title are handed to a new tip dialog.
     */
    private void showRuleDialog(View view) {
        if (TextUtils.isEmpty(mRuleContent)) {
            return;
        }
        ((WwdzBaseDialog) LiveDepositTipDialog.newInstance(mRuleContent, mRuleTitle)).show(getContext());
    }

    private void onCloseButtonClick(View view) {
        closeDialog();
    }

    /**
     * Guarded by isShowing so close is only called on a dialog that is still shown.
     */
    private void closeDialog() {
        if (isShowing()) {
            close();
        }
    }

    private void initViews() {
        tvTitleRule.setOnClickListener(this::showRuleDialog);
        ivClose.setOnClickListener(this::onCloseButtonClick);
        tvConfirmPayMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 calls the listener and leaves this dialog open, type 2 just closes, and
                // any other value, including the initial 0, does nothing.
                if (mButtonType == 1) {
                    if (mListener != null) {
                        mListener.onPayClick();
                    }
                } else if (mButtonType == 2) {
                    closeDialog();
                }
            }
        });
    }

    /**
     * The button type and rule text are stored first because the click handlers read these fields,
     * not the views.
     */
    private void setViews(LiveItemGuaranteeInfoModel data) {
        mButtonType = data.getButtonType();
        mRuleContent = data.getRuleContent();
        mRuleTitle = data.getRule();
        tvTitleRule.setText(mRuleTitle);
        tvPromptContent.setText(data.getPrompt());
        tvConfirmPayMoney.setText(data.getButtonDesc());
        tvMoneyValue.setText(data.getGuaranteeStr());
        tvTitleAuctionDeposit.setText(data.getTitle());
    }

    /**
     * Resetting to 0 stops onDismiss from posting its event for this dismissal.
     */
    public void clearTag() {
        this.mEnterType = 0;
    }

    @Override
    public void initView() {
        // Handlers are set before the request so the views respond with default state even if the
        // load fails.
        initViews();
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", mItemId);
        UserNetEngine.loadItemGuaranteeInfo(getContext(), params, new ResultCallback() {
            @Override
            public void onResult(boolean bSuccess, Object data) {
                // On failure nothing changes and the views keep their layout text. A result of
                // another type throws ClassCastException, which is caught and printed, and null
                // data is skipped.
                if (bSuccess) {
                    try {
                        LiveItemGuaranteeInfoModel draw = (LiveItemGuaranteeInfoModel) data;
                        if (draw != null) {
                            setViews(draw);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The event is posted after the base dismissal has run, and only while the enter type is
        // still 1.
        if (mEnterType == 1) {
            EventBusUtils.postEvent(new EventMessage<>(10015));
        }
    }

    /**
     * desc   : 设置进入类型
     */
    public LiveAuctionDepositDialog setEnterType(int enterType) {
        // Read only in onDismiss, so it can be changed at any time before the dialog is dismissed.
        this.mEnterType = enterType;
        return this;
    }

    /**
     * desc   : 商品id
     */
    public LiveAuctionDepositDialog setItemId(String itemId) {
        // Must be set before initView runs, because that is when it is sent in the request.
        this.mItemId = itemId;
        return this;
    }

    /**
     * desc   : 支付保证金按钮点击事件
     */
    public LiveAuctionDepositDialog setOnClickPayListener(OnClickPayListener listener) {
        // May be null, in which case a type-1 tap does nothing.
        this.mListener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return 2131494017;
    }

    /**
     * The dialog does not close itself after onPayClick, so the implementer decides whether to
     * close it.
     */
    public interface OnClickPayListener {
        //点击支付保证金
        void onPayClick();
    }
}
