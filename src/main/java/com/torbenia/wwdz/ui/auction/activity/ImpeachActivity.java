/*
 * Runs the screen for reporting an item. It reads the item id, name and image from the launch
 * intent and lets the user pick a reason in a dialog, type up to 200 characters and attach photos
 * from the camera or the album. Each photo is added to the grid at once and then compressed in the
 * background. On commit the photos are uploaded one by one, and uploadedCount and uploadFailed
 * track the callbacks. Once every callback has arrived, the report is posted with the chosen
 * reportType, the trimmed remark and the uploaded URLs.
 */
package com.torbenia.wwdz.ui.auction.activity;

import com.torbenia.wwdz.permission.PermissionUtil;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.dialog.ReportTypeDialog;
import com.torbenia.wwdz.ui.auction.model.ReportType;
import com.torbenia.wwdz.ui.me.adapter.Select3PhotoAdapter;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.ui.shop.helper.SelectPhotoTouchHelpCallback;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.MediaPicker;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.image.ImageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.OnCompressListener;

/**
 * Reached through the "/app/impeach" route, so callers start it with toImpeachActivity rather than
 * an explicit Intent.
 */
@Route(path = "/app/impeach")
public class ImpeachActivity extends BaseActivity {
    /**
     * Extra keys written by toImpeachActivity and read back in initView; both sides must use the
     * same constants.
     */
    public static final String ITEM_ID = "item_id_key";
    public static final String ITEM_IMAGE = "item_image_key";
    public static final String ITEM_NAME = "item_name_key";

    @BindView(R.id.tv_btn_commit)
    TextView btnCommit;
    @BindView(R.id.et_desc)
    EditText editDesc;
    @BindView(R.id.rv_img_video)
    RecyclerView releaseRvImgVideo;
    @BindView(R.id.item_image)
    ImageView mItemImage;
    @BindView(R.id.item_name)
    TextView mItemName;
    @BindView(R.id.tv_desc_count)
    TextView descCount;
    @BindView(R.id.tv_reason)
    TextView selectReason;

    private Select3PhotoAdapter photoAdapter;//适配器
    private ItemTouchHelper itemTouchHelper;

    /**
     * Set only by the reason dialog callback and read by submitReport for the reasonType
     * parameter.
     */
    private ReportType reportType;
    /**
     * Counts finished upload callbacks, both successes and errors, for the current commit; reset
     * at the start of each upload pass.
     */
    private int uploadedCount = 0;
    /**
     * Becomes true on any single upload error, so the report is not submitted even if the other
     * uploads succeed.
     */
    private boolean uploadFailed = false;
    public String itemName;
    public String itemImage;
    public String itemId;

    public static void toImpeachActivity(String itemId, String itemImage, String itemName) {
        ARouter.getInstance().build("/app/impeach")
                .withString(ITEM_ID, itemId)
                .withString(ITEM_IMAGE, itemImage)
                .withString(ITEM_NAME, itemName)
                .navigation();
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("举报");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_impeach;
    }

