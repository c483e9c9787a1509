package com.torbenia.wwdz.uikit.component.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.torbenia.wwdz.uikit.component.video.h.ErrorListener;
import com.torbenia.wwdz.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The one back camera of the photo screens, on android.hardware.Camera: open/close, preview on a
 * SurfaceHolder (a preview asked for before the camera is open starts once it is), tap-to-focus,
 * zoom, flash, taking a picture (rotated upright using the accelerometer) and the preview size
 * that fits the view's aspect ratio.
 */
public class CameraManager {

    private static final String TAG = CameraManager.class.getSimpleName();
    private static final CameraManager INSTANCE = new CameraManager();

    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean previewing;
    private SurfaceHolder pendingHolder;
    private float pendingProp;
    private ErrorListener errorListener;
    private Context appContext;
    private SensorManager sensorManager;
    private int deviceAngle;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface CameraCallback {
        /** The camera is open (again); the view should re-read the preview size. */
        void restartPreview();
    }

    public interface FocusCallback {
        void onFocusDone();
    }

    public interface PictureCallback {
        void onPicture(Bitmap bitmap);
    }

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    private CameraManager() {
    }

    /**
     * Remembers the application context (for the rotation sensor).
     */
    public void setContextFrom(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public synchronized void openCamera(final CameraCallback callback) {
        if (camera == null) {
            try {
                camera = Camera.open(cameraId);
            } catch (Exception e) {
                TUIKitLog.e(TAG, "openCamera failed: " + e.getMessage());
                camera = null;
                final ErrorListener listener = errorListener;
                if (listener != null) {
                    mainHandler.post(listener::onError);
                }
                return;
            }
        }
        if (pendingHolder != null) {
            startPreview(pendingHolder, pendingProp);
        }
        if (callback != null) {
            mainHandler.post(callback::restartPreview);
        }
    }

    public synchronized void closeCamera() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.setPreviewDisplay(null);
            } catch (Exception ignore) {
            }
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    /**
     * Starts the preview on holder, sized for the aspect ratio screenProp (view height / width).
     * Without an open camera the request is kept and served by openCamera.
     */
    public synchronized void startPreview(SurfaceHolder holder, float screenProp) {
        pendingHolder = holder;
        pendingProp = screenProp;
        if (camera == null || holder == null) {
            return;
        }
        try {
            if (previewing) {
                camera.stopPreview();
            }
            Camera.Parameters params = camera.getParameters();
            Camera.Size previewSize = pickSize(params.getSupportedPreviewSizes(), screenProp);
            if (previewSize != null) {
                params.setPreviewSize(previewSize.width, previewSize.height);
            }
            Camera.Size pictureSize = pickSize(params.getSupportedPictureSizes(), screenProp);
            if (pictureSize != null) {
                params.setPictureSize(pictureSize.width, pictureSize.height);
            }
            if (params.getSupportedFocusModes() != null
                    && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(params);
            camera.setDisplayOrientation(displayOrientation());
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
        } catch (Exception e) {
            TUIKitLog.e(TAG, "startPreview failed: " + e.getMessage());
            previewing = false;
        }
    }

    public synchronized void setPreviewing(boolean previewing) {
        if (camera != null && !previewing && this.previewing) {
            try {
                camera.stopPreview();
            } catch (Exception ignore) {
            }
        }
        this.previewing = previewing && camera != null;
    }

    /**
     * The supported preview size whose ratio is closest to screenProp, or null without a camera.
     */
    public synchronized Camera.Size getPreviewSize(SurfaceHolder holder, float screenProp) {
        if (camera == null) {
            return null;
        }
        try {
            return pickSize(camera.getParameters().getSupportedPreviewSizes(), screenProp);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Camera sizes are landscape, so width / height is compared with the portrait view's
     * height / width; among equally close ratios the larger size wins.
     */
    private static Camera.Size pickSize(List<Camera.Size> sizes, float screenProp) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = screenProp > 0 ? Math.abs((float) size.width / size.height - screenProp) : 0;
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * Focuses on the view point (x, y); the callback runs when the camera reports focus, or at
     * once when it cannot focus.
     */
    public synchronized void handleFocus(Context context, float x, float y, final FocusCallback callback) {
        if (camera == null) {
            if (callback != null) {
                callback.onFocusDone();
            }
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            if (params.getMaxNumFocusAreas() > 0 && context != null) {
                int w = context.getResources().getDisplayMetrics().widthPixels;
                int h = context.getResources().getDisplayMetrics().heightPixels;
                // Focus areas use -1000..1000 in the sensor's landscape frame.
                int cx = (int) (y / h * 2000 - 1000);
                int cy = (int) ((w - x) / w * 2000 - 1000);
                Rect rect = new Rect(clamp(cx - 100), clamp(cy - 100), clamp(cx + 100), clamp(cy + 100));
                List<Camera.Area> areas = new ArrayList<>();
                areas.add(new Camera.Area(rect, 800));
                params.setFocusAreas(areas);
                if (params.getSupportedFocusModes() != null
                        && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                camera.setParameters(params);
            }
            camera.cancelAutoFocus();
            camera.autoFocus((success, cam) -> {
                if (callback != null) {
                    callback.onFocusDone();
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onFocusDone();
            }
        }
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }

    /**
     * Changes the zoom by one step per "step" pixels of pinch distance (positive zooms in).
     */
    public synchronized void setZoom(float delta, int step) {
        if (camera == null || step <= 0) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            if (!params.isZoomSupported()) {
                return;
            }
            int change = (int) (delta / step);
            if (change == 0) {
                return;
            }
            int zoom = Math.max(0, Math.min(params.getMaxZoom(), params.getZoom() + change));
            params.setZoom(zoom);
            camera.setParameters(params);
        } catch (Exception ignore) {
        }
    }

    public synchronized void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            if (params.getSupportedFlashModes() != null && params.getSupportedFlashModes().contains(mode)) {
                params.setFlashMode(mode);
                camera.setParameters(params);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Takes a picture and hands back the bitmap turned upright (camera orientation plus how the
     * phone is held); null on failure.
     */
    public synchronized void takePicture(final PictureCallback callback) {
        if (camera == null || !previewing) {
            if (callback != null) {
                callback.onPicture(null);
            }
            return;
        }
        final int rotation = pictureRotation();
        try {
            camera.takePicture(null, null, (data, cam) -> {
                previewing = false;
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null && rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                } catch (Exception e) {
                    TUIKitLog.e(TAG, "decode picture failed: " + e.getMessage());
                }
                if (callback != null) {
                    callback.onPicture(bitmap);
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onPicture(null);
            }
        }
    }

    /**
     * The open camera, for recording (JCameraView); null when closed.
     */
    synchronized Camera getCamera() {
        return camera;
    }

    int getCameraOrientation() {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            return info.orientation;
        } catch (Exception e) {
            return 90;
        }
    }

    private int displayOrientation() {
        return getCameraOrientation() % 360;
    }

    int pictureRotation() {
        return (getCameraOrientation() + deviceAngle) % 360;
    }

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            if (Math.abs(x) > Math.abs(y)) {
                deviceAngle = x > 0 ? 270 : 90;
            } else {
                deviceAngle = y > 0 ? 0 : 180;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public void registerSensor() {
        if (appContext == null) {
            return;
        }
        if (sensorManager == null) {
            sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }
}
