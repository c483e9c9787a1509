package com.torbenia.wwdz.util;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.ui.community.activity.UploadVideoActivity;
import com.torbenia.wwdz.ui.community.model.VideoListModel;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;

import java.util.List;

/**
 * The older media entry points still used by the community, suggestion, shop and goods pages.
 * The work is MediaPickUtil's (preview, cover URL, video compression); openAlbum is the
 * single-picture gallery pick that EditShopActivity also uses. Camera, video pick and playback
 * callers were pointed at MediaPickUtil directly.
 */
public class MediaPicker {

    /** A video from the model (remote); its cover is the CDN's first frame. */
    public static final int MEDIA_STATE_REMOTE = 401;

    /** Full-screen preview of picture URLs/paths, opened at position. */
    public static void previewImages(Activity activity, List<String> urls, int position) {
        MediaPickUtil.previewImages(activity, TransitionHelper.createModelList(urls), position);
    }

    /** Preview of the photos of a SelectPhotoAdapter, opened at position. */
    public static void previewPhotos(Activity activity, List<SelectPhotoAdapter.SelectPhotoItem> items, int position) {
        MediaPickUtil.previewImages(activity, MediaPickUtil.toPreviewModels(items), position);
    }

    /**
     * Picture to show for a video: the CDN first-frame URL for a remote video (state 401), the
     * local file itself otherwise (Glide draws a frame of a local video file).
     */
    public static String getThumbnail(String video, int mediaState) {
        return mediaState == MEDIA_STATE_REMOTE ? MediaPickUtil.buildVideoCoverUrl(video) : video;
    }

    /**
     * Gallery pick of up to maxCount pictures (GIFs excluded, no camera tile). The result comes
     * back under PictureSelector's request code 188.
     */
    public static void openAlbum(Activity activity, int maxCount) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(maxCount).imageSpanCount(4)
                .selectionMode(maxCount > 1 ? 2 : 1).previewImage(true).isCamera(false).isZoomAnim(true)
                .sizeMultiplier(0.5F).enableCrop(false).compress(true).isGif(false).openClickSound(false)
                .selectionMedia(null).previewEggs(true).forResult(188);
    }

    /**
     * Opens UploadVideoActivity to edit an existing video: the bean goes in the "video" extra, the
     * topic in TOPICID_KEY/TOPICNAME_KEY. UploadVideoActivity reads no shop-mode flag, so shopMode
     * is not passed on.
     */
    public static void openVideoEditor(Activity activity, VideoListModel.DataListBean video, boolean shopMode,
                                       String topicId, String topicName) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, UploadVideoActivity.class);
        intent.putExtra("video", video);
        intent.putExtra(UploadVideoActivity.TOPICID_KEY, topicId);
        intent.putExtra(UploadVideoActivity.TOPICNAME_KEY, topicName);
        activity.startActivity(intent);
    }

    /** Compresses/transcodes a video before upload; the callback gets the new file's path. */
    public static void compressVideo(String path, final CompressCallback callback) {
        MediaPickUtil.compressAndTranscodeVideo(path, new MediaPickUtil.TranscodeCallback() {
            @Override
            public void onFail() {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onProgress(float progress) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String savePath) {
                if (callback != null) {
                    callback.onSuccess(savePath);
                }
            }
        });
    }

    public interface CompressCallback {
        void onProgress(float progress);

        void onSuccess(String compressedFile);

        void onFailure();
    }
}
