/*
 * Full-screen guide overlay that moves a guide line down by a top margin given to the constructor,
 * shows a fixed image and closes when the skip text is tapped. Every dismissal runs the base
 * dismissal first and then notifies the optional DismissListener. This covers the skip tap and any
 * other caller of dismiss. setDismissListener must be called before the dialog closes for the
 * listener to be told.
 */
package com.torbenia.wwdz.ui.me.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackImageView;
import com.example.modelcommon.R;

public class MineBlindBoxGuideDialogFragment extends WwdzBaseTipsDialog {

    public interface DismissListener {
        void dismiss();
    }

    float mMarginTop;
    int imagePosition;
    DismissListener mListener;

    @BindView(R.id.tv_guide_skip)
    TextView mTvSkip;
    @BindView(R.id.iv_guide)
    TrackImageView mIvGuide;
    @BindView(R.id.guide_line)
    View mGuideLine;

    public MineBlindBoxGuideDialogFragment(float marginTop) {
        this.mMarginTop = marginTop;
    }

    @Override
    public int getLayoutId() {
        return 2131493303;
    }

    @Override
    protected boolean canCancel() {
        // Reports false to the base dialog, so the skip text is the way out that this class wires
        // up.
        return false;
    }

    @Override
    public void initView() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mGuideLine.getLayoutParams();
        // The float margin is truncated to whole pixels, so 120.7 becomes 120. The params are then
        // set back so the guide line picks up the new margin.
        layoutParams.topMargin = (int) mMarginTop;
        mGuideLine.setLayoutParams(layoutParams);
        mIvGuide.setImageResource(2131231899);
        mTvSkip.setOnClickListener(this::onSkipClick);
    }

    private void onSkipClick(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The base dismissal runs before the listener, so the listener is told only after the
        // dialog has started closing.
        super.dismiss();
        if (mListener != null) {
            mListener.dismiss();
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

    public void setDismissListener(DismissListener dismissListener) {
        this.mListener = dismissListener;
    }
}
