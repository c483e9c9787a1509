/*
 * Plays an image sequence on an ImageView by posting one delayed Runnable per frame to the view's
 * queue. Each run shows a frame and posts the next one, wrapping to frame 0 when looping.
 * Construction starts playback at once, so frame 0 appears after one frameDelay, and a listener
 * set afterwards gets onAnimationStart only if it is set before that delay ends. stop() only sets
 * a flag; the next pending run sees it, records the frame it would have shown, reports onStopped
 * and posts nothing more.
 */
package com.torbenia.wwdz.ui.live.cashbag.view;

import android.widget.ImageView;

public class FrameAnimator {
    private final ImageView imageView;
    private final int[] frames;
    private int frameDelay;
    private final int lastFrame;
    private boolean loop;
    private boolean stopped;

    public FrameAnimator(ImageView imageView, int[] frames,
                         int frameDelay, boolean loop) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameDelay = frameDelay;
        // An empty frames array makes this -1, and the first run then throws an
        // ArrayIndexOutOfBoundsException at frames[0].
        this.lastFrame = frames.length - 1;
        this.loop = loop;
        scheduleFrame(0);
    }

    private void scheduleFrame(final int frame) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A stop requested between frames takes effect here: no image is set and no next
                // frame is posted, which ends the chain.
                if (stopped) {
                    if (stopped) {
                        state = FINISHED;
                        // Holds the frame that was due but skipped; stopping while frame 2 is
                        // pending records 2.
                        frameIndex = frame;
                        if (listener!=null){
                            listener.onStopped();
                        }
                    }
                    return;
                }
                // Fires each time frame 0 is shown, so with looping it repeats every cycle, right
                // after onLoop.
                if (frame ==0){
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                }
                imageView.setImageResource(frames[frame]);
                // With 3 frames lastFrame is 2: the runs show 0, 1 and 2, then either call onLoop
                // and post frame 0, or call onAnimationEnd and post nothing.
                if (frame == lastFrame) {
                    if (loop) {
                        if (listener!=null){
                            listener.onLoop();
                        }
                        scheduleFrame(0);
                    } else {
                        if (listener!=null){
                            listener.onAnimationEnd();
                        }
                    }
                } else {
                    scheduleFrame(frame + 1);
                }
            }
        }, frameDelay);
    }

    private static final int FINISHED = 4;
    private int state;
    private int frameIndex;

    /**
     * The flag is never cleared, so a stopped animator cannot be restarted; a new instance is
     * needed.
     */
    public void stop() {
        stopped = true;
    }

    public void destroy() {
        stop();
    }

    private AnimationListener listener;

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public interface AnimationListener {

        /**
         * Called when the animation starts.
         */
        void onAnimationStart();

        /**
         * Called when the last frame is shown and the animation does not loop.
         */
        void onAnimationEnd();

        /**
         * Called when the animation repeats itself while looping is enabled.
         */
        void onLoop();

        /**
         * Called when a pending frame is skipped because the animation was stopped.
         */
        void onStopped();
    }

}
