/*
 * Walks the user through a three-image guide in a dialog sized to the screen, and it reports false
 * from canCancel. imagePosition holds the current step: each tap on the next button swaps the
 * image and label, and the tap on the last step closes the dialog. The caller's top margin pushes
 * the guide line down. Skip and the final next tap both go through the dismiss override, which
 * then notifies an optional DismissListener.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackImageView;

public class SellerCenterGuideDialog extends WwdzBaseTipsDialog {

    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.iv_guide)
    TrackImageView mIvGuide;
    @BindView(R.id.tv_next)
    TextView mTvNextPic;
    @BindView(R.id.guide_line)
    View mGuideLine;


    /**
     * This is a zero-based step index that starts at 0, matching the first image set in initView.
     * Only onNextClick advances it, and never past 2.
     */
    int imagePosition;

    DismissListener mListener;
    /**
     * This is applied as the guide line's topMargin, and the int cast drops the fraction, so 120.7
     * becomes 120.
     */
    float mMarginTop;


    public SellerCenterGuideDialog(float marginTop) {
        this.mMarginTop = marginTop;
    }

    private void onSkipClick(View view) {
        dismiss();
    }

    private void onNextClick(View view) {
        // Trace: step 0 shows image two with the 2/3 label and moves to 1. Step 1 shows image
        // three with the final label and moves to 2. Step 2 dismisses. Any other value does
        // nothing.
        switch (imagePosition) {
            case 0:
                imagePosition += 1;
                mIvGuide.setImageResource(R.drawable.ic_seller_center_guide_two);
                mTvNextPic.setText("下一步(2/3)");
                break;
            case 1:
                imagePosition += 1;
                mIvGuide.setImageResource(R.drawable.ic_seller_center_guide_three);
                mTvNextPic.setText("我知道了");
                break;
            case 2:
                dismiss();
                break;
            default:
        }
    }

    @Override
    protected int getDialogHeight() {
        return ViewUtil.getScreenHeight();
    }

    @Override
    protected int getDialogWidth() {
        return ViewUtil.getScreenWidth();
    }

    @Override
    public void initView() {
        // The cast needs the guide line's parent to hand out margin-capable layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mGuideLine.getLayoutParams();
        layoutParams.topMargin = (int) mMarginTop;
        mGuideLine.setLayoutParams(layoutParams);
        mIvGuide.setImageResource(R.drawable.ic_seller_center_guide_one);
        mTvSkip.setOnClickListener(view -> onSkipClick(view));
        mTvNextPic.setOnClickListener(view -> onNextClick(view));
    }

    /**
     * The base dismiss runs first, and then the listener is told. This happens on every call to
     * dismiss() on this dialog, whether from skip or the last step.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mListener != null) {
            mListener.dismiss();
        }
    }

    public void setDismissListener(DismissListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wwdz_dialog_seller_center_guide;
    }

    /**
     * This callback fires after the dialog dismisses itself. It is set through setDismissListener
     * and may be left null.
     */
    public interface DismissListener {
        void dismiss();
    }
}
