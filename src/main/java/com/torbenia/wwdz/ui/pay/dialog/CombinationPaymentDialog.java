/*
 * Bottom dialog for paying an order partly from the account balance and partly through one other
 * channel. initView reads the PayPageModel argument, styles the header, and shows the total, the
 * balance and the amount still due. It then calls initData, which lists the channels that support
 * combined payment and preselects the first one. Each selection rebuilds combinedMethods as one
 * entry for the chosen channel, and confirming appends the balance entry and posts the
 * CombinedPayBean on the event bus. combinedMethods and payWayBean are shared by these steps, and
 * the bean holds that same list object.
 */
package com.torbenia.wwdz.ui.pay.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.pay.adapter.CombinationPaymentAdapter;
import com.torbenia.wwdz.ui.pay.adapter.CombinedPayWayAdapter;
import com.torbenia.wwdz.ui.pay.model.CombinedMethods;
import com.torbenia.wwdz.ui.pay.model.PayPageModel;
import com.torbenia.wwdz.ui.pay.model.PayWayModel;
import com.torbenia.wwdz.ui.pay.view.CombinedPayWayView;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CombinationPaymentDialog extends WwdzBaseBottomDialog {

    /**
     * Stored by initView from the arguments; initData, addCombinedMethods and the confirm click
     * all read it, so initView must run first.
     */
    private PayPageModel payPageModel;
    /**
     * Told of every channel change and given the full candidate list.
     */
    private CombinedPayWayView.OnPayWayChangedListener onPayWaySelectedListener;
    /**
     * Entries keep the order they were added in: the chosen channel first, then on confirm the
     * balance entry.
     */
    private final List<CombinedMethods> combinedMethods = new ArrayList<>();
    private final CombinedPayBean payWayBean = new CombinedPayBean();
    /**
     * The channel with pay method 1, captured in initData; its balance is what another channel
     * does not have to cover.
     */
    private PayWayModel balanceModel;

    @BindView(2131296846)
    ConstraintLayout cl_dialog_pay_content;
    @BindView(2131301389)
    TextView tv_dialog_pay_title;
    @BindView(2131301387)
    TextView tv_dialog_pay_over_price;
    @BindView(2131301390)
    TextView tv_dialog_pay_total_price;
    @BindView(2131299827)
    RecyclerView payWayView;
    @BindView(2131301220)
    TextView tv_confirm_pay;// 确定
    @BindView(2131301388)
    TextView tv_dialog_pay_slogan;

    public static CombinationPaymentDialog newInstance(PayPageModel data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PayPageModel", data);
        CombinationPaymentDialog fragment = new CombinationPaymentDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds one split entry. A non-balance channel is charged the order total minus the stored
     * balance, and the balance channel is charged its own current balance. E.g. money 10000 with a
     * balance parsing to 3000 gives the other channel 7000 and the balance 3000. A non-balance
     * call relies on initData having set balanceModel first.
     */
    public void addCombinedMethods(PayWayModel model) {
        CombinedMethods combinedMethod = new CombinedMethods();
        combinedMethod.setPayMethod(model.getPayMethod());
        if (1 != model.getPayMethod()) {
            combinedMethod.setMoney(payPageModel.getMoney() - ValueUtils.parseLongSafe(balanceModel.getCurrentBalance()));
        } else {
            combinedMethod.setMoney(ValueUtils.parseLongSafe(model.getCurrentBalance()));
        }
        combinedMethods.add(combinedMethod);
    }

    /**
     * Handles both the close button and the confirm button.
     */
    @OnClick({2131301220, 2131298029})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_pay_close:
                close();
                break;
            case R.id.tv_confirm_pay:
                // While only the chosen channel's entry exists, every pay-method-1 channel is
                // appended. A second confirm tap already finds two entries and adds nothing more.
                if (combinedMethods.size() < 2 && ValueUtils.isNotEmptyCollection(payPageModel.getPayChannelList())) {
                    for (int i = 0; i < payPageModel.getPayChannelList().size(); i++) {
                        if (1 == payPageModel.getPayChannelList().get(i).getPayMethod()) {
                            addCombinedMethods(payPageModel.getPayChannelList().get(i));
                        }
                    }
                }
                // The bean keeps this same list object, so later clear and add calls in the
                // selection callback change what it holds.
                payWayBean.setCombinedMethods(combinedMethods);
                // Every confirm overwrites the bean's pay method with 15, replacing the value set
                // in initData.
                payWayBean.setPayMethod(15);
                EventMessage<CombinedPayBean> eventMessage = new EventMessage<>(1114);
                eventMessage.setData(payWayBean);
                EventBusUtils.postEvent(eventMessage);
                break;
        }
    }

    public void initData() {
        ArrayList<PayWayModel> data = new ArrayList<>();
        if (ValueUtils.isNotEmptyCollection(payPageModel.getPayChannelList())) {
            for (PayWayModel payWayModel : payPageModel.getPayChannelList()) {
                // The balance channel and channels without combined support stay out of the list;
                // the balance channel is remembered in balanceModel instead.
                if (!payWayModel.isSupportCombinedPay() || (1 == payWayModel.getPayMethod())) {
                    if (1 == payWayModel.getPayMethod()) {
                        balanceModel = payWayModel;
                    }
                    continue;
                }
                // Flags are cleared so that only the first listed channel starts out selected.
                payWayModel.setSelected(false);
                data.add(payWayModel);
            }
        }
        // With no eligible channel, nothing is preselected and combinedMethods stays empty, so
        // confirm then sends only balance entries.
        if (data.size() > 0) {
            data.get(0).setSelected(true);
            addCombinedMethods(data.get(0));
            payWayBean.setPayMethod(data.get(0).getPayMethod());
        }
        payWayView.setLayoutManager(new LinearLayoutManager(getContext()));
        CombinationPaymentAdapter adapter = new CombinationPaymentAdapter(getContext(), payPageModel);
        adapter.addAll(data);
        adapter.setOnInstalmentSelectedListener(new CombinedPayWayAdapter.OnPayWaySelectedListener() {
            @Override
            public void onPayWaySelected(int position, String numberOfInstalment) {
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        PayWayModel payWayModel = data.get(i);
                        // Marks the tapped row selected and clears every other row except
                        // pay-method-1 ones, which initData already kept out of data.
                        if (position == i) {
                            payWayModel.setSelected(true);
                        } else if (position != i && payWayModel.getPayMethod() != 1) {
                            payWayModel.setSelected(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The outer listener gets the whole candidate list, not just the chosen item.
                    if (onPayWaySelectedListener != null && position < data.size()) {
                        onPayWaySelectedListener.onPayWaySelected(data, numberOfInstalment, true);
                    }
                    // The instalment number travels in the bean's description. combinedMethods is
                    // then reset to the new channel's single entry, so the balance is added again
                    // only on confirm.
                    payWayBean.setDescription(numberOfInstalment);
                    combinedMethods.clear();
                    addCombinedMethods(data.get(position));
                }
            }
        });
        payWayView.setAdapter(adapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // When the argument, the yuan total, the combined-pay block or its yuan balance is
        // missing, nothing is drawn and initData never runs.
        if (getArguments() != null && getArguments().get("PayPageModel") != null) {
            payPageModel = (PayPageModel) getArguments().getSerializable("PayPageModel");
            if (payPageModel == null || ValueUtils.isEmptyText(payPageModel.getMoneyYuan()) || ValueUtils.isEmptyObject(payPageModel.getCombinedPay()) || ValueUtils.isEmptyText(payPageModel.getCombinedPay().getCurrentBalanceYuan())) {
                return;
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getResources().getColor(R.color.white));
            // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the two top corners are rounded, by 6dp.
            gradientDrawable.setCornerRadii(new float[]{ViewUtil.dpToPx(6.0F), ViewUtil.dpToPx(6.0F), ViewUtil.dpToPx(6.0F), ViewUtil.dpToPx(6.0F), 0, 0, 0, 0});
            cl_dialog_pay_content.setBackground(gradientDrawable);

            tv_dialog_pay_title.setTypeface(ViewUtil.getDinProMediumTypeface());
            tv_dialog_pay_over_price.setTypeface(ViewUtil.getBrownRegularTypeface());
            tv_dialog_pay_total_price.setTypeface(ViewUtil.getBrownRegularTypeface());

            // One spanned text with the currency label at 24dp, followed by the formatted total at
            // 36dp.
            tv_dialog_pay_total_price.setText(new SpanUtils()
                    .append(getResources().getString(R.string.mine_money))
                    .setFontSize(ViewUtil.dpToPx(24.0F))
                    .append(StringNumberUtil.formatDecimal(payPageModel.getMoneyYuan()))
                    .setFontSize(ViewUtil.dpToPx(36.0F))
                    .create());
            if (payPageModel.getCombinedPay() != null && ValueUtils.isNotEmptyText(payPageModel.getCombinedPay().getCurrentBalanceYuan())) {
                tv_dialog_pay_over_price.setText(getResources().getString(R.string.mine_money) + payPageModel.getCombinedPay().getCurrentBalanceYuan());
                // The slogan shows the yuan total minus the yuan balance as the amount still to
                // pay by the chosen channel.
                String diffMoney = ValueUtils.subtractDecimal(payPageModel.getMoneyYuan(), payPageModel.getCombinedPay().getCurrentBalanceYuan());
                tv_dialog_pay_slogan.setText("还需支付" + diffMoney + "元，请选择以下支付方式");
            }
            initData();
        }
    }


    /**
     * Returns this so the call can be chained after newInstance.
     */
    public CombinationPaymentDialog setOnPayWaySelectedListener(CombinedPayWayView.OnPayWayChangedListener onPayWaySelectedListener) {
        this.onPayWaySelectedListener = onPayWaySelectedListener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_combination_payment;
    }

    /**
     * Payload of the confirm event: the overall pay method, the instalment description and the
     * per-channel split.
     */
    public class CombinedPayBean {
        private int payMethod;
        private String description;
        private List<CombinedMethods> combinedMethods;

        public List<CombinedMethods> getCombinedMethods() {
            // Null fields read as a new empty list or an empty string, so readers never get null.
            return combinedMethods == null ? new ArrayList<>() : combinedMethods;
        }

        public void setCombinedMethods(List<CombinedMethods> combinedMethods) {
            this.combinedMethods = combinedMethods;
        }

        public String getDescription() {
            return description == null ? "" : description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(int payMethod) {
            this.payMethod = payMethod;
        }
    }
}
