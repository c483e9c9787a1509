/*
 * Shows the lucky-bag rule text in a full-width dialog centred on screen. newInstance stores the
 * text under "rule_key", createDialog sets the window to centre gravity and full width, and
 * initDialog copies the text into the bound TextView. Clicking the bound view dismisses the dialog
 * even if state has already been saved.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;

public class LuckyBagCentreRuleDialog extends BaseDialogFragment {
    @BindView(2131302509)
    TextView tvLuckyBagRule;

    public static LuckyBagCentreRuleDialog newInstance(String ruleText) {
        LuckyBagCentreRuleDialog luckyBagCentreRuleDialog = new LuckyBagCentreRuleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("rule_key", ruleText);
        luckyBagCentreRuleDialog.setArguments(bundle);
        return luckyBagCentreRuleDialog;
    }

    @OnClick(2131302510)
    public void click(View view) {
        switch (view.getId()) {
            case com.torbenia.wwdz.R.id.view_lucky_bag_centre_rule_dialog:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493441);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only gravity and width are set, so the height comes from the window's own default.
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Missing text becomes an empty string; the bundle itself must come from newInstance.
        String ruleText = bundle.getString("rule_key", "");
        tvLuckyBagRule.setText(ruleText);
    }
}
