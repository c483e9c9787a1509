// Stand-in for the Tencent live SDK (a device and renderer): the view that players and pushers draw
// into. It is a plain FrameLayout; the stand-in players have no frames to draw, so it stays empty.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private int renderMode;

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

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
