/*
 * Shows a tip dialog as wide as the real screen, with an appraisal card filled from an auction
 * page model. setData, setBtnName and setClickListener must be called before the view is built,
 * because initView reads them only once. Without a listener, a tap on the container closes the
 * dialog. With a listener, the dismiss button runs it and closes the dialog, and any other
 * dismissal also runs it while it is still set.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.onePrice.view.AppraisalCardView;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;

public class AuctionAppraisalGuideDialog extends WwdzBaseTipsDialog {

    @BindView(2131296838)
    ConstraintLayout clContainer;
    @BindView(2131297042)
    AppraisalCardView appraisalCardView;
    @BindView(2131301404)
    TextView tv_dismiss;
    private String btnName;

    private View.OnClickListener clickListener;
    AuctionDetailPageModel pageModel;

    @Override
    protected int getDialogWidth() {
        return ScreenUtils2.getRealScreenWidth(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_auction_appraisal_guide;
    }

    @Override
    public void initView() {
        // The card's bottom section is turned off before the model is set.
        appraisalCardView.setShowBottom(false);
        appraisalCardView.setData(pageModel);
        // Only one click handler is wired: the container closes the dialog only when no listener
        // was given, and the dismiss button acts only when one was.
        if (clickListener == null) {
            clContainer.setOnClickListener(this::onCloseClick);
        } else {
            tv_dismiss.setOnClickListener(this::onConfirmClick);
        }
        // The button keeps its layout label unless a non-empty name was set.
        if(ValueUtils.isNotEmptyText(btnName)){
            tv_dismiss.setText(btnName);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        clickListener.onClick(view);
        // Clearing the listener before dismiss stops onDismiss from running it a second time for
        // the same tap.
        clickListener = null;
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A listener that is still set here means confirm was not tapped, so it runs with the
        // dismiss button as its view.
        if (clickListener != null) {
            dismiss();
            clickListener.onClick(tv_dismiss);
        }
    }

    public void setData(AuctionDetailPageModel pageModel) {
        this.pageModel = pageModel;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
