/*
 * Runs a tap-through guide overlay. Each tap on the next button or on either guide image calls
 * showCurrentView, which swaps in the screen for the current step (image, position and button
 * label), advances currentStep, and dismisses after the last screen. The layout type and forum
 * flag, packed into the arguments Bundle by getInstance, choose the sequence. initView reads them,
 * resets the step and shows the first screen. Only one of the top and bottom images is visible at
 * a time, and the button is re-anchored to whichever one is shown.
 */
package com.torbenia.wwdz.ui.nirvana.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * 新人指引
 */
public class NirvanaGuideDialog extends WwdzBaseTipsDialog {

    public static final int TYPE_OLD_LAYOUT = 0;
    public static final int TYPE_NEW_LAYOUT = 1;
    public static final int TYPE_NEW_VIDEO = 2;

    private static final String EXTRA_TYPE_LAYOUT = "extra_type_layout";
    private static final String EXTRA_IS_EXIST_FORUM = "extra_is_exist_forum";

    /**
     * Step values overlap between sequences: STEP_OLD_FIRST, STEP_VIDEO_FIRST and STEP_NEW_FIRST
     * are all 1. currentStep is only read together with mType, which keeps them apart.
     */
    private static final int STEP_DEFAULT = 0;
    private static final int STEP_OLD_FIRST = 1;
    private static final int STEP_OLD_SECOND = 2;
    private static final int STEP_VIDEO_FIRST = 1;

    private static final int STEP_NEW_FIRST = 1;
    private static final int STEP_NEW_SECOND = 2;
    private static final int STEP_NEW_THIRD = 3;
    private static final int STEP_NEW_FORTH = 4;

    @BindView(R.id.iv_top_guide_image)
    ImageView iv_top_guide_image;
    @BindView(R.id.iv_bottom_guide_image)
    ImageView iv_bottom_guide_image;
    @BindView(R.id.tv_next_pic)
    TextView tv_next_pic;

    /**
     * These defaults apply when the dialog has no arguments.
     */
    private int mType = TYPE_OLD_LAYOUT;
    private boolean isExistForum = false;
    private int currentStep = STEP_DEFAULT;

    public static NirvanaGuideDialog getInstance(int mode, boolean isExistForum) {
        NirvanaGuideDialog fragment = new NirvanaGuideDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE_LAYOUT, mode);
        bundle.putBoolean(EXTRA_IS_EXIST_FORUM, isExistForum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected boolean isImmersedStatus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_nirvana_guide;
    }

    private void onNextPicClick(View v){
        showCurrentView();
    }

    private void onTopImageClick(View v){
        showCurrentView();
    }

    private void onBottomImageClick(View v){
        showCurrentView();
    }

