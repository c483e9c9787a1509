/*
 * Certificate recognition screen. It previews an image, loops a scan animation, uploads the image,
 * asks the server to identify the certificate and shows the result in a dialog. A path passed to
 * launch starts this at once, compressing the image before upload. An album pick restarts the flow
 * with the uncompressed file. The identification callbacks stop the animation and then either show
 * the dialog or close the page. A DismissEvent, or sharing from the dialog, also closes the page.
 */
package com.torbenia.wwdz.ui.appraisal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.hybridflutter.container.dialog.DismissEvent;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.ui.appraisal.dialog.AppraisalCertificateResultDialog;
import com.torbenia.wwdz.ui.appraisal.service.AppraisalService;
import com.torbenia.wwdz.ui.auction.model.AppraisalCertificateResultModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.TrackView.TrackImageView;
import com.torbenia.wwdz.view.statebar.StatusBarHelper;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/WwUser/appraisalCertificationCheck")
public class AppraisalCertificateCheckActivity extends BaseActivity {
    /**
     * Bundle key written by launch and read back by initView.
     */
    public static final String EXTRA_IMAGE_PATH = "imagePath";

    @BindView(2131297982)
    ImageView ivContent;
    @BindView(2131298517)
    ImageView ivScanAnimal;
    @BindView(2131298518)
    TrackImageView ivAlbum;

    private Animation scanAnimation;

    @Override
    public String getPageTitle() {
        return "证书识别扫一扫页";
    }

    @Override
    protected void initStatusBar() {
        StatusBarHelper.setStatusBarColor(this, Color.BLACK);
    }

    @Override
    public int getLayoutId() {
        return 2131492908;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        // Without extras or a non-empty path, nothing is uploaded and the screen waits for an
        // album pick.
        if (getIntent().getExtras() != null) {
            String imagePath = getIntent().getExtras().getString(EXTRA_IMAGE_PATH);
            if (ValueUtils.isNotEmptyText(imagePath)) {
                showPreview(imagePath);
                // The launch image is compressed first. Upload starts from the compressor's
                // success callback with the compressed file, or with the original file if
                // compression fails.
                compressImage(imagePath);
                // The animation keeps looping until a requestCertificate callback stops it or the
                // activity is destroyed.
                startScanAnimation();
            }
        }
        TrackViewData trackViewData2 = new TrackViewData();
        trackViewData2.setButtonName("相册导入");
        ivAlbum.setTrackViewData(trackViewData2);
    }

    private void showPreview(String imagePath) {
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromActivityUrl(this, imagePath);
        // With no placeholder or error drawable, the preview stays blank until the local file
        // loads.
        builder.clearPlaceholderAndError();
        ImageLoader.load(builder.build(), ivContent);
    }

