/*
 * Shows a grid of picked photos and videos, lets the user add more through the camera or the
 * gallery, and uploads them as one batch. Picker requests go through a headless WatchDog fragment,
 * and their results come back into handleResult, which adds items to the SelectPhotoAdapter and
 * may compress or transcode them. startUpload sends every photo and video, and each upload
 * callback passes through deliverUploadResult, which holds callbacks while the activity is stopped
 * and replays them on resume. onUploadStep counts finished uploads. When the batch is done, it
 * reports the server paths to the PathsListener only if no photo or video count is short of stored
 * paths. readAttributes must run before initView, because the adapter and grid are built from the
 * values it reads.
 */
package com.torbenia.wwdz.view.uploadMediaView;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.TintContextWrapper;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.android.mediaselect.selector.WwdzMediaModel;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.view.uploadMediaView.listener.PathsListener;
import com.torbenia.wwdz.view.uploadMediaView.listener.ProgressListener;
import com.torbenia.wwdz.view.uploadMediaView.upload.UploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

/**
 * Acts as its own ActivityResultListener for WatchDog and as a lifecycle observer of the hosting
 * activity.
 */
public class UploadMediaView extends RecyclerView implements ActivityResultListener, LifecycleObserver {
    private SelectPhotoAdapter adapter;
    private int maxCount; // 图片+视频最大上传数
    private int imageButtonRes; // 图片按钮图标
    private int videoButtonRes; // 视频按钮图标
    private int photoMaxCount; // 图片最大上传数
    /**
     * Both sizes are compared with File.length(), so they are in bytes: 30 * 1024 * 1024 =
     * 31457280 and 5 * 1024 * 1024 = 5242880. readAttributes overwrites both with the same
     * defaults unless the XML sets them.
     */
    private int videoMaxSize = 30 * 1024 * 1024; // 视频最大容量
    private int videoZipSize = 5 * 1024 * 1024; // 视频多大时需要压缩
    private int spanCount = 3; // 布局列数
    private int adapterMode = 0; // 模式

    /**
     * Headless fragment passed to every picker call so that results arrive in handleResult;
     * created once in attachWatchDog.
     */
    WatchDog watchDog;
    /**
     * Told the current video count and photo count, in that order, after each add or remove; a
     * null list counts as zero.
     */
    ProgressListener pickListener;
    private PathsListener uploadListener;
    private FragmentActivity activity;

    /**
     * Uploads finished, by success or error, in the current batch; onUploadStep sets it back to 0
     * once it reaches the batch size.
     */
    private int uploadedCount;
    /**
     * 0 until the first lifecycle event, 1 after ON_RESUME, 2 after ON_STOP; only 2 makes
     * deliverUploadResult hold results.
     */
    private int lifecycleState;
    private ProgressDialog progressDialog;
    /**
     * Upload callbacks held while stopped; onResume runs them in arrival order and then clears the
     * list.
     */
    private final List<Runnable> pendingUploadResults = new ArrayList<>();

