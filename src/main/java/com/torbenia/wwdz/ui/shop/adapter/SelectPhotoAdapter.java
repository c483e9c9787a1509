/*
 * Backs a RecyclerView grid of picked photos and videos plus add-photo and add-video tiles, and
 * drives their uploads. One list, mSelectPhotoItemList, holds both media items and operation
 * tiles; initSelectItemList and addPhotoItem arrange it as photos, then the add-photo tile, then
 * the video or add-video tile, and every add or remove rebuilds it from copies and rebinds. Taps
 * on tiles go to a SelectPhotoListener, whose host picks media and passes it back through
 * addPhotoItem or addVideoItem. uploadPic and uploadVideo hand files to UploadPicUtil and, when
 * the upload ends, find the items again by local path to store the server path and upload status,
 * which the getters then read.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.util.glide.GlideOptions;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each row's view type is its item's type constant, but every type inflates the same layout and
 * onBindViewHolder switches on the type to choose which views to show.
 */
public class SelectPhotoAdapter extends RecyclerView.Adapter<SelectPhotoAdapter.SelectPhotoVH> {

    /**
     * Adapter positions index this list directly. Rebuild methods replace its contents with copies
     * instead of assigning a new list.
     */
    protected List<SelectPhotoItem> mSelectPhotoItemList;

    /**
     * addPhotoItem compares it with the number of items placed before the add-photo tile when
     * deciding whether to keep that tile, and onAddPhotoClick subtracts the photo count from it.
     */
    protected int curMaxPhotoCount = 8;

    protected int defaultImage = 0;

    /**
     * When false, initSelectItemList creates no add-video tile, and removePhotoItem appends the
     * add-photo tile at the end itself because there is no video tile to put it in front of.
     */
    private boolean canAddVideo = true;

    /**
     * Drawable for the add-video tile; 0 means the built-in icon is used.
     */
    protected int selectVideoRes = 0;

    /**
     * Drawable for the add-photo tile; 0 means the built-in icon is used.
     */
    protected int selectImageRes = 0;

    private SelectPhotoListener mListener;

    private final Context mContext;

    /**
     * Counts only photo items. With loadFinish true, only photos whose upload succeeded count, so
     * three photos with one still uploading give 3 for false and 2 for true.
     */
    public int getTotalPicCount(boolean loadFinish) {
        int count = 0;
        for(SelectPhotoItem item:mSelectPhotoItemList) {
            if(item.getType() == SelectPhotoItem.TYPE_PHOTO) {
                if(loadFinish) {
                    if(item.getUploadStatus() == SelectPhotoItem.STATUS_UPLOAD_SUCCESS) {
                        count++;
                    }
                }else {
                    count++;
                }
            }
        }
        return count;
    }
    /**
     * Same counting as getTotalPicCount, applied to TYPE_VIDEO items.
     */
    public int getTotalVideoCount(boolean loadFinish) {
        int totalVideoCount = 0;
        for(SelectPhotoItem item:mSelectPhotoItemList) {
            if(item.getType() == SelectPhotoItem.TYPE_VIDEO) {
                if(loadFinish) {
                    if(item.getUploadStatus() == SelectPhotoItem.STATUS_UPLOAD_SUCCESS) {
                        totalVideoCount ++;
                    }
                }else {
                    totalVideoCount++;
                }
            }
        }
        return totalVideoCount;
    }

    public void setDefaultImage(int defaultImage) {
        this.defaultImage = defaultImage;
        notifyDataSetChanged();
    }

    public Context getmContext() {
        return mContext;
    }

    public SelectPhotoListener getmListener() {
        return mListener;
    }

    public void setListener(final SelectPhotoListener listener) {
        mListener = listener;
    }

