/*
 * Runs a two-step full-screen guide over the auction detail page. Before showing it, the caller
 * sets y, which places the first guide image at that top margin, and registers the step listeners.
 * Tapping step one hides the first guide and opens a BidBtnGuideDialog. Confirming that dialog
 * reveals the second guide and reports its window position to the step-one listener. Tapping step
 * two forwards to the step-two listener.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.util.ViewUtil;

public class AuctionDetailWinGuideDialog extends WwdzBaseTipsDialog {

    @BindView(2131298135)
    ImageView iv_guide_two;
    @BindView(2131298131)
    ImageView iv_guide_follow;
    @BindView(2131302763)
    TextView tv_step_one;
    @BindView(2131302764)
    TextView tv_step_two;

    int y;
    int yTwo;
    StepOneListener onStepOneListener;
    StepTwoListener onStepTwoListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_auction_detailwinguide;
    }

    @Override
    protected int getDialogWidth() {
        return ViewUtil.getScreenWidth();
    }

    @Override
    protected int getDialogHeight() {
        // Width is the full screen width and height is the content height, so the overlay covers
        // the page.
        return ViewUtil.getContentHeight();
    }

    @Override
    public void initView() {
        //调整引导图位置
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_guide_follow.getLayoutParams();
        // y is read only here, so setY must be called before the dialog builds its view. Left at
        // its default of 0, it puts the image at the top.
        layoutParams.topMargin = y;
        iv_guide_follow.requestLayout();

        //第一步引导点击时，显示出价按钮引导弹窗
        tv_step_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBidBtnGuideDialog();
            }
        });

        tv_step_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStepTwoListener != null) {
                    onStepTwoListener.onClick();
                }
            }
        });
    }

    public void setOnStepOneListener(StepOneListener onStepOneListener) {
        this.onStepOneListener = onStepOneListener;
    }

    public void setOnStepTwoListener(StepTwoListener onStepTwoListener) {
        this.onStepTwoListener = onStepTwoListener;
    }

    public interface StepOneListener {
        void onClick(int y);
    }

    public interface StepTwoListener {
        void onClick();
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setyTwo(int y) {
        this.yTwo = y;
    }

    public void showBidBtnGuideDialog() {
        iv_guide_follow.setVisibility(View.GONE);
        tv_step_one.setVisibility(View.GONE);
        BidBtnGuideDialog.newInstance().setBtnName("我知道了").setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_guide_two.setVisibility(View.VISIBLE);
                tv_step_two.setVisibility(View.VISIBLE);
                // Posting defers the read until the newly visible image has been laid out. Read at
                // once, getLocationInWindow could still report a position from before the
                // visibility change.
                iv_guide_two.post(new Runnable() {
                    @Override
                    public void run() {
                        // Index 1 of the array holds the y coordinate in the window, and that is
                        // the value the listener receives.
                        int[] iArr = new int[2];
                        iv_guide_two.getLocationInWindow(iArr);
                        if (onStepOneListener != null) {
                            onStepOneListener.onClick(iArr[1]);
                        }
                    }
                });

            }
        }).show(getContext());
    }
}
