// Stand-in for ZXingLite 1.x CameraManager (com.king.zxing.camera): opens the back camera and hands preview frames on.
package com.king.zxing.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

/** Opens android.hardware.Camera on a surface and passes each preview frame (NV21) to a callback. */
@SuppressWarnings("deprecation")
public class CameraManager {
    /** Receives preview frames. */
    public interface FrameCallback {
        void onFrame(byte[] data, int width, int height);
    }

    private OpenCamera openCamera;

    /** getOpenCamera(): the open camera (its getCamera() is null when none could be opened). */
    public OpenCamera getOpenCamera() {
        return openCamera == null ? new OpenCamera(null) : openCamera;
    }

    public void open(SurfaceHolder holder, final FrameCallback callback) {
        close();
        try {
            Camera camera = Camera.open();
            if (camera == null) return;
            openCamera = new OpenCamera(camera);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback((data, cam) -> {
                Camera.Size size = cam.getParameters().getPreviewSize();
                if (data != null && size != null) callback.onFrame(data, size.width, size.height);
            });
            camera.startPreview();
        } catch (Exception e) {
            close();
        }
    }

    public void close() {
        if (openCamera != null && openCamera.getCamera() != null) {
            Camera camera = openCamera.getCamera();
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
        }
        openCamera = null;
    }
}
