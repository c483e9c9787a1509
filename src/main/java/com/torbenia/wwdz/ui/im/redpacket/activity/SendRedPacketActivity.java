/*
 * Lets the user send a single red packet to one receiver. initView reads the receiver id from the
 * intent, fills a pre-check model with local defaults and starts a server pre-check that replaces
 * them. A text watcher keeps the amount field to two decimals, mirrors the amount in a display
 * label, shows the per-packet limit tip and toggles the send button. Sending checks the amount in
 * cents against the limit and the remaining allowance. It then posts the request and, if the reply
 * carries a pay id and payment methods, opens the unified payment page. Either of two event-bus
 * codes closes the screen.
 */
package com.torbenia.wwdz.ui.im.redpacket.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.redpacket.model.RedPacketPreCheckModel;
import com.torbenia.wwdz.ui.im.redpacket.model.SendRedPacketModel;
import com.torbenia.wwdz.ui.im.redpacket.model.request.SendRedPacketRequest;
import com.torbenia.wwdz.ui.im.redpacket.service.IRedPacketServiceImpl;
import com.torbenia.wwdz.ui.im.redpacket.service.RedPacketCallback;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.SimpleTextWatcher;

import java.util.ArrayList;

@Route(path = "/WwIm/sendRedPacket")
public class SendRedPacketActivity extends BaseActivity {

    @BindView(R.id.tv_right_text)
    TextView tvRightTitle;

    @BindView(R.id.edt_red_packet_amount)
    EditText edtRedPacketAmount;

    @BindView(R.id.edt_red_packet_remark)
    EditText edtRedPacketRemark;

    @BindView(R.id.tv_red_packet_amount)
    TextView tvRedPacketAmount;

    @BindView(R.id.tv_send_red_packet)
    TextView tvSendRedPacket;

    @BindView(R.id.tv_red_packet_rule)
    TextView tvRedPacketRule;

    @BindView(R.id.tv_red_packet_limit_tip)
    TextView tvRedPacketLimitTip;

    /**
     * Read once in initView and sent unchanged as the request's receiver.
     */
    private String receiverId;

    private IRedPacketServiceImpl redPacketService;

    /**
     * Never null after initView. It holds the local defaults until the pre-check succeeds and is
     * then replaced by the server's model, so the watcher and send checks read whichever is
     * current.
     */
    private RedPacketPreCheckModel preCheckModel;

    @Override
    public void initToolBar() {
        setTitleBarWithSubtitle("个人红包", "红包记录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_red_packet;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView() {
        receiverId = getIntent().getStringExtra("red_packet_receiver_id");

        redPacketService = new IRedPacketServiceImpl(this);
        // defaults used until the pre-check result arrives
        preCheckModel = new RedPacketPreCheckModel();
        // The amounts are in cents: 50000 is a 500-yuan per-packet limit, and 200000 is 2000 yuan
        // for both the remaining and the daily allowance.
        preCheckModel.setLimitAmount("50000");
        preCheckModel.setRemainAmount("200000");
        preCheckModel.setDayLimitAmount("200000");
        preCheckModel.setRemark("恭喜发财，大吉大利!");
        preCheckModel.setRule("红包在发放后48小时过期，过期后未被领取的红包将自动原路退回到您的付款账户。");

        // The watcher must exist before the first state update, and both run before the pre-check
        // so the screen is usable while it is pending.
        setupAmountWatcher();
        updateSendButtonState();
        loadPreCheck();
    }

    @SuppressLint("SetTextI18n")
    private void setupAmountWatcher() {
        // Initial label and colour for the empty field. afterTextChanged resets to the same text,
        // grey, whenever the amount parses as zero or less.
        tvRedPacketAmount.setText("¥ 0.00");
        edtRedPacketAmount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String amount = EditTextUtil.getText(edtRedPacketAmount);
                if(ValueUtils.parseDoubleSafe(amount) > 0){
                    tvRedPacketAmount.setText(String.format("¥ %s", StringNumberUtil.formatTwoDecimals(amount)));
                    tvRedPacketAmount.setTextColor(Color.parseColor("#C09A44"));
                }else {
                    tvRedPacketAmount.setText("¥ 0.00");
                    tvRedPacketAmount.setTextColor(Color.parseColor("#C8C8C8"));
                }
                // Re-evaluated on every edit so the button tracks the current text.
                updateSendButtonState();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keep at most two decimal places
                if(s.toString().contains(".")){
                    // Counts the digits after the point. For "12.345", length 6 minus 1 minus
                    // index 2 gives 3, so the text is cut to index 5, "12.34". The setText
                    // re-enters this watcher with the shortened text.
                    if(s.length() - 1 - s.toString().indexOf(".") > 2){
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        edtRedPacketAmount.setText(s);
                        edtRedPacketAmount.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor goes to position 2, after the point.
                if(s.toString().trim().equals(".")){
                    s = "0" + s;
                    edtRedPacketAmount.setText(s);
                    edtRedPacketAmount.setSelection(2);
                }
                // Drops a leading zero unless a point follows: "05" becomes "5", while "0.5" is
                // kept. The length check keeps substring(1, 2) within bounds.
                if(s.toString().startsWith("0")
                        && s.toString().trim().length() > 1){
                    if(!".".equals(s.toString().substring(1, 2))){
                        edtRedPacketAmount.setText(s.subSequence(1, s.length()));
                        edtRedPacketAmount.setSelection(edtRedPacketAmount.getText().length());
                    }
                }

                // the limit is in cents, the input in yuan
                double limitAmount = ValueUtils.parseDoubleSafe(preCheckModel.getLimitAmount());
                // With the default limit of 50000 cents, typing 600 gives 60000, so the tip
                // appears. A limit of zero or less disables the check and clears the tip.
                if(limitAmount > 0 && ValueUtils.parseDoubleSafe(s.toString().trim()) * 100 > limitAmount){
                    // Above ten million yuan, the last typed character is removed so the value
                    // cannot keep growing. The tip is still shown.
                    if (ValueUtils.parseDoubleSafe(s.toString().trim()) > 10000000){
                        CharSequence after = s.subSequence(0, s.length() - 1);
                        edtRedPacketAmount.setText(after);
                        edtRedPacketAmount.setSelection(after.length());
                    }
                    tvRedPacketLimitTip.setText(String.format("单个红包最多%s元", preCheckModel.getLimitAmountFormat()));
                } else {
                    tvRedPacketLimitTip.setText("");
                }
            }
        });
    }

