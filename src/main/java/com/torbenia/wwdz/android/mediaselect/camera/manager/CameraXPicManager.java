/*
 * Drives a CameraX still-photo screen. initCamera fetches the camera provider on the main thread,
 * and bindCamera then binds preview, image capture and image analysis use cases to the given
 * lifecycle, wiring torch reporting and tap-to-focus into the PreviewView. takePhoto first tries a
 * snapshot of the preview bitmap, saved on an RxJava IO thread, and falls back to a full
 * ImageCapture shot. Both paths end in CaptureListener.onCaptureSuccess or onCaptureError on the
 * main thread. An OrientationEventListener, enabled only between ON_START and ON_STOP, keeps the
 * shared orientation field and the use-case target rotations matched to how the device is held.
 */
package com.torbenia.wwdz.android.mediaselect.camera.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.common.util.concurrent.ListenableFuture;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbenia.wwdz.android.mediaselect.utils.MediaFileUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The constructor registers this object as a lifecycle observer, so the annotated onStart, onStop
 * and onDestroy methods run with the owner's lifecycle.
 */
public class CameraXPicManager implements LifecycleObserver {

    private Context context;
    private PreviewView previewView;
    private LifecycleOwner lifecycleOwner;
    /**
     * Set on each successful bind. It stays null until the first bind, so enableTorch does nothing
     * and tap-to-focus is not installed before then.
     */
    private CameraControl cameraControl;

    private Vibrator mVibrator;
    private ProcessCameraProvider cameraProvider;
    private ImageAnalysis imageAnalysis;
    private ImageCapture imageCapture;
    /**
     * Holds a CameraSelector.LENS_FACING_* value. onCameraProviderReady chooses it, preferring the
     * back lens, and switchCamera toggles it. It also decides whether capturePhoto mirrors the
     * image.
     */
    private int lensFacing;

    private OrientationEventListener mOrientationEventListener;
    /**
     * Single background thread on which results from startFocusAndMetering are handled, so those
     * FocusListener callbacks are not delivered on the main thread.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private CaptureListener captureListener;
    private FocusListener focusListener;

    /**
     * Holds the subscriptions of saveBitmap and loadLocalMedia. Once it is disposed on ON_DESTROY,
     * RxJava disposes any later-added subscription immediately, so no result is delivered after
     * destroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Latest Surface rotation constant from the orientation listener, and ROTATION_0 until the
     * first known reading. saveBitmap reads it through getOrientation when rotating a preview
     * snapshot.
     */
    private int orientation = Surface.ROTATION_0;

    /**
     * Callbacks for camera, flash and torch availability and for the capture outcome. The listener
     * can be replaced through its setter and is null-checked at every call site.
     */
    public interface CaptureListener {
        void onFlashAvailable(boolean hasFlash);

        void onCameraAvailable(boolean available);

        void onTorchStateChanged(boolean isOn);

        void onCaptureError();

        void onCaptureSuccess(LocalMedia localMedia);
    }
    /**
     * onFocusStarted fires on the touch thread with view coordinates, and the result callbacks
     * fire on executor. If building or starting the request throws, onFocusFailed fires on the
     * touch thread instead.
     */
    public interface FocusListener {
        void onFocusSuccess();

        void onFocusStarted(float x, float y);

        void onFocusFailed();
    }

