/*
 * Shows a centered, full-width dialog with no title that explains blacklisting. Touching outside
 * does not close it, so it closes only through its acknowledge view. When the base class calls
 * initDialog, the dialog requests the ban description lines and joins them with newlines into the
 * text view. tvBlackExplainText is filled by BlackExplainDialogUnbinder, which ButterKnife runs,
 * and the reply writes into that view.
 */
package com.torbenia.wwdz.ui.blacklist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

public class BlackExplainDialog extends BaseDialogFragment{

    @BindView(R.id.tv_black_explain_text)
    TextView tvBlackExplainText;

    private void loadBanDesc() {
        WwdzNet.getInstance().createService(LiveService.class).getBanDesc().subscribe(new WwdzObserver<WwdzNetResponse<List<String>>>(getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<String>> response) {
                // Only code 1001 with at least one line replaces the text. Other codes, an empty
                // or null list, and failures all leave the layout's own text in place.
                if (response.getCode() == 1001) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        tvBlackExplainText.setText(TextFormatUtils.joinListWithNewline(response.getData(),"",true));
                    }
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<String>> response) {

            }
        });
    }

    public static BlackExplainDialog newInstance() {
        return new BlackExplainDialog();
    }

    @OnClick(R.id.tv_known_explain)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_known_explain:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Without a fragment manager the fragment is not attached, so there is nothing to dismiss.
        // Otherwise it dismisses allowing state loss, so closing still works after the host has
        // saved its state.
        if (getFragmentManager() == null) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_black_explain);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // The attributes are changed after setContentView and written back with setAttributes.
        // CENTER gravity with MATCH_PARENT width stretches the dialog across the screen.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle bundle) {
        // The ban description is loaded each time the base class initializes the dialog.
        loadBanDesc();
    }
}
