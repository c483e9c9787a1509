/*
 * Renders the payment methods of a checkout page, one PayWayModel per row, with icon, name,
 * promotion text, protocol links, a recommend badge, dividers and, for a selected method-10 row, a
 * PayHBWayView of instalment options. Row taps and instalment picks both end in
 * CombinedPayWayAdapter.OnPayWaySelectedListener.onPayWaySelected with the row's layout position
 * and an instalment count string. Selection state lives in the models: taps flip the model's flag
 * and record selectedPayWay, and a row's look only changes when it is bound again.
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
import com.torbenia.wwdz.ui.pay.model.PayHBWayModel;
import com.torbenia.wwdz.ui.pay.model.PayPageModel;
import com.torbenia.wwdz.ui.pay.model.PayWayModel;
import com.torbenia.wwdz.ui.pay.view.PayHBWayView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.NoUnderlineClickableSpan;

import java.util.List;

public class CombinationPaymentAdapter extends RecyclerArrayAdapter<PayWayModel> {
    /**
     * Receives both whole-row taps and instalment picks from the embedded PayHBWayView.
     */
    private CombinedPayWayAdapter.OnPayWaySelectedListener instalmentListener;
    /**
     * Pay-way name of the last tapped row, or of the last row bound as selected that is not method
     * 1 and supports combined pay.
     */
    private String selectedPayWay;
    /**
     * May be null; when present, its combined-pay extra list, not the row model's own, supplies
     * the instalment options shown.
     */
    private final PayPageModel payPage;

    public CombinationPaymentAdapter(Context context, PayPageModel payPage) {
        super(context);
        this.payPage = payPage;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentViewHolder(parent);
    }

    public void setOnInstalmentSelectedListener(CombinedPayWayAdapter.OnPayWaySelectedListener listener) {
        this.instalmentListener = listener;
    }

    private class PaymentViewHolder extends BaseViewHolder<PayWayModel> {
        private final ImageView payIcon;
        private final TextView payWayText;
        private final Typeface payWayDefaultTypeface;
        private final TextView promotionText;
        private final TextView recommendText;
        private final ImageView checkIcon;
        private final View rootView;
        private final View dividerView;
        private final PayHBWayView hbWayView;
        private final View spaceView;
        private final TextView protocolText;
        private final View promotionRow;

        public PaymentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_payway_base);
            rootView = $(R.id.root_layout);
            payIcon = $(R.id.img_pay_icon);
            payWayText = $(R.id.tv_pay_way);
            // Captured once so rows that are not method 1 can return to the layout's typeface
            // after a recycled holder showed a method-1 row in the brand typeface.
            payWayDefaultTypeface = payWayText.getTypeface();
            promotionText = $(R.id.tv_tip);
            recommendText = $(R.id.tv_recommend);
            checkIcon = $(R.id.img_check);
            dividerView = $(R.id.view_divider);
            hbWayView = $(R.id.hd_rpw);
            spaceView = $(R.id.view_divider_space);
            promotionRow = $(R.id.ll_tip);
            LinearLayout extraLayout;
            RelativeLayout rootRow;
            TextView infoIconText;
            TextView infoRecommendText;
            TextView infoInstalmentText;
            LinearLayout addLayout;
            infoIconText = (TextView) $(R.id.info_icon);
            infoRecommendText = (TextView) $(R.id.info_recommend);
            infoInstalmentText = (TextView) $(R.id.info_instalment);
            addLayout = (LinearLayout) $(R.id.add_layout);
            extraLayout = (LinearLayout) $(R.id.extra_layout);
            rootRow = (RelativeLayout) $(R.id.ll_root);
            protocolText = $(R.id.tv_protocol);
        }

        /**
         * Each view whose state varies is set on both branches so a recycled holder carries
         * nothing over from its previous row; a null model leaves the holder untouched.
         */
        @Override
        public void setData(PayWayModel model) {
            super.setData(model);
            if (model != null) {
                ViewUtils.setVisible(promotionRow, true);
                payIcon.setImageResource(model.getResId());
                if (model.getPayMethod() == 1) {
                    payWayText.setTypeface(ViewUtil.getBrownRegularTypeface());
                } else {
                    payWayText.setTypeface(payWayDefaultTypeface);
                }
                // Name and explanation are joined with no separator.
                payWayText.setText(model.getPayWay() + model.getExplain());
                promotionText.setText(model.getPromotionDesc());
                // Enabled rows show promotionDesc only when it is non-empty, unless channel
                // promotion infos exist, which replace it below.
                if (model.isEnable()) {
                    ViewUtils.setVisible(promotionText, !TextUtils.isEmpty(model.getPromotionDesc()));
                    payWayText.setTextColor(Color.parseColor("#373C43"));
                    promotionText.setTextColor(Color.parseColor("#646A7D"));

                    if (model.getPayChannelPromotionInfos() != null && model.getPayChannelPromotionInfos().size() > 0) {
                        ViewUtils.setVisible(promotionText, true);
                        // Each non-empty description is appended, then coloured, and set in the
                        // brand typeface when numeric; the SpanUtils setters style the piece
                        // appended just before them. Example: infos ("Save 5", "#FF0000", not
                        // numeric) and an empty one yield only "Save 5" coloured #FF0000. An
                        // unparseable colour string makes Color.parseColor throw.
                        SpanUtils spanUtils = new SpanUtils();
                        for (int i = 0; i < model.getPayChannelPromotionInfos().size(); i++) {
                            PayWayModel.PromotionInfoModel promotionInfoModel = model.getPayChannelPromotionInfos().get(i);
                            if (ValueUtils.isNotEmptyText(promotionInfoModel.getPromotionDesc())) {
                                spanUtils.append(promotionInfoModel.getPromotionDesc());
                                spanUtils.setForegroundColor(Color.parseColor(promotionInfoModel.getColor()));
                                if (promotionInfoModel.isNumeric()) {
                                    spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
                                }
                            }
                        }
                        promotionText.setText(spanUtils.create());
                    }

                    checkIcon.setImageResource(model.isSelected() ? R.drawable.rightpay_select : R.drawable.rightpay_unoptimized);

                    if (model.isSelected()) {
                        // While binding, only a selected row that is not method 1 and supports
                        // combined pay records its pay way.
                        if (model.getPayMethod() != 1 && model.isSupportCombinedPay()) {
                            selectedPayWay = model.getPayWay();
                        }
                    }
                } else {
                    // Disabled rows ignore the model's promotion text and always show the
                    // insufficient-balance message in grey with a grey check icon.
                    ViewUtils.setVisible(promotionText, true);
                    checkIcon.setImageResource(R.drawable.rightpay_gray);
                    payWayText.setTextColor(Color.parseColor("#B4B4B4"));
                    promotionText.setTextColor(Color.parseColor("#B4B4B4"));
                    promotionText.setText("余额不足");
                }
                if (model.getProtocolSigns() != null && model.getProtocolSigns().size() > 0) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder("");

                    // pos marks where each protocol name starts, so each clickable span covers
                    // just that name. Example: names of length 4 and 3 get spans 0–4 and 4–7;
                    // names join with no separator, and a name without a URL stays plain text but
                    // still advances pos.
                    int pos = 0;
                    for (int i = 0; i < model.getProtocolSigns().size(); i++) {
                        PayWayModel.ProtocolSignsBean protocol = model.getProtocolSigns().get(i);
                        ssb.append(protocol.getProtocolName());
                        if (ValueUtils.isNotEmptyText(protocol.getProtocolUrl())) {
                            ssb.setSpan(new NoUnderlineClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    // Rapid repeat taps are dropped before opening; each span
                                    // holds its own protocol, so it opens that entry's URL.
                                    if (ClickFilter.isQuickClick()) {
                                        return;
                                    }
                                    SchemeUtil.openUrl(getContext(), protocol.getProtocolUrl());
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setUnderlineText(false);
                                    ds.setColor(Color.parseColor("#2792C3"));
                                }
                            }, pos, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        pos = ssb.length();
                    }

                    protocolText.setText(ssb);
                    // Without LinkMovementMethod the clickable spans would not receive taps.
                    protocolText.setMovementMethod(LinkMovementMethod.getInstance());
                    ViewUtils.setVisible(protocolText, true);
                } else {
                    ViewUtils.setVisible(protocolText, false);
                }
                ViewUtils.setVisible(recommendText, model.isRecommend());
                // The divider-space flag wins: when set, the divider is hidden whatever
                // isShowDivider says.
                if (model.isShowDividerSpace()) {
                    ViewUtils.setVisible(dividerView, false);
                } else {
                    ViewUtils.setVisible(dividerView, model.isShowDivider());
                }

                // The instalment picker appears only for a selected method-10 row whose own extra
                // list is non-empty, even though the options shown may come from payPage.
                if (model.isSelected() && model.getPayMethod() == 10 && model.getExtra() != null && model.getExtra().size() > 0) {
                    ViewUtils.setVisible(hbWayView, true);
                    hbWayView.setContent(payPage == null ? model.getExtra() : payPage.getCombinedPay().getExtra());
                    hbWayView.setOnHBSelectedListener(new PayHBWayView.OnHBSelectedListener() {
                        @Override
                        public void onInstalmentSelected(String data) {
                            if (instalmentListener != null) {
                                // Reports the holder's current layout position together with the
                                // chosen instalment string.
                                instalmentListener.onPayWaySelected(getLayoutPosition(), data);
                            }
                        }
                    });
                } else {
                    ViewUtils.setVisible(hbWayView, false);
                }

                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap toggles, so tapping a selected row deselects it, and
                        // selectedPayWay is set whatever the new state.
                        model.setSelected(!model.isSelected());
                        selectedPayWay = model.getPayWay();
                        if (instalmentListener != null) {
                            String data = "";

                            // When the tapped row has an extra list, the first selected entry's
                            // instalment count is used; an empty or wholly unselected list leaves
                            // data empty.
                            if (model.getExtra() != null) {
                                // 点的是信用花-选中状态
                                for (int i = 0; i < model.getExtra().size(); i++) {
                                    if (model.getExtra().get(i).isSelected()) {
                                        data = model.getExtra().get(i).getNumberOfInstalment();
                                        break;
                                    }
                                }
                            } else if (mObjects != null) {
                                // 点的是其它-遍历信用花-选中状态
                                for (int i = 0; i < mObjects.size(); i++) {
                                    PayWayModel payWayModel = mObjects.get(i);
                                    // For rows without an extra list, every method-10 row in the
                                    // backing list is scanned; break ends only the inner loop, so
                                    // when several such rows hold a selection the last one wins.
                                    if (payWayModel.getPayMethod() == 10 && payWayModel.getExtra() != null) {
                                        List<PayHBWayModel> extra = payWayModel.getExtra();
                                        for (int j = 0; j < extra.size(); j++) {
                                            if (extra.get(j).isSelected()) {
                                                data = extra.get(j).getNumberOfInstalment();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // The listener is called even when no instalment was found, with data
                            // still empty.
                            instalmentListener.onPayWaySelected(getLayoutPosition(), data);
                        }
                    }
                });
            }
        }
    }
}