    /**
     * Joins the owner's lifecycle right away and builds the orientation listener without enabling
     * it. No camera work happens until initCamera or showPreview is called.
     */
    public CameraXPicManager(Context context, PreviewView previewView, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.previewView = previewView;
        this.lifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(this);
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Maps the sensor's clockwise device angle to the display rotation a capture should use.
        // For example, 90 degrees falls in 45..134 and yields ROTATION_270, 180 yields
        // ROTATION_180, 270 yields ROTATION_90, and anything from 315 through 44 stays ROTATION_0.
        mOrientationEventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int i) {
                // Skips the update when the device lies flat or the angle can't be read, keeping
                // the last known rotation.
                if (i == ORIENTATION_UNKNOWN) {
                    return;
                }
                int rotation = Surface.ROTATION_0;
                if (i >= 45 && i < 135) {
                    rotation = Surface.ROTATION_270;
                } else if (i >= 135 && i < 225) {
                    rotation = Surface.ROTATION_180;
                } else if (i >= 225 && i < 315) {
                    rotation = Surface.ROTATION_90;
                }

                // Stored for snapshot saving and pushed to the live use cases, so both capture
                // paths follow the current device orientation. The null checks cover the time
                // before the first bind.
                orientation = rotation;
                if (imageAnalysis != null){
                    imageAnalysis.setTargetRotation(rotation);
                }
                if (imageCapture != null){
                    imageCapture.setTargetRotation(rotation);
                }
                
            }
        };
    }

    /**
     * Writes a preview snapshot to path on an IO thread, rotated by the current orientation, then
     * builds a LocalMedia for the file and reports it on the main thread. Any exception thrown
     * inside becomes onCaptureError.
     */
    private void saveBitmap(Bitmap bitmap, String path){
        Single.create(new SingleOnSubscribe<LocalMedia>() {
                    @Override
                    public void subscribe(@NonNull SingleEmitter<LocalMedia> emitter) throws Exception {
                        File file = new File(path);
                        // The rotation is read when the work runs on the IO thread, not when
                        // takePhoto was called.
                        MediaFileUtils.saveRotatedBitmap(bitmap, file, getOrientation());
                        // The bitmap is recycled right after writing, so the caller must not use
                        // it afterwards. If saving throws, this line is skipped.
                        bitmap.recycle();
                        LocalMedia localMedia = MediaFileUtils.createLocalMedia(context, file);
                        emitter.onSuccess(localMedia);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<LocalMedia>() {
                    @Override
                    public void onSuccess(@NonNull LocalMedia localMedia) {
                        if (captureListener != null){
                            captureListener.onCaptureSuccess(localMedia);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (captureListener != null){
                            captureListener.onCaptureError();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Tracked so that onDestroy can cancel pending work.
                        disposables.add(d);
                    }
                });
    }

    /**
     * Same IO-to-main flow as saveBitmap, but for a file ImageCapture has already written, so it
     * only builds the LocalMedia.
     */
    private void loadLocalMedia(String path){
        Single.create(new SingleOnSubscribe<LocalMedia>() {
                    @Override
                    public void subscribe(@NonNull SingleEmitter<LocalMedia> emitter) throws Exception {
                        File file = new File(path);
                        LocalMedia localMedia = MediaFileUtils.createLocalMedia(context, file);
                        emitter.onSuccess(localMedia);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<LocalMedia>() {
                    @Override
                    public void onSuccess(@NonNull LocalMedia localMedia) {
                        if (captureListener != null){
                            captureListener.onCaptureSuccess(localMedia);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (captureListener != null){
                            captureListener.onCaptureError();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Cancels outstanding save and load work. The camera use cases stop on their own because
     * bindToLifecycle tied them to this owner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        disposables.dispose();
    }

    /**
     * Orientation tracking runs only while the owner is started, which limits sensor use to the
     * visible period.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){
        if (mOrientationEventListener != null){
            mOrientationEventListener.enable();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(){
        if (mOrientationEventListener != null){
            mOrientationEventListener.disable();
        }
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Fixed at 4:3 and shared by preview and analysis, so both use cases request the same ratio.
     */
    private int getAspectRatio(){
        return AspectRatio.RATIO_4_3;
    }

    /**
     * Forwards TorchState changes as a boolean. Any state other than ON, including OFF, reports
     * false.
     */
    private Observer<Integer> torchObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            if (captureListener != null){
                if (integer == TorchState.ON){
                    captureListener.onTorchStateChanged(true);
                }else {
                    captureListener.onTorchStateChanged(false);
                }
            }
        }
    };

    /**
     * Rebuilds every use case for the current lensFacing, replaces whatever was bound before, and
     * reinstalls tap-to-focus against the new CameraControl. Binding failures are logged, and the
     * listener then gets no flash report.
     */
    @SuppressLint("WrongConstant")
    private void bindCamera(@NonNull ProcessCameraProvider cameraProvider){
        //增加前后全有判断 系统没有前后2个摄像头
        if (captureListener != null){
            captureListener.onCameraAvailable(hasBackCamera(cameraProvider) && hasFrontCamera(cameraProvider));
        }

        int aspectRatio = getAspectRatio();
        Log.d("CameraXManager","Preview aspect ratio: "+ aspectRatio);

        // Uses the display rotation when the view is attached, otherwise ROTATION_0. Later turns
        // of the device are applied by the orientation listener.
        int rotation = previewView.getDisplay() !=null ? previewView.getDisplay().getRotation() : Surface.ROTATION_0;


        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build();

        Preview preview = new Preview.Builder()
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build();

        // 图片捕获
        imageCapture = new ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setTargetResolution(new Size(1200, 1600))
                .setTargetRotation(rotation)
                .build();

        // 图像分析
        imageAnalysis = new ImageAnalysis.Builder()
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();

        try {
            // Unbinding first lets switchCamera and showPreview call this method repeatedly
            // without the provider keeping the previous set of use cases.
            cameraProvider.unbindAll();

            Camera camera = cameraProvider.bindToLifecycle(
                    lifecycleOwner, cameraSelector, imageCapture, imageAnalysis, preview);

            // Connecting the surface after binding starts frames flowing into previewView.
            preview.setSurfaceProvider(previewView.getSurfaceProvider());

            // Clears the observers this owner had on the torch state before adding torchObserver,
            // so repeated binds don't stack registrations and duplicate onTorchStateChanged calls.
            camera.getCameraInfo().getTorchState()
                    .removeObservers(lifecycleOwner);
            if  (camera.getCameraInfo().hasFlashUnit()){
                camera.getCameraInfo().getTorchState()
                        .observe(lifecycleOwner,torchObserver);

                if (captureListener != null){
                    captureListener.onFlashAvailable(true);
                }
            }else if (captureListener != null){
                captureListener.onFlashAvailable(false);
            }

            // Must be set before initTapToFocus, whose touch handler calls startFocusAndMetering
            // on it.
            cameraControl = camera.getCameraControl();
            initTapToFocus();
        } catch (Exception e) {
            Log.e("CameraXManager", "Use case binding failed", e);
        }
    }

    private boolean hasBackCamera(ProcessCameraProvider provider) {
        boolean b = false;
        try {
            if (provider != null) {
                b = provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA);
            }
        } catch (CameraInfoUnavailableException e) {
            e.printStackTrace();
        }
        return b;
    }

    private boolean hasFrontCamera(ProcessCameraProvider provider) {
        boolean b = false;
        try {
            if (provider != null) {
                b = provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA);
            }
        } catch (CameraInfoUnavailableException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Runs on the main executor once the provider future completes, picks the back lens or else
     * the front one, and binds. With no camera at all, the IllegalStateException is caught and
     * printed, so nothing is bound and no listener call is made.
     */
    private void onCameraProviderReady(ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        try {
            cameraProvider = cameraProviderFuture.get();
            // 检测可用摄像头
            lensFacing = CameraSelector.LENS_FACING_BACK;
            if (hasBackCamera(cameraProvider)) {
                lensFacing = CameraSelector.LENS_FACING_BACK;
            } else if (hasFrontCamera(cameraProvider)) {
                lensFacing = CameraSelector.LENS_FACING_FRONT;
            } else {
                throw new IllegalStateException("未发现摄像头");
            }
            bindCamera(cameraProvider);
        } catch (ExecutionException | InterruptedException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds if the provider is already known, otherwise starts the asynchronous initCamera. The
     * view is shown at once, while the camera may come up after this method returns.
     */
    public void showPreview() {
        if (cameraProvider != null) {
            bindCamera(cameraProvider);
        }else {
            initCamera();
        }
        if (previewView != null){
            previewView.setEnabled(true);
            previewView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unbinding closes the camera. The view stays hidden and disabled until showPreview rebinds.
     */
    public void pausePreview() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        if (previewView != null){
            previewView.setEnabled(false);
            previewView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Toggles between the two lenses and rebinds, so initCamera must have delivered a provider
     * first. If the new lens is absent, binding throws and bindCamera only logs it.
     */
    public void switchCamera() {
        // 修改镜头方向
        if (lensFacing == CameraSelector.LENS_FACING_BACK) {
            lensFacing = CameraSelector.LENS_FACING_FRONT;
        } else {
            lensFacing = CameraSelector.LENS_FACING_BACK;
        }
        // 重新绑定用例时自动关闭旧相机
        bindCamera(cameraProvider);
    }

    /**
     * Gives a short haptic tick, then saves the current preview frame if one is available, falling
     * back to an ImageCapture shot. The result reaches CaptureListener either way.
     */
    public void takePhoto(String path) {
        try {
            if (mVibrator != null){
                // A 50 ms vibration. Any failure here is swallowed so it never blocks the capture.
                mVibrator.vibrate(50L);
            }
        }catch (Exception e){}
        // 优先截取预览画面，取不到时再走拍照流程
        if (previewView != null) {
            try {
                // getBitmap returns null when the preview has no frame yet, which routes to
                // capturePhoto. Other exceptions here are printed, and no capture happens.
                Bitmap bitmap = previewView.getBitmap();
                if (bitmap != null){
                    saveBitmap(bitmap, path);
                }else {
                    capturePhoto(path);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            capturePhoto(path);
        }
    }

    /**
     * Drops the view reference and stops the focus executor. Call it only when no further binding
     * or tapping will happen, since bindCamera and the focus callbacks rely on both.
     */
    public void release() {
        if (previewView != null) {
            previewView = null;
        }
        if (executor != null){
            executor.shutdown();
        }
    }

    public void enableTorch(boolean enable) {
        if (cameraControl != null){
            cameraControl.enableTorch(enable);
        }
    }

    public void setCaptureListener(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * Replaces the preview's touch listener so that each ACTION_DOWN becomes a focus-and-metering
     * request at the touched point.
     */
    public void initTapToFocus() {
        previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float x = event.getX();
                    float y = event.getY();

                    // 创建聚焦请求
                    try {
                        // The PreviewView metering point factory converts view pixel coordinates
                        // into the camera's normalized metering space.
                        FocusMeteringAction action = new FocusMeteringAction.Builder(
                                previewView.getMeteringPointFactory().createPoint(x, y))
                                .build();

                        if (focusListener != null) {
                            focusListener.onFocusStarted(x, y);
                        }

                        // 添加聚焦结果监听
                        ListenableFuture<FocusMeteringResult> future =
                                cameraControl.startFocusAndMetering(action);

                        // The listener runs only after the future completes, so get() does not
                        // block here. A failed request lands in the catch and reports
                        // onFocusFailed.
                        future.addListener(() -> {
                            try {
                                FocusMeteringResult result = future.get();
                                if (result.isFocusSuccessful()) {
                                    if (focusListener != null) {
                                        focusListener.onFocusSuccess();
                                    }
                                    Log.i("initCameraFocus", "FocusSuccessful");
                                } else {
                                    if (focusListener != null) {
                                        focusListener.onFocusFailed();
                                    }
                                    Log.i("initCameraFocus", "FocusFailed");
                                }
                            } catch (Exception e) {
                                if (focusListener != null) {
                                    focusListener.onFocusFailed();
                                }
                                Log.e("initCameraFocus", "FocusFailed");
                            }
                        }, executor);

                    } catch (Exception e) {
                        if (focusListener != null) {
                            focusListener.onFocusFailed();
                        }
                        Log.e("initCameraFocus", "FocusFailed");
                    }
                }
                // Returning true consumes every touch event, not just ACTION_DOWN, so the view's
                // other touch handling never sees them.
                return true;
            }
        });
    }

    /**
     * Asynchronous: the listener on the main executor calls onCameraProviderReady.
     * Provider-dependent calls such as switchCamera are valid only after that has run.
     */
    public void initCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(context);

        cameraProviderFuture.addListener(
                () -> onCameraProviderReady(cameraProviderFuture),
                ContextCompat.getMainExecutor(context));

    }

    /**
     * Full ImageCapture path: writes the image straight to path, then on the main executor either
     * loads it as LocalMedia or reports onCaptureError. It does nothing before the first bind,
     * while imageCapture is still null.
     */
    public void capturePhoto(String path) {
        if (imageCapture == null) return;

        ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        // Front-lens shots are saved mirrored, matching what the preview showed.
        metadata.setReversedHorizontal(lensFacing == CameraSelector.LENS_FACING_FRONT);

        // 创建输出文件
        File file = new File(path);
        ImageCapture.OutputFileOptions outputOptions =
                new ImageCapture.OutputFileOptions.Builder(file)
                        .setMetadata(metadata)
                        .build();

        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(context),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onError(@NonNull ImageCaptureException e) {
                        if (captureListener != null){
                            captureListener.onCaptureError();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                        // For a File-based output the saved URI may be null, in which case the
                        // requested path is used instead.
                        if (outputFileResults.getSavedUri() != null){
                            loadLocalMedia(outputFileResults.getSavedUri().getPath());
                        }else {
                            loadLocalMedia(path);
                        }
                    }
                });
    }
}
