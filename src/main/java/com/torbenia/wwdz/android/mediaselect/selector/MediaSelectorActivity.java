/*
 * Opens a gallery or camera picker described by a MediaSelectorConfig from the launching intent,
 * then receives the picked LocalMedia list in onActivityResult. Depending on the config and on
 * whether the selection holds images, videos or originals, it compresses the list through a
 * Compressor request or a WwdzCompressor background task, or skips compression. Every path that
 * succeeds passes through onResult, which normalizes paths and can recompress HEIC/HEIF images,
 * and then reaches deliverResult. deliverResult hands the list to the static sCallback or sets the
 * activity result, and then finishes. The config, loading dialog, Rx subscriptions and background
 * task are shared instance state; onCreate must load the config before openSelector runs, and
 * onDestroy releases the rest.
 */
package com.torbenia.wwdz.android.mediaselect.selector;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.wwdz.picture.model.MediaSelectorConfig;
import com.torbenia.wwdz.android.mediaselect.camera.CameraPreviewActivity;
import com.torbenia.wwdz.ui.shop.activity.ShopCameraActivity;
import com.torbenia.wwdz.dialog.LoadingDialog;
import com.torbenia.wwdz.android.mediaselect.listener.SelectResultListener;
import com.torbenia.wwdz.android.mediaselect.selector.mode.SelectModeValues;
import com.torbenia.wwdz.android.mediaselect.utils.MediaFileUtils;
import com.torbenia.wwdz.android.mediaselect.wwdz_compress.WwdzCompressor;
import com.torbenia.wwdz.compressor.CompressConfig;
import com.torbenia.wwdz.compressor.CompressRequest;
import com.torbenia.wwdz.compressor.CompressResult;
import com.torbenia.wwdz.compressor.Compressor;
import com.torbenia.wwdz.compressor.FileUtils;
import com.torbenia.wwdz.util.ValueUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Transparent host activity: it never shows its own UI beyond a loading dialog, and it finishes
 * once a result, cancellation or error has been reported.
 */
public class MediaSelectorActivity extends FragmentActivity {
    /**
     * Read from the intent in onCreate; the compress helpers cancel the selection when it is null
     * rather than proceed without settings.
     */
    private MediaSelectorConfig config;

    /**
     * When non-null, results, cancellations and errors go to this listener instead of the activity
     * result; being static it is shared by all instances, and onDestroy sets it to null.
     */
    protected static SelectResultListener sCallback;

    /**
     * True only while a compressing branch chosen in onActivityResult is running, so that finish()
     * drops the exit animation; the direct-delivery branches reset it to false.
     */
    private boolean transitionEnabled = false;

    protected LoadingDialog loadingDialog;

    /**
     * Collects the subscriptions of the three Rx pipelines so onDestroy can dispose them and no
     * callback reaches a destroyed activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Kept so onDestroy can cancel the WwdzCompressor task; its onCancel then reports a cancelled
     * selection.
     */
    private PictureThreadUtils.Task<List<File>> compressTask;

    /**
     * 压缩图片结果
     *
     * @param originalList 原始数据
     * @param files        压缩后的数据
     */
    private void handleCompressCallBack(List<LocalMedia> originalList, List<File> files) {
        // With no data to pair, the activity finishes without calling setResult or sCallback, so
        // the caller sees Android's default cancelled result.
        if (null == originalList || null == files) {
            dismissAndFinish();
            return;
        }
        boolean isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
        int size = originalList.size();
        // Files are paired with media by index, which needs exactly one output per input; on a
        // size mismatch the list goes to onResult unchanged, and prepareMedia then points each
        // item at its own real path.
        if (files.size() == size) {
            for (int i = 0; i < size; i++) {
                File file = files.get(i);
                if (null != file) {
                    String path = file.getAbsolutePath();
                    LocalMedia media = originalList.get(i);
                    boolean http = PictureMimeType.isHasHttp(path);
                    // flag is true only for a non-empty path that PictureMimeType.isHasHttp
                    // detects as remote; such an item stays original with a null compress path. A
                    // local output such as "/cache/a.jpg" instead gives compressed true, original
                    // false, compressPath "/cache/a.jpg".
                    boolean flag = !TextUtils.isEmpty(path) && http;
                    media.setCompressed(!flag);
                    media.setOriginal(!media.isCompressed());
                    media.setCompressPath(flag ? null : path);
                    // On Android Q the Q-specific path mirrors the compress path, including the
                    // null of the remote case.
                    if (isAndroidQ) {
                        media.setAndroidQToPath(media.getCompressPath());
                    }
                }
            }
        }
        onResult(originalList);
    }

