/*
 * Backs a RecyclerView grid of picked photos and videos, plus an add-photo cell and an add-video
 * cell, all kept in one list and told apart by type. The add and remove methods rebuild that list
 * from copies of its items and then redraw everything. While rebuilding, they drop an add cell
 * once its type reaches its limit and restore it after a removal. Taps on cells go to
 * SelectPhotoListener. Upload code reports progress back through updateUploadStatus and
 * updateItemPath, which find items by their local path. Cell height is computed once from the
 * screen width, so each row holds three cells.
 */
package com.torbenia.wwdz.view.uploadMediaView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.util.glide.GlideOptions;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片、视频列表
 * 属性：设置图标，限制图片、视频数量
 */
public class SelectPhotoAdapter extends RecyclerView.Adapter<SelectPhotoAdapter.SelectPhotoVH> {

    /**
     * Holds media items and operation cells together; every position given to the listener or to
     * the remove methods indexes into this list.
     */
    private final List<SelectPhotoItem> data;


    /**
     * 添加视频，添加图片的icon
     */
    private int videoIconRes;
    /**
     * Set only by the constructors; 0 means onBindViewHolder falls back to the default add-photo
     * drawable.
     */
    private final int photoIconRes;
    /**
     * A value of 0 or less, which the four-argument constructor leaves in place, inflates
     * item_upload_media instead.
     */
    private int layoutResId;

    /**
     * 图片，视频 限制数量
     */
    private int maxVideos;
    /**
     * Read at construction to decide whether an add-photo cell exists, then on each add, remove
     * and add-photo tap; changing it later rebuilds nothing by itself.
     */
    private int maxPhotos;

    /**
     * Height in pixels given to every cell's container by SelectPhotoVH; it is computed once per
     * adapter.
     */
    private int itemSize;
    /**
     * Shown under the add-photo cell only when it is non-empty; layouts without tv_hint ignore it.
     */
    private String hintText = "";
    /**
     * 新增的视频是否插入到列表最前面
     */
    private boolean addToFront = false;

    /**
     * The limits must be set before initSelectItemList runs, because it reads them to decide which
     * add cells to create.
     */
    public SelectPhotoAdapter(int videoIconRes, int photoIconRes, int maxVideos, int maxPhotos, int layoutResId) {
        this.videoIconRes = videoIconRes;
        this.photoIconRes = photoIconRes;
        this.maxVideos = maxVideos;
        this.maxPhotos = maxPhotos;
        this.layoutResId = layoutResId;
        data = new ArrayList<>();
        initSelectItemList();
        computeItemSize();
    }
    /**
     * Leaves layoutResId at 0, so cells use the default item_upload_media layout.
     */
    public SelectPhotoAdapter(int videoIconRes, int photoIconRes, int maxVideos, int maxPhotos) {
        this.videoIconRes = videoIconRes;
        this.photoIconRes = photoIconRes;
        this.maxVideos = maxVideos;
        this.maxPhotos = maxPhotos;
        data = new ArrayList<>();
        initSelectItemList();
        computeItemSize();
    }

    private void computeItemSize() {
        // Integer division into thirds after taking off 50 dp. For example, with a 1080 px wide
        // screen and dp2px(50) equal to 150, each cell is (1080 - 150) / 3 = 310 px high.
        itemSize = (ScreenUtils2.getRealScreenWidth(App.getInstance()) - CommonUtil.dp2px(50.0F)) / 3;
    }