    /**
     * readAttributes comes first because initView builds the adapter and grid from the fields it
     * sets.
     */
    public UploadMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);

        getActivity();
        initView();
    }

    /**
     * 某个图片/视频上传结束（成功或失败）后的处理
     */
    private void onUploadStep(int size) {
        // Called once per item whatever the outcome, with size being the batch total captured in
        // startUpload; e.g. with 2 photos and 1 video the third call finishes the batch (3 >= 3).
        uploadedCount++;

        if (progressDialog != null) {
            progressDialog.setMessage(String.format("正在上传(%d/%d)", uploadedCount, size));
        }

        // On the last result the grid is refreshed and the dialog closed even if some uploads
        // failed.
        if (uploadedCount >= size) {
            adapter.notifyDataSetChanged();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // Reset before the checks below, so the next startUpload counts from zero even when
            // this batch ends in a toast.
            uploadedCount = 0;
            // Compares the number of stored server paths with the number of photos. If it is
            // lower, the toast is shown and uploadListener is not called; the video check below
            // works the same way.
            if (adapter.getUploadPhotoPathList().size() < adapter.getNormalPhotoList().size()) {
                ToastUtil.showToastMessage("图片上传失败，请删除后重新上传");
                return;
            }
            if (adapter.getVideoServerPaths().size() < adapter.getVideoItems().size()) {
                ToastUtil.showToastMessage("视频上传失败，请删除后重新上传");
                return;
            }
            // Reached only when neither count is short.
            if (uploadListener != null) {
                uploadListener.onPathsChanged(adapter.getUploadPhotoPathList(), adapter.getVideoServerPaths());
            }
        }
    }

    /**
     * Below Lollipop the context is cast to TintContextWrapper and its base context is used. From
     * Lollipop on, the context itself must be a FragmentActivity, or the cast throws
     * ClassCastException.
     */
    private void getActivity() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            TintContextWrapper wrapper = (TintContextWrapper) getContext();
            activity = (FragmentActivity) wrapper.getBaseContext();
        } else {
            activity = (FragmentActivity) getContext();
        }
    }

    private void readAttributes(AttributeSet attributeSet) {
        // Each value falls back to the default given here when the XML leaves it out; recycle()
        // hands the TypedArray back once all values are read.
        TypedArray ta = getContext().obtainStyledAttributes(attributeSet, R.styleable.upload);
        videoZipSize = ta.getInteger(R.styleable.upload_uploadVideoZipSize, 5 * 1024 * 1024);
        videoMaxSize = ta.getInteger(R.styleable.upload_uploadVideoMaxSize, 30 * 1024 * 1024);
        photoMaxCount =  ta.getInteger(R.styleable.upload_uploadPhotoMaxCount, 1);
        maxCount =  ta.getInteger(R.styleable.upload_uploadMaxCount, 8);
        // The camera-named attribute feeds imageButtonRes, and the album-named one feeds
        // videoButtonRes.
        imageButtonRes =  ta.getResourceId(R.styleable.upload_uploadImageCameraRes, R.drawable.icon_photo_default);
        videoButtonRes =  ta.getResourceId(R.styleable.upload_uploadImageAlbumRes, R.drawable.icon_video_default);

        spanCount =  ta.getInteger(R.styleable.upload_uploadSpanCount, 3);
        adapterMode =  ta.getInteger(R.styleable.upload_uploadMode, 0);
        ta.recycle();
    }

    private void initView() {
        // Mode 1 uses the item_select_photo_mode2 layout; any other value uses the adapter's
        // default layout.
        if (adapterMode == 1) {
            adapter = new SelectPhotoAdapter(imageButtonRes, videoButtonRes, photoMaxCount, maxCount, R.layout.item_select_photo_mode2);
        } else {
            adapter = new SelectPhotoAdapter(imageButtonRes, videoButtonRes, photoMaxCount, maxCount);
        }
        // activity must be set before attachWatchDog and the observer registration below, since
        // both use it.
        getActivity();
        attachWatchDog();

        // Lifecycle events set lifecycleState, which holds upload callbacks while the activity is
        // stopped.
        activity.getLifecycle().addObserver(this);

        // spanCount columns, 3 unless the XML sets uploadSpanCount.
        this.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        this.setAdapter(adapter);
        adapter.setListener(new SelectPhotoAdapter.SelectPhotoListener() {
            @Override
            public void onItemRemoved(int pos) {
                // Reports the counts after a removal so the listener sees the new totals.
                if (pickListener != null) {
                    pickListener.onProgress(adapter.getVideoItems() == null ? 0 : adapter.getVideoItems().size(),
                            adapter.getNormalPhotoList() == null ? 0 : adapter.getNormalPhotoList().size());
                }
            }

            @Override
            public void onAddPhotoRequested(int pos) {
                // Camera and both storage permissions must all be granted before the camera/album
                // chooser is shown.
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                PermissionUtil.requestPermissions(getContext(), perms, new PermissionCallback() {
                    @Override
                    public void onResult(boolean granted, List<PermissionResult> deniedList) {
                        if (granted) {
                            SelectePhotoDialog dialog = SelectePhotoDialog.newInstance();
                            dialog.setCameraClickListener(v -> onCameraClick(pos, v));
                            dialog.setAlbumClickListener(v -> onAlbumClick(pos, v));
                            dialog.showDialog(getContext());
                        } else {
                            // The dialog listing denied permissions needs an Activity; any other
                            // context gets a toast instead.
                            if (getContext() instanceof Activity) {
                                PermissionUtil.showDeniedDialog((Activity) getContext(), deniedList);
                            } else {
                                ToastUtil.showPermissionDeniedToast();
                            }
                        }
                    }

                    private void onCameraClick(int pos, View v) {
                        // Request code 2333 brings the photo back into the handleResult case that
                        // reads the path extra; 257 is passed on as given.
                        MediaPickUtil.startCameraFromFragment(watchDog, 257, 2333);
                    }

                    private void onAlbumClick(int pos, View v) {
                        // pos is passed through to the picker; results return under 2335, where
                        // each selected item is added as a photo.
                        MediaPickUtil.pickVideosFragmentWithRequestCode(watchDog, pos, false, 2335);
                    }
                });

            }

            @Override
            public void onAddVideoRequested() {
                // Video capture also needs RECORD_AUDIO on top of the photo permissions.
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
                PermissionUtil.requestPermissions(getContext(), perms, new PermissionCallback() {
                    @Override
                    public void onResult(boolean granted, List<PermissionResult> deniedList) {
                        if (granted) {
                            SelectePhotoDialog dialog = SelectePhotoDialog.newInstance();
                            dialog.setCameraClickListener(v -> onCameraClick(v));
                            dialog.setAlbumClickListener(v -> onAlbumClick(v));
                            dialog.showDialog(getContext());
                        } else {
                            if (getContext() instanceof Activity) {
                                PermissionUtil.showDeniedDialog((Activity) getContext(), deniedList);
                            } else {
                                ToastUtil.showPermissionDeniedToast();
                            }
                        }
                    }

                    private void onCameraClick(View v) {
                        // 1167 << 1 is 2334, the handleResult case that reads videoPath; 129 << 1
                        // is 258.
                        MediaPickUtil.startCameraFromFragment(watchDog, 129 << 1, 1167 << 1);
                    }

                    private void onAlbumClick(View v) {
                        // 1168 << 1 is 2336, the handleResult case for a gallery video. 60 and the
                        // current videoZipSize are handed to the picker at request time.
                        MediaPickUtil.pickVideosFromFragmentWithMaxDuration(watchDog, 1168 << 1, 60, videoZipSize);
                    }
                });
            }

            @Override
            public void onItemPreview(View view, int position, SelectPhotoAdapter.SelectPhotoItem item) {
                // The preview lists all normal photos, and position indexes into that list.
                List<String> photoList = new ArrayList<>();
                // 普通图片
                for (SelectPhotoAdapter.SelectPhotoItem i : adapter.getNormalPhotoList()) {
                    photoList.add(i.getPath());
                }
                // With a source view, a shared-element transition is used, named from the item
                // path and position; without one, the plain preview opens.
                if (view != null) {
                    MediaPickUtil.previewImagesWithTransitionFlag(activity, TransitionHelper.createModelList(photoList), position,
                                Pair.create(view, TransitionHelper.getTransitionName(item.getPath(), position)),
                            0, view.getWidth(), false);
                } else {
                        MediaPickUtil.previewImages(activity, TransitionHelper.createModelList(photoList), position);
                }
            }

            @Override
            public void onItemSelected(int position, SelectPhotoAdapter.SelectPhotoItem item) {
                // Selecting an item plays it as a video from its path.
                MediaPickUtil.playVideo(activity, item.getPath());
            }
        });
    }

    private void attachWatchDog() {
        // The view is set as listener, then the fragment is added without UI under the tag
        // watchDog. commitAllowingStateLoss keeps the commit from throwing if the activity state
        // has already been saved.
        if (watchDog == null) watchDog = new WatchDog();
        watchDog.setResultListener(this);
        activity.getSupportFragmentManager().beginTransaction().add(watchDog, "watchDog")
                .commitAllowingStateLoss();
    }

    @Override
    public void handleResult(int requestCode, Intent data) {
        // Only RESULT_OK results reach here, because WatchDog filters them; request codes not
        // listed fall through and nothing happens.
        switch (requestCode) {
            case 2333: {
                // The camera-photo case sits in try/catch, so an exception from reading the
                // intent, the adapter or the compressor is printed and the result dropped.
                try {
                    String path = data.getStringExtra("path");
                    SelectPhotoAdapter.SelectPhotoItem photoItem = SelectPhotoAdapter.SelectPhotoItem.newInstance(path, true);
                    photoItem.setType(111);
                    // Added with its original path first so it shows at once; compression later
                    // swaps in the compressed file.
                    adapter.addPhoto(photoItem);
                    if (pickListener != null) {
                        pickListener.onProgress(adapter.getVideoItems() == null ? 0 : adapter.getVideoItems().size(),
                                adapter.getNormalPhotoList() == null ? 0 : adapter.getNormalPhotoList().size());
                    }
                    // On success, updateItemPath replaces the original path with the compressed
                    // file's path and passes an empty third argument; on error the original path
                    // stays.
                    ImageCompressor.compressImage(getContext(), path, new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            adapter.updateItemPath(path, file.getAbsolutePath(), "");
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                } catch (Exception e) {e.printStackTrace();}
                break;
            }
            case 2334: {
                String path = data.getStringExtra("videoPath");
                File file = new File(path);
                // With defaults, a 40 MiB clip (41943040 > 31457280) gets a toast and is not
                // added.
                if (file.length() > videoMaxSize) {
                    ToastUtil.showToastMessage(getResources().getString(R.string.video_maxSize_exceed));
                    return;
                }
                SelectPhotoAdapter.SelectPhotoItem photoItem = SelectPhotoAdapter.SelectPhotoItem.newInstance(path, true);
                photoItem.setType(222);
                adapter.addVideo(photoItem);
                if (pickListener != null) {
                    pickListener.onProgress(adapter.getVideoItems() == null ? 0 : adapter.getVideoItems().size(),
                            adapter.getNormalPhotoList() == null ? 0 : adapter.getNormalPhotoList().size());
                }
                // Clips above videoZipSize are transcoded while a dialog shows. With defaults, a
                // 10 MiB clip (10485760 > 5242880) is transcoded and a 3 MiB one is kept as is.
                if (file.length() > videoZipSize) {
                    ProgressDialog dialog = ProgressDialog.show(getContext(), null, "视频处理中...");
                    MediaPickUtil.transcodeVideo(path, new MediaPickUtil.TranscodeCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(float percent) {

                        }

                        @Override
                        public void onSuccess(@NonNull String outputPath) {
                            if (activity != null) {
                                // The adapter and the dialog are updated on the UI thread, since
                                // the callback may arrive on another thread.
                                activity.runOnUiThread(() -> {
                                    adapter.updateItemPath(path, outputPath, "");
                                    dialog.dismiss();
                                });
                            }
                        }

                        @Override
                        public void onFail() {
                            dialog.dismiss();
                            ToastUtil.showToastMessage("未成功压缩视频，请删除后重试");
                        }
                    });
                }
                break;
            }
            case 2335: {
                // Each selected gallery item becomes a photo entry that keeps the compressed path
                // from the picker; all are added in one call.
                List<WwdzMediaModel> mediaList = MediaSelectorUtils.getSelectedMedia(data);
                List<SelectPhotoAdapter.SelectPhotoItem> photoItemList = new ArrayList<>();
                for (WwdzMediaModel media : mediaList) {
                    SelectPhotoAdapter.SelectPhotoItem photoItem = SelectPhotoAdapter.SelectPhotoItem.newInstance(media.getPath(), true);
                    photoItem.setType(111);
                    photoItem.setCompressPath(media.getCompressPath());
                    photoItemList.add(photoItem);
                }
                adapter.addPhotoItem(photoItemList);
                if (pickListener != null) {
                    pickListener.onProgress(adapter.getVideoItems() == null ? 0 : adapter.getVideoItems().size(),
                            adapter.getNormalPhotoList() == null ? 0 : adapter.getNormalPhotoList().size());
                }
                break;
            }
            case 2336: {
                List<WwdzMediaModel> mediaList = MediaSelectorUtils.getSelectedMedia(data);
                // Only the first selected item is used, and the size check runs on its file.
                WwdzMediaModel media = mediaList.get(0);
                File file = new File(media.getPath());
                if (file.length() > videoMaxSize) {
                    ToastUtil.showToastMessage(getResources().getString(R.string.video_maxSize_exceed));
                    return;
                }
                // Stored under the file's absolute path with the picker's compressed path; unlike
                // the camera-video case, no transcoding starts here.
                SelectPhotoAdapter.SelectPhotoItem photoItem = SelectPhotoAdapter.SelectPhotoItem.newInstance(file.getAbsolutePath(), true);
                photoItem.setType(222);
                photoItem.setCompressPath(media.getCompressPath());
                adapter.addVideo(photoItem);
                if (pickListener != null) {
                    pickListener.onProgress(adapter.getVideoItems() == null ? 0 : adapter.getVideoItems().size(),
                            adapter.getNormalPhotoList() == null ? 0 : adapter.getNormalPhotoList().size());
                }
            }
        }
    }


    public void startUpload() {
        // Any exception while starting the uploads is caught below, and the method simply returns.
        try {
            // 一共需要上传的图片视频数量
            final int totalCount = adapter.getTotalPicCount(false) + adapter.getTotalVideoCount(false);

            // A dialog left from an earlier batch is closed before a new one is shown.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // With nothing to send, it returns before any dialog is shown, so onUploadStep is
            // never called.
            if (totalCount == 0) return;
            // uploadedCount is 0 here after a finished batch, so the first message reads e.g.
            // 正在上传(1/3).
            progressDialog = ProgressDialog.show(getContext(), null, String.format("正在上传(%d/%d)", uploadedCount + 1, totalCount));
            // 正常图片
            for (int i = 0; i < adapter.getNormalPhotoList().size(); i++) {
                // Each photo is set to status 222 before its upload starts; its callback later
                // sets 333 on success or 444 on error.
                final SelectPhotoAdapter.SelectPhotoItem item = adapter.getNormalPhotoList().get(i);
                adapter.updateUploadStatus(item.getLocalPath(), 222);
                // Each callback captures totalCount, so onUploadStep finishes the batch after that
                // many results in whatever order they arrive.
                UploadHelper.uploadItem(item, new UploadPicUtil.UploadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        // Results that arrive after ON_STOP are held and applied on the next
                        // ON_RESUME.
                        deliverUploadResult(() -> {
                            // Records the returned server path for the item, then marks it done.
                            adapter.updateItemPath(item.localPath, "", path);
                            adapter.updateUploadStatus(item.localPath, 333);
                            // 上传完成回调
                            onUploadStep(totalCount);
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        deliverUploadResult(() -> {
                            adapter.updateUploadStatus(item.localPath, 444);
                            // 上传完成回调
                            onUploadStep(totalCount);
                        });
                    }
                });
            }
            // 视频
            for (final SelectPhotoAdapter.SelectPhotoItem item : adapter.getVideoItems()) {
                adapter.updateUploadStatus(item.getLocalPath(), 222);
                // Videos use uploadItemIfNeeded instead of uploadItem, with the same status and
                // step handling as photos.
                UploadHelper.uploadItemIfNeeded(item, new UploadPicUtil.UploadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        deliverUploadResult(() -> {
                            adapter.updateItemPath(item.getLocalPath(), "", path);
                            adapter.updateUploadStatus(item.getLocalPath(), 333);
                            onUploadStep(totalCount);
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        deliverUploadResult(() -> {
                            adapter.updateUploadStatus(item.localPath, 444);
                            onUploadStep(totalCount);
                        });
                    }
                });
            }
        } catch (Exception ignored) {

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Marks the view resumed, then runs held results in arrival order and empties the list.
        lifecycleState = 1;
        for (Runnable result : pendingUploadResults) {
            result.run();
        }
        pendingUploadResults.clear();
    }

    private void deliverUploadResult(Runnable result) {
        // Runs the result at once in states 0 and 1, so results that arrive before the first
        // ON_RESUME are not held.
        if (lifecycleState != 2) {
            result.run();
        } else {
            pendingUploadResults.add(result);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // From here until the next ON_RESUME, deliverUploadResult queues results instead of
        // running them.
        lifecycleState = 2;
    }

    // ==========XML参数======
    public void setImageButtonImageRes(@DrawableRes int imageButtonImageRes) {
        adapter.setVideoIconRes(imageButtonImageRes);
    }

    public void setImageMaxCount(int imageMaxCount) {
        adapter.setMaxPhotos(imageMaxCount);
    }

    public void setOnPickListener(ProgressListener pickListener) {
        this.pickListener = pickListener;
    }

    public void setOnUploadListener(PathsListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void setServiceImageList(List<String> urlList) {
        // Does nothing if the adapter has not been built.
        if (adapter == null) return;

        List<SelectPhotoAdapter.SelectPhotoItem> serviceImageList = new ArrayList<>();
        for (String item : urlList) {
            // Server URLs are added as photo items with false as the second argument, where local
            // picks pass true; the new counts are then reported.
            SelectPhotoAdapter.SelectPhotoItem photoItem = SelectPhotoAdapter.SelectPhotoItem.newInstance(item, false);
            photoItem.setType(111);
            serviceImageList.add(photoItem);
        }
        adapter.addPhotoItem(serviceImageList);
        if (pickListener != null) {
            pickListener.onProgress(adapter.getVideoItems() == null ? 0 : adapter.getVideoItems().size(),
                    adapter.getNormalPhotoList() == null ? 0 : adapter.getNormalPhotoList().size());
        }
    }

    public void setShowPhotoTip(String showPhotoTip) {
        if (adapter == null) return;

        adapter.setHintText(showPhotoTip);
    }

    // 视频按钮
    public void setVideoButtonImageRes(@DrawableRes int videoButtonImageRes) {
        adapter.setVideoIconResAndRefresh(videoButtonImageRes);
    }

    public void setVideoFirst(boolean isVideoFirst) {
        if (adapter == null) return;

        adapter.setAddToFront(isVideoFirst);
    }

    public void setVideoMaxCount(int maxCount) {
        adapter.setMaxVideos(maxCount);
    }

    public void setVideoMaxSize(int videoMaxSize) {
        // handleResult reads this when a video result arrives, so a new limit applies only to
        // later picks.
        this.videoMaxSize = videoMaxSize;
    }

    public void setVideoZipSize(int videoZipSize) {
        // Besides the transcode check in handleResult, this is also handed to the gallery video
        // picker when it opens.
        this.videoZipSize = videoZipSize;
    }

    // ==========XML参数======
}
