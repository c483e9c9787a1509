/*
 * Uploads a list of local media files, and an optional cover, in parallel while a progress dialog
 * is shown, then passes an UploadResult to the callback on the main thread. run builds one Single
 * per media item; each uploads on the io scheduler and reports progress on the main thread. zip
 * joins these in list order, and zipWith adds the cover upload, which runs at the same time. A
 * file that comes back without a URL yields an empty string at its index, but an exception from
 * any upload fails the whole run, and the callback then receives null. When the context is a
 * LifecycleOwner, its destroy event cancels the pipeline and closes the dialog.
 */
package com.torbenia.wwdz.ui.shop.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.luck.picture.lib.entity.LocalMedia;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.webview.UploadImageUtil;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewUploadMediaAsyncTask implements Runnable, LifecycleObserver {
    /**
     * Holds the subscription made in run so that onDestroy can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ProgressDialog progressDialog;

    @Nullable
    private UploadResultCallback callback;

    private final UploadTaskParams params;
    /**
     * Counts finished uploads, failed ones included. It is changed only on the main thread,
     * because the doOnEvent step that increments it comes after observeOn.
     */
    private int uploadedCount = 0;

    private boolean started = false;

    public NewUploadMediaAsyncTask(Context context, UploadTaskParams params) {
        this.progressDialog = new ProgressDialog(context);
        // With a context that is not a LifecycleOwner, no observer is registered, so nothing
        // cancels the uploads or closes the dialog when the screen goes away.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        this.params = params;
    }

    private Pair uploadMedia(LocalMedia media) throws Exception {
        String localMedia = media.getPath();
        // When a compressed copy exists, it is uploaded instead of the original path.
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            localMedia = media.getCompressPath();
        }
        // This call blocks, so it runs on an io thread: run wraps this method in fromCallable with
        // subscribeOn(io). An exception thrown here fails this item's Single and with it the zip.
        ResponseData<String> res = OkHttpManager.getInstance().uploadFileSync(params.getUploadUrl(),
                new File(localMedia), false, "-999", params.getBizType());

        // Only code 1001 is taken as carrying a URL. Any other code is logged together with the
        // file path, and below it becomes an empty URL rather than an error.
        if (res.getCode() != 1001) {
            Map<String, Object> eh = new HashMap<>();
            eh.put("errorCode", res.getCode());
            eh.put("errorMsg", res.getMessage());
            eh.put("localMedia", localMedia);
            UploadImageUtil.uploadLog("newH5UploadImage", eh);
        }

        // The pair keeps each URL with its media item; collectResults reads only the second half.
        return Pair.create(media, res.getCode() == 1001 ? res.getData() : "");
    }

    private void onItemUploaded(List<LocalMedia> mediaList, Pair result, Throwable throwable) throws Exception {
        // doOnEvent calls this on success and on error alike. When an upload throws, result is
        // null and the failure message is shown. Example with 3 files where the second to finish
        // returns an empty URL: the dialog shows (1/3), then the failure message for number 2,
        // then (3/3). The numbers follow completion order, not list order.
        uploadedCount++;
        if (result != null && !TextUtils.isEmpty((String) result.second)) {
            progressDialog.setMessage("已上传 (" + uploadedCount + "/" + mediaList.size() + ")");
        } else {
            progressDialog.setMessage("第" + uploadedCount + "张图片上传失败");
        }
    }

    // zip passes results in task order, so each url keeps its media's index.
    private List collectResults(Object[] results) throws Exception {
        List urls = new ArrayList(results.length);
        for (Object res : results) {
            Pair pair = (Pair) res;
            urls.add(pair.second);
        }
        return urls;
    }

    /**
     * Runs on an io thread in parallel with the media uploads. With no cover path it returns an
     * empty string without any network call, and a code other than 1001 also gives an empty string
     * rather than an error.
     */
    private String uploadCover() throws Exception {
        if (TextUtils.isEmpty(params.getCoverPath())) {
            return "";
        }
        ResponseData<String> res = OkHttpManager.getInstance().uploadFileSync(params.getCoverUploadUrl(),
                new File(params.getCoverPath()), true, "-999", params.getBizType());
        if (res.getCode() == 1001) {
            return res.getData();
        }
        return "";
    }

    /**
     * The callback field is read when the result arrives, so it may be set any time before then.
     * If it is still null, the result is dropped.
     */
    public void setCallback(UploadResultCallback callback) {
        this.callback = callback;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        // Clearing disposes the subscription, so onSuccess and onError no longer fire and the
        // callback is not reached after destroy.
        disposables.clear();
        try {
            // Any error thrown by dismiss is swallowed so that teardown finishes, for example when
            // the dialog's window is already gone.
            progressDialog.dismiss();
        } catch (Throwable e) {
        }
    }

    @Override
    public void run() {
        // A second call throws, because the upload counter belongs to a single run.
        if (started) {
            throw new IllegalStateException("不要重复调用 run");
        }
        started = true;

        // setMediaList must have been called. A null list throws here, before the dialog is shown.
        List<LocalMedia> mediaList = params.getMediaList();

        List<Single<Pair>> tasks = new ArrayList<>(mediaList.size());
        for (int i = 0; i < mediaList.size(); ++i) {
            LocalMedia media = mediaList.get(i);
            // The per-iteration local media lets each lambda capture its own item; the loop index
            // i changes each pass and cannot be captured.
            tasks.add(Single.fromCallable(() -> uploadMedia(media))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnEvent((pair, e) -> onItemUploaded(mediaList, pair, e)));
        }

        // zip subscribes to every item Single at once, so the uploads run concurrently and the
        // joined result waits for the slowest one. If any item errors, zip errors and disposes the
        // rest.
        Single.zip(tasks, res -> collectResults(res))
                .zipWith(Single.fromCallable(() -> uploadCover()).subscribeOn(io.reactivex.schedulers.Schedulers.io()), (urls, cover) -> {
                    UploadResult result = new UploadResult();
                    // The casts match what is produced upstream: collectResults gives URL strings
                    // in media order, and uploadCover gives the cover string.
                    result.setUrls((List<String>) urls);
                    result.setMessage((String) cover);
                    // The value passed as success depends only on the cover. With no coverPath it
                    // is false even if every media file uploaded.
                    result.setSuccess(!TextUtils.isEmpty((String) cover));
                    return result;
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UploadResult>() {
                    @Override
                    public void onSuccess(UploadResult uploadResult) {
                        // The callback is read at delivery time, so one set after run but before
                        // completion is still used.
                        if (callback != null) {
                            callback.onResult(uploadResult);
                        }
                        try {
                            progressDialog.dismiss();
                        } catch (Throwable e) {
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs synchronously inside subscribe, on the thread that
                        // called run, so the dialog is shown there before any upload finishes.
                        disposables.add(d);
                        progressDialog.setMessage("正在上传...");
                        progressDialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception from any upload, at any index, ends up here, and the
                        // callback gets null instead of partial URLs.
                        if (callback != null) {
                            callback.onResult(null);
                        }

                        try {
                            progressDialog.dismiss();
                        } catch (Throwable e2) {
                        }
                    }
                });
    }
}
