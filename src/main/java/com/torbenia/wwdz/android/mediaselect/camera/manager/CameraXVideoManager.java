/*
 * Sets up a CameraX video screen. initCamera fetches the camera provider, onCameraProviderReady
 * picks a lens on the main thread, and bindCamera binds a Preview together with a VideoCapture
 * built on a default Recorder to the given lifecycle. VideoListener receives camera availability,
 * flash presence and torch changes. enableTorch and switchCamera act on the last successful bind,
 * with lensFacing and cameraControl as the state shared between the bind path and these public
 * controls.
 */
package com.torbenia.wwdz.android.mediaselect.camera.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The constructor adds this object as a lifecycle observer. The camera itself follows the owner
 * through bindToLifecycle.
 */
public class CameraXVideoManager implements LifecycleObserver {

    private Context context;
    private PreviewView previewView;
    private LifecycleOwner lifecycleOwner;
    private CameraControl cameraControl;

    private ProcessCameraProvider cameraProvider;
    private VideoCapture<Recorder> videoCapture;
    /**
     * Holds a CameraSelector.LENS_FACING_* value. onCameraProviderReady sets it, preferring the
     * back lens, and switchCamera toggles it.
     */
    private int lensFacing;

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private VideoListener listener;
    private HashMap<Integer,Integer> orientations = new HashMap<>();

    public interface VideoListener {
        void onFlashAvailable(boolean hasFlash);

        void onCameraAvailable(boolean available);

        void onTorchStateChanged(boolean state);

    }

    /**
     * Only stores references and joins the owner's lifecycle. The camera is opened later by
     * initCamera.
     */
    public CameraXVideoManager(Context context, PreviewView previewView, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.previewView = previewView;
        this.lifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(this);

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private int getAspectRatio(){
        return AspectRatio.RATIO_4_3;
    }

    /**
     * Reports true only for TorchState.ON, and false for every other state.
     */
    private Observer<Integer> torchObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            if (listener != null){
                if (integer == TorchState.ON){
                    listener.onTorchStateChanged(true);
                }else {
                    listener.onTorchStateChanged(false);
                }
            }
        }
    };

    /**
     * Recreates the preview and a fresh VideoCapture for the current lensFacing and rebinds them,
     * replacing any earlier binding. Binding errors are logged, and the listener then gets no
     * flash report.
     */
    @SuppressLint("WrongConstant")
    private void bindCamera(@NonNull ProcessCameraProvider cameraProvider){
        if (listener != null){
            listener.onCameraAvailable(hasBackCamera(cameraProvider) && hasFrontCamera(cameraProvider));
        }

        int aspectRatio = getAspectRatio();
        Log.d("CameraXManager","Preview aspect ratio: "+ aspectRatio);

        // Display rotation if the view is attached, else ROTATION_0. It is read only here, at bind
        // time.
        int rotation = previewView.getDisplay() !=null ? previewView.getDisplay().getRotation() : Surface.ROTATION_0;

        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build();

        Preview preview = new Preview.Builder()
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build();

        // A new VideoCapture is made on each bind, so a reference kept from an earlier bind
        // belongs to an unbound use case.
        videoCapture = VideoCapture.withOutput(new Recorder.Builder().build());

        try {
            // Clears the previous binding so that rebinding after switchCamera does not keep the
            // old use cases.
            cameraProvider.unbindAll();

            Camera camera = cameraProvider.bindToLifecycle(
                    lifecycleOwner, cameraSelector, videoCapture, preview);

            preview.setSurfaceProvider(previewView.getSurfaceProvider());

            CameraInfo cameraInfo = camera.getCameraInfo();

            // Removes earlier observers registered by this owner, so repeated binds don't produce
            // duplicate torch callbacks.
            camera.getCameraInfo().getTorchState()
                    .removeObservers(lifecycleOwner);
            if  (camera.getCameraInfo().hasFlashUnit()){
                camera.getCameraInfo().getTorchState()
                        .observe(lifecycleOwner,torchObserver);

                if (listener != null){
                    listener.onFlashAvailable(true);
                }
            }else if (listener != null){
                listener.onFlashAvailable(false);
            }

            cameraControl = camera.getCameraControl();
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

    private void unbindCamera(ProcessCameraProvider cameraProvider) {
        cameraProvider.unbindAll();
    }

    /**
     * Runs on the main executor, unbinds, then picks the back lens over the front one. With no
     * camera, the IllegalStateException is caught and printed, so nothing is bound and the
     * listener hears nothing.
     */
    private void onCameraProviderReady(ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        try {
            cameraProvider = cameraProviderFuture.get();
            unbindCamera(cameraProvider);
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
     * Drops the view reference and stops the executor. bindCamera reads previewView, so no
     * rebinding should follow this call.
     */
    public void release() {
        if (previewView != null) {
            previewView = null;
        }
        if (executor != null){
            executor.shutdown();
        }
    }

    /**
     * Ignored until a bind has succeeded and set cameraControl.
     */
    public void enableTorch(boolean enable){
        if (cameraControl != null){
            cameraControl.enableTorch(enable);
        }
    }

    public void setVideoListener(VideoListener videoListener) {
        this.listener = videoListener;
    }

    /**
     * Asynchronous: cameraProvider is set only when the future's listener runs on the main thread.
     */
    public void initCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(context);

        cameraProviderFuture.addListener(
                () -> onCameraProviderReady(cameraProviderFuture),
                ContextCompat.getMainExecutor(context));
    }

    /**
     * Flips the lens and rebinds, so it requires the cameraProvider from initCamera. An absent
     * lens makes binding throw, which bindCamera logs.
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

}
