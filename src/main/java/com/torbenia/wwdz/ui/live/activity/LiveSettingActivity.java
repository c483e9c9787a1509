/*
 * Lets an anchor fill in the settings for either an immediate live broadcast (saveType 1) or a
 * scheduled preview (saveType 0), save them to the server, and then move on to the live room or
 * the preview page. initView reads the mode and an optional DoPushModel from the intent, and
 * loadLiveRoom fetches the room model from the server. fillRoomInfo copies that model into fields
 * and views. Pressing the start button runs checkInput, uploads a newly picked head image when one
 * exists, then calls saveRoomInfo, and a 1001 response leads to startLive. Dialogs and widget
 * listeners write to the shared fields (roomId, anchorHeadImg, estimatedTime, commissionRate,
 * shareFlag, hotFlag, doPushModel), and saveRoomInfo reads them back when the form is submitted.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.interfaces.ActionCallback;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.live.dialog.LiveTagDialog;
import com.torbenia.wwdz.ui.live.dialog.SelectRoomDialog;
import com.torbenia.wwdz.ui.live.identifylive.view.SlideEditText;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.view.LiveAgreementView;
import com.torbenia.wwdz.ui.live.view.LiveHotRecommendView;
import com.torbenia.wwdz.ui.shop.view.AlbumPicDialogFragment;
import com.torbenia.wwdz.ui.shop.view.GoodsClassifyDialog;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.TextLimitWatcher;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.view.GoodsPercentAddView;
import com.torbenia.wwdz.view.wheelview.DateChooseWheelViewDialogFragment;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.OnCompressListener;

/**
 * 直播设置页
 */
@Route(path = "/app/live/setting")
public class LiveSettingActivity extends BaseActivity implements GoodsClassifyDialog.ClassifyTextListener, View.OnClickListener, DateChooseWheelViewDialogFragment.DateTimeListener {
    @BindView(R.id.tv_live_classify)
    TextView tvLiveClassify;
    /*头像*/
    @BindView(R.id.iv_upload)
    ImageView ivUpload;

