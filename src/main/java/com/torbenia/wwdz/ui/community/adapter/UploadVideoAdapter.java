/*
 * Backs a RecyclerView for picking and uploading one video. The list starts as a video item
 * followed by a cover item when a server path is given, and as a single add-button item otherwise.
 * Item types 222, 444 and 555 drive getItemViewType and bindHolder, which choose which views show
 * and send clicks to the VideoActionListener set through setListener. Adding a video clears the
 * list first, deleting resets it to the add button, and uploadVideo sends the video or cover file
 * and records the server path and upload status on the item. Most methods first ask PatchProxy
 * whether a redirect handles the call and, if so, return its result instead of running the body.
 */
package com.torbenia.wwdz.ui.community.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.model.VideoItem;
import com.torbenia.wwdz.util.BitmapUtils;
import com.torbenia.wwdz.util.ImageUploader;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageLoader2;
import com.torbenia.wwdz.util.image.ImageOptions;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class UploadVideoAdapter extends RecyclerView.Adapter<UploadVideoAdapter.UploadVideoHolder> {

    /**
     * Redirect handed to every PatchProxy.proxy call in this class; the anonymous listeners and
     * targets each declare their own field of the same name.
     */
    public static ChangeQuickRedirect quickRedirect;

    private String logTag = getClass().getSimpleName();

    private Context context;
    /**
     * Backing list read by getItemCount, getItemViewType and bindHolder; it is public, so outside
     * code that changes it must also call a notify method itself.
     */
    public List<VideoItem> videoItems;

    /**
     * Directory where loadCover writes extracted cover frames; it is set after initItems, which is
     * fine because covers are only loaded later, during binding.
     */
    private String cacheDir;
    private VideoActionListener listener;

    /**
     * serverPath decides the starting list: non-null gives the video and cover pair, null gives
     * the add button.
     */
    public UploadVideoAdapter(Context context, String serverPath, String videoCover) {
        this.context = context;
        initItems(serverPath,videoCover);
        cacheDir = this.context.getExternalCacheDir().getPath();
    }

    /**
     * 列表初始化
     */
    private void initItems(String serverPath, String videoCover) {
        // When the proxy reports the call as handled, videoItems is never created here and
        // getItemCount falls back to 0.
        if (PatchProxy.proxy(new Object[]{serverPath,videoCover}, this, quickRedirect, false, 2843, new Class[]{String.class,String.class}, Void.TYPE).isSupported) {
            return;
        }
        videoItems = new ArrayList<>();

        if (serverPath != null) {
            VideoItem videoItem = new VideoItem();
            videoItem.setServerPath(serverPath);
            videoItem.setType(222);
            videoItems.add(videoItem);

            // The cover item keeps the video's server path as its local path, so uploadVideo logs
            // that path for it while uploading the cover image itself.
            VideoItem coverItem = new VideoItem();
            //封面的本地路径就是视频的服务器路径
            coverItem.setLocalPath(serverPath);
            coverItem.setVideoCover(videoCover);
            // Storing the cover as the server path makes uploadVideo treat a non-empty cover as
            // already uploaded and report success without a request.
            coverItem.setServerPath(videoCover);
            coverItem.setType(555);
            videoItems.add(coverItem);
        } else {
            //空，用于显示加号按钮
            VideoItem addItem = new VideoItem();
            // Type 444 tells bindHolder to draw the upload icon and route clicks to
            // onAddVideoClick.
            addItem.setType(444);
            videoItems.add(addItem);
        }
    }

    /**
     * 添加视频
     */
    public void addItem(VideoItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 2844, new Class[]{VideoItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new video replaces everything, including the add-button item; for example [add] plus a
        // video becomes [video]. Other types are appended behind what is there.
        if (item.getType() == 222) {
            //列表只有一个视频，之前的删除
            videoItems.clear();
        }
        videoItems.add(item);
        // The whole list is refreshed because the clear can remove any number of rows.
        UploadVideoAdapter.this.notifyDataSetChanged();
    }

    /**
     * 删除给定位置的VideoItem
     */
    public VideoItem removeItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 2845, new Class[]{int.class}, VideoItem.class);
        if (proxy.isSupported) {
            return (VideoItem) proxy.result;
        }
        VideoItem item = null;
        // An out-of-range position returns null and sends no notification, so callers must check
        // the result.
        if (position >= 0 && position < videoItems.size()) {
            item = videoItems.remove(position);
            notifyItemRemoved(position);
        }
        return item;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 2848, new Class[]{int.class}, Integer.TYPE);
        // The item's own type is the view type, which is why bindHolder can switch on it.
        return proxy.isSupported ? (Integer) proxy.result : videoItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2852, new Class[0], Integer.TYPE);
        // Returns 0 while videoItems is still null, for example when initItems was redirected.
        return proxy.isSupported ? (Integer) proxy.result : videoItems != null ? videoItems.size() : 0;
    }

    @Override
    public UploadVideoHolder onCreateViewHolder(final ViewGroup viewGroup, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(position)}, this, quickRedirect, false, 2846, new Class[]{ViewGroup.class, Integer.TYPE}, UploadVideoHolder.class);
        if (proxy.isSupported) {
            return (UploadVideoHolder) proxy.result;
        }
        // Every type inflates the same layout; bindHolder shows or hides its parts per type.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_item, viewGroup, false);
        UploadVideoHolder holder = new UploadVideoHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(UploadVideoHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * 绑定图片Adapter
     */
    public void bindHolder(UploadVideoHolder holder, final int position) {
        // Views are read from the holder, and the item is fetched by position before the switch on
        // its type.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, quickRedirect, false, 2847, new Class[]{UploadVideoHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final ImageView sourceImage = holder.getSourceImage();
        ImageView deleteImage = holder.getDeleteImage();
        ImageView playImage = holder.getPlayImage();
        final TextView errorMask = holder.getErrorMask();
        final TextView changeImageView = holder.getChangeImageView();
        final VideoItem videoItem = videoItems.get(position);
        sourceImage.refreshDrawableState();
        // Clears the previous image first, so a recycled holder does not show another item's
        // picture while the new load runs.
        sourceImage.setImageDrawable(null);
        switch (getItemViewType(position)) {
            case 222:
                //视频样式，表示该布局显示的是正常状态下的视频
                playImage.setVisibility(View.VISIBLE);
                deleteImage.setVisibility(View.VISIBLE);
                // Without a stored cover, a frame is pulled from the video; saveCover is false
                // here, so the frame is shown but not written to disk.
                if (TextUtils.isEmpty(videoItem.getVideoCover())) {
                    loadCover(sourceImage, videoItem, context, false);
                } else {
                    loadImage(videoItem.getVideoCover(), sourceImage);
                }
                sourceImage.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 2858, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (listener != null) {
                            // position is captured when the row is bound, so it can be stale if
                            // rows move without a rebind.
                            listener.clickVideoItem(position, videoItem);
                        }
                    }
                });
                ImageLoader2.showIcon(Integer.valueOf(R.mipmap.icon_update_del), deleteImage);
                // Delete is wired only for the video type; the icons passed in belong to this
                // holder.
                deleteImage.setOnClickListener(v -> onDeleteClick(deleteImage, playImage, v));
                // 444 is the upload status set by uploadVideo on failure; any other status hides
                // the mask.
                if (videoItem.getUploadStatus() == 444) {
                    errorMask.setVisibility(View.VISIBLE);
                } else {
                    errorMask.setVisibility(View.GONE);
                }
                break;
            case 444:
                //添加按钮样式
                playImage.setVisibility(View.GONE);
                deleteImage.setVisibility(View.GONE);
                ImageLoader2.showResource(R.mipmap.icon_upload_video, sourceImage, 2);
                // Only the add-button item reaches onAddVideoClick, which forwards to
                // listener.addVideo.
                sourceImage.setOnClickListener(v -> onAddVideoClick(v));
                break;
            case 555:
                //视频的封面类型样式
                deleteImage.setVisibility(View.GONE);
                playImage.setVisibility(View.GONE);
                errorMask.setVisibility(View.GONE);
                changeImageView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(videoItem.getVideoCover())) {
                    // With saveCover true, the extracted frame is saved to cacheDir and stored as
                    // the item's cover, so the next bind and uploadVideo use that file.
                    loadCover(sourceImage, videoItem, context, true);
                } else {
                    loadImage(videoItem.getVideoCover(), sourceImage);
                }
                // The change label asks the listener to replace this cover item's image.
                changeImageView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 2859, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (listener != null) {
                            listener.changeImage(videoItem);
                        }
                    }
                });

                // Tapping the cover picture is reported separately from tapping the video.
                sourceImage.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 2860, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (listener != null) {
                            listener.clickImageItem(videoItem);
                        }
                    }
                });
                break;
        }
    }

    private void onAddVideoClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 2857, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.addVideo();
        }
    }

    private void onDeleteClick(ImageView deleteImage, ImageView playImage, View v) {
        if (PatchProxy.proxy(new Object[]{deleteImage, playImage, v}, this, quickRedirect, false, 2856, new Class[]{ImageView.class, ImageView.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The clicked row's icons are hidden at once, before the rebind from resetToAddItem runs.
        deleteImage.setVisibility(View.GONE);
        playImage.setVisibility(View.GONE);
        //先恢复到默认样式，再发送删除回调
        resetToAddItem();
        if (listener != null) {
            listener.deleteVideo();
        }
    }

    /**
     * 恢复默认样式
     */
    public void resetToAddItem() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2849, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VideoItem addItem = new VideoItem();
        addItem.setType(444);
        // Any video and cover items are dropped, leaving exactly one add-button item.
        videoItems.clear();
        videoItems.add(addItem);
        notifyDataSetChanged();
    }

    /**
     * 加载封面
     */
    @SuppressLint("CheckResult")
    public void loadCover(final ImageView imageView, final VideoItem videoItem, Context context, final boolean saveCover) {
        if (PatchProxy.proxy(new Object[]{imageView, videoItem, context, new Byte(saveCover ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 2850, new Class[]{ImageView.class, VideoItem.class, Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ImageOptions.setCornerRadius(ScreenUtils2.dp2px(100.0F));
        // frameOf takes microseconds, so 1000000 asks for the frame near one second into the
        // video; the placeholder shows until it is ready.
        RequestOptions imageOptions = RequestOptions.frameOf(1000000L)
                .placeholder(R.mipmap.ic_load_list_placeholder);
        imageOptions.set(VideoDecoder.FRAME_OPTION, 3);
        // The transformation hands the bitmap back untouched; only its disk cache key adds the
        // package name plus a fixed suffix to the digest.
        imageOptions.transform(new BitmapTransformation() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                if (PatchProxy.proxy(new Object[]{messageDigest}, this, quickRedirect, false, 2861, new Class[]{MessageDigest.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // A failure to encode the key string is only printed, leaving the digest
                    // without that part.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public Bitmap transform(BitmapPool precursorm, Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }
        });
        // videoItem.getPath() is the source the frame is taken from; the result arrives as a plain
        // Bitmap through SimpleTarget instead of straight into the view.
        ImageLoader.getInstance().load(context, videoItem.getPath(), imageOptions, new SimpleTarget<Bitmap>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Forwards to onBitmapReady, which holds the typed logic.
                onBitmapReady((Bitmap) resource, (Transition<? super Bitmap>) transition);
            }

            public void onBitmapReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (PatchProxy.proxy(new Object[]{bitmap, transition}, this, quickRedirect, false, 2862, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (saveCover) {
                    // The frame is written as JPEG under cacheDir, and the returned path becomes
                    // the cover that uploadVideo later sends for a cover item.
                    String path = BitmapUtils.saveBitmap(cacheDir, bitmap, Bitmap.CompressFormat.JPEG, "choose_image");
                    videoItem.setVideoCover(path);
                }
                // The bitmap is shown whether or not it was saved.
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * 加载图片
     */
    private void loadImage(String resId, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{resId, imageView}, this, quickRedirect, false, 2851, new Class[]{String.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Used whenever the item already has a cover path, skipping frame extraction.
        ImageLoader.getInstance().display(context, resId, imageView);
    }

    public void setListener(VideoActionListener listener) {
        this.listener = listener;
    }

    /**
     * 是否有视频
     */
    public boolean hasVideos() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2853, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // An empty or null list counts as no video.
        if (videoItems == null || videoItems.size() == 0) {
            return false;
        }
        //第一项是否是空
        return videoItems.get(0).getType() != 444;
    }

    /**
     * 上传
     */
    public void uploadVideo(VideoItem videoItem, ImageUploader.UploadCallback callback) {
        if (PatchProxy.proxy(new Object[]{videoItem, callback}, this, quickRedirect, false, 2854, new Class[]{VideoItem.class, ImageUploader.UploadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty server path short-circuits: the callback gets that path at once, and no
        // upload or status change happens.
        if (!TextUtils.isEmpty(videoItem.getServerPath())) {
            Log.e(logTag, "uploadVideo: " + videoItem.getServerPath() + " 已经上传,无需继续上传");
            callback.onSuccess(videoItem.getServerPath());
            return;
        }
        String uploadPath;
        // A compressed file is preferred; otherwise the original local file is sent.
        if (!TextUtils.isEmpty(videoItem.getCompressPath())) {
            uploadPath = videoItem.getCompressPath();
        } else {
            //上传原地址
            uploadPath = videoItem.getLocalPath();
        }
        final String localPath = videoItem.getLocalPath();
        int type = videoItem.getType();
        //默认采用视频路径
        int videoType = 2;
        switch (type){
            case 222:
                //uploadPath 不变
                break;
            // A cover item uploads its cover image instead of the compressed or local path; for
            // example, after loadCover saved a frame, that JPEG path is sent with videoType 1.
            case 555:
                uploadPath = videoItem.getVideoCover();
                videoType = 1;
                break;
        }
        Log.e(logTag, "uploadVideo: 索引路径 ："+localPath+"   ,上传路径: "+uploadPath);
        Log.e(logTag, "uploadVideo: videoitem :"+videoItem.toString());
        // Results come back through the inner callback, which updates videoItem before forwarding
        // to the caller's callback, if one was given.
        ImageUploader.getInstance().upload(uploadPath, videoType, 1, new ImageUploader.UploadCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onSuccess(String response) {
                if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2863, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Log.e(logTag, "上传视频成功, " + localPath + "  ,服务端路径: " + response);
                // Storing the server path makes a later uploadVideo call for this item return at
                // once.
                videoItem.setServerPath(response);
                // 333 marks success, and 444 on failure makes bindHolder show the error mask the
                // next time the row is bound.
                videoItem.setUploadStatus(333);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, quickRedirect, false, 2864, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Log.e(logTag, "上传失败, 本地路径: " + localPath + " ,error");
                videoItem.setUploadStatus(444);
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * 根据位置获取VideoItem
     */
    public VideoItem getVideoItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 2855, new Class[]{Integer.TYPE}, VideoItem.class);
        // Gives null for a null or empty list or an out-of-range position instead of throwing.
        return proxy.isSupported ? (VideoItem) proxy.result : videoItems != null && videoItems.size() > 0 && position >= 0 && position < videoItems.size() ? videoItems.get(position) : null;
    }

    /**
     * Caches the views bindHolder changes, so each bind skips findViewById.
     */
    public class UploadVideoHolder extends RecyclerView.ViewHolder {
        private ImageView sourceImage;//主要的图片展示
        private ImageView deleteImage;//删除文件
        private ImageView playImage;//播放标志
        private TextView errorMask;//失败显示遮罩
        private TextView changeImageView;

        public ImageView getPlayImage() {
            return playImage;
        }

        public ImageView getSourceImage() {
            return sourceImage;
        }

        public ImageView getDeleteImage() {
            return deleteImage;
        }

        public TextView getErrorMask() {
            return errorMask;
        }

        public TextView getChangeImageView() {
            return changeImageView;
        }

        /**
         * All five views are looked up once from layout_video_item by their ids.
         */
        public UploadVideoHolder(View view) {
            super(view);
            sourceImage = view.findViewById(R.id.item_photo_iv_source);
            deleteImage = view.findViewById(R.id.item_photo_iv_delete);
            playImage = view.findViewById(R.id.item_iv_play_media);
            errorMask = view.findViewById(R.id.item_photo_iv_error_mask);
            changeImageView = view.findViewById(R.id.tv_change_image);
        }
    }

    /**
     * Callbacks raised by the click handlers and onDeleteClick; any of them is skipped while no
     * listener is set.
     */
    public interface VideoActionListener {
        /**
         * Raised when the add-button item is tapped.
         */
        void addVideo();

        /**
         * 删除视频
         */
        void deleteVideo();

        /**
         * 点击视频
         */
        void clickVideoItem(int position, VideoItem videoItem);

        /**
         * 更换图片
         */
        void changeImage(VideoItem videoItem);

        /**
         * 点击图片
         */
        void clickImageItem(VideoItem videoItem);
    }
}
