/*
 * Screen for applying to host a live room or for editing an existing room's details, filled from a
 * LiveRoomApplyInfoModel passed in the intent. bindApplyInfo maps the model's status to a page
 * type, fills the fields and views, and chooses between the editable form and the under-review
 * view. Each cover image goes through one chain: a source dialog, a camera or album result,
 * cropping, compression, upload, and then storing the returned URL in the slot picked by
 * imageType, which must be set before the dialog opens. Submitting copies the trimmed view text
 * into the fields, validates them in order and posts everything to applyLiveRoom, switching to the
 * under-review view on success. Image size metrics gathered along the chain are reported once
 * compression succeeds.
 */
package com.torbenia.wwdz.ui.live.activity;

import com.gyf.immersionbar.ImmersionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.yalantis.ucrop.UCrop;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.android.mediaselect.selector.WwdzMediaModel;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.interfaces.ActionCallback;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.identifylive.view.SlideEditText;
import com.torbenia.wwdz.ui.live.model.LiveRoomApplyInfoModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.view.ApplyLiveCommitView;
import com.torbenia.wwdz.ui.live.view.ApplyLiveNoticeView;
import com.torbenia.wwdz.ui.live.view.ApplyLiveSettingImagesView;
import com.torbenia.wwdz.ui.live.view.LiveAgreementView;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;
import com.torbenia.wwdz.ui.shop.view.AlbumPicDialogFragment;
import com.torbenia.wwdz.ui.shop.view.GoodsClassifyDialog;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.TextLimitWatcher;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.view.TitleBarOld;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.OnCompressListener;

/**
 * @desc 申请直播 / 直播资料修改页面
 */
@Route(path = "/live/apply")
public class ApplyLiveBroadcastActivity extends BaseActivity implements ApplyLiveSettingImagesView.OnUpdateImagesListener, GoodsClassifyDialog.ClassifyTextListener {

    /**
     * Intent extra key under which initView reads a Serializable LiveRoomApplyInfoModel.
     */
    public static final String APPLY_LIVE_DATA_KEY = "apply_live_data_key";

    public static final String TYPE_0 = "0";// 申请直播
    public static final String TYPE_1 = "1";// 直播资料修改

    /**
     * Stays empty until bindApplyInfo maps status 3 or status 1/2; while empty, getPageTitle falls
     * back to the base title and the edit view sets no title.
     */
    private String applyType = "";           // 页面类型, 0申请直播, 1直播资料修改

    /**
     * Written by onUpdateImage and deleteImage and read later by cropImage and the upload
     * callback, so an upload fills whichever slot was chosen last when its result arrives.
     */
    private int imageType;                  // 当前操作的图片类型: 10大图, 20小图, 30分享图

    // 数据
    private String bigImageUrl;             // 大图接口地址
    private String smallImageUrl;           // 小图接口地址
    private String shareImageUrl;           // 分享图接口地址
    private String roomName;                // 直播间名称
    private String categoryPid;             // 直播间分类
    private String categoryCid;             // 直播间分类
    /**
     * Read only when the edit view is shown; false makes the category label unclickable and strips
     * its icon.
     */
    private boolean categoryEditable;       // 分类是否可编辑(true:可编辑 false:不可编辑)
    private String sourcePlace;             // 原产地
    private String classifyText;            // 直播选的名称
    private String introduction;            // 直播介绍

    @BindView(2131299664)
    NestedScrollView nsvApplyLiveBroadcast;
    @BindView(2131296411)
    ApplyLiveCommitView alcvCommit;
    @BindView(2131297215)
    SlideEditText etContent;
    @BindView(2131297249)
    EditText etLiveTitle;
    @BindView(2131297246)
    EditText etLivePlace;
    @BindView(2131301854)
    TextView tvLiveClassify;
    @BindView(2131301227)
    TextView tvContentCount;
    @BindView(2131298763)
    LiveAgreementView lavAgreement;
    @BindView(2131296582)
    Button btnApplyLiveBroadcastStart;
    @BindView(2131296418)
    ApplyLiveSettingImagesView alsivImages;
    @BindView(2131299924)
    RelativeLayout rlApplyLiveBroadcastBottom;
    @BindView(2131296446)
    ApplyLiveNoticeView applyNotice;

