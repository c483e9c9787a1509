/*
 * Bottom dialog with nothing to set up in initView. A tap on the content area or the close icon
 * dismisses it. Every dismissal runs the listener from setClickListener, if one is set, with
 * iv_content as the view.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;

public class SharingAccelerationDialog extends WwdzBaseBottomDialog {

    @BindView(R.id.cl_dialog_content)
    ConstraintLayout cl_dialog_content;
    @BindView(R.id.iv_content)
    ImageView iv_content;
    private View.OnClickListener clickListener;

    public static SharingAccelerationDialog newInstance() {
        SharingAccelerationDialog newInstance = new SharingAccelerationDialog();
        return newInstance;
    }

    @Override
    public int getLayoutId() {
        return 2131493339;
    }


    @Override
    public void initView() {

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is never cleared here, so it runs on each dismissal, whatever caused it.
        if (clickListener != null) {
            dismiss();
            clickListener.onClick(iv_content);
        }
    }

    @OnClick({R.id.cl_dialog_content, R.id.iv_dismiss})
    public void onViewClicked(View view) {
        // Both bound ids lead to the same dismiss, which in turn reaches onDismiss and the
        // listener.
        if (view.getId() == R.id.cl_dialog_content || view.getId() == R.id.iv_dismiss) {
            dismiss();
        }
    }

    public SharingAccelerationDialog setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
