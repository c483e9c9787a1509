/*
 * Lets a shop add or edit a customer-service sub-account. The launch extras choose the mode:
 * initView locks the account id in edit mode and fills the form from the passed employee record.
 * Picking an avatar, choosing jobs and toggling online status each run through another screen or
 * dialog. Their results return through onActivityResult or a dialog callback, updating
 * headImageUrl, jobCodes and the status views. submitSubAccount checks the form and sends either
 * an update or a binding request. Save and delete both end in finishWithSuccess, which posts an
 * event and closes the screen.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.interfaces.ActionCallback;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.subaccount.model.EmployeeInfoModel;
import com.torbenia.wwdz.ui.shop.view.AlbumPicDialogFragment;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.OnCompressListener;

/**
 * 子账号新增/编辑
 */
public class SubAccountAddOrUpdateActivity extends BaseActivity {

    /**
     * Key for the EmployeeInfoModel.EmployeeListModel being edited; when it is present in the
     * extras, initView fills the form from it.
     */
    public static final String BUNDLE_CHILD_KEY = "bundle_child_key";
    @BindView(R.id.cb_online_status)
    CheckBox cbOnlineStatus;
    @BindView(R.id.et_sub_account_id)
    EditText etSubAccountId;
    @BindView(R.id.et_sub_account_nick_name)
    EditText etSubAccountNickName;
    @BindView(R.id.iv_sub_account_head)
    ImageView ivSubAccountHead;
    @BindView(R.id.ll_online_setting)
    LinearLayout llOnlineSetting;
    @BindView(R.id.tv_online_status)
    TextView tvOnlineStatus;
    @BindView(R.id.tv_sub_account_delete)
    TextView tvSubAccountDelete;
    @BindView(R.id.tv_sub_account_job_select)
    TextView tvSubAccountJobSelect;
    @BindView(R.id.tv_sub_account_save)
    TextView tvSubAccountSave;
    /**
     * 客服用户ID
     */
    private String customerServiceUserId;
    /**
     * Taken from the passed record; the delete request sends this value, while submit reads the id
     * from the text field instead.
     */
    private String subAccountUserId;
    /**
     * 头像url
     */
    private String headImageUrl;
    /**
     * 是否为编辑模式
     */
    private boolean isEditMode = false;
    /**
     * 岗位code
     */
    private List<String> jobCodes = null;

    /**
     * initView enters edit mode whenever the launch intent carries extras, so pass null to add an
     * account and a bundle holding BUNDLE_CHILD_KEY to edit one.
     */
    public static void toSubAccountAddOrUpdate(Context mContext, Bundle mBundle) {
        Intent mIntent = new Intent(mContext, SubAccountAddOrUpdateActivity.class);
        if (mBundle != null) {
            mIntent.putExtras(mBundle);
        }
        mContext.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_subaccount_activity_add_or_edit;
    }