    @NonNull
    @Override
    public SelectPhotoVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if(layoutResId > 0){
            itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }else{
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_media, parent, false);
        }
        return new SelectPhotoVH(itemView);
    }

    /**
     * The position is read at tap time through getAdapterPosition rather than taken from the bind,
     * and the shared-element view is passed so the listener can animate the preview from it.
     */
    private void onItemPreviewClick(ImageView coverImageView, SelectPhotoVH holder, SelectPhotoItem item, View view) {
        if (null != listener) {
            listener.onItemPreview(coverImageView, holder.getAdapterPosition(), item);
        }
    }

    /**
     * Starts the list with the add-photo cell first, then the add-video cell, skipping each one
     * whose limit is 0 or less; if both limits are 0 or less, the list is empty.
     */
    private void initSelectItemList() {
        data.clear();
        if (maxPhotos > 0) {
            SelectPhotoItem photoItem = new SelectPhotoItem();
            photoItem.setType(SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO);
            data.add(photoItem);
        }
        if (maxVideos > 0) {
            SelectPhotoItem videoItem = new SelectPhotoItem();
            videoItem.setType(SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO);
            data.add(videoItem);
        }
    }

    /**
     * The position is the one captured at bind time, which the full redraw after each removal
     * refreshes.
     */
    private void onPhotoDeleteClick(int position, View view) {
        removePhotoItem(position);
    }

    /**
     * All cell types share one layout and recycled holders move between types, so each case sets
     * the visibility of the play and delete icons again.
     */
    @Override
    public void onBindViewHolder(@NonNull SelectPhotoVH holder, @SuppressLint("RecyclerView") int position) {
        ImageView ivCover = holder.getImageView();
        ImageView ivCoverStablize = holder.getCoverView();
        ImageView ivDelete = holder.getDeleteButton();
        ImageView ivForbid = holder.getPlayIcon();
        TextView uploadFail = holder.getFailLabel();
        TextView tvHint = holder.getHintView();
        SelectPhotoItem item = data.get(position);
        // The hint is hidden first so that a holder reused from the add-photo cell does not keep
        // showing it; only the add-photo case shows it again.
        if (null != tvHint) {
            tvHint.setVisibility(View.GONE);
        }
        switch (item.getType()) {
            case SelectPhotoItem.TYPE_PHOTO:
                ivForbid.setVisibility(View.GONE);
                // getPath picks the local path first, then the compressed path, then the server
                // path, so a photo keeps showing its local file after upload.
                GlideImageUtil.getInstance().loadSafe(holder.itemView.getContext(),
                        item.getPath(), ivCover,  GlideOptions.roundedOptions(holder.itemView.getContext(), 2));
                // The transition name is built from the path and the position, and it goes on the
                // separate stable cover view that is handed to onItemPreview.
                TransitionHelper.bindTransitionData(ivCoverStablize,
                        TransitionHelper.getTransitionName(item.getPath(), position),
                        new TransitionExtendData()
                                .setRadius(ScreenUtils2.dpToPx(holder.itemView.getContext(), 2)));
                ivCover.setOnClickListener(view -> onItemPreviewClick(ivCoverStablize, holder, item, view));
                ivDelete.setImageResource(R.drawable.ic_dialog_close);
                ivDelete.setVisibility(View.VISIBLE);
                ivDelete.setOnClickListener(view -> onPhotoDeleteClick(position, view));
                // Only the failed status shows the label; the not-uploaded, uploading and success
                // states all hide it.
                if (item.getUploadStatus() == SelectPhotoItem.STATUS_UPLOAD_FAIL) {
                    uploadFail.setVisibility(View.VISIBLE);
                } else {
                    uploadFail.setVisibility(View.GONE);
                }
                break;
            // A video cell shows the play icon and reports a tap through onItemSelected rather
            // than opening the photo preview.
            case SelectPhotoItem.TYPE_VIDEO:
                ivForbid.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
                loadCover(ivCover, item.getPath(), holder.itemView.getContext());
                ivCover.setOnClickListener(view -> onItemClick(position, item, view));
                ivDelete.setImageResource(R.drawable.ic_dialog_close);
                // The delete tap makes the cell look like the add-video cell right away, and then
                // removeVideoItem rebuilds the list.
                ivDelete.setOnClickListener(view -> onVideoDeleteClick(ivDelete, ivForbid, ivCover, position, view));
                if (item.getUploadStatus() == SelectPhotoItem.STATUS_UPLOAD_FAIL) {
                    uploadFail.setVisibility(View.VISIBLE);
                } else {
                    uploadFail.setVisibility(View.GONE);
                }
                break;
            // As in the photo case, 0 for the icon resource means the default drawable is used.
            case SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO:
                ivForbid.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                ivCover.setImageResource(videoIconRes == 0 ? R.drawable.ic_default_add_video : videoIconRes);
                ivCover.setOnClickListener(view -> onAddVideoClick(view));
                break;
            // The fail label is left as it is in both add cases.
            case SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO:
                ivForbid.setVisibility(View.GONE);
                ivCover.setImageResource(photoIconRes == 0 ? R.drawable.ic_default_add_pitcut : photoIconRes);
                ivDelete.setVisibility(View.GONE);
                ivCover.setOnClickListener(view -> onAddPhotoClick(view));
                if (null != tvHint) {
                    if (TextUtils.isEmpty(hintText)) {
                        tvHint.setVisibility(View.GONE);
                    } else {
                        tvHint.setVisibility(View.VISIBLE);
                        tvHint.setText(hintText);
                    }
                }
                break;
        }
    }

    /**
     * Passes on how many photo slots are left. For example, with maxPhotos at 9 and 4 photos in
     * the list, remainCount is 5. Photos count whatever their upload status, and nothing happens
     * if no listener is set.
     */
    private void onAddPhotoClick(View view) {
        if (null != this.listener) {
            int size = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).type == SelectPhotoItem.TYPE_PHOTO) {
                    size++;
                }
            }
            int remainCount = maxPhotos - size;
            this.listener.onAddPhotoRequested(remainCount);
        }
    }


    private void onAddVideoClick(View view) {
        if (null != this.listener) {
            this.listener.onAddVideoRequested();
        }
    }

    private void onVideoDeleteClick(ImageView ivDelete, ImageView ivForbid, ImageView ivCover, int position, View view) {
        ivDelete.setVisibility(View.GONE);
        ivForbid.setVisibility(View.GONE);
        ivCover.setImageResource(videoIconRes == 0 ? R.drawable.ic_default_add_video : videoIconRes);
        removeVideoItem(position);
    }

    private void onItemClick(int position, SelectPhotoItem item, View view) {
        if (null != listener) {
            listener.onItemSelected(position, item);
        }
    }

    /**
     * Shows a video's cover frame. frameOf takes microseconds, so 1000_000L asks for the frame at
     * about one second. The anonymous transformation returns the bitmap unchanged and only adds
     * the package name and a fixed label to the disk cache key. The later chain sets a center crop
     * with 4 dp rounded corners, and ic_default_pic as both the placeholder and the error image.
     */
    @SuppressLint("CheckResult")
    public static void loadCover(ImageView imageView, String videoPath, Context context) {
        RequestOptions localOps = GlideOptions.roundedOptions(context, CommonUtil.dp2px(2.0F));
        RequestOptions requestOptions = RequestOptions.frameOf(1000_000L);
        requestOptions.set(VideoDecoder.FRAME_OPTION, 3);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(
                    @NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool,
                    @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        requestOptions.centerCrop().dontAnimate().transform(  new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(CommonUtil.dp2px(4.0F)))
                .error(R.drawable.ic_default_pic).placeholder(R.drawable.ic_default_pic);
        GlideImageUtil.getInstance().loadSafe(context, videoPath, imageView, requestOptions);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * With uploadSuccess set to true, only photos in the success state count; with false, every
     * photo counts. For example, with three photos of which one is uploaded, the results are 1 and
     * 3.
     */
    public int getTotalPicCount(boolean uploadSuccess) {
        int total = 0;
        for (SelectPhotoItem item : data) {
            if (item.getType() == SelectPhotoItem.TYPE_PHOTO) {
                if (uploadSuccess && item.getUploadStatus() != SelectPhotoItem.STATUS_UPLOAD_SUCCESS) {
                    continue;
                }
                total++;
            }
        }
        return total;
    }

    /**
     * The same counting rule as getTotalPicCount, applied to video items.
     */
    public int getTotalVideoCount(boolean uploadSuccess) {
        int total = 0;
        for (SelectPhotoItem item : data) {
            if (item.getType() == SelectPhotoItem.TYPE_VIDEO) {
                if (uploadSuccess && item.getUploadStatus() != SelectPhotoItem.STATUS_UPLOAD_SUCCESS) {
                    continue;
                }
                total++;
            }
        }
        return total;
    }

    /**
     * 设置视频图标
     * @param videoIconRes 图标
     */
    public void setVideoIconResAndRefresh(int videoIconRes) {
        // The full refresh rebinds every cell, so the add-video cell and any video cell being
        // deleted pick up the new icon.
        this.videoIconRes = videoIconRes;
        notifyDataSetChanged();
    }

    /**
     * May be null; every callback path checks it before calling.
     */
    public SelectPhotoListener listener;

    public void addPhoto(SelectPhotoItem selectPhotoItem) {
        List<SelectPhotoItem> items = new ArrayList<>();
        items.add(selectPhotoItem);
        addPhotoItem(items);
    }

    /**
     * 添加图片
     * @param items items
     */
    public void addPhotoItem(List<SelectPhotoItem> items) {
        List<SelectPhotoItem> newItems = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            switch (data.get(i).type) {
                case SelectPhotoItem.TYPE_PHOTO:
                    newItems.add(SelectPhotoItem.newInstance(data.get(i)));
                    break;
                case SelectPhotoItem.TYPE_VIDEO:
                    newItems.add(SelectPhotoItem.newInstance(data.get(i)));
                    break;
                case SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO:
                    for (int j = 0; j < items.size(); j++) {
                        newItems.add(SelectPhotoItem.newInstance(items.get(j)));
                    }
                    // This counts only photos added so far. With maxPhotos 9, adding 9 photos
                    // drops the cell, while adding 8 keeps it.
                    int photoSize = 0;
                    for (SelectPhotoItem item : newItems) {
                        if (SelectPhotoItem.TYPE_PHOTO == item.getType()) {
                            photoSize++;
                        }
                    }
                    if (photoSize < maxPhotos) {
                        newItems.add(SelectPhotoItem.newInstance(data.get(i)));
                    }// 加满了，拍照按钮和照片就没有位置给他放了
                    break;
                case SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO:
                    newItems.add(SelectPhotoItem.newInstance(data.get(i)));
                    break;
                default:
                    break;
            }
        }
        data.clear();
        data.addAll(newItems);
        notifyDataSetChanged();
    }

    public void addVideo(SelectPhotoItem selectPhotoItem) {
        List<SelectPhotoItem> items = new ArrayList<>();
        items.add(selectPhotoItem);
        addVideoItems(items);
    }

    /**
     * 添加视频
     * @param items items
     */
    public void addVideoItems(List<SelectPhotoItem> items) {
        List<SelectPhotoItem> newItems = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            switch (data.get(i).type) {
                case SelectPhotoItem.TYPE_PHOTO:
                    newItems.add(SelectPhotoItem.newInstance(data.get(i)));
                    break;
                case SelectPhotoItem.TYPE_VIDEO:
                    newItems.add(SelectPhotoItem.newInstance(data.get(i)));
                    break;
                case SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO:
                    newItems.add(SelectPhotoItem.newInstance(data.get(i)));
                    break;
                case SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO:
                    for (int j = 0; j < items.size(); j++) {
                        if (addToFront) {
                            newItems.add(0, SelectPhotoItem.newInstance(items.get(j)));
                        } else {
                            newItems.add(SelectPhotoItem.newInstance(items.get(j)));
                        }
                    }

                    int videoSize = 0;
                    for (SelectPhotoItem item : newItems) {
                        if (SelectPhotoItem.TYPE_VIDEO == item.getType()) {
                            videoSize++;
                        }
                    }

                    // Like the photo case, this counts only videos. With maxVideos 1, adding one
                    // video removes the add-video cell.
                    if (videoSize < maxVideos) {
                        newItems.add(SelectPhotoItem.newInstance(data.get(i)));
                    }
                    break;
                default:
                    break;
            }
        }
        data.clear();
        data.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the raw item type; onCreateViewHolder ignores it and inflates the same layout,
        // but RecyclerView keeps recycled holders in separate pools for each type.
        return data.get(position).getType();
    }

    /**
     * 获取照片列表
     * @return 照片列表
     */
    public List<SelectPhotoItem> getNormalPhotoList() {
        List<SelectPhotoItem> result = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == SelectPhotoItem.TYPE_PHOTO) {
                result.add(SelectPhotoItem.newInstance(data.get(i)));
            }
        }
        return result;
    }

    /**
     * Returns only photos that already have a server path, so photos that are not yet uploaded or
     * that failed are left out.
     */
    public List<String> getUploadPhotoPathList() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == SelectPhotoItem.TYPE_PHOTO) {
                if (!TextUtils.isEmpty(data.get(i).getServerPath())) {
                    result.add(data.get(i).getServerPath());
                }
            }
        }
        return result;
    }

    /**
     * 获取视频
     * @return 视频
     */
    public List<SelectPhotoItem> getVideoItems() {
        List<SelectPhotoItem> result = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == SelectPhotoItem.TYPE_VIDEO) {
                result.add(SelectPhotoItem.newInstance(data.get(i)));
            }
        }
        return result;
    }

    /**
     * Like getUploadPhotoPathList, but for videos.
     */
    public List<String> getVideoServerPaths() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == SelectPhotoItem.TYPE_VIDEO) {
                if (!TextUtils.isEmpty(data.get(i).getServerPath())) {
                    result.add(data.get(i).getServerPath());
                }
            }
        }
        return result;
    }

    /**
     * 更新上传状态
     * @param path 路径
     * @param uploadStatus 上传状态 - 未上传，上传中，上传成功，上传失败
     */
    public void updateUploadStatus(String path, int uploadStatus) {
        for (int i = 0; i < data.size(); i++) {
            SelectPhotoItem item = data.get(i);
            String localPath = item.getLocalPath();
            if (TextUtils.isEmpty(localPath)) {
                continue;
            }
            if (localPath.equals(path)) {
                Log.e(SelectPhotoAdapter.class.getSimpleName(), "updateItemPath, 本地路径: "
                        + path + "position:" + i + " ,更新状态:" + uploadStatus);
                item.setUploadStatus(uploadStatus);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Empty compressPath or serverPath arguments leave the stored values unchanged, and a
     * non-empty server path also marks the item as not local. No redraw is requested, so cells
     * show the new values only at their next bind.
     */
    public void updateItemPath(String localPath, String compressPath, String serverPath) {
        for (int i = 0; i < data.size(); i++) {
            SelectPhotoItem item = data.get(i);
            if (TextUtils.isEmpty(item.getLocalPath())) {
                continue;
            }
            if (item.getLocalPath().equals(localPath)) {
                Log.e(SelectPhotoAdapter.class.getSimpleName(),
                        "updateItemPath, 本地路径: "
                                + localPath + "  ,压缩路径: "
                                + compressPath + "  ,服务端路径: " + serverPath);
                if (!TextUtils.isEmpty(compressPath)) {
                    item.setCompressPath(compressPath);
                }
                if (!TextUtils.isEmpty(serverPath)) {
                    item.setServerPath(serverPath);
                    item.setLocal(false);
                }
            }
        }
    }

    /**
     * Removes the photo, drops the last add-photo cell, and puts a fresh one just after the last
     * remaining photo, or at the front if no photo is left. For example, [P1, P2, P3, ADD_PHOTO,
     * ADD_VIDEO] with position 1 becomes [P1, P3, ADD_VIDEO], gets insertIndex 2, and ends as [P1,
     * P3, ADD_PHOTO, ADD_VIDEO]. The listener receives the removed position.
     */
    protected void removePhotoItem(int position) {
        final List<SelectPhotoItem> newItems = new ArrayList<>();
        data.remove(position);
        // 可以新增图片的位置
        int insertIndex = 0;
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).type == SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO) {
                data.remove(i);
                break;
            }
        }
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).type == SelectPhotoItem.TYPE_PHOTO && insertIndex == 0) {
                insertIndex = i + 1;
            }
        }

        for (int i = 0; i < data.size(); i++) {
            newItems.add(SelectPhotoItem.newInstance(data.get(i)));
        }

        final SelectPhotoItem photoOps = new SelectPhotoItem();
        photoOps.setType(SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO);
        if (getTotalPicCount(false) <= maxPhotos) {
            if (insertIndex >= newItems.size()) {
                newItems.add(photoOps);
            } else {
                newItems.add(insertIndex, photoOps);
            }
        }
        data.clear();
        data.addAll(newItems);
        notifyDataSetChanged();
        if (null != listener) {
            listener.onItemRemoved(position);
        }
    }

    /**
     * Copies every item except the one at position and keeps only the first add-video cell; if
     * none is found, one is added at the end. For example, [P1, ADD_PHOTO, V1] with position 2
     * becomes [P1, ADD_PHOTO, ADD_VIDEO].
     */
    public void removeVideoItem(int position) {
        final List<SelectPhotoItem> newItems = new ArrayList<>();
        boolean hasAddVideo = false;
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                continue;
            }
            switch (data.get(i).type) {
                case SelectPhotoItem.TYPE_PHOTO:
                    newItems.add(SelectPhotoItem.newInstance(data.get(i)));
                    break;
                case SelectPhotoItem.TYPE_VIDEO:
                    newItems.add(SelectPhotoItem.newInstance(data.get(i)));
                    break;
                case SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO:
                    newItems.add(SelectPhotoItem.newInstance(data.get(i)));
                    break;
                case SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO:
                    if (!hasAddVideo) {
                        newItems.add(SelectPhotoItem.newInstance(data.get(i)));
                        hasAddVideo = true;
                    }
                    break;
                default:
                    break;
            }
        }
        if (!hasAddVideo) {
            SelectPhotoItem videoOps = new SelectPhotoItem();
            videoOps.setType(SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO);
            newItems.add(videoOps);
        }
        data.clear();
        data.addAll(newItems);
        notifyDataSetChanged();
        if (null != listener) {
            listener.onItemRemoved(position);
        }
    }

    public void setListener(SelectPhotoListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for cell taps and removals; positions refer to the adapter's list at the time of
     * the event.
     */
    public interface SelectPhotoListener {

        // 点击添加图片
        void onAddPhotoRequested(int remainCount);

        // 点击添加视频
        void onAddVideoRequested();

        // 点击视频
        void onItemSelected(int position, SelectPhotoItem item);

        // 预览
        void onItemPreview(View transitionView, int position, SelectPhotoItem item);

        /**
         * Receives the index the item had before it was removed and before the list was rebuilt.
         */
        void onItemRemoved(int position);
    }

    /**
     * An inner class because it reads the adapter's itemSize. The layout's tv_hint may be missing,
     * so getHintView can return null, and onBindViewHolder checks for that.
     */
    public class SelectPhotoVH extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final ImageView coverView;
        /**
         * 返回删除按钮.
         *
         * @return 删除按钮
         */
        public ImageView getDeleteButton() {
            return deleteButton;
        }

        public ImageView getCoverView(){
            return coverView;
        }

        private final ImageView deleteButton;
        private final ImageView playIcon;
        private final TextView failLabel;

        private final RelativeLayout container;

        public TextView getHintView() {
            return hintView;
        }

        private final TextView hintView;

        public SelectPhotoVH(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            coverView = itemView.findViewById(R.id.iv_cover_stablize);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            playIcon = itemView.findViewById(R.id.iv_play);
            failLabel = itemView.findViewById(R.id.tv_upload_fail);
            container = itemView.findViewById(R.id.rl_container);
            hintView = itemView.findViewById(R.id.tv_hint);
            // The cast requires rl_container to be a direct child of the RecyclerView, that is,
            // the root of the item layout; each cell then gets the shared height and a 10 dp left
            // margin.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) container.getLayoutParams();
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            layoutParams.leftMargin = CommonUtil.dp2px(10.0F);
            layoutParams.height = itemSize;
            container.setLayoutParams(layoutParams);
        }

        public ImageView getImageView() {
            return imageView;
        }

        public ImageView getPlayIcon() {
            return playIcon;
        }

        public TextView getFailLabel() {
            return failLabel;
        }

    }

    /**
     * Serializable item for both media and operation cells. The type and status constants reuse
     * the same numbers, 111 to 444, so each must be compared only with its own field.
     */
    public static class SelectPhotoItem implements Serializable {

        public static final int TYPE_PHOTO = 111;

        public static final int STATUS_UNUPLOAD = 111;
        public static final int STATUS_UPLOADING = 222;
        public static final int STATUS_UPLOAD_SUCCESS = 333;
        public static final int STATUS_UPLOAD_FAIL = 444;

        public static final int TYPE_VIDEO = 222;
        public static final int TYPE_OPERATION_ADD_PHOTO = 333;
        public static final int TYPE_OPERATION_ADD_VIDEO = 444;
        public static final int TYPE_CHANGE_IMAGE = 555;

        /**
         * Paths start as empty strings, and getPath, the update methods and the path getters treat
         * empty as absent.
         */
        public String localPath = "";
        public String compressPath = "";
        public String serverPath = "";

        public boolean isLocal = false;
        public int uploadStatus = STATUS_UNUPLOAD;

        /**
         * Starts at 0, which matches none of the type constants until setType is called.
         */
        public int type;

        /**
         * Copies all six fields into a new object; every rebuild and getter uses it, so the
         * adapter's items are not the objects callers hold.
         */
        public static SelectPhotoItem newInstance(SelectPhotoItem item) {
            SelectPhotoItem result = new SelectPhotoItem();
            result.setLocal(item.isLocal());
            result.setLocalPath(item.localPath);
            result.setCompressPath(item.compressPath);
            result.setServerPath(item.serverPath);
            result.setType(item.type);
            result.setUploadStatus(item.getUploadStatus());
            return result;
        }

        public String getCompressPath() {
            return compressPath;
        }

        public void setCompressPath(String compressPath) {
            this.compressPath = compressPath;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getServerPath() {
            return serverPath;
        }

        public void setServerPath(String serverPath) {
            this.serverPath = serverPath;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public void setLocal(boolean local) {
            this.isLocal = local;
        }

        public int getUploadStatus() {
            return uploadStatus;
        }

        public void setUploadStatus(int uploadStatus) {
            this.uploadStatus = uploadStatus;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns the first non-empty path in the order local, compressed, server; for example, an
         * empty local path and a compressed path of c.jpg give c.jpg.
         */
        public String getPath() {
            if (!TextUtils.isEmpty(localPath)) {
                return localPath;
            }
            if (!TextUtils.isEmpty(compressPath)) {
                return compressPath;
            }
            return serverPath;
        }

        @Override
        public String toString() {
            return "SelectPhotoItem{"
                    + "localPath='" + localPath + '\''
                    + ", compressPath='" + compressPath + '\''
                    + ", serverPath='" + serverPath + '\''
                    + ", isLocal=" + isLocal
                    + ", uploadStatus=" + uploadStatus
                    + ", type=" + type
                    + '}';
        }

        /**
         * A local item keeps the not-uploaded status, while a server item is marked successful at
         * once, so it counts in getTotalPicCount(true); the type is left for the caller to set.
         */
        public static SelectPhotoItem newInstance(String path, boolean isLocal) {
            SelectPhotoItem result = new SelectPhotoItem();
            result.setLocal(isLocal);
            if (isLocal) {
                result.setLocalPath(path);
            } else {
                result.setServerPath(path);
                result.setUploadStatus(SelectPhotoItem.STATUS_UPLOAD_SUCCESS);
            }
            return result;
        }
    }

    /**
     * Does the same as setVideoIconResAndRefresh, including the full redraw.
     */
    public void setVideoIconRes(int videoIconRes) {
        this.videoIconRes = videoIconRes;
        notifyDataSetChanged();
    }

    /**
     * Takes effect only at the next add or remove rebuild; the current cells are not changed.
     */
    public void setMaxVideos(int maxVideos) {
        this.maxVideos = maxVideos;
    }

    public void setMaxPhotos(int maxPhotos) {
        this.maxPhotos = maxPhotos;
    }

    /**
     * Read only by addVideoItems, to decide where new videos go.
     */
    public void setAddToFront(boolean addToFront) {
        this.addToFront = addToFront;
    }
    /**
     * No redraw is requested; the add-photo cell shows the text at its next bind.
     */
    public void setHintText(String hintText) {
        this.hintText = hintText;
    }
}
