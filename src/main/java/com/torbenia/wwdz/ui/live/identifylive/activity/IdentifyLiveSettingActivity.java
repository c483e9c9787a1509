/*
 * Collects an appraiser's live-room settings (nickname, scope, introduction, room, avatar, up to
 * three certificate images and, in mode 0, a start time), saves them to the live service, then
 * opens either the live room or a preview page. initView reads the mode and an optional
 * DoPushModel from the extras. When no model arrives, loadLiveRoom fetches one, and
 * fillFormFromModel copies it into the fields and views. The avatar is uploaded as soon as it is
 * picked and its URL is kept in anchorHeadImg, while certificate images wait in photoAdapter until
 * submit. Submitting runs checkInput, disables the button and uploads every certificate through
 * uploadAllPhotos; onPhotoUploaded sends the save request when the last upload callback arrives.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionResultData;
import com.torbenia.wwdz.android.mediaselect.preview.c.SnapshotSharedElementCallback;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.android.mediaselect.selector.WwdzMediaModel;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.interfaces.ActionCallback;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.live.dialog.SelectRoomDialog;
import com.torbenia.wwdz.ui.live.identifylive.view.SlideEditText;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.view.LiveAgreementView;
import com.torbenia.wwdz.ui.me.adapter.Select3PhotoAdapter;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.ui.shop.helper.SelectPhotoTouchHelpCallback;
import com.torbenia.wwdz.ui.shop.view.AlbumPicDialogFragment;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.TextLimitWatcher;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.wheelview.DateChooseWheelViewDialogFragment;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 鉴别师直播设置、预展设置页面
 */
@Route(path = "/app/identify_live_setting")
public class IdentifyLiveSettingActivity extends BaseActivity {
    /**
     * Intent extra key for the mode: 0 shows the start-time views and 1 shows the group-send
     * views. initView may override it with a string extra named settingType.
     */
    public static final String SETTING_TYPE = "setting_type";
    /**
     * Bundle key for an optional DoPushModel; when it is present, initView fills the form from it
     * without a network load.
     */
    public static final String OBJECT_KEY = "object_key";
    @BindView(R.id.et_live_nick_name)
    EditText etLiveNickName;
    @BindView(R.id.et_live_range)
    EditText etLiveRange;
    @BindView(R.id.iv_live_setting_upload)
    ImageView ivLiveSettingUpload;
    @BindView(R.id.btn_live_setting_start)
    Button btnLiveSettingStart;
    @BindView(R.id.tv_live_start_time)
    TextView tvLiveStartTime;
    @BindView(R.id.release_rv_img_video)
    RecyclerView releaseRvImgVideo;
    @BindView(R.id.tv_live_setting_group_send_message)
    TextView tvLiveSettingGroupSendMessage;
    @BindView(R.id.cb_live_setting_group_send_flag)
    CheckBox cbLiveSettingGroupSendFlag;
    @BindView(R.id.cb_live_setting_share_flag)
    CheckBox cbLiveSettingShareFlag;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Form values sent by onPhotoUploaded. checkInput refreshes the three text values from the
     * inputs. roomId is set only by the room dialog or the model, and anchorHeadImg only by an
     * avatar upload or the model.
     */
    private String anchorNick,appraisalScope,anchorHeadImg,anchorIntroduce,roomId;
    @BindView(R.id.et_content)
    SlideEditText etContent;
    @BindView(R.id.rl_live_setting_start_time)
    RelativeLayout rlLiveSettingStartTime;
    @BindView(R.id.v_live_setting_start_time)
    View vLiveSettingStartTime;
    @BindView(R.id.v_live_setting_group_send)
    View vLiveSettingGroupSend;
    @BindView(R.id.rl_live_setting_group_send)
    RelativeLayout rlLiveSettingGroupSend;
    @BindView(R.id.lav_agreement)
    LiveAgreementView lavAgreement;
    @BindView(R.id.tv_live_select_room)
    TextView tvLiveSelectRoom;
    /**
     * Holds the certificate images (limit 3, set in setupPhotoAdapter): both local files waiting
     * for upload and URLs loaded from the model.
     */
    private Select3PhotoAdapter photoAdapter;
    private ItemTouchHelper touchHelper;
    private int settingType; // 默认为预告
    /**
     * Set by setStartTime from the chosen text or copied from the model; 0 means no time has been
     * chosen, which checkInput rejects in mode 0.
     */
    private long estimatedTime = 0L; // 预告开播时间戳
    /**
     * Both start at 0 and change only through the checkbox listeners in setupCheckListeners; they
     * are sent unchanged in the save request.
     */
    private int groupSendFlag,shareFlag = 0;    // 是否群发消息,0:否,1:是
    /**
     * Room data from the extras or from loadLiveRoom; fillFormFromModel reads it, and nothing here
     * writes form edits back into it.
     */
    private DoPushModel livePushModel;
    /**
     * Counts upload callbacks for the current submit; uploadAllPhotos resets it to 0 and
     * onPhotoUploaded increments it before comparing it with the expected total.
     */
    private int uploadedCount = 0;
    /**
     * Set when any certificate upload reports an error. It is checked only when the last callback
     * arrives, so one failure blocks the save but does not stop the other uploads.
     */
    private boolean uploadFailed = false;

