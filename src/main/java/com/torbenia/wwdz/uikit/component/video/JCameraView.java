package com.torbenia.wwdz.uikit.component.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbenia.wwdz.uikit.component.video.listener.ButtonClickListener;
import com.torbenia.wwdz.uikit.component.video.listener.ErrorListener;
import com.torbenia.wwdz.uikit.component.video.listener.JCameraListener;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.uikit.utils.TUIKitLog;

import java.io.File;

/**
 * Full-screen camera view: a preview, a round shutter (tap for a photo, hold to record a video,
 * as the features allow), a tip line and two side buttons. Photos come from CameraManager; videos
 * are recorded with MediaRecorder on the unlocked camera into the cache folder, stopped on release
 * or at the maximum duration. Results go to the JCameraListener; the host calls pause/resume from
 * its own lifecycle.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {

    private static final String TAG = JCameraView.class.getSimpleName();
    public static final int BUTTON_STATE_ONLY_CAPTURE = 257;
    public static final int BUTTON_STATE_ONLY_RECORDER = 258;
    public static final int BUTTON_STATE_BOTH = 259;
    private static final int MIN_RECORD_MS = 1500;

    private final SurfaceView surfaceView;
    private final TextView tipView;
    private final TextView captureButton;
    private final TextView leftButton;
    private final TextView rightButton;

    private int features = BUTTON_STATE_BOTH;
    private int duration = 10 * 1000;
    private int mediaQuality = 1600000;
    private JCameraListener cameraListener;
    private ErrorListener errorListener;
    private ButtonClickListener leftClickListener;
    private ButtonClickListener rightClickListener;

    private boolean surfaceReady;
    private MediaRecorder recorder;
    private String videoPath;
    private long recordStart;
    private boolean busy;
    private boolean recordedInPress;
    private final Runnable longPressTask = this::startRecord;
    private final Runnable maxDurationTask = () -> stopRecord(true);

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        CameraManager.getInstance().setContextFrom(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);

        int size = ScreenUtil.dp2px(context, 72);
        int margin = ScreenUtil.dp2px(context, 40);
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setText("轻触拍照，长按摄像");
        LayoutParams tipLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tipLp.bottomMargin = margin + size + ScreenUtil.dp2px(context, 12);
        addView(tipView, tipLp);

        captureButton = new TextView(context);
        captureButton.setBackgroundColor(Color.WHITE);
        captureButton.setGravity(Gravity.CENTER);
        LayoutParams capLp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        capLp.bottomMargin = margin;
        addView(captureButton, capLp);
        captureButton.setOnTouchListener((v, event) -> onShutterTouch(event));

        leftButton = sideButton(context, "返回", Gravity.BOTTOM | Gravity.START, margin, size);
        leftButton.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        rightButton = sideButton(context, "", Gravity.BOTTOM | Gravity.END, margin, size);
        rightButton.setVisibility(GONE);
        rightButton.setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onClick();
            }
        });
    }

    private TextView sideButton(Context context, String text, int gravity, int margin, int size) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(size, size, gravity);
        lp.bottomMargin = margin;
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        addView(button, lp);
        return button;
    }

    private boolean onShutterTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (busy) {
                    return true;
                }
                recordedInPress = false;
                if (features != BUTTON_STATE_ONLY_CAPTURE) {
                    postDelayed(longPressTask, features == BUTTON_STATE_ONLY_RECORDER ? 0 : 500);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressTask);
                if (recorder != null) {
                    stopRecord(true);
                } else if (!busy && !recordedInPress && features != BUTTON_STATE_ONLY_RECORDER
                        && event.getAction() == MotionEvent.ACTION_UP) {
                    takePhoto();
                }
                return true;
            default:
                return true;
        }
    }

    private void takePhoto() {
        busy = true;
        CameraManager.getInstance().takePicture(bitmap -> post(() -> {
            busy = false;
            if (bitmap == null) {
                restartPreview();
                return;
            }
            if (cameraListener != null) {
                cameraListener.onCaptured(bitmap);
            }
        }));
    }

    private void startRecord() {
        Camera camera = CameraManager.getInstance().getCamera();
        if (camera == null || recorder != null) {
            return;
        }
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            profile.videoBitRate = mediaQuality;
            recorder.setProfile(profile);
            recorder.setOrientationHint(CameraManager.getInstance().pictureRotation());
            File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
            videoPath = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
            recorder.setOutputFile(videoPath);
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
            busy = true;
            recordedInPress = true;
            tipView.setText("松开结束录制");
            postDelayed(maxDurationTask, duration);
        } catch (Exception e) {
            TUIKitLog.e(TAG, "startRecord failed: " + e.getMessage());
            releaseRecorder();
            busy = false;
            if (e instanceof SecurityException || String.valueOf(e.getMessage()).contains("audio")) {
                if (errorListener != null) {
                    errorListener.onAudioPermissionNeeded();
                }
            } else if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    /**
     * Stops a running recording; with deliver set, a long enough take is reported.
     */
    private void stopRecord(boolean deliver) {
        removeCallbacks(maxDurationTask);
        if (recorder == null) {
            return;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (Exception e) {
            ok = false;
        }
        releaseRecorder();
        busy = false;
        long length = System.currentTimeMillis() - recordStart;
        if (!deliver || !ok || length < MIN_RECORD_MS) {
            if (videoPath != null) {
                new File(videoPath).delete();
            }
            if (deliver) {
                tipView.setText("录制时间过短");
            }
            restartPreview();
            return;
        }
        Bitmap firstFrame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            firstFrame = retriever.getFrameAtTime(0);
        } catch (Exception ignore) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
        if (cameraListener != null) {
            cameraListener.onVideoRecorded(videoPath, firstFrame, length);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        Camera camera = CameraManager.getInstance().getCamera();
        if (camera != null) {
            try {
                camera.lock();
            } catch (Exception ignore) {
            }
        }
    }

    private void restartPreview() {
        if (surfaceReady) {
            CameraManager.getInstance().startPreview(surfaceView.getHolder(), screenProp());
        }
    }

    private float screenProp() {
        return getWidth() > 0 ? (float) getHeight() / getWidth() : 0f;
    }

    private void openCamera() {
        CameraManager.getInstance().setErrorListener(new com.torbenia.wwdz.uikit.component.video.h.ErrorListener() {
            @Override
            public void onError() {
                if (errorListener != null) {
                    errorListener.onError();
                }
            }

            @Override
            public void onPermissionError() {
                if (errorListener != null) {
                    errorListener.onError();
                }
            }
        });
        CameraManager.getInstance().startPreview(surfaceView.getHolder(), screenProp());
        new Thread(() -> CameraManager.getInstance().openCamera(null)).start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopRecord(false);
        CameraManager.getInstance().closeCamera();
    }

    public void pause() {
        removeCallbacks(longPressTask);
        stopRecord(false);
        CameraManager.getInstance().unregisterSensor();
        CameraManager.getInstance().closeCamera();
    }

    public void resume() {
        CameraManager.getInstance().registerSensor();
        if (surfaceReady) {
            openCamera();
        }
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    /**
     * Maximum recording length in milliseconds.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Video bit rate in bits per second.
     */
    public void setMediaQuality(int quality) {
        this.mediaQuality = quality;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraListener(JCameraListener listener) {
        this.cameraListener = listener;
    }

    public void setLeftClickListener(ButtonClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setRightClickListener(ButtonClickListener listener) {
        this.rightClickListener = listener;
        rightButton.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
