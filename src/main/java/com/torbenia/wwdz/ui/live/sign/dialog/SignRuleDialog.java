/*
 * Bottom dialog that shows a title and a block of rule text, both passed in through the arguments
 * by one of two factories. The three-argument factory also stores a height that getDialogHeight
 * uses when it is positive; otherwise the dialog takes three quarters of the screen height.
 * initView clears the background dim and fills the title and rule views, and the close button
 * dismisses the dialog.
 */
package com.torbenia.wwdz.ui.live.sign.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;

public class SignRuleDialog extends WwdzBaseBottomDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Argument keys shared by both factories and read back in initView and getDialogHeight.
     */
    public static final String KEY_RULE = "KEY_RULE";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_HEIGHT = "KEY_HEIGHT";
    @BindView(2131302710)
    TextView tvSignRule;

    /**
     * Sets no height, so the dialog uses the default height.
     */
    public static SignRuleDialog newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString(KEY_RULE, content);
        args.putString(KEY_TITLE, title);
        SignRuleDialog fragment = new SignRuleDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    protected int getDialogHeight() {
        if (getArguments() != null) {
            int anInt = getArguments().getInt(KEY_HEIGHT);
            // getInt returns 0 for a missing key, so the two-argument factory gets the default,
            // e.g. 1920 * 0.75 = 1440.
            if (anInt <= 0) {
                return (int) (ViewUtil.getScreenHeight() * 0.75);
            } else return anInt;
        }
        return (int) (ViewUtil.getScreenHeight() * 0.75);
    }

    @Override
    public int getLayoutId() {
        return 2131494030;
    }

    @Override
    public void initView() {
        // The dim is cleared only when the dialog already has a window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Assumes arguments are set, as both factories do; a missing key gives null text.
        String title = getArguments().getString(KEY_TITLE);
        String rule = getArguments().getString(KEY_RULE);
        tvSignRule.setText(rule);
        tvTitle.setText(title);
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        // A close tap that comes too quickly after the previous tap is ignored.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    protected int getAnimationStyle() {
        return 2131886873;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        close();
    }

    /**
     * The height is in pixels, the same unit getDialogHeight returns; zero or a negative value
     * falls back to the default.
     */
    public static SignRuleDialog newInstance(String title, String content, int height) {
        Bundle args = new Bundle();
        args.putString(KEY_RULE, content);
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_HEIGHT, height);
        SignRuleDialog fragment = new SignRuleDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
