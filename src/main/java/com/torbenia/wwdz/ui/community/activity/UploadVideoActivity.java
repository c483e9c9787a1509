/*
 * Runs the screen for posting a short video, or editing one passed in as the "video" extra: the
 * user adds one video from the camera or gallery, picks a two-level category, may join a topic and
 * writes a description. Publishing runs in two async stages: onViewClicked uploads every adapter
 * item through adapter.uploadVideo, onVideoUploaded counts the successes, and only after the last
 * one does publishVideo post the form to the publish or edit endpoint. The fields publishing,
 * category, topicId, duration and the two classify beans are shared by these callbacks.
 * refreshPublishButton reads them to decide whether the publish button is enabled. The category
 * list is fetched in initView, and the picker opens only after that fetch succeeds.
 */
package com.torbenia.wwdz.ui.community.activity;

import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.util.ValueUtils;
import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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
import com.torbenia.wwdz.ui.community.adapter.UploadVideoAdapter;
import com.torbenia.wwdz.ui.community.model.VideoItem;
import com.torbenia.wwdz.ui.community.model.VideoListModel;
import com.torbenia.wwdz.ui.community.view.VideoGoodSelectClassifyDialog;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.ImageUploader;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.MediaPicker;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the adapter's VideoActionListener, so taps inside the video grid come back here as
 * addVideo, clickVideoItem, deleteVideo, changeImage and clickImageItem.
 */
public class UploadVideoActivity extends BaseActivity implements UploadVideoAdapter.VideoActionListener{

    /**
     * Intent extra read in initView into fromPage. A value of 2 changes where the "view works"
     * button in the success dialog leads.
     */
    public static final String KEY_FROM_PAGE = "key_from_page";
    /**
     * Extra key under which clickImageItem passes the cover URL to ImageActivity, alongside the
     * "key_videoPath" extra.
     */
    public static final String KEY_BITMAP = "image_url";
    /**
     * Topic id and name extras, read in initView. The name is shown only when it is non-empty.
     */
    public static final String TOPICID_KEY = "topicId";
    public static final String TOPICNAME_KEY = "topicName";
    /**
     * Passed to every PatchProxy.proxy guard below. When the returned result reports isSupported,
     * the method returns at once, with proxy.result for methods that return a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.tv_video_classify)
    TextView classifyTv;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.publish_tv)
    TextView publishTv;
    @BindView(R.id.length_tv)
    TextView lengthTv;
    @BindView(R.id.tv_strategy)
    TextView tvStrategy;
    @BindView(R.id.tv_trip)
    TextView tipTv;
    @BindView(R.id.tv_trip_topic)
    TextView topicTripTv;

    /**
     * Non-null only when an existing post was passed in. resetClassify sets it to null, which
     * stops showClassifyDialog and publishVideo from falling back to its category path.
     */
    private VideoListModel.DataListBean videoData;
    private UploadVideoAdapter adapter;
    /**
     * Description of the post being edited, used to prefill contentEt.
     */
    private String description;
    private String videoUrl;
    private String coverUrl;
    /**
     * Set only when the edited post came with a non-empty description. When true, publishVideo
     * switches to ApiUrls.EDIT_VIDEO and sends contentId as "videoId". onContinuePublish clears
     * it.
     */
    private boolean descriptionPrefilled;
    private long contentId;
    /**
     * Cid of the chosen second-level category, with 0 meaning none. hasCategory requires it to be
     * above 0 before the publish button can be enabled.
     */
    private int category = 0;
    /**
     * Empty or null means no topic. setTopic writes this field, and publishVideo sends it only
     * when non-empty.
     */
    private String topicId;
    private int fromPage = 0;
    /**
     * True from a publish tap until the server replies or an upload fails. refreshPublishButton
     * keeps the button disabled while it is set, which blocks a second publish.
     */
    private boolean publishing = false;
    /**
     * Becomes true only after loadClassifies receives a list. Until then, tapping the category
     * label shows an error toast instead of the picker.
     */
    private boolean classifyReady = false;
    /**
     * Successful item uploads in the current publish round. It is reset to 0 on every publish tap
     * and compared with the item count in onVideoUploaded.
     */
    private int uploadedCount = 0;
    private List<GoodsClassifyModel> classifyList;
    /**
     * Both levels must be non-null before publishing is allowed. They are filled from the edited
     * post, from the picker, or cleared by resetClassify.
     */
    private GoodsClassifyModel.ChildrenBean primaryClassify = null;
    private GoodsClassifyModel.ChildrenBean secondaryClassify = null;
    /**
     * Video length in milliseconds. A gallery pick measures it with MediaPlayer, and a camera
     * result supplies it in the "duration" extra. publishVideo sends it only when it is above 0.
     */
    private long duration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_video;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public boolean isEventBusEnabled() {
        // Returns true because receiveEvent below reacts to events with code 8003, which carry a
        // replacement cover path.
        return true;
    }

