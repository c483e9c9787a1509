/*
 * Runs a CameraX session on a PreviewView tied to one lifecycle owner, binding either photo use
 * cases (capture plus analysis) or a video recorder beside the preview, as fixed by useVideoMode
 * at construction. initCameraProvider fetches the provider asynchronously, and its main-thread
 * listener picks a lens and calls bindCamera. bindCamera builds the selector and preview, then
 * hands off to the image or video binding, which unbinds everything first, then wires the torch
 * observer and tap-to-focus. switchCamera, resumeCamera and releaseCamera reuse the provider
 * cached on that first fetch. Results go out through CameraCallback and FocusListener, and the
 * callback must be set before initCameraProvider to receive the availability reports. A sensor
 * listener keeps the target rotation of bound outputs current between ON_START and ON_STOP.
 */
package com.torbenia.wwdz.android.mediaselect.camera.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraXManager implements LifecycleObserver {
    private Context context;
    private boolean useVideoMode;

    private PreviewView previewView;
    private LifecycleOwner lifecycleOwner;

    /**
     * The provider the bind methods use, reassigned on every bindCamera call.
     */
    private ProcessCameraProvider cameraProvider;
    /**
     * The provider kept from the first fetch. switchCamera, resumeCamera and releaseCamera work
     * from it, so the future is not awaited again.
     */
    private ProcessCameraProvider cachedProvider;
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private int aspectRatio;
    /**
     * Display rotation read at bind time, or 0 if the preview has no display yet. It is only the
     * starting target rotation of newly built use cases.
     */
    private int rotation = 0;

    private CameraSelector cameraSelector;
    private int lensFacing;
    private ImageCapture imageCapture;
    private ImageAnalysis imageAnalysis;
    private Preview preview;
    private VideoCapture<Recorder> videoCapture;
    // The recording in progress (camera-video); null when none.
    private Recording activeRecording;
    private Camera camera;
    private CameraControl cameraControl;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The latest sensor-derived Surface.ROTATION_* constant, not degrees. saveBitmapAsMedia
     * rotates snapshots by it.
     */
    private int orientation = 0;

    private PreviewView.StreamState streamState;
    private Vibrator vibrator;
    private OrientationEventListener orientationListener;

    private CameraCallback cameraCallback;

    private FocusListener focusListener;
    /**
     * stopRecording writes this before requesting the stop, and the Finalize event reads it later
     * on the executor thread.
     */
    private boolean isRecordingSaveEnabled;

    /**
     * Registered on the bound camera's torch LiveData, so it runs on the main thread and turns
     * each TorchState into a plain on/off report.
     */
    private Observer<Integer> torchObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer torchState) {
            if (cameraCallback != null) {
                if (torchState == TorchState.ON) {
                    //闪光灯已开启
                    cameraCallback.onTorchStateChanged(true);
                } else {
                    //闪光灯已关闭
                    cameraCallback.onTorchStateChanged(false);
                }
            }
        }
    };

    /**
     * Registering as an observer here makes the ON_START, ON_STOP and ON_DESTROY methods follow
     * the owner's lifecycle. No camera is opened until initCameraProvider runs.
     */
    public CameraXManager(@NonNull Context context, boolean useVideoMode, PreviewView previewView, ImageView imageView,
                          LifecycleOwner owner) {
        this.context = context;
        this.useVideoMode = useVideoMode;
        this.previewView = previewView;
        this.lifecycleOwner = owner;
        //绑定生命周期管理
        this.lifecycleOwner.getLifecycle().addObserver(this);
        //初始化震动器
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        //屏幕方向监听
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                // Sensor degrees map to the opposite surface rotation. Traced: 90 falls in
                // [45,135) and gives ROTATION_270, 180 gives ROTATION_180, 270 gives ROTATION_90,
                // and 0 to 44 or 315 to 359 give ROTATION_0.
                int rotation;
                // Monitors orientation values to determine the target rotation value
                if (orientation >= 45 && orientation < 135) {
                    rotation = Surface.ROTATION_270;
                } else if (orientation >= 135 && orientation < 225) {
                    rotation = Surface.ROTATION_180;
                } else if (orientation >= 225 && orientation < 315) {
                    rotation = Surface.ROTATION_90;
                } else {
                    rotation = Surface.ROTATION_0;
                }
                // Only outputs that already exist are updated. Use cases built later start from
                // the display rotation instead.
                CameraXManager.this.orientation = rotation;
                if (imageAnalysis != null) {
                    imageAnalysis.setTargetRotation(rotation);
                }
                if (imageCapture != null) {
                    imageCapture.setTargetRotation(rotation);
                }
                if (videoCapture != null) {
                    videoCapture.setTargetRotation(rotation);
                }
            }
        };
    }

    public void setFocusCallback(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    // 保存Bitmap为媒体文件
    private void saveBitmapAsMedia(Bitmap bitmap, String filepath) {
        // Rotating, saving and building the LocalMedia run on the io scheduler, and the result
        // arrives on the main thread. The bitmap is recycled right after saving, so the caller
        // must not use it again. If saving throws, recycle is skipped and onError reports
        // onCaptureFailed. The disposable joins the composite, so onDestroy cancels a pending
        // save.
        Single.create(new SingleOnSubscribe<LocalMedia>() {
            @Override
            public void subscribe(SingleEmitter<LocalMedia> emitter) throws Exception {
                File outputFile = new File(filepath);
                // 执行保存操作
                MediaFileUtils.saveRotatedBitmap(bitmap, outputFile, getOrientation());
                // 释放资源
                bitmap.recycle();
                //返回
                emitter.onSuccess(MediaFileUtils.createLocalMedia(context,
                        outputFile));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<LocalMedia>() {
                    @Override
                    public void onSuccess(LocalMedia localMedia) {
                        if (cameraCallback != null) {
                            cameraCallback.onPictureTaken(localMedia);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cameraCallback != null) {
                            cameraCallback.onCaptureFailed();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    // 将已保存的文件转换为媒体数据并回调
    private void notifyMediaSaved(String filepath) {
        // Same pipeline without writing anything. takePicture calls this after ImageCapture has
        // saved the file, so only the LocalMedia is built off the main thread and delivered as
        // onPictureTaken.
        Single.create(new SingleOnSubscribe<LocalMedia>() {
            @Override
            public void subscribe(SingleEmitter<LocalMedia> emitter) throws Exception {
                File mediaFile = new File(filepath);
                emitter.onSuccess(MediaFileUtils.createLocalMedia(context,
                        mediaFile));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<LocalMedia>() {
                    @Override
                    public void onSuccess(LocalMedia localMedia) {
                        if (cameraCallback != null) {
                            cameraCallback.onPictureTaken(localMedia);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cameraCallback != null) {
                            cameraCallback.onCaptureFailed();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Used for the first bind, lens switches and resumes. Each call rebuilds the selector from the
     * current lensFacing and creates a fresh Preview before rebinding the mode's use cases.
     */
    @SuppressLint("WrongConstant")
    private void bindCamera(@NonNull ProcessCameraProvider provider) {
        cameraProvider = provider;
        //是否同时有前置和后置摄像头
        if (cameraCallback != null) {
            // Reports true only when both a back and a front lens are found; a null provider or a
            // failed lookup counts as absent.
            cameraCallback.onCameraSwitchAvailable(hasBackCamera(provider)&&hasFrontCamera(provider));
        }
        //画幅比例 4:3
        aspectRatio = getAspectRatio();
        Log.d("CameraXManager", "Preview aspect ratio: " + aspectRatio);

        //获取屏幕旋转方向
        if (previewView.getDisplay() != null) {
            // Without an attached display, the earlier rotation value stays, which is 0 on the
            // first bind.
            rotation = previewView.getDisplay().getRotation();
        }
        // 监听预览状态
        previewView.getPreviewStreamState()
                .observe(lifecycleOwner, state -> {
                    if (streamState != null && streamState == PreviewView.StreamState.IDLE &&
                            state == PreviewView.StreamState.STREAMING) {
                        //预览由空闲恢复为推流
                    }
                    streamState = state;
                });

        //选择前置、后置摄像头相机逻辑
        cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build();

        //配置相机配置预览页面
        preview = new Preview.Builder()
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build();
        //配置相机init
        if (useVideoMode) {
            // useVideoMode never changes after construction, so one instance always binds the same
            // kind of use cases.
            bindVideoUseCases();
        } else {
            bindImageUseCases();
        }
    }

    private int getAspectRatio() {
        return AspectRatio.RATIO_4_3;
    }

    /**
     * Returns false instead of throwing when the provider is null or the lookup fails;
     * hasFrontCamera follows the same rule.
     */
    private boolean hasBackCamera(ProcessCameraProvider camera) {
        boolean has = false;
        if (camera != null) {
            try {
                has = camera.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA);
            } catch (CameraInfoUnavailableException e) {
                e.printStackTrace();
            }
        }
        return has;
    }

    private boolean hasFrontCamera(ProcessCameraProvider camera) {
        boolean has = false;
        if (camera != null) {
            try {
                has = camera.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA);
            } catch (CameraInfoUnavailableException e) {
                e.printStackTrace();
            }
        }
        return has;
    }

    /**
     * Called from the future's listener, so get() does not block. The back lens is preferred and
     * the front lens is used only when there is no back lens. With neither, IllegalStateException
     * is thrown and caught here, so nothing is bound.
     */
    private void handleProviderFuture(ListenableFuture cameraProviderFuture) {
        try {
            ProcessCameraProvider cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
            // Caching this lets later rebinds skip the asynchronous fetch.
            this.cachedProvider = cameraProvider;
            //默认铺设后置镜头
            lensFacing = CameraSelector.LENS_FACING_BACK;
            if (hasBackCamera(cameraProvider)) {
                lensFacing = CameraSelector.LENS_FACING_BACK;
            } else if (hasFrontCamera(cachedProvider)) {
                lensFacing = CameraSelector.LENS_FACING_FRONT;
            } else {
                throw new IllegalStateException("未发现摄像头");
            }
            bindCamera(cachedProvider);
        } catch (ExecutionException | InterruptedException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void bindImageUseCases() {
        // Photo outputs are a 1200x1600 target resolution at maximum quality, plus an analysis
        // stream that keeps only the latest frame and drops older ones when it falls behind. Both
        // start from the current rotation, and the sensor listener updates them afterwards.
        imageCapture = new ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setTargetResolution(new Size(1200, 1600))
                .setTargetRotation(rotation).build();

        imageAnalysis = new ImageAnalysis.Builder()
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();

        // If cameraProvider, cameraSelector or preview is still null, or binding is rejected, the
        // exception is only logged and no availability callback is sent.
        try {
            //解除所有有关Camera的绑定，然后重新绑定
            cameraProvider.unbindAll();
            // unbindAll runs first so the previous lens and preview are released before the new
            // set is bound. The preview surface is attached only after binding succeeds.
            camera = cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    imageCapture,
                    imageAnalysis,
                    preview);
            //设置预览输出
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            //闪光灯监听
            camera.getCameraInfo().getTorchState().removeObservers(lifecycleOwner);
            // This owner's earlier observers on the torch LiveData are removed first, so repeated
            // binds do not stack duplicate torchObserver registrations. The flash report then
            // tells the UI whether the newly bound lens has a flash.
            if (camera.getCameraInfo().hasFlashUnit()) {
                //支持闪光灯
                camera.getCameraInfo().getTorchState().observe(lifecycleOwner, torchObserver);
                if (cameraCallback != null) {
                    cameraCallback.onFlashAvailable(true);
                }
            } else {
                if (cameraCallback != null) {
                    cameraCallback.onFlashAvailable(false);
                }
            }
            // enableTorch and tap focus both use cameraControl. Until a bind succeeds, enableTorch
            // does nothing and a tap reports onFocusFailed.
            cameraControl = camera.getCameraControl();
            //对焦逻辑
            initFocusOnTouch();
        } catch (Exception e) {
            Log.e("CameraXManager", "Use case binding failed", e);
        }
    }


    public void initCameraProvider() {
        ListenableFuture cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        // The listener runs on the main executor, so lens selection and bindToLifecycle happen on
        // the main thread, which CameraX requires.
        cameraProviderFuture.addListener(
                () -> handleProviderFuture(cameraProviderFuture),
                ContextCompat.getMainExecutor(context)
        );
    }

    public void bindVideoUseCases() {
        // Video outputs are a Recorder with default settings, bound only with the preview, so
        // imageCapture stays null in this mode.
        videoCapture = VideoCapture.withOutput(new Recorder.Builder().build());
        try {
            //解除所有有关Camera的绑定，然后重新绑定
            cameraProvider.unbindAll();
            camera = cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    videoCapture,
                    preview);
            //设置预览输出
            preview.setSurfaceProvider(previewView.getSurfaceProvider());

            CameraInfo mCameraInfo = camera.getCameraInfo();
            // Same torch and flash wiring as the photo binding.
            mCameraInfo.getTorchState().removeObservers(lifecycleOwner);
            if (camera.getCameraInfo().hasFlashUnit()) {
                //支持闪光灯
                camera.getCameraInfo().getTorchState().observe(lifecycleOwner, torchObserver);
                if (cameraCallback != null) {
                    cameraCallback.onFlashAvailable(true);
                }
            } else {
                if (cameraCallback != null) {
                    cameraCallback.onFlashAvailable(false);
                }
            }
            cameraControl = camera.getCameraControl();
            //对焦逻辑
            initFocusOnTouch();
        } catch (Exception e) {
            Log.e("CameraXManager", "Use case binding failed", e);
        }
    }

    /**
     * Recording starts only if a video binding exists and RECORD_AUDIO is granted. Otherwise the
     * method returns with no callback and no vibration. Audio is always enabled, and the returned
     * Recording is kept for stopRecording.
     */
    @SuppressLint("RestrictedApi")
    public void startRecording(String filepath) {
        //赋值、空指针逻辑验证
        VideoCapture<Recorder> currentVideoCapture = videoCapture;
        if (currentVideoCapture == null) {
            return;
        }
        FileOutputOptions outputOptions =
                new FileOutputOptions.Builder(new File(filepath))
                        .build();

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            //权限拦截
            return;
        }
        // camera-video's recorder replaces the removed core VideoCapture: the Finalize event is
        // the end of the recording, a failed one is ignored as the old onError was.
        activeRecording = currentVideoCapture.getOutput()
                .prepareRecording(context, outputOptions)
                .withAudioEnabled()
                .start(executor, new androidx.core.util.Consumer<VideoRecordEvent>() {
            @Override
            public void accept(VideoRecordEvent event) {
                // Start, status and pause events are ignored, and only a Finalize without error
                // may report. It runs on the single executor thread, so onVideoSaved is not called
                // on the main thread.
                if (!(event instanceof VideoRecordEvent.Finalize) || ((VideoRecordEvent.Finalize) event).hasError()) {
                    return;
                }
                android.net.Uri savedUri = ((VideoRecordEvent.Finalize) event).getOutputResults().getOutputUri();
                // Nothing is reported unless the latest stopRecording asked to save. The output
                // Uri's path is preferred, falling back to the requested path when the Uri is null
                // or empty.
                if (cameraCallback != null && isRecordingSaveEnabled) {
                    if (savedUri != null && !android.net.Uri.EMPTY.equals(savedUri)) {
                        cameraCallback.onVideoSaved(savedUri.getPath());
                    } else {
                        cameraCallback.onVideoSaved(filepath);
                    }
                }
            }
        });
        //全局震动器
        if (vibrator != null) {
            // A 50 ms vibration follows the start request.
            vibrator.vibrate(50);
        }
    }

    /**
     * Needs a photo binding. With imageCapture null (video mode, or before binding) it returns
     * without any callback.
     */
    public void takePicture(String filepath) {
        //赋值、空指针逻辑验证
        ImageCapture currentImageCapture = imageCapture;
        if (currentImageCapture == null) {
            return;
        }
        //配置照片metadata
        ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        // Photos from the front lens are flagged as horizontally reversed, so the saved file is
        // flipped left to right.
        if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
            metadata.setReversedHorizontal(true);
        } else {
            metadata.setReversedHorizontal(false);
        }

        //配置照片outputOptions
        ImageCapture.OutputFileOptions outputFileOptions =
                new ImageCapture.OutputFileOptions.Builder(new File(filepath))
                        .setMetadata(metadata)
                        .build();
        // Both callbacks run on the main thread. A saved file goes on through notifyMediaSaved to
        // onPictureTaken, and a failure goes to onCaptureFailed.
        currentImageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(context),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@androidx.annotation.NonNull ImageCapture.OutputFileResults outputFileResults) {
                        //根据保存位置生成媒体数据
                        if (outputFileResults.getSavedUri() != null) {
                            // Uses the saved Uri's path when one is given, otherwise the path that
                            // was requested.
                            notifyMediaSaved(outputFileResults.getSavedUri().getPath());
                        } else {
                            notifyMediaSaved(filepath);
                        }
                    }

                    @Override
                    public void onError(@androidx.annotation.NonNull ImageCaptureException exception) {
                        if (cameraCallback != null) {
                            cameraCallback.onCaptureFailed();
                        }
                        exception.printStackTrace();
                    }
                });
    }

    //中断绑定，释放camera
    public void releaseCamera() {
        // Unbinding stops the camera but keeps cachedProvider, so resumeCamera can rebind without
        // fetching again. The preview is disabled and hidden in the meantime.
        if (cachedProvider != null) {
            cachedProvider.unbindAll();
        }
        if (previewView != null) {
            previewView.setEnabled(false);
            previewView.setVisibility(View.INVISIBLE);
        }
    }

    //停止录制
    @SuppressLint("RestrictedApi")
    public void stopRecording(boolean isSave) {
        // Does nothing unless a recording is active. Clearing activeRecording makes a second call
        // a no-op.
        VideoCapture<Recorder> currentVideoCapture = videoCapture;
        Recording recording = activeRecording;
        if (currentVideoCapture == null || recording == null) {
            return;
        }
        // Set before stop() because the save decision is read later, when the Finalize event
        // arrives.
        isRecordingSaveEnabled = isSave;
        recording.stop();
        activeRecording = null;
    }

    //切换前后摄像头
    public void switchCamera() {
        // Flips between back and front without checking that the new lens exists; presence is
        // reported only through onCameraSwitchAvailable. Rebinding through bindCamera rebuilds the
        // photo or video use cases for the new lens.
        if (lensFacing == CameraSelector.LENS_FACING_BACK) {
            lensFacing = CameraSelector.LENS_FACING_FRONT;
        } else {
            lensFacing = CameraSelector.LENS_FACING_BACK;
        }
        //重新绑定捕获
        bindCamera(cachedProvider);
    }

    //拍摄封面
    public void capturePhoto(String filePath) {
        // Vibration errors are swallowed so they never prevent the capture.
        try {
            //全局震动器
            if (vibrator != null) {
                vibrator.vibrate(50);
            }
        } catch (Exception ignored) {
        }
        if (previewView != null) {
            try {
                // A preview frame is preferred: when the PreviewView returns one, it is rotated by
                // orientation and saved. Otherwise the method falls back to ImageCapture, which
                // returns at once in video mode because imageCapture is null there. Exceptions
                // here are only printed, with no callback.
                Bitmap bitmap = previewView.getBitmap();
                if (bitmap != null) {
                    saveBitmapAsMedia(bitmap, filePath);
                } else {
                    takePicture(filePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            takePicture(filePath);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Cancels pending io work, so no onPictureTaken or onCaptureFailed is delivered after the
        // owner is destroyed.
        disposables.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        //监听屏幕旋转状态
        if (orientationListener != null) {
            // Sensor updates run only between ON_START and ON_STOP. While stopped, outputs keep
            // their last target rotation.
            orientationListener.enable();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        //释放屏幕旋转状态监听
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    public void release() {
        // After this call the executor accepts no new tasks, so recording events and focus results
        // can no longer be delivered. Paths that read previewView then see null.
        if (previewView != null) {
            previewView = null;
        }
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * Has no effect before a successful bind. The resulting state comes back through torchObserver
     * as onTorchStateChanged.
     */
    public void enableTorch(boolean toggleSelected) {
        //开启闪光灯
        if (cameraControl != null) {
            cameraControl.enableTorch(toggleSelected);
        }
    }

    public void setCaptureCallback(CameraCallback callback) {
        this.cameraCallback = callback;
    }

    /**
     * onVideoSaved arrives on the recording executor thread. onPictureTaken serves both the
     * preview-snapshot path and the ImageCapture path.
     */
    public interface CameraCallback {
        void onVideoSaved(String path);

        void onCaptureFailed();

        void onTorchStateChanged(boolean isOn);

        void onFlashAvailable(boolean available);

        void onCameraSwitchAvailable(boolean available);

        /**
         * 拍摄封面成功
         */
        void onPictureTaken(LocalMedia file);
    }

    /**
     * A Surface.ROTATION_* value from the sensor listener, or 0 (ROTATION_0) before the first
     * reading.
     */
    public int getOrientation() {
        return orientation;
    }

    public void initFocusOnTouch() {
        PreviewView previewView = this.previewView;
        // Replaces any earlier touch listener on the preview, and each bind calls this again, so
        // only one listener is active. Only ACTION_DOWN starts a focus, but every event returns
        // true, so the preview consumes all touches.
        previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float x = event.getX();
                    float y = event.getY();
                    try {
                        //对焦逻辑
                        MeteringPoint point = CameraXManager.this.previewView.getMeteringPointFactory().createPoint(x, y);
                        FocusMeteringAction action = new FocusMeteringAction.Builder(point)
                                .build();
                        if (focusListener != null) {
                            focusListener.onFocusStart(x, y);
                        }
                        // The tap is converted to a metering point by the preview's factory, and
                        // onFocusStart fires before the request. A null cameraControl or a failure
                        // here lands in the outer catch and reports onFocusFailed.
                        final ListenableFuture future = cameraControl.startFocusAndMetering(action);
                        // The result is read on the executor thread, so onFocusSuccess and
                        // onFocusFailed run off the main thread. A cancelled or failed future also
                        // reports onFocusFailed.
                        future.addListener(() -> {
                            try {
                                FocusMeteringResult result = (FocusMeteringResult) future.get();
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
                        //对焦处理
                        if (focusListener != null) {
                            focusListener.onFocusFailed();
                        }
                        Log.e("initCameraFocus", "FocusFailed");
                    }
                }
                return true;
            }
        });
    }

    /**
     * onFocusStart receives the tap position in the preview's view coordinates.
     */
    public interface FocusListener {
        void onFocusSuccess();

        void onFocusStart(float x, float y);

        void onFocusFailed();
    }


    /**
     * Rebinds at once from the cached provider, or starts the asynchronous fetch if there is none.
     * In the fetch case, the preview is re-enabled and shown before any binding finishes.
     */
    public void resumeCamera() {
        if (cachedProvider != null) {
            bindCamera(cachedProvider);
        } else {
            initCameraProvider();
        }
        if (previewView != null) {
            previewView.setEnabled(true);
            previewView.setVisibility(View.VISIBLE);
        }
    }
}
