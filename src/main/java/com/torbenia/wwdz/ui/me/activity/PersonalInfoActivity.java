/*
 * Shows the signed-in user's profile and lets them edit the avatar, nickname, signature, gender
 * and birthday. onResume fetches the profile into userInfo, and setData paints the rows from it.
 * Gender and birthday popups post messages to messageHandler. The handler calls updateUserInfo,
 * which resends avatar, nickname, birthday and gender together and reloads the profile when the
 * request succeeds. An avatar edit goes through a permission check, the camera or album, then
 * onActivityResult, then upload and updateUserInfo. A signature edit goes through a dialog and
 * editSignature. A nickname edit goes to a Flutter or native page and comes back through request
 * code 3 or an EventBus event.
 */
package com.torbenia.wwdz.ui.me.activity;

import com.torbenia.wwdz.util.EditTextUtil;
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.flutter.share.params.FlutterEventParams;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.account.direct.WXLoginHelper;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.me.adapter.UserIdentityAdapter;
import com.torbenia.wwdz.ui.me.dialog.PermissionTipCommonDialog;
import com.torbenia.wwdz.ui.me.service.AddressService;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.uikit.utils.IMProfileUtils;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.BirthdayPickerPopup;
import com.torbenia.wwdz.view.SendModePopup;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.OnCompressListener;

@Route(path = "/app/personal_info")
public class PersonalInfoActivity extends BaseActivity {