    /**
     * Left empty; the title bar is set inside initView once the mode is known.
     */
    @Override
    public void initToolBar() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        // The mode depends only on whether extras exist, not on whether the employee record is
        // among them.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            isEditMode = true;
        }
        // In edit mode the id cannot be changed: the field is disabled and greyed, and submit
        // still sends its text as subAccountUserId.
        etSubAccountId.setEnabled(!isEditMode);
        if (isEditMode) {
            etSubAccountId.setTextColor(Color.parseColor("#9B9B9B"));
        } else {
            etSubAccountId.setTextColor(Color.parseColor("#1E1E1E"));
        }
        // 昵称只允许字母、数字、下划线和中划线
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            // Any disallowed character rejects the whole inserted chunk: returning "" drops it,
            // and returning null keeps the input as typed. For example, pasting "ab c" inserts
            // nothing, while "ab_c" is accepted. isLetterOrDigit accepts letters of any script,
            // not only Latin ones.
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.toString(source.charAt(i)).equals("_") &&
                        !Character.toString(source.charAt(i)).equals("-")) {
                    return "";
                }
            }
            return null;
        };
        // Filters run in array order, so text that passes the character check is then cut to fit
        // the 12-character cap.
        etSubAccountNickName.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
        etSubAccountNickName.setInputType(InputType.TYPE_CLASS_TEXT);

        if (mBundle == null) {
            // 添加模式
            setWhiteTitleBar("添加子账号");
            // Add mode hides the online switch and the delete button, because there is no existing
            // account for either to act on.
            llOnlineSetting.setVisibility(View.GONE);
            tvSubAccountDelete.setVisibility(View.GONE);
        } else {
            tvSubAccountDelete.setVisibility(View.VISIBLE);
            // Without the record, the screen stays in edit mode with empty fields and a null
            // customerServiceUserId.
            if (mBundle.getSerializable(SubAccountAddOrUpdateActivity.BUNDLE_CHILD_KEY) != null) {
                EmployeeInfoModel.EmployeeListModel employeeListModel = (EmployeeInfoModel.EmployeeListModel) mBundle.getSerializable(BUNDLE_CHILD_KEY);
                customerServiceUserId = employeeListModel.getCustomerServiceUserId();
                subAccountUserId = employeeListModel.getSubAccountUserId();
                // setHeadImage also stores the url, so an unchanged avatar still passes submit's
                // avatar check.
                setHeadImage(employeeListModel.getHeadImage());
                setSubAccountIdText(subAccountUserId);
                // setText runs the nickname filters too, so a stored nickname with other
                // characters is rejected, and one longer than 12 characters is cut.
                setNickNameText(employeeListModel.getUnick());
                // getUnick() is dereferenced here, so the record must carry a nickname; the caret
                // moves to the end only for nicknames of at most 12 characters.
                if(employeeListModel.getUnick().length() <= 12){
                    etSubAccountNickName.setSelection(etSubAccountNickName.getText().length());
                }
                // jobCodes holds the codes that submit later sends as authorize, while the label
                // shows getAuthorizeStr joined with commas.
                jobCodes = employeeListModel.getAuthorize();
                setJobSelectText(TextFormatUtils.joinList(employeeListModel.getAuthorizeStr(),","));
                tvOnlineStatus.setText(employeeListModel.isOnline() ?"在线":"离线");
                cbOnlineStatus.setChecked(employeeListModel.isOnline());
                llOnlineSetting.setVisibility(View.VISIBLE);
                tvSubAccountDelete.setVisibility(View.VISIBLE);
            }
            // 修改模式
            setWhiteTitleBar("修改子账号");
        }

        // Returning true consumes every touch, so the CheckBox never toggles itself. On finger
        // lift a dialog opens, and only a successful request changes the switch. The dialog text
        // follows the current state: a checked switch asks to go offline, an unchecked one to turn
        // on.
        cbOnlineStatus.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                WwdzCommonDialog.newInstance()
                        .setContent(cbOnlineStatus.isChecked() ? "是否确认将该客服下线？" : "打开后该客服会开始接线哦~")
                        .setLeftAction("我在想想")
                        .setCommonAction(cbOnlineStatus.isChecked() ? "确认下线" : "确认打开")
                        .setCommonActionListener(dialog -> switchOnlineState(cbOnlineStatus.isChecked()))
                        .show(mContext);
            }
            return true;
        });
    }
    /**
     * Sends the current checked state as switchState and customerServiceUserId as shopEmployeeId.
     * When the response data is true, the label and box flip to the opposite state: isOnline true
     * gives the label 离线 and an unchecked box. False or null data shows the server message and
     * leaves the switch as it was.
     */
    private void switchOnlineState(boolean isOnline){
        Map<String,Object> map = new HashMap<>();
        map.put("switchState", isOnline);
        map.put("shopEmployeeId",customerServiceUserId);
        WwdzNet.getInstance().createService(IMApiService.class)
                .setStateLeave(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToast(netErrorType,response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                        // The Boolean is unboxed only after the null check, so a null result falls
                        // to the message branch instead of throwing.
                        if (booleanWwdzNetResponse.getData() != null && booleanWwdzNetResponse.getData()){
                            tvOnlineStatus.setText(isOnline ? "离线" : "在线");
                            cbOnlineStatus.setChecked(!isOnline);
                        }else {
                            ToastUtil.showToastMessage(booleanWwdzNetResponse.getMessage());
                        }
                    }
                });
    }

    private void setJobSelectText(String joinList) {
        tvSubAccountJobSelect.setText(joinList);
    }

    private void setNickNameText(String unick) {
        etSubAccountNickName.setText(unick);
    }

    private void setSubAccountIdText(String subAccountUserId) {
        etSubAccountId.setText(subAccountUserId);
    }

    /**
     * The url is stored before loading, so headImageUrl always holds the latest value passed in,
     * whether or not the image displays.
     */
    private void setHeadImage(String headImage) {
        headImageUrl = headImage;
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromActivityUrl(this, headImage);
        requestBuilder.clearPlaceholderAndError();
        requestBuilder.setDontAnimate(true);
        ImageLoader.load(requestBuilder.build(), ivSubAccountHead);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, which keeps the current jobs and avatar.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 789 is the request code that click() passes to JobSelectActivity.toJobSelect.
                // Codes and display names arrive as separate extras and are applied independently,
                // so either one can update without the other.
                case 789:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            if (bundle.getSerializable("job_code_key") != null) {
                                jobCodes = (List<String>) bundle.getSerializable("job_code_key");
                            }
                            if (bundle.getSerializable("job_value_key") != null) {
                                List<String> list = (List<String>) bundle.getSerializable("job_value_key");
                                setJobSelectText(TextFormatUtils.joinList(list, ","));
                            }
                            LogConfig.logInfo("岗位选择--->code:" + jobCodes);
                        }
                    }
                    break;
                // This result carries a file path in the "path" extra, and that image is
                // compressed before upload.
                case 2333:
                    if (data != null) {
                        String imagePath = data.getStringExtra("path");
                        compressAndUploadImage(imagePath);
                    }
                    break;
                // The first selected path is uploaded without compression. An empty list or a null
                // first entry shows a toast instead.
                case 2335:
                    List<String> mSelectPath = MediaSelectorUtils.getSelectedPaths(data);
                    if (!ValueUtils.isEmptyCollection(mSelectPath) && mSelectPath.get(0) != null) {
                        uploadImageFile(new File(mSelectPath.get(0)));
                    } else {
                        ToastUtil.showToastMessage("获取相册失败！");
                    }
                    break;
            }
        }
    }
    /**
     * Compression runs asynchronously and uploads the compressed file on success. Both a
     * compressor error and an exception thrown while starting it show the same toast.
     */
    private void compressAndUploadImage(String imagePath){
        try {
            ImageCompressor.compressImage(this, imagePath, new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    uploadImageFile(file);
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showToastMessage("图片上传有问题");

                }
            });
        }catch (Exception e){
            ToastUtil.showToastMessage("图片上传有问题");
        }
    }

    /**
     * A successful upload replaces the avatar and headImageUrl with the returned url; an error
     * only shows a toast, so the previous url stays.
     */
    private void uploadImageFile(File file) {
        UploadPicUtil.getInstance().uploadFile(file, new UploadPicUtil.UploadCallback() {
            @Override
            public void onSuccess(String imgUrl) {
                setHeadImage(imgUrl);
            }

            @Override
            public void onError(String mssage) {
                ToastUtil.showToastMessage("图片上传有问题");
            }
        });
    }

    @OnClick({R.id.iv_sub_account_head, R.id.tv_sub_account_job_select, R.id.tv_sub_account_save, R.id.tv_sub_account_delete})
    public void click(View v) {
        // Rapid repeat taps are dropped before the id switch, on top of any debouncing in the
        // binder.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_sub_account_head:
                showAlbumPicDialog();
                break;
            case R.id.tv_sub_account_save: // 保存
                submitSubAccount();
                break;
            case R.id.tv_sub_account_job_select: // 岗位选择
                // Passes the current jobCodes, which is null in add mode until jobs are chosen;
                // the result comes back to onActivityResult under 789.
                JobSelectActivity.toJobSelect(this, 789, jobCodes);
                break;
            case R.id.tv_sub_account_delete: // 删除子账号
                // Deletion needs confirmation; only the dialog's confirm action reaches
                // confirmUntie.
                WwdzCommonDialog.newInstance()
                        .setContent("确认删除该客服子账号吗？")
                        .setLeftAction("我在想想")
                        .setCommonAction("确认删除")
                        .setCommonActionListener(this::confirmUntie)
                        .show(mContext);
                break;
        }
    }

    /**
     * commitAllowingStateLoss lets the add go through even after the activity state is saved. The
     * listener is set after the commit: onRefresh opens the camera and onRetry opens the gallery,
     * and each then dismisses the dialog.
     */
    private void showAlbumPicDialog() {
        AlbumPicDialogFragment albumDialog = AlbumPicDialogFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(albumDialog, "AlbumPicDialogFragment");
        transaction.commitAllowingStateLoss();
        albumDialog.setListener(new ActionCallback() {
            @Override
            public void onRefresh() {
                openCamera();
                albumDialog.dismiss();
            }

            @Override
            public void onRetry() {
                openGallery();
                albumDialog.dismiss();
            }
        });
    }

    private void openGallery() {
        MediaPickUtil.pickDefaultImage(this);
    }
    private void openCamera() {
        MediaPickUtil.openCameraSelectorSingle(this);
    }
    /**
     * 获取子账号用户ID
     */
    private String getSubAccountId() {
        // The text is trimmed, so an id made only of spaces counts as empty in submit.
        return etSubAccountId.getText().toString().trim();
    }

    private String getSubAccountNickName() {
        return etSubAccountNickName.getText().toString().trim();
    }
    /**
     * 编辑模式 --- 解除绑定
     */
    private void untieEmployee() {
        // The unbinding request uses the record's subAccountUserId rather than the text field.
        // Success closes the screen through finishWithSuccess, as a save does.
        Map<String, Object> params = new HashMap<>();
        params.put("subAccountUserId", subAccountUserId);
        WwdzNet.getInstance().createService(ReportTypeService.class)
                .untyingEmployee(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToast(netErrorType, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                        if (booleanWwdzNetResponse.getData() != null && booleanWwdzNetResponse.getData()) {
                            finishWithSuccess();
                        } else {
                            ToastUtil.showToastMessage(booleanWwdzNetResponse.getMessage());
                        }
                    }
                });
    }
    /**
     * Adapts the dialog's action listener signature to untieEmployee; the dialog argument is not
     * read.
     */
    private void confirmUntie(WwdzCommonDialog commonDialog) {
        untieEmployee();
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: account id,
     * nickname, at least one job code, then avatar url. The request is built only when all four
     * pass.
     */
    private void submitSubAccount() {
        String StrSubAccountId = getSubAccountId();
        String StrNickName = getSubAccountNickName();
        if (TextUtils.isEmpty(StrSubAccountId)) {
            // 子账号id不能为空
            ToastUtil.showToastMessage("请输入子账号的用户ID");
            return;
        }
        if (TextUtils.isEmpty(StrNickName)) {
            ToastUtil.showToastMessage("请输入客服昵称");
            return;
        }
        // A null job list and an empty one are both rejected.
        if(jobCodes == null || jobCodes.size()<=0){
            ToastUtil.showToastMessage("请选择客服岗位");
            return;
        }
        if(TextUtils.isEmpty(headImageUrl)){
            ToastUtil.showToastMessage("请上传客服头像");
            return ;
        }
        // Both modes send these same four fields; only customerServiceUserId and the endpoint
        // differ.
        Map<String, Object> params = new HashMap<>();
        params.put("authorize", jobCodes);
        params.put("subAccountUserId", StrSubAccountId);
        params.put("headImage", headImageUrl);
        params.put("unick", StrNickName);
        // Edit mode sends the stored customerServiceUserId to updateEmployeeInfo, while add mode
        // sends an empty string to employeeBinding.
        if (isEditMode) {
            params.put("customerServiceUserId", customerServiceUserId);// 客服号
            WwdzNet.getInstance().createService(ReportTypeService.class)
                    .updateEmployeeInfo(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                        @Override
                        public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<Boolean> response) {
                            ToastUtil.showErrorToast(netErrorType, response);
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                            // Only data equal to true finishes the screen; false or null shows the
                            // server message and keeps the form for another try.
                            if (booleanWwdzNetResponse.getData() != null && booleanWwdzNetResponse.getData()) {
                                finishWithSuccess();
                            }else {
                                ToastUtil.showToastMessage(booleanWwdzNetResponse.getMessage());
                            }
                        }
                    });
        } else {
            params.put("customerServiceUserId", "");// 如果是新增就传空
            WwdzNet.getInstance().createService(ReportTypeService.class)
                    .employeeBinding(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                        @Override
                        public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<Boolean> response) {
                            ToastUtil.showErrorToast(netErrorType, response);
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> booleanWwdzNetResponse) {
                            if (booleanWwdzNetResponse.getData() != null && booleanWwdzNetResponse.getData()) {
                                finishWithSuccess();
                            }else {
                                ToastUtil.showToastMessage(booleanWwdzNetResponse.getMessage());
                            }

                        }
                    });
        }
    }

    /**
     * Posts an EventMessage with code 8006, then closes the screen; save, add and delete all end
     * here.
     */
    private void finishWithSuccess() {
        EventBusUtils.postEvent(new EventMessage<>(8006));
        finish();
    }
}
