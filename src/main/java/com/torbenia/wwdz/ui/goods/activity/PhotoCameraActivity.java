/*
 * Shows a live back-camera preview with the photo passed in as the "photo" extra, lets the user
 * choose a frame border for that photo, and on the shutter tap saves a camera picture together
 * with a snapshot of the framed photo. initView asks for camera permission. startCamera then waits
 * for the CameraX provider, and bindCamera binds preview, capture and analysis use cases to this
 * activity's lifecycle, which fills imageCapture. The frame list and the Glide target both resize
 * the frame view to the photo's size plus twice the chosen border width. takePhoto writes both
 * images into outputDirectory and passes their locations, the photo's window position and size,
 * and itemId/itemType to PhotoPreviewActivity.
 */
package com.torbenia.wwdz.ui.goods.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.common.util.concurrent.ListenableFuture;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.goods.adapter.PhotoCameraFrameAdapter;
import com.torbenia.wwdz.ui.goods.model.PhotoFrameModel;
import com.torbenia.wwdz.ui.goods.view.PreviewView;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.example.modelcommon.R;

@Route(path = "/app/mall/decoration/camera")
public class PhotoCameraActivity extends BaseActivity {

    @BindView(2131296891)
    ConstraintLayout clPreview;
    @BindView(2131299797)
    ImageView preview;
    @BindView(2131297479)
    ImageView frame;
    @BindView(R.id.preview_view)
    PreviewView previewView;
    @BindView(2131300264)
    RecyclerView rvFrame;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(2131298668)
    ImageView ivTakePhoto;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(2131303269)
    androidx.camera.view.PreviewView viewFinder;
    /**
     * Null until bindCamera builds it. takePhoto does nothing while it is null, for example before
     * permission is granted or when bindCamera returns early.
     */
    private ImageCapture imageCapture = null;
    private ExecutorService cameraExecutor;
    /**
     * Set in initView from getOutputDirectory. The raw capture and the composite snapshot are both
     * written here.
     */
    private File outputDirectory;

    /**
     * Read from the launching intent and only forwarded to PhotoPreviewActivity.
     */
    private String itemId ;
    private String itemType ;

    private static final String[] cameraPermissions = {Manifest.permission.CAMERA};
    /**
     * Must match the check in onRequestPermissionsResult, which ignores results that carry any
     * other code.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 10;
    private static final double RATIO_4_3_VALUE = 4.0 / 3.0;
    private static final double RATIO_16_9_VALUE = 16.0 / 9.0;
    /**
     * This is a SimpleDateFormat pattern, not a literal file name, so each file is named after the
     * current time down to the millisecond.
     */
    private static final String FILENAME = "yyyy-MM-dd-HH-mm-ss-SSS";
    private static final String DEFAULT_ENDING = ".jpg";

    /**
     * Uses the long side over the short side, so orientation does not matter, and picks whichever
     * CameraX ratio is nearer. For 1080x2340 the ratio is 2.167, which is 0.833 from 4:3 and 0.389
     * from 16:9, so it returns 16:9. For 1200x1600 the ratio is 1.333, so it returns 4:3. An exact
     * tie goes to 4:3.
     */
    private int computeAspectRatio(int width, int height) {
        double myWidth = Math.max(width, height);
        double myHeight = Math.min(width, height);
        double previewRatio = (double) myWidth / myHeight;
        if (Math.abs(previewRatio - RATIO_4_3_VALUE) <= Math.abs(
                previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3;
        } else {
            return AspectRatio.RATIO_16_9;
        }
    }

    /**
     * Builds a folder named after the app-name string under the first external media directory.
     * The mkdirs result is ignored, and only the later exists() check decides whether the folder
     * or null is returned.
     */
    private File getOutputDirectory() {
        File mediaDir = new File(this.getExternalMediaDirs()[0], getResources().getString(com.xiaomi.R.string.app_name));
        mediaDir.mkdirs();

        if (mediaDir.exists()) {
            return mediaDir;
        } else {
            return null;
        }
    }

    /**
     * Called from the frame list's click listener. It gives previewView the chosen border width
     * and resizes the frame view to the photo's current layout size plus that border on each side.
     * For example, a 540x720 photo with a 75 px border gives a 690x870 frame.
     */
    private void updateFrame(List<PhotoFrameModel> data, int position) {
        previewView.setFrameLand(data.get(position).getFrameLand());
        frame.setBackgroundResource(data.get(position).getFrame());
        frame.getLayoutParams().width = preview.getLayoutParams().width + Math.round(data.get(position).getFrameLand() * 2);
        frame.getLayoutParams().height = preview.getLayoutParams().height + Math.round(data.get(position).getFrameLand() * 2);
        frame.requestLayout();
    }

    private void onTakePhotoClick(View view) {
        takePhoto();
    }

    /**
     * Runs on the main executor once the provider future has completed, so get() returns without
     * waiting. The three use cases share the display's aspect ratio and rotation. unbindAll runs
     * before bindToLifecycle so that a repeated call replaces any earlier binding instead of
     * adding to it.
     */
    private void bindCamera(ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            // If the viewfinder is not yet attached to a display, nothing is bound and
            // imageCapture stays null.
            if (viewFinder.getDisplay() == null) {
                return;
            }

            // Real metrics include the system bars, so the ratio is taken from the full physical
            // screen.
            viewFinder.getDisplay().getRealMetrics(metrics);

            int screenAspectRatio = computeAspectRatio(metrics.widthPixels, metrics.heightPixels);

            int rotation = viewFinder.getDisplay().getRotation();

            // 使用CameraProvider绑定生命周期相机实例
            ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

            // 预览
            Preview preview = new Preview.Builder()
                    .setTargetAspectRatio(screenAspectRatio)
                    .setTargetRotation(rotation)
                    .build();
            // A failure to attach the surface provider is swallowed, so binding still goes ahead
            // for the capture and analysis use cases.
            try {
                preview.setSurfaceProvider(viewFinder.getSurfaceProvider());
            } catch (Exception e) {
            }

            // imageCapture
            imageCapture = new ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setTargetAspectRatio(screenAspectRatio)
                    .setTargetRotation(rotation)
                    .build();

            // imageAnalysis
            ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                    .setTargetAspectRatio(screenAspectRatio)
                    // 将初始目标旋转集为显示旋转
                    .setTargetRotation(rotation)
                    .build();

            // 设置后置镜头
            CameraSelector cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build();

            // 重新绑定前先解绑所有用例
            cameraProvider.unbindAll();

            // 相机绑定用例
            cameraProvider.bindToLifecycle(
                    this,
                    cameraSelector,
                    preview,
                    imageCapture,
                    imageAnalysis
            );
        } catch (Exception e) {
            // Any failure in getting the provider or binding is only logged, which leaves the
            // camera unbound.
            e.printStackTrace();
        }
    }

