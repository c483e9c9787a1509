/*
 * Shows an order risk tip as text with an optional checkbox, and tracks whether the box is ticked
 * as the string "1" or "0". Ticks on the checkbox and taps on the surrounding container both go
 * through the checkbox's change listener, which updates checkState and tells
 * OrderRiskTipsListener. showTips and setRiskTipsText show the box with plain styled text, while
 * setRiskTipsStyle hides it and colours a fixed prefix differently from the rest.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class OrderRiskTipsView extends RelativeLayout {

    private String checkState = "0";// 0 未选中 1 选中
    private RelativeLayout riskTipsContainer;
    private CheckBox riskCheckBox;
    private TextView tvRiskTips;
    private OrderRiskTipsListener listener;

    public OrderRiskTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        View rootView = View.inflate(getContext(), 2131494155, this);
        riskTipsContainer = (RelativeLayout) rootView.findViewById(2131300092);
        riskCheckBox = (CheckBox) rootView.findViewById(2131296758);
        tvRiskTips = (TextView) rootView.findViewById(2131302174);

        // The only place that reports to the listener; setCbOrderRiskTips and container taps reach
        // it through setChecked when the state actually changes.
        riskCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkState = "1";
            } else {
                checkState = "0";
            }
            if (listener != null) {
                listener.onRiskChecked(checkState);
            }
        });
        // A tap toggles the box; the value written here is immediately replaced by the change
        // listener that setChecked triggers.
        riskTipsContainer.setOnClickListener((v) -> {
            if (riskCheckBox.isChecked()) {
                checkState = "1";
                riskCheckBox.setChecked(false);
            } else {
                checkState = "0";
                riskCheckBox.setChecked(true);
            }
        });
    }

    public void showTips(CharSequence tips, float size, String color){
        if (riskCheckBox != null) {
            riskCheckBox.setVisibility(VISIBLE);
        }
        if(tvRiskTips != null){
            tvRiskTips.setText(tips);
            tvRiskTips.setTextSize(size);
            // A malformed colour string makes Color.parseColor throw, and the exception propagates
            // to the caller.
            tvRiskTips.setTextColor(Color.parseColor(color));
        }
    }

    public void playTipsAnimation(){
        Animation animation = AnimationUtils.loadAnimation(getContext(), com.torbenia.wwdz.R.anim.order_risk_tips_view_anim);
        if(tvRiskTips != null){
            tvRiskTips.startAnimation(animation);
        }
    }

    public void setCbOrderRiskTips(String checkState) {
        this.checkState = checkState;
        // checkState must be non-null; any value other than "1" unchecks the box, and if the box
        // changes, the listener rewrites the field to "0" or "1".
        riskCheckBox.setChecked(checkState.equals("1"));
    }

    public void setOnCheckedChangeListener(OrderRiskTipsListener listener){
        this.listener = listener;
    }

    public void setRiskTipsStyle(String riskTips) {
        if (riskCheckBox != null) {
            riskCheckBox.setVisibility(GONE);
        }
        if(tvRiskTips != null){
            String riskTipsPrefix = "风险提示：";
            String fullRiskTips = riskTipsPrefix + riskTips;
            try {
                SpannableString spannableString = new SpannableString(fullRiskTips);
                ForegroundColorSpan titleColorSpan = new ForegroundColorSpan(Color.parseColor("#1E1E1E"));
                // The prefix is five characters, so for tips "X" the dark span covers 0 to 5 and
                // the gray span covers 5 to 6.
                spannableString.setSpan(titleColorSpan, 0, riskTipsPrefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan contentColorSpan = new ForegroundColorSpan(Color.parseColor("#969696"));
                spannableString.setSpan(contentColorSpan, riskTipsPrefix.length(), fullRiskTips.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvRiskTips.setText(spannableString);
                tvRiskTips.setTextSize(12);
            }
            catch (Exception e) {
                // If styling fails, the same text is shown unstyled at the view's current size.
                tvRiskTips.setText(fullRiskTips);
            }
        }
    }

    public void setRiskTipsText(CharSequence tips){
        // Uses fixed defaults: size 14 and the same dark colour as the styled prefix.
        showTips(tips, 14,"#1E1E1E");
    }

    public OrderRiskTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public interface OrderRiskTipsListener{
        void onRiskChecked(String riskChecked);
    }
}
