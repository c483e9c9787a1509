/*
 * Runs one batch of compressions. Files are queued on the main thread, and compressAll turns them
 * into a single Observable that handles them one after another through concatMap. Each file is
 * routed by name to image compression on the image executor, to video transcoding on the video
 * executor, or to an unchanged pass-through. Every route emits a PROCESS result and then one
 * SUCCESS or FAIL result before completing. The subscription is kept, so dispose or the observed
 * Lifecycle reaching ON_DESTROY cancels pending work, including a running transcode.
 */
package com.torbenia.wwdz.compressor;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.torbenia.wwdz.compressor.engine.CompressorSelector;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class CompressRequest implements LifecycleEventObserver {

    private final Context appContext;
    private final List<File> files = new ArrayList<>();
    private final File cacheDir;
    /**
     * Copied from the global config when the request is created, so a later Compressor.setConfig
     * does not change this request. setImageConfig and setVideoConfig replace them for this
     * request only.
     */
    private CompressConfig.ImageConfig imageConfig = Compressor.config.getImageConfig();
    private CompressConfig.VideoConfig videoConfig = Compressor.config.getVideoConfig();
    /**
     * Latest subscription to compressAll's Observable. It is null before the first subscription
     * and after dispose.
     */
    @Nullable
    private Disposable disposable;

    CompressRequest(Context context) {
        appContext = context.getApplicationContext();
        cacheDir = FileUtils.getCacheDir(context);
    }

    /**
     * 压缩图片
     */
    private Observable<CompressResult> compressImage(File file) {
        // Filter, threshold and executor are read when concatMap reaches this file, and the work
        // is then scheduled on the image executor.
        CompressConfig.ImageConfig imageConfig = this.imageConfig;
        final Predicate<File> filter = imageConfig.getFilter();
        final long threshold = imageConfig.getMinSize();
        final Executor executor = imageConfig.getExecutor();
        return Observable.<CompressResult>create(emitter -> CompressRequest.this.compressImageFile(file, filter, threshold, emitter))
                .subscribeOn(Schedulers.from(executor));
    }

    /**
     * For a file that is neither image nor video. It emits PROCESS and then SUCCESS with the
     * original file, on the subscribing thread, with no size check.
     */
    private Observable<CompressResult> passThrough(final File file) {
        return Observable.create(new ObservableOnSubscribe<CompressResult>() {
            @Override
            public void subscribe(ObservableEmitter<CompressResult> emitter) throws Exception {
                CompressRequest.this.notifyState(emitter, file, null, null);
                CompressRequest.this.notifyState(emitter, file, file, null);
            }
        });
    }

    /**
     * 压缩视频
     */
    private Observable<CompressResult> compressVideo(File file) {
        final CompressConfig.VideoConfig videoConfig = this.videoConfig;
        final Executor executor = videoConfig.getExecutor();
        final long threshold = videoConfig.getSizeThreshold();
        final int bitrate = videoConfig.getBitrate();
        // subscribeOn moves the transcode setup onto the video executor, which by default is the
        // main thread.
        return Observable.<CompressResult>create(emitter -> CompressRequest.this.compressVideoFile(file, threshold, bitrate, emitter))
                .subscribeOn(Schedulers.from(executor));
    }

    private void compressImageFile(File file, Predicate<File> filter, long threshold, ObservableEmitter emitter) throws Exception {
        Compressor.log("图片压缩：" + file.getName() + "(" + Thread.currentThread().getName() + ")");
        notifyState(emitter, file, null, null);

        File compressedFile = null;
        Throwable throwable = null;
        try {
            // 文件过滤器为空或返回值为 true
            boolean isFilter = filter == null || filter.test(file);
            // 达到大小阈值且通过过滤时压缩
            if (file.length() >= threshold && isFilter) {
                // Worked example with the defaults: a 2 MB .jpg passes both checks and is
                // compressed, while a 50 KB .jpg is under 102,400 bytes and falls to the MIME
                // check below.
                compressedFile = CompressorSelector.compress(imageConfig, appContext, file);
            } else {
                // 校验文件类型
                String mimeType = FileUtils.getMimeType(file.getAbsolutePath());
                // HEIC and HEIF are compressed whatever their size or filter result. Every other
                // skipped image is reported as its own output.
                if (TextUtils.equals(mimeType, "image/heic") || TextUtils.equals(mimeType, "image/heif")) {
                    compressedFile = CompressorSelector.compress(imageConfig, appContext, file);
                } else {
                    compressedFile = file;
                }
            }
        } catch (Throwable e) {
            // Any failure, including one thrown by the filter, becomes a FAIL result rather than a
            // stream error, so the batch goes on to the next file.
            e.printStackTrace();
            throwable = e;
        }
        notifyState(emitter, file, compressedFile, throwable);
    }

    /**
     * Files below the threshold pass through as SUCCESS with the original file. Larger files are
     * transcoded into cacheDir under the same name, prefixed by a hash of the source path.
     */
    private void compressVideoFile(File file, long threshold, int bitrate, ObservableEmitter emitter) throws Exception {
        Compressor.log("视频压缩：" + file.getName() + "(" + Thread.currentThread().getName() + ")");

        notifyState(emitter, file, null, null);
        try {
            if (file.length() >= threshold) {
                // 目标文件
                File targetFile = new File(cacheDir, Integer.toHexString(file.getAbsolutePath().hashCode()) + "_" + file.getName());
                //删除可能存在的目标文件
                if (targetFile.exists()) FileUtils.delete(targetFile);
                PLShortVideoTranscoder transcoder = new PLShortVideoTranscoder(appContext, file.getAbsolutePath(), targetFile.getAbsolutePath());
                emitter.setCancellable(() -> transcoder.cancelTranscode());
                // Keeps the source width and height and changes only the bitrate. The outcome
                // arrives later through the listener, not from this call.
                transcoder.transcode(transcoder.getSrcWidth(), transcoder.getSrcHeight(), bitrate, new PLVideoSaveListener() {
                    @Override
                    public void onSaveVideoSuccess(String s) {
                        try {
                            CompressRequest.this.notifyState(emitter, file, targetFile, null);
                        } catch (Throwable e) {
                            // The error is wrapped in CompressUserException so that a failure
                            // while emitting is not reported as a transcoding failure.
                            throw new CompressUserException(e);
                        }
                    }
                    
                    @Override
                    public void onSaveVideoFailed(int errorCode) {
                        try {
                            CompressRequest.this.notifyState(emitter, file, null, new RuntimeException("errorCode: " + errorCode));
                        } catch (Throwable e) {
                            throw new CompressUserException(e);
                        }
                    }
                    
                    // Progress and cancel callbacks emit nothing.
                    @Override
                    public void onProgressUpdate(float v) {
                    }
                    
                    @Override
                    public void onSaveVideoCanceled() {
                    }
                });
            } else {
                try {
                    // Below the threshold, for example a 4,000,000-byte clip against 5,242,880,
                    // the original file is reported as SUCCESS.
                    CompressRequest.this.notifyState(emitter, file, file, null);
                } catch (Throwable e) {
                    throw new CompressUserException(e);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Errors raised while emitting are rethrown, so Observable.create delivers them as
            // onError. Anything else, such as a transcoder setup failure, becomes a FAIL result.
            if (throwable instanceof CompressUserException) {
                throw throwable;
            } else {
                notifyState(emitter, file, null, throwable);
            }
        }
    }

    private ObservableSource<CompressResult> createCompressObservable(File file) throws Exception {
        // Images are tested first, so a name that matches both lists takes the image route. A name
        // that matches neither passes through unchanged.
        if (MediaTypeChecker.isImage(file)) {
            return compressImage(file);
        } else if (MediaTypeChecker.isVideo(file)) {
            return compressVideo(file);
        } else {
            return passThrough(file);
        }
    }

    /**
     * Disposes the earlier subscription before keeping the new one, so subscribing twice cancels
     * the first run.
     */
    private void replaceDisposable(Disposable next) throws Exception {
        if (disposable != null) {
            disposable.dispose();
        }
        this.disposable = next;
    }

    private void notifyState(ObservableEmitter<CompressResult> emitter, File file, @Nullable File compressedFile, @Nullable Throwable throwable) {
        // For example, (file, null, null) yields PROCESS, (file, out, null) yields SUCCESS, and
        // (file, null, e) yields FAIL with e's message, which may be null.
        CompressResult.CompressState state = CompressResult.CompressState.PROCESS;
        String errorMsg = "";
        if (throwable != null) {
            state = CompressResult.CompressState.FAIL;
            errorMsg = throwable.getMessage();
        } else if (compressedFile != null) {
            state = CompressResult.CompressState.SUCCESS;
        }
        // compressFile is never left null: while processing or after a failure it holds the
        // original file.
        if (compressedFile == null) {
            compressedFile = file;
        }
        CompressResult result = new CompressResult(file, compressedFile);
        result.setState(state);
        result.setErrorMsg(errorMsg);
        Compressor.log("notifyStateChange: " + result);
        emitter.onNext(result);

        // Completing on a final state ends this file's Observable, so concatMap starts the next
        // one. Failures go out through onNext, so one bad file does not stop the batch.
        if (state == CompressResult.CompressState.FAIL || state == CompressResult.CompressState.SUCCESS) {
            emitter.onComplete();
        }
    }

    @MainThread
    public CompressRequest addFile(File file) {
        // files is a plain ArrayList, so additions are limited to the main thread, where
        // compressAll also reads it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("必须在主线程调用");
        }
        this.files.add(file);
        return this;
    }

    @MainThread
    public CompressRequest addFiles(List<File> fileList) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("必须在主线程调用");
        }
        this.files.addAll(fileList);
        return this;
    }

    public CompressRequest setImageConfig(CompressConfig.ImageConfig imageConfig) {
        Objects.requireNonNull(imageConfig, "imageConfig 不能为空");
        this.imageConfig = imageConfig;
        return this;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.dispose();
        }
    }

    /**
     * 压缩文件, 必须在主线程调用
     *
     * @param lifecycle Lifecycle 对象，销毁时取消压缩
     */
    @MainThread
    public Observable<CompressResult> compressAll(Lifecycle lifecycle) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("必须在主线程调用");
        }
        // Registers this request again on every call, so destroying the lifecycle disposes the
        // current run.
        lifecycle.addObserver(this);
        // The array snapshot means files added after this call are not processed by this
        // Observable. Results keep the order in which files were added, and nothing starts until
        // something subscribes.
        return Observable.
                fromArray(files.toArray(new File[0])).
                concatMap(file -> CompressRequest.this.createCompressObservable(file)).
                doOnSubscribe(disposable -> CompressRequest.this.replaceDisposable(disposable));
    }

    /**
     * Does nothing when there is no subscription or when it is called a second time.
     */
    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public CompressRequest setVideoConfig(CompressConfig.VideoConfig videoConfig) {
        Objects.requireNonNull(videoConfig, "videoConfig 不能为空");
        this.videoConfig = videoConfig;
        return this;
    }
}
