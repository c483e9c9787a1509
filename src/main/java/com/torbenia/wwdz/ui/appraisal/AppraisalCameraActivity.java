/*
 * Camera screen for photographing a certificate, with album import as an alternative. On start it
 * requests camera and storage permissions. If they are refused it shows a toast and closes; if
 * granted it configures the camera view and its error handling. A captured bitmap is saved to a
 * file, and an album pick yields a path. Either path goes to
 * AppraisalCertificateCheckActivity.launch. The camera is paused and resumed along with the
 * activity.
 */
package com.torbenia.wwdz.ui.appraisal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.uikit.component.video.WCameraView;
import com.torbenia.wwdz.uikit.component.video.h.ErrorListener;
import com.torbenia.wwdz.uikit.component.video.h.JCameraListener;
import com.torbenia.wwdz.uikit.utils.FileNameUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.TrackView.TrackImageView;
import com.torbenia.wwdz.view.statebar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/WwUser/appraisalCamera")
public class AppraisalCameraActivity extends BaseActivity {
    /**
     * Both views are injected by Butter Knife through AppraisalCameraActivity_ViewBinder.
     */
    @BindView(R.id.jcv_camera)
    WCameraView jCameraView;
    @BindView(2131298518)
    TrackImageView ivAlbum;

    @Override
    public int getLayoutId() {
        return 2131492907;
    }

    @Override
    protected void initStatusBar() {
        StatusBarHelper.setStatusBarColor(this, Color.BLACK);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        // The permission result arrives asynchronously. The capture listener further down is set
        // straight away, while the feature flags and error listener are applied only after a
        // grant.
        PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onResult(boolean granted, List<PermissionResult> denied) {
                if (!granted) {
                    ToastUtil.showPermissionDeniedToast();
                    finish();
                } else {
                    jCameraView.setFeatures(257);
                    jCameraView.setErrorListener(new ErrorListener() {
                        @Override
                        public void onPermissionError() {
                            // A permission error from the camera view asks again for the same
                            // three permissions. No callback is passed, so the outcome is not
                            // handled here.
                            PermissionUtil.requestPermissionsIfMissing(
                                    AppraisalCameraActivity.this.mContext,
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        }

                        @Override
                        public void onError() {
                            //错误监听
                            Log.i("QMR", "camera error");
                            // The caller's serialNumber extra, or -1 if it is absent, is copied
                            // into the result intent and returned with result code 103 before the
                            // screen closes.
                            int serialNumber = getIntent().getIntExtra("serialNumber", -1);
                            Intent data = new Intent();
                            data.putExtra("serialNumber", serialNumber);
                            setResult(103, data);
                            finish();
                        }
                    });
                }
            }
        });

        jCameraView.setJCameraListener(new JCameraListener() {
            @Override
            public void onRecordSuccess(String url, Bitmap firstFrame, long duration) {
            }

            @Override
            public void onCaptureSuccess(Bitmap bitmap) {
                // The bitmap is written to a file first because the check screen is launched with
                // a path, not a bitmap.
                String path = FileNameUtils.saveBitmap(bitmap);
                AppraisalCertificateCheckActivity.launch(path);
            }
        });

        // Tracking data labels the album button with its button name for the tracked image view.
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("相册导入");
        ivAlbum.setTrackViewData(trackViewData);
    }

    /**
     * Handles clicks on the album view, bound by its numeric id, and on the back button. Back
     * closes the screen. The album click requests all three permissions again before picking, and
     * a refusal shows a dialog listing the denied ones.
     */
    @OnClick({2131298518, R.id.iv_back})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_album) {
            PermissionUtil.requestPermissions(
                    mContext,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionCallback() {
                        @Override
                        public void onResult(boolean granted, List<PermissionResult> denied) {
                            if (granted) {
                                openAlbum();
                            } else {
                                // The cast requires mContext to be an Activity at runtime.
                                PermissionUtil.showDeniedDialog(((Activity) mContext), denied);
                            }
                        }
                    });
        }
    }

    private void openAlbum() {
        // Request code 2335 is the code onActivityResult checks to recognize this pick.
        MediaPickUtil.pickSingleImageNoOriginal(AppraisalCameraActivity.this, 2335, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying request code 2335 is handled. Cancelled picks and
        // other codes are ignored here apart from the superclass call.
        if (resultCode == RESULT_OK && requestCode == 2335) {
            ArrayList<LocalMedia> resultLocalMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
            // An empty result or a null first item shows a failure toast and keeps the camera
            // screen open. Otherwise only the first item's path is used.
            if (ValueUtils.isEmptyCollection(resultLocalMedia) || resultLocalMedia.get(0) == null) {
                ToastUtils.showToastText(AppraisalCameraActivity.this, "获取相册失败");
                return;
            }
            AppraisalCertificateCheckActivity.launch(resultLocalMedia.get(0).getPath());
        }
    }

    @Override
    public String getPageTitle() {
        return "证书识别真假相机页";
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera view is paused in onPause and resumed in onResume, so it follows the screen's
        // foreground state.
        jCameraView.pauseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        jCameraView.resumeCamera();
    }
}
