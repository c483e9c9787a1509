// Stand-in for the Tencent live SDK (a device and renderer): the view that players and pushers draw
// into. It is a plain FrameLayout; the stand-in players have no frames to draw, so it stays empty.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private int renderMode;
    private boolean logDisabled;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    /** Drops whatever a player or pusher put into this view. */
    public void removeVideoView() {
        removeAllViews();
    }

    /** Turns the SDK's on-screen log overlay off (true) or on again; the stand-in draws no overlay. */
    public void disableLog(boolean disable) {
        logDisabled = disable;
    }

    /** Clears the text of the log overlay; the stand-in has none, so there is nothing to clear. */
    protected void resetLogView() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
