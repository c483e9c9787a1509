/*
 * Form for an auction item: photos and a video, a title, a description and categories. It is
 * reached through the static toEarnestMoneyPay entries, which first try the configured web page.
 * initView fills the form from a passed item, from one loaded by id, or leaves it blank. The next
 * button checks the form, then an UploadProgressTask uploads local media off the main thread.
 * goToAuctionSetting then swaps the server addresses into item and opens the setting page.
 * selectedMedia is the list shared with the adapter, and videoPath holds the single video.
 */
package com.torbenia.wwdz.ui.auction.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.listener.PhotoEventListener;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.ui.auction.model.AuctionSaveModel;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.auction.view.RelaeseGoodClassifyView;
import com.torbenia.wwdz.ui.goods.service.IGoodsService;
import com.torbenia.wwdz.ui.shop.adapter.ReinstallPhotoAdapter;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.ui.shop.upload.UploadProgressTask;
import com.torbenia.wwdz.ui.shop.upload.UploadResult;
import com.torbenia.wwdz.ui.shop.upload.UploadTask;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.MediaPicker;
import com.torbenia.wwdz.util.TextLimitWatcher;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @描述: 上传拍品
 */
@Deprecated
@Route(path = "/app/auction/upload_goods")
public class UploadGoodsActivity extends BaseActivity {

    /**
     * 页面类型：活动
     */
    public static final int PAGE_TYPE_ACTIVITY = 11;

