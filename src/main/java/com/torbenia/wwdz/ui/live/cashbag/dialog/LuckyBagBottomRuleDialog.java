/*
 * Shows the lucky-bag rule text in a bottom-anchored, full-width dialog. newInstance puts the text
 * into the arguments under "rule_key", createDialog builds the window, and initDialog writes the
 * text into the bound TextView. The close icon dismisses the dialog.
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
import com.torbenia.wwdz.util.ScreenUtils2;

public class LuckyBagBottomRuleDialog extends BaseDialogFragment {
    @BindView(2131301992)
    TextView tvLuckyBagRule;

    public static LuckyBagBottomRuleDialog newInstance(String ruleText) {
        LuckyBagBottomRuleDialog luckyBagBottomRuleDialog = new LuckyBagBottomRuleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("rule_key", ruleText);
        luckyBagBottomRuleDialog.setArguments(bundle);
        return luckyBagBottomRuleDialog;
    }

    @OnClick(R.id.iv_close)
    public void click(View v){
        if(v.getId() ==R.id.iv_close){
            dismiss();
        }
    }

    @Override
    protected Dialog createDialog() {
        // Height is the real screen width divided by 0.75, e.g. a 1080 px wide screen gives a 1440
        // px tall sheet.
        Dialog dialog = new Dialog(getContext(), 2131886325);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493444);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) (ScreenUtils2.getRealScreenWidth(getActivity()) / 0.75);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131886873);
        window.setAttributes(params);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // An absent key yields an empty string, but the arguments bundle itself must exist, so the
        // dialog has to be built through newInstance.
        String ruleText = bundle.getString("rule_key","");
        tvLuckyBagRule.setText(ruleText);
    }
}
