/*
 * Extends the library's standard video player so that one optional VisibilityListener hears when
 * its controls are shown or hidden. The auto-hide path in dissmissControlView reports INVISIBLE.
 * The library's setAllControlsVisiblity reports the top-container value, and both go through the
 * same listener.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;

public class CustomerJZVideoplayer extends JZVideoPlayerStandard {
    public CustomerJZVideoplayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface VisibilityListener{
        void onVisibilityChanged(int visibility);
    }

    public VisibilityListener getListener() {
        return listener;
    }

    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * Holds a single listener. setListener replaces it, and null turns reporting off.
     */
    private VisibilityListener listener;

    @Override
    public void dissmissControlView() {
        // In states 0, 7 and 6 the controls are left as they are and nothing is reported.
        if (currentState != 0
                && currentState != 7
                && currentState != 6) {
            // The hiding is posted, so it runs later on the view's UI thread rather than inside
            // the caller's call.
            post(new Runnable() {
                @Override
                public void run() {

                    if (bottomContainer != null) {
                        bottomContainer.setVisibility(View.INVISIBLE);
                    }
                    if (topContainer != null) {
                        topContainer.setVisibility(View.INVISIBLE);
                    }
                    if (listener != null) {
                        listener.onVisibilityChanged(View.INVISIBLE);
                    }
                    if (startButton != null) {
                        startButton.setVisibility(View.INVISIBLE);
                    }
                    if (clarityPopWindow != null) {
                        clarityPopWindow.dismiss();
                    }
                    // The bottom progress bar is shown in place of the controls, except when
                    // currentScreen is 3.
                    if (currentScreen != 3) {
                        if (bottomProgressBar != null) {
                            bottomProgressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        // Passes topCon, so listeners see the top container's visibility after the superclass has
        // applied all the values.
        if (listener != null) {
            listener.onVisibilityChanged(topCon);
        }
    }
}
