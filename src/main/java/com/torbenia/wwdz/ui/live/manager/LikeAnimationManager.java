/*
 * Runs a repeating like animation on a live page. bind supplies the button and the floating-like
 * view. start shows both views and posts a message to a main-looper Handler, which plays the hand
 * animation and reposts itself every intervalMs. When the hand animation finishes, a random number
 * of likes between minRandom and maxRandom is queued on the like view. stop hides both views and
 * removes the pending message, which ends the loop.
 */
package com.torbenia.wwdz.ui.live.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.ui.live.view.likeview.LikeBtnView;
import com.torbenia.wwdz.ui.live.view.likeview.WwdzLikeView;

import java.util.Random;

public class LikeAnimationManager {

    private LikeBtnView likeBtnView;
    private WwdzLikeView wwdzLikeView;

    public LikeAnimationManager() {

    }

    /**
     * 随机点赞数
     */
    private int randomCount() {
        // 确保 maxRandom > minRandom
        if (maxRandom <= minRandom) {
            // Bounds that are not increasing are reset to 5 and 10, so nextInt always gets a
            // positive bound.
            maxRandom = 10;
            minRandom = 5;
        }
        Random random = new Random();
        // nextInt(max - min + 1) yields 0 to max - min; adding min gives 5 to 10 inclusive with
        // the default bounds.
        return random.nextInt(maxRandom - minRandom + 1) + minRandom;
    }

    /**
     * Call before start: start and the handler only touch views that are non-null. The icon list
     * is cleared and then refilled with the given integers.
     */
    public void bind(LikeBtnView likeBtn, WwdzLikeView wwdzLikeView) {
        this.likeBtnView = likeBtn;
        this.wwdzLikeView = wwdzLikeView;
        wwdzLikeView.clearIcons();
        this.wwdzLikeView.addIcons(2131624254, 2131624255, 2131624256, 2131624257, 2131624258, 2131624259,
                2131624260, 2131624261, 2131624262);
    }

    /** 点赞动画间隔 */
    private long intervalMs = 5000L;
    /**
     * Inclusive bounds for the number of likes queued per tick.
     */
    private int maxRandom = 10;
    private int minRandom = 5;

    /**
     * Returns this for chaining; a tick already posted keeps its old delay, and the new interval
     * applies from the next repost.
     */
    public LikeAnimationManager setIntervalMs(long intervalMs) {
        this.intervalMs = intervalMs;
        return this;
    }

    public void start() {
        if (likeBtnView != null) likeBtnView.setVisibility(View.VISIBLE);
        if (wwdzLikeView != null) wwdzLikeView.setVisibility(View.VISIBLE);

        // Removing first means a second start call still leaves a single loop; the first tick runs
        // at once.
        if (likeHandler != null) {
            likeHandler.removeMessages(WHAT_LIKE);
            likeHandler.sendEmptyMessage(WHAT_LIKE);
        }
    }

    public void stop() {
        if (likeBtnView != null) likeBtnView.setVisibility(View.GONE);
        if (wwdzLikeView != null) wwdzLikeView.setVisibility(View.GONE);

        if (likeHandler != null) likeHandler.removeMessages(WHAT_LIKE);
    }

    /**
     * The what code of each loop tick; every post and removal uses it.
     */
    private static final int WHAT_LIKE = 1123;
    /**
     * Bound to the main looper, so view calls run on the UI thread whichever thread calls start.
     */
    private final Handler likeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_LIKE) {
                if (likeBtnView != null) {
                    // The finish listener is set again on each tick; when the hand animation ends,
                    // randomCount likes are queued on the like view.
                    likeBtnView.setOnLikeHandFinishListener(new LikeBtnView.HandFinishListener() {
                        @Override
                        public void onFinish() {
                            if (wwdzLikeView != null) {
                                wwdzLikeView.addQueuedLikes(randomCount());
                            }
                        }
                    });
                    likeBtnView.playHandAnimation(true);
                }

                // Remove-then-post keeps one pending tick, spaced intervalMs apart (5000 ms by
                // default).
                likeHandler.removeMessages(WHAT_LIKE);
                likeHandler.sendEmptyMessageDelayed(WHAT_LIKE, intervalMs);
            }
        }
    };

}