    /**
     * With loadFinish true, the result is true only if every photo and video uploaded
     * successfully. With false, it is true once each has finished, succeeded or failed, so any
     * item still unuploaded or uploading gives false. Operation tiles are ignored, so a list
     * holding only tiles gives true.
     */
    public boolean isAllUpload(boolean loadFinish) {
        for(SelectPhotoItem item:mSelectPhotoItemList) {
            if( item.getType() == SelectPhotoItem.TYPE_PHOTO ||
                    item.getType() == SelectPhotoItem.TYPE_VIDEO) {
                if(loadFinish) {
                    if(item.getUploadStatus() != SelectPhotoItem.STATUS_UPLOAD_SUCCESS) {
                        return false;
                    }
                }else {
                    if(item.getUploadStatus() != SelectPhotoItem.STATUS_UPLOAD_SUCCESS &&
                            item.getUploadStatus() != SelectPhotoItem.STATUS_UPLOAD_FAIL) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Only stored. The add-photo tile and the count passed to onAddPhoto follow the new value at
     * the next add, remove or tap, not at once.
     */
    public void setCurMaxPhotoCount(int curMaxPhotoCount) {
        this.curMaxPhotoCount = curMaxPhotoCount;
    }

    /**
     * Side length in pixels of each square tile. It is set once in the constructor and read by
     * every SelectPhotoVH as it is created.
     */
    private int imageWidth;

    /**
     * Fits three tiles per row after reserving 50dp. On a 1080px-wide screen at density 3, 50dp is
     * 150px, so (1080 - 150) / 3 = 310px; integer division drops any remainder.
     */
    private void calculateImageWidth() {
        imageWidth = (ScreenUtils2.getRealScreenWidth(mContext)
                - ScreenUtils2.dpToPx(mContext, 50.0F)) / 3;
    }

    /**
     * layout is assigned before initSelectItemList runs, and imageWidth is computed here, before
     * any view holder can be created. A layout of 0 or less selects the default item layout in
     * onCreateViewHolder.
     */
    public SelectPhotoAdapter(final Context context, final boolean canAddVideo, int layout) {
        this.mContext = context;
        this.layout = layout;
        this.canAddVideo = canAddVideo;
        mSelectPhotoItemList = new ArrayList<>();
        initSelectItemList();
        calculateImageWidth();
    }

    private final int layout;

    public SelectPhotoAdapter(final Context context, final boolean canAddVideo) {
        this(context, canAddVideo, 0);
    }

    /**
     * Video is allowed and the default item layout is used.
     */
    public SelectPhotoAdapter(final Context context){
        this(context, true);
    }

    /**
     * 初始化列表
     */
    public void initSelectItemList() {
        // New tiles start with empty paths and the unuploaded status. The list ends as [add-photo,
        // add-video], or just [add-photo] when video is not allowed.
        SelectPhotoItem addItem = new SelectPhotoItem();
        addItem.setType(SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO);

        SelectPhotoItem addVideoItem = new SelectPhotoItem();
        addVideoItem.setType(SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO);

        mSelectPhotoItemList.clear();
        mSelectPhotoItemList.add(addItem);
        if(this.canAddVideo) {
            mSelectPhotoItemList.add(addVideoItem);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加一张图片
     * 注意如果不能加载最大值 增加一个增加图片的按钮
     */
    public void addPhotoItem(SelectPhotoItem item) {
        // Wraps the single item so both overloads share one rebuild path.
        List<SelectPhotoItem> list = new ArrayList<>();
        list.add(item);
        this.addPhotoItem(list);
    }


    /**
     * Rebuilds the list from copies, putting the new items where the add-photo tile was. The tile
     * is kept only while the items placed so far stay under curMaxPhotoCount. With max 8 and [p1,
     * p2, +, add-video], adding three gives p1, p2, n1, n2, n3; size 5 < 8 keeps the tile, then
     * add-video follows. With seven photos, adding one reaches size 8 and the tile is dropped.
     * With no add-photo tile in the list, pathList is inserted nowhere. pathList itself is not cut
     * to the limit here.
     */
    public void addPhotoItem(List<SelectPhotoItem> pathList) {

        List<SelectPhotoItem> mNewList = new ArrayList<>();
        for(int i = 0;i < mSelectPhotoItemList.size();i++) {
            int type = mSelectPhotoItemList.get(i).getType();
            switch(type) {
                case SelectPhotoItem.TYPE_PHOTO:
                    mNewList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
                    break;
                case SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO:
                case SelectPhotoItem.TYPE_VIDEO:
                    //不能添加其他东西
                    mNewList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
                    break;
                case SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO:
                    for(int j = 0; j< pathList.size();j++) {
                        // Each incoming item is copied, so later changes to the caller's objects
                        // do not reach the list.
                        SelectPhotoItem newItem = SelectPhotoItem.newInstance(pathList.get(j));
                        mNewList.add(newItem);
                    }
                    //添加 + 按钮 注意不能大于最大值
                    if(mNewList.size() < curMaxPhotoCount) {
                        mNewList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
                    }
                    break;
            }
        }

        // Replaces the contents in place, so the list reference the adapter holds stays the same.
        mSelectPhotoItemList.clear();
        mSelectPhotoItemList.addAll(mNewList);
        notifyDataSetChanged();

    }

    /**
     * Delegates with folderType 0.
     */
    public void uploadPic(SelectPhotoItem item, UploadPicUtil.UploadCallback uploadCallback) {
        uploadPic(item, uploadCallback, 0);
    }

    /**
     * 上传图片，已有服务端路径时直接回调成功
     */
    public void uploadPic(SelectPhotoItem item, UploadPicUtil.UploadCallback uploadCallback, int folderType) {
        // For an item already on the server, the passed object itself is marked successful, not
        // any copy in the list. The callback then fires at once with the existing path.
        if(!TextUtils.isEmpty(item.getServerPath())) {
            Log.e(TAG, "uploadPic: " + item.getServerPath() + " 图片已经上传 无需继续上传");
            item.setUploadStatus(SelectPhotoItem.STATUS_UPLOAD_SUCCESS);
            uploadCallback.onSuccess(item.getServerPath());
            return;
        }
        //如果有压缩路径 先上传压缩路径
        String uploadPath = TextUtils.isEmpty(item.getCompressPath())?
                item.getLocalPath():
                item.getCompressPath();
        // The local path is the key the callbacks use to find the item again. Add and remove
        // rebuild the list from new copies, so a reference taken here could leave the list before
        // the upload finishes.
        String thumbLocalPath = item.getLocalPath();
        Log.e(TAG, "uploadVideo: 索引路径 ：" + thumbLocalPath + "   ,上传路径: " + uploadPath);
        Log.e(TAG, "uploadVideo: videoitem :" + item.toString());
        // Marks every list item with this local path as uploading and rebinds it before the
        // request starts.
        updateUploadStatus(thumbLocalPath, SelectPhotoItem.STATUS_UPLOADING);
        UploadPicUtil.getInstance().uploadFileDefault(uploadPath, 1, folderType, new UploadPicUtil.UploadCallback() {
            @Override
            public void onSuccess(String serverPath) {
                Log.e(TAG, "上传图片成功 , " + thumbLocalPath + " , 服务端路径: " + serverPath);
                //更改找到对应的路径 并且更改正确的数值
                updateItemPath(thumbLocalPath, "",serverPath);
                // updateItemPath does not notify the adapter, so this status update's
                // notifyItemChanged is what rebinds the tile with both changes.
                updateUploadStatus(thumbLocalPath, SelectPhotoItem.STATUS_UPLOAD_SUCCESS);
                if (uploadCallback != null)
                    uploadCallback.onSuccess(serverPath);
            }

            @Override
            public void onError(String msg) {
                Log.e(TAG, "上传图片失败, 本地路径: " + thumbLocalPath);
                // A failed item shows the status text on its tile when rebound. Its paths are left
                // unchanged.
                updateUploadStatus(thumbLocalPath, SelectPhotoItem.STATUS_UPLOAD_FAIL);
                if (uploadCallback != null)
                    uploadCallback.onError(msg);
            }
        });
    }

    /**
     * Replaces the add-video tile with a copy of videoItem and copies the photos and the add-photo
     * tile. Any TYPE_VIDEO item already in the list is not carried over, and if there is no
     * add-video tile the new video is not added.
     */
    public void addVideoItem(SelectPhotoItem videoItem) {
        List<SelectPhotoItem> mNewList = new ArrayList<>();
        for(int i = 0;i < mSelectPhotoItemList.size();i++) {
            int type = mSelectPhotoItemList.get(i).getType();
            if(type == SelectPhotoItem.TYPE_PHOTO || type == SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO) {
                mNewList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
            }else if(type == SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO) {
                mNewList.add(SelectPhotoItem.newInstance(videoItem));
            }
        }
        mSelectPhotoItemList.clear();
        mSelectPhotoItemList.addAll(mNewList);
        notifyDataSetChanged();
    }

    /**
     * 上传视频，已有服务端路径时直接回调成功
     */
    public void uploadVideo(SelectPhotoItem selectPhotoItem, UploadPicUtil.UploadCallback uploadCallback){
        // A null item returns without calling back.
        if(selectPhotoItem == null) return;
        // Unlike uploadPic, an already-uploaded video only triggers the callback; its upload
        // status is not changed.
        if(!TextUtils.isEmpty(selectPhotoItem.getServerPath())) {
            Log.e(TAG, "uploadVideo: " + selectPhotoItem.getServerPath() + " 已经上传,无需继续上传");
            uploadCallback.onSuccess(selectPhotoItem.getServerPath());
            return;
        }
        //如果有压缩路径 先上传压缩路径
        String uploadPath = TextUtils.isEmpty(selectPhotoItem.getCompressPath())?
                selectPhotoItem.getLocalPath():
                selectPhotoItem.getCompressPath();
        // Key for finding the item after the upload, for the same reason as in uploadPic.
        String thumbLocalPath = selectPhotoItem.getLocalPath();

        updateUploadStatus(thumbLocalPath, SelectPhotoItem.STATUS_UPLOADING);
        Log.e(TAG, "uploadVideo: 索引路径 ：" + thumbLocalPath + "   ,上传路径: " + uploadPath);
        Log.e(TAG, "uploadVideo: videoitem :" + selectPhotoItem.toString());
        //上传压缩路径
        UploadPicUtil.getInstance().uploadFileByType(uploadPath,
                2, new UploadPicUtil.UploadCallback() {
            @Override
            public void onSuccess(String serverPath) {
                Log.e(TAG, "上传视频成功, " + thumbLocalPath + "  ,服务端路径: " + serverPath);
                //更改找到对应的路径 并且更改正确的数值
                updateItemPath(thumbLocalPath, "",serverPath);
                updateUploadStatus(thumbLocalPath,  SelectPhotoItem.STATUS_UPLOAD_SUCCESS);
                if(uploadCallback != null) {
                    uploadCallback.onSuccess(serverPath);
                }
            }

            @Override
            public void onError(String msg) {
                Log.e(TAG, "上传失败, 本地路径: " + thumbLocalPath + " ,error");
                updateUploadStatus(thumbLocalPath,  SelectPhotoItem.STATUS_UPLOAD_FAIL);
                if(uploadCallback != null) {
                    uploadCallback.onError(msg);
                }
            }
        });
    }

    /**
     * 实现拖动更换函数
     */
    public void itemMove(int mFrom, int mTo) {
        // Moves the item one step at a time, so the items in between each shift by one, matching
        // what notifyItemMoved animates. Moving 0 to 2 in [a, b, c]: swapping 0 and 1 gives [b, a,
        // c], then swapping 1 and 2 gives [b, c, a]. Both indices must be inside the list.
        if (mFrom < mTo) {
            for (int i = mFrom; i < mTo; i++) {
                Collections.swap(mSelectPhotoItemList, i, i + 1);
            }
        } else {
            for (int i = mFrom; i > mTo; i--) {
                Collections.swap(mSelectPhotoItemList, i, i - 1);
            }
        }
        notifyItemMoved(mFrom, mTo);
    }



    public static final int REQUEST_CODE_PICK_PHOTO = 111;

    /**
     * Returns the path of each LocalMedia in the picker result, in the picker's order.
     */
    public static List<String> getUrlListFromData(@Nullable Intent selectionList) {
        List<String> mSelectPhotoItemList = new ArrayList<>();
        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(selectionList);
        for(LocalMedia media:localMedias) {
            mSelectPhotoItemList.add(media.getPath());
        }
        return mSelectPhotoItemList;
    }



    public static final int REQUEST_CODE_PICK_VIDEO = 222;


    /**
     * Tells the listener how many more photos may be picked. With curMaxPhotoCount 8 and three
     * photos, onAddPhoto gets 5. Nothing happens when no listener is set.
     */
    private void onAddPhotoClick(View view) {
        if(mListener != null) {
            //当前点击的数量
            int sum = 0;
            for(int i = 0;i < mSelectPhotoItemList.size();i++) {
                if(mSelectPhotoItemList.get(i).getType() == SelectPhotoItem.TYPE_PHOTO) {
                    sum ++;
                }
            }
            int maxSelected = curMaxPhotoCount-sum;
            mListener.onAddPhoto(maxSelected);
        }

    }



    private void onAddVideoClick(View view) {
        if(mListener != null) mListener.onAddVideo();
    }



    private void onVideoItemClick(int position, SelectPhotoItem item, View view) {
        if(mListener != null) {
            mListener.onVideoClick(position,item);
        }
    }

    /**
     * The position comes from the holder at tap time, so it reflects earlier removals.
     */
    private void onRemoveClick(int adapterPosition, View view) {
        this.removePhotoItem(adapterPosition);
    }


    /**
     * The view passed on is the magnify image that onBindViewHolder bound with transition data,
     * not the tapped cover. The position is read at tap time.
     */
    private void onPhotoItemClick(ImageView ivCover, @NonNull SelectPhotoVH holder, SelectPhotoItem item, View view) {
        if(mListener != null) {
            mListener.onPhotoClick(ivCover, holder.getAdapterPosition(),item);
        }
    }


    /**
     * 得到已上传图片的服务端路径
     */
    public List<String> getUploadPhotoPathList() {
        // Photos without a server path are skipped, so the result can be shorter than the photo
        // count. Order follows the grid.
        List<String> mTmpList = new ArrayList<>();
        for(int i = 0;i < mSelectPhotoItemList.size();i++) {
            if(
                    mSelectPhotoItemList.get(i).getType() == SelectPhotoItem.TYPE_PHOTO &&
                            !TextUtils.isEmpty(mSelectPhotoItemList.get(i).getServerPath())
            )
                mTmpList.add(mSelectPhotoItemList.get(i).getServerPath());
        }
        return mTmpList;
    }

    /**
     * Same filter as getUploadPhotoPathList, but returns copies, so edits to them do not touch the
     * adapter.
     */
    public List<SelectPhotoItem> getUploadPhotoList() {
        List<SelectPhotoItem> mTmpList = new ArrayList<>();
        for(int i = 0;i < mSelectPhotoItemList.size();i++) {
            if(
                    mSelectPhotoItemList.get(i).getType() == SelectPhotoItem.TYPE_PHOTO &&
                            !TextUtils.isEmpty(mSelectPhotoItemList.get(i).getServerPath())
            )
                mTmpList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
        }
        return mTmpList;
    }



    public List<String> getNormalPhotoPathList() {
        // Gives the display path, from getPath, of each photo.
        return getNormalPhotoPathList(false);
    }

    /**
     * Includes every photo. With isServerList true, a photo not yet uploaded contributes an empty
     * string, so the size still equals the photo count.
     */
    public List<String> getNormalPhotoPathList(boolean isServerList) {
        List<String> mTmpList = new ArrayList<>();
        for(int i = 0;i < mSelectPhotoItemList.size();i++) {
            if(mSelectPhotoItemList.get(i).getType() == SelectPhotoItem.TYPE_PHOTO
            )
                if(isServerList) {
                    mTmpList.add(mSelectPhotoItemList.get(i).getServerPath());
                }else {
                    mTmpList.add(mSelectPhotoItemList.get(i).getPath());
                }
        }
        return mTmpList;
    }

    /**
     * Copies of all photo items, uploaded or not.
     */
    public List<SelectPhotoItem> getNormalPhotoList() {
        List<SelectPhotoItem> mTmpList = new ArrayList<>();
        for(int i = 0;i < mSelectPhotoItemList.size();i++) {
            if(mSelectPhotoItemList.get(i).getType() == SelectPhotoItem.TYPE_PHOTO
            )
                mTmpList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
        }
        return mTmpList;
    }

    public String getVideoPath(){
        return getVideoPath(false);
    }

    /**
     * Reads only the first video. With isServerPath false, the compressed file is preferred over
     * the original. With no video, the result is an empty string.
     */
    public String getVideoPath(boolean isServerPath) {
        String videoPath = "";
        for(int i = 0;i < mSelectPhotoItemList.size();i++) {
            if(mSelectPhotoItemList.get(i).getType() == SelectPhotoItem.TYPE_VIDEO) {
                if(isServerPath) {
                    videoPath = mSelectPhotoItemList.get(i).getServerPath();
                }else {
                    if(!TextUtils.isEmpty(mSelectPhotoItemList.get(i).getCompressPath())) {
                        videoPath = mSelectPhotoItemList.get(i).getCompressPath();
                    }else {
                        videoPath = mSelectPhotoItemList.get(i).getLocalPath();
                    }
                }
                break;
            }
        }

        return videoPath;
    }



    /**
     * Returns the list's own object, not a copy, so changes made through it alter what the adapter
     * holds. The result is null when there is no video.
     */
    public SelectPhotoItem getVideoItem() {
        SelectPhotoItem selectPhotoItem = null;
        for(int i = 0;i < mSelectPhotoItemList.size();i++) {
            if(mSelectPhotoItemList.get(i).getType() == SelectPhotoItem.TYPE_VIDEO) {
                selectPhotoItem = mSelectPhotoItemList.get(i);
                break;
            }
        }

        return selectPhotoItem;
    }

    @Override
    public int getItemCount() {
        return mSelectPhotoItemList.size();
    }

    /**
     * The item's type constant doubles as the view type.
     */
    @Override
    public int getItemViewType(int position) {
        return mSelectPhotoItemList.get(position).getType();
    }
    public static final int DEFAULT_MAX_VIDEO_COUNT = 1;

    /**
     * Rebuilds the list without the item at position and keeps an add-photo tile present. Each
     * video or add-video tile met before any add-photo tile gets one inserted in front of it. With
     * max 3 and [p1, p2, p3, add-video], removing 0 gives [p2, p3, +, add-video]. The listener
     * hears of the removal only after the new list is set and notified.
     */
    protected void removePhotoItem(int position) {
        List<SelectPhotoItem> mNewList = new ArrayList<>();
        //初始为true
        boolean addAddPhotoItem = true;
        for(int i = 0;i < mSelectPhotoItemList.size();i++) {
            if(i == position) continue;
            int type = mSelectPhotoItemList.get(i).getType();
            switch(type) {
                case SelectPhotoItem.TYPE_PHOTO:
                    mNewList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
                    break;
                case SelectPhotoItem.TYPE_VIDEO:
                case SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO:
                    if(addAddPhotoItem) {
                        SelectPhotoItem addItem = new SelectPhotoItem();
                        addItem.setType(SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO);
                        mNewList.add(addItem);
                    }
                    //不能添加其他东西
                    mNewList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
                    break;
                case SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO:
                    //已有 + 按钮，无需再补
                    addAddPhotoItem = false;
                    mNewList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
                    break;
            }
        }

        //纯纯为了补齐
        if(!canAddVideo && addAddPhotoItem) {
            SelectPhotoItem newInstance = new SelectPhotoItem();
            newInstance.setType(SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO);
            mNewList.add(newInstance);
        }

        mSelectPhotoItemList.clear();
        mSelectPhotoItemList.addAll(mNewList);
        notifyDataSetChanged();
        if(mListener != null) {
            mListener.onItemRemoved(position);
        }

    }

    private static final String TAG = "SelectPhotoAdapter";

    /**
     * 更改上传状态
     */
    private void updateUploadStatus(String localPath, int status) {
        // Updates and rebinds every item whose local path equals localPath. Items with an empty
        // local path, such as ones built from a server path, never match.
        for(int j = 0;j < mSelectPhotoItemList.size();j++) {
            SelectPhotoItem item = mSelectPhotoItemList.get(j);
            String findPath = item.getLocalPath();
            if(!TextUtils.isEmpty(findPath) && findPath.equals(localPath)) {
                Log.e(TAG,"updateItemPath, 本地路径: " + localPath + "position:"+j + " ,更新状态:" + status);
                item.setUploadStatus(status);
                notifyItemChanged(j);
            }
        }
    }

    /**
     * Matches items by local path, as updateUploadStatus does, but does not notify the adapter. An
     * empty compressPath or serverPath leaves that field unchanged, and a non-empty server path
     * also clears isLocal.
     */
    public void updateItemPath(String localPath, String compressPath, String serverPath) {
        for(int j = 0;j < mSelectPhotoItemList.size();j++) {
            SelectPhotoItem item = mSelectPhotoItemList.get(j);
            String findPath = item.getLocalPath();
            if(!TextUtils.isEmpty(findPath) && findPath.equals(localPath)) {
                Log.e(TAG,"updateItemPath , 本地路径: " + localPath +" , 压缩路径: "+
                        compressPath + " , 服务端路径: " + serverPath);
                if(!TextUtils.isEmpty(compressPath)) {
                    item.setCompressPath(compressPath);
                }
                if(!TextUtils.isEmpty(serverPath)){
                    item.setServerPath(serverPath);
                    item.setLocal(false);
                }
            }
        }
    }

    /**
     * 移除指定位置的视频，并在末尾补上添加视频按钮
     */
    public void removeVideoItem(int submit) {
        // Skips whichever index is given, whatever its type, and always appends an add-video tile
        // at the end, even when canAddVideo is false.
        List<SelectPhotoItem> tmpList = new ArrayList<>();
        for(int i = 0;i < mSelectPhotoItemList.size();i++) {
           if(i == submit) continue;
            tmpList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
        }
        SelectPhotoItem addVideo = new SelectPhotoItem();
        addVideo.setType(SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO);
        tmpList.add(addVideo);

        mSelectPhotoItemList.clear();
        mSelectPhotoItemList.addAll(tmpList);
        notifyDataSetChanged();
    }


    /**
     * 需要控制接口的内容
     */
    public interface SelectPhotoListener {
        /**
         * Called after the rebuild, with the position the removed item had.
         */
        void onItemRemoved(int position);
        /**
         * Receives curMaxPhotoCount minus the current photo count. This can be zero or negative if
         * the limit was lowered after photos were added.
         */
        void onAddPhoto(int photoSelected);
        void onAddVideo();
        void onVideoClick(int position,SelectPhotoItem item);
        /**
         * view is the magnify image carrying the transition data.
         */
        void onPhotoClick(View view, int position, SelectPhotoItem item);
    }

    @Override
    @NonNull
    public SelectPhotoAdapter.SelectPhotoVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used. Inflating against parent without attaching gives the root view
        // RecyclerView layout params, which SelectPhotoVH then resizes.
        if(layout <= 0) {
            return new SelectPhotoAdapter.SelectPhotoVH(LayoutInflater.from(mContext).inflate(
                    R.layout.adapter_select_multi_photo, parent, false));
        }else {
            return new SelectPhotoAdapter.SelectPhotoVH(LayoutInflater.from(mContext).inflate(
                    layout, parent, false));
        }
    }

    /**
     * Shows the frame at one second into the video, center-cropped with 4dp rounded corners, using
     * the goods placeholder while loading and on error.
     */
    @SuppressLint("CheckResult")
    public static void loadCover(ImageView mCover, String videoPath,Context context) {
        GlideOptions.roundedOptions(context, CommonUtil.dp2px(2.0F));

        // frameOf takes microseconds, so 1000 * 1000 selects the frame at one second.
        RequestOptions requestOptions = RequestOptions.frameOf(1000 * 1000L);
        requestOptions.set(VideoDecoder.FRAME_OPTION, 3);
        // Returns the bitmap unchanged and only adds the package name plus a fixed tag to the disk
        // cache key. The transform call below replaces it, so it has no effect; adding it to that
        // chain would defeat the memory cache, as a new instance never equals the last one.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes(StandardCharsets.UTF_8));
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }
        });

        // Center crop is applied first, then the 4dp corners. The options object is changed in
        // place, so the chain's return value does not need to be kept.
        requestOptions.centerCrop().dontAnimate().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(CommonUtil.dp2px(4.0F)))
                .error(R.mipmap.default_goods_list)
                .placeholder(R.mipmap.default_goods_list);

        GlideImageUtil.getInstance().loadSafe(context, videoPath, mCover, requestOptions);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectPhotoAdapter.SelectPhotoVH holder, int position) {
        // Holders are shared across types, so the photo, video and tile branches each set the
        // visibility of the views they use.
        ImageView ivCover = holder.getMainImage();
        ImageView ivCoverMagnify = holder.getThumbnailImage();
        ImageView ivClose = holder.getDeleteButton();
        ImageView ivPlay = holder.getPlayIcon();
        TextView tvStatus = holder.getStatusText();

        SelectPhotoItem item = mSelectPhotoItemList.get(position);
        int mPictureWidth;
        ImageLoader.RequestBuilder requestBuilder;
        switch (item.getType()) {
            case SelectPhotoItem.TYPE_PHOTO:
                ivPlay.setVisibility(View.GONE);
                // 2dp in pixels, used both as the loader's blur radius and as the transition
                // radius.
                mPictureWidth = ScreenUtils2.dpToPx(ivCover.getContext(), 2.0F);
                //加载图片
                requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(ivCover.getContext(), item.getPath());
                requestBuilder.setBlurRadius(mPictureWidth);
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), ivCover);

                //绑定大图转场数据
                TransitionHelper.bindTransitionData(ivCoverMagnify,
                        TransitionHelper.getTransitionName(item.getPath(), position),
                        new TransitionExtendData().setRadius(mPictureWidth));

                //点击放大
                ivCover.setOnClickListener(v -> onPhotoItemClick(ivCoverMagnify, holder, item, v));

                //加载移除图片
                requestBuilder = ImageLoader.RequestBuilder.fromContextRes(ivClose.getContext(), R.mipmap.icon_shop_remove_pic);
                requestBuilder.clearPlaceholderAndError();
                ImageLoader.load(requestBuilder.build(),ivClose);
                // Set to visible here because the add tiles hide it on reused holders.
                ivClose.setVisibility(View.VISIBLE);
                //移除照片
                ivClose.setOnClickListener(v -> {
                    // NO_POSITION while a layout is pending (e.g. a second tap right after a removal).
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onRemoveClick(holder.getAdapterPosition(), v);
                    }
                });
                // A failed upload shows the status text; any other status, including uploading,
                // hides it.
                if(item.getUploadStatus() == SelectPhotoItem.STATUS_UPLOAD_FAIL) {
                    tvStatus.setVisibility(View.VISIBLE);
                }else {
                    tvStatus.setVisibility(View.GONE);
                }
                break;
            case SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO:
                //添加照片
                ivPlay.setVisibility(View.GONE);
                // A custom icon from setSelectImageRes takes precedence; 0 means none was set.
                requestBuilder = ImageLoader.RequestBuilder.fromContextRes(ivCover.getContext(),
                        selectImageRes == 0 ? R.mipmap.icon_shop_add_pic : selectImageRes);
                requestBuilder.clearPlaceholderAndError();
                ImageLoader.load(requestBuilder.build(), ivCover);
                ivClose.setVisibility(View.GONE);
                ivCover.setOnClickListener(v -> onAddPhotoClick(v));

