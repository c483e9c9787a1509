/*
 * Bottom dialog that shows a rule title and rule text given to newInstance, and closes from either
 * its back image or its acknowledge text.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;

public class LiveDepositTipDialog extends WwdzBaseBottomDialog {

    @BindView(2131297620)
    ImageView imgBack;
    @BindView(2131303073)
    TextView tvKnown;
    @BindView(2131303091)
    TextView tvTitle;
    @BindView(2131303082)
    TextView ruleContent;
    /**
     * A null passed to newInstance replaces this default, and TextView.setText shows null as empty
     * text.
     */
    private String mRuleTitle = "";
    private String mRuleContent = "";


    /**
     * Both close handlers check isShowing first, so a tap on an already closed dialog does
     * nothing.
     */
    private void onImgBackClick(View view) {
        if (isShowing()) {
            close();
        }
    }

    private void onKnownClick(View view) {
        if (isShowing()) {
            close();
        }
    }
    /**
     * The texts are kept in fields rather than arguments and copied into the views only in
     * initView.
     */
    public static LiveDepositTipDialog newInstance(String ruleContent, String ruleTitle) {
        LiveDepositTipDialog dialog = new LiveDepositTipDialog();
        dialog.setRuleContent(ruleContent);
        dialog.setRuleTitle(ruleTitle);
        return dialog;
    }

    private void setRuleContent(String ruleContent) {
        this.mRuleContent = ruleContent;
    }

    private void setRuleTitle(String ruleTitle) {
        this.mRuleTitle = ruleTitle;
    }

    @Override
    public void initView() {
        imgBack.setOnClickListener(this::onImgBackClick);
        tvKnown.setOnClickListener(this::onKnownClick);
        tvTitle.setText(mRuleTitle);
        ruleContent.setText(mRuleContent);
    }

    @Override
    public int getLayoutId() {
        return 2131494021;
    }
}