    private void updateSendButtonState() {
        String amount = EditTextUtil.getText(edtRedPacketAmount);
        // The button stays disabled for empty text, and for any text that does not parse to a
        // positive number.
        tvSendRedPacket.setEnabled(!TextUtils.isEmpty(amount) && ValueUtils.parseDoubleSafe(amount) > 0);
    }

    private void loadPreCheck() {
        redPacketService.redPacketPreCheck(new RedPacketCallback() {
            @Override
            public void onSuccess(Object... params) {
                // The server's model replaces the defaults wholesale, so later limit checks use
                // its amounts.
                preCheckModel = (RedPacketPreCheckModel) params[0];
                tvRedPacketRule.setText(preCheckModel.getRule());
            }

            @Override
            public void onError(Object message) {
                // On failure the default rule text from initView is shown instead.
                tvRedPacketRule.setText(preCheckModel.getRule());
            }
        });
    }

    /**
     * The click bindings come from the unbinder, which wires only tv_right_text (the title bar's
     * right label, where setTitleBarWithSubtitle puts "红包记录") and tv_send_red_packet. This filter is applied on top of its debouncing.
     */
    @OnClick({R.id.tv_right_text, R.id.tv_send_red_packet})
    public void onViewClick(View view) {
        // Returns early on rapid repeat clicks, on top of the binder's own debouncing.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_right_text:
                WWDZRouterJump.toImRedPacketRecord();
                break;
            case R.id.tv_send_red_packet:
                sendRedPacket();
                break;
        }
    }

    private void sendRedPacket() {
        // Yuan times 100 is compared with the per-packet limit in cents. For example, 600 yuan
        // gives 60000, which exceeds 50000 and shows the dialog without sending.
        if(ValueUtils.parseDoubleSafe(EditTextUtil.getText(edtRedPacketAmount)) * 100 > ValueUtils.parseDoubleSafe(preCheckModel.getLimitAmount())){
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setTitle("您已超额");
            dialog.setBodyText("单笔红包最高额度为" + preCheckModel.getLimitAmountFormat() + "元");
            dialog.setRightButtonText("我知道了");
            dialog.showDialog(this);
            return;
        }
        // The second check compares against the remaining allowance, but the dialog text quotes
        // the daily limit's formatted value.
        if(ValueUtils.parseDoubleSafe(EditTextUtil.getText(edtRedPacketAmount)) * 100 > ValueUtils.parseDoubleSafe(preCheckModel.getRemainAmount())){
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setTitle("您已超额");
            dialog.setBodyText("每日最高可发红包金额为" + preCheckModel.getDayLimitAmountFormat() + "元");
            dialog.setRightButtonText("我知道了");
            dialog.showDialog(this);
            return;
        }
        SendRedPacketRequest request = new SendRedPacketRequest();
        // The amount is typed in yuan and sent in cents, the unit of the limits above.
        request.setRedPacketAmount(StringNumberUtil.formatCentsString(EditTextUtil.getText(edtRedPacketAmount)));
        // An empty remark field falls back to the pre-check model's remark.
        request.setRedPacketRemark(EditTextUtil.isEmpty(edtRedPacketRemark) ? preCheckModel.getRemark() : EditTextUtil.getText(edtRedPacketRemark));
        // A one-to-one packet: exactly one share and not a group send.
        request.setRedPacketNum("1");
        request.setGroup(false);
        request.setReceiverId(receiverId);
        redPacketService.sendRedPacket2(request, new RedPacketCallback() {
            @Override
            public void onSuccess(Object... params) {
                SendRedPacketModel sendRedPacketModel = (SendRedPacketModel) params[0];
                // Payment opens only when the reply has both a pay id and a non-empty method
                // order. Otherwise success does nothing visible.
                if(ValueUtils.isNotEmptyText(sendRedPacketModel.getPayId())
                        && ValueUtils.isNotEmptyCollection(sendRedPacketModel.getPayMethodOrder())){
                    // The method order is copied into an ArrayList before it is passed to the
                    // router call.
                    ArrayList payMethodOrder = new ArrayList<>(sendRedPacketModel.getPayMethodOrder());
                    WWDZRouterJump.toUnifyPay(mContext, sendRedPacketModel.getPayId(), PayResultHandleEnum.DO_NOTHING.getHandle(),
                            payMethodOrder,true, "9");
                }
            }

            @Override
            public void onError(Object message) {
                // Assumes the service reports errors as a String. Any other type would fail this
                // cast.
                ToastUtil.showToastMessage((String) message);
            }
        });
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        // Either of these two event codes closes the screen. The subscription is active because
        // isEventBusEnabled returns true.
        if(event.getCode() == 1108 || event.getCode() == 1110){
            finish();
        }
    }
}
