/*
 * Lets an H5 page pick images from the album or camera, answers the page at once with the local
 * picks, and then compresses and uploads each new image so its CDN URL is cached in memory and in
 * a database. One shared instance holds the JS success and error callback names. The select
 * methods write them, and processResult reads them later, so a select call must come before the
 * matching result arrives. uploadImage filters out images that are already cached or running,
 * startCompress marks the task as loading, and startUpload stores the server path in both caches.
 * After each finished or failed task, a pending H5GetMediaCDNTask set through setLastH5GetCDNTask
 * can answer the page for that key.
 */
package com.torbenia.wwdz.ui.webview.upload;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.ui.webview.JSPluginDefault;
import com.torbenia.wwdz.ui.webview.JavaCallJSBean;
import com.torbenia.wwdz.ui.webview.JsAccessEntrace;
import com.torbenia.wwdz.ui.webview.upload.bean.H5ResponseLocalMediaBean;
import com.torbenia.wwdz.ui.webview.upload.bean.H5ResponseNetMediaBean;
import com.torbenia.wwdz.ui.webview.upload.cache.H5CDNCacheManager;
import com.torbenia.wwdz.ui.webview.upload.cache.H5CDNMediaKey;
import com.torbenia.wwdz.ui.webview.upload.cache.H5CDNStatusEnum;
import com.torbenia.wwdz.ui.webview.upload.db.H5CDNDBData;
import com.torbenia.wwdz.ui.webview.upload.db.H5CDNDBManager;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.MultiUploadUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.X5SdkUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import top.zibin.luban.OnCompressListener;

public class H5UploadImageUtil {

    /**
     * Public constant; the select and pick methods take a parameter with this same name that
     * shadows it, so callers pass their own request code.
     */
    public static final int REQUEST_CODE_ADD = 10000;
    /**
     * Created on the first getInstance call and shared by every caller, so its fields hold
     * whatever the most recent caller set.
     */
    private static H5UploadImageUtil uploadImageUtil;
    // 上次没有及时获取到的CDN任务
    private H5GetMediaCDNTask mLastH5GetCDNTask;

    /**
     * JS function names for the reply. Each select method writes them and processResult copies
     * them into the reply, so a newer selection overwrites them before an older result is handled.
     */
    private String success;
    private String error;

    /**
     * Dialog click handler; the clicked View is not used, and the call goes to selectFromCamera
     * with the same arguments.
     */
    private void onCameraClick(Activity activity, String success, String error, int REQUEST_CODE_ADD, View view) {
        selectFromCamera(activity, success, error, REQUEST_CODE_ADD);
    }

    /**
     * Serializes the bean and saves it under keyId on an io thread so the main thread does not
     * wait; success and errors are both dropped, so the memory cache entry stays even if this
     * write fails.
     */
    private void addH5CDNDataToDB(String keyId, H5ResponseNetMediaBean.ResourceBean resourceBean) {
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                H5CDNDBManager.get().saveCacheData(keyId, GsonUtil.toJson2(resourceBean));
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void onAlbumClick(Activity activity, int REQUEST_CODE_ADD, boolean original, String success, String error, View view) {
        selectFromAlbum(activity, REQUEST_CODE_ADD, original, success, error);
    }

    /**
     * Passes the finished or failed key to the pending task, if one is set; with no pending task
     * nothing happens.
     */
    private void checkLastUnFinishGetCdnTask(String key) {
        if (mLastH5GetCDNTask != null) {
            mLastH5GetCDNTask.checkLastUnFinishGetCdnTask(key);
        }
    }

    private void onCameraClick(Fragment fragment, String success, String error, int REQUEST_CODE_ADD, View view) {
        selectFromCamera(fragment, success, error, REQUEST_CODE_ADD);
    }

    private void onAlbumClick(Fragment fragment, int REQUEST_CODE_ADD, boolean original, String success, String error, View view) {
        selectFromAlbum(fragment, REQUEST_CODE_ADD, original, success, error);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static H5UploadImageUtil getInstance() {
        if (null == uploadImageUtil) {
            uploadImageUtil = new H5UploadImageUtil();
        }
        return uploadImageUtil;
    }

    /**
     * Opens the picker with result code 12335, the code processResult matches. Original-image mode
     * is on only when the caller asks for it and the remote switch imageOriginalControl is
     * enabled, which defaults to false.
     */
    public void photoFromAlbum(Activity activity, int REQUEST_CODE_ADD, boolean original) {
        MediaPickUtil.pickImagesWithOptions(
                activity,
                REQUEST_CODE_ADD,
                12335,
                original && WwdzConfigHelper.switchEnable("imageOriginalControl", false),
                false,
                true
        );
    }

    /**
     * Marks the media's task as loading under its cache key, then compresses the file
     * asynchronously. Success hands the compressed file to startUpload, and failure marks the task
     * as errored.
     */
    private void startCompress(LocalMedia localMedia) {
        H5CDNMediaKey mediaKey = H5MediaUtils.generateH5CDNCacheKey(localMedia);
        H5CDNCacheManager.getInstance().changeRunningTaskStatus(mediaKey.getKey(), H5CDNStatusEnum.STATUS_LOADING, localMedia.getPath());
        ImageCompressor.compressImage(App.getInstance(), localMedia.getPath(), new OnCompressListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                startUpload(localMedia, file, mediaKey);
            }

            @Override
            public void onError(Throwable e) {
                H5CDNCacheManager.getInstance().changeRunningTaskStatus(mediaKey.getKey(), H5CDNStatusEnum.STATUS_ERROR, localMedia.getPath());
                // 检测下是否有没有及时回调给h5的任务
                checkLastUnFinishGetCdnTask(mediaKey.getKey());
            }
        });
    }