    private void dismissAndFinish() {
        dismissDialog();
        finish();
    }

    /**
     * Compresses only the HEIC/HEIF subset with the normal quality, writes each output back into
     * the matching item of originalList, and then delivers the whole original list straight to
     * deliverResult, so no second HEIC pass follows.
     */
    private void compressHeicAndDeliver(List<LocalMedia> needCompress, final List<LocalMedia> originalList) {
        if (config == null) {
            cancelSelection();
            return;
        }
        // Inputs are built from each item's real path, because results are matched back by
        // comparing that string with the original file's absolute path.
        final List<File> files = new ArrayList<>();
        int listSize = needCompress.size();
        for (int i = 0; i < listSize; i++) {
            files.add(new File(needCompress.get(i).getRealPath()));
        }

        showDialog();

        final boolean isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
        CompressConfig.ImageConfig.ImageConfigBuilder imageConfigBuilder = new CompressConfig.ImageConfig.ImageConfigBuilder();
        imageConfigBuilder.setQuality(config.getWwdzCompressQuality());
        imageConfigBuilder.setOutputPath(config.getCompressSavePath());
        CompressConfig.VideoConfig.VideoConfigBuilder videoConfigBuilder = new CompressConfig.VideoConfig.VideoConfigBuilder();
        videoConfigBuilder.setSizeThreshold(config.getMinVideoCompressSize());
        // The request compresses all files on the io scheduler and emits one CompressResult per
        // state change on the main thread; the lifecycle argument ties the work to this activity.
        CompressRequest compressRequest = Compressor.createRequest(this);
        compressRequest.setImageConfig(imageConfigBuilder.build());
        compressRequest.setVideoConfig(videoConfigBuilder.build());
        compressRequest.addFiles(files);
        compressRequest.compressAll(getLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompressResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CompressResult compressResult) {
                        // PROCESS and FAIL only log, so a file that fails keeps the state
                        // prepareMedia gave it, with compressPath equal to its real path.
                        switch (compressResult.getState()) {
                            case PROCESS:
                                Log.i(MediaSelectorActivity.class.getSimpleName(), "压缩处理中");
                                break;
                            case SUCCESS:
                                Log.i(MediaSelectorActivity.class.getSimpleName(), "压缩成功");
                                int size = originalList.size();
                                for (int i = 0; i < size; i++) {
                                    LocalMedia media = originalList.get(i);
                                    // Each successful result scans the whole list; matching is
                                    // plain string equality, so an item whose real path is written
                                    // differently from the absolute path is left as it was.
                                    if (TextUtils.equals(media.getRealPath(), compressResult.getOriginalFile().getAbsolutePath())) {
                                        String path = compressResult.getCompressFile().getAbsolutePath();
                                        boolean http = PictureMimeType.isHasHttp(path);
                                        boolean flag = !TextUtils.isEmpty(path) && http;
                                        media.setCompressed(!flag);
                                        media.setOriginal(!media.isCompressed());
                                        media.setCompressPath(flag ? null : path);
                                        if (isAndroidQ) {
                                            media.setAndroidQToPath(media.getCompressPath());
                                        }
                                    }
                                }
                                break;
                            case FAIL:
                                Log.i(MediaSelectorActivity.class.getSimpleName(), "压缩失败" + compressResult.getErrorMsg());
                                break;
                            default:
                                break;
                        }
                    }

                    // Error and completion both deliver the list, so a compression failure still
                    // returns the selection with whatever updates arrived before it.
                    @Override
                    public void onError(Throwable e) {
                        deliverResult(originalList);
                    }

                    @Override
                    public void onComplete() {
                        deliverResult(originalList);
                    }
                });
    }

    /**
     * 在子线程中压缩文件
     */
    private void compressInBackground(List<LocalMedia> data) {
        final List<LocalMedia> list = data;
        // The WwdzCompressor work runs on the picker library's io executor; its callbacks decide
        // between pairing results, cancelling or failing.
        compressTask = new PictureThreadUtils.Task<List<File>>() {
            @Override
            public List<File> doInBackground() throws Exception {
                WwdzCompressor.WwdzCompressBuilder wwdzCompressBuilder = WwdzCompressor.with(MediaSelectorActivity.this);
                wwdzCompressBuilder.loadMediaData(list);
                // The camera flag is set only when openType is exactly 1, while openSelector
                // treats every non-zero openType as camera.
                wwdzCompressBuilder.setCamera(config.getOpenType() == 1);
                wwdzCompressBuilder.setTargetDir(config.getCompressSavePath());
                wwdzCompressBuilder.setFocusAlpha(config.isFocusAlpha());
                wwdzCompressBuilder.setNewCompressFileName(config.getRenameCompressFileName());
                wwdzCompressBuilder.setMinimumCompressSize(config.getMinimumCompressSize());
                wwdzCompressBuilder.setCompressQuality(config.getSpecialCompressQuality());
                wwdzCompressBuilder.setCompressScale(config.getSpecialCompressScale());
                return wwdzCompressBuilder.compress();
            }

            @Override
            public void onSuccess(List<File> result) {
                // Output is used only when it is non-empty and has one file per input item;
                // otherwise the selection is passed on uncompressed.
                if (result != null && result.size() > 0 && result.size() == list.size()) {
                    handleCompressCallBack(list, result);
                } else {
                    onResult(list);
                }
            }

            @Override
            public void onCancel() {
                cancelSelection();
            }

            // A failure shows a toast, which is guarded because the activity may already be going
            // away, reports the error to sCallback if one is set, and finishes without setting a
            // result.
            @Override
            public void onFail(Throwable t) {
                try {
                    Toast.makeText(MediaSelectorActivity.this, "内容选择失败，请重新尝试", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                t.printStackTrace();

                if (null != sCallback) {
                    sCallback.onError("内容选择失败，请重新尝试");
                }
                dismissAndFinish();
            }
        };
        PictureThreadUtils.executeByIo(compressTask);
    }

    /**
     * Reports cancellation through exactly one channel: the listener when it is set, otherwise
     * RESULT_CANCELED.
     */
    private void cancelSelection() {
        if (null != sCallback) {
            sCallback.onCancel();
        } else {
            setResult(RESULT_CANCELED);
        }
        dismissAndFinish();
    }

    /**
     * Normalizes every item first, then either delivers at once or, when forceCompressHeic is on,
     * filters out HEIC/HEIF images and sends only those through compressHeicAndDeliver.
     */
    private void onResult(List<LocalMedia> list) {
        prepareMedia(list);
        if (config.isForceCompressHeic()) {
            final List<LocalMedia> heicFiles = new ArrayList<>();
            // 筛选出 HEIC/HEIF 格式的图片
            Observable.fromIterable(list).filter(new Predicate<LocalMedia>() {
                @Override
                public boolean test(LocalMedia localMedia) throws Exception {
                    String imageMimeType;
                    // The checked path is the crop output when the item was cropped and not
                    // compressed, else the compress path if it is set, else the plain path. After
                    // prepareMedia every non-null item counts as compressed, so the compress path
                    // is the usual source.
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        imageMimeType = FileUtils.getMimeType(localMedia.getCutPath());
                    } else {
                        if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                            imageMimeType = FileUtils.getMimeType(localMedia.getCompressPath());
                        } else {
                            imageMimeType = FileUtils.getMimeType(localMedia.getPath());
                        }
                    }
                    // Only these two exact strings count; TextUtils.equals is case-sensitive and
                    // treats null as unequal to both.
                    return TextUtils.equals(imageMimeType, "image/heic")
                            || TextUtils.equals(imageMimeType, "image/heif");
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<LocalMedia>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(LocalMedia localMedia) {
                            heicFiles.add(localMedia);
                        }

                        @Override
                        public void onError(Throwable e) {
                            deliverResult(list);
                        }

                        @Override
                        public void onComplete() {
                            // The compression stage is entered only when at least one HEIC/HEIF
                            // item matched; an empty match list delivers directly.
                            if (ValueUtils.isNotEmpty(heicFiles)) {
                                compressHeicAndDeliver(heicFiles, list);
                            } else {
                                deliverResult(list);
                            }
                        }
                    });
        } else {
            deliverResult(list);
        }
    }

    /**
     * Every successful path ends here. Without a listener, the list is packed into the picker
     * library's result intent, with the config's serial number added so the caller can tell
     * requests apart; both branches then dismiss and finish.
     */
    private void deliverResult(List<LocalMedia> data) {
        if (null != sCallback) {
            sCallback.onResult(data);
        } else {
            Intent intent = PictureSelector.putIntentResult(data);
            if (null != config) {
                intent.putExtra("serialNumber", config.getSerialNumber());
            }
            setResult(RESULT_OK, intent);
        }
        dismissAndFinish();
    }

    /**
     * Null lists and null items are skipped. Each remaining item has its path replaced by its real
     * path and gets a generated id when its id is zero or negative. An item not yet compressed is
     * marked compressed and non-original, with compressPath set to its real path, so receivers can
     * read compressPath uniformly; an uncompressed "/sdcard/a.jpg" ends with compressPath
     * "/sdcard/a.jpg".
     */
    private void prepareMedia(List<LocalMedia> list) {
        if (list == null) {
            return;
        }
        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            LocalMedia localMedia = list.get(i);
            if (null != localMedia) {
                localMedia.setPath(localMedia.getRealPath());
                if (localMedia.getId() <= 0) {
                    localMedia.setId(MediaFileUtils.generateMediaId());
                }
                if (!localMedia.isCompressed()) {
                    localMedia.setCompressed(true);
                    localMedia.setOriginal(false);
                    localMedia.setCompressPath(localMedia.getRealPath());
                }
            }
        }
    }

    /**
     * The dialog is shown before the task starts; dismissAndFinish closes it at the end.
     */
    private void compressWithDialog(List<LocalMedia> data) {
        showDialog();
        compressInBackground(data);
    }

    /**
     * isSpecial selects the special quality instead of the normal one; unlike the HEIC stage, the
     * results flow into onResult, so a HEIC pass may follow.
     */
    private void compressSelectedMedia(List<LocalMedia> list, boolean isSpecial) {
        if (config == null) {
            cancelSelection();
            return;
        }
        final List<File> files = new ArrayList<>();
        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            files.add(new File(list.get(i).getRealPath()));
        }

        showDialog();

        final boolean isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
        // Final alias so the anonymous observer can reach the list.
        final List<LocalMedia> lists = list;
        CompressConfig.ImageConfig.ImageConfigBuilder imageConfigBuilder = new CompressConfig.ImageConfig.ImageConfigBuilder();
        if (isSpecial) {
            imageConfigBuilder.setQuality(config.getSpecialCompressQuality());
        } else {
            imageConfigBuilder.setQuality(config.getWwdzCompressQuality());
        }
        imageConfigBuilder.setOutputPath(config.getCompressSavePath());
        CompressConfig.VideoConfig.VideoConfigBuilder videoConfigBuilder = new CompressConfig.VideoConfig.VideoConfigBuilder();
        videoConfigBuilder.setSizeThreshold(config.getMinVideoCompressSize());
        CompressRequest compressRequest = Compressor.createRequest(this);
        compressRequest.setImageConfig(imageConfigBuilder.build());
        compressRequest.setVideoConfig(videoConfigBuilder.build());
        compressRequest.addFiles(files);
        compressRequest.compressAll(getLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompressResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CompressResult compressResult) {
                        switch (compressResult.getState()) {
                            case PROCESS:
                                Log.i(MediaSelectorActivity.class.getSimpleName(), "压缩处理中");
                                break;
                            case SUCCESS:
                                Log.i(MediaSelectorActivity.class.getSimpleName(), "压缩成功");
                                int listSize = lists.size();
                                for (int i = 0; i < listSize; i++) {
                                    LocalMedia media = lists.get(i);
                                    if (TextUtils.equals(media.getRealPath(), compressResult.getOriginalFile().getAbsolutePath())) {
                                        String path = compressResult.getCompressFile().getAbsolutePath();
                                        boolean http = PictureMimeType.isHasHttp(path);
                                        boolean flag = !TextUtils.isEmpty(path) && http;
                                        media.setCompressed(!flag);
                                        media.setOriginal(!media.isCompressed());
                                        media.setCompressPath(flag ? null : path);
                                        if (isAndroidQ) {
                                            media.setAndroidQToPath(media.getCompressPath());
                                        }
                                    }
                                }
                                break;
                            case FAIL:
                                Log.i(MediaSelectorActivity.class.getSimpleName(), "压缩失败" + compressResult.getErrorMsg());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onResult(lists);
                    }

                    @Override
                    public void onComplete() {
                        onResult(lists);
                    }
                });
    }

    /**
     * overridePendingTransition has to follow super.finish() to replace the exit animation; with
     * 0, 0 there is none.
     */
    @Override
    public void finish() {
        super.finish();
        if (transitionEnabled) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 188 is the request code used by every launch in openSelector, covering the picker
            // and both custom camera activities.
            if (requestCode == 188) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result == null || result.isEmpty()) {
                    cancelSelection();
                } else if (config == null) {
                    cancelSelection();
                } else {
                    int size = result.size();
                    int imageCount = 0;
                    int videoCount = 0;
                    boolean isOriginal = false;
                    // isOriginal keeps the value of the last image in the list. For [image
                    // original=true, video, image original=false] the loop ends with imageCount 2,
                    // videoCount 1 and isOriginal false.
                    for (int i = 0; i < size; i++) {
                        LocalMedia media = result.get(i);
                        if (PictureMimeType.isHasImage(media.getMimeType())) {
                            imageCount++;
                            isOriginal = media.isOriginal();
                        } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                            videoCount++;
                        }
                    }
                    // A selection with no image or video types skips all compression.
                    if (imageCount <= 0 && videoCount <= 0) {
                        transitionEnabled = false;
                        onResult(result);
                    } else {
                        transitionEnabled = true;
                        // Any video with compression enabled takes the Compressor at normal
                        // quality. Otherwise, originals that the config does not insist on keeping
                        // are compressed at special quality when compressMode is 0, or by
                        // WwdzCompressor for other modes. Remaining cases deliver directly when
                        // the item is original, compression is off or the mode is not 0 (the
                        // picker compressed in mode 1); only mode 0 with compression on and no
                        // original reaches the Compressor.
                        if (config.isCompress() && videoCount > 0) {
                            compressSelectedMedia(result, false);
                        } else if (isOriginal && !config.isCompleteOriginalImage()) {
                            if (config.getCompressMode() == 0) {
                                compressSelectedMedia(result, true);
                            } else {
                                compressWithDialog(result);
                            }
                        } else {
                            if (isOriginal || !config.isCompress() || config.getCompressMode() != 0) {
                                // Direct delivery keeps the default exit animation.
                                transitionEnabled = false;
                                onResult(result);
                            } else {
                                compressSelectedMedia(result, false);
                            }
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Result codes other than OK and CANCELED finish without notifying sCallback or
            // setting a result.
            cancelSelection();
        } else {
            dismissAndFinish();
        }
    }

    /**
     * Skipped once finishing. If dismissing throws, the reference is dropped so the next
     * showDialog builds a new dialog.
     */
    protected void dismissDialog() {
        if (!isFinishing()) {
            try {
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                loadingDialog = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps chooseMode to the picker's image, video or all type. openType 0 opens the gallery; any
     * other value opens a camera, either a custom camera activity or the picker's own camera.
     */
    protected void openSelector() {
        PictureSelectionModel pictureSelectionModel;
        PictureSelector pictureSelector = PictureSelector.create(this);
        int mode;
        if (config.getChooseMode() == SelectModeValues.getModeImage()) {
            mode = PictureMimeType.ofImage();
        } else if (config.getChooseMode() == SelectModeValues.getModeVideo()) {
            mode = PictureMimeType.ofVideo();
        } else {
            mode = PictureMimeType.ofAll();
        }
        if (config.getOpenType() == 0) {
            pictureSelectionModel = pictureSelector.openGallery(mode);
        } else {
            if (config.isUseCustomCamera()) {
                // Image and mixed modes launch CameraPreviewActivity with the whole config. Video
                // launches ShopCameraActivity with camera_type 258, the serial number and the
                // maximum duration converted to milliseconds, so 15 seconds becomes 15000.
                if (mode == PictureMimeType.ofImage()) {
                    Intent intent = new Intent(this, CameraPreviewActivity.class);
                    intent.putExtra("extra_value_config", config);
                    startActivityForResult(intent, 188);
                    overridePendingTransition(0, 0);
                } else if (mode == PictureMimeType.ofVideo()) {
                    Intent intent = new Intent(this, ShopCameraActivity.class);
                    intent.putExtra("camera_type", 258);
                    intent.putExtra("serialNumber", config.getSerialNumber());
                    intent.putExtra("duration", (config.getMaxVideoDuration()) * 1000);
                    startActivityForResult(intent, 188);
                    overridePendingTransition(0, 0);
                } else {
                    Intent intent = new Intent(this, CameraPreviewActivity.class);
                    intent.putExtra("extra_value_config", config);
                    startActivityForResult(intent, 188);
                    overridePendingTransition(0, 0);
                }
                // A custom camera was launched, so the picker chain below must not run; its result
                // still arrives with code 188.
                return;
            } else {
                pictureSelectionModel = pictureSelector.openCamera(mode);
            }
        }
        // selectionMode gets 1 for single and 2 for multiple selection. The picker compresses by
        // itself only when compression is on and compressMode is 1, which is why onActivityResult
        // treats a non-zero mode as already handled.
        pictureSelectionModel.imageEngine(SelectorImageEngine.getInstance())
                .selectionMode(config.isSingle() ? 1 : 2)
                .isCamera(config.isShowCameraItem())
                .isAutomaticTitleRecyclerTop(true)
                .isOpenClickSound(false)
                .isPageStrategy(true, true)
                .isPreviewEggs(true)
                .imageSpanCount(3)
                .isZoomAnim(true)
                // The app's own build of the picture selector took its style (main colour, album and
                // check icons), this config and a video-duration filter; the served library has none of them,
                // so its default style shows.
                .isMaxSelectEnabledMask(true)
                .selectionData(config.getSelectedMediaList())
                .isEnableCrop(config.isEnableCrop())
                .withAspectRatio(config.getCropAspectX(), config.getCropAspectY())
                .isDragFrame(config.isEnableDragFrame())
                .freeStyleCropEnabled(config.isFreeStyleCropEnabled())
                .circleDimmedLayer(config.isCircleCrop())
                .isGif(config.isGif())
                .renameCompressFile(config.getRenameCompressFileName())
                .compressFocusAlpha(config.isFocusAlpha())
                .compressQuality(config.getCompressQuality())
                .compressSavePath(config.getCompressSavePath())
                .showCropFrame(config.isShowCropFrame())
                .showCropGrid(config.isShowCropGrid())
                .videoMinSecond(config.getMinVideoDuration())
                .videoMaxSecond(config.getMaxVideoDuration())
                .recordVideoSecond(config.getRecordVideoDuration())
                .maxSelectNum(config.getMaxCount())
                .maxVideoSelectNum(config.getMaxVideoCount())
                .isOriginalImageControl(config.isShowOriginImgControl())
                .isCompress(config.isCompress() && config.getCompressMode() == 1)
                .minimumCompressSize(config.getMinimumCompressSize())
                .forResult(188);
    }

    /**
     * instanceof also rejects a missing extra, because null is never an instance; either failure
     * reports an error and finishes.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Parcelable parcelable = getIntent().getParcelableExtra("extra_value_config");
        if (!(parcelable instanceof MediaSelectorConfig)) {
            if (null != sCallback) {
                sCallback.onError("内容选择失败，请重新尝试");
            }
            dismissAndFinish();
            return;
        } else {
            config = (MediaSelectorConfig) parcelable;
            if (config == null) {
                if (null != sCallback) {
                    sCallback.onError("内容选择失败，请重新尝试");
                }
                dismissAndFinish();
                return;
            }
        }
        // The picker opens only on a fresh start; after recreation its pending result arrives in
        // onActivityResult, and the config is read again from the intent.
        if (savedInstanceState == null) {
            openSelector();
        }
        transitionEnabled = false;
    }

    /**
     * Clears the shared listener, disposes pending Rx work and cancels the background task before
     * the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        sCallback = null;
        disposables.dispose();
        if (compressTask != null) {
            compressTask.cancel();
        }
        super.onDestroy();
    }

    /**
     * A single dialog is created lazily and reused. Its dismiss listener finishes the activity
     * whenever the dialog closes while the activity is not yet finishing, so a dismissal ends the
     * selection.
     */
    protected void showDialog() {
        try {
            if (!isFinishing()) {
                if (null == loadingDialog) {
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (!isFinishing()) {
                                finish();
                            }
                        }
                    });
                }
                // Already visible when a second compression stage starts, such as the HEIC pass
                // after a Compressor run, so it is not shown twice.
                if (loadingDialog.isShowing()) {
                    return;
                }
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