    /**
     * Validates in a fixed order and stops at the first problem with a toast, so the user sees one
     * message per tap. As a side effect it copies the trimmed nickname, scope and introduction
     * into the fields that onPhotoUploaded sends. For example, an empty nickname returns false at
     * once, before any other input is read.
     */
    private boolean checkInput() {
        // 主播昵称
        anchorNick = etLiveNickName.getText().toString().trim();
        if (TextUtils.isEmpty(anchorNick)) {
            ToastUtil.showToastMessage("请输入鉴别师名称");
            return false;
        }
        // 鉴别范围
        appraisalScope = etLiveRange.getText().toString().trim();
        if (TextUtils.isEmpty(appraisalScope)) {
            ToastUtil.showToastMessage("请输入鉴别范围");
            return false;
        }

        // 主播简介
        anchorIntroduce = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(anchorIntroduce)) {
            ToastUtil.showToastMessage("请输入个人介绍");
            return false;
        }

        // roomId is not read from a view; only showRoomSelector or fillFormFromModel fills it.
        if (TextUtils.isEmpty(roomId)) {
            ToastUtil.showToastMessage("请选择直播间");
            return false;
        }

        // 证书列表
        if (ValueUtils.isEmptyCollection(photoAdapter.getNormalPhotoList())) {
            ToastUtil.showToastMessage("请上传资质证书（最多3张）");
            return false;
        }
        // 头像
        if (TextUtils.isEmpty(anchorHeadImg)) {
            ToastUtil.showToastMessage("请上传鉴别师头像");
            return false;
        }
        // 时间
        if (0 == settingType) {
            // Only mode 0 requires a start time, and an estimatedTime of 0 means none has been
            // picked or loaded.
            if (TextUtils.isEmpty(String.valueOf(estimatedTime)) || estimatedTime == 0) {
                ToastUtil.showToastMessage("请选择开播时间");
                return false;
            }
        }
        // 协议
        if (!lavAgreement.getSelectFlag()) {
            ToastUtil.showToastMessage("请同意乐淘直播协议、乐淘直播规则");
            return false;
        }
        return true;
    }

    /**
     * 压缩图片
     *
     * @param path 图片路径
     */
    private void compressPhoto(String path) {
        // Runs asynchronously. On success it passes the original path and the new absolute path to
        // the adapter; nothing in this callback runs on error.
        ImageCompressor.compressImage(this, path, new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // 压缩成功后调用，返回压缩后的图片文件
                photoAdapter.updateItemPath(path, file.getAbsolutePath(), "");
            }

            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
            }
        });
    }


    /**
     * 上传单张图片结果处理
     */
    private void onPhotoUploaded(int count) {
        // Called once for each certificate callback, success or error. The pre-increment makes the
        // first call show 1/count. Example with count 3: the calls show 1/3, 2/3 and 3/3, and only
        // the third call reaches the save branch.
        showProgressDialog(String.format("正在上传 (%d/%d)", ++uploadedCount, count), false);
        // When the last callback arrives with any failure, the save is skipped and the button is
        // re-enabled so the user can submit again.
        if (uploadedCount == count) {
            if (uploadFailed) {
                hideProgressDialog();
                btnLiveSettingStart.setEnabled(true);
                ToastUtil.showToastMessage("图片上传有问题");
                return;
            }
            // Builds the save request from the fields captured by checkInput and from the checkbox
            // flags. saveType carries settingType, and anchorType is always 2 here.
            HashMap<String, Object> params = new HashMap<>();
            params.put("anchorNick", anchorNick);
            params.put("appraisalScope", appraisalScope);
            params.put("anchorHeadImg", anchorHeadImg);
            params.put("anchorIntroduce", anchorIntroduce);
            params.put("groupSendFlag", groupSendFlag);
            params.put("shareFlag", shareFlag);
            params.put("saveType", settingType);
            params.put("roomId", roomId);
            // certImgs is read from the adapter only after every upload callback has arrived.
            params.put("certImgs", photoAdapter.getUploadPhotoPathList());
            params.put("anchorType", 2);
            // 预告需传开播时间
            if (0 == settingType) {
                // The start time goes into the request only in mode 0.
                params.put("estimatedTime", estimatedTime);
            }
            // The save request. The button, disabled in click, is re-enabled on both outcomes.
            WwdzNet.getInstance().createService(LiveService.class)
                    .getLiveSaveRoomInfo(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                            hideProgressDialog();
                            btnLiveSettingStart.setEnabled(true);
                            // Only a response code of 1001 with data true moves on. Any other
                            // successful response just closes the progress dialog and shows no
                            // message.
                            if (response.getCode() == 1001) {
                                if (response.getData() != null && response.getData()) {

                                    // 进入直播或预展
                                    enterLiveOrPreview();
                                }
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {
                            hideProgressDialog();
                            btnLiveSettingStart.setEnabled(true);
                            // The server message is shown only when present; otherwise the only
                            // visible change on failure is the re-enabled button.
                            if (response != null && ValueUtils.isNotEmptyText(response.getMessage())) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 从服务器获取信息
     */
    private void loadLiveRoom() {
        // Fetches the room data when none arrived in the extras. On code 1001 with data it stores
        // the model and fills the form; on failure it only shows the server message, if there is
        // one.
        WwdzNet.getInstance().createService(LiveService.class)
                .getLiveRoom()
                .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {
                        if (response.getCode() == 1001) {
                            if (response.getData() != null) {
                                livePushModel = response.getData();
                                fillFormFromModel();
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoPushModel> response) {
                        if (response != null && ValueUtils.isNotEmptyText(response.getMessage())) {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 头像压缩
     *
     * @param path 图片路径
     */
    private void compressCertImage(String path) {
        // Compresses the picked avatar, then uploads it through uploadCertImage. A compression
        // error and an exception thrown while starting compression both re-enable the button and
        // show the same toast.
        try {
            ImageCompressor.compressImage(this, path, new OnCompressListener() {


                @Override
                public void onError(Throwable e) {
                    // 当压缩过程出现问题时调用
                    btnLiveSettingStart.setEnabled(true);
                    ToastUtil.showToastMessage("图片上传有问题");
                }


                @Override
                public void onSuccess(File file) {
                    // The avatar goes to the server right after compression, not at submit time.
                    uploadCertImage(file);
                }

                @Override
                public void onStart() {

                }
            });
        } catch (Exception e) {
            btnLiveSettingStart.setEnabled(true);
            ToastUtil.showToastMessage("图片上传有问题");
        }
    }

    /**
     * 初始化拖动事件
     */
    private void setupTouchHelper() {
        // Attaches drag handling to the certificate grid. It needs photoAdapter to exist, so
        // setupPhotoAdapter calls this last.
        SelectPhotoTouchHelpCallback callback = new SelectPhotoTouchHelpCallback(photoAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(releaseRvImgVideo);
    }

    /**
     * 加载头像
     * @param avatar
     */
    private void loadHeadImage(String avatar) {
        // Skips loading when the view is missing or the URL is empty, which leaves the current
        // image in place; a failed load shows the default avatar drawable.
        if (ivLiveSettingUpload != null && !TextUtils.isEmpty(avatar)) {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder
                    .fromContextUrl(ivLiveSettingUpload.getContext(), avatar);
            requestBuilder.setErrorRes(R.drawable.img_avatar);
            requestBuilder.setDontAnimate(true);
            ImageLoader.load(requestBuilder.build(), ivLiveSettingUpload);
        }
    }
    /**
     * 设置选择图片的Adapter
     */
    private void setupPhotoAdapter() {
        // A grid of three columns with a limit of three images, matching the three-certificate
        // limit in checkInput's message.
        photoAdapter = new Select3PhotoAdapter(this, false);
        //设置默认占位图
        photoAdapter.setDefaultImage(R.drawable.ic_photo);
        photoAdapter.setCurMaxPhotoCount(3);
        releaseRvImgVideo.setLayoutManager(new GridLayoutManager(this, 3));
        // Of these callbacks, only add-photo and photo-click do any work.
        photoAdapter.setListener(new SelectPhotoAdapter.SelectPhotoListener() {
            @Override
            public void onAddPhoto(int position) {
                //添加图片
                PermissionUtil.requestPermissions(IdentifyLiveSettingActivity.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<PermissionResult> results) {
                                // The picker dialog opens only when camera and storage permissions
                                // are all granted; otherwise the denied dialog is shown with the
                                // results.
                                if (allGranted) {
                                    SelectePhotoDialog dialog = SelectePhotoDialog.newInstance();
                                    dialog.setCameraClickListener(v -> launchPicker(position, v));
                                    dialog.setAlbumClickListener(v -> launchAlbumPicker(position, v));
                                    dialog.showDialog(IdentifyLiveSettingActivity.this);
                                } else {
                                    PermissionUtil.showDeniedDialog(IdentifyLiveSettingActivity.this, results);
                                }
                            }

                            // Both picker paths pass the tapped position and request code 114, so
                            // their result is handled in the 114 branch of onActivityResult.
                            private void launchPicker(int position, View v) {
                                MediaPickUtil.openCameraSelectorForResult(IdentifyLiveSettingActivity.this, position, 114);
                            }

                            private void launchAlbumPicker(int position, View v) {
                                MediaPickUtil.pickVideosWithRequestCode(IdentifyLiveSettingActivity.this, position, false, 114);
                            }
                        });
            }

            @Override
            public void onItemRemoved(int position) {

            }
            public void onListChanged() {
            }

            public void onItemLongClick(int location, SelectPhotoAdapter.SelectPhotoItem item) {

            }

            // Only photos are offered here, so the video callbacks have nothing to do.
            @Override
            public void onAddVideo() {
            }

            @Override
            public void onVideoClick(int position, SelectPhotoAdapter.SelectPhotoItem item) {
            }

            @Override
            public void onPhotoClick(View view, int location, SelectPhotoAdapter.SelectPhotoItem item) {
                // With a tapped view, the preview animates from it using a transition name built
                // from the path and position; onActivityReenter later maps the returned position
                // back to a grid cell.
                if (view != null) {
                    MediaPickUtil.previewImagesWithSharedElement(
                            IdentifyLiveSettingActivity.this,
                            MediaPickUtil
                                    .toPreviewModels(photoAdapter
                                            .getNormalPhotoList()),
                            location,
                            Pair.create(view, TransitionHelper
                                    .getTransitionName(item.getPath(), location)),
                            0,
                            view.getWidth());
                } else {
                    // Without a view, the same list is previewed with no shared-element animation.
                    MediaPickUtil
                            .previewImages(IdentifyLiveSettingActivity.this,
                                    MediaPickUtil.toPreviewModels(photoAdapter.getNormalPhotoList()),
                                    location);
                }
            }

        });
        // The adapter is set before setupTouchHelper, so the drag callback wraps the same adapter
        // that the grid shows.
        releaseRvImgVideo.setAdapter(photoAdapter);
        setupTouchHelper();
    }

    @OnClick({R.id.btn_live_setting_start, R.id.iv_live_setting_upload, R.id.tv_live_select_room, R.id.tv_live_start_time, R.id.rl_detail_tips})
    public void click(View v) {
        // Dispatches the five bound clicks by view id.
        int i = v.getId();
        if (i == R.id.tv_live_select_room) {
            showRoomSelector();
        } else if (i == R.id.tv_live_start_time) {
            showDateChooser();
        } else if (i == R.id.btn_live_setting_start) {
            // Validation runs first, and the button is disabled only after it passes, so a failed
            // check leaves the button clickable.
            if (!checkInput()) {
                return;
            }
            // 防止重复提交
            btnLiveSettingStart.setEnabled(false);
            // 上传证书后保存房间信息
            uploadAllPhotos();
        } else if (i == R.id.iv_live_setting_upload) {
            showAvatarPicker();
        } else if (i == R.id.rl_detail_tips) {
            ExplainTemplateActivity.toExplainTemplateAct(this);
        }
    }

    /**
     * Reads only the int extra; the string extra handled in initView does not affect this title.
     */
    @Override
    public String getPageTitle() {
       // The title follows the SETTING_TYPE extra, defaulting to 0.
       if (getIntent() != null && getIntent().getIntExtra(SETTING_TYPE, 0) == 0) {
           return "鉴定主播端_创建直播预告";
       } else {
           return "鉴定主播端_直播设置";
       }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_identify_live_setting;
    }

    @Override
    public void initToolBar() {
    }


    @Override
    public void initView() {
        // Everything below runs only when the intent has extras; without them, no adapter,
        // listeners or data load are set up.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            settingType = bundle.getInt(SETTING_TYPE, 0);
            livePushModel = bundle.getParcelable(OBJECT_KEY);
            // A non-empty string extra overrides the int: "1" selects mode 1 and any other value
            // selects mode 0.
            String type = getIntent().getStringExtra("settingType");
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("1")) {
                    settingType = 1;
                } else {
                    settingType = 0;
                }
            }
            // The adapter and checkbox listeners are created before the form is filled, because
            // fillFormFromModel adds certificate items to photoAdapter and may uncheck the
            // group-send box.
            setupPhotoAdapter();
            setupCheckListeners();

            // Uses the model from the extras when one is given, otherwise fetches it. In the fetch
            // case the form is filled later, after the views below are configured.
            if (livePushModel != null) {
                fillFormFromModel();
            } else {
                loadLiveRoom();
            }

            LogConfig.logInfo("IdentifyLiveSettingActi设置数据：" + livePushModel);
            // Mode 0 shows the start-time views and hides the group-send views. Mode 1 shows the
            // group-send divider and checkbox and hides the start-time views.
            if (settingType == 0) {
                setWhiteTitleBar("预展设置");
                btnLiveSettingStart.setText("开始预展");
                vLiveSettingGroupSend.setVisibility(View.GONE);
                rlLiveSettingGroupSend.setVisibility(View.GONE);
                cbLiveSettingGroupSendFlag.setVisibility(View.GONE);
                vLiveSettingStartTime.setVisibility(View.VISIBLE);
                rlLiveSettingStartTime.setVisibility(View.VISIBLE);
                tvLiveStartTime.setVisibility(View.VISIBLE);
            } else {
                setWhiteTitleBar("直播设置");
                btnLiveSettingStart.setText("开始直播");
                vLiveSettingGroupSend.setVisibility(View.VISIBLE);
                rlLiveSettingGroupSend.setVisibility(View.GONE);
                cbLiveSettingGroupSendFlag.setVisibility(View.VISIBLE);
                vLiveSettingStartTime.setVisibility(View.GONE);
                rlLiveSettingStartTime.setVisibility(View.GONE);
                tvLiveStartTime.setVisibility(View.GONE);
            }

            ivBack.setOnClickListener(this::onBackClick);
            // Attaches a TextLimitWatcher to the introduction, with bounds 0 and 300 and the
            // tv_content_length view.
            etContent.addTextChangedListener(new TextLimitWatcher(this, (TextView) findViewById(R.id.tv_content_length), 0, 300));
        }
    }

    /**
     * The toolbar back icon and the hardware back key both go through confirmExit.
     */
    private void onBackClick(View v) {
        confirmExit();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Runs on return from the shared-element preview; without RESULT_OK and data there is
        // nothing to restore.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        TransitionResultData result = TransitionHelper.getTransitionResult(resultCode, data);
        if (result != null) {
            // The cell to return to is the preview's current position plus its offset. For
            // example, current 1 with offset 0 scrolls to cell 1 and animates back into it.
            final int position = result.getCurrentPosition() + result.getOffsetPosition();
            // 滚动到指定位置
            releaseRvImgVideo.scrollToPosition(position);

            // 设置 Shared Element
            final SnapshotSharedElementCallback callback =
                    TransitionHelper.installExitCallback(this);

            // 延迟 Shared Element 过渡，等待 RecyclerView 绘制子 View
            supportPostponeEnterTransition();

            // 添加布局监听，布局可用后开始过渡动画
            releaseRvImgVideo.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself so it runs only once, on the first draw
                            // after the scroll, when the target holder can be looked up.
                            releaseRvImgVideo.getViewTreeObserver().removeOnPreDrawListener(this);
                            RecyclerView.ViewHolder holder =
                                    releaseRvImgVideo.findViewHolderForAdapterPosition(position);
                            // If the cell is not laid out, no shared view is set, but the
                            // postponed transition is still started so the screen does not stay
                            // postponed.
                            if (holder != null) {
                                ImageView view = holder.itemView.findViewById(R.id.iv_item_image);
                                if (view != null) {
                                    callback.setSharedViews(view);
                                }
                            }
                            supportStartPostponedEnterTransition();
                            return true;
                        }
                    });
            // Requests a redraw so the pre-draw listener fires.
            releaseRvImgVideo.invalidate();
        }
    }

    private void openAlbum() {
        // Request code 112 returns the chosen image to onActivityResult, which uploads it as the
        // avatar.
        MediaPickUtil.pickSingleImageWithRequest(this, 112);
    }


    /**
     * 弹出时间选择框
     */
    private void showDateChooser() {
        // The listener is attached after the commit call; a committed fragment transaction runs
        // later on the main thread, so the listener is in place before the dialog is shown.
        DateChooseWheelViewDialogFragment fragment = DateChooseWheelViewDialogFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(fragment, "DateChooseWheelViewDialogFragment");
        fragmentTransaction.commitAllowingStateLoss();
        fragment.setShowTime(true);
        fragment.setListener(new DateChooseWheelViewDialogFragment.DateTimeListener() {
            @Override
            public void getDateTime(String date, long time) {
                // Only the formatted date string is used; setStartTime parses it back into
                // estimatedTime, and the time argument is not read.
                setStartTime(date);
            }
        });
    }

    /**
     * 直播间选择
     */
    private void showRoomSelector() {
        // The dialog is given the current roomId, and its callback updates both roomId and the
        // displayed room name.
        SelectRoomDialog fragment = SelectRoomDialog.newInstance(roomId);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(fragment, "SelectRoomDialog");
        fragmentTransaction.commitAllowingStateLoss();
        fragment.setOnRoomSelectedListener(new SelectRoomDialog.OnRoomSelectedListener() {
            @Override
            public void onRoomSelected(String roomIdInner,String roomName) {
                roomId = roomIdInner;
                setRoomName(roomName);
            }
        });
    }

    /**
     * 上传头像
     * @param file
     */
    private void uploadCertImage(File file) {
        // Avatar upload. Success stores the URL in anchorHeadImg, which checkInput requires, and
        // shows the image; an error only shows a toast and re-enables the button.
        UploadPicUtil.getInstance().uploadFile(file, new UploadPicUtil.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                anchorHeadImg = url;
                loadHeadImage(anchorHeadImg);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToastMessage("图片上传有问题");
                btnLiveSettingStart.setEnabled(true);
            }
        });
    }

    /**
     * 上传所有的图片文件
     */
    private void uploadAllPhotos() {
        // Starts one upload per certificate item and does nothing when the list is empty, a case
        // checkInput already rejects.
        if (photoAdapter.getNormalPhotoList().size() > 0) {
            // The expected callback count is the adapter's picture total plus its video total.
            // onPhotoUploaded saves only when uploadedCount reaches this number, so it must equal
            // the number of uploads started in the loop.
            final int count = photoAdapter.getTotalPicCount(false) + photoAdapter.getTotalVideoCount(false);
            // Reset before each submit, so a retry after a failure counts from zero with a clear
            // error state.
            uploadedCount = 0;
            uploadFailed = false;
            showProgressDialog(String.format("正在上传 (%d/%d)", uploadedCount, count), false);
            for (int i = 0; i < photoAdapter.getNormalPhotoList().size(); i++) {
                SelectPhotoAdapter.SelectPhotoItem item
                        = (SelectPhotoAdapter.SelectPhotoItem) photoAdapter.getNormalPhotoList().get(i);
                // Both outcomes call onPhotoUploaded; an error first sets uploadFailed, so the
                // final call skips the save.
                photoAdapter.uploadPic(item, new UploadPicUtil.UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        onPhotoUploaded(count);
                    }

                    @Override
                    public void onError(String message) {
                        uploadFailed = true;
                        onPhotoUploaded(count);
                    }
                });
            }
        }
    }

    /**
     * 用直播间数据填充表单
     */
    @SuppressLint("NewApi")
    private void fillFormFromModel() {
        // The fetch callback can arrive after the activity has been destroyed; returning here
        // keeps it from touching the views.
        if (isDestroyed()) return;
        if (livePushModel != null) {
            // Copies the model into the same fields that checkInput and onPhotoUploaded use, so an
            // unchanged form submits these values.
            roomId = livePushModel.getRoomId();
            anchorNick = livePushModel.getAnchorNick();
            appraisalScope = livePushModel.getAppraisalScope();
            anchorIntroduce = livePushModel.getAnchorIntroduce();
            anchorHeadImg = livePushModel.getAnchorHeadImg();

            etLiveNickName.setText(anchorNick);
            etLiveRange.setText(appraisalScope);
            etContent.setText(anchorIntroduce);

            int alreadyNum = livePushModel.getAlreadyNum();//当天已经群发数量
            int allNum = livePushModel.getAllNum();//每天群发数量总数
            // The text shows sent/allowed counts. For example, alreadyNum 1 with allNum 1 disables
            // and unchecks group send, which keeps groupSendFlag at 0 through its listener.
            String message = "群发消息 " + alreadyNum + "/" + allNum + "（一天最多群发1次）";
            tvLiveSettingGroupSendMessage.setText(message);
            if (alreadyNum >= allNum) {
                cbLiveSettingGroupSendFlag.setEnabled(false);
                cbLiveSettingGroupSendFlag.setChecked(false);
            } else {
                cbLiveSettingGroupSendFlag.setEnabled(true);
            }

            // A positive model time is stored and shown as yyyy-MM-dd HH:mm. setStartTime then
            // overwrites estimatedTime with the value parsed back from that text.
            if (!TextUtils.isEmpty(String.valueOf(livePushModel.getEstimatedTime())) && livePushModel.getEstimatedTime() > 0) {
                estimatedTime = livePushModel.getEstimatedTime();
                setStartTime (WwdzDateUtils.formatTimestamp(livePushModel.getEstimatedTime(),"yyyy-MM-dd HH:mm"));
            }
            // Existing certificate URLs become items created with false as the second argument,
            // while newly picked files pass true; every item gets type 111.
            if (!ValueUtils.isEmptyCollection(livePushModel.getCertImgs())) {
                for (String certImg : livePushModel.getCertImgs()) {
                    SelectPhotoAdapter.SelectPhotoItem item = SelectPhotoAdapter.SelectPhotoItem.newInstance(certImg, false);
                    item.setType(111);
                    photoAdapter.addPhotoItem(item);
                }
            }
            loadHeadImage(anchorHeadImg);
            // The room name goes only to the view; roomId was already set from the model above.
            setRoomName(livePushModel.getRoomName());
        }
    }

    /**
     * 群发、分享开关监听
     */
    private void setupCheckListeners() {
        // Each checkbox mirrors its state into the int flag sent with the save request: checked
        // gives 1 and unchecked gives 0.
        cbLiveSettingGroupSendFlag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    groupSendFlag = 1;
                } else {
                    groupSendFlag = 0;
                }
            }
        });

        cbLiveSettingShareFlag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    shareFlag = 1;
                } else {
                    shareFlag = 0;
                }
            }
        });
    }

    /**
     * 设置开播直播间
     * @param roomName
     */
    private void setRoomName(String roomName) {
        tvLiveSelectRoom.setText(roomName);
    }

    /**
     * 设置时间
     * @param time
     */
    private void setStartTime(String time) {
        // Keeps the text and estimatedTime in step: the value sent is whatever
        // parseMinuteTimestamp returns for the displayed text.
        tvLiveStartTime.setText(time);
        estimatedTime = WwdzDateUtils.parseMinuteTimestamp(time);
    }


    /**
     * 进入直播间或预展预览
     */
    private void enterLiveOrPreview() {
        // Reset after a successful save.
        uploadedCount = 0;
        // Mode 1 opens the live room only when the permission helper reports camera, storage and
        // audio as granted. Otherwise it returns, and the page stays open with the button already
        // re-enabled.
        if (settingType == 1 ){
            // 直播
            if (!PermissionUtil.requestPermissionsIfMissing(
                    this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO})) {
                // 权限未全部授予时不进入直播间
                return;
            }
            IdentifyLiveRoomActivity.toLiveRoom(this, roomId,1);
            finish();
        } else {
            // Any mode other than 1 takes the preview route: it opens the preview page for roomId,
            // posts an EventMessage with 2008 and closes this page.
            WWDZRouterJump.toLivePreview(this, roomId, 9001, true);
            EventBusUtils.postEvent(new EventMessage<>(2008));
            finish();
        }

    }

    /**
     * 确认退出设置页
     */
    private void confirmExit() {
        // The question text depends on the mode; only the right button gets a listener, and that
        // listener closes the page.
        String title;
        if (settingType == 1) {
            title = "是否退出直播设置?";
        }else {
            title = "是否退出预展设置?";
        }
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.setBodyText(title);
        commonDialog.setLeftButtonText("取消");
        commonDialog.setRightButtonText("确定");

        commonDialog.showDialog(this);
        // The listener is set after showDialog, and no listener is set here for the left button.
        commonDialog.setRightClickListener((view) -> exitPage(commonDialog, view));
    }
    /**
     * 确认后退出页面
     */
    private void exitPage(CommonDialog commonDialog, View view) {
        finish();
        commonDialog.dismiss();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the page closes only through the confirm dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 弹出退出确认
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 打开照相机拍照获取本地保存地址返回
     */
    private void openCamera() {
        // Uses the same request code 112 as openAlbum, so the result follows the same
        // avatar-upload path.
        MediaPickUtil.pickSingleImageWithRequest(this, 112);
    }

    /**
     * 跳转IdentifyLiveSettingActivity
     *
     * @param context     context
     * @param settingType settingType : 是否是预览：默认为预告
     */
    public static void goIdentifyLiveSettingActivity(Context context, int settingType, DoPushModel objectKey) {
        // Entry point that stores the mode under SETTING_TYPE and the model under OBJECT_KEY; a
        // null model makes initView fetch one.
        Intent intent = new Intent(context, IdentifyLiveSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(SETTING_TYPE, settingType);
        bundle.putParcelable(OBJECT_KEY, objectKey);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 展示选择头像Item
     */
    private void showAvatarPicker() {

        // Avatar source dialog: onRefresh opens the album and onRetry opens the camera path, and
        // each then dismisses the dialog.
        AlbumPicDialogFragment fragment = AlbumPicDialogFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(fragment, "AlbumPicDialogFragment");
        fragmentTransaction.commitAllowingStateLoss();
        fragment.setListener(new ActionCallback() {
            @Override
            public void onRefresh() {
                openAlbum();
                fragment.dismiss();
            }

            @Override
            public void onRetry() {
                openCamera();
                fragment.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only for RESULT_OK; a cancelled pick leaves everything unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 111 compresses the returned path and then uploads the result as the avatar.
                case 111:
                    //上传头像
                    compressCertImage(data.getStringExtra("path"));
                    break;
                // Code 112 uploads the first selected path as the avatar right away, without
                // compression; an empty list or a null first path shows a toast instead.
                case 112:
                    //相册获取图片
                    List<String> pathList = MediaSelectorUtils.getSelectedPaths(data);
                    if (ValueUtils.isEmptyCollection(pathList) || pathList.get(0) == null) {
                        ToastUtil.showToastMessage("获取相册失败！");
                    } else {
                        uploadCertImage(new File(pathList.get(0)));
                    }
                    break;
                // Code 113 adds the photo as a new certificate item with its original path, then
                // starts compression, which later passes the compressed path to the adapter.
                // Exceptions are only printed.
                case 113:
                    //拍照获得的逻辑
                    try {
                        String oriPath = data.getStringExtra("path");

                        SelectPhotoAdapter.SelectPhotoItem item
                                = SelectPhotoAdapter.SelectPhotoItem.newInstance(oriPath, true);
                        item.setType(111);
                        photoAdapter.addPhotoItem(item);
                        compressPhoto(oriPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 114:
                    // Code 114 comes from the certificate pickers. Each returned media becomes a
                    // certificate item that carries both its path and its compress path, and all
                    // of them are added in one batch.
                    List<WwdzMediaModel> wwdzMedias = MediaSelectorUtils.getSelectedMedia(data);
                    ArrayList<SelectPhotoAdapter.SelectPhotoItem> items = new ArrayList<>();
                    for (WwdzMediaModel wwdzMedia : wwdzMedias) {
                        SelectPhotoAdapter.SelectPhotoItem item1 = SelectPhotoAdapter.SelectPhotoItem.newInstance(wwdzMedia.getPath(), true);
                        item1.setType(111);
                        item1.setCompressPath(wwdzMedia.getCompressPath());
                        items.add(item1);
                    }
                    photoAdapter.addPhotoItem(items);
                    break;
                default:
                    break;
            }
        }
    }
}
