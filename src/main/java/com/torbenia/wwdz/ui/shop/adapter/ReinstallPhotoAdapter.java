/*
 * Shows picked photos in a RecyclerView grid, followed by an add-photo tile and, while
 * showVideoSlot is set, a video tile. getItemCount sizes the grid from mediaList, and
 * bindPhotoViewHolder decides for each position whether the tile is a photo, the add tile or the
 * video tile. Taps go to the PhotoEventListener passed to setCallback, so it must be set before
 * the user can tap. Video state (videoLoaded, videoBitmap, videoPath, videoPosition) is shared by
 * binding, showVideo and setVideoLoaded, and showVideo paints into whichever holder lastViewHolder
 * points at. openPictureSelector needs activity, which is only captured while binding, so at least
 * one tile must be bound first. Most methods first call PatchProxy.proxy and, when it reports
 * isSupported, return right away instead of running their own body.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.listener.PhotoEventListener;
import com.torbenia.wwdz.util.image.ImageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ReinstallPhotoAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Photos shown before the add tile; the tile at index i shows element i's compress path. Its
     * length drives getItemCount, getItemViewType and the branch chosen in bindPhotoViewHolder.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * 最多选择几张
     */
    private int maxSelectCount = 8;

    /**
     * Receives every tap and is used without a null check, so setCallback must run before any tile
     * can be tapped.
     */
    private PhotoEventListener callback;

    /**
     * Set from an image view's context on every bind and used only by openPictureSelector to
     * launch the gallery.
     */
    private Activity activity;

    /**
     * Number of picks still free when the picker was last opened: maxSelectCount minus the photos
     * already in mediaList.
     */
    private int maxCount;

    /**
     * Adds one extra position in getItemCount, and bindPhotoViewHolder draws the video tile only
     * while this is true.
     */
    private boolean showVideoSlot = true;
    /**
     * Set by showVideo or setVideoLoaded and cleared by either video delete handler; it decides
     * whether the video tile shows the add-video icon or the thumbnail with play and delete icons.
     */
    private boolean videoLoaded;

    /**
     * The thumbnail, the caller-supplied position and the path of the attached video are kept so a
     * rebound video tile can repaint them through showVideo.
     */
    private Bitmap videoBitmap;
    private int videoPosition;
    /**
     * showVideo always paints into this holder. It starts as the first created holder and is
     * replaced by the video-slot holder whenever that slot is bound.
     */
    private PhotoLayoutViewHolder lastViewHolder;
    /**
     * Passed to onVideoDelete when the user removes the video.
     */
    private String videoPath;
    private ImageView pendingImageView;

    /**
     * Every holder this adapter creates is a PhotoLayoutViewHolder, so this cast holds for both
     * view types.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindPhotoViewHolder((PhotoLayoutViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoViewHolder(parent, viewType);
    }

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    /**
     * Keeps the caller's list reference itself, so onPhotoDelete and later changes made by the
     * caller act on the same list; notifyDataSetChanged then rebinds every tile.
     */
    public void setMediaList(List<LocalMedia> mediaList) {
        // 清空之前的数据，重新赋予新的数据源
        if (PatchProxy.proxy(new Object[]{mediaList}, this, changeQuickRedirect, false, 12187, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    public void setCallback(PhotoEventListener callback) {
        this.callback = callback;
    }

    /**
     * Both view types inflate the same layout. The first holder created becomes the target of
     * showVideo until the video slot is bound.
     */
    public PhotoLayoutViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        // If the proxy handles the call, its holder is returned and no view is inflated here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 12188, new Class[]{ViewGroup.class, Integer.TYPE}, PhotoLayoutViewHolder.class);
        if (proxy.isSupported) {
            return (PhotoLayoutViewHolder) proxy.result;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_layout, parent, false);
        PhotoLayoutViewHolder holder = new PhotoLayoutViewHolder(view);
        if (lastViewHolder == null) {
            lastViewHolder = holder;
        }
        return holder;
    }

    /**
     * Chooses one of three roles by comparing position with mediaList size. With 3 photos and the
     * video slot on, positions 0–2 are photos, 3 is the add tile and 4 is the video tile. With 8
     * photos getItemCount gives 9, so position 8 is the add tile, and because it equals
     * maxSelectCount it is redrawn as the video tile.
     */
    public void bindPhotoViewHolder(PhotoLayoutViewHolder viewHolder, final int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 12189, new Class[]{PhotoLayoutViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final ImageView imageView = viewHolder.getSourceView();
        ImageView deleteImage = viewHolder.getDeleteView();
        ImageView playIcon = viewHolder.getPlayIcon();
        // The cast assumes the RecyclerView is hosted in an Activity context; openPictureSelector
        // has no other source for it.
        activity = (Activity) imageView.getContext();

        // Photo tile: the play icon is hidden, the compressed image is loaded, a tap reports the
        // position and the delete icon removes this media object.
        if (mediaList.size() > position) {
            final LocalMedia media = mediaList.get(position);
            playIcon.setVisibility(View.GONE);
            ImageLoader2.loadPath(media.getCompressPath(), imageView, 2);
            imageView.setOnClickListener(v -> onPhotoClick(position, v));
            ImageLoader2.loadResource(R.mipmap.icon_update_del, deleteImage);
            deleteImage.setVisibility(View.VISIBLE);

            // The media object is captured here, so deletion finds the element by identity in
            // onPhotoDelete rather than by index.
            deleteImage.setOnClickListener(v -> onPhotoDelete(media, position, v));
        } else if (mediaList.size() == position) {
            // 最后默认一个添加图片
            playIcon.setVisibility(View.GONE);
            ImageLoader2.loadResource(R.mipmap.icon_update_img, imageView);
            // Hidden on purpose because a recycled holder may still show the delete icon left by a
            // photo tile.
            deleteImage.setVisibility(View.GONE);

            imageView.setOnClickListener(v -> onAddClick(position, imageView, v));
            // With mediaList at maxSelectCount, getItemCount leaves no separate video position, so
            // this add tile is reused as the video tile. Its icon and click listener set just
            // above are then overwritten.
            if (position == maxSelectCount && showVideoSlot) {
                // Must be assigned before showVideo below, which paints into lastViewHolder.
                lastViewHolder = viewHolder;
                if (!videoLoaded) {
                    // 未添加视频
                    ImageLoader2.loadResource(R.mipmap.icon_update_video, imageView);
                    imageView.setOnClickListener(v -> onAddVideoClick(v));
                } else {
                    // 视频不为空，直接显示
                    showVideo(videoBitmap, videoPosition, videoPath);
                }
            }
        } else if (mediaList.size() + 1 == position && showVideoSlot) {
            // The video tile sits one past the add tile whenever there are fewer than
            // maxSelectCount photos. With an empty list, position 0 is the add tile and position 1
            // is the video tile.
            if (!videoLoaded) {
                // 未添加视频
                deleteImage.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                ImageLoader2.loadResource(R.mipmap.icon_update_video, imageView);

                imageView.setOnClickListener(v -> onPickVideoClick(v));
                // Remembered so a later external showVideo call paints the thumbnail onto this
                // tile.
                lastViewHolder = viewHolder;
            } else {
                lastViewHolder = viewHolder;
                // showVideo sets the thumbnail and its own listeners first. The next lines
                // overwrite both click listeners, so on this tile a tap reports the stored
                // videoPosition and delete goes through onVideoDeleteClick.
                showVideo(videoBitmap, videoPosition, videoPath);
                playIcon.setVisibility(View.VISIBLE);
                ImageLoader2.loadBitmap(videoBitmap, imageView, 2);
                imageView.setOnClickListener(v -> onVideoPreviewClick(v));
                ImageLoader2.loadResource(R.mipmap.icon_update_del, deleteImage);
                deleteImage.setVisibility(View.VISIBLE);

                deleteImage.setOnClickListener(v -> onVideoDeleteClick(deleteImage, playIcon, imageView, v));
                videoLoaded = true;
            }
        }
    }

    private void onPhotoClick(int position, @SuppressWarnings("unused") View v) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), v}, this, changeQuickRedirect, false, 12202, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reports the position captured when this photo tile was bound.
        callback.onPhotoClick(position);
    }

    private void onPhotoDelete(LocalMedia media, int position, @SuppressWarnings("unused") View v) {
        if (PatchProxy.proxy(new Object[]{media, Integer.valueOf(position), v}, this, changeQuickRedirect, false, 12201, new Class[]{LocalMedia.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when the media object is no longer in the list. The callback runs before
        // removal with the photo's path, and setMediaList on the same list only triggers a full
        // rebind.
        if (mediaList != null && mediaList.contains(media)) {
            callback.onPhotoDelete(position, media.getCompressPath());
            mediaList.remove(media);
            setMediaList(mediaList);
        }
    }

    private void onAddClick(int position, ImageView imageView, @SuppressWarnings("unused") View v) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), imageView, v}, this, changeQuickRedirect, false, 12200, new Class[]{Integer.TYPE, ImageView.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        callback.onAddPhoto(position);
        pendingImageView = imageView;
    }

    /**
     * Same callback as onPickVideoClick; the two differ only in which tile state installs them.
     */
    private void onAddVideoClick(@SuppressWarnings("unused") View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12199, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onAddVideo();
    }

    private void onPickVideoClick(@SuppressWarnings("unused") View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12198, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onAddVideo();
    }

    private void onVideoPreviewClick(@SuppressWarnings("unused") View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12197, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reads the videoPosition field, so it reports the latest position given to showVideo or
        // setVideoLoaded. onPhotoPreviewClick instead reports the position captured when showVideo
        // ran.
        callback.onVideoClick(videoPosition);
    }

    /**
     * Turns the tile back into the add-video state in place, without a rebind. videoBitmap,
     * videoPath and videoPosition keep their old values, but with videoLoaded false a later bind
     * shows the add-video icon instead of the old thumbnail.
     */
    private void onVideoDeleteClick(ImageView deleteImage, ImageView playIcon, ImageView imageView, @SuppressWarnings("unused") View v) {
        if (PatchProxy.proxy(new Object[]{deleteImage, playIcon, imageView, v}, this, changeQuickRedirect, false, 12196, new Class[]{ImageView.class, ImageView.class, ImageView.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The path is reported before the tile is reset; the field itself is not cleared.
        callback.onVideoDelete(videoPath);
        playIcon.setVisibility(View.GONE);
        deleteImage.setVisibility(View.GONE);
        ImageLoader2.loadResource(R.mipmap.icon_update_video, imageView);
        imageView.setOnClickListener(view -> onPickVideoClick(view));
        videoLoaded = false;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12190, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // An empty or null list still shows the add tile, plus the video tile when enabled: 2
        // positions, or 1 without the video slot.
        if (mediaList == null || mediaList.size() == 0) {
            return showVideoSlot ? 2 : 1;
        } else {
            int size = mediaList.size();
            // Counts are capped at maxSelectCount + 1 whether or not the video slot is on. 8
            // photos give 9 positions, with the last tile doubling as the video tile. 10 photos
            // also give 9, so only photos 0–8 are shown and no add tile appears.
            if (size == maxSelectCount) {
                return maxSelectCount + 1;
            } else if (size > maxSelectCount) {
                return maxSelectCount + 1;
            }
            // Below the cap, the photos are followed by the add tile and the optional video tile:
            // 3 photos give 5 positions.
            return showVideoSlot ? size + 2 : size + 1;
        }
    }

    /**
     * Stores the video details and paints them straight into lastViewHolder without a rebind, so
     * at least one holder must have been created. A tap here reports the position passed in, and
     * delete uses onVideoRemoveClick.
     */
    public void showVideo(Bitmap thumb, final int position, String path) {
        if (PatchProxy.proxy(new Object[]{thumb, Integer.valueOf(position), path}, this, changeQuickRedirect, false, 12191, new Class[]{Bitmap.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.videoBitmap = thumb;
        this.videoPosition = position;
        this.videoPath = path;

        final ImageView imageView = lastViewHolder.getSourceView();
        final ImageView playIcon = lastViewHolder.getPlayIcon();
        playIcon.setVisibility(View.VISIBLE);
        ImageLoader2.loadBitmap(thumb, imageView, 2);
        imageView.setOnClickListener(v -> onPhotoPreviewClick(position, v));
        final ImageView deleteImage = lastViewHolder.getDeleteView();
        ImageLoader2.loadResource(R.mipmap.icon_update_del, deleteImage);
        deleteImage.setVisibility(View.VISIBLE);
        deleteImage.setOnClickListener(v -> onVideoRemoveClick(deleteImage, playIcon, imageView, v));
        videoLoaded = true;
    }

    private void onPhotoPreviewClick(final int position, @SuppressWarnings("unused") View v) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), v}, this, changeQuickRedirect, false, 12195, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onVideoClick(position);
    }

    /**
     * Same in-place reset as onVideoDeleteClick, except that the restored tap goes to
     * onAddVideoClick.
     */
    private void onVideoRemoveClick(ImageView deleteImage, ImageView playIcon, ImageView imageView, @SuppressWarnings("unused") View v) {
        if (PatchProxy.proxy(new Object[]{deleteImage, playIcon, imageView, v}, this, changeQuickRedirect, false, 12194, new Class[]{ImageView.class, ImageView.class, ImageView.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onVideoDelete(videoPath);
        deleteImage.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
        ImageLoader2.loadResource(R.mipmap.icon_update_video, imageView);
        imageView.setOnClickListener(view -> onAddVideoClick(view));
        videoLoaded = false;
    }

    /**
     * Records a video without touching any view, so it needs no holder. The next bind of the video
     * tile paints it through showVideo. The returned videoLoaded is true at this point.
     */
    public boolean setVideoLoaded(Bitmap thumb, int position, String url) {
        this.videoBitmap = thumb;
        this.videoPosition = position;
        videoLoaded = true;
        this.videoPath = url;
        return videoLoaded;
    }

    public void openPictureSelector() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12192, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Makes sure the compress save directory exists before the picker writes compressed files
        // into it; the result of mkdirs is not checked.
        String path = AppConfig.IMAGE_DIR;
        File file = new File(path);
        if (!file.exists()) file.mkdirs();
        // Limits the picker to the picks still free: with 3 photos already chosen, maxCount is 8 -
        // 3 = 5.
        if (mediaList == null) {
            maxCount = maxSelectCount;
        } else {
            maxCount = maxSelectCount - mediaList.size();
        }
        // Uses the activity captured during binding. Picked images are not returned to this
        // adapter; the picker reports them to that activity under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(activity)
                //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .openGallery(PictureMimeType.ofImage())
                //最大图片选择数量
                .maxSelectNum(maxCount)
                //每行显示个数
                .imageSpanCount(4)
                //多选or单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .selectionMode(PictureConfig.MULTIPLE)
                //是否可预览图片 true or false
                .previewImage(true)
                //是否可播放音频 true or false
                .enablePreviewAudio(true)
                //是否可拍照 true or false
                .isCamera(false)
                //图片列表点击 缩放效果 默认true
                .isZoomAnim(true)
                //压缩图片大小
                .sizeMultiplier(0.5f)
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .compressSavePath(path)//压缩图片保存地址
                .openClickSound(false)// 是否开启点击声音 true or false

                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(1)
                //是否开启异步出来库
                .synOrAsy(true)
                //结果回调onActivityResult code
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 12193, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Photo tiles are type 0, and the add and video tiles are type 1. Both types inflate the
        // same layout, so the split only keeps holders from being recycled across the two groups.
        if (mediaList.size() > position) {
            return 0;
        }
        return 1;
    }

    /**
     * Looks up the image, delete and play views of item_photo_layout once, so binding never
     * searches the view tree again.
     */
    public static class PhotoLayoutViewHolder extends RecyclerView.ViewHolder {
        private ImageView sourceImage;

        public ImageView getPlayIcon() {
            return playImage;
        }

        private ImageView playImage;

        public ImageView getSourceView() {
            return sourceImage;
        }

        private ImageView deleteImage;

        public ImageView getDeleteView() {
            return deleteImage;
        }


        PhotoLayoutViewHolder(View view) {
            super(view);
            this.sourceImage = (ImageView) view.findViewById(R.id.item_photo_iv_source);
            this.deleteImage = (ImageView) view.findViewById(R.id.item_photo_iv_delete);
            this.playImage = (ImageView) view.findViewById(R.id.item_iv_play_media);
        }
    }
}
