/*
 * Drives a screen for composing and publishing a forum post: it keeps the media and draft state,
 * talks to the publish service, and pushes results into the view holder, the controller panel and
 * the attached view. The expected order is attachView, then init with the view holder and publish
 * type, then bindEditorListeners and fetchPublishInfo, because the network callbacks and listeners
 * use viewHolder and panel without null checks. Loading the init data fills the editor and may
 * offer to restore a saved draft. Picked images and videos are tracked in parallel lists and
 * fields that the draft timer, the counters and the publish request all read. Publishing first
 * uploads any local images in HTML order, swaps their srcs for server paths, then sends one
 * parameter map to publishContent.
 */
package com.torbenia.wwdz.ui.b2b.publish.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.qiniu.android.http.ResponseInfo;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.publish.draft.FileSizeCalculator;
import com.torbenia.wwdz.ui.b2b.publish.draft.PostDraftManager;
import com.torbenia.wwdz.ui.b2b.publish.editor.PublishController;
import com.torbenia.wwdz.ui.b2b.publish.editor.PublishViews;
import com.torbenia.wwdz.ui.b2b.publish.activity.PublishPostActivity;
import com.torbenia.wwdz.ui.b2b.publish.dialog.SelectFriendDialog;
import com.torbenia.wwdz.ui.b2b.publish.model.ForumVideoVO;
import com.torbenia.wwdz.ui.b2b.publish.model.PublishContentModel;
import com.torbenia.wwdz.ui.b2b.publish.model.PublishInitModel;
import com.torbenia.wwdz.ui.b2b.publish.model.PublishInitModel.InitPostOption;
import com.torbenia.wwdz.ui.b2b.publish.model.PublishType;
import com.torbenia.wwdz.ui.b2b.publish.model.ResponseFolderVO;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectAlbumModel;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectCircleModel;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectTopicModel;
import com.torbenia.wwdz.ui.b2b.publish.sevice.IPublishService;
import com.torbenia.wwdz.ui.b2b.publish.view.PublishBottomView;
import com.torbenia.wwdz.ui.b2b.qiniu.QiNiuRequest;
import com.torbenia.wwdz.ui.b2b.qiniu.QiNiuUploadListener;
import com.torbenia.wwdz.ui.b2b.qiniu.QiNiuUploadManager;
import com.torbenia.wwdz.ui.b2b.view.richtext.HtmlUtils;
import com.torbenia.wwdz.ui.b2b.view.richtext.ImageLoader2;
import com.torbenia.wwdz.ui.b2b.view.richtext.REditText;
import com.torbenia.wwdz.ui.b2b.view.richtext.RichTextEditor;
import com.torbenia.wwdz.ui.b2b.view.richtext.UploadVideoView;
import com.torbenia.wwdz.ui.community.model.rep.ContentTypeEnum;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.MultiUploadUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.AgreementView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one screen; the network callbacks check view for null because detachView may
 * run before a response arrives.
 */
public class PublishPostContact$Present {
    private PublishViews viewHolder;
    private int publishType;
    private PublishController panel;
    /**
     * Filled by the editor's updateImages and fillContent and trimmed by removeLocalImage; its
     * size is the image count that selectMedia and onTypeChanged compare with the stored image
     * threshold.
     */
    private final List<String> localImages = new ArrayList<>();
    /**
     * Holds at most the one remote video URL set by fillEditorData; its size is reported to the
     * panel as the remote video count.
     */
    private final List<String> videoUrls = new ArrayList<>(1);
    /**
     * Local image file paths picked on this screen or restored from the draft; updatePanel saves
     * it into the draft and publishPost reorders and uploads it.
     */
    private final List<String> localMediaPaths = new ArrayList<>();
    /**
     * Holds the chosen local video path, replaced as a whole by onVideoSelected or fillEditorData
     * and cleared on delete or failed upload.
     */
    private final List<String> localVideoPaths = new ArrayList<>(1);
    /**
     * Last saved draft, loaded in loadPublishInfo; the restore dialog and fillEditorData read it,
     * so it stays null until the init request succeeds.
     */
    private PostDraftManager.PostDraftModel draft;
    /**
     * Null until setMentionUsers stores a copy; saved into the draft and sent as mentionUserIds
     * when not empty.
     */
    private List<Integer> mentionUserIds;
    private String voteId;
    /**
     * Taken from the init model's video object and sent as contentId, so a post being edited keeps
     * its id.
     */
    private String videoId;
    /**
     * Visibility of the relevance view saved just before the first-publish guide hides it.
     */
    private int originalVisibility;
    /**
     * Set true by each upload progress callback and false on completion or when a new video pick
     * starts; while true the publish button style is forced off.
     */
    private boolean videoUploading;
    /**
     * Only startTimer writes this field, setting it true; cancelTimer does not reset it.
     */
    private boolean draftTimerActive = false;
    private UploadVideoView videoView;
    /**
     * Turns raw upload progress into size reports for the panel's size callback.
     */
    private FileSizeCalculator videoUploadHelper;
    /**
     * coverUrl, videoUrl and localVideoPath can become null after a delete or failed upload; every
     * reader goes through TextUtils.isEmpty, which treats null like an empty string.
     */
    private String coverUrl = "";
    private String videoUrl = "";
    /**
     * Content type of the loaded video object; fillEditorData shows a video only when this is one
     * of the video, appraisal or live playback keys.
     */
    private int contentType;
    private String localVideoPath = "";

    private PublishContactView view;

    // 输入状态标记
    private boolean inputDisabled = false;

