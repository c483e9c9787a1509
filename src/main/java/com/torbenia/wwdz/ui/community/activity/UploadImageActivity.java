/*
 * Builds and publishes an image post: a title, a description whose length is shown against 500, up
 * to nine photos in a three-column grid that can be reordered, a required two-level category and
 * an optional topic. When the intent carries an existing post under "image", every field is filled
 * from it and publishing edits that post instead of creating one. Publishing first uploads each
 * photo through the adapter and counts successes in onUploadProgress; only when all of them have
 * arrived does publishContent send the form. The fields categoryId, primaryCategory,
 * secondaryCategory, topicId and isPublishing are shared: updatePublishButton reads them to enable
 * the button, and both back handlers read them to decide whether to warn before leaving.
 */
package com.torbenia.wwdz.ui.community.activity;

import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.util.PreferenceUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.model.VideoListModel;
import com.torbenia.wwdz.ui.community.view.VideoGoodSelectClassifyDialog;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.ui.shop.helper.SelectPhotoTouchHelpCallback;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.ImageUploader;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.MediaPicker;
import com.torbenia.wwdz.util.image.ImageLoader;

import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadImageActivity extends BaseActivity {

    @BindView(R.id.iv_chevron)
    ImageView ivChevron;
    /**
     * Holds the cid of the chosen second-level category. 0 means nothing is chosen, and
     * hasCategory treats only values above zero as chosen.
     */
    private int categoryId = 0;//分类ID
    public static final String KEY_BITMAP = "image_url";
    /**
     * The value under this key can be of any type. initView turns it into fromPage through
     * String.valueOf and ValueUtils.toInt.
     */
    public static final String KEY_FROM_PAGE = "key_from_page";
    /**
     * This key is also the request parameter name that publishContent uses for the topic id.
     */
    public static final String TOPICID_KEY = "topicId";
    public static final String TOPICNAME_KEY = "topicName";
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.publish_tv)
    TextView publishTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.topic_trip_tv)
    TextView topicTripTv;
    @BindView(R.id.length_tv)
    TextView lengthTv;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.iv_topic_more)
    ImageView ivTopicMore;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.classify_tv)
    TextView classifyTv;
    @BindView(R.id.gif_guide_fl)
    RelativeLayout gifGuideFl;
    @BindView(R.id.gif_iv)
    ImageView gifIv;

    /**
     * True when the screen opened with an existing post. It switches publishContent to the edit
     * endpoint and makes the back key compare the description with originalDescription. It is
     * cleared when the user starts a new post after a successful publish.
     */
    private boolean isEditingContent;
    /**
     * Holds the description as loaded from the post being edited. onKeyDown compares it with the
     * current text.
     */
    private String originalDescription;
    private SelectPhotoAdapter photoAdapter;
    private ItemTouchHelper touchHelper;
    private VideoListModel.DataListBean contentBean;
    private String topicId;
    /**
     * When fromPage is 2, the "view" button of the success dialog posts an event and closes the
     * screen instead of opening another page.
     */
    private int fromPage = 0;
    private List<GoodsClassifyModel> classifyList;
    /**
     * Set from the publish tap until the server answers or an upload fails. While it is set, the
     * publish button stays disabled.
     */
    private boolean isPublishing = false;
    private boolean classifyLoaded = false;//分类数据是否加载完成
    /**
     * uploadedCount counts successful uploads in the current publish attempt. uploadRound goes up
     * on every publish tap, and each upload callback keeps the round it started in. For example,
     * late callbacks from round 1 that arrive after a second tap started round 2 do not add to
     * round 2's count.
     */
    private int uploadedCount = 0;
    private int uploadRound = 0;
    /**
     * The chosen parent and child categories. Publishing is refused unless both are set.
     */
    private GoodsClassifyModel.ChildrenBean primaryCategory = null;
    private GoodsClassifyModel.ChildrenBean secondaryCategory = null;

    @SuppressLint("DefaultLocale")
    @Override
    public void initView() {
        // A null extra means a new post. Otherwise the post's category, rejection reason,
        // description, title and images are restored below.
        contentBean = (VideoListModel.DataListBean) getIntent().getSerializableExtra("image");
        if (contentBean != null) {
            isEditingContent = true;
            String reason = contentBean.getRejectReason();
            List<String> names = contentBean.getCidsName();
            List<Integer> paths = contentBean.getCategoryPath();
            // Names and path are read as parallel lists. For example, names ["A","B"] with path
            // [3,7] give a primary cid of 3, a secondary cid of 7 and the label "A-B". categoryId
            // comes from getCategory, not from the path. Only exactly two names create a secondary
            // category.
            if (names != null && names.size() > 0) {
                String categoryName = names.get(0);
                if (!TextUtils.isEmpty(categoryName)) {
                    categoryId = contentBean.getCategory();
                    // The path is indexed in step with the names, so it is expected to have an
                    // entry for each name that is read.
                    int cid = paths.get(0);
                    primaryCategory = new GoodsClassifyModel.ChildrenBean();
                    primaryCategory.setName(categoryName);
                    primaryCategory.setCid(cid);
                    if (names.size() == 2) {
                        String name = names.get(1);
                        int childCid = paths.get(1);
                        secondaryCategory = new GoodsClassifyModel.ChildrenBean();
                        secondaryCategory.setCid(childCid);
                        secondaryCategory.setName(name);
                        categoryName = categoryName + "-" + name;
                    }
                    if (!TextUtils.isEmpty(categoryName)) {
                        setClassifyText(categoryName);
                    }
                }
            }
            // The rejection reason is shown only when the post carries a non-empty one.
            if (!TextUtils.isEmpty(reason)) {
                errorTv.setVisibility(View.VISIBLE);
                errorTv.setText(reason);
            }
            originalDescription = contentBean.getDescription();
            if (!TextUtils.isEmpty(originalDescription)) {
                contentEt.setText(originalDescription);
                // Moves the cursor to the end of the restored text. A failure here is only printed
                // and does not stop the restore.
                try {
                    contentEt.setSelection(originalDescription.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The text watcher is attached further down, after this setText, so the counter is
                // filled in by hand here. For example, a 12-character description shows "12/500".
                lengthTv.setText(originalDescription.length() + "/500");
            }
            String title = contentBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleEt.setText(title);
                titleEt.setSelection(title.length());
                // At this point photoAdapter is still null, so updatePublishButton keeps the
                // button disabled. The call after the images are restored evaluates it again.
                updatePublishButton();
            }
        }
        // Topic extras are read for new and edited posts alike. The name is applied only when it
        // is non-empty.
        topicId = getIntent().getStringExtra(TOPICID_KEY);
        String topicStr = getIntent().getStringExtra(TOPICNAME_KEY);
        // The adapter must exist before initTouchHelper, because the drag callback is built around
        // it.
        photoAdapter = new SelectPhotoAdapter(this, false);
        photoAdapter.setCurMaxPhotoCount(9);
        initTouchHelper();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(photoAdapter);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                lengthTv.setText(editable.length() + "/500");
            }
        });
        // Each title change re-checks the button, since an empty title disables it.
        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updatePublishButton();
            }
        });

        if (!TextUtils.isEmpty(topicStr)) {
            setTopic(topicId, topicStr);
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get(KEY_FROM_PAGE) != null) {
            fromPage = ValueUtils.toInt(String.valueOf(getIntent().getExtras().get(KEY_FROM_PAGE)));
        }
        // The category list loads asynchronously. Until it succeeds, tapping the category label
        // only shows the error toast.
        loadClassifyData();
        photoAdapter.setListener(new SelectPhotoAdapter.SelectPhotoListener() {
            @Override
            public void onAddPhoto(int position) {
                // When the permission helper returns false, the tap ends here. The source chooser
                // opens only on a later tap.
                if (!PermissionUtil.requestPermissionsIfMissing(UploadImageActivity.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    return;
                }
                SelectePhotoDialog.newInstance()
                        .setCameraClickListener(v -> {
                            takeNewPhoto();
                        })
                        .setAlbumClickListener(v -> {
                            // The tapped position and a request code go to the album picker. Its
                            // result comes back through onActivityResult.
                            MediaPickUtil.pickVideosWithRequestCode(UploadImageActivity.this, position, true, SelectPhotoAdapter.REQUEST_CODE_PICK_PHOTO);
                        })
                        .showDialog(UploadImageActivity.this);

            }

            @Override
            public void onPhotoClick(View view, int position, SelectPhotoAdapter.SelectPhotoItem item) {
                // Preview opens the adapter's normal photo list at the tapped position.
                MediaPicker.previewPhotos(UploadImageActivity.this, photoAdapter.getNormalPhotoList(), position);
            }

            @Override
            public void onVideoClick(int position, SelectPhotoAdapter.SelectPhotoItem item) {

            }

            @Override
            public void onItemRemoved(int position) {
                // Removing the last photo disables publishing again.
                updatePublishButton();
            }

            @Override
            public void onAddVideo() {

            }
        });
        // Restored remote images become items created with false, where newly picked ones use
        // true. Both kinds get type 111. The button is re-evaluated only after the photos are in
        // place, so a complete restored post can be published straight away.
        if (contentBean != null) {
            List<String> imageUrlList = contentBean.getImageUrls();
            if (imageUrlList != null && imageUrlList.size() > 0) {//编辑请求的图片视频列表有值
                List<SelectPhotoAdapter.SelectPhotoItem> items = new ArrayList<>();
                for (String url : imageUrlList) {
                    SelectPhotoAdapter.SelectPhotoItem item = SelectPhotoAdapter.SelectPhotoItem.newInstance(url, false);
                    item.setType(111);
                    items.add(item);
                }
                photoAdapter.addPhotoItem(items);
            }
            updatePublishButton();
        }
        // On down and move events, the parent is asked not to intercept, so the multi-line
        // description can scroll its own text. Returning false leaves normal editing to the
        // EditText.
        contentEt.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        contentEt.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        contentEt.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_video_classify, R.id.ll_topic, R.id.publish_tv, R.id.tv_strategy, R.id.tv_transaction_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaves without asking only when the description, topic, category, photos and
                // title are all empty. Any one filled field brings up the exit dialog.
                if (TextUtils.isEmpty(contentEt.getText()) && TextUtils.isEmpty(topicId) && categoryId <= 0
                        && photoAdapter.getNormalPhotoList().size() <= 0 && TextUtils.isEmpty(titleEt.getText().toString())) {
                    finish();
                } else {
                    showExitDialog();
                }
                break;
            case R.id.tv_video_classify:
                if (classifyLoaded) {
                    showClassifyDialog();
                } else {
                    showClassifyError();
                }
                break;
            case R.id.ll_topic:
                // Request code 909 matches the onActivityResult case that reads the chosen topic
                // back.
                HotTopicActivity.toHotTopic(this, 909);
                break;
            case R.id.publish_tv:
                // The checks run in order: trimmed title, network, category pair, at least one
                // photo. The first one that fails shows a toast and stops the publish.
                if (TextUtils.isEmpty(titleEt.getText().toString().trim())) {
                    com.hjq.toast.ToastUtils.show("标题不能为空！");
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    com.hjq.toast.ToastUtils.show("网络异常,请稍后重试");
                    return;
                }
                // A restored post that had only one category name leaves secondaryCategory null,
                // so this check makes the user pick the category again. The label turns red as a
                // hint.
                if (primaryCategory == null || secondaryCategory == null) {
                    ToastUtil.showToast("请重新选择图片分类");
                    classifyTv.setTextColor(Color.parseColor("#EA3131"));
                    return;
                }
                if (photoAdapter.getNormalPhotoList().size() <= 0) {
                    ToastUtil.showToast("请选择上传的图片");
                    return;
                }
                if (photoAdapter != null) {
                    publishTv.setEnabled(false);
                    isPublishing = true;
                    uploadedCount = 0;
                    // The new round number is captured by every callback of this attempt. It is
                    // how stale callbacks from an earlier tap are told apart.
                    final int round = ++uploadRound;
                    updatePublishButton();
                    // Each of the first totalCount items of the normal photo list is uploaded. The
                    // dialog starts at "(0/N)".
                    int totalCount = photoAdapter.getTotalPicCount(false);
                    showProgressDialog(String.format("正在上传(%d/%d)", uploadedCount, totalCount));
                    if (photoAdapter.getItemCount() > 0) {
                        for (int i = 0; i < totalCount; i++) {
                            SelectPhotoAdapter.SelectPhotoItem item = photoAdapter.getNormalPhotoList().get(i);
                            photoAdapter.uploadPic(item, new UploadPicUtil.UploadCallback() {
                                @Override
                                public void onSuccess(String path) {
                                    // Only callbacks from the current round move the progress
                                    // forward. The last one in the round triggers publishContent.
                                    if (round == uploadRound) {
                                        onUploadProgress(totalCount);
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    // An upload error ends the attempt: the dialog is hidden,
                                    // isPublishing is cleared and the button is re-enabled.
                                    // Uploads that succeed later cannot bring the count up to the
                                    // total.
                                    hideProgressDialog();
                                    com.hjq.toast.ToastUtils.show("视频图片失败！");
                                    isPublishing = false;
                                    updatePublishButton();
                                    publishTv.setEnabled(true);
                                }
                            }, 1);
                        }
                    }
                }
                break;

            case R.id.tv_strategy:
                BusinessRouter.openWebUrl(this, "https://h5.marketplace.example/mall-web/activity/index?activityId=477", true);
                break;
            case R.id.tv_transaction_agreement:
                BusinessRouter.openWebUrl(this, AppConfig.getAgreementUrl());
                break;
            default:
                break;
        }
    }

    private void publishContent() {
        // The default target is the publish endpoint. Edit mode replaces it below.
        String url = ApiUrls.PUBLISH_URL;
        Map<String, Object> params = new HashMap<>();
        params.put("title", titleEt.getText().toString());
        params.put("description", contentEt.getText().toString());
        params.put("category", categoryId);
        // Called only after every upload succeeded, so the adapter's upload path list holds the
        // remote paths.
        params.put("imageList", photoAdapter.getUploadPhotoPathList());
        List<Integer> categoryPath = new ArrayList<>();
        // Without a picked pair, the first cid of the stored post's path is used instead.
        if (primaryCategory == null || secondaryCategory == null) {
            List<Integer> paths = contentBean.getCategoryPath();
            if (paths != null && paths.size() > 0) {
                categoryPath.add(paths.get(0));
                if (categoryPath.size() == 2) {
                    categoryPath.add(paths.get(1));
                }
            }
        } else {
            // The cids are narrowed to int for the request.
            categoryPath.add((int) primaryCategory.getCid());
            categoryPath.add((int) secondaryCategory.getCid());
        }
        params.put("categoryPath", categoryPath);
        // Edit mode targets the edit endpoint and names the post by its contentId, together with a
        // fixed contentOperate of 1.
        if (isEditingContent) {
            url = ApiUrls.EDIT_URL;
            params.put("contentId", contentBean.getContentId());
            params.put("contentOperate", 1);
        }
        // The topic id is sent only when one is set.
        if (!TextUtils.isEmpty(topicId)) {
            params.put(TOPICID_KEY, topicId);
        }
        isPublishing = true;
        updatePublishButton();
        HttpClient.getInstance().post(url, params, new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                hideProgressDialog();
                // Only data that is exactly TRUE counts as success. False or null data shows the
                // server's message instead.
                if (Boolean.TRUE.equals(response.body().getData())) {
                    publishTv.setEnabled(true);
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setBodyText("已进入待审核状态，请耐心等待!");
                    dialog.setRightButtonText("继续发布");
                    dialog.setLeftButtonText("查看作品");
                    dialog.setTitle("发布成功");
                    dialog.setCancelable(true);
                    dialog.setRightColor(getResources().getColor(R.color.tab_text_selected_color));
                    dialog.setLeftColor(getResources().getColor(R.color.tab_text_selected_color));
                    // The left button closes the screen. With fromPage 2 it first posts an event.
                    // Otherwise it first opens a page with tabType "checking".
                    dialog.setLeftClickListener(v -> {
                        if (fromPage == 2) {
                            EventBusUtils.postEvent(new EventMessage(6107, 1));
                            finish();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("tabType", "checking");
                            BusinessRouter.openPageWithBundle(UploadImageActivity.this, bundle);
                            finish();
                        }
                    });
                    // The right button clears the form for a new post: text, error, photos,
                    // category, topic and title. It also leaves edit mode, so the next publish
                    // goes to the publish endpoint and resetForm has already dropped contentBean.
                    dialog.setRightClickListener(v -> {
                        contentEt.setText("");
                        errorTv.setText("");
                        photoAdapter.initSelectItemList();
                        resetForm();
                        setTopic("", "");
                        titleEt.setText("");
                        isEditingContent = false;
                    });
                    dialog.show(UploadImageActivity.this);

                } else {
                    ToastUtil.showToast(response.body().getMessage());
                }
                // Runs after both branches, so the button is re-evaluated whatever the server
                // answered.
                isPublishing = false;
                updatePublishButton();
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                publishTv.setEnabled(false);
                hideProgressDialog();
                // With a network, the message is derived from the exception text together with
                // "805". Without one, a fixed network error message is shown.
                String result =
                        NetworkUtil.isNetworkAvailable(UploadImageActivity.this) ? com.torbenia.wwdz.util.ToastUtil.getErrorMessage(response.getException().getMessage(), "805")
                                : "网络异常,请稍后重试";
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setBodyText(result);
                dialog.setRightButtonText("知道了");
                dialog.setTitle("发布失败");
                dialog.setLeftColor(getResources().getColor(R.color.tab_text_selected_color));
                dialog.show(UploadImageActivity.this);
                isPublishing = false;
                updatePublishButton();
            }
        });

    }

    /**
     * Attaches drag handling so the user can reorder photos. The callback works directly on the
     * adapter's items.
     */
    private void initTouchHelper() {
        SelectPhotoTouchHelpCallback touchHelpCallback = new SelectPhotoTouchHelpCallback(photoAdapter);
        touchHelper = new ItemTouchHelper(touchHelpCallback);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Clears the chosen category and the stored post, then puts back the hint text in grey.
     */
    private void resetForm() {
        categoryId = 0;
        contentBean = null;
        secondaryCategory = null;
        primaryCategory = null;
        classifyTv.setText(getResources().getString(R.string.vido_to_select));
        classifyTv.setTextColor(Color.parseColor("#B4B4B4"));
    }

    private void showExitDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setBodyText("已编辑的内容将不会保存，确认离开?");
        dialog.setRightButtonText("继续发布");
        dialog.setLeftButtonText("离开");
        dialog.setLeftColor(getResources().getColor(R.color.tab_text_selected_color));
        // Only the left button is given a listener, and that listener closes the screen.
        dialog.setLeftClickListener(v -> {
            finish();
        });
        dialog.show(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_image;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    public void takeNewPhoto() {
        // The camera result comes back under request code 4, which the case below handles.
        MediaPickUtil.startCamera(this, 257, 4, -1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored unless they are RESULT_OK and carry data.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 4:
                    // 添加拍照后的图片
                    try {
                        // The photo is shown at once with its original path and compressed in the
                        // background. On success, updateItemPath swaps the item to the compressed
                        // file. A compression error leaves the original path in place.
                        String path = data.getStringExtra("path");
                        SelectPhotoAdapter.SelectPhotoItem item = SelectPhotoAdapter.SelectPhotoItem.newInstance(path, true);
                        item.setType(111);
                        photoAdapter.addPhotoItem(item);
                        ImageCompressor.compressImage(this, path, new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                photoAdapter.updateItemPath(path, file.getAbsolutePath(), "");
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                        showGifGuide();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updatePublishButton();
                    break;
                case 111:
                    // 添加相册图片
                    List<String> addUrlList = SelectPhotoAdapter.getUrlListFromData(data);
                    List<SelectPhotoAdapter.SelectPhotoItem> newList = new ArrayList<>();
                    for (final String url : addUrlList) {
                        SelectPhotoAdapter.SelectPhotoItem item = SelectPhotoAdapter.SelectPhotoItem.newInstance(url, true);
                        item.setType(111);
                        newList.add(item);
                        ImageCompressor.compressImage(getApplicationContext(), url, new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                photoAdapter.updateItemPath(url, file.getAbsolutePath(), "");
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }
                    photoAdapter.addPhotoItem(newList);
                    showGifGuide();
                    updatePublishButton();
                    break;
                case 909:
                    // Reads the id and name returned by the topic screen. An empty id resets the
                    // topic view.
                    String topicId_key, topicStr_key;
                    topicId_key = data.getStringExtra("topicId_key");
                    topicStr_key = data.getStringExtra("topicStr_key");
                    setTopic(topicId_key, topicStr_key);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In edit mode, a description that differs from the loaded one always brings up the
            // dialog. Otherwise the same emptiness check as the back icon applies. For example, an
            // edited post with an unchanged description but a title still asks before leaving.
            if (isEditingContent && !TextUtils.equals(originalDescription, contentEt.getText().toString())) {
                showExitDialog();
                return true;
            } else {
                if (TextUtils.isEmpty(contentEt.getText()) && TextUtils.isEmpty(topicId) && categoryId <= 0
                        && photoAdapter.getNormalPhotoList().size() <= 0 && TextUtils.isEmpty(titleEt.getText().toString())) {
                    // After finish, control falls through and returns the result of
                    // super.onKeyDown.
                    finish();
                } else {
                    showExitDialog();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The listener is cleared before teardown so that adapter callbacks no longer reach this
        // screen.
        if (photoAdapter != null) {
            photoAdapter.setListener(null);
        }
        super.onDestroy();
    }

    private void showGifGuide() {
        int size = photoAdapter.getNormalPhotoList().size();
        // The guide appears only when the stored flag is explicitly false and more than one photo
        // is listed. Storing true right away means it shows at most once.
        if (!PreferenceUtil.getInstance().getBooleanOrDefault("sp_key_image_move", true) && size > 1) {
            PreferenceUtil.getInstance().putBoolean("sp_key_image_move", true);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) gifIv.getLayoutParams();
            int[] location = new int[2];
            // Both overlay images are placed relative to the grid's on-screen top: the animation
            // 30dp below it and the chevron 25dp below it.
            recyclerView.getLocationOnScreen(location);
            lp.topMargin = location[1] + ScreenUtils2.dp2px(30.0F);
            gifIv.setLayoutParams(lp);

            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) ivChevron.getLayoutParams();
            lp2.topMargin = location[1] + ScreenUtils2.dp2px(25.0F);
            ivChevron.setLayoutParams(lp2);

            ImageLoader.getInstance().load(this, R.drawable.upload_image_move, gifIv);
            gifGuideFl.setVisibility(View.VISIBLE);
            // Tapping the overlay hides it.
            gifGuideFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gifGuideFl.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void receiveEvent(EventMessage eventBusModel) {
        super.receiveEvent(eventBusModel);
        // Each message carries its own handling, so this screen only passes the message on.
        eventBusModel.handle();
    }

    /**
     * 根据视频文件获取保存所需的ContentValues
     */
    public static ContentValues getVideoContentValues(Context context, File videoFile, long takenTimeMillis) {
        ContentValues values = new ContentValues();
        // The duration is found by preparing a MediaPlayer on the file. Any failure leaves it at
        // 0, and the DURATION column is then left out. The player is released in finally whether
        // or not prepare succeeded.
        MediaPlayer mp = new MediaPlayer();
        long duration = 0;
        try {
            mp.setDataSource(videoFile.getPath());
            mp.prepare();
            duration = mp.getDuration();
        } catch (Exception e) {
        } finally {
            mp.release();
        }
        values.put(MediaStore.Video.Media.TITLE, videoFile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // The taken, modified and added dates all use the same timestamp passed in by the caller.
        values.put(MediaStore.Video.Media.DATE_TAKEN, takenTimeMillis);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, takenTimeMillis);
        values.put(MediaStore.Video.Media.DATE_ADDED, takenTimeMillis);
        values.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, videoFile.length());
        if (duration > 0) {
            values.put(MediaStore.Video.Media.DURATION, duration);
        }
        return values;
    }

    private void updatePublishButton() {
        // The button is enabled only when nothing is publishing, the title is non-empty, a
        // category is chosen, the adapter exists and at least one photo is listed. The title is
        // not trimmed here, so "   " enables the button but is refused on tap.
        if (isPublishing || TextUtils.isEmpty(titleEt.getText()) || !hasCategory() || photoAdapter == null
                || photoAdapter.getNormalPhotoList().size() <= 0) {
            publishTv.setEnabled(false);
            publishTv.setBackgroundResource(R.drawable.upload_btn_bg1);
        } else {
            publishTv.setEnabled(true);
            publishTv.setBackgroundResource(R.drawable.upload_btn_bg);
        }
    }

    @SuppressLint("DefaultLocale")
    private void onUploadProgress(int totalCount) {
        // For three photos the dialog reads 1/3, then 2/3, then 3/3, and the third call starts
        // publishContent. The total is never reached if any upload in the round fails.
        uploadedCount++;
        showProgressDialog(String.format("正在上传(%d/%d)", uploadedCount, totalCount));
        if (uploadedCount == totalCount) {
            publishContent();
        }
    }

    /**
     * An empty id resets the view to the hint and the grey icon; otherwise the name is URL-decoded
     * and the red icon is shown. A name that cannot be decoded is shown as given.
     */
    private void setTopic(String id, String topic) {
        try {
            // topicId is assigned first, so it stays set even if loading the drawable throws. That
            // exception is swallowed by the empty catch.
            this.topicId = id;
            Drawable drawable;
            if (TextUtils.isEmpty(id)) {
                tvTopic.setHint("参与话题");
                tvTopic.setText("");
                drawable = getResources().getDrawable(R.mipmap.icon_topic_gray);
                // The hint line below the topic is visible only while no topic is chosen.
                topicTripTv.setVisibility(View.VISIBLE);
            } else {
                tvTopic.setText(decodeTopic(topic));
                drawable = getResources().getDrawable(R.mipmap.icon_topic_red);
                topicTripTv.setVisibility(View.INVISIBLE);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTopic.setCompoundDrawables(drawable, null, null, null);
        } catch (Exception e) {

        }
    }

    private void loadClassifyData() {
        try {
            HttpClient.getInstance().get(ApiUrls.CLASSIFY_URL,
                    new ResponseCallback<ResponseData<List<GoodsClassifyModel>>>() {
                        @Override
                        public void onSuccess(Response<ResponseData<List<GoodsClassifyModel>>> response) {
                            // The list counts as loaded only when the code is 1001 and the data is
                            // non-null. Any other reply shows the category error. classifyLoaded
                            // is never reset once it is true.
                            if (response.body().getCode() == 1001 && response.body().getData() != null) {
                                classifyList = response.body().getData();
                                classifyLoaded = true;
                            } else {
                                showClassifyError();
                            }
                        }

                        @Override
                        public void onError(Response<ResponseData<List<GoodsClassifyModel>>> response) {
                            // A transport failure shows the exception's message and leaves
                            // classifyLoaded false.
                            com.hjq.toast.ToastUtils.show(response.getException().getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String decodeTopic(String topic) {
        try {
            // For example, "a+b%20c" becomes "a b c". A malformed or null name throws, and the
            // input is returned unchanged.
            return URLDecoder.decode(topic, "UTF-8");
        } catch (Exception e) {
            return topic;
        }
    }

    private void showClassifyError() {
        com.hjq.toast.ToastUtils.show("获取商品分类失败");
    }

    private void showClassifyDialog() {

        GoodsClassifyModel.ChildrenBean c, scc;
        // The preselection comes from the current pair if both parts are set. Otherwise it comes
        // from the stored post's path cids, which have no names. Otherwise nothing is preselected.
        if (primaryCategory != null && secondaryCategory != null) {
            c = primaryCategory;
            scc = secondaryCategory;
        } else {
            if (contentBean != null) {
                List<Integer> paths = contentBean.getCategoryPath();
                if (paths != null && paths.size() > 0) {
                    int cid = paths.get(0);
                    c = new GoodsClassifyModel.ChildrenBean();
                    c.setCid(cid);
                    scc = null;
                    if (paths.size() == 2) {
                        int childCid = paths.get(1);
                        scc = new GoodsClassifyModel.ChildrenBean();
                        scc.setCid(childCid);
                    }
                } else {
                    c = scc = null;
                }
            } else {
                c = scc = null;
            }
        }
        VideoGoodSelectClassifyDialog subDialog = VideoGoodSelectClassifyDialog.newInstance(classifyList, c, scc);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(subDialog, "VideoClassifyDialog");
        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved.
        ft.commitAllowingStateLoss();
        subDialog.setSelectionListener((parent, child) -> {
            // The primary category is the child's own parent when it has one, else the parent
            // passed in. For example, parent "A" with child "B" of cid 42 gives the label "A-B"
            // and a categoryId of 42.
            if (child.getParent() != null) {
                primaryCategory = child.getParent();
            } else {
                primaryCategory = parent;
            }
            secondaryCategory = child;
            if (secondaryCategory.getParent() == null) {
                setClassifyText(primaryCategory.getName() + "-" + child.getName());
            } else {
                setClassifyText(child.getParent().getName() + "-" + child.getName());
            }
            categoryId = (int) secondaryCategory.getCid();
            updatePublishButton();
        });
    }

    private void setClassifyText(String text) {
        // Switches the label from its grey hint or red error colour to the normal title colour.
        classifyTv.setTextColor(getResources().getColor(R.color.colorTitle));
        classifyTv.setText(text);
    }

    private boolean hasCategory() {
        return categoryId > 0;
    }
}
