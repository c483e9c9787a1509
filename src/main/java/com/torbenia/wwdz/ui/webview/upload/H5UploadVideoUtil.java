/*
 * Handles video selection for an H5 page in the same way as the image helper. It keeps the JS
 * callback names, answers the page from processResult with the local media list, and then
 * compresses and uploads each new item, caching the resulting CDN URL in memory and in the
 * database. Selection options arrive as an H5SelectVideoBean, and the select methods pass it along
 * to the matching path. A pending H5GetMediaCDNTask registered through setLastH5GetCDNTask is told
 * when an upload succeeds or fails. One shared instance holds all of this state, so the last
 * caller's callback names and pending task are the ones in use.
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
import com.torbenia.wwdz.ui.webview.upload.bean.H5SelectVideoBean;
import com.torbenia.wwdz.ui.webview.upload.cache.H5CDNCacheManager;
import com.torbenia.wwdz.ui.webview.upload.cache.H5CDNMediaKey;
import com.torbenia.wwdz.ui.webview.upload.cache.H5CDNStatusEnum;
import com.torbenia.wwdz.ui.webview.upload.db.H5CDNDBData;
import com.torbenia.wwdz.ui.webview.upload.db.H5CDNDBManager;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.MultiUploadUtil;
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

public class H5UploadVideoUtil {

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static H5UploadVideoUtil uploadImageUtil;
    public static final int REQUEST_CODE_ADD = 10000;

    /**
     * Written by selectFromAlbum and selectFromCamera and read by processResult; selectDialog does
     * not write them, so they change only once a dialog button is pressed.
     */
    private String success;
    private String error;

    // 上次没有及时获取到的CDN任务
    private H5GetMediaCDNTask mLastH5GetCDNTask;

    /**
     * Dialog click handler; the View is not used, and the call goes to selectFromCamera with the
     * same arguments.
     */
    private void onCameraClick(Activity activity, String success, String error, H5SelectVideoBean selectVideoBean, View view) {
        selectFromCamera(activity, success, error, selectVideoBean);
    }

    /**
     * Saves the serialized bean under keyId on an io thread; the outcome and any error are
     * dropped, so the memory cache entry stays even if the write fails.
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

    private void onAlbumClick(Activity activity, String success, String error, H5SelectVideoBean selectVideoBean, View view) {
        selectFromAlbum(activity, success, error, selectVideoBean);
    }

    /**
     * Passes the key to the pending task if one is registered; otherwise nothing happens.
     */
    private void checkLastUnFinishGetCdnTask(String key) {
        if (mLastH5GetCDNTask != null) {
            mLastH5GetCDNTask.checkLastUnFinishGetCdnTask(key);
        }
    }

    private void onCameraClick(Fragment fragment, String success, String error, H5SelectVideoBean selectVideoBean, View view) {
        selectFromCamera(fragment, success, error, selectVideoBean);
    }

    private void onAlbumClick(Fragment fragment, String success, String error, H5SelectVideoBean selectVideoBean, View view) {
        selectFromAlbum(fragment, success, error, selectVideoBean);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static H5UploadVideoUtil getInstance() {
        if (null == uploadImageUtil) {
            uploadImageUtil = new H5UploadVideoUtil();
        }
        return uploadImageUtil;
    }

    public void photoFromAlbum(Activity activity, H5SelectVideoBean selectVideoBean) {

    }

    /**
     * Marks the media's task as loading under its cache key and compresses the file; success
     * passes the compressed file to startUpload. On a compression error the task is only marked as
     * errored, and the pending task is not called from this path.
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
            }
        });
    }

    /**
     * Uploads the one compressed file under the local media id. On success the running task is
     * removed and a success bean goes into the memory cache and the database; on error the task is
     * marked as errored. Both paths then call checkLastUnFinishGetCdnTask for the key.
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
                        // The list holds only the one compressed file, so at most one item matches
                        // here.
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
     * Acts only on result code 12335; a null bridge, intent or activity returns without any reply
     * to the page.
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
            // The page gets code 1001 with the local list before uploads start. Exceptions from
            // either step are printed and reported with the page URL instead of being thrown.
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
                // Any non-OK result, such as a cancelled picker, goes to the page as code 5011
                // with the message error.
                dataBean.setCode(5011);
                dataBean.setMessage("error");
                mJsAccessEntrace.quickCallJs(JSPluginDefault.getCallJSJson(dataBean));
            }
        }
    }

    /**
     * Checks run on an io thread and compression starts on the main thread. An item is skipped if
     * it has a memory cache entry, a database row with a non-empty URL, or a running task. An
     * empty list does nothing, and errors are ignored.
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
                        // A database hit is not copied into the memory cache here, so later calls
                        // for that key read the database again.
                        if (null != dbData) {
                            H5ResponseNetMediaBean.ResourceBean resourceBean
                                    = GsonUtil.fromJson2(dbData.getResponseData(), H5ResponseNetMediaBean.ResourceBean.class);
                            if (null != resourceBean && null != resourceBean.getData()
                                    && ValueUtils.isNotEmptyText(resourceBean.getData().getUrl())) {
                                return false;
                            }
                        }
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
     * One upload item whose file path and index path are both the file's absolute path, with type
     * 1 and from 0.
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
     * Shows the choice dialog without storing the callback names; they are stored only after a
     * button routes the call to selectFromAlbum or selectFromCamera.
     */
    public void selectDialog(Activity activity, String success, String error, H5SelectVideoBean selectVideoBean) {
        SelectePhotoDialog dialog = SelectePhotoDialog.newInstance();
        dialog.setCameraClickListener(view -> onCameraClick(activity, success, error, selectVideoBean, view));
        dialog.setAlbumClickListener(view -> onAlbumClick(activity, success, error, selectVideoBean, view));
        dialog.showDialog(activity);
    }

    /**
     * Stores the callback names for processResult before handing the options to photoFromAlbum.
     */
    public void selectFromAlbum(Activity activity, String success, String error, H5SelectVideoBean selectVideoBean) {
        this.success = success;
        this.error = error;
        photoFromAlbum(activity, selectVideoBean);
    }

    public void selectFromCamera(Activity activity, String success, String error, H5SelectVideoBean selectVideoBean) {
        this.success = success;
        this.error = error;
    }

    /**
     * Only one task is kept; each call replaces the previous one.
     */
    public void setLastH5GetCDNTask(H5GetMediaCDNTask lastH5GetCDNTask) {
        this.mLastH5GetCDNTask = lastH5GetCDNTask;
    }

    public void selectFromCamera(Fragment fragment, String success, String error, H5SelectVideoBean selectVideoBean) {
        this.success = success;
        this.error = error;

    }

    public void photoFromAlbum(Fragment fragment, H5SelectVideoBean selectVideoBean) {

    }

    /**
     * Fragment form: stores the callback names, then passes the options to the fragment
     * photoFromAlbum.
     */
    public void selectFromAlbum(Fragment fragment, String success, String error, H5SelectVideoBean selectVideoBean) {
        this.success = success;
        this.error = error;
        photoFromAlbum(fragment, selectVideoBean);
    }

    /**
     * Fragment form of selectDialog; fragment.getContext() is null while the fragment is not
     * attached.
     */
    public void selectDialog(Fragment fragment, String success, String error, H5SelectVideoBean selectVideoBean) {
        SelectePhotoDialog dialog = SelectePhotoDialog.newInstance();
        dialog.setCameraClickListener(view -> onCameraClick(fragment, success, error, selectVideoBean, view));
        dialog.setAlbumClickListener(view -> onAlbumClick(fragment, success, error, selectVideoBean, view));
        dialog.showDialog(fragment.getContext());
    }
}
