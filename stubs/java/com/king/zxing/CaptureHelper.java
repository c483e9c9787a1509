// Stand-in for ZXingLite 1.x CaptureHelper (com.king.zxing): decodes camera frames with ZXing core.
package com.king.zxing;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.camera.CameraManager;
import com.king.zxing.camera.FrontLightMode;

/** Runs the camera for a CaptureActivity and reports the first decoded text to it. */
public class CaptureHelper implements SurfaceHolder.Callback {
    private final CaptureActivity activity;
    private final CameraManager cameraManager = new CameraManager();
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean decoding;
    private boolean continuous;
    private boolean playBeep;
    private boolean vibrate;
    private float tooDarkLux;
    private FrontLightMode frontLightMode;

    CaptureHelper(CaptureActivity activity) {
        this.activity = activity;
    }

    CameraManager cameraManager() {
        return cameraManager;
    }

    /** playBeep: beep on a result (recorded; there is no sound here). */
    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    /** tooDarkLux: light level below which the torch would go on (recorded). */
    public CaptureHelper tooDarkLux(float lux) {
        this.tooDarkLux = lux;
        return this;
    }

    /** vibrate: vibrate on a result (recorded). */
    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CaptureHelper frontLightMode(FrontLightMode mode) {
        this.frontLightMode = mode;
        return this;
    }

    /** continuousScan: keep scanning after a result the activity did not consume. */
    public CaptureHelper continuousScan(boolean continuous) {
        this.continuous = continuous;
        return this;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        cameraManager.open(holder, this::decode);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraManager.close();
    }

    void onDestroy() {
        cameraManager.close();
    }

    private void decode(byte[] data, int width, int height) {
        if (decoding) return;
        decoding = true;
        String text = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            text = result.getText();
        } catch (Exception ignored) {
        } finally {
            reader.reset();
        }
        if (text == null) {
            decoding = false;
            return;
        }
        final String found = text;
        main.post(() -> {
            if (!activity.onResultCallback(found)) {
                if (continuous) {
                    decoding = false;
                    return;
                }
                android.content.Intent intent = new android.content.Intent();
                intent.putExtra("SCAN_RESULT", found);
                activity.setResult(android.app.Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }
}
