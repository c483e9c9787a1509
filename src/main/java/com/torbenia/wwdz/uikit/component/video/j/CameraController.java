package com.torbenia.wwdz.uikit.component.video.j;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.torbenia.wwdz.uikit.component.video.CameraManager;
import com.torbenia.wwdz.uikit.component.video.listener.VideoEventListener;

/**
 * WCameraView's steps over CameraManager: preview, capture (the frame goes to onFrameReady),
 * confirm (state 1, which makes the view report the photo), zoom, focus and flash.
 */
public class CameraController {

    /** State reported through onStateChanged once a captured photo is confirmed. */
    public static final int STATE_CONFIRMED = 1;

    private final Context context;
    private final CameraManager.CameraCallback cameraCallback;
    private final VideoEventListener eventListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CameraController(Context context, CameraManager.CameraCallback cameraCallback, VideoEventListener eventListener) {
        this.context = context;
        this.cameraCallback = cameraCallback;
        this.eventListener = eventListener;
        CameraManager.getInstance().setContextFrom(context);
    }

    public Context getContext() {
        return context;
    }

    public void startPreview(SurfaceHolder holder, float screenProp) {
        CameraManager.getInstance().startPreview(holder, screenProp);
    }

    /**
     * Takes the picture; the upright frame goes to onFrameReady on the main thread. A failed shot
     * restarts the preview.
     */
    public void capture() {
        CameraManager.getInstance().takePicture(bitmap -> mainHandler.post(() -> {
            if (bitmap != null) {
                if (eventListener != null) {
                    eventListener.onFrameReady(bitmap, false);
                }
            } else if (cameraCallback != null) {
                cameraCallback.restartPreview();
            }
        }));
    }

    /**
     * Accepts the captured frame.
     */
    public void confirm() {
        if (eventListener != null) {
            eventListener.onStateChanged(STATE_CONFIRMED);
        }
    }

    public void zoom(float delta, int step) {
        CameraManager.getInstance().setZoom(delta, step);
    }

    public void handleFocus(float x, float y, CameraManager.FocusCallback callback) {
        CameraManager.getInstance().handleFocus(context, x, y, callback);
    }

    public void setFlashMode(String mode) {
        CameraManager.getInstance().setFlashMode(mode);
    }
}
