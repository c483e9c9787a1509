/*
 * Renders a list of payment methods in which the balance row (pay method 1) can be combined with a
 * second method, plus a cancel row for any item whose pay method is 999. setPayPage stores the
 * page model and its combined-pay data and preselects that data's first instalment option, while
 * setBalanceYuan and setCombinedPosition supply values the rows read when they bind. Each normal
 * row's setData reads the static combinedPayActive flag and the instance field selectedPayWay to
 * choose visibility, colours and tip text. Its click handler toggles selection, updates both
 * values and reports the position and the chosen instalment count to OnPayWaySelectedListener.
 */
package com.torbenia.wwdz.ui.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.ui.pay.dialog.CombinationPaymentDialog;
import com.torbenia.wwdz.ui.pay.model.PayHBWayModel;
import com.torbenia.wwdz.ui.pay.model.PayPageModel;
import com.torbenia.wwdz.ui.pay.model.PayWayModel;
import com.torbenia.wwdz.ui.pay.view.PayHBWayView;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.NoUnderlineClickableSpan;

import java.util.List;

public class CombinedPayWayAdapter extends RecyclerArrayAdapter<PayWayModel> {
    /**
     * Data index from which normal rows are collapsed; 0 turns hiding off. For example, 3 keeps
     * rows 0 to 2 and collapses row 3 and every row after it.
     */
    private int combinedPosition;
    private OnPayWaySelectedListener listener;
    /**
     * Name of the most recently selected non-balance method that supports combined pay; the
     * balance row's notice appends it, and an empty value adds no suffix.
     */
    private String selectedPayWay = "";
    /**
     * Amount string that the balance row's current balance is passed against to
     * ValueUtils.subtractDecimal, whose result is shown as the amount still to pay.
     */
    private String balanceYuan;
    private PayPageModel payPage;
    private PayPageModel.CombinedPay combinedPay;

    // 余额组合支付是否已选中
    public static boolean combinedPayActive = false;

    public CombinedPayWayAdapter(Context context) {
        super(context);
        // The flag is static, so every adapter instance shares it and it outlives any one list;
        // resetting it here starts each new adapter with combined pay off.
        combinedPayActive = false;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getViewType for pay method 999 and gets the cancel row; every other
        // item gets a normal payment row.
        if (viewType == 1) {
            return new RemoveViewHolder(parent);
        } else {
            return new CombinedPayWayViewHolder(parent);
        }
    }

    @Override
    public int getViewType(int position) {
        // Throws if the position has no item, because the model is dereferenced without a null
        // check.
        PayWayModel payWayModel = getItem(position);
        if (payWayModel.getPayMethod() == 999) {
            return 1;
        }
        return 0;
    }

    public PayPageModel.CombinedPay getCombinedPay() {
        return combinedPay;
    }

    public void setCombinedPosition(int position) {
        this.combinedPosition = position;
    }

    public void setBalanceYuan(String balanceYuan) {
        this.balanceYuan = balanceYuan;
    }

    public interface OnPayWaySelectedListener {
        void onPayWaySelected(int position, String currentHB);
    }

