/*
 * Shows a bottom sheet in which the user applies for an appraisal by the room's anchor and then
 * sees their place in the anchor's queue. Two panels share the sheet, and setApplyState shows
 * either the apply panel with the model's appraisal scope or the queue panel. Successful queue
 * replies from loadLineUpStatus and submitApply switch to the queue panel and fill it through
 * showQueueCount. An image path arrives through an EventBus event and the file is uploaded; the
 * returned URL is kept in imagePath, which must be set before the camera-permission check can lead
 * to submitApply. Joining or leaving the queue posts event 2017 to other subscribers.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.identifylive.model.LiveAppraisalVO;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class ApplyIdentifyDialog extends BaseDialogFragment {

    /**
     * Views are injected by ButterKnife through the generated binder; rlIdentifyApply and
     * rlIdentifyLineUp are the two panels that setApplyState toggles, so exactly one of them is
     * visible after any call to it.
     */
    @BindView(R.id.rlIdentifyApply)
    RelativeLayout rlIdentifyApply;
    @BindView(R.id.rlIdentifyLineUp)
    RelativeLayout rlIdentifyLineUp;
    @BindView(R.id.tvIdentifyText)
    TextView tvIdentifyText;
    @BindView(R.id.ivApplyImage)
    ImageView ivApplyImage;
    @BindView(R.id.tvApply)
    TextView tvApply;
    /**
     * Visible for the duration of an upload, from the start of uploadImage until either upload
     * callback hides it.
     */
    @BindView(R.id.imageLoadingLayout)
    View imageLoadingLayout;
    @BindView(R.id.tvIdentifyLineUp)
    TextView tvIdentifyLineUp;
    /**
     * Holds either the your-turn message or the spanned wait estimate built in showQueueCount.
     */
    @BindView(R.id.tvIdentifyLineUpCount)
    TextView tvIdentifyLineUpCount;

    /**
     * Read from the arguments in initDialog and must be non-null there, since its getters are
     * called right away and setApplyState(false) reads its appraisal scope.
     */
    private DoPushModel model;
    /**
     * Whether the dialog opens on the queue panel; when true, initDialog also asks the server for
     * the current queue position.
     */
    private boolean isApply;

    /**
     * roomId and anchorUserId are copied from the model and sent with every appraisal request.
     * imagePath holds the URL returned by the upload, not the local file path, and stays null
     * until an upload succeeds, which keeps onTakePhotoClick from submitting.
     */
    private String roomId, anchorUserId, imagePath;

    /**
     * Packs the model and flag under the same keys that initDialog reads back, so the key strings
     * must stay in step; values in the arguments Bundle survive fragment re-creation.
     */
    public static ApplyIdentifyDialog newInstance(DoPushModel model, boolean isApply) {
        ApplyIdentifyDialog applyIdentifyDilog = new ApplyIdentifyDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("object_key", model);
        bundle.putBoolean("is_apply_key", isApply);
        applyIdentifyDilog.setArguments(bundle);
        return applyIdentifyDilog;
    }

    @Override
    protected Dialog createDialog() {
        // Builds a sheet with no title, pinned to the bottom at full screen width. A tap outside
        // closes it, and ADJUST_RESIZE resizes the window when the soft keyboard opens instead of
        // letting the keyboard cover it.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493421);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Registered first so that the image-path events handled by handleEvent reach this dialog;
        // onDestroy pairs this with unregister.
        EventBusUtils.register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            model = arguments.getParcelable("object_key");
            isApply = arguments.getBoolean("is_apply_key");
            roomId = model.getRoomId();
            // Appending an empty string turns the id into the String form sent in every request
            // map.
            anchorUserId = model.getUserId() + "";
            // The panel is set from the passed flag first; when the flag is true, the status
            // request below may confirm it and fill in the queue count.
            setApplyState(isApply);
            if (isApply) {
                loadLineUpStatus();
            }
        }
        // tvApply leads to submission and ivApplyImage to the image picker, each wired through
        // ClickFilter rather than a plain listener.
        ClickFilter.setSafeClickListener(tvApply, this::onTakePhotoClick);
        ClickFilter.setSafeClickListener(ivApplyImage, this::onAlbumClick);
    }

    @SuppressLint("NewApi")
    private void loadLineUpStatus() {
        // Only a reply with code 1001 and a non-null body switches to the queue panel and shows
        // the wait count. Any other reply, and any failure, leaves the panels as initDialog set
        // them.
        Map<String, Object> params = new HashMap<>();
        params.put("anchorUserId", anchorUserId);
        params.put("roomId", roomId);
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .selectUserAppraisaStatus(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveAppraisalVO>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveAppraisalVO> response) {
                        if (response.getCode() == 1001 && response.getData() != null) {
                            setApplyState(true);
                            int waitNum = response.getData().getWaitNum();
                            showQueueCount(waitNum + "");
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<LiveAppraisalVO> response) {

                    }
                });
    }

    /**
     * When the argument is false, the fixed label followed by the model's appraisal scope goes
     * into tvIdentifyText. showQueueCount later overwrites that same view with the success
     * message.
     */
    private void setApplyState(boolean isApply) {
        if (isApply) {
            rlIdentifyApply.setVisibility(View.GONE);
            rlIdentifyLineUp.setVisibility(View.VISIBLE);
        } else {
            rlIdentifyApply.setVisibility(View.VISIBLE);
            rlIdentifyLineUp.setVisibility(View.GONE);
            setIdentifyText("鉴别范围：" + model.getAppraisalScope());
        }
    }

    private void setIdentifyText(String text) {
        tvIdentifyText.setText(text);
    }

    private void checkCameraPermission() {
        // Asks for camera, both storage permissions and audio recording. Submission goes ahead
        // only when the callback reports isOk; otherwise a toast asks the user to grant the
        // permissions.
        PermissionUtil.requestPermissions(getContext(), new String[]{Manifest.permission.CAMERA, Manifest
                .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new PermissionCallback() {
            @Override
            public void onResult(boolean isOk, List<PermissionResult> permissionResults) {
                if (isOk) {
                    ApplyIdentifyDialog.this.submitApply();
                } else {
                    ToastUtils.showToastText(getContext(), "请授予权限");
                }
            }
        });
    }

    private void showLoading() {
        ViewUtils.setVisible(imageLoadingLayout, true);
    }

    private void hideLoading() {
        ViewUtils.setVisible(imageLoadingLayout, false);
    }

    @SuppressLint("NewApi")
    private void submitApply() {
        // Sends the uploaded image URL together with the room, anchor and current user ids. A
        // code-1001 reply with a body moves the sheet to the queue panel. Any other reply closes
        // the dialog without a message, while a failure shows the server message when there is one
        // and then closes the dialog.
        Map<String, Object> params = new HashMap<>();
        params.put("appraisalImg", imagePath);
        params.put("roomId", roomId);
        params.put("anchorUserId", anchorUserId);
        params.put("userId", AccountUtil.getInstance().getUserId2());
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .doApply(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveAppraisalVO>>(getContext()) {

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<LiveAppraisalVO>
                            response) {
                        if (response != null) {
                            ToastUtils.showToastText(getActivity(), response.getMessage());
                        }
                        dismiss();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveAppraisalVO> response) {
                        if (response.getCode() == 1001 && response.getData() != null) {
                            setApplyState(true);
                            int waitNum = response.getData().getWaitNum();
                            showQueueCount(waitNum + "");
                            // Subscribers receive the new wait count under code 2017; cancelLineUp
                            // posts the same code with -1000.
                            EventBusUtils.postEvent(new EventMessage<>(2017, waitNum));
                        } else {
                            dismiss();
                        }
                    }
                });
    }

    private void showQueueCount(String waitNum) {
        setIdentifyText("成功发起鉴别，等待主播连线！");
        // An empty count or "0" means no one is ahead, so the your-turn text is shown with 7dp of
        // top padding instead of an estimate.
        if (TextUtils.isEmpty(waitNum) || waitNum.equals("0")) {
            tvIdentifyLineUpCount.setText("已排队到您，请稍等");
            tvIdentifyLineUpCount.setPadding(0, CommonUtil.dp2px(7.0F), 0, 0);
        } else {
            // The estimate is two minutes per person ahead, so a waitNum of "3" gives 6 minutes.
            String partStr = "您前面排队" + waitNum + "人，";
            String minuteStr = "预计需要" + ValueUtils.parseIntSafe(waitNum) * 2 + "分钟";
            minuteStr = partStr + minuteStr;
            // highlight the estimated minutes
            int start = waitNum.length() + 11, end = minuteStr.length() - 2;
            SpannableString spannableString = new SpannableString(minuteStr);
            // Both spans cover the same range, so the minutes are drawn at 22dp (the true argument
            // makes the size dip) and in the given colour.
            spannableString.setSpan(new AbsoluteSizeSpan(22, true),
                    start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEE4534")),
                    start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvIdentifyLineUpCount.setText(spannableString);
            // Clears the top padding that the your-turn branch may have set on an earlier call.
            tvIdentifyLineUpCount.setPadding(0, 0, 0, 0);
        }
    }

    @SuppressLint("NewApi")
    private void showImagePreview(String imagePath, File file) {
        this.imagePath = imagePath;
        // The load is skipped when the host activity is missing or already destroyed.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            GlideImageUtil.getInstance().loadRoundedDefault(ivApplyImage.getContext(), file.getAbsolutePath(), ivApplyImage);
        }
        if (tvApply != null) {
            tvApply.setEnabled(true);
            tvApply.setBackgroundResource(2131232580);
        }
    }

    private void uploadImage(File file) {
        // The loading layout stays up until a callback hides it. On success the returned URL
        // reaches imagePath through showImagePreview; on error the message is toasted and
        // imagePath keeps its previous value.
        showLoading();
        UploadPicUtil.getInstance().uploadFile(file, new UploadPicUtil.UploadCallback() {
            @Override
            public void onSuccess(String imageUrl) {
                hideLoading();
                showImagePreview(imageUrl, file);
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToastMessage(error);
                hideLoading();
            }
        });
    }

    private void checkAlbumPermission() {
        // Opens the picker only after camera and storage permissions are granted. No picked result
        // is handled here; handleEvent reacts to events 3000 and 3001 that carry a file path.
        PermissionUtil.requestPermissions(getContext(), new String[]{Manifest.permission.CAMERA, Manifest
                .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onResult(boolean isOk, List<PermissionResult> permissionResults) {
                if (isOk) {
                    MediaPickUtil.pickDefaultImage(getActivity());
                } else {
                    ToastUtils.showToastText(getContext(), "请授予权限");
                }
            }
        });
    }

    private void onTakePhotoClick(View view) {
        // Submission needs a finished upload first: while imagePath is empty, a toast asks the
        // user to photograph the item instead.
        if (!TextUtils.isEmpty(imagePath)) {
            checkCameraPermission();
        } else {
            ToastUtil.showToastMessage("请拍摄要鉴别的图片");
        }
    }

    private void onAlbumClick(View view) {
        checkAlbumPermission();
    }

    /**
     * Called from the right button of the confirmation dialog built in click.
     */
    private void onCancelLineUpConfirmed(View view) {
        cancelLineUp();
    }

    private void cancelLineUp() {
        // Leaves the queue for this room and anchor. On a code-1001 reply whose body is true, a
        // toast confirms it, event 2017 goes out with -1000 and the dialog closes. Every other
        // reply or failure also closes the dialog, and a failure first shows the server message
        // when present.
        Map<String, Object> params = new HashMap<>();
        params.put("anchorUserId", anchorUserId);
        params.put("roomId", roomId);
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .doNoApply(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (response.getCode() == 1001 && response.getData()) {
                            ToastUtil.showToastMessage("取消排队成功");
                            EventBusUtils.postEvent(new EventMessage<>(2017, -1000));
                            dismiss();
                        } else {
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                        if (response != null) {
                            ToastUtils.showToastText(getContext(), response.getMessage());
                        }
                        dismiss();
                    }
                });
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage<String> eventMessage) {
        if (eventMessage.getCode() == 3000
                || eventMessage.getCode() == 3001) {
            if (!TextUtils.isEmpty(eventMessage.getData())) {
                try {
                    File file = new File(eventMessage.getData());
                    uploadImage(file);
                } catch (Exception e) {
                }
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.tvIdentifyLineUp, R.id.ivApplyImage, R.id.tvApply})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tvIdentifyLineUp) {
            CommonDialog commonDialog = CommonDialog.newInstance();
            commonDialog.setBodyText("确定取消排队？");
            commonDialog.setRightButtonText("确认");
            commonDialog.setLeftButtonText("关闭");
            commonDialog.setRightClickListener(this::onCancelLineUpConfirmed);
            commonDialog.showDialog(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initDialog, so EventBus no longer holds or calls this
        // fragment.
        EventBusUtils.unregister(this);
    }
}
