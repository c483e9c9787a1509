/*
 * Static helpers that build and launch MediaSelectorRequest pickers from an Activity or Fragment,
 * start ShopCameraActivity and VideoPlayerActivity with intent extras, open WwdzPreviewManager
 * image previews, and compress or transcode videos. Most picker builders follow one pattern:
 * create a request, set open type, choose mode and counts, derive compress mode and the
 * original-image control from WwdzConfigHelper switches read at call time, then call
 * launchForResult. Shorter overloads delegate to longer ones with fixed values such as request
 * code 2335 or 2336 and serial number -1. Video compression picks between the Compressor pipeline
 * and PLShortVideoTranscoder from a config switch, and both report through TranscodeCallback.
 */
package com.torbenia.wwdz.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.WwdzPreviewManager;
import com.torbenia.wwdz.android.mediaselect.preview.model.WwdzPreviewModel;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorRequest;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.compressor.CompressRequest;
import com.torbenia.wwdz.compressor.CompressResult;
import com.torbenia.wwdz.compressor.Compressor;
import com.torbenia.wwdz.ui.live.activity.VideoPlayerActivity;
import com.torbenia.wwdz.ui.shop.activity.ShopCameraActivity;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;
import com.torbenia.wwdz.url.WebUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 媒体选择统一工具类（选择器/拍照/预览/压缩转码）
 * <p>
 * 包含：
 * <ul>
 *   <li>媒体选择器的各种启动参数组合（Activity/Fragment）</li>
 *   <li>相机拍照/录制入口</li>
 *   <li>图片预览（含共享元素）</li>
 *   <li>视频转码（PLShortVideoTranscoder）</li>
 *   <li>视频播放</li>
 *   <li>URL 构建（视频封面缩略图）</li>
 *   <li>PreviewModel 转换</li>
 * </ul>
 */
public final class MediaPickUtil {

    // ==================== 单选 ====================

