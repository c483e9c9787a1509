/*
 * A two-button dialog that back presses and outside touches cannot dismiss. The stay button only
 * closes it, while the back button closes it and also finishes the hosting activity.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;

public class IMShareSuccessDialog extends WwdzBaseTipsDialog {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_stay)
    TextView tvStay;

    public static IMShareSuccessDialog newInstance() {
        return new IMShareSuccessDialog();
    }

    @Override
    protected boolean canDismissOutSide() {
        return false;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_share_success_dialog;
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.tv_back, R.id.tv_stay})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_stay) {
            close();
        } else if (id == R.id.tv_back) {
            // The dialog closes first; the activity is finished only while the dialog is still
            // attached to one.
            close();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
