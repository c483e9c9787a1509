/*
 * Runs the scale-in and scale-out animation of the explain view, and reports to
 * LiveAppDialogManager which overlays are on screen by adding or removing string tags. Only one
 * AnimatorSet per view is kept in a weak map, so a new call cancels the previous animation on the
 * same view. The weak keys let an entry disappear once the view itself is collected.
 */
package com.torbenia.wwdz.ui.live.userroom.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.WeakHashMap;

import com.torbenia.wwdz.ui.live.userroom.manager.LiveAppDialogManager;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ViewUtil;

public class ExplainViewUtils {

    private static final WeakHashMap<View, AnimatorSet> RUNNING_ANIMATORS = new WeakHashMap<>();

    public static void animateExplainView(View view, boolean isShow) {
        if(isShow){
            view.setVisibility(View.VISIBLE);
            // The tag is added before the show starts, but removed as soon as hiding begins rather
            // than once the view is GONE.
            LiveAppDialogManager.getInstance().addTag("high_explain_view");
        }else {
            LiveAppDialogManager.getInstance().removeTag("high_explain_view");
        }
        // Pivot at the left edge and 79dp down, so the view grows out of that point and shrinks
        // back into it instead of its centre.
        view.setPivotX(0);
        view.setPivotY(ViewUtil.dpToPx(79));

        float scaleXStart = 0f;
        float scaleXEnd = 1f;
        float scaleYStart = 0f;
        float scaleYEnd = 1f;

        if (!isShow) {
            scaleXStart = 1f;
            scaleXEnd = 0f;
            scaleYStart = 1f;
            scaleYEnd = 0f;
        }
        LogConfig.logInfo("isShow@@@ - "+ isShow + "/Height:"+view.getHeight());
        // 缩放动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scaleXStart, scaleXEnd);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scaleYStart, scaleYEnd);

        // 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        // Storing the new set first and then cancelling the old one stops two sets from driving
        // the same scale. For example, a hide followed quickly by a show cancels the hide midway,
        // and the show restarts from scale 0.
        AnimatorSet previous = RUNNING_ANIMATORS.put(view, animatorSet);
        if (previous != null) {
            previous.cancel();
        }
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(830);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 如果是隐藏动画，动画结束后隐藏视图
                if (!isShow && RUNNING_ANIMATORS.get(view) == animation) {
                    // Cancelling a set also fires onAnimationEnd. The identity check against the
                    // map therefore stops a cancelled hide from hiding a view that a newer show
                    // animation now owns.
                    view.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Only toggles the goods_card_view tag in LiveAppDialogManager; no view is touched.
     */
    public static void setGoodsCardShown(boolean show){
        if (show) {
            LiveAppDialogManager.getInstance().addTag("goods_card_view");
        } else {
            LiveAppDialogManager.getInstance().removeTag( "goods_card_view");
        }
    }

}
