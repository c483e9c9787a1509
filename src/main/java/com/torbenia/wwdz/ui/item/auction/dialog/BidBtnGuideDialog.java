/*
 * Bottom guide dialog with a single dismiss button whose text comes from setBtnName. An optional
 * listener from setClickListener decides how the dialog closes, and it is fired once when the
 * dialog goes away.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.R;

public class BidBtnGuideDialog extends WwdzBaseBottomDialog {

    @BindView(R.id.cl_container)
    ConstraintLayout cl_container;
    @BindView(R.id.tv_dismiss)
    TextView tv_dismiss;


    private View.OnClickListener clickListener;
    private String btnName;

    public static BidBtnGuideDialog newInstance() {
        BidBtnGuideDialog newInstance = new BidBtnGuideDialog();
        return newInstance;
    }


    @Override
    public int getLayoutId() {
        return 2131493239;
    }

    @Override
    public void initView() {
        try {
            // The listener is read only when initView runs. Without one, a tap on the container
            // closes the dialog; with one, only the button is wired.
            if (clickListener==null){
                cl_container.setOnClickListener(this::onCloseClicked);
            }else {
                tv_dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BidBtnGuideDialog.this.clickListener.onClick(v);
                        // Cleared before dismiss so that onDismiss does not run it a second time.
                        BidBtnGuideDialog.this.clickListener = null;
                        dismiss();
                    }
                });
            }
            tv_dismiss.setText(btnName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getAnimationStyle() {
        return 2131886326;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A listener still set here means the dialog closed some way other than the button tap, so
        // it is run now with tv_dismiss as the view.
        if (clickListener != null) {
            dismiss();
            clickListener.onClick(tv_dismiss);
        }
    }


    private void onCloseClicked(View v) {
        dismiss();
    }

    public BidBtnGuideDialog setBtnName(String name) {
        this.btnName = name;
        return this;
    }

    public BidBtnGuideDialog setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }
}