    // 定时刷新计时器
    @SuppressLint("HandlerLeak")
    private final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 is the draft autosave tick. When there is publishable content it saves the
            // draft, schedules the next tick and shows the tip; when there is none the chain
            // stops, because no new tick is queued.
            if (msg.what == 1) {
                if (hasPublishableContent()) {
                    updatePanel(true);
                    startTimer();
                    // Slides the tip view by its own height plus 40 dp, then animatePanelHide
                    // moves it back two seconds later.
                    panel.animateTranslationY(viewHolder.tipView, viewHolder.tipView.getHeight() + SizeUtils.dp2px(40.0F));
                    // The hide runnable is posted on the tip view, not on the handler, so
                    // cancelTimer does not remove it.
                    viewHolder.tipView.postDelayed(() -> animatePanelHide(), 2000);
                }
            }
        }

        private void animatePanelHide() {
            panel.animateTranslationY(viewHolder.tipView,
                    -(viewHolder.tipView.getHeight() + SizeUtils.dp2px(40.0F)));
        }
    };
    /**
     * Starts true so a post without video can be published; onLoaded sets it false and the
     * upload's complete callback sets it true again, whatever the result.
     */
    private boolean videoUploadFinished = true;
    /**
     * Callbacks from the upload video view: onLoaded starts the upload, onDelete drops every video
     * field, onRetry reopens the picker.
     */
    private final UploadVideoView.UploadCallback videoUploadCallback = new UploadVideoView.UploadCallback() {
        @Override
        public void onDelete() {
            // After clearing, updatePanel(true) saves a draft whose video fields are null, so a
            // later restore shows no video.
            coverUrl = null;
            videoUrl = null;
            localVideoPath = null;
            localVideoPaths.clear();
            videoUrls.clear();
            updatePanel(true);
            panel.updateMediaSizes(localMediaPaths.size(), localImages.size(), localVideoPaths.size(), videoUrls.size());
        }

        @Override
        public void onLoaded(String localPath) {
            videoUploadFinished = false;
            // Puts the bottom bar into selection state 13 and enables the publish text while the
            // mask covers the video during upload.
            viewHolder.publishBottomView.setSelectionState(13);
            viewHolder.publishBottomView.getTvPublish().setEnabled(true);
            videoView.setMaskViewVisibility(View.VISIBLE);
            uploadVideo(localPath);
        }

        @Override
        public void onRetry() {
            // Reopens the picker through openImagePicker with a limit of one and the reselect
            // request code.
            openImagePicker((Activity) view.getCtx(), 1, true);
        }
    };

    /**
     * Empty by default; publishContent2 sends it only after setTaskId has given it a non-empty
     * value.
     */
    private String taskId = "";

    public void attachView(@NonNull PublishContactView view) {
        this.view = view;
    }

    public void fetchPublishInfo(String bizId) {
        loadPublishInfo(bizId);
    }

    /**
     * Clearing the view makes pending callbacks skip their view updates instead of touching a
     * closed screen.
     */
    public void detachView() {
        this.view = null;
    }

    /**
     * 加载协议
     */
    public void loadAgreement() {
        // Without an attached view there is no context for the observer, so the request is
        // skipped.
        if (view == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", 8);
        WwdzNet.getInstance().createService(IPublishService.class)
                .getAgreement(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<AgreementView.AgreementInfoModel>>(view.getCtx()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AgreementView.AgreementInfoModel> response) {
                        if (view != null) {
                            view.onFetchAgreement(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<AgreementView.AgreementInfoModel> response) {
                    }
                });
    }

    /**
     * 构建待上传的图片列表（按 HTML 顺序）
     */
    public List<MultiUploadUtil.UploadItem> buildUploadItems(FragmentActivity activity) {
        // Only when the editor HTML contains image srcs is localMediaPaths reordered; otherwise
        // the list keeps its pick order.
        if (HtmlUtils.getImageSrcs(viewHolder.richTextEditor.getRichTextResult(), true).size() > 0) {
            ArrayList<String> imageList = HtmlUtils.getImageSrcs(viewHolder.richTextEditor.getRichTextResult(), true);
            Map<String, Integer> indexMap = new HashMap<>(imageList.size());
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i) != null) {
                    indexMap.put(imageList.get(i), i);
                }
            }
            // Reorders localMediaPaths to follow the image order in the HTML, so upload item i
            // matches the i-th local image in the content. Paths not found in the HTML get the
            // list size and sort last. Example: HTML order [b, a] and local paths [a, b, c] give the
            // map {b:0, a:1} and the sorted list [b, a, c]. If a src appears twice, the map keeps its
            // last index.
            Collections.sort(localMediaPaths, (path1, path2) -> {
                Integer index1 = indexMap.get(path1) == null ? imageList.size() : indexMap.get(path1);
                Integer index2 = indexMap.get(path2) == null ? imageList.size() : indexMap.get(path2);
                // Indices are between 0 and the list size, so this subtraction cannot overflow.
                return index1 - index2;
            });
        }

        // Returns null when the activity is null or there are no local paths; publishPost treats
        // that the same as an empty list and shows an error toast.
        if (activity != null
                && ValueUtils.isNotEmptyCollection(localMediaPaths)
                && localMediaPaths.size() > 0) {
            List<MultiUploadUtil.UploadItem> uploadItems = new ArrayList<>();
            for (int i = 0; i < localMediaPaths.size(); i++) {
                String path = localMediaPaths.get(i);
                MultiUploadUtil.UploadItem uploadItem = new MultiUploadUtil.UploadItem();
                // File path and index path are both the local path; publishPost matches upload
                // results back to items by this file path.
                uploadItem.setFilePath(path);
                uploadItem.setIndexPath(path);
                uploadItem.setType(1);
                uploadItem.setFrom(1);
                uploadItems.add(uploadItem);
            }
            return uploadItems;
        }
        return null;
    }

    public int getOriginalVisibility() {
        return originalVisibility;
    }

    public PublishController getPanel() {
        return panel;
    }

    public int getPublishType() {
        return publishType;
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * 检查是否有任何内容需要处理
     */
    public boolean hasAnyContent() {
        // hasAnyContent counts a video when both cover and remote URL are set, or when a local
        // path is set; && binds tighter than ||, so a local path alone is enough.
        String title = viewHolder.richTextEditor.getTitle();
        String content = viewHolder.richTextEditor.getRichTextResult();
        boolean hasTitle = !TextUtils.isEmpty(title);
        boolean hasContent = !TextUtils.isEmpty(content);

        boolean hasVideo = !TextUtils.isEmpty(coverUrl) && !TextUtils.isEmpty(videoUrl) ||
                !TextUtils.isEmpty(localVideoPath);
        return hasTitle || hasContent || hasVideo;
    }


    public boolean isInputDisabled() {
        return inputDisabled;
    }

    /**
     * 判断计时器是否激活
     *
     * @return true-计时器激活, false-计时器未激活
     */
    public boolean isDraftTimerActive() {
        return draftTimerActive;
    }

    public void addLocalMediaList(List<String> localMediaList) {
        // Appends without removing duplicates, so the same path added twice is uploaded twice.
        localMediaPaths.addAll(localMediaList);
        com.blankj.utilcode.util.LogUtils.d("PublishPostContact;本地数组：" + localMediaList);
    }

    public void cancelTimer() {
        // A null token removes every pending message and runnable of this handler, which stops the
        // autosave chain.
        timerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 检查是否有可发布的内容
     */
    private boolean hasPublishableContent() {
        // 从标题中获取当前内容
        String title = viewHolder.richTextEditor.getTitle();
        String content = viewHolder.richTextEditor.getRichTextResult();
        // 检查是否有圈子
        SelectCircleModel circle = viewHolder.relevanceView.getCircle();
        if (circle != null) {
            return true;
        }

        // 检查是否有话题
        SelectTopicModel topic = viewHolder.relevanceView.getTopic();
        if (topic != null) {
            return true;
        }

        // 检查是否属于合集
        SelectAlbumModel album = viewHolder.relevanceView.getAlbum();
        if (album != null) {
            return true;
        }

        if (viewHolder.relevanceView.getTradingClick()) {
            return true;
        }
        return !TextUtils.isEmpty(title) ||
                !TextUtils.isEmpty(content);
    }

    /**
     * The loop removes only the first matching path, and the break exits before the for-each
     * touches the changed list again.
     */
    private void removeLocalImage(String imagePath) {
        // 从本地列表中删除对应的图片
        for (String mediaPath : localMediaPaths) {
            if (mediaPath.equals(imagePath)) {
                localMediaPaths.remove(mediaPath);
                break;
            }
        }
        // List.remove(Object) drops only the first equal entry of localImages.
        localImages.remove(imagePath);


        logDebug("删除：" + "localMediaList：" + localMediaPaths.size() + "  localImage:" + localImages.size());
        // For the three add types the local image count is reported as is; for any other type 0 is
        // reported in its place.
        if (publishType == PublishType.ADD_POST.getType() ||
                publishType == PublishType.ADD_CIRCLE_POST.getType() ||
                publishType == PublishType.ADD_TOPIC_POST.getType()) {
            panel.updateMediaSizes(localMediaPaths.size(), localImages.size(), localVideoPaths.size(), videoUrls.size());
        } else {
            panel.updateMediaSizes(0, localImages.size(), localVideoPaths.size(), videoUrls.size());
        }
    }

    /**
     *  应用数据到编辑器（统一数据应用逻辑）
     */
    private void applyPostData(String title, String coverUrl, String videoUrl, String localPath, String richTextContent) {
        // Kept as one entry point so both the init data and the draft restore reach fillEditorData
        // the same way.
        fillEditorData(title, coverUrl, videoUrl, localPath, richTextContent);
    }

    private void showTitleKeyboard() {
        if (viewHolder != null && viewHolder.richTextEditor != null && viewHolder.richTextEditor.getTitleEt() != null) {
            KeyboardUtils.showSoftInput(viewHolder.richTextEditor.getTitleEt());
        }
    }

    private void logDebug(String message) {
        Log.d("PublishPostContact", message);
    }

    /**
     * Uploads the chosen local video. Progress updates drive the size readout; completion is
     * posted to timerHandler, which then writes the video fields and updates the view.
     */
    private void uploadVideo(String filePath) {
        QiNiuRequest.Builder builder = new QiNiuRequest.Builder(new File(filePath));
        builder.setListener(new QiNiuUploadListener() {
            @Override
            public void progress(String progressKey, double progress) {
                logDebug("进度:" + progress);
                videoUploading = true;
                // Each progress call reports through the panel's size callback, which is why panel
                // must exist before an upload starts.
                videoUploadHelper.calculateProgress(progress, filePath, panel.getSizeCallback());
            }

            @Override
            public void complete(String completeKey, ResponseInfo info, JSONObject response) {
                // Both flags reset before checking the result, so a failed upload also unblocks
                // publishing.
                videoUploadFinished = true;
                videoUploading = false;
                timerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (info.isOK()) {
                            try {
                                String key = response.getString("key");
                                // The cover is the returned key with a fixed query suffix, for
                                // example key "v1" gives cover "v1?vframe/jpg/offset/1"; coverUrl
                                // takes it even when the key is empty.
                                String url = key + "?vframe/jpg/offset/1";
                                if (!TextUtils.isEmpty(key)) {
                                    videoUrl = key;
                                    videoView.setVideoUrl(videoUrl);
                                }
                                coverUrl = url;
                                videoView.loadCover(coverUrl);
                                // Saves the draft with the new remote video fields before the
                                // sub-views change.
                                updatePanel(true);
                                // Hides the sub-views with ids 10 and 11 and shows the one with id
                                // 12, as the video view defines those ids.
                                videoView.setViewVisibility(10, View.GONE);
                                videoView.setViewVisibility(11, View.GONE);
                                videoView.setViewVisibility(12, View.VISIBLE);
                                panel.updateMediaSizes(localMediaPaths.size(), localImages.size(), localVideoPaths.size(), videoUrls.size());
                                // 重置发布按钮
                                panel.updatePublishButtonStyle();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // On failure the cover, remote URL and local path list are cleared so
                            // the counters and draft drop the video, then the server's error text
                            // is shown if a response came back.
                            coverUrl = null;
                            videoUrl = null;
                            localVideoPaths.clear();
                            panel.updateMediaSizes(localMediaPaths.size(), localImages.size(), localVideoPaths.size(), videoUrls.size());

                            // 重置发布按钮
                            panel.updatePublishButtonStyle();

                            try {
                                if (response != null) {
                                    ToastUtil.showToastMessage("视频上传失败：" + response.getString("error"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
            }
        });
        QiNiuRequest request = builder.build();
        QiNiuUploadManager.start(request);
    }

    /**
     * Requests the init data for this publish type and business id; the observer gets a null
     * context, so it does not depend on view being attached.
     */
    private void loadPublishInfo(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", publishType);
        params.put("bizId", id);
        WwdzNet.getInstance().createService(IPublishService.class).publishCopyWriting(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<PublishInitModel>>(null) {

                    // 确认草稿箱数据弹窗
                    private void publishWithOptions(PublishInitModel initModel, boolean folderEnabled,
                                                    @NonNull WwdzNetResponse<PublishInitModel> response,
                                                    WwdzCommonDialog commonDialog) {


                        // The draft's video values overwrite the fields first, so
                        // applyPublishOptions and the later fillEditorData see the draft video,
                        // not the server one.
                        coverUrl = draft.getVideoCover();
                        videoUrl = draft.getVideoUrl();
                        localVideoPath = draft.getVideoLocalPath();

                        InitPostOption topicOption = null;
                        InitPostOption circleOption = null;
                        InitPostOption voteOption = null;
                        if (initModel != null) {
                            if (initModel.getTopicOption() != null) {
                                topicOption = new InitPostOption();
                                topicOption.setBizId(draft.getTopicId());
                                topicOption.setBizName(draft.getTopicName());
                                topicOption.setCanUpdate(initModel.getTopicOption().isCanUpdate());
                            }
                            if (initModel.getCircleOption() != null) {
                                circleOption = new InitPostOption();
                                circleOption.setBizId(draft.getCircleId());
                                circleOption.setBizName(draft.getCircleName());
                                circleOption.setCanUpdate(initModel.getCircleOption().isCanUpdate());
                            }
                            if (initModel.getVoteOption() != null) {
                                voteOption = initModel.getVoteOption();
                            }
                        }
                        // 使用draft对象中缓存的数据
                        applyPublishOptions(draft.getTitle(), draft.getContent(), topicOption, circleOption,
                                voteOption, draft.isTrading(), draft.getUserIds(),
                                folderEnabled, draft.getAlbumId(), draft.getAlbumName(), videoUrl, coverUrl, localVideoPath,
                                getFolderJumpUrl(response.getData()), draft.isAlbumCanUpdate());
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<PublishInitModel> response) {
                        PublishInitModel initModel = response.getData();
                        // 设置初始阈值
                        if (initModel != null) {
                            // The image and video limits are stored in preferences, where
                            // onTypeChanged, selectMedia and onVideoSelected read them later.
                            Integer picThreshold = initModel.getImageThreshold();
                            Integer videoThreshold = initModel.getVideoSizeThreshold();
                            PreferenceUtil.getInstance().putInt("image_threshold", picThreshold);
                            PreferenceUtil.getInstance().putInt("video_threshold", videoThreshold);
                        }

                        boolean isAddPost = (publishType == PublishType.ADD_POST.getType());
                        boolean isAddCirclePost = (publishType == PublishType.ADD_CIRCLE_POST.getType());
                        boolean isAddTopicPost = (publishType == PublishType.ADD_TOPIC_POST.getType());

                        // 1. 加载草稿箱数据
                        draft = PostDraftManager.getInstance().loadLastPost();

                        // Server data is applied first in every case; choosing the draft in the
                        // dialog applies options over it afterwards.
                        applyInitModel(initModel);

                        // 3. 处理草稿箱恢复
                        if ((isAddPost || isAddCirclePost || isAddTopicPost) &&
                                draft != null && view != null && view.getCtx() != null) {
                            boolean folderEnabled = response.getData() != null &&
                                    response.getData().getFolderOption() != null;

                            WwdzCommonDialog.newInstance()
                                    .setTitle("您的草稿箱有尚未发布的内容")
                                    .setContent("选择重置将草稿箱清空新建")
                                    .setLeftAction("重置")
                                    .setCommonAction("草稿箱")
                                    .setLeftActionListener(dialog -> PostDraftManager.getInstance().clearLastPost())
                                    .setCommonActionListener(commonDialog -> publishWithOptions(
                                            initModel,
                                            folderEnabled,
                                            response,
                                            commonDialog))
                                    .show(view.getCtx());
                        }

                        // Title and body input hints come from the init model when it is present.
                        if (ValueUtils.isNotEmptyObject(response.getData())) {
                            viewHolder.richTextEditor.setInputTips(response.getData().getTitleInputTips(), response.getData().getInputTips());
                        }

                        // The guide shows only on a first publish when the guide preference is
                        // still false; the relevance view's visibility is saved first so it can be
                        // restored.
                        if (response.getData() != null && response.getData().isFirstPublish()
                                && !PreferenceUtil.getInstance().getBooleanOrDefault("b2b_post_guide_step_2", false)) {
                            originalVisibility = viewHolder.relevanceView.getVisibility();
                            ViewUtils.setVisible(viewHolder.relevanceView, false);
                            ViewUtils.setVisible(viewHolder.bubbleView, true);
                        }

                    }

                    @Override
                    public void onFailure(WwdzNetErrorType responseType, WwdzNetResponse<PublishInitModel> wwdzNetResponse) {
                        if (view != null) {
                            ToastUtil.showErrorToast(responseType, wwdzNetResponse);
                        }
                    }
                });
    }

    /**
     * Does nothing for an empty model; otherwise it gathers title, body, video, payment flag,
     * mentions and album from the model and hands them to applyPublishOptions.
     */
    private void applyInitModel(PublishInitModel initModel) {
        if (ValueUtils.isNotEmptyObject(initModel)) {
            String richTextContent = "";
            String title = "";
            boolean isPay = false;
            List<Integer> mentionUserIds = null;
            if (ValueUtils.isNotEmptyObject(initModel.getVideoVo())) {
                ForumVideoVO videoVo = initModel.getVideoVo();
                contentType = videoVo.getType();
                // Only video, appraisal and live playback types take the video URL and cover;
                // other types keep whatever the fields already held.
                if (contentType == ContentTypeEnum.VIDEO.getKey()
                        || contentType == ContentTypeEnum.APPRAISAL.getKey()
                        || contentType == ContentTypeEnum.LIVE_PLAYBACK.getKey()) {
                    videoUrl = videoVo.getVideoURL();
                    coverUrl = videoVo.getCoverURL();
                }
                videoId = videoVo.getVideoId();
                // The post is marked for trading only when the purchase value is exactly 1.
                isPay = videoVo.getPurchase() == 1;
                richTextContent = videoVo.getRichTextContent();
                title = videoVo.getTitle();
                if (initModel.getVideoVo().getMentionUserIds() != null && initModel.getVideoVo().getMentionUserIds().size() > 0) {
                    mentionUserIds = initModel.getVideoVo().getMentionUserIds();
                }
            }

            String folderJumpUrl = getFolderJumpUrl(initModel);
            String albumId = "";
            String albumTitle = "";
            boolean albumCanUpdate = true;
            if (ValueUtils.isNotEmptyObject(initModel.getResponseFolderVO())) {
                ResponseFolderVO folderVO = initModel.getResponseFolderVO();
                // The album is taken only when both its id and title are non-empty; otherwise
                // empty id and title are passed with canUpdate true.
                if (folderVO != null &&
                        !TextUtils.isEmpty(folderVO.getId()) &&
                        !TextUtils.isEmpty(folderVO.getTitle())) {
                    albumId = folderVO.getId();
                    albumTitle = folderVO.getTitle();
                    albumCanUpdate = folderVO.isCanUpdate();
                }
            }

            applyPublishOptions(title, richTextContent, initModel.getTopicOption(), initModel.getCircleOption(),
                    initModel.getVoteOption(), isPay, mentionUserIds, initModel.getFolderOption() != null,
                    albumId, albumTitle, videoUrl, coverUrl, localVideoPath, folderJumpUrl, albumCanUpdate);
        }
    }

    /**
     * Pushes one full set of options to the relevance view and bottom bar, then posts the editor
     * filling to the main thread so it runs after the current work there.
     */
    private void applyPublishOptions(String title, String content, InitPostOption topicOption, InitPostOption circleOption,
                                     InitPostOption voteOption, boolean tradeClick, List<Integer> mentionUserIds,
                                     boolean isFolderConfigEnabled, String folderId, String folderName, String videoUrl,
                                     String coverUrl, String localVideoPath, String folderJumpUrl,
                                     boolean canUpdate) {

        logDebug("标题:" + title + "\n 内容:" + content);
        // Models are built even when an option is null; the show flags passed next decide whether
        // the empty ones appear.
        SelectTopicModel topicModel = new SelectTopicModel();
        if (topicOption != null) {
            topicModel.setTopicId(topicOption.getBizId());
            topicModel.setTitle(topicOption.getBizName());
            topicModel.setCanUpdate(topicOption.isCanUpdate());
        }

        SelectCircleModel circleModel = new SelectCircleModel();
        if (circleOption != null) {
            circleModel.setCircleId(circleOption.getBizId());
            circleModel.setTitle(circleOption.getBizName());
            circleModel.setCircleCanUpdate(circleOption.isCanUpdate());
        }

        SelectAlbumModel albumModel = new SelectAlbumModel();
        albumModel.setFolderId(folderId);
        albumModel.setTitle(folderName);
        albumModel.setAlbumCanUpdate(canUpdate);

        boolean visible = circleOption != null;
        viewHolder.relevanceView.setCircle(circleModel, visible);
        viewHolder.relevanceView.setTopic(topicModel, topicOption != null);
        viewHolder.relevanceView.showAlbumEntry(isFolderConfigEnabled, folderJumpUrl);
        viewHolder.relevanceView.setAlbum(albumModel);
        viewHolder.relevanceView.setTradingClick(tradeClick);
        viewHolder.publishBottomView.setVoteOption(voteOption);

        // voteId changes only when a vote option is present; a null option leaves the previous id
        // in place.
        if (voteOption != null) {
            this.voteId = voteOption.getBizId();
        }

        // Mentions are replaced only by a non-empty list, so an empty or null list keeps the
        // earlier selection.
        if (mentionUserIds != null && mentionUserIds.size() > 0) {
            setMentionUsers(mentionUserIds);
        }

        MainThreadUtils.post(() -> applyPostData(title, coverUrl, videoUrl, localVideoPath, content));

    }

    /**
     * Returns an empty string when there is no model or no folder option, so callers never receive
     * null from here.
     */
    private String getFolderJumpUrl(PublishInitModel initModel) {
        if (initModel != null && initModel.getFolderOption() != null) {
            return initModel.getFolderOption().getJumpUrl();
        }

        return "";
    }

    /**
     * Receives bottom bar actions; it keeps the business id for publishing and the activity for
     * dialogs and pickers.
     */
    private class BottomViewListener implements PublishBottomView.PublishPostListener {
        private final String bizId;
        private final FragmentActivity activity;

        public BottomViewListener(String bizId, FragmentActivity activity) {
            this.bizId = bizId;
            this.activity = activity;
        }

        @Override
        public void onFriendClick() {
            SelectFriendDialog selectFriendDialog = new SelectFriendDialog(activity);
            // The preselected ids may be null when no mentions have been chosen yet.
            selectFriendDialog.setSelectedIds(mentionUserIds);
            selectFriendDialog.show();
            selectFriendDialog.setFriendIdsListener(this::addMentionUsers);
        }

        @Override
        public void onTypeChanged(int type) {
            // Type 0 opens the image picker after a limit check; any other type opens the video
            // picker.
            if (type == 0) {
                int currentImageCount = localImages.size();
                // 获取最大图片上传数量
                int maxImageThreshold = PreferenceUtil.getInstance().getInt("image_threshold");
                // 验证图片数量
                if (currentImageCount >= maxImageThreshold) {
                    ToastUtil.showToastMessage("最多选择" + maxImageThreshold + "张图哦");
                    return;
                }
                selectMedia(activity, "image");
            } else {
                selectMedia(activity, "video");
            }
        }

        /**
         * Publishing needs the agreement checked and no video upload running; otherwise it shows
         * the agreement hint or a wait toast.
         */
        @Override
        public void onPublishClick() {
            if (viewHolder == null) {
                return;
            }
            if (viewHolder.agreementView.isAgreed()) {
                if (videoUploadFinished) {
                    publishPost(activity, bizId);
                } else {
                    ToastUtil.showToastMessage("视频正在上传，请稍后");
                }
            } else {
                viewHolder.agreementView.showHint();
            }
        }

        private void addMentionUsers(List<Integer> selectedUserIds) {
            logDebug("@人数组：" + selectedUserIds);
            setMentionUsers(selectedUserIds);
        }
    }

    /**
     * true saves the current lists and video fields as the draft; false clears it with null lists
     * and empty strings.
     */
    public void updatePanel(boolean hasContent) {
        if (hasContent) {
            panel.saveOrClearDraft(true, localMediaPaths, mentionUserIds, coverUrl, videoUrl, localVideoPath);
        } else {
            panel.saveOrClearDraft(false, null, null, "", "", "");
        }
    }

    /**
     * 处理图片/视频选中，统一处理通知
     */
    public void onMediaChanged(boolean isVideo, List<String> mediaList) {
        if (viewHolder == null) {
            return;
        }
        viewHolder.uploadVideoView.setFocusable(true);
        viewHolder.uploadVideoView.setFocusableInTouchMode(true);
        viewHolder.uploadVideoView.requestFocus();
        KeyboardUtils.hideSoftInput(viewHolder.richTextEditor);
        // 非视频时标记为禁止输入
        inputDisabled = !isVideo;
        if (isVideo) {
            if (mediaList != null && mediaList.size() > 0) {
                // Only the first entry of the video branch is used; its local path is the cover
                // until the image upload returns a key, and an empty string if it does not.
                coverUrl = mediaList.get(0);
                QiNiuRequest.Builder builder = new QiNiuRequest.Builder(new File(mediaList.get(0)));
                builder.setUploadType(QiNiuRequest.UploadType.UPLOAD_IMAGE);
                builder.setListener(new QiNiuUploadListener() {
                    @Override
                    public void complete(String key, ResponseInfo responseInfo, JSONObject errorInfo) {
                        String postImageKey = "";
                        try {
                            if (responseInfo.isOK()) {
                                postImageKey = errorInfo.getString("key");
                                logDebug("7牛sdk上传成功：" + postImageKey);
                            }
                        } catch (Exception e) {
                            logDebug("7牛sdk上传异常了" + e);
                        } finally {
                            // In finally, the cover is set even after a failure or exception, so a
                            // failed upload leaves coverUrl empty.
                            coverUrl = postImageKey;
                            videoView.loadCover(coverUrl);
                        }
                    }
                });
                QiNiuRequest request = builder.build();
                QiNiuUploadManager.start(request);

                // The draft is saved right away, before the cover upload finishes, so it holds the
                // local cover path.
                updatePanel(true);
            }
        } else {
            // 1. 添加到本地媒体列表
            addLocalMediaList(mediaList);
            // 2. 添加到编辑器
            viewHolder.richTextEditor.updateImages(mediaList, localImages);
            logDebug("更新图片集合 localMediaList:" + localMediaPaths.size() + " localImage:" + localImages.size());
            // 3. 更新当前面板的媒体数量统计
            panel.updateMediaSizes(localMediaPaths.size(), localImages.size(), localVideoPaths.size(), videoUrls.size());
        }
    }

    /**
     * Checks the first picked video against the stored size limit, then records it and hands it to
     * the video view, whose onLoaded callback starts the upload.
     */
    public void onVideoSelected(List<String> selectedVideoList) {
        if (selectedVideoList == null || selectedVideoList.size() == 0) {
            return;
        }
        String selectedPath = selectedVideoList.get(0);
        // 视频的大小，转化成M
        long fileSize = FileSizeCalculator.getFileSize(new File(selectedPath)) / 1024 / 1024;
        Integer videoThreshold = PreferenceUtil.getInstance().getInt("video_threshold");
        logDebug("视频的阈值：" + videoThreshold);
        if (fileSize > videoThreshold) {
            ToastUtil.showToastMessage("只能上传" + videoThreshold + "MB以内的视频哦");
            return;
        }
        localVideoPath = selectedPath;

        // 清空之前的视频路径
        localVideoPaths.clear();
        localVideoPaths.addAll(selectedVideoList);
        panel.updateMediaSizes(localMediaPaths.size(), localImages.size(), localVideoPaths.size(), videoUrls.size());
        videoView.setVisibility(View.VISIBLE);
        videoView.loadVideo(localVideoPath, videoUploadCallback);
    }

    /**
     * Builds the publish request from the editor, relevance view and stored fields, and reports
     * the result to the view: null on failure, the response data on success.
     */
    public void publishContent2(String richText) {
        Map<String, Object> params = new HashMap<>();

        String title = viewHolder.richTextEditor.getTitle();
        params.put("title", title);

        // Editing a post omits contentPublishType; every other type sends its own value.
        if (publishType != PublishType.EDIT_POST.getType()) {
            params.put("contentPublishType", publishType);
        }
        params.put("type", 5);
        // 是否选择了放入交易区
        boolean tradingClick = viewHolder.relevanceView.getTradingClick();
        // The trading flag is sent as 1 or 0, not as a boolean.
        params.put("purchase", tradingClick ? 1 : 0);

        // 添加视频ID
        if (!TextUtils.isEmpty(videoId)) {
            params.put("contentId", videoId);
        }

        // 添加话题ID
        if (viewHolder.relevanceView.getTopic() != null && !TextUtils.isEmpty(viewHolder.relevanceView.getTopic().getTopicId())) {
            params.put("topicId", viewHolder.relevanceView.getTopic().getTopicId());
        }

        // 添加圈子ID
        if (viewHolder.relevanceView.getCircle() != null && !TextUtils.isEmpty(viewHolder.relevanceView.getCircle().getCircleId())) {
            params.put("circleId", viewHolder.relevanceView.getCircle().getCircleId());
        }
        // 所属相册ID
        if (viewHolder.relevanceView.getAlbum() != null && !TextUtils.isEmpty(viewHolder.relevanceView.getAlbum().getFolderId())) {
            params.put("folderId", viewHolder.relevanceView.getAlbum().getFolderId());
        }

        // 添加投票ID
        if (!TextUtils.isEmpty(voteId)) {
            params.put("voteId", voteId);
        }

        // 添加内容
        if (!TextUtils.isEmpty(richText)) {
            params.put("richTextContent", richText);
        }

        // 添加@人ID
        if (mentionUserIds != null && mentionUserIds.size() > 0) {
            params.put("mentionUserIds", mentionUserIds);
        }

        // 添加封面
        if (!TextUtils.isEmpty(coverUrl)) {
            params.put("coverURL", coverUrl);
        }

        // 添加视频地址
        if (!TextUtils.isEmpty(videoUrl)) {
            params.put("videoURL", videoUrl);
        }

        // 添加taskId
        if (!TextUtils.isEmpty(taskId)) {
            params.put("taskId", taskId);
        }
        params.put("isSelectProtocol", true);
        // The observer has a null context; the failure toast shows even after the view is
        // detached, but view callbacks are skipped.
        WwdzNet.getInstance().createService(IPublishService.class).publishContent(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<PublishContentModel>>(null) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<PublishContentModel> response) {
                        ToastUtil.showErrorToast(errorType, response);

                        if (view != null) {
                            view.onPublishState(null);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<PublishContentModel> response) {
                        if (view != null) {
                            view.onPublishState(response.getData());
                        }
                    }
                });
    }

    /**
     * Each call queues one more tick, so calling it twice before a tick runs makes two autosave
     * chains.
     */
    public void startTimer() {
        // 标记计时器已激活
        draftTimerActive = true;
        // 启动30秒定时器
        timerHandler.sendEmptyMessageDelayed(1, 30000);
    }

    /**
     * Wires the editor and bottom bar callbacks; init must have run, because viewHolder is used
     * right away.
     */
    public void bindEditorListeners(FragmentActivity activity, String bizType, String bizId) {
        // 设置 图片关闭按钮 监听器
        viewHolder.richTextEditor.setOnRtImageDeleteListener(imagePath -> removeLocalImage(imagePath));

        viewHolder.richTextEditor.setOnRtImageClickListener((v, url) -> MediaPickUtil.previewImageUrl(activity, url));

        // 获取设置底部按钮状态的回调
        viewHolder.richTextEditor.setUpdateBottomBtnStatus(new EditorStateListener());

        BottomViewListener bottomViewListener = new BottomViewListener(bizId, activity);
        viewHolder.publishBottomView.setOnPublishPostInterface(bottomViewListener);

        // 设置图片加载
        viewHolder.richTextEditor.setImageLoader(new RichImageLoader(bizType, activity));
        KeyboardUtils.showSoftInput(viewHolder.richTextEditor.getTitleEt());

        viewHolder.richTextEditor.getLastFocusEdit().setOnInputRuleInterface(new REditText.InputRuleListener() {
        });
    }

    /**
     * Loads editor images: a placeholder is shown only when input is enabled, bizType parses to
     * the edit type and the path is local; every other case loads the path with the memory cache
     * skipped.
     */
    private class RichImageLoader implements ImageLoader2 {
        private final String bizType;
        private final FragmentActivity activity;

        public RichImageLoader(String bizType, FragmentActivity activity) {
            this.bizType = bizType;
            this.activity = activity;
        }

        @Override
        public void load(String imagePath, ImageView imageView, int width) {
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }

            if (isInputDisabled() || ValueUtils.parseIntSafe(bizType) != PublishType.EDIT_POST.getType()
                    || !HtmlUtils.isLocalPath(imagePath)) {
                ImageLoader.RequestBuilder requestBuilder =
                        ImageLoader.RequestBuilder.fromActivityUrl(activity, imagePath);
                requestBuilder.setSkipMemoryCache(true);
                requestBuilder.setErrorRes(R.drawable.image_default_load);
                ImageLoader.load(requestBuilder.build(), imageView);
            } else {
                imageView.setImageResource(R.drawable.image_default_load);
            }
        }
    }

    /**
     * While a video upload is in progress the publish button style stays off, whatever the editor
     * reports.
     */
    private class EditorStateListener implements RichTextEditor.UpdateBottomBtnStatusListener {
        @Override
        public void onPublishBtnStateChange(boolean enabled) {
            if (videoUploading) {
                viewHolder.publishBottomView.setPublishBtnStyle(false);
            } else {
                viewHolder.publishBottomView.setPublishBtnStyle(enabled);
            }
        }
    }

    /**
     * 打开图片选择器
     */
    public void openImagePicker(Activity activity, int imageSelectNum, boolean isReselect) {
        // The reselect flag picks request code 2335, otherwise 2435, so the result handler can
        // tell the two requests apart.
        MediaPickUtil.pickImagesWithSelectLimit(activity, imageSelectNum, isReselect ? 2335 : 2435);
    }

    /**
     * 打开视频选择器
     */
    public void openVideoPicker(Activity activity, int maxDuration) {
        MediaPickUtil.pickVideoWithMaxDuration(activity, maxDuration);
    }

    /**
     * Hides the keyboard of the top activity before opening a picker. For images the limit is what
     * is left, for example a stored limit of 9 with 3 images gives 6; for video the upload flag is
     * reset and the duration limit is 30 * 60 = 1800.
     */
    public void selectMedia(Activity activity, String mediaType) {
        // 隐藏键盘
        if (KeyboardUtils.isSoftInputVisible(com.blankj.utilcode.util.ActivityUtils.getTopActivity())) {
            KeyboardUtils.hideSoftInput(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        }
        if (mediaType.equals("image")) {
            Integer picSelectNumber = PreferenceUtil.getInstance().getInt("image_threshold");
            int count = picSelectNumber - localImages.size();
            openImagePicker(activity, count, false);
        } else if (mediaType.equals("video")) {
            videoUploading = false;
            openVideoPicker(activity, 30 * 60);
        }
    }

    /**
     * 初始化UI相关组件
     */
    public void init(PublishViews holder, int publishType) {
        this.viewHolder = holder;
        this.publishType = publishType;
        this.panel = new PublishController(holder);
        this.videoUploadHelper = new FileSizeCalculator();
        this.videoView = holder.uploadVideoView;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * userIds must not be null because its size is read first; a copy is stored so later changes
     * to the caller's list do not change the mentions sent.
     */
    public void setMentionUsers(List<Integer> userIds) {
        // 更新@好友按钮状态
        viewHolder.publishBottomView.setSelectCount(10, userIds.size());
        // 保存@人数组
        this.mentionUserIds = new ArrayList<>(userIds);
        logDebug("@人数组：" + mentionUserIds);
    }

    /**
     * Stores the vote id and passes the same value to the bottom bar so both agree.
     */
    public void setVoteId(String voteId) {
        this.voteId = voteId;
        viewHolder.publishBottomView.setVoteId(voteId);
    }

    /**
     * Fills the editor from init or draft values. When title, cover, body and local path are all
     * empty it only opens the title keyboard after 100 ms; any exception inside is caught and
     * printed.
     */
    protected void fillEditorData(String title, String imageURL, String videoURL, String localPath, String richTextContent) {
        try {
            boolean isEmpty = TextUtils.isEmpty(title) &&
                    TextUtils.isEmpty(imageURL) && TextUtils.isEmpty(richTextContent) &&
                    TextUtils.isEmpty(localPath);

            if (isEmpty) {
                // 显示键盘
                MainThreadUtils.postDelayed(this::showTitleKeyboard, 100);
                return;
            } else {
                boolean isVideoType = contentType == ContentTypeEnum.VIDEO.getKey()
                        || contentType == ContentTypeEnum.APPRAISAL.getKey()
                        || contentType == ContentTypeEnum.LIVE_PLAYBACK.getKey();
                // A remote video URL wins: the local path is loaded only when there is no remote
                // URL, and neither is shown unless the content type is a video-like type.
                if (isVideoType && (!TextUtils.isEmpty(videoURL) || !TextUtils.isEmpty(localPath))) {
                    if (!TextUtils.isEmpty(videoURL)) {
                        this.videoUrl = videoURL;
                        this.coverUrl = imageURL;
                        videoUrls.clear();
                        videoUrls.add(videoURL);
                        viewHolder.uploadVideoView.bindVideo(videoURL, imageURL, videoUploadCallback);
                    }
                    if (TextUtils.isEmpty(videoURL) && !TextUtils.isEmpty(localPath)) {
                        this.localVideoPath = localPath;
                        localVideoPaths.clear();
                        localVideoPaths.add(localVideoPath);
                        viewHolder.uploadVideoView.loadVideo(localVideoPath, videoUploadCallback);
                    }
                }

                // 使用统一方法填充编辑器数据
                viewHolder.richTextEditor.fillContent(title, richTextContent, localImages);
                // 更新媒体数量统计
                panel.updateMediaSizes(localMediaPaths.size(), localImages.size(), localVideoPaths.size(), videoUrls.size());

                logDebug("数据回显  localMediaList:" + localMediaPaths.size() + "  localImage:" + localImages.size()
                        + " videoURL:"+videoURL + " postVodType:"+contentType);
                // Local image paths saved in the draft as JSON are appended after the counters
                // were refreshed, so that refresh did not include them.
                if (draft != null && !TextUtils.isEmpty(draft.getLocalImage())) {
                    addLocalMediaList(GsonUtil.fromJsonList(draft.getLocalImage(), String.class));
                }

                // The keyboard opens after 100 ms and only when the publish activity is on top, so
                // it does not pop up over another screen.
                MainThreadUtils.postDelayed(() -> {
                    // 显示键盘
                    Activity currentActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                    if (currentActivity instanceof PublishPostActivity) {
                        KeyboardUtils.showSoftInput(currentActivity);
                    }
                }, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发布
     */
    public void publishPost(FragmentActivity activity, String bizId) {
        if (viewHolder.richTextEditor.getTitleLength() < 4) {
            ToastUtil.showToastMessage("标题长度不能小于4哦～");
            return;
        }
        if (activity != null) {
            LoadingDialogManager.showWithOptions(activity, "正在发布", true);
        }

        if (HtmlUtils.hasLocalImage(viewHolder.richTextEditor.getRichTextResult())) {
            List<MultiUploadUtil.UploadItem> uploadItems = buildUploadItems(activity);
            if (ValueUtils.isNotEmptyCollection(uploadItems)) {
                // uploadItems is in HTML image order, which is what lets the server path list
                // built later line up with the local srcs that repairContent replaces.
                MultiUploadUtil.getInstance().uploadItems(uploadItems, 3744L, new MultiUploadUtil.UploadListener() {
                    @Override
                    public void onSingleSuccess(MultiUploadUtil.UploadItem uploadItem) {
                        String serverPath = uploadItem.getServerPath();
                        for (MultiUploadUtil.UploadItem item : uploadItems) {
                            // Results are matched by file path, so every item with the same path
                            // gets the same server path.
                            if (item.getFilePath().equals(uploadItem.getFilePath())) {
                                item.setServerPath(serverPath);
                            }
                        }
                    }

                    @Override
                    public void onSingleError(String localPath, String message) {
                    }

                    @Override
                    public void onTotalSuccess() {
                    }

                    @Override
                    public void onTotalFinish(boolean allHasServerPath) {
                        // The request is sent only when every item has a server path; for example
                        // two local images give a two-entry list in HTML order.
                        if (allHasServerPath) {
                            List<String> serverList = new ArrayList<>();
                            for (MultiUploadUtil.UploadItem item : uploadItems) {
                                serverList.add(item.getServerPath());
                            }
                            // 修复富文本里的本地图片为服务器地址
                            String content = HtmlUtils.repairContent(viewHolder.richTextEditor.getRichTextResult(), serverList);
                            publishContent2(content);

                        } else {
                            ToastUtil.showToastMessage("部分图片上传失败，请重新发布");

                        }
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            } else {
                // Reached when buildUploadItems returned null or an empty list although the body
                // holds a local image.
                ToastUtil.showToastMessage("图片上传出错，请重新选择图片上传");
            }
        } else {
            // Without local images the editor's HTML is sent unchanged.
            publishContent2(viewHolder.richTextEditor.getRichTextResult());
        }
    }

}