    public void setOnPayWaySelectedListener(OnPayWaySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * A null page leaves the previous combinedPay in place. Only the first instalment option is
     * marked selected, and the flags of the other options are left as they are.
     */
    public void setPayPage(PayPageModel payPage) {
        this.payPage = payPage;
        if (payPage != null) {
            combinedPay = payPage.getCombinedPay();
            if (combinedPay != null && combinedPay.getExtra() != null && combinedPay.getExtra().size() > 0) {
                combinedPay.getExtra().get(0).setSelected(true);
            }
        }
    }

    private class CombinedPayWayViewHolder extends BaseViewHolder<PayWayModel> {
        private final TextView nameText;
        private final TextView protocolText;
        private final TextView tipText;
        private final TextView recommendText;
        private final ImageView arrowIcon;
        private final PayHBWayView hbWayView;
        private final TextView balanceText;
        private final TextView instalmentText;
        private final ImageView iconView;
        private final View container;
        private final View spaceView;
        private final View divider;
        private final View rowView;
        private final LinearLayout balanceLayout;
        private final LinearLayout combinedLayout;
        private final RelativeLayout backgroundLayout;
        private final TextView soldOutText;

        CombinedPayWayViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_pay_way);

            iconView = $(R.id.iv_icon);
            container = $(R.id.csl_pay_way);
            nameText = $(R.id.tv_name);
            arrowIcon = $(R.id.iv_arrow);
            recommendText = $(R.id.tv_recommend);
            spaceView = $(R.id.view_divider_space);
            divider = $(R.id.view_divider);
            hbWayView = $(R.id.hb_way_view);
            tipText = $(R.id.tv_tip);
            rowView = $(R.id.rl_pay_way);
            balanceLayout = $(R.id.ll_balance_notice);
            balanceText = $(R.id.tv_balance);
            combinedLayout = $(R.id.ll_combined_pay);
            instalmentText = $(R.id.tv_instalment);
            protocolText = $(R.id.tv_protocol);
            backgroundLayout = $(R.id.rl_pay_container);
            soldOutText = $(R.id.sold_out_tv);
            $(2131301167);
        }