    /**
     * Receives the choices posted by the sex and birthday popups: 112 and 113 set gender 1 and 2,
     * and 114 sets the birthday. Each case resends the other profile fields unchanged from
     * userInfo, so the server record is replaced as a whole.
     */
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 112:
                    // The label changes before the null check, so the row shows the new choice
                    // even when no request can be sent because the profile has not loaded.
                    setSexView("男");
                    if (null == userInfo) {
                        return;
                    }
                    // A missing birthday is sent as 0; otherwise the stored seconds string is
                    // parsed, e.g. "86400" becomes 86400.
                    if (userInfo.getBirthday() == null) {
                        updateUserInfo(userInfo.getAvatar(), userInfo.getUnick(), 0, 1);
                    } else {
                        updateUserInfo(userInfo.getAvatar(), userInfo.getUnick(), ValueUtils.parseIntSafe(userInfo.getBirthday()), 1);
                    }
                    break;
                case 113:
                    setSexView("女");
                    if (null == userInfo) {
                        return;
                    }
                    if (userInfo.getBirthday() == null) {
                        updateUserInfo(userInfo.getAvatar(), userInfo.getUnick(), 0, 2);
                    } else {
                        updateUserInfo(userInfo.getAvatar(), userInfo.getUnick(), ValueUtils.parseIntSafe(userInfo.getBirthday()), 2);
                    }
                    break;
                case 114:
                    if (null == userInfo) {
                        return;
                    }
                    // The popup puts the chosen date as a "yyyy-MM-dd" string under "data". It is
                    // shown as is and sent as Unix seconds.
                    if (msg.getData() != null && msg.getData().get("data") != null) {
                        setBirthdayView(msg.getData().get("data").toString());
                        updateUserInfo(userInfo.getAvatar(), userInfo.getUnick(), WwdzDateUtils.parseToUnixSeconds(msg.getData().get("data").toString(), "yyyy-MM-dd"), userInfo.getGender());

                    } else {
                        WwdzDateUtils.formatStringTimestamp(System.currentTimeMillis() + "", "yyyy-MM-dd");
                        // With no date in the message, the current time is sent in whole seconds,
                        // e.g. 12,345,678 ms becomes 12,345 s.
                        updateUserInfo(userInfo.getAvatar(), userInfo.getUnick(), (int) (System.currentTimeMillis() / 1000), userInfo.getGender());
                    }
                    break;
                default:
                    break;
            }

        }
    };

    @BindView(2131303499)
    MineCommonHroView viewMineHead;
    @BindView(2131303505)
    MineCommonHroView viewMineNickName;
    @BindView(2131303510)
    MineCommonHroView viewMineSignature;
    @BindView(2131303509)
    MineCommonHroView viewMineSex;
    @BindView(2131303493)
    MineCommonHroView viewMineBirthday;
    @BindView(2131300352)
    RecyclerView rvUserIdentity;
    @BindView(2131303506)
    MineCommonHroView viewMinePersonalCover;
    @BindView(2131302956)
    TextView tvUserIdentity;
    /**
     * Which photo flow the selector was opened for; uploadAvatar only updates the profile when
     * this is 1.
     */
    private int pickerType;
    /**
     * Last profile returned by loadUserInfo. It is null until the first successful load, and most
     * edit actions return early while it is null.
     */
    private UserInfoModel userInfo;
    private WXLoginHelper wxLoginHelper;//微信登录

    /**
     * Both the Flutter page and EditNameActivity use request code 3. A result can arrive in
     * onActivityResult case 3 or as the "finishedUpdateNickname" event handled in onNickChanged.
     */
    private void openEditNickname() {
        if (userInfo == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("unick", userInfo.getUnick());
        // If the Flutter page opens, the native editor is skipped; it is only used as the fallback
        // when the call returns false.
        if (userInfo != null && FlutterPluginManager.openFlutterPageWithCode(this, "updateNickname", params, 3)) {
            return;
        }
        EditNameActivity.goEditName(this, userInfo.getUnick(), 3);
    }

    /**
     * 请求：个人资料
     */
    private void loadUserInfo() {
        // A failure is ignored, so the rows keep whatever they showed before.
        WwdzNet.getInstance().createService(AccountServiceApi.class)
                .queryMyInfo()
                .subscribe(new WwdzObserver<WwdzNetResponse<UserInfoModel>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<UserInfoModel> userInfoModelWwdzNetResponse) {
                        userInfo = userInfoModelWwdzNetResponse.getData();
                        setData(userInfoModelWwdzNetResponse.getData());
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<UserInfoModel> response) {
                    }
                });
    }

    /**
     * Request code 121 is matched in onRequestPermissionsResult, which opens the camera once the
     * permission is granted.
     */
    private void takePhotoWithPermission(View v) {
        String[] permissions = {Manifest.permission.CAMERA};
        if (PermissionUtil.hasAllPermissions(PersonalInfoActivity.this, permissions)) {
            MediaPickUtil.openCameraSelectorSingle(PersonalInfoActivity.this);
        } else {
            showPermissionTip(permissions);
            ActivityCompat.requestPermissions(PersonalInfoActivity.this, permissions, 121);
        }
    }

    /**
     * Request code 122 is matched in onRequestPermissionsResult, which opens the album once the
     * permissions are granted.
     */
    private void pickImageWithPermission(View v) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (PermissionUtil.hasAllPermissions(PersonalInfoActivity.this, permissions)) {
            MediaPickUtil.pickDefaultImage(PersonalInfoActivity.this);
        } else {
            showPermissionTip(permissions);
            ActivityCompat.requestPermissions(PersonalInfoActivity.this, permissions, 122);
        }
    }

    /**
     * An empty signature shows a toast and leaves the dialog open; otherwise the save request is
     * sent and the dialog closes straight away, before the result arrives.
     */
    private void saveSignature(EditText editText, AlertDialog dialog, View v) {
        if (ValueUtils.isEmptyText(EditTextUtil.getText(editText))) {
            ToastUtils.showToast(this, "请输入签名");
            return;
        }
        editSignature(EditTextUtil.getText(editText));
        dialog.dismiss();
    }

    /**
     * Kept as a field so that a new tip replaces an old one and the permission callback can close
     * it.
     */
    PermissionTipCommonDialog permissionTipDialog;

    private void showPermissionTip(String[] strings) {
        // Closes any earlier tip so that two do not stack when permission is requested again.
        if (permissionTipDialog != null) {
            permissionTipDialog.dismiss();
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            permissionTipDialog = PermissionTipCommonDialog.newInstance();
        } else {
            permissionTipDialog = PermissionTipCommonDialog.newInstance(ValueUtils.joinStrings(strings));
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Collects each permission's description once; a description already in the text is
        // skipped, so two permissions with the same text give it once.
        for (int i = 0; i < strings.length; i++) {
            String des = PermissionUtil.getPermissionDescription(strings[i]);
            if (!TextUtils.isEmpty(des) && !stringBuilder.toString().contains(des)) {
                stringBuilder.append(des);
            }
        }
        // The tip is only shown if at least one description was found. The last character of the
        // joined text is cut off before display.
        if (permissionTipDialog != null && !TextUtils.isEmpty(stringBuilder)) {
            String content = stringBuilder.substring(0, stringBuilder.length() - 1);
            permissionTipDialog.setContent(content);
            permissionTipDialog.show(this);
        }
    }

    private void showBirthdayPicker() {
        if (userInfo == null) {
            return;
        }
        BirthdayPickerPopup popup = new BirthdayPickerPopup(this, messageHandler);
        // The birthday is stored as a seconds string and the picker takes milliseconds, e.g.
        // "86400" becomes 86,400,000.
        if (ValueUtils.isNotEmptyText(userInfo.getBirthday())) {
            popup.setPickerTime(Long.parseLong(userInfo.getBirthday()) * 1000L);
        }
        // The popup is anchored to the bottom centre of the root view with id top.
        if (!popup.isShowing())
            popup.showAtLocation((View) findViewById(R.id.top), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showPhotoSelector(int type) {
        // Stored before the dialog opens because the chosen image only comes back later, through
        // onActivityResult and then uploadAvatar.
        this.pickerType = type;
        final SelectePhotoDialog dialog = SelectePhotoDialog.newInstance();
        dialog.setCameraClickListener(v -> takePhotoWithPermission(v));
        dialog.setAlbumClickListener(v -> pickImageWithPermission(v));
        dialog.showDialog(PersonalInfoActivity.this);
    }

    private void showSexPicker() {
        SendModePopup sexPopup = new SendModePopup(this, messageHandler);
        if (!sexPopup.isShowing())
            sexPopup.showAtLocation((View) findViewById(R.id.top), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void setBirthdayView(String birthday) {
        viewMineBirthday.setTvCommonSubtitle(birthday);
    }

    private void setAvatarView(String avatar) {
        if (viewMineHead == null || viewMineHead.getHroImageView() == null) {
            return;
        }
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(viewMineHead.getHroImageView().getContext(), avatar);
        builder.setPlaceholderColor(ViewUtil.getColorById(R.color.white));
        builder.setRadiusPx(1);
        builder.setDontAnimate(true);
        ImageLoader.load(builder.build(), viewMineHead.getHroImageView());
    }

    private void setNickNameView(String nickName) {
        viewMineNickName.setTvCommonSubtitle(nickName);
    }

    private void setSexView(String sex) {
        viewMineSex.setTvCommonSubtitle(sex);
    }


    public void setSignatureView(String signature) {
        // The full text is kept in the view's tag because the subtitle may be cut short;
        // showSignatureEditor reads the tag to prefill the input.
        viewMineSignature.setTag(signature);
        // Text longer than 14 characters is shown as its first 14 plus "...", e.g. a 20-character
        // signature shows 14 characters and the ellipsis.
        if (ValueUtils.isNotEmptyText(signature) && signature.length() > 14) {
            String simpleSignature = signature.substring(0, 14) + "...";
            viewMineSignature.setTvCommonSubtitle(simpleSignature);
        } else {
            viewMineSignature.setTvCommonSubtitle(signature);
        }
    }

    private void showSignatureEditor() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popup_input_signature, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(contentView)
                .create();

        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(ViewUtil.getDrawableById(R.drawable.shape_corner_6_white));
        // The window size is set after show(), because an AlertDialog window's layout set before
        // it is shown does not take effect. The width leaves 40dp on each side of the screen.
        alertDialog.show();

        int dialogWidth = ViewUtil.getScreenWidth() - ViewUtil.dpToPx(80);

        alertDialog.getWindow().setLayout(dialogWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        ConstraintLayout contentLayout = (ConstraintLayout) contentView.findViewById(R.id.clc_content);
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setCornerRadius(ViewUtil.dpToPx(6));
        gradientDrawable1.setStroke(ScreenUtils2.dpToPx(this, 0.5f), Color.parseColor("#B79B5B"));
        contentLayout.setBackground(gradientDrawable1);

        EditText signatureEditText = contentView.findViewById(R.id.et_signature_editor);
        // Prefills the current full signature from the tag and puts the cursor at its end.
        String signature = (String) viewMineSignature.getTag();
        if (ValueUtils.isNotEmptyText(signature)) {
            signatureEditText.setText(signature);
            signatureEditText.setSelection(signature.length());
        }
        // The keyboard is shown after a 200 ms delay so that the dialog's input is attached and
        // focusable first.
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodUtil.showKeyboard(signatureEditText);
            }
        }, 200);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#F6F7F7"));
        gradientDrawable.setCornerRadius(ViewUtil.dpToPx(6));
        signatureEditText.setBackground(gradientDrawable);

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        contentView.findViewById(R.id.tv_save).setOnClickListener(v -> {
            saveSignature(signatureEditText, alertDialog, v);
        });
    }

    /**
     * Sends all four profile fields in one request, so callers must pass the current values for
     * those they do not change. On success the profile is reloaded, and setData repaints every row
     * from the server's copy.
     */
    private void updateUserInfo(String avatar, String nick, int birthday, int gender) {
        Map<String, Object> params = new HashMap<>();
        params.put("avatar", avatar);
        params.put("unick", nick);
        params.put("birthday", birthday);
        params.put("gender", gender);
        WwdzNet.getInstance().createService(AddressService.class)
                .updateUser(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                        loadUserInfo();
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<String> response) {
                        ToastUtil.showErrorToast(errorType, response);
                    }
                });
    }

    public static void goPersonalInfoActivity() {
        // Uses the same route path as this class's @Route annotation.
        RouteUtils.navigation("/app/personal_info");
    }



    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        viewMineHead.boldTitle();
        viewMineNickName.boldTitle();
        viewMineSignature.boldTitle();
        viewMinePersonalCover.boldTitle();
        viewMineBirthday.boldTitle();
        viewMineSex.boldTitle();

        viewMineSignature.setTvCommonSubHint("有意思的签名会吸引更多关注～");
    }

    /**
     * Does nothing unless the profile, its authentication block and a non-empty jump URL are all
     * present.
     */
    public void jumpMavinAuthen() {
        if (userInfo != null && userInfo.getMavinAuthenVO() != null && ValueUtils.isNotEmptyText(userInfo.getMavinAuthenVO().getJumpUrl()))
            SchemeUtil.openUrl(mContext, userInfo.getMavinAuthenVO().getJumpUrl());
    }


    private void uploadAvatar(File compressedImageFile) {
      // On a successful upload the returned URL replaces only the avatar; nickname, birthday (0
      // when missing) and gender are resent from userInfo. If pickerType is not 1, a failure toast
      // is shown instead.
      UploadPicUtil.getInstance().uploadFile(compressedImageFile, new UploadPicUtil.UploadCallback() {
                    @Override
                    public void onSuccess(String imgUrl) {
                        if (pickerType == 1) {
                            if (userInfo != null) {
                                if (userInfo.getBirthday() == null) {
                                    updateUserInfo(imgUrl, userInfo.getUnick(), 0, userInfo.getGender());
                                } else {
                                    updateUserInfo(imgUrl, userInfo.getUnick(), ValueUtils.parseIntSafe(userInfo.getBirthday()), userInfo.getGender());
                                }
                            }
                        } else {
                            ToastUtils.showToastText(App.getInstance(), "图片设置失败，请重新尝试");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToastText(App.getInstance(), "图片上传失败，请重新尝试");
                    }
                }
        );
    }

    public void editSignature(String signature) {
        Map<String, Object> params = new HashMap<>();
        params.put("signature", signature);
        WwdzNet.getInstance().createService(AccountServiceApi.class)
                .editSignature(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                        // Only a response whose data is Boolean TRUE counts as saved. Null, false
                        // or any other value shows the failure toast. On success the row is
                        // updated locally without reloading the profile.
                        boolean isUpdataSuccess = Boolean.TRUE.equals(response.getData());
                        if (isUpdataSuccess) {
                            setSignatureView(signature);
                            ToastUtils.showToastText(getApplicationContext(), "个性签名修改成功");
                        } else {
                            ToastUtils.showToastText(getApplicationContext(), "个性签名修改失败");
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Object> response) {
                        ToastUtils.showToastText(getApplicationContext(), "个性签名修改失败");
                    }
                });
    }

    @Override
    public String getPageTitle() {
        return "个人资料";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2333:
                // An image path returned in the "path" extra is compressed before upload; a
                // compression error shows the upload-failure toast.
                String path = data.getStringExtra("path");

                ImageCompressor.compressImage(PersonalInfoActivity.this, path, new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(File file) {
                        uploadAvatar(file);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showToastText(App.getInstance(), "图片上传失败，请重新尝试");
                    }
                });
                break;
            case 2335:
                //选择的图片路径
                List<String> paths = MediaSelectorUtils.getSelectedPaths(data);
                File compressedImageFile = new File(paths.get(0));
                uploadAvatar(compressedImageFile);
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // The new nickname is shown and written into userInfo so that later
                    // full-profile updates send it, not the old one.
                    String nickName = data.getStringExtra("nick_name_key");
                    if (!TextUtils.isEmpty(nickName)) {
                        setNickNameView(nickName);
                        if (userInfo != null) {
                            userInfo.setUnick(nickName);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({2131303499, 2131303505, 2131303493, 2131303509, 2131303506, 2131303510, 2131299014})
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any dialog or page opens.
        if (ClickFilter.isQuickClick()) return;
        switch (v.getId()) {
            case R.id.pwd_setting:
                SchemeUtil.openUrl(mContext, WebUrls.getPersonalPageSetUrl());
                break;
            case R.id.avatar_set_layout:
                showPhotoSelector(1);
                break;
            case R.id.sex_layout:
                showSexPicker();
                break;
            case R.id.birthday_layout:
                showBirthdayPicker();
                break;
            case R.id.personal_signature_layout:
                showSignatureEditor();
                break;
            case R.id.nichen_set_layout:
                openEditNickname();
                break;
            case R.id.view_user_identity:
                jumpMavinAuthen();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //刷新当前用户的资料
        String userId = AccountUtil.getInstance().getUserId2();
        // Pushes the current user's possibly edited profile to the IM profile cache as the screen
        // closes.
        IMProfileUtils.updateUserProfile(userId);


        if (messageHandler != null) {
            // Removes pending popup messages so that none runs updateUserInfo after the activity
            // is gone.
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (wxLoginHelper != null) {
            wxLoginHelper.release();
        }
    }

    //接受Flutter页面发过来的消息
    @Subscribe
    public void onNickChanged(EventMessage eventMessage) {
        // Only events with code 40000 are handled. A payload of the wrong type throws inside the
        // try and is printed, not propagated.
        if (eventMessage.getCode() != 40000) {
            return;
        }
        try {
            FlutterEventParams params = (FlutterEventParams) eventMessage.getData();
            String eventCode = params.eventCode;
            // Same handling as onActivityResult case 3, for a nickname edited on the Flutter page.
            if (TextUtils.equals(eventCode, "finishedUpdateNickname")) {
                String nickName = (String)params.data;
                if (!TextUtils.isEmpty(nickName)) {
                    setNickNameView(nickName);
                    if (userInfo != null) {
                        userInfo.setUnick(nickName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Album permissions (code 122): opens the album if the first result is granted,
            // otherwise asks the user to enable file access. The tip dialog is closed in both
            // branches.
            case 122:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MediaPickUtil.pickDefaultImage(PersonalInfoActivity.this);
                } else {
                    ToastUtil.showToastMessage("请开启文件权限");
                }
                try {
                    if (permissionTipDialog != null) {
                        permissionTipDialog.dismiss();
                    }
                } catch (Exception e) {
                }
                break;
            // Camera permission (code 121): opens the camera if granted, otherwise asks the user
            // to enable it. The tip dialog is closed in both branches.
            case 121:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MediaPickUtil.openCameraSelectorSingle(PersonalInfoActivity.this);
                } else {
                    ToastUtil.showToastMessage("请开启相机权限");
                }
                try {
                    if (permissionTipDialog != null) {
                        permissionTipDialog.dismiss();
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so edits made on other pages appear here.
        loadUserInfo();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setData(UserInfoModel data) {
        // Empty avatar, nickname or signature values leave their rows unchanged rather than
        // blanking them.
        if (!TextUtils.isEmpty(data.getAvatar())) {
            setAvatarView(data.getAvatar());
        }
        if (!TextUtils.isEmpty(data.getUnick())) {
            setNickNameView(data.getUnick());
        }

        if (data.getBirthday() != null) {
            // The birthday is stored in seconds; multiplying by 1000 gives the milliseconds that
            // Date needs, e.g. "86400" becomes 86,400,000 and is shown as a "yyyy-MM-dd" string.
            setBirthdayView(WwdzDateUtils.formatDate(new Date(ValueUtils.parseLongSafe(data.getBirthday()) * 1000), "yyyy-MM-dd"));
        }
        if (ValueUtils.isNotEmptyText(data.getSignature())) {
            //个性签名
            setSignatureView(data.getSignature());
        }
        if (data.getMavinAuthenVO() != null && ValueUtils.isNotEmptyCollection(data.getMavinAuthenVO().getUserIdentityVOs())) {
            rvUserIdentity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            RecyclerArrayAdapter<UserInfoModel.MavinAuthenVODTO.UserIdentityVOsDTO> adapter = new UserIdentityAdapter(PersonalInfoActivity.this);
            adapter.addAll(data.getMavinAuthenVO().getUserIdentityVOs());
            rvUserIdentity.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    jumpMavinAuthen();
                }
            });
            // More than two identities shows "..." next to the horizontal list; two or fewer hide
            // it.
            if (data.getMavinAuthenVO().getUserIdentityVOs().size() > 2) {
                tvUserIdentity.setText("...");
                ViewUtils.setVisible(tvUserIdentity, true);
            } else {
                ViewUtils.setVisible(tvUserIdentity, false);
            }
            ViewUtils.setVisible(rvUserIdentity, true);
        } else {

            // With no identities, the list is hidden and the text view stays visible with whatever
            // text it already holds.
            ViewUtils.setVisible(tvUserIdentity, true);
            ViewUtils.setVisible(rvUserIdentity, false);
        }
        // Gender 1 and 2 map to the two labels; any other value shows the "please choose" prompt.
        if (data.getGender() == 1) {
            setSexView("男");
        } else if (data.getGender() == 2) {
            setSexView("女");
        } else {
            setSexView("请选择");
        }
    }
}