    /**
     * Requires bindCamera to have succeeded. The picture is saved to a timestamped .jpg file, and
     * only after the save succeeds is the framed photo snapshotted and the preview screen opened.
     */
    private void takePhoto() {
        if (imageCapture == null) {
            return;
        }

        // 以时间戳命名输出文件
        String name = new SimpleDateFormat(FILENAME, Locale.US)
                .format(Long.valueOf(System.currentTimeMillis()));
        File photoFile = new File(outputDirectory, name + DEFAULT_ENDING);

        ImageCapture.OutputFileOptions out = new ImageCapture.OutputFileOptions.Builder(photoFile)
                .build();

        // Callbacks are delivered on the main executor, so onImageSaved and onError can touch
        // views and show toasts.
        imageCapture.takePicture(out, ContextCompat.getMainExecutor(this),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                        // The file is known in advance, so its Uri is built from it rather than
                        // read from the results.
                        Uri savedUri = Uri.fromFile(photoFile);

                        // Posting to the main looper runs the snapshot in a later main-thread
                        // message, after any pending layout of the photo and frame.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                final int[] location = new int[2];
                                // Gives the top-left corner of the container in window
                                // coordinates.
                                clPreview.getLocationInWindow(location);
                                // 以左上为起点
                                float previewX = (float) location[0];
                                float previewY = (float) location[1];

                                // The size is taken from the photo view itself, not from the
                                // container whose position was read above.
                                float width = preview.getWidth();
                                float height = preview.getHeight();

                                // 生成合成图
                                String name2 = new SimpleDateFormat(FILENAME, Locale.US).format(Long.valueOf(System.currentTimeMillis()));
                                // A fresh timestamp plus the "-gallery" suffix keeps this name
                                // apart from the raw capture file.
                                File file = new File(outputDirectory, name2 + "-gallery" + DEFAULT_ENDING);
                                // Renders the whole container, so the snapshot contains the photo
                                // with its current frame.
                                Bitmap bitmap = ImageUtils.createViewBitmap(clPreview);
                                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                                String savePath = ImageUtils.writeBitmapToFile(file.getAbsolutePath(), bitmap, compressFormat, "gallery");

                                Intent intent = new Intent(PhotoCameraActivity.this, PhotoPreviewActivity.class);
                                // "preview" carries the raw camera file and "gallery" carries the
                                // path returned for the composite snapshot.
                                intent.putExtra("preview", savedUri.toString());
                                intent.putExtra("gallery", savePath);
                                intent.putExtra("previewX", previewX);
                                intent.putExtra("previewY", previewY);
                                intent.putExtra("previewWidth", width);
                                intent.putExtra("previewHeight", height);
                                intent.putExtra("itemId",itemId);
                                intent.putExtra("itemType",itemType);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        // On failure no file is used and no screen is opened. The user only gets a
                        // retry message.
                        exception.printStackTrace();
                        ToastUtil.showToastMessage("拍照失败，请重试");
                    }
                });
    }

    /**
     * ProcessCameraProvider.getInstance completes asynchronously, and bindCamera is queued to run
     * on the main thread once it is ready.
     */
    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        cameraProviderFuture.addListener(() -> bindCamera(cameraProviderFuture), ContextCompat.getMainExecutor(this));
    }

    /**
     * Starts the camera straight away if permission is already held. Otherwise it asks for
     * permission, and onRequestPermissionsResult starts the camera later.
     */
    @Override
    public void initView() {
        if (ContextCompat.checkSelfPermission(this, cameraPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, cameraPermissions, REQUEST_CODE_PERMISSIONS);
        }
        // Extras from the crop screen: "photo" is the edited image to frame, and itemId/itemType
        // are passed through.
        String photo = getIntent().getStringExtra("photo");
        itemId = getIntent().getStringExtra("itemId");
        itemType = getIntent().getStringExtra("itemType");

        outputDirectory = getOutputDirectory();

        // A single-thread executor created once per initView call.
        cameraExecutor = Executors.newSingleThreadExecutor();

        // Eight frame options, each holding a name, two drawable resources and a border width. The
        // same list backs the adapter and both frame-resizing paths.
        List<PhotoFrameModel> data = new ArrayList<>();
        // The last argument turns a dp border into pixels for this screen, so the value fed to
        // frame sizing is in px.
        data.add(new PhotoFrameModel("黑檀木框", 2131232122, 2131231641, ScreenUtils2.dpToPx(this, 25.0F)));
        data.add(new PhotoFrameModel("白木框", 2131232123, 2131231642, ScreenUtils2.dpToPx(this, 25.0F)));
        data.add(new PhotoFrameModel("楠木框", 2131232124, 2131231643, ScreenUtils2.dpToPx(this, 25.0F)));
        data.add(new PhotoFrameModel("金属框", 2131232125, 2131231644, ScreenUtils2.dpToPx(this, 30.0F)));
        data.add(new PhotoFrameModel("花梨木框", 2131232126, 2131231645, ScreenUtils2.dpToPx(this, 30.0F)));
        data.add(new PhotoFrameModel("红木框", 2131232127, 2131231646, ScreenUtils2.dpToPx(this, 25.0F)));
        data.add(new PhotoFrameModel("樟木框", 2131232128, 2131231647, ScreenUtils2.dpToPx(this, 21.0F)));
        data.add(new PhotoFrameModel("黑边框", 2131232129, 2131231648, ScreenUtils2.dpToPx(this, 34.0F)));

        PhotoCameraFrameAdapter adapter = new PhotoCameraFrameAdapter();
        adapter.setFrames(data);
        // The clicked adapter position indexes this same list, so the adapter and the list must
        // stay in the same order.
        adapter.setOnFrameClickListener(position -> updateFrame(data, position));
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvFrame.setLayoutManager(manager);
        rvFrame.setAdapter(adapter);

        ivTakePhoto.setOnClickListener(view -> onTakePhotoClick(view));

        // Placeholder and error images are cleared, so the photo view only changes when the real
        // image arrives.
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromActivityUrl(this, photo);
        requestBuilder.clearPlaceholderAndError();
        ImageLoader.loadTarget(requestBuilder.build(), new com.bumptech.glide.request.target.DrawableImageViewTarget(preview) {
            @Override
            protected void setResource(@Nullable Drawable resource) {
                // A null drawable leaves the photo view and frame at their current sizes.
                if (null == resource) {
                    return;
                }
                super.setResource(resource);
                int w = resource.getIntrinsicWidth();
                int h = resource.getIntrinsicHeight();
                float ratio = (float) w / (float) h;
                // A square image (w == h) takes the landscape branch.
                if (w >= h) {
                    // 横图
                    int width = (int) Math.round(ScreenUtils2.getRealScreenWidth(PhotoCameraActivity.this) * 0.5);
                    preview.getLayoutParams().width = width;
                    preview.getLayoutParams().height = Math.round(1 / ratio * width);
                    preview.requestLayout();
                } else {
                    // 竖图
                    int height = (int) Math.round(previewView.getHeight() * 0.5);
                    preview.getLayoutParams().height = height;
                    preview.getLayoutParams().width = Math.round(ratio * height);
                    preview.requestLayout();
                }

                // Applies the first frame as the default. It must come after the photo's size is
                // set because the frame size is derived from it.
                frame.setBackgroundResource(data.get(0).getFrame());
                frame.getLayoutParams().width = preview.getLayoutParams().width + Math.round(data.get(0).getFrameLand() * 2);
                frame.getLayoutParams().height = preview.getLayoutParams().height + Math.round(data.get(0).getFrameLand() * 2);
                frame.requestLayout();
            }
        });
        // Posts event 30007 before finishing. receiveEvent here and in PhotoCropActivity finishes
        // on that code, so the crop screen closes too.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtils.postEvent(new EventMessage<>(30007));
                finish();
            }
        });
        // Back only finishes this screen, which returns to whatever launched it.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSIONS) {
            return;
        }

        // An empty result array counts as a denial and only shows a prompt. The camera is not
        // started.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ToastUtil.showToastMessage("请开启相机权限");
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493033;
    }

    @Override
    public String getPageTitle() {
        return "装裱画框";
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Any other code is left to the base handler alone.
     */
    @Override
    protected void receiveEvent(EventMessage msg) {
        super.receiveEvent(msg);
        switch (msg.getCode()) {
            case 30006:
            case 30007:
                finish();
                break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
