/*
 * Lets a seller fill in a goods description, photos and an optional video, uploads the local media
 * and hands the filled ShopGoodsDateModel to the sale setting or the rule setting screen. The form
 * is filled from a passed model or from a goods detail fetched by id, or it starts empty. Photo
 * and video picks come back through onActivityResult, and video compression reports through the
 * handler as messages 701, 703 and 702. The next button checks the text and the photo count, then
 * uploads through UploadProgressTask; once its dialog closes, goToSpikeSetting reads
 * detailImagePaths and videoUrl. sentPaths and uploaded keep repeated clicks from sending the same
 * media again, until a new pick resets uploaded.
 */
package com.torbenia.wwdz.ui.shop.activity;

import com.torbenia.wwdz.util.EditTextUtil;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.ui.player.activity.RuleSetActivity;
import com.torbenia.wwdz.common.listener.PhotoEventListener;
import com.torbenia.wwdz.model.result.ActivityEvent;
import com.torbenia.wwdz.ui.shop.adapter.ReinstallPhotoAdapter;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.ui.shop.model.ShopGoodsDateModel;
import com.torbenia.wwdz.ui.shop.upload.UploadDialogListener;
import com.torbenia.wwdz.ui.shop.upload.UploadProgressTask;
import com.torbenia.wwdz.ui.shop.upload.UploadResult;
import com.torbenia.wwdz.ui.shop.upload.UploadTask;
import com.torbenia.wwdz.util.FileUtil;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.MediaPicker;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.util.TextLimitWatcher;
import com.torbenia.wwdz.util.image.ImageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen reached through the routes "/app/shop/reinstall" and "/app/shop/release_goods". With a
 * ShopGoodsDateModel extra it edits that goods item, with a "detail_id_key" it loads the goods by
 * id, otherwise it starts from an empty model; ReleaseGoodsActivity's modes are read from its
 * extras. A description and at least three photos are required before the next step.
 */