    /**
     * Places the top image 48 dp below the status bar, or directly below it in video mode.
     */
    private void adaptView() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) iv_top_guide_image.getLayoutParams();
        int topMargin = ViewUtil.dpToPx(48.0F);
        if (mType == TYPE_NEW_VIDEO) {
            topMargin = 0;
        }
        layoutParams.topMargin = topMargin + ViewUtil.statusBarHeight;
        iv_top_guide_image.setLayoutParams(layoutParams);
    }

    /**
     * Shows either the top image (when isTop) or the bottom one with the given drawable and
     * anchors the button to it: 40 dp below the top image or 58 dp above the bottom image. The
     * unused constraint is set to -1, ConstraintLayout's unset value, and its margin to 0, so the
     * previous step's anchor cannot pull on the button.
     */
    private void changeBtnLayout(boolean isTop, int resid) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tv_next_pic.getLayoutParams();
        if (isTop) {
            iv_top_guide_image.setVisibility(View.VISIBLE);
            iv_bottom_guide_image.setVisibility(View.GONE);
            layoutParams.topToBottom = iv_top_guide_image.getId();
            layoutParams.bottomToTop = -1;
            layoutParams.topMargin = ViewUtil.dpToPx(40.0F);
            layoutParams.bottomMargin = 0;
            iv_top_guide_image.setImageResource(resid);
        } else {
            iv_top_guide_image.setVisibility(View.GONE);
            iv_bottom_guide_image.setVisibility(View.VISIBLE);
            layoutParams.bottomToTop = iv_bottom_guide_image.getId();
            layoutParams.topToBottom = -1;
            layoutParams.bottomMargin = ViewUtil.dpToPx(58.0F);
            layoutParams.topMargin = 0;
            iv_bottom_guide_image.setImageResource(resid);
        }
        tv_next_pic.setLayoutParams(layoutParams);
    }

    /**
     * Each call shows the screen for currentStep and moves the step on. In the old layout with a
     * forum, the guide shows the top image labelled 1/2, then the bottom image, then dismisses.
     * Without a forum it opens on the bottom image, and the first tap dismisses.
     */
    private void showCurrentView() {
        if (mType == TYPE_OLD_LAYOUT) {
            if (currentStep == STEP_DEFAULT) {
                if (isExistForum) {
                    changeBtnLayout(true, R.drawable.px_269_85);
                    tv_next_pic.setText("下一步 1/2");
                    currentStep = STEP_OLD_FIRST;
                } else {
                    changeBtnLayout(false, R.drawable.px_345_373);
                    tv_next_pic.setText("我知道了");
                    currentStep = STEP_OLD_SECOND;
                }
            } else if (currentStep == STEP_OLD_FIRST) {
                changeBtnLayout(false, R.drawable.px_345_373);
                tv_next_pic.setText("我知道了");
                currentStep = STEP_OLD_SECOND;
            } else if (currentStep == STEP_OLD_SECOND) {
                dismiss();
            }
        } else if (mType == TYPE_NEW_VIDEO) {
            // The video guide shows one top image, and the next tap posts an event and dismisses.
            if (currentStep == STEP_DEFAULT) {
                changeBtnLayout(true, R.drawable.px_306_192);
                tv_next_pic.setText("我知道了");
                currentStep = STEP_VIDEO_FIRST;
            } else if (currentStep == STEP_VIDEO_FIRST) {
                EventBusUtils.postEvent(new EventMessage<>(1068));
                dismiss();
            }

        } else {
            // Any type other than old layout or video takes this sequence. With a forum, the steps
            // go 1, 2, 3, 4 over four screens labelled 1/4, 2/4 and 3/4, followed by the bottom
            // image. Without a forum, step 1 jumps to 3, so the three screens read 1/3, 2/3 and
            // then the bottom image. In both cases totalStep matches the number of screens.
            int totalStep = isExistForum ? 4 : 3;
            if (currentStep == STEP_DEFAULT) {
                changeBtnLayout(true, R.drawable.px_293_142);
                currentStep = STEP_NEW_FIRST;
                tv_next_pic.setText("下一步 1/" + totalStep);
            } else if (currentStep == STEP_NEW_FIRST) {
                changeBtnLayout(true, R.drawable.px_306_178);
                if (isExistForum) {
                    currentStep = STEP_NEW_SECOND;
                } else {
                    currentStep = STEP_NEW_THIRD;
                }
                tv_next_pic.setText("下一步 2/" + totalStep);
            } else if (currentStep == STEP_NEW_SECOND) {
                changeBtnLayout(true, R.drawable.px_294_227);
                currentStep = STEP_NEW_THIRD;
                tv_next_pic.setText("下一步 3/" + totalStep);
            } else if (currentStep == STEP_NEW_THIRD) {
                changeBtnLayout(false, R.drawable.px_345_373);
                currentStep = STEP_NEW_FORTH;
                tv_next_pic.setText("我知道了");
            } else if (currentStep == STEP_NEW_FORTH) {
                dismiss();
            }
        }
    }

    @Override
    public void initView() {
        // Without arguments the field defaults stay, which gives the old layout without a forum.
        if (getArguments() != null) {
            mType = getArguments().getInt(EXTRA_TYPE_LAYOUT);
            isExistForum = getArguments().getBoolean(EXTRA_IS_EXIST_FORUM);
        }
        // On screens narrower than 1500 px, the images adjust their bounds to keep the drawable's
        // aspect ratio; on wider screens they do not.
        if (ScreenUtils2.getRealScreenWidth(getContext()) < 1500) {
            iv_top_guide_image.setAdjustViewBounds(true);
            iv_bottom_guide_image.setAdjustViewBounds(true);
        } else {
            iv_top_guide_image.setAdjustViewBounds(false);
            iv_bottom_guide_image.setAdjustViewBounds(false);
        }
        adaptView();
        // Resetting the step before showCurrentView makes the first screen appear whenever the
        // view is set up again.
        currentStep = STEP_DEFAULT;
        showCurrentView();
        // All three views advance the guide in the same way.
        tv_next_pic.setOnClickListener(view -> onNextPicClick(view));
        iv_top_guide_image.setOnClickListener(view -> onTopImageClick(view));
        iv_bottom_guide_image.setOnClickListener(view -> onBottomImageClick(view));
    }
}
