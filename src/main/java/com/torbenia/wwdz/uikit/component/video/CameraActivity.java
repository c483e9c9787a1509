package com.torbenia.wwdz.uikit.component.video;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.torbenia.wwdz.download.IMMessageConverter;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.uikit.component.video.listener.ErrorListener;
import com.torbenia.wwdz.uikit.component.video.listener.JCameraListener;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.utils.FileNameUtils;

import java.io.File;

/**
 * The chat's camera screen (input "more" -> camera): a full-screen JCameraView. A photo is saved
 * and handed to mCallBack as a file Uri; a video is handed over as a ready video MessageInfo
 * (cover from its first frame). The chat pages clear mCallBack when they close.
 */
public class CameraActivity extends AppCompatActivity {

    public static final String EXTRA_CAMERA_MODE = "camera_type";
    public static final int MODE_PHOTO = JCameraView.BUTTON_STATE_ONLY_CAPTURE;
    public static final int MODE_VIDEO = JCameraView.BUTTON_STATE_ONLY_RECORDER;
    public static final int MODE_BOTH = JCameraView.BUTTON_STATE_BOTH;

    public static DataCallback mCallBack;

    private JCameraView cameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        cameraView = new JCameraView(this);
        setContentView(cameraView);
        cameraView.setFeatures(getIntent().getIntExtra(EXTRA_CAMERA_MODE, MODE_BOTH));
        cameraView.setErrorListener(new ErrorListener() {
            @Override
            public void onError() {
                if (mCallBack != null) {
                    mCallBack.onError(CameraActivity.class.getSimpleName(), -1, "camera error");
                }
                finish();
            }

            @Override
            public void onAudioPermissionNeeded() {
                ActivityCompat.requestPermissions(CameraActivity.this,
                        new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            }
        });
        cameraView.setJCameraListener(new JCameraListener() {
            @Override
            public void onCaptured(Bitmap bitmap) {
                String path = FileNameUtils.saveBitmap(bitmap);
                if (mCallBack != null && !TextUtils.isEmpty(path)) {
                    mCallBack.onSuccess(Uri.fromFile(new File(path)));
                }
                finish();
            }

            @Override
            public void onVideoRecorded(String url, Bitmap firstFrame, long duration) {
                String coverPath = firstFrame == null ? null : FileNameUtils.saveBitmap(firstFrame);
                MessageInfo info = IMMessageConverter.buildVideoMessage(coverPath, url,
                        firstFrame == null ? 0 : firstFrame.getWidth(),
                        firstFrame == null ? 0 : firstFrame.getHeight(), duration);
                if (mCallBack != null && info != null) {
                    mCallBack.onSuccess(info);
                }
                finish();
            }
        });
        cameraView.setLeftClickListener(this::finish);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.pause();
    }
}