                break;
            case SelectPhotoItem.TYPE_VIDEO:
                // Video tiles show the play and close icons, and their status text follows the
                // same failure rule as photos.
                ivPlay.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                //加载视频封面
                loadCover(ivCover, item.getPath(),mContext);
                //播放
                ivCover.setOnClickListener(v -> onVideoItemClick(position,item, v));
                //加载移除图片
                requestBuilder = ImageLoader.RequestBuilder.fromContextRes(ivClose.getContext(), R.mipmap.icon_shop_remove_pic);
                requestBuilder.clearPlaceholderAndError();
                ImageLoader.load(requestBuilder.build(),ivClose);
                ivClose.setOnClickListener(v -> {
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        resetVideoSlot(ivClose, ivPlay, ivCover, holder.getAdapterPosition(), v);
                    }
                });
                if(item.getUploadStatus() == SelectPhotoItem.STATUS_UPLOAD_FAIL) {
                    tvStatus.setVisibility(View.VISIBLE);
                }else {
                    tvStatus.setVisibility(View.GONE);
                }
                break;
            // Nothing is bound for this type.
            case SelectPhotoItem.TYPE_CHANGE_IMAGE:
                break;
            case SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO:
                //添加视频
                ivPlay.setVisibility(View.GONE);
                ivClose.setVisibility(View.GONE);
                requestBuilder = ImageLoader.RequestBuilder.fromContextRes(ivCover.getContext(),
                        selectVideoRes == 0 ? R.mipmap.icon_shop_add_video : selectVideoRes);
                requestBuilder.clearPlaceholderAndError();
                ImageLoader.load(requestBuilder.build(), ivCover);
                ivCover.setOnClickListener(v -> onAddVideoClick(v));
                break;
        }
    }

    /**
     * Shows the add-video icon on the tapped tile right away. removeVideoItem then drops the
     * video, appends a fresh add-video tile and rebinds the whole list.
     */
    private void resetVideoSlot(ImageView ivClose, ImageView ivPlay, ImageView ivCover, int position, View view) {
        ivClose.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextRes(ivCover.getContext(),
                selectVideoRes == 0 ? R.mipmap.icon_shop_add_video : selectVideoRes);
        requestBuilder.clearPlaceholderAndError();
        ImageLoader.load(requestBuilder.build(), ivCover);
        removeVideoItem(position);
    }

    /**
     * Triggers a full rebind so existing add-photo tiles pick up the icon.
     */
    public void setSelectImageRes(int selectImageRes) {
        this.selectImageRes = selectImageRes;
        notifyDataSetChanged();
    }

    /**
     * Triggers a full rebind so existing add-video tiles pick up the icon.
     */
    public void setSelectVideoRes(int selectVideoRes) {
        this.selectVideoRes = selectVideoRes;
        notifyDataSetChanged();
    }

    /**
     * An inner class, so each holder can read the adapter's imageWidth.
     */
    public class SelectPhotoVH extends RecyclerView.ViewHolder {
        private final ImageView mainImage;
        private final ImageView thumbnailImage;
        private final ImageView deleteButton;
        private final ImageView playIcon;
        private final TextView statusText;
        private final RelativeLayout container;
        public SelectPhotoVH(@NonNull View itemView) {
            super(itemView);
            mainImage = itemView.findViewById(R.id.item_shop_goods_release_select_photo_image);
            thumbnailImage = itemView.findViewById(R.id.iv_magnify_bg);
            deleteButton = itemView.findViewById(R.id.item_shop_goods_release_select_photo_video_delete);
            playIcon = itemView.findViewById(R.id.ic_select_multi_photo_play);
            statusText = itemView.findViewById(R.id.item_shop_goods_release_select_photo_tv_upload);
            container = itemView.findViewById(R.id.item_shop_goods_release_select_photo_container);

            // The cast holds only when container is the inflated root, since only the root gets
            // RecyclerView.LayoutParams from the parent. The tile becomes an imageWidth square
            // with a 10dp left margin.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)container.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.leftMargin = CommonUtil.dp2px(10.0F);
            layoutParams.height = imageWidth;
            container.setLayoutParams(layoutParams);
        }


        public ImageView getDeleteButton() {
            return deleteButton;
        }



        public ImageView getThumbnailImage() {
            return thumbnailImage;
        }

        public TextView getStatusText() {
            return statusText;
        }

        public ImageView getMainImage() {
            return mainImage;
        }

        public ImageView getPlayIcon() {
            return playIcon;
        }

    }

    /**
     * Serializable value for one grid cell: a photo, a video or an operation tile, with its local,
     * compressed and server paths and its upload status.
     */
    public static class SelectPhotoItem implements Serializable {

        /**
         * Status values reuse the numbers of the type constants (111 to 444), so compare a status
         * only with status constants and a type only with type constants.
         */
        public static final int STATUS_UNUPLOAD = 111;
        public static final int STATUS_UPLOADING = 222;
        public static final int STATUS_UPLOAD_SUCCESS = 333;
        public static final int STATUS_UPLOAD_FAIL = 444;

        /**
         * Field-by-field copy used whenever the list is rebuilt. The strings are shared, which is
         * harmless because they are immutable.
         */
        public static SelectPhotoItem newInstance(SelectPhotoItem selectPhotoItem) {
            SelectPhotoItem item = new SelectPhotoItem();
            item.setLocal(selectPhotoItem.isLocal());
            item.setLocalPath(selectPhotoItem.localPath);
            item.setCompressPath(selectPhotoItem.compressPath);
            item.setServerPath(selectPhotoItem.serverPath);
            item.setType(selectPhotoItem.type);
            item.setUploadStatus(selectPhotoItem.getUploadStatus());
            return item;
        }

        /**
         * type is left at 0, which matches no type constant, so callers must set it before adding
         * the item. An item built from a local path keeps the unuploaded status.
         */
        public static SelectPhotoItem newInstance(String path, boolean isLocal) {
            SelectPhotoItem selectPhotoItem = new SelectPhotoItem();
            selectPhotoItem.setLocal(isLocal);
            if (isLocal) {
                selectPhotoItem.setLocalPath(path);
            } else {
                selectPhotoItem.setServerPath(path);
                selectPhotoItem.setUploadStatus(STATUS_UPLOAD_SUCCESS);//如果是服务端路径  说明已经上传成功了
            }
            return selectPhotoItem;
        }

        public static final int TYPE_CHANGE_IMAGE = 555;

        public static final int TYPE_OPERATION_ADD_PHOTO = 333;

        public static final int TYPE_OPERATION_ADD_VIDEO = 444;

        /**
         * 本地路径
         */
        private String localPath = "";

        /**
         * 压缩路径
         */
        private String compressPath = "";

        /**
         * 上传的地址
         */
        private String serverPath = "";

        /**
         * 是否为本地文件
         */
        private boolean isLocal = false;

        /**
         * 上传的进度 111 未上传 ，222正在上传，333上传成功，444 上传失败
         */
        private int uploadStatus = STATUS_UNUPLOAD;


        /**
         * 111 是图片类型 222是视频类型
         */
        public static final int TYPE_PHOTO = 111;
        public static final int TYPE_VIDEO = 222;

        /**
         * One of TYPE_PHOTO, TYPE_VIDEO, the two operation types or TYPE_CHANGE_IMAGE; 0 until
         * set.
         */
        private int type;

        public String getLocalPath() {
            return localPath;
        }


        public String getCompressPath() {
            return compressPath;
        }

        public void setCompressPath(String compressPath) {
            this.compressPath = compressPath;
        }


        /**
         * Picks the path to display: local first, then compressed, then server. An item from
         * newInstance(path, false) has only a server path, so that one is returned. For a local
         * photo, the local path is still returned after it uploads.
         */
        public String getPath() {
           if(!TextUtils.isEmpty(localPath)) {
               return localPath;
           }else if(!TextUtils.isEmpty(compressPath)) {
               return compressPath;
           }else {
               return serverPath;
           }
        }
        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getServerPath() {
            return serverPath;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public void setLocal(boolean local) {
            isLocal = local;
        }

        public void setServerPath(String serverPath) {
            this.serverPath = serverPath;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUploadStatus() {
            return uploadStatus;
        }

        public void setUploadStatus(int uploadStatus) {
            this.uploadStatus = uploadStatus;
        }

        @Override
        public String toString() {
            return "SelectPhotoItem{" +
                    "localPath='" + localPath + '\'' +
                    ", compressPath='" + compressPath + '\'' +
                    ", serverPath='" + serverPath + '\'' +
                    ", isLocal=" + isLocal +
                    ", uploadStatus=" + uploadStatus +
                    ", type=" + type +
                    '}';
        }
    }
}