    /*标题*/
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_group_message)
    TextView tvGroupMessage;
    @BindView(R.id.btn_live_start)
    Button btnLiveStart;
    @BindView(R.id.goods_percent_add_view)
    GoodsPercentAddView goodsPercentAddView;
    @BindView(R.id.lav_agreement)
    LiveAgreementView lavAgreement;
    @BindView(R.id.rl_group_send)
    RelativeLayout rlGroupSend;
    @BindView(R.id.rl_live_setting_commission)
    RelativeLayout rlLiveSettingCommission;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    /*直播标签*/
    @BindView(R.id.rl_room_tag)
    RelativeLayout rlRoomTag;
    @BindView(R.id.v_live_setting_group_send)
    View vLiveSettingGroupSend;
    @BindView(R.id.v_live_setting_start_time)
    View vLiveSettingStartTime;
    @BindView(R.id.line_room_tag)
    View lineRoomTag;
    @BindView(R.id.v_live_setting_commission)
    View vLiveSettingCommission;
    @BindView(R.id.cb_share_flag)
    CheckBox cbShareFlag;
    @BindView(R.id.cb_group_send_flag)
    CheckBox cbGroupSendFlag;
    @BindView(R.id.et_content)
    SlideEditText etContent;
    @BindView(R.id.et_live_theme)
    EditText etLiveTheme;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /*直播标签帮助按钮*/
    @BindView(R.id.iv_live_tag_tip)
    ImageView ivLiveTagTip;
    @BindView(R.id.add_goods_lay)
    LinearLayout addGoodsLay;
    @BindView(R.id.live_hot_recommend_view)
    LiveHotRecommendView mLiveHotRecommendView;
    @BindView(R.id.view_hot_recommend_view)
    View viewHotRecommendView;
    /*点开后选择对应的直播间*/
    @BindView(R.id.tv_live_select_room)
    TextView tvLiveSelectRoom;
    @BindView(R.id.tv_live_start_time)
    TextView tvLiveStartTime;
    @BindView(R.id.txt_go_to_choose_goods)
    TextView txtGoToChooseGoods;
    @BindView(R.id.tv_room_tag)
    TextView tvRoomTag;
    /**
     * Set from the server model or from the room selection dialog; checkInput refuses to submit
     * while it is empty.
     */
    private String roomId;
    private String anchorNick;
    /**
     * Remote image URL, taken from the server model or from the result of uploadFile; sent as-is
     * when no new local image has been picked.
     */
    private String anchorHeadImg;
    /**
     * Local file path of a newly picked or compressed head image; when it is non-empty, the start
     * button uploads it first.
     */
    private String anchorHeadImgPath;
    private String anchorIntroduce;
    private String liveTheme;
    /**
     * Updated by the percent stepper, or parsed from the server's commission string such as "15%".
     */
    private int commissionRate = 0;//佣金比率
    /**
     * 是否群发通知粉丝，0不通知，1通知
     */
    private int groupSendFlag;
    /**
     * 预约直播传 0.立即开播传1
     */
    private int saveType;

    /**
     * 预计开播时间
     */
    private long estimatedTime = 0;
    /**
     * 开启分享，默认为0 不开启,1开启
     */
    private int shareFlag = 0;
    /**
     * 0：开启、1：关闭
     */
    private int hotFlag = 0;
    /**
     * Comes from the intent or the server, and the tag dialog can replace it; its selected tag
     * list is what saveRoomInfo sends.
     */
    private DoPushModel doPushModel;
    /**
     * Becomes true after returning from the add-goods page (request 2); from then on, fillRoomInfo
     * keeps the user's edits and loadLiveRoom restores the local model after a reload.
     */
    private boolean needRefresh = false;

    @Override
    protected void setupTitleBar(int barBackgroud, String titleText, String rightText, int rightIcoId, OnTitleBarClickListener onTitleBarClickListener) {
        super.setupTitleBar(barBackgroud, titleText, rightText, rightIcoId, onTitleBarClickListener);
    }

    /**
     * Only the display text is used; the two category ids are ignored.
     */
    @Override
    public void getClassifyText(String classifyText, String firstId, String secondId) {
        setClassifyText(classifyText);
    }

    @Override
    public void getDateTime(String date, long time) {
        setStartTimeText(date);
        // The time argument is ignored; the stored timestamp comes from parsing the displayed date
        // string.
        estimatedTime = WwdzDateUtils.parseMinuteTimestamp(date);
    }

    @Override
    public String getPageTitle() {
        // A missing intent or a saveType of 0 gives the preview-creation page name; any other
        // value gives the live-settings name.
        return (getIntent() != null) && (getIntent().getIntExtra("saveType", 0) == 0) ? "主播端_创建直播预告" : "主播端_直播设置";
    }

    @Override
    public void initView() {
        // Defaults to 0, the scheduled preview mode, when the extra is absent.
        saveType = getIntent().getIntExtra("saveType", 0);
        doPushModel = getIntent().getParcelableExtra("do_push_key");
        String settingType = getIntent().getStringExtra("settingType");
        ivBack.setOnClickListener(this::onBackClick);
        etContent.addTextChangedListener(new TextLimitWatcher(this, findViewById(R.id.tv_remain_count), 0, 300));
        // A non-empty settingType overrides the intent's saveType: "1" selects immediate live, and
        // any other value selects preview.
        if (!TextUtils.isEmpty(settingType)) {
            if (settingType.equals("1")) {
                saveType = 1;
            } else {
                saveType = 0;
            }
        }
        // Both branches load from the server; when a model was passed in, the form fills at once
        // from it and is filled again when the server answers.
        if (doPushModel == null) {
            loadLiveRoom();
        } else {
            fillRoomInfo();
            loadLiveRoom();
        }

        if (saveType == 1) {
            setWhiteTitleBar(getString(R.string.setting_start_live));
        } else {
            setWhiteTitleBar(getString(R.string.setting_start_title));
        }
        initListeners();
        // Runs after saveType is final so the visible rows match the chosen mode.
        refreshViewsByType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_setting;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Request 2333 returns an image path in the "path" extra; the image is compressed
            // first, and the compressed file's path becomes the one to upload.
            if (requestCode == 2333) {
                ImageCompressor.compressImage(this, intent.getStringExtra("path"), new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        anchorHeadImgPath = file.getAbsolutePath();
                        loadHeadImage(anchorHeadImgPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastMessage("图片压缩失败");
                    }
                });
            } else if (requestCode == 2335) {//相册选取结果
                // Request 2335 is the album result; only the first selected path is used, and an
                // empty list or a null first entry stops with a toast.
                List<String> photos = MediaSelectorUtils.getSelectedPaths(intent);
                if (ValueUtils.isEmptyCollection(photos) || photos.get(0) == null) {
                    ToastUtil.showToastMessage("获取相册失败！");
                    return;
                } else {
                    anchorHeadImgPath = photos.get(0);
                }
                loadHeadImage(anchorHeadImgPath);
            }
        }
        // This check sits outside the RESULT_OK test, so the room reloads whatever result the
        // add-goods page returns.
        if (requestCode == 2) {
            needRefresh = true;
            loadLiveRoom();
        }
    }

    /**
     * 点击事件监听
     *
     * @param view 普通每种view
     */
    @OnClick({2131301854, 2131296641, 2131301919, 2131298310, 2131301909, 2131300126, 2131298309})
    @Override
    public void onClick(View view) {
        // The case labels are view ids; the last case has no named constant and opens the tag help
        // dialog.
        switch (view.getId()) {
            case R.id.rl_room_tag://主播选择直播标签
                showLiveTagDialog();
                break;
            case R.id.btn_live_start://开始直播，同时上传头像和信息
                if (!checkInput()) return;
                // Disabled to block repeated submits; an upload failure or either save callback
                // enables it again.
                btnLiveStart.setEnabled(false);
                //如果是编辑模式，且没有选择过头像，不用上传照片了
                if (doPushModel == null || !TextUtils.isEmpty(anchorHeadImgPath)) {
                    uploadCover(anchorHeadImgPath);//图片上传后保存直播间信息，成功后进入下一步操作
                } else {
                    // No new image was picked, so the existing remote URL is saved without an
                    // upload.
                    saveRoomInfo(anchorHeadImg);
                }
                break;
            case R.id.iv_upload://上传主播头像
                showAlbumDialog();
                break;
            case R.id.tv_live_select_room://直播间选择
                showSelectRoomDialog();
                break;
            case R.id.tv_live_start_time://直播开始时间选择
                showDateDialog();
                break;
            // Shows the model's tag feature description in an info dialog with a single confirm
            // button.
            case 2131298309:
                CommonDialog commonDialog = CommonDialog.newInstance();
                commonDialog.setTitle("标签说明");
                commonDialog.setBodyText(doPushModel.getTagFeatureDesc());
                commonDialog.setRightButtonText("我知道了");
                commonDialog.showDialog(this);
                break;
        }
    }

    private void showSelectRoomDialog() {
        SelectRoomDialog selectRoomDialog = SelectRoomDialog.newInstance(roomId);
        FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();
        fragmentTransaction.add(selectRoomDialog, "SelectRoomDialog");
        fragmentTransaction.commitAllowingStateLoss();
        // The lambda parameter shadows the field, so this.roomId is needed to store the selection.
        selectRoomDialog.setOnRoomSelectedListener((roomId, roomName) -> {
            this.roomId = roomId;
            setRoomName(roomName);
        });
    }

    private void showLiveTagDialog() {
        LiveTagDialog tagDialog = LiveTagDialog.newInstance(doPushModel);
        // Confirming replaces the whole model, so the next save sends this new tag selection.
        tagDialog.setConfirmListener(doPushModel -> {
            LiveSettingActivity.this.doPushModel = doPushModel;
            refreshTagText();
        });
        FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();
        fragmentTransaction.add(tagDialog, "LiveTagDialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Copies the trimmed inputs into the fields that saveRoomInfo sends, so it must run before any
     * save. The checks run in order and stop at the first failure with a toast. A head image
     * counts as present if either a local path or a remote URL exists. A start time is required
     * only in preview mode, where 0 means not chosen.
     */
    private boolean checkInput() {
        anchorNick = etTitle.getText().toString().trim();
        liveTheme = etLiveTheme.getText().toString().trim();
        anchorIntroduce = etContent.getText().toString().trim();//主播介绍
        if (TextUtils.isEmpty(anchorNick)) {
            ToastUtil.showToastMessage("直播标题为空");
            return false;
        }
        if (TextUtils.isEmpty(liveTheme)) {
            ToastUtil.showToastMessage("直播主题为空");
            return false;
        }
        if (TextUtils.isEmpty(anchorIntroduce)) {
            ToastUtil.showToastMessage("请输入主播介绍");
            return false;
        }
        if (TextUtils.isEmpty(roomId)) {
            ToastUtil.showToastMessage("请选择直播间");
            return false;
        }
        if (TextUtils.isEmpty(anchorHeadImgPath) && TextUtils.isEmpty(anchorHeadImg)) {
            ToastUtil.showToastMessage("请上传主播头像");
            return false;
        }
        if (saveType == 0 && (TextUtils.isEmpty(String.valueOf(estimatedTime)) || estimatedTime == 0)) {
            ToastUtil.showToastMessage("请选择预展时间");
            return false;
        }
        if (!lavAgreement.getSelectFlag()) {
            ToastUtil.showToastMessage("请同意示例平台直播协议、示例平台直播规则");
            return false;
        }
        return true;
    }

    /**
     * 加载主播头像
     *
     * @param url 图片路径
     */
    private void loadHeadImage(String url) {
        // Receives either a local file path or a remote URL; the default avatar shows while the
        // image loads.
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(ivUpload.getContext(), url);
        requestBuilder.setDontAnimate(true);
        requestBuilder.setPlaceholderRes(R.drawable.ico_person_photo_default);
        ImageLoader.load(requestBuilder.build(), ivUpload);
    }

    private void initListeners() {
        // Each listener mirrors its widget into a field that is read only when saving; each
        // checkbox maps to 1 when checked and 0 when not.
        goodsPercentAddView.setOnClickNumberInterface(new GoodsPercentAddView.OnPercentChangedListener() {
            @Override
            public void onPercentChanged(TextView goodsNumberView, int number) {
                setCommissionRate(number);
            }
        });
        //群发通知
        cbGroupSendFlag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//选中
                    groupSendFlag = 1;
                } else {
                    groupSendFlag = 0;
                }
            }
        });
        //直播分享
        cbShareFlag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//选中
                    shareFlag = 1;
                } else {
                    shareFlag = 0;
                }
            }
        });
        //添加预选商品跳转
        addGoodsLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 2 matches the reload branch in onActivityResult.
                RouteUtils.navigation(LiveSettingActivity.this, 2, "/live/addPreCommodity");
            }
        });
    }

    /**
     * Joins at most the first three tag names with "、" and appends "..." when there are more. For
     * example, tags A, B, C, D give "A、B、C...", while A, B give "A、B". A null or empty list clears
     * the text.
     */
    private void refreshTagText() {
        String text = "";
        if (doPushModel.getLastTimeSelectedTagList() == null || doPushModel.getLastTimeSelectedTagList().isEmpty()) {
            tvRoomTag.setText("");
        } else {
            List<DoPushModel.LiveRoomTagVO> liveRoomTagVOS = doPushModel.getLastTimeSelectedTagList();
            int size = liveRoomTagVOS.size();
            if (size > 3) {
                size = 3;
            }
            for (int i = 0; i < size; i++) {
                DoPushModel.LiveRoomTagVO liveRoomTagVO = liveRoomTagVOS.get(i);
                String tagName = liveRoomTagVO.getTagName();
                if (i < size - 1) {
                    text += tagName + "、";
                } else {
                    text += tagName;
                }
            }
            if (liveRoomTagVOS.size() > 3) {
                text = text + "...";
            }
            tvRoomTag.setText(text);
        }
    }

    /**
     * Both choices dismiss the dialog after launching the picker; the result comes back through
     * onActivityResult.
     */
    private void showAlbumDialog() {
        AlbumPicDialogFragment newFragment = AlbumPicDialogFragment.newInstance();
        FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();
        fragmentTransaction.add(newFragment, "AlbumPicDialogFragment");
        fragmentTransaction.commitAllowingStateLoss();
        newFragment.setListener(new ActionCallback() {
            @Override
            public void onRefresh() {
                takePhoto();
                newFragment.dismiss();
            }

            @Override
            public void onRetry() {
                chooseFromAlbum();
                newFragment.dismiss();
            }
        });
    }

    /**
     * The activity is the listener, so the chosen time arrives through getDateTime.
     */
    private void showDateDialog() {
        DateChooseWheelViewDialogFragment dateChooseWheelViewDialogFragment = DateChooseWheelViewDialogFragment.newInstance();
        FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();
        fragmentTransaction.add(dateChooseWheelViewDialogFragment, "DateChooseWheelViewDialogFragment");
        fragmentTransaction.commitAllowingStateLoss();
        dateChooseWheelViewDialogFragment.setCheckValidTime(true);
        dateChooseWheelViewDialogFragment.setListener(this);
    }

    private void takePhoto() {
        MediaPickUtil.pickDefaultImage(LiveSettingActivity.this);
    }

    /**
     * 刷新界面UI，如果是立即开播，没有预约时间
     */
    private void refreshViewsByType() {
        // The group-send row is hidden in both modes; only the start-time row and the button label
        // depend on the mode.
        if (saveType == 1) {
            //立即开播
            rlStartTime.setVisibility(View.GONE);
            vLiveSettingStartTime.setVisibility(View.GONE);
            rlGroupSend.setVisibility(View.GONE);
            btnLiveStart.setText("开始直播");
        } else {//预约开播
            rlStartTime.setVisibility(View.VISIBLE);
            vLiveSettingStartTime.setVisibility(View.VISIBLE);
            rlGroupSend.setVisibility(View.GONE);
            btnLiveStart.setText("开始预展");
        }
    }

    /**
     * Static entry point; its bundle keys match the ones read in initView, with type 1 for
     * immediate live and 0 for preview.
     */
    public static void goLiveSettingActivity(int type, DoPushModel pushModel) {
        Bundle bundle = new Bundle();
        bundle.putInt("saveType", type);
        bundle.putParcelable("do_push_key", pushModel);
        RouteUtils.navigation("/app/live/setting", bundle);
    }

    /**
     * Only code 1001 with data counts as success; on failure the server's message, if any, is
     * shown. Exceptions thrown while building the request are logged and swallowed.
     */
    private void loadLiveRoom() {
        try {
            WwdzNet.getInstance().createService(LiveService.class).getLiveRoom()
                    .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(this) {

                        @Override
                        public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<DoPushModel> response) {
                            if (response != null && ValueUtils.isNotEmptyText(response.getMessage())) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {
                            if (response.getCode() == 1001 && response.getData() != null) {
                                // After a return from the add-goods page, fillRoomInfo still runs
                                // on the server data (updating only the goods entry), and then the
                                // local model, with its tag choices, is put back. If the local
                                // model was null, the server model stays.
                                DoPushModel kept = needRefresh ? doPushModel : null;
                                doPushModel = response.getData();
                                fillRoomInfo();
                                if (kept != null) {
                                    doPushModel = kept;
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo("LiveSettingActivity" + e.getMessage());
        }
    }

    /**
     * 上传头像然后再保存直播信息
     */
    private void uploadCover(String imgPath) {
        // Wraps the picked local path; the save runs inside the upload callback.
        uploadFile(new File(imgPath));
    }

    private void onBackClick(View view) {
        showExitDialog();
    }

    /**
     * 上传主播头像
     */
    private void uploadFile(File file) {
        // On success, the returned remote path is stored and the save starts at once; on error,
        // the button is enabled again so the user can retry.
        UploadPicUtil.getInstance().uploadFile(file, new UploadPicUtil.UploadCallback() {
            @Override
            public void onSuccess(String path) {
                anchorHeadImg = path;
                saveRoomInfo(anchorHeadImg);
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToastMessage("图片上传有问题");
                btnLiveStart.setEnabled(true);
            }
        });
    }

    /**
     * 保存直播间信息
     */
    private void saveRoomInfo(String headImg) {
        // Sends every form field in one map; the start time is added only in preview mode, and the
        // tag ids only when a selection exists.
        HashMap<String, Object> params = new HashMap<>();
        params.put("anchorNick", anchorNick);
        params.put("liveTheme", liveTheme);
        params.put("commissionRate", commissionRate);
        params.put("anchorHeadImg", headImg);
        params.put("anchorIntroduce", anchorIntroduce);
        params.put("groupSendFlag", 0);
        if (saveType == 0) {//預約直播需要传预约开播时间
            params.put("estimatedTime", estimatedTime);//预展时间
        }
        params.put("shareFlag", shareFlag);
        params.put("saveType", saveType);
        params.put("roomId", roomId);
        params.put("hotFlag", hotFlag);
        if (doPushModel != null && doPushModel.getLastTimeSelectedTagList() != null && !doPushModel.getLastTimeSelectedTagList().isEmpty()) {
            // Tag ids are sent as a string array in list order.
            String[] tagIds = new String[doPushModel.getLastTimeSelectedTagList().size()];
            for (int i = 0; i < doPushModel.getLastTimeSelectedTagList().size(); i++) {
                DoPushModel.LiveRoomTagVO liveRoomTagVO = doPushModel.getLastTimeSelectedTagList().get(i);
                tagIds[i] = String.valueOf(liveRoomTagVO.getTagId());
            }
            params.put("selectedTagIdList", tagIds);
        }

        WwdzNet.getInstance().createService(LiveService.class).getLiveSaveRoomInfo(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<Boolean> response) {
                        btnLiveStart.setEnabled(true);
                        if (response != null && ValueUtils.isNotEmptyText(response.getMessage())) {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // The button is enabled again on any answer, but only code 1001 moves on
                        // to startLive.
                        btnLiveStart.setEnabled(true);
                        if (response.getCode() == 1001) {
                            startLive();
                        }
                    }
                });
    }

    private void setCommissionRate(int number) {
        commissionRate = number;
    }

    /**
     * 用接口返回的直播间信息填充界面
     */
    @SuppressLint({"SetTextI18n", "NewApi"})
    private void fillRoomInfo() {
        // Guards against the network callback arriving after the activity is destroyed, or before
        // any model exists.
        if (isDestroyed() || doPushModel == null) {
            return;
        }
        // The whole form copy is skipped after a return from the add-goods page, so the user's
        // edits are not overwritten.
        if (!needRefresh) {
            roomId = doPushModel.getRoomId();
            anchorNick = doPushModel.getAnchorNick();
            anchorHeadImg = doPushModel.getAnchorHeadImg();
            loadHeadImage(anchorHeadImg);
            liveTheme = doPushModel.getLiveTheme();
            etTitle.setText(anchorNick);
            etLiveTheme.setText(liveTheme);
            etContent.setText(doPushModel.getAnchorIntroduce());
            //已通知人数
            int alreadyNum = doPushModel.getAlreadyNum();
            int allNum = doPushModel.getAllNum();
            // Shows notified and allowed counts, for example "1/1" or "0/1"; when the notified
            // count reaches the allowed count, the checkbox is disabled and unchecked.
            tvGroupMessage.setText("通知粉丝 " + alreadyNum + "/" + allNum + "(一天最多一次)");
            if (alreadyNum >= allNum) {
                cbGroupSendFlag.setEnabled(false);
                cbGroupSendFlag.setChecked(false);
            } else {
                cbGroupSendFlag.setEnabled(true);
            }
            if (!TextUtils.isEmpty(doPushModel.getCommissionRate())) {
                String commissionRate = doPushModel.getCommissionRate();
                // A value such as "15%" is stripped to "15", and the parsed 15 is written to both
                // the field and the stepper.
                if (commissionRate.contains("%")) {
                    commissionRate = commissionRate.replace("%", "");
                }
                setCommissionRate(ValueUtils.parseIntSafe(commissionRate));
                goodsPercentAddView.setGoodsNumber(ValueUtils.parseIntSafe(commissionRate));
            }
            // Only a positive timestamp is shown, formatted as month, day and hour:minute, and it
            // also fills estimatedTime so checkInput accepts it.
            if (!TextUtils.isEmpty(String.valueOf(doPushModel.getEstimatedTime())) && doPushModel.getEstimatedTime() > 0) {
                setStartTimeText(WwdzDateUtils.formatTimestamp(doPushModel.getEstimatedTime(), "MM月dd日HH:mm"));
                estimatedTime = doPushModel.getEstimatedTime();//预计开播 时间戳
            }
            setRoomName(doPushModel.getRoomName());

            // The tag row appears only when tag groups exist, and the help icon only when a
            // feature description is present.
            if (ValueUtils.isNotEmptyCollection(doPushModel.getTagGroupList())) {
                rlRoomTag.setVisibility(View.VISIBLE);
                lineRoomTag.setVisibility(View.VISIBLE);
                if (ValueUtils.isNotEmptyText(doPushModel.getTagTips())) {
                    tvRoomTag.setHint(doPushModel.getTagTips());
                }
                ViewUtils.setVisible(ivLiveTagTip, ValueUtils.isNotEmptyText(doPushModel.getTagFeatureDesc()));
                refreshTagText();
            }
            if (doPushModel.isViewCommissionRateFlag()) {
                rlLiveSettingCommission.setVisibility(View.VISIBLE);
                vLiveSettingCommission.setVisibility(View.VISIBLE);
            } else {
                rlLiveSettingCommission.setVisibility(View.GONE);
                vLiveSettingCommission.setVisibility(View.GONE);
            }
            // hotFlag uses 0 for on and 1 for off, so the switch starts on when hotFlag is 0.
            hotFlag = doPushModel.getHotFlag();
            if (doPushModel.isHotFlagSwitch()) {
                mLiveHotRecommendView.setVisibility(View.VISIBLE);
                viewHotRecommendView.setVisibility(View.VISIBLE);
                mLiveHotRecommendView.setHotRecommendExplain(doPushModel.getHotLiveDesc());
                mLiveHotRecommendView.setHotRecommendSwitch(hotFlag == 0);
                mLiveHotRecommendView.setOnSwitchInterface(isHot -> {
                    setHotFlag(isHot);
                });
            } else {
                mLiveHotRecommendView.setVisibility(View.GONE);
                viewHotRecommendView.setVisibility(View.GONE);
            }
        }
        // This sits outside the needRefresh block, so the goods entry updates on every fill; it
        // stays hidden in immediate mode.
        if (!TextUtils.isEmpty(doPushModel.getPreviewSelectDesc()) && saveType != 1) {
            addGoodsLay.setVisibility(View.VISIBLE);
            txtGoToChooseGoods.setText(doPushModel.getPreviewSelectDesc());
        } else {
            addGoodsLay.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the switch back to the server encoding: on gives 0, off gives 1.
     */
    private void setHotFlag(boolean switchStats) {
        if (switchStats) {//开启热推直播
            hotFlag = 0;
        } else {
            hotFlag = 1;
        }
    }

    private void chooseFromAlbum() {
        MediaPickUtil.pickDefaultImage(LiveSettingActivity.this);
    }

    /**
     * 设置分类
     *
     * @param classifyText 分类名称
     */
    private void setClassifyText(String classifyText) {
        // Fed by the category dialog callback; the dark text colour is set only when a category
        // name exists.
        if (!TextUtils.isEmpty(classifyText)) {
            tvLiveClassify.setText(classifyText);
            tvLiveClassify.setTextColor(Color.parseColor("#0f0f0f"));
        } else {
            tvLiveClassify.setText("请选择直播分类");
        }
    }

    private void setRoomName(String roomName) {
        tvLiveSelectRoom.setText(roomName);
    }

    private void setStartTimeText(String startTime) {
        tvLiveStartTime.setText(startTime);
    }

    private void startLive() {
        // Immediate mode needs camera, storage and microphone permissions; if
        // requestPermissionsIfMissing returns false, the method returns without leaving the page.
        if (saveType == 1) {
            if (!PermissionUtil.requestPermissionsIfMissing(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
            })) {
                return;
            }
            LiveRoomActivity.toLiveRoom(roomId, 1);
            finish();
        } else {
            //跳转到直播预览
            WWDZRouterJump.toLivePreview(this, roomId, 9001, true);
            EventBusUtils.postEvent(new EventMessage<>(2008));
            finish();
        }
    }

    /**
     * 展示提示退出dialog
     */
    private void showExitDialog() {
        // The prompt text depends on the mode; only the confirm button closes the page.
        String desc;
        if (saveType == 1) {
            desc = "是否退出直播设置?";
        } else {
            desc = "是否退出预展设置?";
        }
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.setBodyText(desc);
        commonDialog.setLeftButtonText("取消");
        commonDialog.setRightButtonText("确定");
        commonDialog.showDialog(this);
        commonDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                commonDialog.dismiss();
            }
        });
    }

    /**
     * 拦截返回键，弹出退出确认框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back press prevents the default finish, so the page closes only through
        // the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//判断返回键
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