    /**
     * Wraps the compressed file in a one-item list and uploads it under the local media id. On
     * success the running task is removed and a success bean keyed by the media key goes into the
     * memory cache and the database. On error the task is marked as errored. Both paths then
     * notify the pending task.
     */
    private void startUpload(LocalMedia localMedia, File file, H5CDNMediaKey mediaKey) {
        List<MultiUploadUtil.UploadItem> imageUploadItemList = getImageUploadItem(file);
        long id = localMedia.getId();
        if (ValueUtils.isNotEmptyCollection(imageUploadItemList)) {
            MultiUploadUtil.getInstance().uploadItems(imageUploadItemList, id, new MultiUploadUtil.UploadListener() {
                @Override
                public void onSingleSuccess(MultiUploadUtil.UploadItem uploadItem) {
                    String serverPath = uploadItem.getServerPath();
                    for (MultiUploadUtil.UploadItem item : imageUploadItemList) {
                        // Items are matched by file path; the list holds only the one compressed
                        // file, so this branch runs at most once per callback.
                        if (item.getFilePath().equals(uploadItem.getFilePath())) {
                            item.setServerPath(serverPath);
                            // 移除任务
                            H5CDNCacheManager.getInstance().removeRunningTask(mediaKey.getKey());
                            H5ResponseNetMediaBean.ResourceBean resourceBean = H5MediaUtils.generateSuccessCdnBean(mediaKey.getKey(), serverPath);
                            // 加入缓存
                            H5CDNCacheManager.getInstance().getCache().put(mediaKey, resourceBean);
                            // 加入数据库
                            addH5CDNDataToDB(mediaKey.getKey(), resourceBean);
                        }
                    }
                    // 检测下是否有没有及时回调给h5的任务
                    checkLastUnFinishGetCdnTask(mediaKey.getKey());
                }

                @Override
                public void onSingleError(String code, String message) {
                    H5CDNCacheManager.getInstance().changeRunningTaskStatus(mediaKey.getKey(), H5CDNStatusEnum.STATUS_ERROR, localMedia.getPath());
                    // 检测下是否有没有及时回调给h5的任务
                    checkLastUnFinishGetCdnTask(mediaKey.getKey());
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onTotalFinish(boolean totalSuccess) {

                }

                @Override
                public void onTotalSuccess() {

                }
            });
        }
    }

    /**
     * Acts only on result code 12335. A null bridge, intent or activity returns without calling
     * the page at all, so the page gets no reply in those cases.
     */
    public void processResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data, String currentUrl, @Nullable JsAccessEntrace mJsAccessEntrace) {
        if (null == mJsAccessEntrace) {
            return;
        }
        if (data == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (requestCode == 12335) {
            JavaCallJSBean dataBean = new JavaCallJSBean<>();
            dataBean.setErrorMethod(error);
            dataBean.setSuccessMethod(success);
            // The page gets the local list with code 1001 before uploads start. An exception in
            // either step is printed and reported with the page URL instead of thrown, so the page
            // may already have its success reply when uploading fails to start.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    dataBean.setCode(1001);
                    dataBean.setMessage("success");
                    H5ResponseLocalMediaBean h5ResponseBean = new H5ResponseLocalMediaBean();
                    h5ResponseBean.setResourceList(H5MediaUtils.generateResponse(selectList));
                    dataBean.setData(h5ResponseBean);
                    mJsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(dataBean));
                    uploadImage(selectList);
                } catch (Exception e) {
                    e.printStackTrace();
                    X5SdkUtil.reportX5Problem("WebH5Activity 媒体选择同步回调显示与上传失败", currentUrl, e);
                }
            } else {
                // Any other result code, for example a cancelled picker, is sent to the page as
                // code 5011 with the message error.
                dataBean.setCode(5011);
                dataBean.setMessage("error");
                mJsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(dataBean));
            }
        }
    }

    /**
     * Runs the cache checks on an io thread and starts compression on the main thread for each
     * item that passes. An empty list completes with no work, and stream errors are ignored.
     */
    public void uploadImage(List<LocalMedia> selectList) {
        Observable.fromIterable(selectList)
                .filter(new Predicate<LocalMedia>() {
                    @Override
                    public boolean test(LocalMedia localMedia) throws Exception {
                        H5CDNMediaKey mediaKey = H5MediaUtils.generateH5CDNCacheKey(localMedia);
                        // 内存缓存中已存在则跳过
                        if (H5CDNCacheManager.getInstance().isHasMemoryCache(mediaKey)) {
                            return false;
                        }
                        // 先查询下数据库
                        H5CDNDBData dbData = H5CDNDBManager.get().findCacheData(mediaKey.getKey());
                        // A database row counts only if it parses to a bean whose data has a
                        // non-empty URL. That bean is then copied into the memory cache so the
                        // next check skips the database; a row without a URL falls through and the
                        // image is uploaded again.
                        if (null != dbData) {
                            H5ResponseNetMediaBean.ResourceBean resourceBean
                                    = GsonUtil.fromJson2(dbData.getResponseData(), H5ResponseNetMediaBean.ResourceBean.class);
                            if (null != resourceBean && null != resourceBean.getData()
                                    && ValueUtils.isNotEmptyText(resourceBean.getData().getUrl())) {
                                // 加入内存缓存中
                                H5CDNCacheManager.getInstance().getCache().put(mediaKey, resourceBean);
                                return false;
                            }
                        }
                        // 若正在运行过滤掉
                        if (H5CDNCacheManager.getInstance().isHasRunning(mediaKey.getKey())) {
                            return false;
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LocalMedia>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LocalMedia localMedia) {
                        startCompress(localMedia);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Drops the pending CDN task, so later completions no longer notify it.
     */
    public void clearTask() {
        mLastH5GetCDNTask = null;
    }

    /**
     * Builds a single upload item whose file path and index path are both the file's absolute
     * path; type 1 and from 0 are passed as they are to MultiUploadUtil.
     */
    public List<MultiUploadUtil.UploadItem> getImageUploadItem(File file) {
        String path = file.getAbsolutePath();
        List<MultiUploadUtil.UploadItem> uploadItems = new ArrayList<>();
        MultiUploadUtil.UploadItem uploadItem = new MultiUploadUtil.UploadItem();
        uploadItem.setFilePath(path);
        uploadItem.setIndexPath(path);
        uploadItem.setType(1);
        uploadItem.setFrom(0);
        uploadItems.add(uploadItem);
        return uploadItems;
    }

    /**
     * Stores the callback names, then shows the choice dialog; each button forwards the same
     * arguments to the camera or album path, which store the names again.
     */
    public void selectDialog(Activity activity, int REQUEST_CODE_ADD, boolean original, String success, String error) {
        this.success = success;
        this.error = error;
        SelectePhotoDialog dialog = SelectePhotoDialog.newInstance();
        dialog.setCameraClickListener(view -> onCameraClick(activity, success, error, REQUEST_CODE_ADD, view));
        dialog.setAlbumClickListener(view -> onAlbumClick(activity, REQUEST_CODE_ADD, original, success, error, view));
        dialog.showDialog(activity);
    }

    public void selectFromAlbum(Activity activity, int REQUEST_CODE_ADD, boolean original, String success, String error) {
        this.success = success;
        this.error = error;
        photoFromAlbum(activity, REQUEST_CODE_ADD, original);
    }

    public void selectFromCamera(Activity activity, String success, String error, int REQUEST_CODE_ADD) {
        this.success = success;
        this.error = error;
        // The camera uses the same 12335 result code as the album, so processResult handles both
        // sources the same way.
        MediaPickUtil.openCameraSelectorWithCompress(activity, REQUEST_CODE_ADD, 12335, false);
    }

    /**
     * Only one task is kept; a new call replaces any earlier one.
     */
    public void setLastH5GetCDNTask(H5GetMediaCDNTask lastH5GetCDNTask) {
        this.mLastH5GetCDNTask = lastH5GetCDNTask;
    }

    public void selectFromCamera(Fragment fragment, String success, String error, int REQUEST_CODE_ADD) {
        this.success = success;
        this.error = error;
        MediaPickUtil.openCameraSelectorFromFragmentWithCompress(fragment, REQUEST_CODE_ADD, 12335, false);
    }

    /**
     * Fragment form of the album picker, with the same option rule and result code.
     */
    public void photoFromAlbum(Fragment fragment, int REQUEST_CODE_ADD, boolean original) {
        MediaPickUtil.pickImagesWithOptionsFromFragment(
                fragment,
                REQUEST_CODE_ADD,
                12335,
                original && WwdzConfigHelper.switchEnable("imageOriginalControl", false),
                false,
                true
        );
    }

    public void selectFromAlbum(Fragment fragment, int REQUEST_CODE_ADD, boolean original, String success, String error) {
        this.success = success;
        this.error = error;
        photoFromAlbum(fragment, REQUEST_CODE_ADD, original);
    }

    /**
     * Fragment form of selectDialog; the dialog is shown with fragment.getContext(), which is null
     * while the fragment is not attached.
     */
    public void selectDialog(Fragment fragment, int REQUEST_CODE_ADD, boolean original, String success, String error) {
        this.success = success;
        this.error = error;
        SelectePhotoDialog dialog = SelectePhotoDialog.newInstance();
        dialog.setCameraClickListener(view -> onCameraClick(fragment, success, error, REQUEST_CODE_ADD, view));
        dialog.setAlbumClickListener(view -> onAlbumClick(fragment, REQUEST_CODE_ADD, original, success, error, view));
        dialog.showDialog(fragment.getContext());
    }
}