    /**
     * Prefills the form from the optional "video" extra, wires the grid and the description
     * watcher, applies the topic and fromPage extras, and then starts the async category fetch.
     */
    @Override
    public void initView() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        videoData = (VideoListModel.DataListBean) getIntent().getSerializableExtra("video");
        if (videoData != null) {
            description = videoData.getDescription();
            videoUrl = videoData.getVideoURL();
            coverUrl = videoData.getCoverURL();
            contentId = videoData.getContentId();
            String rejectReason = videoData.getRejectReason();
            List<String> cidsName = videoData.getCidsName();
            List<Integer> cidsPath = videoData.getCategoryPath();
            // The name list and getCategoryPath are read as parallel lists, with index 0 as the
            // first level and index 1 as the second. Example: names ["A","B"] and path [10,20]
            // give primary cid 10 named "A", secondary cid 20 named "B", and the label "A-B".
            if (cidsName != null && cidsName.size() > 0) {
                String cidName = cidsName.get(0);
                if (!TextUtils.isEmpty(cidName)) {
                    // The category field comes from the post's own category value, not from the
                    // path.
                    category = videoData.getCategory();
                    int primaryCid = cidsPath.get(0);
                    primaryClassify = new GoodsClassifyModel.ChildrenBean();
                    primaryClassify.setName(cidName);
                    primaryClassify.setCid(primaryCid);
                    // A secondary bean is built only when there are exactly two names. With one
                    // name, secondaryClassify stays null and the publish tap will ask the user to
                    // reselect.
                    if (cidsName.size() == 2) {
                        cidName = cidsName.get(0) + "-" + cidsName.get(1);
                        String secCidName = cidsName.get(1);
                        int secondCid = cidsPath.get(1);
                        secondaryClassify = new GoodsClassifyModel.ChildrenBean();
                        secondaryClassify.setCid(secondCid);
                        secondaryClassify.setName(secCidName);
                    }
                    if (!TextUtils.isEmpty(cidName)) {
                        setClassifyText(cidName);
                    }
                }
            }
            // A rejection reason from the server is shown above the form so the user can correct
            // the post before resubmitting.
            if (!TextUtils.isEmpty(rejectReason)) {
                errorTv.setVisibility(View.VISIBLE);
                errorTv.setText(rejectReason);
            }
        }
        topicId = getIntent().getStringExtra(TOPICID_KEY);
        String topicName = getIntent().getStringExtra(TOPICNAME_KEY);

