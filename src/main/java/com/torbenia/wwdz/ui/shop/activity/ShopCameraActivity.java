/*
 * Runs a full-screen portrait camera that can take a photo, record a video or both, and returns
 * the outcome to its caller. onCreate reads the capture mode and an optional maximum duration from
 * the intent, then configures JCameraView. It also registers listeners that set a result and
 * finish: a saved image path under path, a video path under videoPath, or result code 103 on a
 * camera error. Each result carries back the caller's serialNumber extra, or -1 when it is absent.
 * The view is paused and resumed along with the activity.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.example.modelcommon.R;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.uikit.component.video.JCameraView;
import com.torbenia.wwdz.uikit.component.video.listener.ButtonClickListener;
import com.torbenia.wwdz.uikit.component.video.listener.ErrorListener;
import com.torbenia.wwdz.uikit.component.video.listener.JCameraListener;
import com.torbenia.wwdz.uikit.component.video.util.CameraDebugInfo;
import com.torbenia.wwdz.uikit.utils.FileNameUtils;
import com.torbenia.wwdz.util.ToastUtils;

public class ShopCameraActivity extends AppCompatActivity {

    private JCameraView cameraView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //隐藏状态栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //竖屏显示
        setContentView(2131493069);
        // 259：拍照和录像，257：仅拍照，258：仅录像
        int feature = getIntent().getIntExtra("camera_type", 259);
        //recordTime大于1000时作为视频录制的最大时长，否则使用默认录制时长
        int recordTime = getIntent().getIntExtra("duration", -1);
        // Looked up directly from the layout rather than through ButterKnife, so setContentView
        // must run before this line.
        cameraView = (JCameraView) findViewById(R.id.jcv_camera);
        if (feature == 257) {
            cameraView.setTip("点击拍照");
        } else if (feature == 258) {
            cameraView.setTip("长按摄像");
        }
        cameraView.setFeatures(feature);
        if (recordTime > 1000) {
            cameraView.setDuration(recordTime);
        }

        cameraView.setMediaQuality(2000000);
        cameraView.setErrorListener(new ErrorListener() {
            @Override
            public void onError() {
                Log.i("CJT", "camera error");
                // An error ends the screen with a result code other than RESULT_OK; it carries
                // only serialNumber and no media path.
                int serialNumber = getIntent().getIntExtra("serialNumber", -1);
                Intent intent = new Intent();
                intent.putExtra("serialNumber", serialNumber);
                setResult(103, intent);
                finish();
            }

            @Override
            public void onAudioPermissionNeeded() {
                PermissionUtil.requestPermissionsIfMissing(ShopCameraActivity.this, new String[]{Manifest.permission.RECORD_AUDIO});
            }
        });
        //JCameraView监听
        cameraView.setJCameraListener(new JCameraListener() {
            @Override
            public void onCaptured(Bitmap bitmap) {
                int serialNumber = getIntent().getIntExtra("serialNumber", -1);
                // The bitmap is saved to a file and only its path goes into the result intent, so
                // the image itself is not placed in the Intent extras.
                String path = FileNameUtils.saveBitmap(bitmap);
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("serialNumber", serialNumber);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onVideoRecorded(String url, Bitmap firstFrame, long duration) {
                // Only the video path is returned; the first-frame bitmap and the duration passed
                // in are not forwarded.
                int serialNumber = getIntent().getIntExtra("serialNumber", -1);
                Intent intent = new Intent();
                intent.putExtra("videoPath", url);
                intent.putExtra("serialNumber", serialNumber);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //左键回调
        cameraView.setLeftClickListener(new ButtonClickListener() {
            @Override
            public void onClick() {
                // The left button leaves without setting a result, so the caller receives the
                // default cancelled result.
                finish();
            }
        });
        //右键回调
        cameraView.setRightClickListener(new ButtonClickListener() {
            @Override
            public void onClick() {
                ToastUtils.showToastText(ShopCameraActivity.this, "Right");
            }
        });
        Log.i("CJT", CameraDebugInfo.getDebugInfo());
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The camera view is paused here and resumed in onResume, so it follows whether the
        // activity is in the foreground.
        cameraView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //全屏显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
