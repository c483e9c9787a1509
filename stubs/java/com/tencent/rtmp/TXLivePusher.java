// Stand-in for the Tencent live pusher SDK (a device and renderer): there is no camera or encoder,
// so starting a push reports push-begin (1002, the code the project's listeners test) to the
// registered listener on the main thread; a snapshot is a picture of the preview view as drawn.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    /** Receives the picture taken by {@link #snapshot}. */
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    private static final int PUSH_EVT_PUSH_BEGIN = 1002;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private TXLivePushConfig config;
    private TXCloudVideoView preview;
    private int videoQuality;
    private boolean pushing;
    private boolean paused;
    private boolean frontCamera = true;

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        videoQuality = quality;
    }

    /** Returns 0 when the push starts and -1 for an empty URL. */
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        pushing = true;
        paused = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ITXLivePushListener l = listener;
                if (pushing && l != null) {
                    l.onPushEvent(PUSH_EVT_PUSH_BEGIN, new Bundle());
                }
            }
        });
        return 0;
    }

    public void stopPusher() {
        handler.removeCallbacksAndMessages(null);
        pushing = false;
        paused = false;
    }

    public void pausePusher() {
        paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        if (clearLastFrame && preview != null) {
            preview.removeVideoView();
        }
        preview = null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /** There is no flash light on the stand-in device, so this always fails. */
    public boolean turnOnFlashLight(boolean on) {
        return false;
    }

    /** Draws the preview view into a bitmap (null when there is no laid-out preview). */
    public void snapshot(final ITXSnapshotListener snapshotListener) {
        if (snapshotListener == null) {
            return;
        }
        final TXCloudVideoView view = preview;
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                }
                snapshotListener.onSnapshot(bitmap);
            }
        });
    }
}
