/*
 * Shows a dialog that lists deposit rules as numbered rows built from newline-separated text. The
 * caller must pass the text through setContent before the dialog is created, because onCreate
 * reads it once. Empty or null text dismisses the dialog straight away. Otherwise a show event is
 * reported to the tracker and one CreditTipView per line is added to the container.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.player.model.CreditTipBean;
import com.torbenia.wwdz.ui.player.view.CreditTipView;

public class DepositRuleDialog extends Dialog {

    /**
     * Null until setContent is called. It is read only during onCreate, so a later setContent call
     * does not change a dialog that has already been created.
     */
    private String tipContent;

    private LinearLayout tipContainer;

    public DepositRuleDialog(Context context) {
        super(context, R.style.base_CommonDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493256);
        initViews();
        showCreditTips();
    }

    private void initViews() {
        tipContainer = findViewById(2131299100);
        // Clicking the view with this id only closes the dialog.
        findViewById(2131301159).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void showCreditTips() {
        try {
            // TextUtils.isEmpty is true for both null and an empty string, so a dialog shown
            // without content closes itself and reports no show event.
            if (TextUtils.isEmpty(tipContent)) {
                dismiss();
                return;
            }
            TrackDialogData trackDialogData = new TrackDialogData();
            trackDialogData.setTitle("保证金缴纳规则弹窗");
            TrackUtil.get().report().uploadDialogShow(DepositRuleDialog.this, trackDialogData);
            tipContainer.removeAllViews();
            // one numbered tip row per line of the content
            String[] split = tipContent.split("\n");
            // j stays one ahead of i, numbering rows from 1: for "a\nb" the rows get 1 and 2.
            // String.split drops trailing empty strings, so "a\nb\n" still gives two rows, while
            // "a\n\nb" gives three rows with an empty middle one.
            int j = 0;
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                j++;
                CreditTipBean creditTipBean = new CreditTipBean(j, s, false, 13, "#373C43");
                CreditTipView creditTipView = new CreditTipView(getContext());
                creditTipView.setContent(creditTipBean);
                tipContainer.addView(creditTipView);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Must be called before the dialog is first shown; see tipContent.
     */
    public void setContent(String tipContent) {
        this.tipContent = tipContent;
    }
}