        @Override
        public void setData(PayWayModel payWay) {
            super.setData(payWay);

            if (payWay == null) {
                return;
            }

            // Rows at or past combinedPosition collapse and return early, so they also keep
            // whatever click listener an earlier bind attached. Example: combinedPosition 2
            // collapses data positions 2 and up, while 0 collapses nothing.
            if (getDataPosition() >= combinedPosition && combinedPosition > 0) {
                ViewUtils.setVisible(rowView, false);
                ViewUtils.setVisible(hbWayView, false);
                ViewUtils.setVisible(spaceView, false);
                return;
            }

            // Holders are recycled, so a row collapsed in an earlier bind must be shown again
            // here.
            ViewUtils.setVisible(rowView, true);

            // The "still to pay" notice needs every condition: combined pay is on, this is the
            // balance row, combined data exists, and both amount strings are non-empty.
            if (combinedPayActive && payWay.getPayMethod() == 1 && combinedPay != null
                    && !TextUtils.isEmpty(balanceYuan)
                    && !TextUtils.isEmpty(payWay.getCurrentBalanceYuan())) {
                ViewUtils.setVisible(balanceLayout, true);
                String secondPayMoney = ValueUtils.subtractDecimal(balanceYuan, payWay.getCurrentBalanceYuan());
                // The "you have chosen … to pay" suffix appears only after a combinable method was
                // recorded in selectedPayWay.
                String currentPay = TextUtils.isEmpty(selectedPayWay) ? "" : "，您已选择" + selectedPayWay + "付款";
                String tips = "还需支付" + secondPayMoney + "元" + currentPay;
                balanceText.setText(tips);
                balanceText.setTypeface(ViewUtil.getBrownRegularTypeface());
            } else {
                ViewUtils.setVisible(balanceLayout, false);
            }

            iconView.setImageResource(payWay.getResId());
            // The typeface is set on every bind, because a recycled holder may still carry the
            // balance row's typeface.
            if (payWay.getPayMethod() == 1) {
                nameText.setTypeface(ViewUtil.getBrownRegularTypeface());
            } else {
                nameText.setTypeface(Typeface.DEFAULT);
            }
            nameText.setText(payWay.getPayWay() + payWay.getExplain());
            tipText.setText(payWay.getPromotionDesc());

            if (payWay.isEnable()) {
                // Enabled rows show the tip only when the promotion text is non-empty; the
                // promotion-info block below can force it visible again.
                ViewUtils.setVisible(tipText, !TextUtils.isEmpty(payWay.getPromotionDesc()));
                nameText.setTextColor(Color.parseColor("#373C43"));
                tipText.setTextColor(Color.parseColor("#646A7D"));

                // Promotion infos replace the plain tip with coloured segments. Each non-empty
                // description is appended with its own colour, and numeric ones also get the brown
                // typeface. Color.parseColor throws IllegalArgumentException for a colour string
                // it cannot parse, which aborts the bind.
                if (payWay.getPayChannelPromotionInfos() != null && payWay.getPayChannelPromotionInfos().size() > 0) {
                    ViewUtils.setVisible(tipText,true);
                    SpanUtils builder = new SpanUtils();
                    for (int i = 0; i < payWay.getPayChannelPromotionInfos().size(); i++) {
                        final PayWayModel.PromotionInfoModel promotionInfoModel = payWay.getPayChannelPromotionInfos().get(i);
                        if (ValueUtils.isNotEmptyText(promotionInfoModel.getPromotionDesc())) {
                            builder.append(promotionInfoModel.getPromotionDesc());
                            // SpanUtils applies setForegroundColor and setTypeface to the segment
                            // appended just before them.
                            builder.setForegroundColor(Color.parseColor(promotionInfoModel.getColor()));

                            if (promotionInfoModel.isNumeric()) {
                                Typeface typeface = ViewUtil.getBrownRegularTypeface();
                                builder.setTypeface(typeface);
                            }
                        }
                    }
                    // If every description was empty, the tip shows empty text but stays visible.
                    tipText.setText(builder.create());
                }

                arrowIcon.setImageResource(payWay.isSelected() ? R.mipmap.dz_goods_order_address_select : R.mipmap.dz_goods_order_address_unselect);

                // Binding also records a selected combinable row, so the balance row's notice can
                // name it when that row binds again.
                if (payWay.isSelected() && payWay.getPayMethod() != 1 && payWay.isSupportCombinedPay()) {
                    selectedPayWay = payWay.getPayWay();
                }
            } else {
                // Disabled rows always show the tip, overwritten with the insufficient-balance
                // text and greyed along with the name.
                ViewUtils.setVisible(tipText, true);
                arrowIcon.setImageResource(R.mipmap.dz_goods_order_address_disable);
                nameText.setTextColor(Color.parseColor("#B4B4B4"));
                tipText.setTextColor(Color.parseColor("#B4B4B4"));
                tipText.setText("余额不足");
            }

            // Each protocol name is appended in turn. When it has a URL, a clickable span covers
            // just that name's range [start, end). start advances after every name, even one
            // without a link, so the ranges stay aligned. Example: names of length 4 and 5 give
            // spans 0–4 and 4–9.
            if (payWay.getProtocolSigns() != null && payWay.getProtocolSigns().size() > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder("");
                int start = 0;
                int end;
                for (int i = 0; i < payWay.getProtocolSigns().size(); i++) {
                    final PayWayModel.ProtocolSignsBean protocol = payWay.getProtocolSigns().get(i);
                    builder.append(protocol.getProtocolName());
                    if (ValueUtils.isNotEmptyText(protocol.getProtocolUrl())) {
                        end = builder.length();
                        builder.setSpan(new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // Taps that follow too closely on an earlier one are dropped so
                                // the URL is not opened twice.
                                if (ClickFilter.isQuickClick()) {
                                    return;
                                }
                                SchemeUtil.openUrl(getContext(), protocol.getProtocolUrl());
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                                ds.setColor(Color.parseColor("#2792C3"));
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    start = builder.length();
                }

                protocolText.setText(builder);
                // Without LinkMovementMethod the TextView does not pass taps to the
                // ClickableSpans.
                protocolText.setMovementMethod(LinkMovementMethod.getInstance());
                ViewUtils.setVisible(protocolText, true);
            } else {
                ViewUtils.setVisible(protocolText, false);
            }

            ViewUtils.setVisible(recommendText, payWay.isRecommend());

            // The spacer and the thin divider never show together; the spacer takes precedence.
            if (payWay.isShowDividerSpace()) {
                ViewUtils.setVisible(spaceView, true);
                ViewUtils.setVisible(divider, false);
            } else {
                ViewUtils.setVisible(spaceView, false);
                ViewUtils.setVisible(divider, payWay.isShowDivider());
            }

            // For pay method 10, the tag takes the instalment count from the first option with a
            // non-empty discount tag, shown as "N期免息"; if no option has a tag, the label is
            // hidden.
            if (ValueUtils.isNotEmptyCollection(payWay.getExtra()) && payWay.getPayMethod() == 10) {
                String instalmentString = "";
                for (int i = 0; i < payWay.getExtra().size(); i++) {
                    if (ValueUtils.isNotEmptyText(payWay.getExtra().get(i).getDiscountTag())) {
                        instalmentString = payWay.getExtra().get(i).getNumberOfInstalment() + "期免息";
                        break;
                    }
                }
                if (ValueUtils.isNotEmptyText(instalmentString)) {
                    instalmentText.setSelected(true);
                    ViewUtils.setVisible(instalmentText, true);
                    instalmentText.setText(instalmentString);
                } else {
                    ViewUtils.setVisible(instalmentText, false);
                }
            } else {
                ViewUtils.setVisible(instalmentText, false);
            }

            // The instalment picker appears only under a selected method-10 row that has options.
            // It lists the combined-pay options while combined pay is on, and the row's own
            // options otherwise.
            if (payWay.isSelected() && payWay.getPayMethod() == 10 && payWay.getExtra() != null && payWay.getExtra().size() > 0) {
                ViewUtils.setVisible(hbWayView, true);
                hbWayView.setContent((combinedPayActive && combinedPay != null) ? combinedPay.getExtra() : payWay.getExtra());
                hbWayView.setOnHBSelectedListener(new PayHBWayView.OnHBSelectedListener() {
                    @Override
                    public void onInstalmentSelected(String currentHB) {
                        if (listener != null) {
                            // The listener receives this model's adapter position together with
                            // the instalment the picker chose.
                            listener.onPayWaySelected(CombinedPayWayAdapter.this.getPosition(payWay), currentHB);
                        }
                    }
                });
            } else {
                ViewUtils.setVisible(hbWayView, false);
            }

            // With combined data present, the balance row shows the combined-pay area in place of
            // the selection arrow, and every other row keeps its arrow.
            if (combinedPay != null) {
                if (payWay.getPayMethod() == 1) {
                    ViewUtils.setVisible(combinedLayout, true);
                    ViewUtils.setVisible(arrowIcon, false);
                } else {
                    ViewUtils.setVisible(combinedLayout, false);
                    ViewUtils.setVisible(arrowIcon, true);
                }

                // While combined pay is on, a row that cannot combine is dimmed to 0.6 alpha on a
                // grey background and shows the sold-out text. It is also deselected in the model,
                // so later binds and clicks see it as unselected.
                boolean hideAlpha = !payWay.isSupportCombinedPay() && combinedPayActive;
                itemView.setAlpha(hideAlpha ? (float) 0.6 : 1f);
                backgroundLayout.setBackgroundColor(hideAlpha ? Color.parseColor("#F4F5F5") : Color.parseColor("#FFFFFF"));
                itemView.setBackgroundColor(hideAlpha ? Color.parseColor("#F4F5F5") : Color.parseColor("#FFFFFF"));
                soldOutText.setVisibility(hideAlpha ? View.VISIBLE : View.GONE);
                if (hideAlpha) {
                    arrowIcon.setImageResource(R.mipmap.dz_goods_order_address_disable);
                    payWay.setSelected(false);
                }
            } else {
                ViewUtils.setVisible(combinedLayout, false);
            }

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the balance row shows combinedLayout, so tapping a combinable balance
                    // row opens the combination dialog instead of toggling selection.
                    if (payWay.isSupportCombinedPay() && ViewUtils.isVisible(combinedLayout)) {
                        WwdzBaseDialog dialog = CombinationPaymentDialog.newInstance(payPage);
                        dialog.show(getContext());
                        return;
                    }

                    // Dimmed rows ignore taps while combined pay is on.
                    if (!payWay.isSupportCombinedPay() && combinedPayActive) {
                        return;
                    }

                    if (payWay.isEnable()) {
                        // An ordinary row can only go from unselected to selected, so tapping it
                        // again does nothing. The balance row with combined data toggles both
                        // ways. Other rows' flags are not cleared here.
                        if (!payWay.isSelected() || (payWay.getPayMethod() == 1 && combinedPay != null)) {
                            payWay.setSelected(!payWay.isSelected());
                            // Selecting a non-balance row records its name if it can combine and
                            // clears the record otherwise, so the balance notice drops the suffix.
                            if (payWay.isSelected() && payWay.getPayMethod() != 1) {
                                if (payWay.isSupportCombinedPay()) {
                                    selectedPayWay = payWay.getPayWay();
                                } else {
                                    selectedPayWay = "";
                                }
                            }
                            String instalment = "";
                            // True only for the balance row when combined data exists; its new
                            // selection state becomes the shared combinedPayActive flag.
                            boolean optimalBalanceOffset = payWay.getPayMethod() == 1 && combinedPay != null;
                            if (optimalBalanceOffset) {
                                combinedPayActive = payWay.isSelected();
                            }

                            if (listener != null) {
                                // For method 10 or the combined balance row, the first selected
                                // instalment is taken from the combined options while combined pay
                                // is on, and from the tapped row's options otherwise.
                                if (payWay.getPayMethod() == 10 || optimalBalanceOffset) {
                                    List<PayHBWayModel> extras = combinedPayActive ? combinedPay.getExtra() : payWay.getExtra();
                                    if (extras != null) {
                                        for (int i = 0; i < extras.size(); i++) {
                                            if (extras.get(i).isSelected()) {
                                                instalment = extras.get(i).getNumberOfInstalment();
                                                break;
                                            }
                                        }
                                    } else {
                                        // When that list is null, every method-10 row in the
                                        // adapter is scanned instead. The outer loop does not
                                        // stop, so the last such row that has a selected option
                                        // decides the value.
                                        if (mObjects != null) {
                                            for (int i = 0; i < mObjects.size(); i++) {
                                                PayWayModel payWayModel = mObjects.get(i);

                                                // 花呗
                                                if (payWayModel.getPayMethod() == 10) {
                                                    if (payWayModel.getExtra() != null) {
                                                        List<PayHBWayModel> payWayExtras = payWayModel.getExtra();
                                                        for (int j = 0; j < payWayExtras.size(); j++) {
                                                            if (payWayExtras.get(j).isSelected()) {
                                                                instalment = payWayExtras.get(j).getNumberOfInstalment();
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The instalment is "" when no lookup applied or no selected
                                // option was found.
                                listener.onPayWaySelected(CombinedPayWayAdapter.this.getPosition(payWay), instalment);
                            }

                        }
                    } else {
                        // Tapping a disabled row only shows the insufficient-balance toast.
                        ToastUtil.showToastMessage("账户余额不足");
                    }
                }
            });
        }
    }

    /**
     * Holder for the pay-method-999 item, which offers a single cancel action.
     */
    private class RemoveViewHolder extends BaseViewHolder<PayWayModel> {
        private final View container;

        public RemoveViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_combined_cancel);
            container = $(R.id.tv_combined_cancel);
        }

        @Override
        public void setData(PayWayModel payWay) {
            super.setData(payWay);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes this item and resets combinedPosition to 0, then rebinds every row
                    // so rows collapsed past the old position show again.
                    remove(payWay);
                    setCombinedPosition(0);
                    notifyDataSetChanged();
                }
            });

        }
    }
}