    /**
     * Taken from the bound model; while it is null, tapping the category label shows no dialog.
     */
    private ArrayList<GoodsClassifyModel> classifyList; // 直播分类列表
    private TitleBarOld titleBar;
    /**
     * Collects size metrics from the album pick, the crop and the compression, and is reported as
     * ImageSizeCheck after a successful compression; only the album branch clears it first.
     */
    private final HashMap<String, Object> trackParams = new HashMap<>();

    @Override
    public void initToolBar() {
        // Keeps the title bar below the transparent status bar (the immersion library pads it by the bar height).
        ImmersionBar.setTitleBar(this, titleBar);
    }

    @Override
    public void initView() {
        // 初始化编辑框长度限制
        TextView tvContentCount = findViewById(R.id.tv_content_count);
        // The counter output goes to the TextView found by id, with 0 and 300 passed as the
        // watcher's limits.
        etContent.addTextChangedListener(new TextLimitWatcher(this, tvContentCount, 0, 300));
        alsivImages.setOnUpdateImagesInterface(this);
        // When the commit view reports completion, the screen finishes.
        alcvCommit.setOnApplyLiveCompleteInterface(this::closeActivity);
        // 标题
        titleBar=findViewById(R.id.tb_apply_live_broadcast_back_bar);
        titleBar.setLeftIconOnClickListener(this::onBackClick);
        titleBar.setRightIconOnClickListener(this::onHelpClick);

        // A null model makes bindApplyInfo return at once, leaving every view in its layout
        // default.
        LiveRoomApplyInfoModel model = (LiveRoomApplyInfoModel) getIntent().getExtras().getSerializable(APPLY_LIVE_DATA_KEY);
        bindApplyInfo(model);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped, so a cancelled crop leaves the current image
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                // 裁切结果
                final Uri resultUri = UCrop.getOutput(data);
                // 监控
                try {
                    // Metric collection is wrapped so that failing to read the cropped file's size
                    // never stops compression and upload.
                    File cropFile = new File(resultUri.getPath());
                    int[] size = ImageUtils.getSize(cropFile);
                    trackParams.put("crop_size", FileUtils.getSize(cropFile));
                    trackParams.put("crop_width", size[0]);
                    trackParams.put("crop_height", size[1]);
                } catch (Exception e) {

                }
                // The cropped file, not the picked one, is what gets compressed and uploaded.
                compressImage(resultUri.getPath());
                LogConfig.logInfo("ApplyLiveBroadcastActiv-->URI0:" + resultUri);
                break;
            // This is the request code openCamera passes; the result carries the file path in the
            // path extra.
            case 2333:
                // 返回图片路径后裁切
                String path = data.getStringExtra("path");
                cropImage(path);
                break;
            case 2335:
                // 选取一张图片
                String albumImagePath;
                List<WwdzMediaModel> selectedMedia = MediaSelectorUtils.getSelectedMedia(data);
                // Only the first selected item is used; an empty selection or a null first entry
                // shows a toast and stops.
                if(ValueUtils.isEmptyCollection(selectedMedia) || selectedMedia.get(0)==null){
                    ToastUtil.showToastMessage("获取相册失败！");
                    return;
                }
                // 监控
                try {
                    // Clearing here starts a fresh metrics set for this pick, which the crop and
                    // compression steps then add to.
                    trackParams.clear();
                    File origFile = new File(selectedMedia.get(0).getPath());
                    File compressFile = new File(selectedMedia.get(0).getCompressPath());
                    int[] origSize = ImageUtils.getSize(origFile);
                    int[] compressSize = ImageUtils.getSize(compressFile);
                    trackParams.put("original_size", FileUtils.getSize(origFile));
                    trackParams.put("original_width", origSize[0]);
                    trackParams.put("original_height", origSize[1]);
                    trackParams.put("compress_size", FileUtils.getSize(compressFile));
                    trackParams.put("compress_width", compressSize[0]);
                    trackParams.put("compress_height", compressSize[1]);
                } catch (Exception e) {

                }
                // The already compressed path, not the original, is handed to the cropper.
                albumImagePath=selectedMedia.get(0).getCompressPath();
                cropImage(albumImagePath);
                break;
            default:
                break;
        }
    }

    /**
     * 剪切图片
     *
     * @param path 图片路径
     */
    private void cropImage(String path) {
        float crop, rate;
        int maxWidth, maxHeight;
        // Each image type maps to four fixed values that are passed unchanged to
        // CommonUtil.cropImage; for example, type 20 passes 3, 5, 519 and 840.
        switch (imageType) {
            // 大图
            case 10:
                crop = 5;
                rate = 3;
                maxWidth = 1065;
                maxHeight = 600;
                break;
            // 小图
            case 20:
                crop = 3;
                rate = 5;
                maxWidth = 519;
                maxHeight = 840;
                break;
            // 分享图
            case 30:
                crop = 1;
                rate = 1;
                maxWidth = 600;
                maxHeight = 600;
                break;
            // Any other type falls back to 3, 4, 100 and 100.
            default:
                crop = 3;
                rate = 4;
                maxWidth = 100;
                maxHeight = 100;
                break;
        }
        CommonUtil.cropImage(this, path, crop, rate, maxWidth, maxHeight);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a focused view with a window token; with no focus, nothing is hidden.
        if (inputMethodManager.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 压缩图片
     *
     * @param path 待压缩图片的路径
     */
    private void compressImage(String path) {
        try {
            // 压缩前显示进度加载框
            showProgressDialog();
            ImageCompressor.compressImage(this, path, new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // 监控
                    try {
                        int[] size = ImageUtils.getSize(file);
                        trackParams.put("luban_size", FileUtils.getSize(file));
                        trackParams.put("luban_width", size[0]);
                        trackParams.put("luban_height", size[1]);
                        // Reporting here means the map holds the pick, crop and compressed sizes
                        // together.
                        TrackUtil.get().report().uploadAndroidTrack("ImageSizeCheck", trackParams);
                    } catch (Exception e) {

                    }

                    // The dialog is dismissed before uploading, so no progress indicator shows
                    // during the upload itself.
                    hideProgressDialog();
                    // 压缩成功后上传
                    uploadImage(file);
                }

                @Override
                public void onError(Throwable e) {
                    // 失败时解除进度加载框
                    hideProgressDialog();
                    ToastUtil.showToastMessage("图片上传有问题1");
                }
            });
        } catch (Exception e) {
            // 失败时解除进度加载框
            hideProgressDialog();
            // This branch handles exceptions thrown while starting the compressor, as opposed to
            // errors delivered later through onError.
            ToastUtil.showToastMessage("图片上传有问题2");
        }
    }

    @Override
    public void getClassifyText(String text, String pid, String cid) {
        // Callback from GoodsClassifyDialog; the ids are what submitApply sends, while the text
        // only feeds the label that checkInput checks.
        categoryPid = pid;
        categoryCid = cid;
        setClassifyText(text);
    }

    /**
     * 关闭界面
     */
    private void closeActivity() {
        finish();
    }


    private void onBackClick(View view) {
        hideKeyboard();
        finish();
    }

    private void onHelpClick(View view) {
        WWDZRouterJump.toWebH5(this, WebUrls.getActivity396Url());
    }

    private void submitApply() {
        // checkInput also refreshes roomName, sourcePlace and introduction from the views, so the
        // map below carries the current text.
        if (!checkInput()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("roomName", roomName);
        param.put("roomPid", categoryPid);
        param.put("roomCid", categoryCid);
        param.put("sourcePlace", sourcePlace);
        param.put("roomIntroduce", introduction);
        param.put("roomImg", bigImageUrl);
        param.put("shareImg", shareImageUrl);
        param.put("liveSmallPicture", smallImageUrl);
        // The observer is built with this activity; on failure, the server message is shown only
        // when it is non-empty.
        WwdzNet.getInstance().createService(LiveService.class).applyLiveRoom(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType error, @Nullable WwdzNetResponse<Boolean> response) {
                        if (null != response && ValueUtils.isNotEmptyText(response.getMessage())) {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // Only code 1001 with data true switches to the under-review view; any
                        // other success response leaves the form as it is.
                        if (response.getCode() == 1001 && response.getData()) {
                            setSubmittedState(true);
                        }
                    }
                });
    }

    /**
     * 读取本地相册
     */
    private void openAlbum() {
        MediaPickUtil.pickDefaultImage(this);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // 2333 is the request code handled in onActivityResult, which reads the returned path and
        // crops it.
        MediaPickUtil.startCamera(this, 257, 2333, -1);
    }

    @Override
    public int getLayoutId() {
        return 2131492906;
    }

    @Override
    public void onUpdateImage(int type) {
        // Stored before the dialog opens so that cropImage and the upload callback know which slot
        // the new picture fills.
        imageType = type;
        showImageSourceDialog();
    }

    @Override
    public void deleteImage(int type) {
        // Setting a URL to an empty string makes checkInput reject submission until that image is
        // uploaded again; other types only update imageType.
        imageType = type;
        switch (type) {
            case 10:
                bigImageUrl = "";
                break;
            case 20:
                smallImageUrl = "";
                break;
            case 30:
                shareImageUrl = "";
                break;
        }
    }

    /**
     * 选择图片来源
     */
    private void showImageSourceDialog() {
        final AlbumPicDialogFragment dialog = AlbumPicDialogFragment.newInstance();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(dialog, "AlbumPicDialogFragment");
        ft.commitAllowingStateLoss();
        // Choosing either source starts that picker and then dismisses the dialog.
        dialog.setListener(new ActionCallback() {
            // onRefresh is used for the camera and onRetry for the album.
            @Override
            public void onRefresh() {
                // 拍照
                openCamera();
                dialog.dismiss();
            }

            @Override
            public void onRetry() {
                // 从本地相册选择
                openAlbum();
                dialog.dismiss();
            }
        });
    }

    /**
     * 切换审核中界面与编辑界面
     */
    private void setSubmittedState(boolean isHide) {
        // true shows the commit view, hides the form and bottom bar, and disables the title bar;
        // false restores the form and sets the title by applyType.
        if (isHide) {
            alcvCommit.setVisibility(View.VISIBLE);
            nsvApplyLiveBroadcast.setVisibility(View.GONE);
            rlApplyLiveBroadcastBottom.setVisibility(View.GONE);
            setTitleText("审核中");
        } else {
            alcvCommit.setVisibility(View.GONE);
            nsvApplyLiveBroadcast.setVisibility(View.VISIBLE);
            rlApplyLiveBroadcastBottom.setVisibility(View.VISIBLE);
            if(TYPE_0.equals(applyType)){
                setTitleText("申请直播");
            }else if(TYPE_1.equals(applyType)){
                setTitleText("直播资料修改");
            }
            // With a non-editable category, the label loses its click handling and drawables and
            // keeps 10dp of right padding.
            if(!categoryEditable){
                // 不可编辑,去掉图标
                tvLiveClassify.setClickable(false);
                tvLiveClassify.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                tvLiveClassify.setPadding(0,0,ScreenUtils2.dpToPx(tvLiveClassify.getContext(),10.0F),0);
            }
        }
        // The title bar is disabled while the review is pending and enabled while editing.
        setTitleBarEnabled(!isHide);
    }

    /**
     * 绑定申请直播的信息
     * @param model 信息
     */
    private void bindApplyInfo(LiveRoomApplyInfoModel model) {
        if(null == model){
            return;
        }
        classifyList= (ArrayList<GoodsClassifyModel>) model.getCategory();
        // Whether the name can be edited comes straight from the model.
        etLiveTitle.setEnabled(model.isCanUpdateRoomName());
        categoryEditable=model.isCategoryEditable();
        // Status 3 selects the apply page and status 1 or 2 the edit page; status 0 leaves
        // applyType empty and reaches the final branch, and any other value binds nothing further.
        if(model.getStatus()==3){
            applyType=TYPE_0;
        }else if(model.getStatus()==1||model.getStatus()==2){
            applyType=TYPE_1;
        }
        if(applyType.equals(TYPE_0)){
            if(model.getStatus()!=2&&model.getStatus()!=3){
                return;
            }
            setSubmittedState(false);
            roomName = model.getRoomName();
            etLiveTitle.setText(roomName);
            categoryPid = model.getRoomPid();
            categoryCid = model.getRoomCid();

            if(model.getStatus()==2){
                sourcePlace = model.getSourcePlace();
                introduction = model.getRoomIntroduce();
                bigImageUrl = model.getRoomImg();
                smallImageUrl = model.getLiveSmallPicture();
                shareImageUrl = model.getShareImg();
                etLivePlace.setText(sourcePlace);
                etContent.setText(introduction);
                setBigImage2(bigImageUrl);
                setSmallImage2(smallImageUrl);
                setShareImage2(shareImageUrl);
                // 显示原因
                if(null != applyNotice){
                    applyNotice.setVisibility(View.VISIBLE);
                    applyNotice.setTextValue(model.getReason());
                }
            }
            if (!TextUtils.isEmpty(model.getRoomPname()) && !TextUtils.isEmpty(model.getRoomCname())) {
                setClassifyText(model.getRoomPname()  + "/" + model.getRoomCname());
            }
        }else if(applyType.equals(TYPE_1)){
            if(model.getStatus()!=1&&model.getStatus()!=2){
                return;
            }
            setSubmittedState(false);
            // Status 2 also shows the model's reason in the notice view.
            if(model.getStatus()==2){
                // 显示原因
                if(null != applyNotice){
                    applyNotice.setVisibility(View.VISIBLE);
                    applyNotice.setTextValue(model.getReason());
                }
            }
            roomName = model.getRoomName();
            etLiveTitle.setText(roomName);
            categoryPid = model.getRoomPid();
            categoryCid = model.getRoomCid();
            sourcePlace = model.getSourcePlace();
            introduction = model.getRoomIntroduce();
            bigImageUrl = model.getRoomImg();
            smallImageUrl = model.getLiveSmallPicture();
            shareImageUrl = model.getShareImg();
            etLivePlace.setText(sourcePlace);
            etContent.setText(introduction);
            if (!TextUtils.isEmpty(model.getRoomPname()) && !TextUtils.isEmpty(model.getRoomCname())) {
                setClassifyText(model.getRoomPname() + "/" + model.getRoomCname());
            }
            setBigImage2(bigImageUrl);
            setSmallImage2(smallImageUrl);
            setShareImage2(shareImageUrl);
        }else if(model.getStatus()==0){
            setSubmittedState(true);
            alcvCommit.setCommitVisible(false);
        }
    }

    /**
     * 设置分类名称
     * @param classifyText 分类名称
     */
    private void setClassifyText(String classifyText) {
        // Empty text only sets the hint, so getText stays empty and checkInput still asks for a
        // category.
        if (!TextUtils.isEmpty(classifyText)) {
            tvLiveClassify.setText(classifyText);
            tvLiveClassify.setTextColor(Color.parseColor("#0f0f0f"));
        } else {
            tvLiveClassify.setHint("请选择直播分类");
        }
    }

    /**
     * 设置大图
     *
     * @param bigImageUrl 大图的后台地址
     */
    private void setBigImage2(String bigImageUrl) {
        // Keeps the field and the image view in step; it is used both when binding and after an
        // upload.
        this.bigImageUrl = bigImageUrl;
        if (alsivImages != null) {
            alsivImages.setBigImage(bigImageUrl);
        }
    }

    /**
     * 设置小图
     *
     * @param smallImageUrl 小图的后台地址
     */
    private void setSmallImage2(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
        if (alsivImages != null) {
            alsivImages.setSmallImage(smallImageUrl);
        }
    }

    /**
     * 设置分享图
     *
     * @param shareImageUrl 分享图的后台地址
     */
    private void setShareImage2(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
        if (alsivImages != null) {
            alsivImages.setShareImage(shareImageUrl);
        }
    }

    /**
     * 上传图片
     *
     *  @param path 待上传的图片
     */
    private void uploadImage(Object path) {
        // The callback reads imageType when it fires, so the URL goes to whichever slot is current
        // at that moment; an upload error keeps the previous URL.
        UploadPicUtil.getInstance().uploadFile(path, new UploadPicUtil.UploadCallback(){
            @Override
            public void onSuccess(String url) {
                // Types other than 10, 20 and 30 drop the returned URL.
                switch (imageType) {
                    // 大图
                    case 10:
                        setBigImage2(url);
                        break;
                    // 小图
                    case 20:
                        setSmallImage2(url);
                        break;
                    // 分享图
                    case 30:
                        setShareImage2(url);
                        break;
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastMessage("图片上传有问题3");
            }
        });
    }

    /**
     * ButterKnife routes both clicks here by view id; the category label stops reaching this once
     * setSubmittedState makes it unclickable.
     */
    @OnClick({R.id.btn_apply_live_broadcast_start, R.id.tv_live_classify})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_live_classify:
                showClassifyDialog(classifyList);
                break;
            case R.id.btn_apply_live_broadcast_start:
                submitApply();
                break;
            default:
                break;
        }

    }

    /**
     * 显示分类选择弹框
     */
    private void showClassifyDialog(List<GoodsClassifyModel> modelList) {
        // Without a category list, no dialog is shown.
        if (modelList == null) {
            return;
        }
        GoodsClassifyDialog goodsClassifyDialog = GoodsClassifyDialog.newInstance(modelList);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(goodsClassifyDialog, "liveClassifyDialog");
        ft.commitAllowingStateLoss();
        // The dialog reports the chosen category back through getClassifyText, because this
        // activity is its listener.
        goodsClassifyDialog.setLoadSpecs(false);
        goodsClassifyDialog.setClassifyTextListener(this);
    }

    /**
     * 输入判断
     *
     * @return true正常输入，false有不符合项
     */
    private boolean checkInput() {
        // The four text values are trimmed and written back to the fields, so input made only of
        // whitespace counts as empty.
        roomName=etLiveTitle.getText().toString().trim();
        classifyText= tvLiveClassify.getText().toString().trim();
        sourcePlace = etLivePlace.getText().toString().trim();
        introduction = etContent.getText().toString().trim();

        // Checks run in a fixed order and only the first failure is toasted; images are checked by
        // their uploaded URLs, not by local files.
        if (TextUtils.isEmpty(roomName)) {
            ToastUtil.showToastMessage("请输入直播间名称");
            return false;
        }
        if (TextUtils.isEmpty(classifyText)) {
            ToastUtil.showToastMessage("请选择直播分类");
            return false;
        }
        if (TextUtils.isEmpty(sourcePlace)) {
            ToastUtil.showToastMessage("请输入原产地");
            return false;
        }
        if (TextUtils.isEmpty(introduction)) {
            ToastUtil.showToastMessage("请输入直播间介绍");
            return false;
        }
        if (TextUtils.isEmpty(bigImageUrl)) {
            ToastUtil.showToastMessage("请上传直播封面大图");
            return false;
        }
        if (TextUtils.isEmpty(smallImageUrl)) {
            ToastUtil.showToastMessage("请上传直播封面小图");
            return false;
        }
        if (TextUtils.isEmpty(shareImageUrl)) {
            ToastUtil.showToastMessage("请上传直播分享图");
            return false;
        }
        // The agreement box must be ticked as the last condition.
        if (!lavAgreement.getSelectFlag()) {
            ToastUtil.showToastMessage("请同意示例平台直播协议、示例平台直播规则");
            return false;
        }
       return true;
    }

    /**
     * 获取页面标题
     */
    @Override
    public String getPageTitle() {
        // Until bindApplyInfo sets applyType, and for status 0, the base title is used.
        if (getIntent() != null) {
            if(applyType.equals(TYPE_0)){
                return "主播端_申请直播";
            }else if(applyType.equals(TYPE_1)){
                return "主播端_直播资料修改";
            }
        }
        return super.getPageTitle();
    }

    /**
     * 设置标题栏是否可用
     */
    private void setTitleBarEnabled(boolean isShow) {
        // Both title helpers do nothing while titleBar has not been looked up yet.
        if(titleBar!=null){
            titleBar.setBarEnabled(isShow);
        }
    }

    private void setTitleText(String titleText){
        if(titleBar!=null){
            titleBar.setTitle(titleText);
        }
    }
}