    @Override
    public void initView() {
        itemId = getIntent().getStringExtra(ITEM_ID);
        itemName = getIntent().getStringExtra(ITEM_NAME);
        itemImage = getIntent().getStringExtra(ITEM_IMAGE);
        descCount.setText("0 / 200");
        ImageLoader2.loadRound(itemImage, mItemImage, 3);
        // A null or empty name shows as blank text.
        mItemName.setText(TextUtils.isEmpty(itemName) ? "" : itemName);
        btnCommit.setOnClickListener(v -> {
            onCommitClick(v);
        });
        // Caps the description at 200 characters. Pasting 250 characters keeps the first 200, puts
        // the cursor at the end and shows "200 / 200".
        editDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 200) {
                    CharSequence newText = s.subSequence(0, 200);
                    // setText fires afterTextChanged again, now with 200 characters, so this
                    // branch does not repeat.
                    editDesc.setText(newText);
                    editDesc.setSelection(newText.length());
                }
                descCount.setText(editDesc.getText().toString().length() + " / 200");
            }
        });
        selectReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current selection to the dialog so a reopened dialog starts from the
                // previous choice.
                ReportTypeDialog dialog = new ReportTypeDialog().setSelectedType(reportType);
                dialog.setOnReasonSelectListener(new ReportTypeDialog.ReasonSelectListener() {
                    @Override
                    public void onSelected(ReportType reportType) {
                        // The callback parameter shadows the field, so the field is set through
                        // the outer instance.
                        ImpeachActivity.this.reportType = reportType;
                        selectReason.setText(reportType.getDesc());
                        // Runs after the reason text is set, because updateCommitButton decides
                        // from that text.
                        updateCommitButton();
                    }
                });
                dialog.show("", ImpeachActivity.this);
            }
        });
        initPhotoAdapter();
    }


    private void onCommitClick(View v) {
        // Blocks the commit only when no type was chosen and the reason label is also empty.
        if (reportType == null && TextUtils.isEmpty(selectReason.getText().toString())) {
            ToastUtils.show("请选择举报原因");
            return;
        }
        startUpload();
    }

    private void initPhotoAdapter() {
        photoAdapter = new Select3PhotoAdapter(this, false);
        // Limits the grid to 6 photos, shown 3 per row by the layout manager below.
        photoAdapter.setCurMaxPhotoCount(6);
        releaseRvImgVideo.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter.setListener(new SelectPhotoAdapter.SelectPhotoListener() {
            @Override
            public void onAddVideo() {

            }

            @Override
            public void onAddPhoto(int position) {
                // Opens the picker dialog only when the helper reports that all three permissions
                // are held; otherwise the tap ends here.
                if (!PermissionUtil.requestPermissionsIfMissing(ImpeachActivity.this,
                        new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"}))
                    return;
                SelectePhotoDialog.newInstance()
                        .setCameraClickListener(v -> onTakePhotoClick(v))
                        .setAlbumClickListener(v -> onAlbumClick(position, v))
                        .showDialog(ImpeachActivity.this);
            }

            @Override
            public void onItemRemoved(int position) {
            }

            @Override
            public void onPhotoClick(View view, int position, SelectPhotoAdapter.SelectPhotoItem item) {
                // Opens the preview over the adapter's normal photo list, starting at the tapped
                // position.
                MediaPicker.previewPhotos(ImpeachActivity.this,
                        photoAdapter.getNormalPhotoList(),
                        position);
            }

            @Override
            public void onVideoClick(int position, SelectPhotoAdapter.SelectPhotoItem item) {

            }


            /**
             * 拍照
             */
            private void onTakePhotoClick(View view) {
                takeNewPhoto();
            }

            /**
             * 从相册选图
             */
            private void onAlbumClick(int position, View view) {
                MediaPickUtil.pickVideosWithRequestCode(ImpeachActivity.this, position, false, SelectPhotoAdapter.REQUEST_CODE_PICK_PHOTO);

            }

        });

        releaseRvImgVideo.setAdapter(photoAdapter);


        // Runs after the adapter is set, so the touch callback works on the same adapter the grid
        // shows.
        initItemTouchHelper();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and the grid stays unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4: {//拍照
                    // A missing intent or path ends in the catch block, so the screen keeps
                    // running without adding a photo.
                    try {
                        String path = data.getStringExtra("path");
                        SelectPhotoAdapter.SelectPhotoItem item = SelectPhotoAdapter.SelectPhotoItem.newInstance(path, true);
                        item.setType(111);
                        // The item goes in with the original path so it shows right away;
                        // compression finishes later.
                        photoAdapter.addPhotoItem(item);
                        ImageCompressor.compressImage(this, path, new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // Finds the item by its original path and swaps in the compressed
                                // file. If compression fails, the item keeps the original path.
                                photoAdapter.updateItemPath(path,file.getAbsolutePath(),"");
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 111: {//选图
                    // Each picked path gets its own item and its own compression. All items are
                    // added in one call after the loop.
                    List<String> mSelectResults = SelectPhotoAdapter.getUrlListFromData(data);
                    ArrayList<SelectPhotoAdapter.SelectPhotoItem> items = new ArrayList<>();
                    for (String path : mSelectResults) {
                        SelectPhotoAdapter.SelectPhotoItem item = SelectPhotoAdapter.SelectPhotoItem.newInstance(path, true);
                        item.setType(111);
                        items.add(item);
                        ImageCompressor.compressImage(this, path, new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // Same path swap as the camera branch; the item is matched by the
                                // path captured in this loop iteration.
                                photoAdapter.updateItemPath(path, file.getAbsolutePath(), "");
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }
                    photoAdapter.addPhotoItem(items);
                    break;
                }

            }
        }
    }

    /**
     * 拍照获取新照片
     * <p>
     * 必须提供相机权限、存储权限
     *
     */
    public void takeNewPhoto() {
        MediaPickUtil.startCamera(this, 257, 4, -1);
    }

    private void startUpload() {
        try {
            // With no photos, the report is posted at once and no progress dialog is shown.
            List<SelectPhotoAdapter.SelectPhotoItem> mNormalList = photoAdapter.getNormalPhotoList();
            if (mNormalList.size() > 0) {
                final int totalCount = photoAdapter.getTotalPicCount(false) + photoAdapter.getTotalVideoCount(false);
                // Reset here so a retry after a failure counts from zero and clears the earlier
                // error.
                uploadedCount = 0;
                uploadFailed = false;
                // The dialog starts at "(0/N)". With 3 photos, the callbacks move it to 1/3, 2/3,
                // then 3/3, and at 3/3 the report is submitted if every upload succeeded.
                showProgressDialog(String.format("正在上传(%d/%d)", uploadedCount, totalCount));
                for (int i = 0; i < mNormalList.size(); i++) {
                    SelectPhotoAdapter.SelectPhotoItem item = mNormalList.get(i);
                    // Every upload is started before any finishes. Each result, success or error,
                    // goes through updateUploadProgress.
                    photoAdapter.uploadPic(item, new UploadPicUtil.UploadCallback() {
                        @Override
                        public void onSuccess(String uriPath) {
                            updateUploadProgress(totalCount);
                        }

                        @Override
                        public void onError(String error) {
                            // The flag is set before counting, so the final check in
                            // updateUploadProgress sees it even when the error is the last
                            // callback.
                            uploadFailed = true;
                            updateUploadProgress(totalCount);
                        }
                    });
                }
            } else {
                submitReport(photoAdapter.getUploadPhotoPathList());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Advances the counter by one for each callback and acts only when it reaches totalCount. With
     * 3 photos and the second failing, the dialog shows 1/3, 2/3 and 3/3, then a failure toast,
     * and nothing is submitted.
     */
    private void updateUploadProgress(int totalCount) {
        uploadedCount++;
        showProgressDialog(String.format("正在上传(%d/%d)", uploadedCount, totalCount));
        if (uploadedCount == totalCount) {
            hideProgressDialog();
            if (uploadFailed) {
                ToastUtils.show("图片上传失败，请重试");
                return;
            }
            // Submits only after every callback has arrived and none reported an error.
            submitReport(photoAdapter.getUploadPhotoPathList());
        }
    }

    private void submitReport(List<String> images) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("reasonType", reportType.getType());
        params.put("remark", editDesc.getText().toString().trim());
        // The url key is left out entirely when there are no images.
        if (!ValueUtils.isEmptyCollection(images)) {
            params.put("url", images);
        }
        // Posts to ApiUrls.IMPEACH_ITEM; both callbacks hide the progress dialog.
        HttpClient.getInstance().post(ApiUrls.IMPEACH_ITEM, params, new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                hideProgressDialog();
                // Only code 1001 shows the thanks message and closes the screen. Other codes
                // dismiss the dialog, show a failure message and stay here.
                if (response.body().getCode() == 1001) {
                    ToastUtils.show("感谢你的认真监察，平台已收到举报信息。");
                    finish();
                } else {
                    ToastUtils.show("举报提交失败，请重试");
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                super.onError(response);
                hideProgressDialog();
                // Shows the network exception's message as the toast text.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Enables the commit button only while the reason label has text; with an empty label it turns
     * gray and stops taking clicks.
     */
    private void updateCommitButton() {
        if (TextUtils.isEmpty(selectReason.getText().toString())) {
            btnCommit.setBackgroundResource(R.drawable.batch_next_gray_bg);
            btnCommit.setClickable(false);
        } else {
            btnCommit.setBackgroundResource(R.drawable.bg_login_btn_red);
            btnCommit.setClickable(true);
        }
    }

    /**
     * 绑定ItemTouchHelper
     */
    private void initItemTouchHelper() {
        // Attaches SelectPhotoTouchHelpCallback to the photo grid through an ItemTouchHelper bound
        // to photoAdapter.
        SelectPhotoTouchHelpCallback callback = new SelectPhotoTouchHelpCallback(photoAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(releaseRvImgVideo);
    }
}
