/*
 * Shows a tips dialog whose image depends on a model mode and whose button label counts down from
 * 3 to 0 over three seconds, closing the dialog when the count ends. setData must supply the model
 * before the dialog resumes, since onResume reads its mode. Dismissal stops the countdown, then
 * notifies the listener from setOnDismissListener.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;

public class ShareReduceSilenceDialog extends WwdzBaseTipsDialog {

    private ShareReduceSilenceDialogModel shareReduceSilenceDialogModel;
    @BindView(2131298590)
    ImageView ivShareReduceSilence;
    @BindView(2131302648)
    TextView tvShareReduceSilence;

    /**
     * A custom callback separate from DialogInterface listeners; it may be null and is invoked
     * from onDismiss after the countdown stops.
     */
    private ShareReduceSilenceDialogDismissListener onDismissListener;

    /**
     * Holds the current countdown so a later resume or the dismiss can cancel it, keeping only one
     * live at a time.
     */
    private ValueAnimator countdownAnimator;

    @Override
    public int getLayoutId() {
        return 2131493338;
    }

    @Override
    public void initView() {
        // Tapping the button closes the dialog before the timer finishes.
        tvShareReduceSilence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public TrackDialogData makeTrackData(View dialogRootView, boolean isOnExposure) {

        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("分享立减不再提醒弹窗");
        return trackDialogData;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancelling sets the animator's own flag, so its end callback does not call close() again
        // on a dialog already dismissing.
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public static class ShareReduceSilenceDialogModel{
                // 弹窗类型：1 或 2，决定显示的图片
        private int mode = 1;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only modes 1 and 2 set an image; any other value leaves the image the layout provides.
        if(shareReduceSilenceDialogModel.getMode() == 1){
            ivShareReduceSilence.setImageResource(2131231285);
        }
        if(shareReduceSilenceDialogModel.getMode() == 2){
            ivShareReduceSilence.setImageResource(2131231284);
        }
        // Each resume restarts the count from 3; cancelling first stops two animators racing to
        // close the dialog.
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
        }
        // With linear timing the value is 3 minus elapsed seconds, truncated to int: at 500 ms 2.5
        // becomes 2, at 2500 ms 0.5 becomes 0, so 3S shows only at the start.
        ValueAnimator animator = ValueAnimator.ofInt(3 , 0);
        countdownAnimator = animator;
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000);//动画持续时间
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //本来animation.getAnimatedValue()返回的是Object，具体由你动画效果种类决定
                int num = (Integer) animation.getAnimatedValue();
                tvShareReduceSilence.setText("我知道了(" + num + "S)");
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Per-run flag: cancel() calls onAnimationCancel before onAnimationEnd, and this keeps
            // a cancelled countdown from closing the dialog.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //动画结束
                if (!canceled) {
                    close();
                }
            }
        });
        //开启
        animator.start();
    }
    /**
     * Stores the model by reference; a changed mode shows on the next resume.
     */
    public void setData(ShareReduceSilenceDialogModel shareReduceSilenceDialogModel) {
        this.shareReduceSilenceDialogModel = shareReduceSilenceDialogModel;
    }

    public void setOnDismissListener(ShareReduceSilenceDialog.ShareReduceSilenceDialogDismissListener dismissListener) {
        this.onDismissListener = dismissListener;
    }

    public interface ShareReduceSilenceDialogDismissListener{
        void onDismiss();
    }


}