    /**
     * 选择单个媒体（原图控制按配置开关）
     *
     * @param activity        上下文
     * @param requestCode     请求码
     * @param compressOnTake  是否压缩
     */
    public static void pickSingleImageWithCompress(Activity activity, int requestCode, boolean compressOnTake) {
        // Single-pick request: open type 0, choose mode 1, at most one item, single flag on and
        // GIFs excluded.
        MediaSelectorRequest request = MediaSelectorUtils.createActivityRequest(activity);
        request.setOpenType(0);
        request.setChooseMode(1);
        request.setMaxCount(1);
        request.setSingle(true);
        request.setGif(false);
        // The original-image control follows the imageOriginalControl switch, with false passed as
        // the second argument to switchEnable.
        request.setShowOriginImgControl(WwdzConfigHelper.switchEnable("imageOriginalControl", false));
        // Compress mode is derived from the mediaUseWwdzCompress switch (true passed as second
        // argument): switch on gives 0, switch off gives 1. The same expression recurs in every
        // selector builder below, so a change here must be repeated there.
        request.setCompressMode(!WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true) ? 1 : 0);
        request.setCompress(compressOnTake);
        // completeOriginalImage is always the inverse of compressOnTake: true gives compression on
        // and original off, false gives compression off and original on.
        request.setCompleteOriginalImage(!compressOnTake);
        request.launchForResult(requestCode);
    }

    /**
     * 选择单个媒体（完全不展示原图控制）
     */
    public static void pickSingleImageNoOriginal(Activity activity, int requestCode, boolean autoCompress) {
        // Same settings as pickSingleImageWithCompress, except the original-image control is
        // forced off and completeOriginalImage is never set.
        MediaSelectorRequest request = MediaSelectorUtils.createActivityRequest(activity);
        request.setOpenType(0);
        request.setChooseMode(1);
        request.setMaxCount(1);
        request.setSingle(true);
        request.setGif(false);
        request.setShowOriginImgControl(false);
        request.setCompressMode(!WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true) ? 1 : 0);
        request.setCompress(autoCompress);
        request.launchForResult(requestCode);
    }

    /**
     * 选择媒体（默认请求码，不指定序号）
     */
    public static void pickImagesDefault(Activity activity) {
        // Uses request code 2336 and serial number -1.
        pickImagesWithLimit(activity, 2336, -1);
    }

    /**
     * 选择媒体（指定序号）
     *
     * @param activity     上下文
     * @param requestCode  请求码
     * @param serialNumber 序号
     */
    public static void pickImagesWithLimit(Activity activity, int requestCode, int serialNumber) {
        // Choose mode 2 with the single flag and compression always on; maxCount is not set by
        // this builder.
        MediaSelectorRequest request = MediaSelectorUtils.createActivityRequest(activity);
        request.setOpenType(0);
        request.setChooseMode(2);
        request.setSingle(true);
        request.setCompress(true);
        // serialNumber is stored unchanged, including -1 when called from pickImagesDefault.
        request.setSerialNumber(serialNumber);
        request.setShowOriginImgControl(WwdzConfigHelper.switchEnable("imageOriginalControl", false));
        request.setCompressMode(!WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true) ? 1 : 0);
        request.launchForResult(requestCode);
    }

    // ==================== 图片预览 - URL ====================

    /**
     * 预览单张图片 URL
     */
    public static void previewImageUrl(Activity activity, String imageUrl) {
        // Delegates with 0 as the duration argument and a null shared element.
        previewImageUrlWithTransition(activity, imageUrl, 0, null);
    }

    /**
     * 预览单张图片 URL（含共享元素配置）
     *
     * @param activity  上下文
     * @param imageUrl  图片 URL
     * @param duration  动画时长
     * @param sharedElement  共享元素 Pair
     */
    public static void previewImageUrlWithTransition(Activity activity,
            String imageUrl, int duration, Pair<View, String> sharedElement) {
        // Wraps the single URL in a one-item model list, which is why both offset and start
        // position are 0.
        List<WwdzPreviewModel> models = TransitionHelper.createSingleModelList(imageUrl);
        WwdzPreviewManager manager = TransitionHelper.createViewCallback(activity);
        manager.setPreviewData(models);
        manager.setOffsetPosition(0);
        manager.setStartPosition(0);
        manager.setShowIndicator(false);
        // The duration argument is what this method forwards to setThumbWidth.
        manager.setThumbWidth(duration);
        manager.setShowBottomBar(false);
        // sharedElement is null when reached through previewImageUrl.
        manager.startWithTransition(sharedElement);
    }

    // ==================== 图片预览 - 多参数组合 ====================

    /**
     * 预览多张图片
     *
     * @param activity      上下文
     * @param models        预览模型列表
     * @param currentPosition 当前位置
     */
    public static void previewImages(Activity activity, List<WwdzPreviewModel> models, int currentPosition) {
        // Starts at currentPosition with offset 0, thumb width fixed at 100, indicator and bottom
        // bar hidden, selection enabled, and no shared-element transition.
        WwdzPreviewManager manager = TransitionHelper.createViewCallback(activity);
        manager.setPreviewData(models);
        manager.setOffsetPosition(0);
        manager.setStartPosition(currentPosition);
        manager.setShowIndicator(false);
        manager.setThumbWidth(100);
        manager.setShowBottomBar(false);
        manager.setSelectEnabled(true);
        manager.start();
    }

    /**
     * 预览多张图片（自定义起始位置和 selectEnabled）
     *
     * @param activity        上下文
     * @param models          预览模型列表
     * @param currentPosition 当前位置
     * @param startPosition   起始位置
     * @param selectEnabled   是否可选择
     */
    public static void previewImagesWithTransition(Activity activity, List<WwdzPreviewModel> models,
            int currentPosition, int startPosition, boolean selectEnabled) {
        WwdzPreviewManager manager = TransitionHelper.createViewCallback(activity);
        manager.setPreviewData(models);
        // startPosition feeds the offset while currentPosition feeds the start position; for
        // example (currentPosition 3, startPosition 2) calls setOffsetPosition(2) then
        // setStartPosition(3).
        manager.setOffsetPosition(startPosition);
        manager.setStartPosition(currentPosition);
        manager.setShowIndicator(false);
        manager.setThumbWidth(100);
        manager.setShowBottomBar(false);
        manager.setSelectEnabled(selectEnabled);
        manager.start();
    }

    /**
     * 预览多张图片（模型列表、当前位置、共享元素、动画时长）
     */
    public static void previewImagesWithSharedElement(Activity activity, List<WwdzPreviewModel> models,
            int currentPosition, Pair<View, String> sharedElement, int transitionIndex,
            int animationDuration) {
        // transitionIndex goes to setViewType and animationDuration to setThumbWidth; the
        // bottom-bar and selection setters are not called here.
        WwdzPreviewManager manager = TransitionHelper.createViewCallback(activity);
        manager.setPreviewData(models);
        manager.setOffsetPosition(0);
        manager.setViewType(transitionIndex);
        manager.setStartPosition(currentPosition);
        manager.setShowIndicator(false);
        manager.setThumbWidth(animationDuration);
        manager.startWithTransition(sharedElement);
    }

    /**
     * 预览多张图片（完整参数：模型列表、当前位置、是否展示底部栏、动画时长）
     */
    public static void previewImagesWithTransitionFlag(Activity activity, List<WwdzPreviewModel> models,
            int currentPosition, Pair<View, String> sharedElement, int transitionIndex,
            int animationDuration, boolean showBottomBar) {
        // Same as previewImagesWithSharedElement, plus an explicit bottom-bar flag.
        WwdzPreviewManager manager = TransitionHelper.createViewCallback(activity);
        manager.setPreviewData(models);
        manager.setOffsetPosition(0);
        manager.setViewType(transitionIndex);
        manager.setStartPosition(currentPosition);
        manager.setShowIndicator(false);
        manager.setThumbWidth(animationDuration);
        manager.setShowBottomBar(showBottomBar);
        manager.startWithTransition(sharedElement);
    }

    /**
     * 预览多张图片（最完整参数）
     */
    public static void previewImagesWithTransitionFull(Activity activity, List<WwdzPreviewModel> models,
            int currentPosition, Pair<View, String> sharedElement, int transitionIndex,
            int animationDuration, boolean showBottomBar, int start, boolean selectEnabled) {
        // Superset of the other preview builders: start becomes the offset, currentPosition the
        // start position, and both bottom bar and selection are set by the caller.
        WwdzPreviewManager manager = TransitionHelper.createViewCallback(activity);
        manager.setPreviewData(models);
        manager.setOffsetPosition(start);
        manager.setViewType(transitionIndex);
        manager.setStartPosition(currentPosition);
        manager.setShowIndicator(false);
        manager.setThumbWidth(animationDuration);
        manager.setShowBottomBar(showBottomBar);
        manager.setSelectEnabled(selectEnabled);
        manager.startWithTransition(sharedElement);
    }

    /**
     * 选择媒体（原图控制、压缩、相机项均可指定）
     */
    public static void pickImagesWithOptions(Activity activity, int maxCount,
            int requestCode, boolean showOriginImgControl, boolean compressEnabled, boolean showCameraItem) {
        // Multi-pick (choose mode 1) with count, original-image control, compression and camera
        // item all supplied by the caller instead of config switches; HEIC force-compression is
        // explicitly off.
        MediaSelectorRequest request = MediaSelectorUtils.createActivityRequest(activity);
        request.setOpenType(0);
        request.setChooseMode(1);
        request.setMaxCount(maxCount);
        request.setShowOriginImgControl(showOriginImgControl);
        request.setCompressMode(!WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true) ? 1 : 0);
        request.setCompress(compressEnabled);
        request.setForceCompressHeic(false);
        request.setShowCameraItem(showCameraItem);
        request.launchForResult(requestCode);
    }

    /**
     * 选择媒体（Fragment 版本，原图控制、压缩、相机项均可指定）
     */
    public static void pickImagesWithOptionsFromFragment(Fragment fragment, int maxCount,
            int requestCode, boolean showOriginImgControl, boolean compressEnabled, boolean showCameraItem) {
        // Fragment counterpart of pickImagesWithOptions with identical settings; only the request
        // factory differs.
        MediaSelectorRequest request = MediaSelectorUtils.createFragmentRequest(fragment);
        request.setOpenType(0);
        request.setChooseMode(1);
        request.setMaxCount(maxCount);
        request.setShowOriginImgControl(showOriginImgControl);
        request.setCompressMode(!WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true) ? 1 : 0);
        request.setCompress(compressEnabled);
        request.setForceCompressHeic(false);
        request.setShowCameraItem(showCameraItem);
        request.launchForResult(requestCode);
    }

    // ==================== 多选 ====================

    /**
     * 选择媒体（默认模板）
     */
    public static void pickVideos(Activity activity, int maxCount) {
        // Delegates with GIFs excluded and, through pickVideosWithFlag, request code 2335.
        pickVideosWithFlag(activity, maxCount, false);
    }

    /**
     * 选择媒体（指定 maxCount 和 gif）
     */
    public static void pickVideosWithFlag(Activity activity, int maxCount, boolean isGif) {
        pickVideosWithRequestCode(activity, maxCount, isGif, 2335);
    }

    /**
     * 选择媒体（完整参数）
     */
    public static void pickVideosWithRequestCode(Activity activity, int maxCount, boolean isGif, int requestCode) {
        // Uses choose mode 1, the same value as the multi-pick image builders, with compression
        // always on and the original-image control from the config switch.
        MediaSelectorRequest request = MediaSelectorUtils.createActivityRequest(activity);
        request.setOpenType(0);
        request.setChooseMode(1);
        request.setMaxCount(maxCount);
        request.setGif(isGif);
        request.setShowOriginImgControl(WwdzConfigHelper.switchEnable("imageOriginalControl", false));
        request.setCompressMode(!WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true) ? 1 : 0);
        request.setCompress(true);
        request.launchForResult(requestCode);
    }

    /**
     * 选择媒体（最完整参数）
     *
     * @param activity           上下文
     * @param maxCount           最大选择数量
     * @param isGif              是否展示 GIF
     * @param requestCode        请求码
     * @param selectBackText     未使用
     * @param autoCompressVideo  是否展示原图控制
     */
    public static void pickVideosWithOptions(Activity activity, int maxCount, boolean isGif, int requestCode,
            String selectBackText, boolean autoCompressVideo) {
        // Same as pickVideosWithRequestCode except the original-image control comes from
        // autoCompressVideo instead of the config switch.
        MediaSelectorRequest request = MediaSelectorUtils.createActivityRequest(activity);
        request.setOpenType(0);
        request.setChooseMode(1);
        request.setMaxCount(maxCount);
        request.setGif(isGif);
        request.setShowOriginImgControl(autoCompressVideo);
        request.setCompressMode(!WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true) ? 1 : 0);
        request.setCompress(true);
        request.launchForResult(requestCode);
    }

    /**
     * 选择视频（带相机项和时长控制）
     */
    public static void pickVideosWithDuration(Activity activity, int requestCode, int serialNumber,
                                           long minVideoCompressSize,
                                           int maxVideoDuration,
                                           int minVideoDuration,
                                           boolean showCameraItem) {
        // Single-item choose mode 2; serial number, duration bounds, camera item and minimum
        // compress size are passed through unchanged.
        MediaSelectorRequest request = MediaSelectorUtils.createActivityRequest(activity);
        request.setOpenType(0);
        request.setChooseMode(2);
        request.setSingle(true);
        request.setCompress(true);
        request.setSerialNumber(serialNumber);
        request.setMaxVideoDuration(maxVideoDuration);
        request.setMinVideoDuration(minVideoDuration);
        request.setShowCameraItem(showCameraItem);
        request.setMinVideoCompressSize(minVideoCompressSize);
        request.setShowOriginImgControl(WwdzConfigHelper.switchEnable("imageOriginalControl", false));
        request.setCompressMode(!WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true) ? 1 : 0);
        request.launchForResult(requestCode);
    }

    /**
     * 选择视频（指定最长时长，最短 3，带相机项）
     */
    public static void pickVideoWithMaxDuration(Activity activity, int maxVideoDuration) {
        // Fixed settings: minimum duration 3, compression off, serial number -1, camera item
        // shown, so the caller only chooses the maximum duration.
        MediaSelectorRequest request = MediaSelectorUtils.createActivityRequest(activity);
        request.setOpenType(0);
        request.setChooseMode(2);
        request.setSingle(true);
        request.setMaxVideoDuration(maxVideoDuration);
        request.setMinVideoDuration(3);
        request.setCompress(false);
        request.setSerialNumber(-1);
        request.setShowCameraItem(true);
        request.setShowOriginImgControl(WwdzConfigHelper.switchEnable("imageOriginalControl", false));
        request.setCompressMode(!WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true) ? 1 : 0);
        // The request code is hard-wired to 2336, so the calling Activity must handle 2336 in its
        // result handling.
        request.launchForResult(2336);
    }

    /**
     * 选择媒体（Fragment 默认模板）
     */
    public static void pickVideosFragment(Fragment fragment, int maxCount) {
        // Delegates with GIFs excluded and, through pickVideosFragmentWithFlag, request code 2335.
        pickVideosFragmentWithFlag(fragment, maxCount, false);
    }

    /**
     * 选择媒体（Fragment 版本）
     */
    public static void pickVideosFragmentWithFlag(Fragment fragment, int maxCount, boolean isGif) {
        pickVideosFragmentWithRequestCode(fragment, maxCount, isGif, 2335);
    }

    /**
     * 选择媒体（Fragment 完整参数）
     */
    public static void pickVideosFragmentWithRequestCode(Fragment fragment, int maxCount, boolean isGif, int requestCode) {
        // Fragment counterpart of pickVideosWithRequestCode with identical settings.
        MediaSelectorRequest request = MediaSelectorUtils.createFragmentRequest(fragment);
        request.setOpenType(0);
        request.setChooseMode(1);
        request.setMaxCount(maxCount);
        request.setGif(isGif);
        request.setShowOriginImgControl(WwdzConfigHelper.switchEnable("imageOriginalControl", false));
        request.setCompressMode(!WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true) ? 1 : 0);
        request.setCompress(true);
        request.launchForResult(requestCode);
    }

    /**
     * 选择媒体（Fragment 完整参数）
     */
    public static void pickVideosFragmentWithOptions(Fragment fragment, int maxCount, boolean isGif,
            int requestCode, String selectBackText, boolean autoCompressVideo) {
        // Fragment counterpart of pickVideosWithOptions: original-image control comes from
        // autoCompressVideo.
        MediaSelectorRequest request = MediaSelectorUtils.createFragmentRequest(fragment);
        request.setOpenType(0);
        request.setChooseMode(1);
        request.setMaxCount(maxCount);
        request.setGif(isGif);
        request.setShowOriginImgControl(autoCompressVideo);
        request.setCompressMode(!WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true) ? 1 : 0);
        request.setCompress(true);
        request.launchForResult(requestCode);
    }

    /**
     * 选择视频（Fragment 版本，指定最长时长）
     */
    public static void pickVideosFromFragmentWithMaxDuration(Fragment fragment, int requestCode,
            int maxVideoDuration, long minVideoCompressSize) {
        // Unlike the duration builders that take more arguments, this sets no minimum duration,
        // serial number or camera item.
        MediaSelectorRequest request = MediaSelectorUtils.createFragmentRequest(fragment);
        request.setOpenType(0);
        request.setChooseMode(2);
        request.setMaxVideoDuration(maxVideoDuration);
        request.setSingle(true);
        request.setCompress(true);
        request.setMinVideoCompressSize(minVideoCompressSize);
        request.setShowOriginImgControl(WwdzConfigHelper.switchEnable("imageOriginalControl", false));
        request.setCompressMode(!WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true) ? 1 : 0);
        request.launchForResult(requestCode);
    }

    /**
     * 选择视频（Fragment 版本，带相机项和时长控制）
     */
    public static void pickVideosWithDurationFragment(Fragment fragment, int requestCode, int serialNumber,
            long minVideoCompressSize, int maxVideoDuration, int minVideoDuration, boolean showCameraItem) {
        // Fragment counterpart of pickVideosWithDuration with identical settings.
        MediaSelectorRequest request = MediaSelectorUtils.createFragmentRequest(fragment);
        request.setOpenType(0);
        request.setChooseMode(2);
        request.setSingle(true);
        request.setCompress(true);
        request.setSerialNumber(serialNumber);
        request.setMaxVideoDuration(maxVideoDuration);
        request.setMinVideoDuration(minVideoDuration);
        request.setShowCameraItem(showCameraItem);
        request.setMinVideoCompressSize(minVideoCompressSize);
        request.setShowOriginImgControl(WwdzConfigHelper.switchEnable("imageOriginalControl", false));
        request.setCompressMode(!WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true) ? 1 : 0);
        request.launchForResult(requestCode);
    }

    // ==================== 相机 ====================

    /**
     * 启动相机（不限时长）
     */
    public static void startCamera(Activity activity, int cameraType, int requestCode, int serialNumber) {
        // Passes -1 as the duration extra.
        startCameraWithDuration(activity, cameraType, requestCode, serialNumber, -1);
    }

    /**
     * 启动相机（带时长控制）
     */
    public static void startCameraWithDuration(Activity activity, int cameraType, int requestCode, int serialNumber, int duration) {
        // Ensures WebUrls.zipAlbumDir exists before the camera opens; the boolean from mkdirs is
        // not checked.
        File file = new File(WebUrls.zipAlbumDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        Intent intent = new Intent(activity, ShopCameraActivity.class);
        intent.putExtra("camera_type", cameraType);
        intent.putExtra("serialNumber", serialNumber);
        intent.putExtra("duration", duration);
        // The result is delivered to this Activity under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动相机（Fragment 版本）
     */
    public static void startCameraFromFragment(@NonNull Fragment fragment, int cameraType, int requestCode) {
        // Unlike the other camera starters, this sends only camera_type, with no serialNumber or
        // duration extra, and does no null check on the fragment.
        File file = new File(WebUrls.zipAlbumDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        Intent intent = new Intent(fragment.getContext(), ShopCameraActivity.class);
        intent.putExtra("camera_type", cameraType);
        // Started through the Fragment so the result is delivered to the Fragment.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动相机（Fragment 版本，带序号）
     */
    public static void startCameraFragmentWithSerial(Fragment fragment, int cameraType, int requestCode, int serialNumber) {
        // Passes -1 as the duration extra.
        startCameraFragmentWithDuration(fragment, cameraType, requestCode, serialNumber, -1);
    }

    /**
     * 启动相机（Fragment 版本，带时长）
     */
    public static void startCameraFragmentWithDuration(Fragment fragment, int cameraType, int requestCode, int serialNumber, int duration) {
        // Returns silently when the fragment is null or not attached to an Activity, so no camera
        // opens and no result ever arrives.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        File file = new File(WebUrls.zipAlbumDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        Intent intent = new Intent(fragment.getActivity(), ShopCameraActivity.class);
        intent.putExtra("camera_type", cameraType);
        intent.putExtra("serialNumber", serialNumber);
        intent.putExtra("duration", duration);
        fragment.startActivityForResult(intent, requestCode);
    }

    // ==================== 自定义相机选择器 ====================

    public static void openCameraSelector(Activity activity, int maxCount) {
        // Every openCameraSelector variant uses choose mode 1 through the private startSelector
        // builders, which set open type 1 and the custom camera; variants without a requestCode
        // use 2335, and variants without a flag compress.
        startSelector(activity, maxCount, 2335, 1);
    }

    public static void openCameraSelectorForResult(Activity activity, int maxCount, int requestCode) {
        startSelector(activity, maxCount, requestCode, 1);
    }

    /**
     * autoCompressImage replaces the default compression flag of true.
     */
    public static void openCameraSelectorWithCompress(Activity activity, int maxCount, int requestCode, boolean autoCompressImage) {
        startSelectorWithOptions(activity, maxCount, requestCode, 1, autoCompressImage);
    }

    public static void openCameraSelectorFromFragment(Fragment fragment, int maxCount) {
        startSelectorFragment(fragment, maxCount, 2335, 1);
    }

    public static void openCameraSelectorFromFragmentForResult(Fragment fragment, int maxCount, int requestCode) {
        startSelectorFragment(fragment, maxCount, requestCode, 1);
    }

    public static void openCameraSelectorFromFragmentWithCompress(Fragment fragment, int maxCount, int requestCode,
            boolean autoCompressImage) {
        startSelectorFragmentWithOptions(fragment, maxCount, requestCode, 1, autoCompressImage);
    }

    /**
     * Single-item variant: maxCount 1 with request code 2335.
     */
    public static void openCameraSelectorSingle(Activity activity) {
        startSelector(activity, 1, 2335, 1);
    }

    public static void openCameraSelectorSingleForResult(Activity activity, int requestCode) {
        startSelector(activity, 1, requestCode, 1);
    }

    // ==================== 通用选择器 ====================

    /**
     * 选择媒体（通过 showSelectDialog 启动）
     */
    public static void pickImagesWithSelectLimit(Activity activity, int maxCount, int previewLimit) {
        // Builds a multi-pick request like pickVideosWithRequestCode but opens it with
        // showSelectDialog(previewLimit) instead of launchForResult, so no request code is
        // attached.
        MediaSelectorRequest request = MediaSelectorUtils.createActivityRequest(activity);
        request.setOpenType(0);
        request.setChooseMode(1);
        request.setMaxCount(maxCount);
        request.setShowOriginImgControl(WwdzConfigHelper.switchEnable("imageOriginalControl", false));
        request.setCompressMode(!WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true) ? 1 : 0);
        request.setCompress(true);
        request.showSelectDialog(previewLimit);
    }

    /**
     * 选择单个媒体（默认请求码）
     */
    public static void pickDefaultImage(Activity activity) {
        // Chains to pickSingleImageWithRequest with 2335, which then calls
        // pickSingleImageWithCompress with compression on.
        pickSingleImageWithRequest(activity, 2335);
    }

    /**
     * 选择单个媒体（指定 requestCode）
     */
    public static void pickSingleImageWithRequest(Activity activity, int requestCode) {
        pickSingleImageWithCompress(activity, requestCode, true);
    }

    // ==================== 视频播放 ====================

    /**
     * 播放视频
     */
    public static void playVideo(Activity activity, String videoPath) {
        // Uses an empty title.
        playVideoWithTitle(activity, videoPath, "");
    }

    /**
     * 播放视频（带标题）
     */
    public static void playVideoWithTitle(Activity activity, String videoPath, String title) {
        // Passes path and title as intent extras; started without a result, so nothing comes back
        // to the caller.
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    // ==================== 视频转码 ====================

    /**
     * 转码回调接口
     */
    public interface TranscodeCallback {
        /**
         * Called on transcoder failure, on a Compressor FAIL state, or on a stream error.
         */
        void onFail();

        /**
         * Receives transcoder progress; the Compressor path never calls it.
         */
        void onProgress(float progress);

        /**
         * Called only by the Compressor path when it reports PROCESS; the transcoder path never
         * calls it.
         */
        void onStart();

        /**
         * Receives the output file path: the transcoder's save path or the compressed file's
         * absolute path.
         */
        void onSuccess(String savePath);
    }

    /**
     * 转码视频（PLShortVideoTranscoder）
     *
     * @param srcPath  源视频路径
     * @param callback 转码进度回调
     * @return PLShortVideoTranscoder 实例
     */
    public static PLShortVideoTranscoder transcodeVideo(String srcPath, TranscodeCallback callback) {
        // Output path is videoDir + current millis + "video.mp4"; for example at millis 123 it is
        // videoDir + "123video.mp4". videoDir is concatenated directly, so it must already end
        // with a separator.
        String destPath = WebUrls.videoDir + System.currentTimeMillis() + "video.mp4";
        // Creates the directory before the transcoder writes into it.
        File file = new File(WebUrls.videoDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        PLShortVideoTranscoder transcoder = new PLShortVideoTranscoder(
                App.getInstance().getApplicationContext(), srcPath, destPath);
        // Keeps the source width and height and passes 3000000 as the bitrate argument. The
        // listener calls callback without null checks, so callback must be non-null on this path.
        transcoder.transcode(transcoder.getSrcWidth(), transcoder.getSrcHeight(), 3000000,
                new PLVideoSaveListener() {
                    @Override
                    public void onSaveVideoSuccess(String path) {
                        callback.onSuccess(path);
                    }

                    @Override
                    public void onSaveVideoFailed(int errorCode) {
                        callback.onFail();
                        Log.e("transcoder", "fail = " + errorCode);
                    }

                    @Override
                    public void onProgressUpdate(float progress) {
                        callback.onProgress(progress);
                        Log.e("transcoder", "progress = " + progress);
                    }

                    @Override
                    public void onSaveVideoCanceled() {
                    }
                });
        // Transcoding is already started; the caller gets the transcoder to keep a reference to
        // the running job.
        return transcoder;
    }

    /**
     * 压缩视频（开关打开时使用 Compressor 并返回 null，否则回退到 PLShortVideoTranscoder）
     */
    @Nullable
    public static PLShortVideoTranscoder compressAndTranscodeVideo(String srcPath, TranscodeCallback callback) {
        boolean enableWwdzCompressor;
        try {
            // Any Throwable while reading the switch falls back to the transcoder path.
            enableWwdzCompressor = WwdzConfigHelper.switchEnable("enableWwdzCompressor", true);
        } catch (Throwable e) {
            enableWwdzCompressor = false;
        }
        // Switch on: compress asynchronously with Compressor and return null at once, so callers
        // must read null as meaning work has started. Switch off: delegate to transcodeVideo and
        // return its transcoder.
        if (enableWwdzCompressor) {
            CompressRequest request = Compressor.createRequest(App.getInstance());
            request.addFile(new File(srcPath));
            // compressAll receives the process-wide lifecycle from ProcessLifecycleOwner, and
            // emissions are delivered on the Android main thread, so the callback runs there.
            request.compressAll(ProcessLifecycleOwner.get().getLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CompressResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(CompressResult compressResult) {
                            // Maps Compressor states to callback methods: PROCESS to onStart,
                            // SUCCESS to onSuccess with the compressed file's absolute path, FAIL
                            // to onFail; other states are ignored. Each branch checks callback for
                            // null, unlike transcodeVideo.
                            switch (compressResult.getState()) {
                                case PROCESS:
                                    if (callback != null) {
                                        callback.onStart();
                                    }
                                    break;
                                case SUCCESS:
                                    if (callback != null) {
                                        callback.onSuccess(compressResult.getCompressFile().getAbsolutePath());
                                    }
                                    break;
                                case FAIL:
                                    if (callback != null) {
                                        callback.onFail();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A stream error is reported the same way as a FAIL state.
                            if (callback != null) {
                                callback.onFail();
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            return null;
        } else {
            return transcodeVideo(srcPath, callback);
        }
    }

    // ==================== 辅助方法 ====================

    /**
     * 转换 SelectPhotoItem 列表为 WwdzPreviewModel 列表
     */
    public static List<WwdzPreviewModel> toPreviewModels(List<SelectPhotoAdapter.SelectPhotoItem> items) {
        // Builds one preview model per item path, in list order; a null list throws
        // NullPointerException from the loop.
        List<String> urls = new ArrayList<>();
        for (SelectPhotoAdapter.SelectPhotoItem item : items) {
            urls.add(item.getPath());
        }
        return TransitionHelper.createModelList(urls);
    }

    /**
     * 构建视频封面图 URL
     */
    public static final String buildVideoCoverUrl(String videoUrl) {
        // Appends "?vframe/jpg/offset/0" to the URL; for example "v.mp4" becomes
        // "v.mp4?vframe/jpg/offset/0".
        return String.format("%1$s?vframe/jpg/offset/0", videoUrl);
    }

    // ==================== 内部方法 ====================

    private static void startSelector(Activity activity, int maxCount, int requestCode, int chooseMode) {
        // autoCompressImage defaults to true.
        startSelectorWithOptions(activity, maxCount, requestCode, chooseMode, true);
    }

    /**
     * Open type 1 with the custom camera enabled. Unlike the open-type-0 builders, it sets no
     * original-image control, single flag or GIF flag.
     */
    private static void startSelectorWithOptions(Activity activity, int maxCount, int requestCode, int chooseMode, boolean autoCompressImage) {
        MediaSelectorRequest request = MediaSelectorUtils.createActivityRequest(activity);
        request.setOpenType(1);
        request.setUseCustomCamera(true);
        request.setChooseMode(chooseMode);
        request.setMaxCount(maxCount);
        request.setCompressMode(!WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true) ? 1 : 0);
        request.setCompress(autoCompressImage);
        request.launchForResult(requestCode);
    }

    private static void startSelectorFragment(Fragment fragment, int maxCount, int requestCode, int chooseMode) {
        // Fragment counterpart of startSelector; autoCompressImage defaults to true.
        startSelectorFragmentWithOptions(fragment, maxCount, requestCode, chooseMode, true);
    }

    /**
     * Fragment counterpart of startSelectorWithOptions with identical settings.
     */
    private static void startSelectorFragmentWithOptions(Fragment fragment, int maxCount, int requestCode, int chooseMode, boolean autoCompressImage) {
        MediaSelectorRequest request = MediaSelectorUtils.createFragmentRequest(fragment);
        request.setOpenType(1);
        request.setUseCustomCamera(true);
        request.setChooseMode(chooseMode);
        request.setMaxCount(maxCount);
        request.setCompressMode(!WwdzConfigHelper.switchEnable("mediaUseWwdzCompress", true) ? 1 : 0);
        request.setCompress(autoCompressImage);
        request.launchForResult(requestCode);
    }
}