@Deprecated
@Route(path = "/app/shop/reinstall")
public class ReinstallActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Redirect read by the PatchProxy guards in this class's own methods; the anonymous classes
     * each hold their own. When a guard reports isSupported, the method returns at once without
     * running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    EditText contentEditText;
    RecyclerView photoRecyclerView;
    /**
     * Shows selectedMedia; showVideoThumbnail treats the adapter's last position as the video
     * slot.
     */
    private ReinstallPhotoAdapter photoAdapter;
    /**
     * Created lazily by compressVideo and driven only through the handler's messages.
     */
    private ProgressDialog progressDialog;
    /**
     * Picked and loaded photos in order; handed to the adapter with setMediaList and walked by
     * uploadFiles.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * Addresses sent as the goods' detail images: compress paths of loaded photos, then the URLs
     * appended by each upload. goToSpikeSetting needs at least three.
     */
    private List<String> detailImagePaths;
    private ShopGoodsDateModel goodsModel;
    /**
     * videoPath is the video currently shown, a local file or a remote address. videoUrl is its
     * remote address once known. pendingVideoPath is the original picked from the album, held so
     * that clearVideo and onVideoDelete do not delete that file while it is set.
     */
    private String videoPath, videoUrl, pendingVideoPath;
    /**
     * State passed to the thumbnail code: 401 after a remote video is loaded, 402 after any local
     * pick.
     */
    private int mediaState;
    /**
     * True once the upload dialog has closed, so onNextClick then goes straight to
     * goToSpikeSetting; any RESULT_OK activity result sets it back to false.
     */
    private boolean uploaded;
    /** Local photo paths whose images an earlier upload already returned. */
    private final Set<String> sentPaths = new HashSet<>();
    /** ReleaseGoodsActivity's "type_goods": release, edit by "detail_id_key" or prize setting. */
    private int goodsType;

    /**
     * Opens this screen through ARouter with the model under "goods_detail_object_key", the extra
     * that initView and initToolBar test for.
     */
    public static void toReinstall(ShopGoodsDateModel model) {
        if (PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 11930,
                new Class[]{ShopGoodsDateModel.class}, void.class).isSupported) {
            return;
        }
        ARouter.getInstance().build("/app/shop/reinstall")
                .withSerializable("goods_detail_object_key", model)
                .navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_goods;
    }

    /**
     * When no goods model was passed, goodsType is used as an index into the three fallback
     * titles, so it must be 0, 1 or 2.
     */
    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11931, new Class[0], void.class).isSupported) {
            return;
        }
        // A passed goods model is put back on sale; otherwise the title follows "type_goods".
        setWhiteTitleBar(getIntent().hasExtra("goods_detail_object_key") ? getString(R.string.reinstall)
                : new String[]{"商品发布", "商品编辑", "奖品设置"}[goodsType]);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11932, new Class[0], void.class).isSupported) {
            return;
        }
        ((ImageView) findViewById(R.id.iv_back)).setImageResource(R.mipmap.btn_close);

        contentEditText = (EditText) findViewById(R.id.et_content);
        photoRecyclerView = (RecyclerView) findViewById(R.id.release_rv_img_video);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.tv_transaction_agreement).setOnClickListener(this);

        // Counter for the description shown in tv_content_count, with bounds 0 and 500.
        TextLimitWatcher textCounterWatcher = new TextLimitWatcher(this, (TextView) findViewById(R.id.tv_content_count), 0, 500);
        contentEditText.addTextChangedListener(textCounterWatcher);

        photoAdapter = new ReinstallPhotoAdapter();
        // Four photo cells per row.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        // Adapter events come back here. Adds open pickers, and deletes change the activity's
        // lists and video fields.
        photoAdapter.setCallback(new PhotoEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAddPhoto(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11954, new Class[]{int.class},
                        void.class).isSupported) {
                    return;
                }
                // The camera option leads to takeNewPhoto, whose result comes back as code 4; the
                // album option uses the adapter's own picker.
                SelectePhotoDialog.newInstance().setCameraClickListener(view -> onCameraClick(view))
                        .setAlbumClickListener(view -> onAlbumClick(view)).showDialog((Context) ReinstallActivity.this);
            }

            private void onCameraClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11961, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                takeNewPhoto();
            }

            private void onAlbumClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11960, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                photoAdapter.openPictureSelector();
            }

            @Override
            public void onAddVideo() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11955, new Class[0], void.class).isSupported) {
                    return;
                }
                // Opens the same two-choice dialog, but with video actions; see showPhotoPicker.
                showPhotoPicker();
            }

            @Override
            public void onPhotoClick(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11956, new Class[]{int.class},
                        void.class).isSupported) {
                    return;
                }
                // Previews the adapter's media paths, starting at the tapped index.
                MediaPicker.previewImages(ReinstallActivity.this, MediaSelectorUtils.toPathList(photoAdapter.getMediaList()), i);
            }

            @Override
            public void onVideoClick(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11957, new Class[]{int.class},
                        void.class).isSupported) {
                    return;
                }
                // The remote address takes precedence over the local path, so a loaded or uploaded
                // video plays from the server.
                if (!TextUtils.isEmpty(videoUrl)) {
                    onVideoItemClick(videoUrl, i);
                    return;
                }
                onVideoItemClick(videoPath, i);
            }

            // Removes the photo's local file and its detail address; selectedMedia is not changed
            // here.
            @Override
            public void onPhotoDelete(int position, String path) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), path}, this, changeQuickRedirect, false, 11958,
                        new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                // A remote image has no local file to remove.
                if (!path.startsWith("http")) {
                    FileUtil.deleteFile(path);
                }
                // detailImagePaths can be shorter than the adapter list, because new picks are
                // added only after upload, so removal is guarded. Example: with 2 loaded URLs and
                // a fresh third pick, deleting position 2 leaves detailImagePaths unchanged.
                if (detailImagePaths.size() > position) {
                    detailImagePaths.remove(position);
                }
                photoAdapter.notifyDataSetChanged();
                // After the rebind, re-applies the video cover to the last slot when a video is
                // set.
                showVideoThumbnail(mediaState);
            }

            @Override
            public void onVideoDelete(String path) {
                if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 11959, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                // A non-empty local path leads to a file deletion, except an album original; both
                // video fields are cleared either way.
                if (!TextUtils.isEmpty(path) && !path.startsWith("http") && !TextUtils.equals(videoPath, pendingVideoPath)) {
                    FileUtil.deleteFile(videoPath);
                }
                videoUrl = null;
                videoPath = null;
            }
        });

        // A fresh screen starts with nothing uploaded and with empty lists, before any goods data
        // is read.
        uploaded = false;
        selectedMedia = new ArrayList<>();
        detailImagePaths = new ArrayList<>();

        //是编辑还是新建
        goodsType = getIntent().getIntExtra("type_goods", ReleaseGoodsActivity.TYPE_GOODS_RELEASE);
        goodsModel = (ShopGoodsDateModel) getIntent().getSerializableExtra("goods_detail_object_key");
        // The id is used only when no model was passed.
        String detailId = getIntent().getStringExtra(ReleaseGoodsActivity.DETAIL_ID_KEY);
        if (goodsModel != null) {
            // The new thread only schedules loadExistingGoods through the handler, which runs it
            // on the main thread after 50 ms.
            new Thread(this::loadDetailInBackground).start();
        } else {
            // Without a passed model, the form saves into a new, empty model unless the fetch
            // below replaces it.
            goodsModel = new ShopGoodsDateModel();
            // Edit callers pass only the goods id: the goods detail fills the form.
            if (!TextUtils.isEmpty(detailId)) {
                loadGoodsById(detailId);
            }
        }

        FileUtil.clearTempDir();
        photoRecyclerView.setAdapter(photoAdapter);
    }

    private void loadDetailInBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11953, new Class[0], void.class).isSupported) {
            return;
        }
        scheduleDetailLoad();
    }

    /**
     * Forgets the current video. onDeleteClick calls it with videoPath, so the same album-original
     * check as in onVideoDelete applies. The adapter is then refreshed.
     */
    private void clearVideo(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 11933, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Local video files are deleted, except an album original; remote URLs are left alone.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.equals(pendingVideoPath)) {
            FileUtil.deleteFile(url);
        }

        videoUrl = null;
        videoPath = null;

        photoAdapter.notifyDataSetChanged();
    }

    /**
     * The 50 ms post makes loadExistingGoods run on the handler's looper after initView has
     * returned and the adapter is attached. onDestroy drops the post if the screen closes first.
     */
    private void scheduleDetailLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11934, new Class[0], void.class).isSupported) {
            return;
        }
        handler.postDelayed(this::loadExistingGoods, 50L);
    }

    private void loadGoodsById(String itemId) {
        // Fetches the goods detail by id; a response with no data leaves the empty model in place.
        HttpClient.getInstance().request(ApiUrls.GOODS_DETAIL + itemId, new ResponseCallback<ResponseData<ShopGoodsDateModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<ShopGoodsDateModel>> response) {
                if (response.body().getData() != null) {
                    goodsModel = response.body().getData();
                    // Fills the form from the fetched model in the same way as for a passed one.
                    loadExistingGoods();
                }
            }
        });
    }

    /**
     * Copies goodsModel into the form: photos go into selectedMedia and detailImagePaths, the
     * description into the field, and a video into both video fields.
     */
    private void loadExistingGoods() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11952, new Class[0], void.class).isSupported) {
            return;
        }
        List<LocalMedia> photoList = goodsModel.getmPhotoList();
        // A goods loaded by id holds its photos as addresses only.
        if (photoList == null && goodsModel.getDetailImages() != null) {
            // Each URL becomes an entry whose path and compress path are both that URL, so
            // uploadFiles skips it and onPhotoDelete deletes no file for it.
            photoList = new ArrayList<>();
            for (String url : goodsModel.getDetailImages()) {
                LocalMedia media = new LocalMedia();
                media.setPath(url);
                media.setCompressPath(url);
                photoList.add(media);
            }
        }
        String description = goodsModel.getDescription();
        String video = goodsModel.getVideo();

        // Each photo's compress path counts as already sent; this is how loaded photos reach
        // goToSpikeSetting without an upload.
        if (photoList != null && photoList.size() > 0) {
            selectedMedia.addAll(photoList);
            for (LocalMedia media : photoList) {
                detailImagePaths.add(media.getCompressPath());
            }
            photoAdapter.setMediaList(selectedMedia);
        }

        if (!TextUtils.isEmpty(description)) {
            contentEditText.setText(description);
            // If the field holds fewer characters than the description, for example 500 of 600,
            // the cursor goes to its end (500); otherwise it goes to the description's length.
            if (description.length() > contentEditText.getText().length()) {
                contentEditText.setSelection(contentEditText.length());
            } else {
                contentEditText.setSelection(description.length());
            }
        }

        // A stored video fills both video fields. If it starts with http, onNextClick uploads no
        // video and goToSpikeSetting sends the address back unchanged.
        if (!TextUtils.isEmpty(video)) {
            videoUrl = video;
            videoPath = video;
            mediaState = 401;
            // The cover is drawn from the URL by showVideoThumbnail below, so no bitmap is handed over.
            photoAdapter.setVideoLoaded(null, mediaState, videoUrl);
            showVideoThumbnail(mediaState);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11935, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Only tv_next acts here.
        if (view.getId() == R.id.tv_next) {
            onNextClick();
        }
    }

    private void onNextClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11936, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            // The checks run in order, and the first that fails shows its toast and stops: empty
            // description, then fewer than three photos in the adapter, then either moving on
            // directly (already uploaded) or uploading.
            if (TextUtils.isEmpty(EditTextUtil.getText(contentEditText))) {
                ToastUtils.show(getString(R.string.input_goods_desc_hint));
            } else if (photoAdapter.getMediaList().size() < 3) {
                ToastUtils.show(getString(R.string.input_goods_pic_empty));
            } else if (uploaded) {
                goToSpikeSetting();
            } else {
                // A remote video needs no upload, so only a local path is passed on;
                // goToSpikeSetting takes the video from videoUrl instead.
                uploadFiles(videoPath != null && videoPath.startsWith("http") ? null : videoPath);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Uploads the local photos not yet sent, plus the given video when it is non-null; photos at
     * remote addresses are left out. Example: after three local photos were sent and a fourth is
     * picked, only the fourth file goes, and its URL is appended to detailImagePaths after the
     * first three.
     */
    private void uploadFiles(String videoPath) {
        if (PatchProxy.proxy(new Object[]{videoPath}, this, changeQuickRedirect, false, 11937, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        try {
            final LinkedList<File> files = new LinkedList<>();

            files.clear();
            // Snapshot of this batch's paths, which the result listener marks as sent only when
            // the images uploaded.
            final List<String> sending = new ArrayList<>();
            for (LocalMedia media : selectedMedia) {
                // Entries with http paths, or sent by an earlier upload, are not sent again.
                if (!media.getCompressPath().startsWith("http") && !sentPaths.contains(media.getCompressPath())) {
                    files.add(new File(media.getCompressPath()));
                    sending.add(media.getCompressPath());
                }
            }

            UploadTask uploadTaskParam = new UploadTask();
            uploadTaskParam.setFiles(files);
            uploadTaskParam.setImageUploadUrl(ApiUrls.IMAGE_UPLOAD);
            uploadTaskParam.setImageKey("image");
            uploadTaskParam.setVideoKey("video");
            if (videoPath != null) uploadTaskParam.setVideoPath(videoPath);
            uploadTaskParam.setVideoUploadUrl(ApiUrls.VIDEO_UPLOAD);

            //开始显示进度条
            final ProgressDialog dialog = new ProgressDialog(this);
            uploadTaskParam.setProgressDialog(dialog);

            UploadProgressTask uploadProgressTask = new UploadProgressTask(dialog);
            uploadProgressTask.setDialogListener(new UploadDialogListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDialogShow() {

                }

                // Closing the dialog is what moves the screen on: the picture cache is cleared,
                // the next page is opened and uploaded is set, so a later click skips the upload.
                @Override
                public void onDialogDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11962, new Class[0], void.class).isSupported) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    PictureFileUtils.deleteAllCacheDirFile(ReinstallActivity.this);
                    goToSpikeSetting();
                    uploaded = true;
                }
            });
            // Paths count as sent only after a successful image upload, so a failed batch is sent
            // again on the next attempt.
            uploadProgressTask.setOnResultListener(result -> {
                if (result.isImageUploaded()) {
                    sentPaths.addAll(sending);
                }
                onUploadFinished(result);
            });
            // The pool has twice the processor count in threads. Calling shutdown right after
            // submitting lets the queued task finish but accepts no new work, so the threads end
            // once it is done.
            ExecutorService uploadExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
            uploadProgressTask.executeOnExecutor(uploadExecutor, uploadTaskParam);
            uploadExecutor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges an upload result into the form state. Returned image URLs are appended to
     * detailImagePaths, and a non-empty video URL replaces videoUrl; an empty one keeps a loaded
     * remote address.
     */
    private void onUploadFinished(UploadResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11951,
                new Class[]{UploadResult.class}, void.class).isSupported) {
            return;
        }
        result.isImageUploaded();
        List<String> imgList = result.getImageUrls();
        result.isVideoUploaded();
        String uploadedVideoUrl = result.getVideoUrl();
        FileUtil.clearTempDir();
        detailImagePaths.addAll(imgList);
        if (!TextUtils.isEmpty(uploadedVideoUrl)) videoUrl = uploadedVideoUrl;
    }

    /**
     * Requires three detail image addresses, counted after uploads rather than from the adapter
     * count that onNextClick checks. The model then receives the images, video, description and
     * the caller's extras below, and goes to the next screen.
     */
    private void goToSpikeSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11938, new Class[0], void.class).isSupported) {
            return;
        }
        if (detailImagePaths.size() < 3) {
            ToastUtils.show(getString(R.string.input_goods_pic_empty));
        } else {
            goodsModel.setDetailImages(detailImagePaths);
            goodsModel.setVideo(videoUrl);
            goodsModel.setDescription(EditTextUtil.getText(contentEditText));
            // The apply activity and page type of the promotion callers go on to the setting page.
            if (getIntent().hasExtra("upload_goods_apply_activity")) {
                goodsModel.setLastAppliedSession((ApplyActivity) getIntent().getSerializableExtra("upload_goods_apply_activity"));
            }
            if (getIntent().hasExtra("page_type")) {
                goodsModel.setPageType(getIntent().getIntExtra("page_type", 0));
            }
            // "good_edit_active" lets the activity price and commission be changed on the special page.
            if (goodsModel.lastAppliedSession != null && getIntent().hasExtra("good_edit_active")) {
                goodsModel.lastAppliedSession.setEdit(getIntent().getBooleanExtra("good_edit_active", false));
            }
            // A prize goes on to the lottery's rule setting instead of the sale setting.
            if (goodsType == ReleaseGoodsActivity.TYPE_PRIZE_SET) {
                RuleSetActivity.start(goodsModel);
            } else {
                SpikeSettingActivity.goSpikeSetting(goodsModel, 10001);
            }
        }
    }

    /**
     * Handles pick results: 4 is a camera photo from takeNewPhoto, 188 a list of album photos, 403
     * an album video from pickPhoto, and 801 a recording from pickVideo. Any other code with
     * RESULT_OK only resets uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false,
                11939, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        // Cancelled results change nothing, including uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode != 4) {
                if (requestCode != 188) {
                    switch (requestCode) {
                        case 403:
                            // Only the first picked item is used.
                            List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(intent);
                            pendingVideoPath = obtainMultipleResult.get(0).getPath();
                            // The thresholds are in bytes. A file under 5,242,880 is used
                            // directly, one over 31,457,280 is refused, and anything between goes
                            // through compressVideo; for example 12 MiB, and exactly 30 MiB as
                            // well.
                            long length = new File(pendingVideoPath).length();
                            // 5M以下直接使用，超过30M提示过大，其余先压缩
                            if (length < 5 * 1024 * 1024) {
                                videoPath = pendingVideoPath;
                                mediaState = 402;
                                showVideoThumbnail(mediaState);
                            } else if (length > 30 * 1024 * 1024) {
                                ToastUtils.show(getResources().getString(R.string.file_size_error));
                                // A refused pick forgets the original, so it no longer holds back
                                // later deletions.
                                pendingVideoPath = null;
                            } else {
                                compressVideo();
                            }
                            break;
                        case 801:
                            videoPath = intent.getStringExtra("videoPath");
                            // A recording is not an album original, so clearing pendingVideoPath
                            // lets clearVideo and onVideoDelete delete its file.
                            pendingVideoPath = null;
                            mediaState = 402;
                            showVideoThumbnail(mediaState);
                            break;
                    }
                } else {
                    List<LocalMedia> pickedMedia = PictureSelector.obtainMultipleResult(intent);
                    // Album photos are appended after the existing ones.
                    selectedMedia.addAll(pickedMedia);
                    photoAdapter.setMediaList(selectedMedia);
                    mediaState = 402;
                    showVideoThumbnail(mediaState);
                }
            } else {
                try {
                    String stringExtra = intent.getStringExtra("path");
                    LocalMedia localMedia = new LocalMedia();
                    // Camera photos carry only a compress path, which is the field uploadFiles
                    // reads.
                    localMedia.setCompressPath(stringExtra);
                    selectedMedia.add(localMedia);
                    photoAdapter.setMediaList(selectedMedia);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaState = 402;
                showVideoThumbnail(mediaState);
            }
            // A new pick invalidates an earlier upload, so the next click uploads again, sending
            // only paths not yet in sentPaths.
            uploaded = false;
        }
    }

    /**
     * Compresses pendingVideoPath and reports through the handler: 701 shows the dialog, 703
     * updates it with a percentage (progress 0.42 shows 42%), and 702 ends with the video to use.
     */
    private void compressVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11940, new Class[0], void.class).isSupported) {
            return;
        }
        // The dialog is created once and reused by later compressions.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        handler.obtainMessage(701, "视频压缩中...").sendToTarget();
        MediaPicker.compressVideo(pendingVideoPath, new MediaPicker.CompressCallback() {
            @Override
            public void onProgress(float progress) {
                handler.obtainMessage(703, "视频压缩中 " + (int) (progress * 100) + "%").sendToTarget();
            }

            @Override
            public void onSuccess(String compressedFile) {
                sendCompressEnd("视频压缩完成", compressedFile);
            }

            @Override
            public void onFailure() {
                // The original file is kept and uploaded as it is.
                sendCompressEnd("视频压缩失败", pendingVideoPath);
            }
        });
    }

    /** Message 702 for the handler: the end text under "msg" and the video to use under "path". */
    private void sendCompressEnd(String msg, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putString("path", path);
        handler.obtainMessage(702, bundle).sendToTarget();
    }

    // 接收视频压缩过程中的消息
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Runs on the looper the handler was created with. 702 is the only message that changes
        // state: it sets videoPath to the compressed or original file and redraws the thumbnail as
        // a local video.
        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 11966, new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            switch (message.what) {
                case 701:
                    if (progressDialog != null) {
                        progressDialog.setMessage((String) message.obj);
                        progressDialog.show();
                        return;
                    }
                    return;
                case 702:
                    Bundle bundle = (Bundle) message.obj;
                    String string = (String) bundle.get("msg");
                    videoPath = (String) bundle.get("path");
                    if (progressDialog != null) {
                        progressDialog.setMessage(string);
                        progressDialog.dismiss();
                    }

                    mediaState = 402;
                    showVideoThumbnail(mediaState);
                    return;
                case 703:
                    if (progressDialog != null) {
                        progressDialog.setMessage((String) message.obj);
                        return;
                    }
                    return;
                case 704:
                    if (progressDialog != null) {
                        progressDialog.setMessage("数据处理中,请稍后...");
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Two-choice dialog for the video slot. Its camera option records through pickVideo (result
     * 801), and its album option picks a video through pickPhoto (result 403).
     */
    private void showPhotoPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11941, new Class[0], void.class).isSupported) {
            return;
        }
        final Context _this = this;
        SelectePhotoDialog.newInstance().setCameraClickListener(view -> pickVideo(view))
                .setAlbumClickListener(view -> pickPhoto(view)).showDialog(_this);
    }

    private void pickVideo(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11950, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        MediaPickUtil.startCamera(this, 258, 801, -1);
    }

    private void pickPhoto(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11949, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        MediaPickUtil.pickVideosWithRequestCode(this, 1, false, 403);
    }

    /**
     * Plays the given video, or opens the video picker when there is none; an empty but non-null
     * address is still handed to the player.
     */
    private void onVideoItemClick(String url, int mediaState) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(mediaState)}, this, changeQuickRedirect, false, 11942,
                new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        if (url != null) {
            // 播放视频
            MediaPickUtil.playVideoWithTitle(this, url, "");
        } else {
            // 没有视频时选择视频
            showPhotoPicker();
        }
    }

    /**
     * Decorates the last adapter slot as the video. After notifyDataSetChanged, a 100 ms wait lets
     * the RecyclerView rebind before that holder is looked up; then the thumbnail, play icon and
     * delete button are set and wired up. Nothing happens without a videoPath.
     */
    private void showVideoThumbnail(final int mediaState) {
        if (PatchProxy.proxy(new Object[]{new Integer(mediaState)}, this, changeQuickRedirect, false, 11943,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (this.videoPath != null) {
            this.photoAdapter.notifyDataSetChanged();
            new Handler().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11963, new Class[0], void.class).isSupported) {
                        return;
                    }
                    // The video takes the adapter's last position.
                    ReinstallPhotoAdapter.PhotoLayoutViewHolder viewHolder = (ReinstallPhotoAdapter.PhotoLayoutViewHolder) photoRecyclerView.findViewHolderForAdapterPosition(photoAdapter.getItemCount() - 1);
                    ImageView sourceView = viewHolder.getSourceView();
                    ImageView playIcon = viewHolder.getPlayIcon();
                    ImageView deleteView = viewHolder.getDeleteView();

                    playIcon.setVisibility(View.VISIBLE);
                    // videoPath is read when the delay ends, not when the call was made.
                    ImageLoader2.loadImage(MediaPicker.getThumbnail(videoPath, mediaState), sourceView, 2);

                    sourceView.setOnClickListener(v -> onThumbnailClick(mediaState, v));

                    ImageLoader2.loadResource(Integer.valueOf(R.mipmap.icon_update_del), deleteView);
                    deleteView.setVisibility(View.VISIBLE);
                    deleteView.setOnClickListener(v -> onDeleteClick(deleteView, playIcon, sourceView, v));
                }

                private void onThumbnailClick(int mediaState, View v) {
                    if (PatchProxy.proxy(new Object[]{new Integer(mediaState), v}, this, changeQuickRedirect, false, 11965,
                            new Class[]{int.class, View.class}, void.class).isSupported) {
                        return;
                    }
                    onVideoItemClick(videoPath, mediaState);
                }

                // Clears the video and returns the slot to the add-video image with its icons
                // hidden.
                private void onDeleteClick(ImageView deleteView, ImageView playIcon, ImageView sourceView, View v) {
                    if (PatchProxy.proxy(new Object[]{deleteView, playIcon, sourceView, v}, this, changeQuickRedirect, false, 11964,
                            new Class[]{ImageView.class, ImageView.class, ImageView.class, View.class}, void.class).isSupported) {
                        return;
                    }
                    clearVideo(videoPath);
                    deleteView.setVisibility(View.GONE);
                    playIcon.setVisibility(View.GONE);
                    ImageLoader2.loadResource(Integer.valueOf(R.mipmap.icon_update_video), sourceView);
                }
            }, 100L);
        }
    }

    /**
     * Photo capture; the result arrives in onActivityResult as code 4, with the file in the "path"
     * extra.
     */
    public void takeNewPhoto() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11944, new Class[0], void.class).isSupported) {
            return;
        }
        MediaPickUtil.startCamera(this, 257, 4, -1);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11945, new Class[0], void.class).isSupported) {
            return;
        }
        // Drops the queued compression messages and the delayed detail load so they do not run
        // after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        videoUrl = null;
        // Pairs with the register call in registerEventBus.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void registerEventBus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11946, new Class[0], void.class).isSupported) {
            return;
        }
        // Subscribes this screen so that Event receives ActivityEvent posts; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    /**
     * An ActivityEvent with isClosePreAct set closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ActivityEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11947,
                new Class[]{ActivityEvent.class}, void.class).isSupported) {
            return;
        }
        if (event.isClosePreAct()) {
            finish();
        }
    }
}