    private void compressImage(String imagePath) {
        try {
            // Compression failure in either form falls back to the original file: the listener's
            // onError, or an exception thrown by the call itself. So each branch still reaches
            // recognizeCertificate.
            ImageCompressor.compressImage(this, imagePath, new top.zibin.luban.OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    recognizeCertificate(file);
                }

                @Override
                public void onError(Throwable e) {
                    recognizeCertificate(new File(imagePath));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            recognizeCertificate(new File(imagePath));
        }
    }

    private void recognizeCertificate(File file) {
        // Upload failure shows a retry toast and restarts the scan animation but does not retry,
        // so a new attempt needs an album pick. On success the returned URL goes to
        // requestCertificate.
        UploadPicUtil.getInstance().uploadFile(file, new UploadPicUtil.UploadCallback() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToastMessage("识别失败，请重试");
                startScanAnimation();
            }

            @Override
            public void onSuccess(String imageUrl) {
                requestCertificate(imageUrl);
            }
        });
    }

    private void requestCertificate(String imageUrl) {
        Map<String, Object> params = new HashMap<>();
        // The server receives the uploaded image's URL under certificateUrl, not the file itself.
        params.put("certificateUrl", imageUrl);
        WwdzNet.getInstance().createService(AppraisalService.class).getIdentificationResults(params).subscribe(new WwdzObserver<WwdzNetResponse<AppraisalCertificateResultModel>>(this) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<AppraisalCertificateResultModel> response) {
                // Stopped first so the animation is gone whether the dialog appears or the page
                // closes.
                stopScanAnimation();
                // A success with no data is handled like a failure: a not-found toast, then the
                // page closes.
                if (response == null || response.getData() == null) {
                    ToastUtil.showToastMessage("未找到您的证书信息，请重试");
                    finish();
                    return;
                }
                AppraisalCertificateResultDialog certificateResultDialog = AppraisalCertificateResultDialog.newInstance(response.getData());
                // Sharing from the dialog closes this page through closePage.
                certificateResultDialog.setOnAppraisalShareListener(() -> closePage());
                certificateResultDialog.show(AppraisalCertificateCheckActivity.this);
            }

            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<AppraisalCertificateResultModel> response) {
                stopScanAnimation();
                ToastUtil.showToastMessage("未找到您的证书信息，请重试");
                finish();
            }
        });
    }

    private void closePage() {
        finish();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Any DismissEvent delivered to this subscriber closes the screen.
     */
    @Subscribe
    public void receiveFlutterEvent(DismissEvent event) {
        finish();
    }

    /**
     * Back closes the screen. The album click requests the same three permissions and, if they are
     * granted, calls openCamera, which opens MediaPickUtil.pickDefaultImage. A refusal shows the
     * denied dialog.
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
                                openCamera();
                            } else {
                                // The cast requires mContext to be an Activity at runtime.
                                PermissionUtil.showDeniedDialog(((Activity) mContext), denied);
                            }
                        }
                    });
        }
    }

    private void openCamera() {
        MediaPickUtil.pickDefaultImage(AppraisalCertificateCheckActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick here previews the raw path and uploads it without compression, unlike the launch
        // path. Only the first selected path is used.
        if (resultCode == RESULT_OK && requestCode == 2335) {
            List<String> resultLocalMedia = MediaSelectorUtils.getSelectedPaths(data);
            // An empty selection or a null first path shows a failure toast and leaves the current
            // preview and state as they were.
            if (ValueUtils.isEmptyCollection(resultLocalMedia) || resultLocalMedia.get(0) == null) {
                ToastUtils.showToastText(AppraisalCertificateCheckActivity.this, "获取相册失败");
                return;
            }

            String path = resultLocalMedia.get(0);
            showPreview(path);
            recognizeCertificate(new File(path));
            startScanAnimation();
        }
    }

    /**
     * Each call loads a fresh Animation and stores it in scanAnimation, so stopScanAnimation
     * cancels the latest one.
     */
    private void startScanAnimation() {
        ViewUtils.setViewVisible(ivScanAnimal, true);
        scanAnimation = AnimationUtils.loadAnimation(AppraisalCertificateCheckActivity.this, R.anim.appraisal_certificate_check_activity_anim);
        scanAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        ScanAnimationListener animationListener = new ScanAnimationListener();
        scanAnimation.setAnimationListener(animationListener);
        ivScanAnimal.startAnimation(scanAnimation);
    }

    private void stopScanAnimation() {
        ViewUtils.setViewVisible(ivScanAnimal, false);
        // This guard covers a stop that comes before any start, while scanAnimation is still null.
        if (scanAnimation != null) {
            scanAnimation.cancel();
            ivScanAnimal.clearAnimation();
        }
    }

    /**
     * Loops the scan by restarting the same Animation at each end instead of relying on repeat
     * settings. Alpha drops to 0.2 between runs and returns to 1.0 when the next run starts.
     */
    private class ScanAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            ivScanAnimal.setAlpha(1.0f);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Once the activity is destroyed the loop stops, instead of restarting on a view that
            // is going away.
            if (isDestroyed()) {
                animation.cancel();
            } else {
                ivScanAnimal.setAlpha(0.2f);
                animation.reset();
                // A new listener is attached before each restart, so every cycle ends with this
                // same handling.
                animation.setAnimationListener(new ScanAnimationListener());
                animation.start();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Opens this screen through the router with the path in the bundle, where initView reads it
     * under EXTRA_IMAGE_PATH.
     */
    public static void launch(String imagePath) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_IMAGE_PATH, imagePath);
        RouteUtils.navigation("/WwUser/appraisalCertificationCheck", bundle);
    }
}
