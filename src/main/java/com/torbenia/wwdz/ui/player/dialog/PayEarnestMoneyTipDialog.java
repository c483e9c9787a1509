/*
 * Popup that shows the earnest-money rules from a BiddingEarnestMoneyModel passed as a serialized
 * argument. initView sets the top description and loads the refund-process image. It then appends
 * a title and a body TextView for each rule entry, built by newTextView. Without the model or its
 * ext, the popup closes at once. It is 300dp wide with a height of four thirds of that width, and
 * the acknowledge button closes it.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.player.model.BiddingEarnestMoneyModel;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * 支付保证金规则弹窗
 */
public class PayEarnestMoneyTipDialog extends WwdzBaseTipsDialog {
    /**
     * Argument key shared by newInstance, which writes the model, and initView, which reads it
     * back.
     */
    public static final String KEY_DIALOG_CONTENT = "dialogContent";

    // 控件
    @BindView(2131302206)
    TextView tvTitle;
    @BindView(2131302205)
    TextView tvContentTop;
    /**
     * Receives two TextViews per rule entry, appended after whatever the layout already holds.
     */
    @BindView(2131299271)
    LinearLayout llContent;
    @BindView(2131298477)
    ImageView ivRefundProcess;

    /**
     * The model is put into the Bundle as a Serializable, so the model and everything it
     * references must be serializable.
     */
    public static PayEarnestMoneyTipDialog newInstance(BiddingEarnestMoneyModel biddingEarnestMoneyModel) {
        PayEarnestMoneyTipDialog fragment = new PayEarnestMoneyTipDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DIALOG_CONTENT, biddingEarnestMoneyModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay_earnest_tip;
    }

    @Override
    protected int getDialogWidth() {
        return ViewUtil.dpToPx(300.0f);
    }

    /**
     * The height is four thirds of the width; for example, a 900px width gives (int)(900 ×
     * 1.3333334) = 1200px.
     */
    @Override
    protected int getDialogHeight() {
        return (int) (getDialogWidth() * 1.3333334f);
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            BiddingEarnestMoneyModel dialogContent = (BiddingEarnestMoneyModel) getArguments().getSerializable(KEY_DIALOG_CONTENT);
            // A missing model or ext leaves nothing to render, so the popup closes immediately.
            if (dialogContent == null || dialogContent.getExt() == null) {
                close();
                return;
            }
            BiddingEarnestMoneyModel.ExtDTO ext = dialogContent.getExt();
            tvContentTop.setText(ext.getRuleFlowDesc());
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), ext.getRefundProcess());
            // Placeholder and error images are cleared before loading the refund-process image.
            requestBuilder.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder.build(), ivRefundProcess);
            // A null or empty list adds no rows. Each entry adds its subtitle and then its
            // content, so three entries add six views in that order.
            if (ext.getEarnestRuleInfoList() != null && !ext.getEarnestRuleInfoList().isEmpty()) {
                for (int i = 0; i < ext.getEarnestRuleInfoList().size(); i++) {
                    BiddingEarnestMoneyModel.EarnestRuleInfoVo earnestRuleInfoVo = ext.getEarnestRuleInfoList().get(i);
                    TextView textView = newTextView(earnestRuleInfoVo.getSubTitle(), true);
                    llContent.addView(textView);
                    TextView textView1 = newTextView(earnestRuleInfoVo.getContent(), false);
                    llContent.addView(textView1);
                }
            }
        }
    }

    /**
     * Returns a new full-width, wrap-height view on each call; the caller adds it to llContent.
     */
    private TextView newTextView(String text, boolean isTitle) {
        // Titles use color_333 at 15sp and body rows color_707070 at 13sp, each with 4dp of
        // bottom padding.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(layoutParams);
        if (isTitle) {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_333));
            textView.setTextSize(15.0f);
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_707070));
            textView.setTextSize(13.0f);
        }
        textView.setPadding(0, 0, 0, ViewUtil.dpToPx(4.0f));
        textView.setText(text);
        return textView;
    }

    /**
     * Only the acknowledge button is handled; it closes the popup.
     */
    @OnClick(2131301159)
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_tip_know) {
            close();
        }
    }
}