    private EditText titleEditText;
    private EditText contentEditText;
    private ReinstallPhotoAdapter photoAdapter;
    private RelaeseGoodClassifyView classifyView;
    /**
     * Shared with photoAdapter through setMediaList. Loaded images and picker results are appended
     * here, so existing tiles are kept.
     */
    private final List<LocalMedia> selectedMedia = new ArrayList<>();
    /** Local video picked here (uploaded on 下一步) or the item's uploaded video address. */
    private String videoPath;
    /**
     * Never null after initView. It carries the activity session and the page type even before a
     * loaded item replaces it.
     */
    private ItemVO item;

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getPageTitle());
    }

    /**
     * Each entry returns early when AuctionUrlOpener opened the web page; only otherwise does it
     * route here with the id and type.
     */
    public static void toEarnestMoneyPay(String item, int type) {
        if (AuctionUrlOpener.openAuctionUrl(item, null)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("upload_goods_item", item);
        bundle.putInt("upload_goods_type", type);
        RouteUtils.navigation("/app/auction/upload_goods", bundle);
    }

    /**
     * Also passes whether the activity application finished; showItem copies that onto the item's
     * session.
     */
    public static void toEarnestMoneyPay(String item, int type, boolean applyActivityFinished) {
        if (AuctionUrlOpener.openAuctionUrl(item, null)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("upload_goods_item", item);
        bundle.putInt("upload_goods_type", type);
        bundle.putBoolean("apply_activity_finished", applyActivityFinished);
        bundle.putInt("page_type", PAGE_TYPE_ACTIVITY); // 标记来自活动
        RouteUtils.navigation("/app/auction/upload_goods", bundle);
    }

    /**
     * The activity goes in both ways: as JSON on the web URL, or as a Serializable extra that
     * initView sets as the item's session.
     */
    public static void toEarnestMoneyPay(String item, int type, ApplyActivity activity) {
        if (AuctionUrlOpener.openAuctionUrl(item, activity)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("upload_goods_item", item);
        bundle.putInt("upload_goods_type", type);
        bundle.putSerializable("upload_goods_apply_activity", activity);
        RouteUtils.navigation("/app/auction/upload_goods", bundle);
    }

    /**
     * Passes the whole item, so initView shows it without a network load; itemVO must not be null.
     */
    public static void toEarnestMoneyPay(ItemVO itemVO) {

        if (AuctionUrlOpener.openAuctionUrl(itemVO.getItemId(), null)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("upload_goods_data", itemVO);
        RouteUtils.navigation("/app/auction/upload_goods", bundle);
    }

    @Override
    public int getLayoutId() {
        return 2131493085;
    }

    /**
     * The page is the auction's photos/video, name, description and category; 下一步 uploads the
     * local media and hands the item on to the auction setting page (from upload). An edit brings
     * the item ("upload_goods_data") or its id ("upload_goods_item", loaded here).
     */
    @Override
    public void initView() {
        titleEditText = findViewById(R.id.et_title);
        contentEditText = findViewById(R.id.et_content);
        // The description's length is shown in tv_content_count, with TextLimitWatcher given the
        // bounds 0 and 500.
        contentEditText.addTextChangedListener(new TextLimitWatcher(this, (TextView) findViewById(R.id.tv_content_count), 0, 500));
        classifyView = findViewById(R.id.classify_view);
        findViewById(R.id.tv_next).setOnClickListener(v -> onNextClick());

        RecyclerView photoRecyclerView = findViewById(R.id.release_rv_img_video);
        // Photos and the video tile are laid out four per row.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        photoAdapter = new ReinstallPhotoAdapter();
        photoAdapter.setCallback(new PhotoEventListener() {
            @Override
            public void onAddPhoto(int position) {
                SelectePhotoDialog.newInstance().setCameraClickListener(v -> MediaPickUtil.startCamera(UploadGoodsActivity.this, 257, 4, -1))
                        .setAlbumClickListener(v -> photoAdapter.openPictureSelector()).showDialog(UploadGoodsActivity.this);
            }

            @Override
            public void onAddVideo() {
                // Picks one video; the result comes back in onActivityResult under request code
                // 403.
                MediaPickUtil.pickVideosWithRequestCode(UploadGoodsActivity.this, 1, false, 403);
            }

            @Override
            public void onPhotoClick(int position) {
                MediaPicker.previewImages(UploadGoodsActivity.this, MediaSelectorUtils.toPathList(photoAdapter.getMediaList()), position);
            }

            @Override
            public void onVideoClick(int position) {
                MediaPickUtil.playVideoWithTitle(UploadGoodsActivity.this, videoPath, "");
            }

            @Override
            public void onPhotoDelete(int position, String path) {
                // The adapter drops the tile from the shared list itself.
            }

            @Override
            public void onVideoDelete(String path) {
                // Clearing the path keeps uploadMedia from sending a video and leaves item without
                // one, unless an upload result brings an address.
                videoPath = null;
            }
        });
        photoRecyclerView.setAdapter(photoAdapter);

        item = (ItemVO) getIntent().getSerializableExtra("upload_goods_data");
        String itemId = getIntent().getStringExtra("upload_goods_item");
        // Three cases: a passed item is shown at once, an id is loaded from the server, and
        // otherwise an empty item is created with the categories loaded without presets.
        if (item != null) {
            showItem(item);
        } else if (!TextUtils.isEmpty(itemId)) {
            // A placeholder, so the session and page type set below have somewhere to live until
            // loadItem replaces it.
            item = new ItemVO();
            loadItem(itemId);
        } else {
            item = new ItemVO();
            classifyView.refreshData();
        }
        // From an activity: the session it applies to and the page type the setting page reads.
        ApplyActivity activity = (ApplyActivity) getIntent().getSerializableExtra("upload_goods_apply_activity");
        if (activity != null) {
            item.setLastAppliedSession(activity);
        }
        // hasExtra separates an absent page type from 0, so only the activity entry sets it.
        if (getIntent().hasExtra("page_type")) {
            item.setPageType(getIntent().getIntExtra("page_type", 0));
        }
    }

    /**
     * Fetches the item by id. On failure or an empty response the categories load without presets
     * and the placeholder item stays.
     */
    private void loadItem(String itemId) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        WwdzNet.getInstance().createService(IGoodsService.class).queryAuctionItem(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<AuctionSaveModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<AuctionSaveModel> response) {
                        classifyView.refreshData();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AuctionSaveModel> response) {
                        ItemVO loaded = response.getData() == null ? null : response.getData().getItemVO();
                        if (loaded == null) {
                            classifyView.refreshData();
                            return;
                        }
                        // The id is set from the request rather than taken from the response data.
                        loaded.setItemId(itemId);
                        // The placeholder's session and page type were set in initView, so they
                        // are copied over before the loaded item replaces it.
                        if (item.getLastAppliedSession() != null) {
                            loaded.setLastAppliedSession(item.getLastAppliedSession());
                        }
                        loaded.setPageType(item.getPageType());
                        item = loaded;
                        showItem(loaded);
                    }
                });
    }

    /**
     * Fills the form from an item. Image addresses become tiles whose path and compress path are
     * both the address, so uploadMedia sees an "http" prefix and skips them.
     */
    private void showItem(ItemVO itemVO) {
        titleEditText.setText(itemVO.getTitle());
        contentEditText.setText(itemVO.getDescription());
        if (itemVO.getDetailImages() != null) {
            for (String url : itemVO.getDetailImages()) {
                LocalMedia media = new LocalMedia();
                media.setPath(url);
                media.setCompressPath(url);
                selectedMedia.add(media);
            }
            photoAdapter.setMediaList(selectedMedia);
        }
        if (!TextUtils.isEmpty(itemVO.getVideo())) {
            videoPath = itemVO.getVideo();
            // A video already on the server is marked with 401 here, where a freshly picked one
            // uses 402.
            photoAdapter.setVideoLoaded(null, 401, videoPath);
            photoAdapter.notifyDataSetChanged();
        }
        // The finished flag from the intent applies only when the item has a session to hold it.
        if (itemVO.lastAppliedSession != null && getIntent().hasExtra("apply_activity_finished")) {
            itemVO.lastAppliedSession.isFinishActivity = getIntent().getBooleanExtra("apply_activity_finished", false);
        }
        List<Integer> cids = new ArrayList<>();
        if (itemVO.getCids() != null) {
            for (Long cid : itemVO.getCids()) {
                // The classify view takes int ids, so each Long category id is narrowed with
                // intValue.
                cids.add(cid.intValue());
            }
        }
        classifyView.setPresetIds(cids, itemVO.getLabelList());
    }

    /**
     * Checks run in order and only the first failure is shown: a description, at least three
     * tiles, then at least one category. With two photos, for example, the picture toast appears
     * even if no category is chosen. The title is not checked.
     */
    private void onNextClick() {
        if (TextUtils.isEmpty(EditTextUtil.getText(contentEditText))) {
            ToastUtils.show(getString(R.string.input_goods_desc_hint));
        } else if (photoAdapter.getMediaList() == null || photoAdapter.getMediaList().size() < 3) {
            ToastUtils.show(getString(R.string.input_goods_pic_empty));
        } else if (classifyView.getSelectClassifyCidIds().isEmpty()) {
            ToastUtils.show(getString(R.string.selecte_goods_classify));
        } else {
            uploadMedia();
        }
    }

    /** Uploads the photos and the video not yet on the server, as the release page does, then goes on. */
    private void uploadMedia() {
        List<File> files = new ArrayList<>();
        for (LocalMedia media : photoAdapter.getMediaList()) {
            // Tiles whose compress path starts with "http" are already uploaded; only local files
            // are sent.
            if (!media.getCompressPath().startsWith("http")) {
                files.add(new File(media.getCompressPath()));
            }
        }
        UploadTask task = new UploadTask();
        task.setFiles(files);
        task.setImageUploadUrl(ApiUrls.IMAGE_UPLOAD);
        task.setImageKey("image");
        task.setVideoKey("video");
        // A video is uploaded only when it is a local path; a server address is kept as it is.
        if (videoPath != null && !videoPath.startsWith("http")) {
            task.setVideoPath(videoPath);
        }
        task.setVideoUploadUrl(ApiUrls.VIDEO_UPLOAD);
        UploadProgressTask uploadTask = new UploadProgressTask(new ProgressDialog(this));
        uploadTask.setOnResultListener(this::goToAuctionSetting);
        // A new single-thread executor runs the one upload. shutdown lets that queued task finish
        // and then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        uploadTask.executeOnExecutor(executor, task);
        executor.shutdown();
    }

    private void goToAuctionSetting(UploadResult result) {
        // Each uploaded photo's address takes its local tile's place, so the order stays as shown.
        List<String> detailImages = new ArrayList<>();
        int uploaded = 0;
        for (LocalMedia media : photoAdapter.getMediaList()) {
            if (media.getCompressPath().startsWith("http")) {
                detailImages.add(media.getCompressPath());
            } else if (uploaded < result.getImageUrls().size()) {
                detailImages.add(result.getImageUrls().get(uploaded++));
                // The tile now holds the server address, so a second tap on next does not upload
                // it again.
                media.setCompressPath(detailImages.get(detailImages.size() - 1));
            }
        }
        // An empty video address in the result keeps the current videoPath, whether that is a
        // server address or null.
        if (!TextUtils.isEmpty(result.getVideoUrl())) {
            videoPath = result.getVideoUrl();
        }
        item.setTitle(EditTextUtil.getText(titleEditText));
        item.setDescription(EditTextUtil.getText(contentEditText));
        item.setDetailImages(detailImages);
        item.setVideo(videoPath);
        List<Long> cids = new ArrayList<>();
        for (Integer cid : classifyView.getSelectClassifyCidIds()) {
            cids.add(cid.longValue());
        }
        item.setCids(cids);
        // The category id is the last id in the selected chain; onNextClick has already required
        // at least one.
        item.setCid(String.valueOf(cids.get(cids.size() - 1)));
        item.setCidsName(classifyView.getSelectClassifyCidNames());
        item.setLabelList(classifyView.getSelectLabelIds());
        // The true flag tells the setting page the item comes from this upload page.
        AuctionSettingActivity.toAuctionSetting(item, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 188 appends the album's picks, 4 appends one camera photo from the "path" extra, and 403
        // takes the first picked video.
        if (requestCode == 188) {
            selectedMedia.addAll(PictureSelector.obtainMultipleResult(data));
        } else if (requestCode == 4) {
            LocalMedia media = new LocalMedia();
            media.setCompressPath(data.getStringExtra("path"));
            selectedMedia.add(media);
        } else if (requestCode == 403) {
            videoPath = PictureSelector.obtainMultipleResult(data).get(0).getPath();
            photoAdapter.setVideoLoaded(null, 402, videoPath);
        }
        // Set again after every accepted result so the adapter shows the changed list.
        photoAdapter.setMediaList(selectedMedia);
    }

    @Override
    public String getPageTitle() {
        return "上传拍品";
    }
}
