/*
 * Records one short video from the back camera with the PLShortVideoRecorder library and hands the
 * saved file either to VideoEditActivity or back to the caller as a result. onCreate binds the
 * views and calls initRecorder, which builds every recorder setting from intent extras and
 * prepares the recorder on the preview surface. Taps on the progress button start and end a
 * section, the recorder callbacks update the UI, and concat joins the sections into one file that
 * arrives in onSaveVideoSuccess. Click handlers change isSectionStarted, and recorder callbacks
 * change isRecording, which gates the orientation listener's changes to the encode settings.
 */
package com.torbenia.wwdz.ui.community.record;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.editor.VideoEditActivity;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.view.FocusIndicator;
import com.torbenia.wwdz.view.LoadingDialog;

/**
 * 录制
 */
public class VideoRecordActivity extends Activity
        implements PLFocusListener, PLRecordStateListener, PLVideoSaveListener {

    public static final String DRAFT = "draft";
    /**
     * Each of these extra keys is read in initRecorder with a default of 0 and used as an index
     * into the matching RecordConfigTable array, so a caller must pass a position within that
     * array's bounds.
     */
    public static final String PREVIEW_SIZE_RATIO = "PreviewSizeRatio"; //视频宽高比
    public static final String PREVIEW_SIZE_LEVEL = "PreviewSizeLevel"; //预览分辨率
    public static final String ENCODING_MODE = "EncodingMode"; //编码模式
    public static final String ENCODING_SIZE_LEVEL = "EncodingSizeLevel"; //视频质量
    public static final String ENCODING_BITRATE_LEVEL = "EncodingBitrateLevel"; //视频比特率
    /**
     * The table value at this position also decides the microphone input: a value of 1 selects
     * mono, and any other value selects stereo.
     */
    public static final String AUDIO_CHANNEL_NUM = "AudioChannelNum";

    @BindView(R.id.preview)
    GLSurfaceView preview;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.focus_indicator)
    FocusIndicator focusIndicator;
    @BindView(R.id.circle_progress_view)
    CircleProgressView circleProgressView;
    @BindView(R.id.progress_time)
    TextView progressTime;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.concat)
    TextView concat;

    private PLCameraSetting cameraSetting;
    private PLMicrophoneSetting microphoneSetting;
    /**
     * Kept as a field because the orientation listener keeps changing its rotation metadata and
     * preferred size after prepare.
     */
    private PLVideoEncodeSetting videoEncodeSetting;
    private PLAudioEncodeSetting audioEncodeSetting;
    private PLRecordSetting recordSetting;
    private PLFaceBeautySetting faceBeautySetting;

    private PLShortVideoRecorder shortVideoRecorder;
    private GestureDetector gestureDetector;
    private OrientationEventListener orientationListener;
    private LoadingDialog loadingDialog;

    private Unbinder unbinder;
    /**
     * Flipped at once by taps on the progress button, while isRecording only follows the
     * recorder's start and stop callbacks, so the two can differ briefly after beginSection or
     * endSection.
     */
    private boolean isSectionStarted;  //是否开始录制视频
    private boolean isRecording;    //真正录制视频的标记
    private boolean isEditMode;    //视频分段录制结束之后是否跳转到编辑界面
    /**
     * Top-left margins for the focus indicator, set on a tap and applied later in
     * onManualFocusStart.
     */
    private int focusX, focusY;

    /**
     * Holds the last value from computeRotation (0, 90, 180 or 270), starting at 0 to match the
     * initial rotation metadata.
     */
    int curScreenRotation;

    /**
     * Wall-clock times set on the UI thread; their difference is both the under-3-second check and
     * the duration extra, e.g. 1000 and 8500 give 7500 ms.
     */
    private long recordStartTime;
    private long recordEndTime;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_record);

        // Must run before initRecorder, which reads preview, circleProgressView and
        // focusIndicator.
        unbinder = ButterKnife.bind(this);
        initRecorder();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }


    private void initRecorder() {
        shortVideoRecorder = new PLShortVideoRecorder();
        shortVideoRecorder.setRecordStateListener(this);

        // A missing extra falls back to position 0 of each table.
        int previewSizeRatioPos = getIntent().getIntExtra(PREVIEW_SIZE_RATIO, 0);
        int previewSizeLevelPos = getIntent().getIntExtra(PREVIEW_SIZE_LEVEL, 0);
        int encodingModePos = getIntent().getIntExtra(ENCODING_MODE, 0);
        int encodingSizeLevelPos = getIntent().getIntExtra(ENCODING_SIZE_LEVEL, 0);
        int encodingBitrateLevelPos = getIntent().getIntExtra(ENCODING_BITRATE_LEVEL, 0);
        int audioChannelNumPos = getIntent().getIntExtra(AUDIO_CHANNEL_NUM, 0);

        cameraSetting = new PLCameraSetting();
        // The camera facing is fixed to the back camera here; only switchCamera changes it later.
        PLCameraSetting.CAMERA_FACING_ID cameraFacingId = PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;

        // 录制场景
        cameraSetting.setCameraId(cameraFacingId);

        cameraSetting.setCameraPreviewSizeRatio(RecordConfigTable.PREVIEW_SIZE_RATIO_ARRAY[previewSizeRatioPos]);
        cameraSetting.setCameraPreviewSizeLevel(RecordConfigTable.PREVIEW_SIZE_LEVEL_ARRAY[previewSizeLevelPos]);

        microphoneSetting = new PLMicrophoneSetting();
        microphoneSetting.setChannelConfig(RecordConfigTable.AUDIO_CHANNEL_NUM_ARRAY[audioChannelNumPos] == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);

        videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingSizeLevel(RecordConfigTable.ENCODING_SIZE_LEVEL_ARRAY[encodingSizeLevelPos]);
        videoEncodeSetting.setEncodingBitrate(RecordConfigTable.ENCODING_BITRATE_LEVEL_ARRAY[encodingBitrateLevelPos]);
        // Position 0 of the encoding mode turns on the hardware encoder, and any other position
        // uses the software one; audio follows the same rule below.
        videoEncodeSetting.setHWCodecEnabled(encodingModePos == 0);
        videoEncodeSetting.setConstFrameRateEnabled(true);
        // Scales both screen sides to 60% with truncation, e.g. 1080x1920 gives 648x1152.
        videoEncodeSetting.setPreferredEncodingSize((int) (ScreenUtil.getScreenWidth(this) * 0.6), (int) (ScreenUtil.getScreenHeight(this) * 0.6));
        videoEncodeSetting.setRotationInMetadata(0);

        audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(encodingModePos == 0);
        audioEncodeSetting.setChannels(RecordConfigTable.AUDIO_CHANNEL_NUM_ARRAY[audioChannelNumPos]);

        recordSetting = new PLRecordSetting();
        // 60000 ms caps the total length; the same value becomes the progress ring's maximum
        // below.
        recordSetting.setMaxRecordDuration(60 * 1000);
        recordSetting.setRecordSpeedVariable(true);   //支持视频加速
        recordSetting.setVideoCacheDir(VideoStorage.DIRECTORY);
        // A millisecond timestamp names each output file, and the path is plain concatenation, so
        // it relies on DIRECTORY ending with a separator.
        String filePath = VideoStorage.DIRECTORY + System.currentTimeMillis() + ".mp4";
        recordSetting.setVideoFilepath(filePath);

        faceBeautySetting = new PLFaceBeautySetting(1.0f, 0.5f, 0.5f);

        // Readiness or failure of this call comes back through onReady or onError.
        shortVideoRecorder.prepare(preview, cameraSetting, microphoneSetting, videoEncodeSetting,
                audioEncodeSetting, null, recordSetting);

        circleProgressView.setMaxTime(recordSetting.getMaxRecordDuration());


        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // Centres the indicator on the tap: a tap at (500, 800) with a 100x100 indicator
                // gives margins (450, 750). The recorder itself gets the raw tap point.
                focusX = (int) motionEvent.getX() - focusIndicator.getWidth() / 2;
                focusY = (int) motionEvent.getY() - focusIndicator.getHeight() / 2;

                shortVideoRecorder.manualFocus(focusIndicator.getWidth(), focusIndicator.getHeight(),
                        (int) motionEvent.getX(), (int) motionEvent.getY());

                return false;
            }
        });

        preview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);

                // Returning true takes the whole touch sequence, including the initial down event
                // the GestureDetector needs to recognise a tap.
                return true;
            }
        });

        loadingDialog = new LoadingDialog(this);

        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                int oldScreenRotation = curScreenRotation;
                curScreenRotation = computeRotation(orientation);
                // Rotation metadata and encoding size change only while isRecording is false. That
                // flag is set in onRecordStarted and cleared in onRecordStopped.
                if (!isRecording && oldScreenRotation != curScreenRotation) {
                    videoEncodeSetting.setRotationInMetadata(curScreenRotation);
                    // Portrait rotations reuse the 60% screen size from initRecorder.
                    if (curScreenRotation == 0 || curScreenRotation == 180) {
                        if (oldScreenRotation != curScreenRotation){
                            Log.e("VideoRecordActivity", "onOrientationChanged: 切换到竖屏" + " curScreenRotation:" + curScreenRotation);
                        }
                        videoEncodeSetting.setPreferredEncodingSize((int) (ScreenUtil.getScreenWidth(VideoRecordActivity.this) * 0.6), (int) (ScreenUtil.getScreenHeight(VideoRecordActivity.this) * 0.6));
                    } else {
                        if (oldScreenRotation != curScreenRotation){
                            Log.e("VideoRecordActivity", "onOrientationChanged: 切换到横屏" + " curScreenRotation: " + curScreenRotation);
                        }
                        // Landscape keeps the screen's aspect with the width as the long side: for
                        // 1080x1920, 1080*1080/1920 truncates to 607, so the size becomes
                        // 607x1080.
                        int width = ScreenUtil.getScreenWidth(VideoRecordActivity.this) * ScreenUtil.getScreenWidth(VideoRecordActivity.this) / ScreenUtil.getScreenHeight(VideoRecordActivity.this);

                        videoEncodeSetting.setPreferredEncodingSize(width, ScreenUtil.getScreenWidth(VideoRecordActivity.this));
                    }
                }
            }
        };

        // The listener is only enabled when the device has a usable orientation sensor.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * Buckets the sensor angle into 90-degree steps centred on 0, 90, 180 and 270, then adds 90
     * (mod 360) when the configuration is landscape. For example, 100 degrees gives 90 in portrait
     * and 180 in landscape. The -1 reported for a flat device is below 45, so it falls into the
     * first bucket.
     */
    private int computeRotation(int orientation) {
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (orientation >= 315 || orientation < 45) {
            if (isPortrait) {
                return 0;
            } else {
                return 90;
            }
        } else if (orientation >= 45 && orientation < 135) {
            if (isPortrait) {
                return 90;
            } else {
                return 180;
            }
        } else if (orientation >= 135 && orientation < 225) {
            if (isPortrait) {
                return 180;
            } else {
                return 270;
            }
        } else if (orientation >= 225 && orientation < 315) {
            if (isPortrait) {
                return 270;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Only called once onReady has registered this listener. On success it moves the indicator to
     * the margins stored by the last tap.
     */
    @Override
    public void onManualFocusStart(boolean result) {
        if (result) {
            Log.i("VideoRecordActivity", "manual focus begin success");

            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) focusIndicator.getLayoutParams();
            layout.leftMargin = focusX;
            layout.topMargin = focusY;
            focusIndicator.setLayoutParams(layout);

            focusIndicator.showFocusing();
        } else {
            focusIndicator.reset();
            Log.i("VideoRecordActivity", "manual focus not supported");
        }
    }

    @Override
    public void onManualFocusStop(boolean result) {
        Log.i("VideoRecordActivity", "manual focus end result: " + result);
        if (result) {
            focusIndicator.showFocused();
        } else {
            focusIndicator.showFailed();
        }
    }

    @Override
    public void onManualFocusCancel() {
        Log.i("VideoRecordActivity", "manual focus canceled");
        focusIndicator.reset();
    }

    @Override
    public void onAutoFocusStart() {
        Log.i("VideoRecordActivity", "auto focus start");
    }

    @Override
    public void onAutoFocusStop() {
        Log.i("VideoRecordActivity", "auto focus stop");
    }

    @Override
    public void onReady() {
        // Focus callbacks are wired only after the recorder reports ready, so taps before that
        // move no indicator.
        shortVideoRecorder.setFocusListener(this);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Re-enables the button that onResume disabled, so recording can only begin after
                // the recorder is ready.
                circleProgressView.setEnabled(true);
                ToastUtils.show("可以开始拍摄咯");
            }
        });
    }

    @Override
    public void onError(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("拍摄准备失败");
            }
        });
    }

    @Override
    public void onDurationTooShort() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("视频时长不能小于3s");
            }
        });
    }

    @Override
    public void onRecordStarted() {
        Log.i("VideoRecordActivity", "record start time: " + System.currentTimeMillis());
        // Set on the callback thread at once, while recordStartTime is set later inside the UI
        // runnable.
        isRecording = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                circleProgressView.start();
                recordStartTime = System.currentTimeMillis();

            }
        });
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {

    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {

    }

    @Override
    public void onSectionRecording(long sectionDuration, long videoDuration, int sectionCount) {
        Log.d("VideoRecordActivity", "sectionDurationMs: " + sectionDuration + "; videoDurationMs: " + videoDuration + "; " +
                "sectionCount: " + sectionCount);
        // videoDuration is the total across sections in ms, and the label must be updated on the
        // UI thread.
        runOnUiThread(()-> updateProgress(videoDuration));
    }

    /**
     * Formats milliseconds as mm:ss. For 42000 ms it shows 00:42. For 65432 ms, second is 65,
     * minute becomes 1, and the seconds are forced to 0, giving 01:00.
     */
    private void updateProgress(long videoDuration) {
        int second = (int) videoDuration / 1000;
        int minute = second / 60;
        second %= 60;
        if (minute == 1) {
            second = 0;
        }
        String time = String.format("%1$s:%2$s", twoDigits(minute), twoDigits(second));
        progressTime.setText(time);
    }

    private String twoDigits(int n) {
        return (n < 10) ? "0" + n : String.valueOf(n);
    }

    @Override
    public void onRecordStopped() {
        Log.i("VideoRecordActivity", "record stop time: " + System.currentTimeMillis());
        // Clearing this lets the orientation listener update the encode settings again.
        isRecording = false;
        runOnUiThread(()-> onRecordStopUi());
    }

    private void onRecordStopUi() {
        // A section stopped less than 3000 ms after its start is deleted, and the method returns
        // early, leaving the button enabled for another try. Otherwise the button is disabled, so
        // one kept section is followed by either delete or concat.
        if (System.currentTimeMillis() - recordStartTime < 3000){
            ToastUtils.show("视频时长不能小于3s");
            progressTime.setText("00:00");
            circleProgressView.stop();
            shortVideoRecorder.deleteLastSection();
            return;
        }
        circleProgressView.stop();
        circleProgressView.setEnabled(false);
        delete.setVisibility(View.VISIBLE);
        concat.setVisibility(View.VISIBLE);
        recordEndTime = System.currentTimeMillis();
    }

    @Override
    public void onRecordCompleted() {
        Log.e("VideoRecordActivity", "onRecordCompleted: onRecordCompleted "+ " isRecording"+isRecording);
        //当录制总时长达到限制时会回调此方法
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("已达到拍摄总时长");
            }
        });
    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        Log.i("VideoRecordActivity", "concat sections success filePath: " + filePath);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                // 0 is passed when the requested orientation is landscape, and 1 in every other
                // case.
                int orientation = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 0 : 1;
                // The editor branch starts VideoEditActivity without finishing this one, while the
                // other branch returns the path and the recorded duration in ms to the caller.
                if (isEditMode) {
                    VideoEditActivity.start(VideoRecordActivity.this, filePath, orientation);
                } else {

                    Log.e("tester", "recordPath=" + filePath);
                    Intent intent = new Intent();
                    intent.putExtra("videoPath", filePath);
                    intent.putExtra("duration", recordEndTime - recordStartTime);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                ToastUtils.show("拼接视频段失败: " + errorCode);
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        loadingDialog.dismiss();
    }

    @Override
    public void onProgressUpdate(final float percentage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Converts the fraction into a whole percent, e.g. 0.37 becomes 37.
                loadingDialog.setProgress((int) (100 * percentage));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button stays disabled until onReady fires again after the recorder resumes.
        circleProgressView.setEnabled(false);

        shortVideoRecorder.resume();
        Log.e("VideoRecordActivity", "onRecordCompleted: onResume "+ " isRecording"+isRecording);
    }

    @Override
    public void onPause() {
        super.onPause();;
        shortVideoRecorder.pause();
        Log.e("VideoRecordActivity", "onRecordCompleted: onPause "+ " isRecording"+isRecording);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the views first, then stops sensor callbacks, then releases the recorder.
        unbinder.unbind();
        orientationListener.disable();

        shortVideoRecorder.destroy();
    }

    @OnClick({R.id.switch_tv, R.id.back_iv, R.id.circle_progress_view, R.id.delete, R.id.concat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_tv:
                //切换前后摄像头，但如果正在录制不可切换
                if (isSectionStarted) {
                    ToastUtils.show("拍摄中不能切换摄像头");
                    return;
                }
                shortVideoRecorder.switchCamera();
                focusIndicator.reset();
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.circle_progress_view:

                // Each tap toggles the state. A failed beginSection leaves isSectionStarted false
                // so the next tap retries.
                if (!isSectionStarted) {
                    if (!shortVideoRecorder.beginSection()) {
                        ToastUtils.show("无法开始视频录制");
                        return;
                    }
                    isSectionStarted = true;
                } else {
                    shortVideoRecorder.endSection();
                    isSectionStarted = false;
                }
                break;
            case R.id.delete:
                if (!shortVideoRecorder.deleteLastSection()) {
                    ToastUtils.show("回删视频段失败");
                } else {
                    // After a successful delete, the screen returns to its pre-recording state
                    // with the button enabled and the timer at 00:00.
                    circleProgressView.setEnabled(true);
                    delete.setVisibility(View.GONE);
                    concat.setVisibility(View.GONE);
                    progressTime.setText("00:00");
                }
                break;
            case R.id.concat:
                loadingDialog.show();
                // The result arrives in onSaveVideoSuccess, onSaveVideoFailed or
                // onSaveVideoCanceled, with progress in onProgressUpdate. The buttons are hidden
                // at once so concat cannot start twice.
                shortVideoRecorder.concatSections(this);
                delete.setVisibility(View.GONE);
                concat.setVisibility(View.GONE);

                break;
        }
    }

}
