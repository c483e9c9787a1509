// Stand-in for the Tencent live SDK v2 pusher (a device and renderer): there is no camera or
// encoder. Starting the camera reports the first captured frame, starting a push reports
// connect-success and stopping it reports disconnected, each to the registered observer on the main
// thread. A snapshot is a picture of the render view as drawn.
package com.tencent.live2.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePusherImpl extends V2TXLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final V2TXLiveDef.V2TXLiveMode mode;
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private V2TXLivePusherObserver observer;
    private TXCloudVideoView view;
    private V2TXLiveDef.V2TXLiveVideoEncoderParam videoQuality;
    private boolean mirror;
    private boolean cameraOn;
    private boolean microphoneOn;
    private boolean pushing;
    private boolean audioPaused;
    private boolean videoPaused;

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
        this.mode = mode;
    }

    @Override
    public void setObserver(V2TXLivePusherObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        this.view = view;
        return 0;
    }

    @Override
    public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param) {
        videoQuality = param;
        return 0;
    }

    @Override
    public int setEncoderMirror(boolean mirror) {
        this.mirror = mirror;
        return 0;
    }

    @Override
    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        deviceManager.switchCamera(frontCamera);
        cameraOn = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                V2TXLivePusherObserver o = observer;
                if (cameraOn && o != null) {
                    o.onCaptureFirstVideoFrame();
                }
            }
        });
        return 0;
    }

    @Override
    public int stopCamera() {
        cameraOn = false;
        return 0;
    }

    @Override
    public int startMicrophone() {
        microphoneOn = true;
        return 0;
    }

    @Override
    public int stopMicrophone() {
        microphoneOn = false;
        return 0;
    }

    /** Returns 0 when the push starts and -1 for an empty URL. */
    @Override
    public int startPush(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        pushing = true;
        postStatus(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess);
        return 0;
    }

    @Override
    public int stopPush() {
        if (pushing) {
            pushing = false;
            postStatus(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected);
        }
        return 0;
    }

    @Override
    public int isPushing() {
        return pushing ? 1 : 0;
    }

    @Override
    public int pauseAudio() {
        audioPaused = true;
        return 0;
    }

    @Override
    public int resumeAudio() {
        audioPaused = false;
        return 0;
    }

    @Override
    public int pauseVideo() {
        videoPaused = true;
        return 0;
    }

    @Override
    public int resumeVideo() {
        videoPaused = false;
        return 0;
    }

    /** Draws the render view into a bitmap (null when there is no laid-out view). */
    @Override
    public int snapshot() {
        final TXCloudVideoView v = view;
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (v != null && v.getWidth() > 0 && v.getHeight() > 0) {
                    bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                    v.draw(new Canvas(bitmap));
                }
                V2TXLivePusherObserver o = observer;
                if (o != null) {
                    o.onSnapshotComplete(bitmap);
                }
            }
        });
        return 0;
    }

    private void postStatus(final V2TXLiveDef.V2TXLivePushStatus status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                V2TXLivePusherObserver o = observer;
                if (o != null) {
                    o.onPushStatusUpdate(status, status.name(), new Bundle());
                }
            }
        });
    }
}