        // The existing video and cover URLs are handed to the adapter. For a new post both are
        // null.
        adapter = new UploadVideoAdapter(this, videoUrl, coverUrl);
        adapter.setListener(this);
        // The items are shown in a three-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 2551, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                refreshPublishButton();
                lengthTv.setText(s.length() + "/" + 30);
            }
        });
        // Prefilling runs only when the edited post has a description, and this is the only place
        // that sets descriptionPrefilled to true.
        if (!TextUtils.isEmpty(description)) {
            descriptionPrefilled = true;
            contentEt.setText(description);
            // Moves the cursor to the end of the prefilled text. Any exception is only logged, so
            // the rest of the setup still runs.
            try {
                contentEt.setSelection(description.length());
            }catch (Exception e) {
                e.printStackTrace();
            }
            lengthTv.setText(description.length() + "/" + 30);
            refreshPublishButton();

        }
        // topicId keeps the extra's value even when no name is given, but the label and icon
        // change only through setTopic.
        if (!TextUtils.isEmpty(topicName)) {
            setTopic(topicId, topicName);
        }
        // The extra is turned into its string form and then parsed, so an int or a string extra
        // both work. When the extra is absent, fromPage stays 0.
        if (getIntent().getExtras() != null && getIntent().getExtras().get(KEY_FROM_PAGE) != null) {
            fromPage = ValueUtils.toInt(String.valueOf(getIntent().getExtras().get(KEY_FROM_PAGE)));
        }
        // Runs asynchronously, so the category picker stays unavailable until the reply sets
        // classifyReady.
        loadClassifies();

    }

    @OnClick({R.id.iv_back, R.id.publish_tv, R.id.tv_video_classify, R.id.ll_topic, R.id.tv_strategy, R.id.tv_transaction_agreement})
    public void onViewClicked(View view) {
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2525, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                // Asks for confirmation if any input exists: text, a video, a topic, or a category
                // above 0. With no input, the screen closes at once.
                if(!TextUtils.isEmpty(contentEt.getText()) || adapter.hasVideos() || !TextUtils.isEmpty(topicId) || category > 0) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
            case R.id.publish_tv:
                // The publish checks run in order: description, network, both category levels,
                // then videos. The first one that fails stops the tap.
                if(TextUtils.isEmpty(contentEt.getText().toString())) {
                    ToastUtils.show("请输入视频描述！");
                    return;
                }

                if(!NetworkUtil.isNetworkConnected(this)) {
                    ToastUtils.show("网络异常,请稍后重试");
                    return;
                }
                if(primaryClassify == null || secondaryClassify == null) {
                    ToastUtil.showToast("请重新选择视频分类");
                    // Turns the category label red. setClassifyText restores the normal colour
                    // once a new category is picked.
                    classifyTv.setTextColor(Color.parseColor("#EA3131"));
                    return;
                }
                // With no video in the adapter, the tap does nothing and shows no message.
                if(adapter == null || !adapter.hasVideos()) {
                    return;
                }
                // Disables the button and sets publishing before any upload starts, so a second
                // tap cannot start a parallel round. uploadedCount is reset so that only this
                // round's successes are counted.
                publishTv.setEnabled(false);
                publishing = true;
                uploadedCount = 0;
                refreshPublishButton();
                showProgressDialog("视频上传中...");
                // The count is captured once and passed to every callback. With a video and a
                // cover there are 2 items, and publishVideo runs only after the second success
                // arrives.
                final int itemCount = adapter.getItemCount();
                if(adapter.getItemCount() > 0) {
                    for(int i = 0; i < itemCount; i++) {
                        VideoItem videoItem = adapter.getVideoItem(i);
                        adapter.uploadVideo(videoItem, new ImageUploader.UploadCallback() {
                            @Override
                            public void onSuccess(String serverPath) {
                                if(PatchProxy.proxy(new Object[]{serverPath}, this, changeQuickRedirect, false, 2552, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                onVideoUploaded(itemCount);
                            }

                            @Override
                            public void onFailure(String e) {
                                if(PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2553, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                hideProgressDialog();
                                ToastUtils.show("视频上传失败！");
                                publishing = false;
                                refreshPublishButton();
                                publishTv.setEnabled(true);
                            }
                        });
                    }
                }

                break;
            case R.id.tv_video_classify:
                // The picker needs classifyList. Before the fetch succeeds, tapping the label only
                // shows the error toast.
                if(classifyReady) {
                    showClassifyDialog();
                } else {
                    showClassifyError();
                }
                break;
            case R.id.ll_topic:
                // Opens the topic picker with request code 909. The chosen topic comes back
                // through onActivityResult.
                HotTopicActivity.toHotTopic(this, 909);
                break;
            case R.id.tv_strategy:
                BusinessRouter.openUrl(this, "https://h5.shop.example/mall-web/activity/index?activityId=477", true);
                break;
            case R.id.tv_transaction_agreement:
                // Opens the transaction agreement page using the URL taken from AppConfig.
                BusinessRouter.openPage(this, AppConfig.getTransactionAgreementUrl());
                break;
        }
    }

    /**
     * Builds the post form from the uploaded server paths and the current selections, and posts
     * it. The reply handlers then show a result dialog and clear the publishing flag.
     */
    private void publishVideo(String videoUrl, String coverUrl) {
        if(PatchProxy.proxy(new Object[]{videoUrl, coverUrl}, this, changeQuickRedirect, false, 2526, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 判断publish or update
        String url = ApiUrls.PUBLISH_VIDEO;

        Map<String, Object> param = new HashMap<>();
        // Newlines become spaces, so "a\nb" is sent as "a b".
        param.put("description", contentEt.getText().toString().replaceAll("\n", " "));
        // When the duration is unknown (0), the key is left out rather than sent as 0.
        if(duration > 0L) {
            param.put("duration", duration);
        }
        param.put("category", category);
        List<Integer> categoryPath = new ArrayList<>();
        // The path is normally [primary cid, secondary cid], with each long cid cast to int. The
        // videoData branch applies only when a level is missing, and the publish tap already
        // rejects that case.
        if (primaryClassify != null && secondaryClassify != null) {
            categoryPath.add((int) primaryClassify.getCid());
            categoryPath.add((int) secondaryClassify.getCid());
        } else {
            List<Integer> cidsPath = videoData.getCategoryPath();
            if (cidsPath != null && cidsPath.size() > 0) {
                categoryPath.add(cidsPath.get(0));
                if (categoryPath.size() == 2) {
                    categoryPath.add(cidsPath.get(1));
                }
            }
        }

        param.put("categoryPath", categoryPath);
        param.put("type", 0);
        param.put("videoURL", videoUrl);
        // The endpoint is chosen by descriptionPrefilled alone, so an edited post whose
        // description was empty is sent to the publish endpoint without a videoId.
        if(descriptionPrefilled) {
            url = ApiUrls.EDIT_VIDEO;
            param.put("videoId", contentId);
        }
        param.put("coverURL", coverUrl);
        if(!TextUtils.isEmpty(topicId)) {
            param.put("topicId", topicId);
        }
        // Set again here, although the publish tap already set it. The button stays disabled until
        // one of the two callbacks below clears it.
        publishing = true;
        refreshPublishButton();
        HttpClient.getInstance().post(url, param, new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if(PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2554, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideProgressDialog();
                if(response.body().getData()) {
                    publishTv.setEnabled(true);

                    CommonDialog commonDialog = CommonDialog.newInstance();
                    commonDialog.setBodyText("已进入待审核状态，请耐心等待!");
                    commonDialog.setRightButtonText("继续发布");
                    commonDialog.setLeftButtonText("查看作品");
                    commonDialog.setTitle("发布成功");
                    commonDialog.setCancelable(true);
                    commonDialog.setRightColor(
                            getResources().getColor(R.color.tab_text_selected_color));
                    commonDialog.setLeftColor(
                            getResources().getColor(R.color.tab_text_selected_color));
                    // The left button opens the user's works and the right button resets the form
                    // for another post.
                    commonDialog.setLeftClickListener(this::onViewWorks);
                    commonDialog.setRightClickListener(this::onContinuePublish);
                    commonDialog.show(UploadVideoActivity.this);
                } else {
                    ToastUtil.showToast(response.body().getMessage());
                }
                publishing = false;
                refreshPublishButton();
            }

            private void onViewWorks(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2557, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // When opened with fromPage 2, the screen posts event 6107 carrying 1 and closes.
                // Otherwise it opens a page with tabType "checking" and then closes.
                if(fromPage == 2) {
                    EventBusUtils.postEvent(new EventMessage(6107, 1));
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("tabType", "checking");
                    BusinessRouter.openPageWithBundle(UploadVideoActivity.this, bundle);
                    finish();
                }
            }

            // Resets everything for a fresh post. Clearing descriptionPrefilled makes the next
            // publish use the publish endpoint. Emptying contentEt fires afterTextChanged, which
            // disables the button again.
            private void onContinuePublish(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2556, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                descriptionPrefilled = false;
                contentEt.setText("");
                errorTv.setText("");
                adapter.resetToAddItem();
                resetClassify();
                setTopic("", "");
            }

            @Override
            public void onError(Response response) {
                if(PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2555, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The error text is a network message when offline. Otherwise
                // util.ToastUtil.getErrorMessage derives it from the exception message.
                super.onError(response);
                publishTv.setEnabled(false);
                hideProgressDialog();
                String message = "";
                if(!NetworkUtil.isNetworkConnected(UploadVideoActivity.this)) {
                    message = "网络异常,请稍后重试";
                } else {
                    message = com.torbenia.wwdz.util.ToastUtil.getErrorMessage(response.getException().getMessage(), "805");
                }

                // A single-button dialog titled with the failure, showing the message chosen
                // above.
                CommonDialog commonDialog = CommonDialog.newInstance();
                commonDialog.setBodyText(message);
                commonDialog.setRightButtonText("知道了");
                commonDialog.setTitle("发布失败");
                commonDialog.setLeftColor(
                        getResources().getColor(R.color.tab_text_selected_color));
                commonDialog.show(UploadVideoActivity.this);
                publishing = false;
                refreshPublishButton();
            }
        });
    }

    /**
     * Clears all category state. Setting videoData to null removes the fallback path that
     * showClassifyDialog and publishVideo would otherwise read. The label returns to the
     * placeholder string in grey.
     */
    private void resetClassify() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        category = 0;
        videoData = null;
        secondaryClassify = null;
        primaryClassify = null;
        classifyTv.setText(getResources().getString(R.string.vido_to_select));
        classifyTv.setTextColor(Color.parseColor("#B4B4B4"));
    }

    private void showExitDialog() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2528, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the left "leave" button gets a listener here, and it closes the screen through
        // onExitConfirmed.
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setBodyText("已编辑的内容将不会保存，确认离开?");
        commonDialog.setRightButtonText("继续发布");
        commonDialog.setLeftButtonText("离开");
        commonDialog.setLeftColor(getResources().getColor(R.color.tab_text_selected_color));
        commonDialog.setLeftClickListener(this::onExitConfirmed);
        commonDialog.show(this);
    }

    private void onExitConfirmed(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2550, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    @Override
    public void addVideo() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        openVideoChooser();
    }

    private void openVideoChooser() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Camera, storage and audio permissions are requested together. When the helper reports
        // that they are not all granted, the chooser is not shown on this tap.
        boolean isPermitted = PermissionUtil.requestPermissionsIfMissing(this, new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        });
        if(!isPermitted) {
            return;
        }
        // One dialog offers recording a video or picking from the album.
        SelectePhotoDialog.newInstance().setFirstOptionText("拍摄视频")
                .setCameraClickListener(this::openCamera)
                .setAlbumClickListener(this::openGallery)
                .showDialog(this);
    }

    private void openCamera(View view) {
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2549, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The camera result comes back with request code 801, which onActivityResult handles.
        MediaPickUtil.startCamera(this, 258, 801, -1);
    }

    private void openGallery(View view) {
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2548, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Asks for a single video with request code 222, which onActivityResult handles.
        MediaPickUtil.pickVideosWithRequestCode(this, 1, false, 222);
    }

    @Override
    public void clickVideoItem(int position, VideoItem videoItem) {
        if(PatchProxy.proxy(new Object[]{position, videoItem}, this, changeQuickRedirect, false, 2531, new Class[]{int.class, VideoItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Plays the item from the path the adapter stored for it.
        MediaPickUtil.playVideo(this, videoItem.getPath());
    }

    @Override
    public void deleteVideo() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter has already changed its items, so this only re-checks whether publishing is
        // still allowed.
        refreshPublishButton();
    }

    @Override
    public void changeImage(VideoItem videoItem) {
        if(PatchProxy.proxy(new Object[]{videoItem}, this, changeQuickRedirect, false, 2533, new Class[]{VideoItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if(videoItem != null) {
            // Prefers the compressed file when one exists and otherwise uses the original local
            // file, so the cover editor works on the same file that gets uploaded.
            String path = TextUtils.isEmpty(videoItem.getCompressPath()) ? videoItem.getLocalPath() : videoItem.getCompressPath();
            Bundle bundle = new Bundle();
            bundle.putString("key_videoPath", path);
            BusinessRouter.openChangeImage(this, bundle);
        }
    }

    @Override
    public void clickImageItem(VideoItem videoItem) {
        if(PatchProxy.proxy(new Object[]{videoItem}, this, changeQuickRedirect, false, 2534, new Class[]{VideoItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Preview opens only when the item already has a cover. Otherwise the tap does nothing.
        String imgUrl = videoItem.getVideoCover();
        if(!TextUtils.isEmpty(imgUrl)) {
            String path = TextUtils.isEmpty(videoItem.getCompressPath()) ? videoItem.getLocalPath() : videoItem.getCompressPath();
            Intent intent = new Intent(this, ImageActivity.class);
            intent.putExtra("key_videoPath", path);
            intent.putExtra(KEY_BITMAP, imgUrl);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 2535, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelled results, and results with no data, are ignored for every request code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            VideoItem videoItem = null;
            switch (requestCode) {

                case 222:
                    // Takes the first path returned by the gallery picker. The file size is read
                    // before probing so it can decide on compression later.
                    String videoPath = (String) SelectPhotoAdapter.getUrlListFromData(data).get(0);
                    long currentSize = new File(videoPath).length();
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(videoPath);
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                        mediaPlayer.release();
                        ToastUtils.show("视频读取失败，请重新选择");
                        return;
                    }
                    // The duration field is overwritten before the range check, so a rejected clip
                    // still leaves its length in the field.
                    duration = mediaPlayer.getDuration();
                    mediaPlayer.release();
                    // The accepted range is 3000 to 60000 ms inclusive. For example, a 2500 ms
                    // clip is rejected, while a 60000 ms clip is accepted.
                    if (duration < 3000L) {
                        ToastUtils.show("视频时长不能小于3s！");
                        return;
                    }
                    if (duration > 60000L) {
                        ToastUtils.show("视频时长不能大于60s！");
                        return;
                    }
                    // Two items share one local path: type 222 first, then type 555.
                    // onVideoUploaded later reads the server path at position 0 as the video URL
                    // and at position 1 as the cover URL.
                    videoItem = new VideoItem();
                    videoItem.setLocalPath(videoPath);
                    videoItem.setType(222);
                    adapter.addItem(videoItem);
                    VideoItem coverItem = new VideoItem();
                    coverItem.setLocalPath(videoPath);
                    coverItem.setType(555);
                    adapter.addItem(coverItem);
                    refreshPublishButton();
                    // files above 10 MB are compressed before upload
                    if(currentSize > 10485760L) {
                        // The threshold is 10 × 1024 × 1024 bytes, so a 12 MB file is compressed
                        // while a 9 MB file is not. The items are already added, so the progress
                        // dialog covers only the compression.
                        showProgressDialog("视频处理中...");
                        VideoItem finalVideoItem = videoItem;
                        MediaPicker.compressVideo(videoPath, new MediaPicker.CompressCallback() {
                            @Override
                            public void onProgress(float progress) {

                            }

                            @Override
                            public void onSuccess(String compressedFile) {
                                if(PatchProxy.proxy(new Object[]{compressedFile}, this, changeQuickRedirect, false, 2558, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The compressed path is stored on the video item, and changeImage
                                // and clickImageItem then prefer it over the local path.
                                finalVideoItem.setCompressPath(compressedFile);
                                hideProgressDialog();
                            }

                            @Override
                            public void onFailure() {
                                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2559, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // On failure the items stay in the adapter, and the toast asks the
                                // user to delete the video and retry.
                                hideProgressDialog();
                                ToastUtils.show("未成功压缩视频，请删除后重试");
                            }
                        });
                    }
                    break;
                case 801:
                    // Path and duration come from the camera screen's extras. Only the size is
                    // checked here, against 30 × 1024 × 1024 = 31457280 bytes, and no duration
                    // limits apply to recordings.
                    String takeVideoPath = data.getStringExtra("videoPath");
                    duration = data.getLongExtra("duration", 0);
                    long takeCurrentSize = new File(takeVideoPath).length();
                    if (takeCurrentSize > 31457280L) {
                        ToastUtils.show(getString(R.string.file_size_error));
                        return;
                    }
                    videoItem = new VideoItem();
                    videoItem.setLocalPath(takeVideoPath);
                    videoItem.setType(222);
                    adapter.addItem(videoItem);
                    videoItem = new VideoItem();
                    videoItem.setLocalPath(takeVideoPath);
                    videoItem.setType(555);
                    adapter.addItem(videoItem);
                    refreshPublishButton();
                    break;
                case 909:
                    // Applies the topic id and name returned by the topic picker.
                    setTopic(data.getStringExtra("topicId_key"), data.getStringExtra("topicStr_key"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 2536, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if(proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // For the back key, any input shows the exit dialog and returns true, which consumes the
        // key. With no input, the screen finishes and the key still passes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (descriptionPrefilled && !description.equals(contentEt.getText())) {
                showExitDialog();
                return true;
            } else if(!TextUtils.isEmpty(contentEt.getText()) || !TextUtils.isEmpty(topicId) || adapter.hasVideos()) {
                showExitDialog();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2537, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Drops the adapter's reference to this screen so later adapter callbacks do not reach a
        // destroyed activity.
        if(adapter != null) {
            adapter.setListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void receiveEvent(EventMessage event) {
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 2539, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.receiveEvent(event);
        // Event 8003 carries a new cover path. The item at position 1 is taken out, given the new
        // cover, and added back. Clearing its server path forces the cover to be uploaded again on
        // the next publish.
        if (event.getCode() == 8003) {
            String path = (String) event.getData();
            if(!TextUtils.isEmpty(path)) {
                VideoItem videoItem = adapter.removeItem(1);
                videoItem.setVideoCover(path);
                videoItem.setServerPath(null);
                adapter.addItem(videoItem);
            }
        }
    }

    /**
     * Builds MediaStore video columns for a file. The name fills both title columns, and
     * currentTime fills all three date columns. The duration is read with MediaPlayer, and any
     * failure is swallowed, which leaves it at 0. The DURATION column is added only when the
     * duration is above 0. The MIME type is always "video/mp4".
     */
    public static ContentValues getVideoContentValues(Context context, File file,
                                                      long currentTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, file, currentTime}, null, changeQuickRedirect, true, 2540, new Class[]{Context.class, File.class, Long.TYPE}, ContentValues.class);
        if(proxy.isSupported) {
            return (ContentValues) proxy.result;
        }
        ContentValues values = new ContentValues();
        long duration = 0;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(file.getPath());
            mediaPlayer.prepare();
            duration = (long) mediaPlayer.getDuration();
        }catch (Exception e) {
        }
        mediaPlayer.release();

        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, currentTime);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, currentTime);
        values.put(MediaStore.Video.Media.DATE_ADDED, currentTime);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        if (duration > 0) {
            values.put(MediaStore.Video.Media.DURATION, duration);
        }
        return values;
    }

    private void refreshPublishButton() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All four conditions must hold: not publishing, non-empty text, at least one video, and a
        // category above 0. The enabled and disabled states also swap the background drawable.
        if(!publishing && !TextUtils.isEmpty(contentEt.getText()) && adapter.hasVideos() && hasCategory()) {
            publishTv.setEnabled(true);
            publishTv.setBackgroundResource(R.drawable.upload_btn_bg);
        } else {
            publishTv.setEnabled(false);
            publishTv.setBackgroundResource(R.drawable.upload_btn_bg1);
        }
    }

    private void onVideoUploaded(int totalCount) {
        if(PatchProxy.proxy(new Object[]{totalCount}, this, changeQuickRedirect, false, 2542, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only successful uploads reach this method. The round finishes when the count equals
        // totalCount, for example after 2 of 2. Both server paths must then be non-empty, or
        // publishing is not attempted.
        uploadedCount++;
        if(uploadedCount == totalCount) {
            String videoUrl = adapter.getVideoItem(0).getServerPath();
            String coverUrl = adapter.getVideoItem(1).getServerPath();
            if(!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(coverUrl)) {
                publishVideo(videoUrl, coverUrl);
            } else {
                ToastUtil.showToast("上传失败");
            }
        }
    }

    private void setTopic(String topicId, String topicName) {
        if(PatchProxy.proxy(new Object[]{topicId, topicName}, this, changeQuickRedirect, false, 2543, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // topicId is assigned before anything that can throw, so a failed name decode leaves the
        // id set while the label keeps its old text. Every exception is swallowed.
        try {
            UploadVideoActivity.this.topicId = topicId;
            // An empty id restores the placeholder hint, the grey icon and the visible tip. A set
            // id shows the decoded name with the red icon and hides the tip.
            if (TextUtils.isEmpty(topicId)) {
                tvTopic.setHint("参与话题");
                tvTopic.setText("");
                Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_topic_gray);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                tvTopic.setCompoundDrawables(drawableLeft, null, null, null);
                topicTripTv.setVisibility(View.VISIBLE);
            } else {
                // The name arrives URL-encoded and is decoded as UTF-8, so "a%20b" and "a+b" both
                // display as "a b".
                tvTopic.setText(URLDecoder.decode(topicName, "UTF-8"));
                Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_topic_red);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                tvTopic.setCompoundDrawables(drawableLeft, null, null, null);
                topicTripTv.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    private void loadClassifies() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2544, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            HttpClient.getInstance().get(ApiUrls.GOODS_CLASSIFY, new ResponseCallback<ResponseData<List<GoodsClassifyModel>>>() {
                @Override
                public void onSuccess(Response<ResponseData<List<GoodsClassifyModel>>> response) {
                    if(PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2560, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The list is accepted only when the reply code is 1001 and the data is
                    // non-null. Any other reply leaves classifyReady false and shows the error
                    // toast.
                    if(response.body().getCode() == 1001 && response.body().getData() != null) {
                        classifyList = response.body().getData();
                        classifyReady = true;
                    } else {
                        showClassifyError();
                    }
                }

                @Override
                public void onError(Response<ResponseData<List<GoodsClassifyModel>>> response) {
                    if(PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2561, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A transport error shows the exception message, and classifyReady stays
                    // false.
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showClassifyError() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtils.show("获取商品分类失败");
    }

    private void showClassifyDialog() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The picker's initial selection is the current pair when both levels are set. Otherwise
        // it uses the edited post's path, with cids only and no names. If neither exists, it opens
        // with nothing selected.
        GoodsClassifyModel.ChildrenBean primary = null;
        GoodsClassifyModel.ChildrenBean secondary = null;
        if(primaryClassify != null && secondaryClassify != null) {
            primary = primaryClassify;
            secondary = secondaryClassify;
        } else {
            if (videoData != null) {
                List<Integer> cidsPath = videoData.getCategoryPath();
                if (cidsPath != null && cidsPath.size() > 0) {
                    int primaryCid = cidsPath.get(0);
                    primary = new GoodsClassifyModel.ChildrenBean();
                    primary.setCid(primaryCid);
                    if (cidsPath.size() == 2) {
                        int secondCid = cidsPath.get(1);
                        secondary = new GoodsClassifyModel.ChildrenBean();
                        secondary.setCid(secondCid);
                    }
                }
            }
        }
        VideoGoodSelectClassifyDialog dialogFragment =
                VideoGoodSelectClassifyDialog.newInstance(classifyList, primary, secondary);
        dialogFragment.setSelectionListener(new VideoGoodSelectClassifyDialog.OnSelectionListener() {
            @Override
            public void onSelected(GoodsClassifyModel.ChildrenBean levelOne, GoodsClassifyModel.ChildrenBean levelTwo) {
                if(PatchProxy.proxy(new Object[]{levelOne, levelTwo}, this, changeQuickRedirect, false, 2562, new Class[]{GoodsClassifyModel.ChildrenBean.class, GoodsClassifyModel.ChildrenBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The first level is taken from the second level's parent when it has one, and
                // only otherwise from levelOne. The label is always "first-second".
                if(levelTwo.getParent() != null)
                    primaryClassify = levelTwo.getParent();
                else
                    primaryClassify = levelOne;
                secondaryClassify = levelTwo;
                if(secondaryClassify.getParent() == null)
                    setClassifyText(primaryClassify.getName() + "-" + levelTwo.getName());
                else
                    setClassifyText(levelTwo.getParent().getName() + "-" + levelTwo.getName());
                // category becomes the second-level cid. For example, choosing "A"(10) then
                // "B"(20) shows "A-B" and sets category to 20.
                category = (int) secondaryClassify.getCid();
                refreshPublishButton();
            }
        });
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(dialogFragment, "VideoClassifyDialog");
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    private void setClassifyText(String classifyText) {
        if(PatchProxy.proxy(new Object[]{classifyText}, this, changeQuickRedirect, false, 2547, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Resets the label to the title colour, undoing the red set by a failed publish check.
        classifyTv.setTextColor(getResources().getColor(R.color.colorTitle));
        classifyTv.setText(classifyText);
    }

    /**
     * hasCategory is true only for a positive cid, so the default 0 and the reset value count as
     * no category.
     */
    private boolean hasCategory() {
        return this.category > 0;
    }

}
