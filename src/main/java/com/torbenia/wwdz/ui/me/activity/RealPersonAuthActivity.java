/*
 * Screen for real-person (identity plus face) verification. On start it reads the scene from
 * intent extras or route params, sets up the face-verification SDK, and loads any saved ID name
 * and number from the server. Pressing the button asks for camera permission, fetches a verify
 * token, runs the SDK's face check, and then asks the server for the final result, which either
 * closes the screen or shows a tips panel. The `scenes` value goes with every request, and
 * `verifying` marks the span between starting the face check and receiving the server result.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.example.modelcommon.R;
import com.torbenia.wwdz.params.ParamStore;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.tracker.TrackReport;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.me.dialog.NormalTipsDialog;
import com.torbenia.wwdz.ui.me.model.FaceRecognitionScenes;
import com.torbenia.wwdz.ui.me.model.IdentifyInfoModel;
import com.torbenia.wwdz.ui.me.model.IdentifyResult;
import com.torbenia.wwdz.ui.me.service.MineService;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reached through a router path, so its input can arrive either as intent extras or as the base
 * class's `mParams` map.
 */
@Route( path = "/WwUser/realPersonAuth")
public class RealPersonAuthActivity extends BaseActivity {

    /** 编辑类型：原始 */
    public static final int EDIT_TYPE_ORIGINAL = 0;
    /** 编辑类型：强制可编辑 */
    public static final int EDIT_TYPE_FORCE_EDITABLE = 1;
    /** 编辑类型:强制不可编辑 */
    public static final int EDIT_TYPE_FORCE_CANT_EDITABLE = 2;

    /**
     * Key under which callers may pass an edit type; `initView` reads it but does not keep the
     * value.
     */
    public static final String EXTRA_EDIT_TYPE = "editType";
    /**
     * Key for the scene code. It is read from extras or params and sent as a request field in all
     * three server calls.
     */
    public static final String SCENES_KEY = "scenes";
    /**
     * Scene code for this session. If it is empty after reading the input, it falls back to the
     * withdraw scene.
     */
    private String scenes;

    @BindView(R.id.layout_content)
    View layoutContent;
    @BindView(R.id.view_status_height)
    View viewStatusHeight;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.edtCardNo)
    EditText edtCardNo;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.btnToIdentify)
    Button btnToIdentify;
    @BindView(R.id.tvAuthDesc)
    TextView tvAuthDesc;
    @BindView(R.id.layout_bg)
    View layoutBg;
    @BindView(R.id.layout_tips)
    View layoutTips;
    @BindView(R.id.img_tips)
    ImageView imgTips;
    @BindView(R.id.text_message)
    TextView textMessage;
    @BindView(R.id.text_tips_button)
    TextView textTipsButton;

    /**
     * Token returned by the server and handed to the face-verification SDK.
     */
    private String verifyToken;
    /**
     * Link shown behind the agreement/tips button. It comes from the loaded identify info and is
     * opened by `onViewClick`.
     */
    private String tipsUrl;

    /**
     * True from the moment the SDK is started until a result callback in `checkIdentifyResult`
     * runs. `onResume` uses it to show a progress dialog.
     */
    private boolean verifying;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_person_auth;
    }

    @Override
    public void initToolBar() {
        setTitleBarColor( R.color.translucent, "实人认证");
    }

    @Override
    public String getPageTitle() {
        return "实人认证";
    }

    @Override
    public void initView() {
        // Extras take priority. `mParams` is used only when the intent carries no extras bundle at
        // all.
        Bundle bundle = getIntent().getExtras();
        try {
            if (bundle != null) {
                scenes = bundle.getString(SCENES_KEY);
                bundle.getInt(EXTRA_EDIT_TYPE);
            } else {
                // Any exception while reading is swallowed, leaving `scenes` as whatever was set
                // so far, possibly null.
                scenes = mParams.get(SCENES_KEY);
                ValueUtils.parseIntSafe(mParams.get(EXTRA_EDIT_TYPE));
            }
        } catch (Exception e) {
            // DO NOTHING
        }
        // Catches both null and "" so that every later request carries a scene code.
        if (TextUtils.isEmpty(scenes)) {
            scenes = FaceRecognitionScenes.WITHDRAW_SCENES.getScenes();
        }

        viewStatusHeight.setBackgroundColor(Color.TRANSPARENT);
        textMessage.setTypeface(ViewUtil.getDinProMediumTypeface());

        // The SDK is initialised here, before any button press can reach `startFaceVerify`.
        initRpSdk();
        bindTextWatchers();
        loadIdentifyInfo();
    }

    /**
     * Asks only for the camera. When it is granted, the token request starts; when it is refused,
     * the shared denied-permission dialog is shown instead.
     */
    private void requestCameraPermission() {
        PermissionUtil.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA},
                new PermissionCallback() {
                    // The reference is created lazily on the first result and then reused.
                    WeakReference<RealPersonAuthActivity> activityRef;
                    @Override
                    public void onResult(boolean allGranted, List<PermissionResult> results) {
                        if(activityRef == null) {
                            activityRef = new WeakReference<>(RealPersonAuthActivity.this);
                        }
                        if(allGranted) {
                            requestVerifyToken();
                        }else {
                            PermissionUtil.showDeniedDialog(activityRef.get(), results);
                        }
                    }
                });
    }

    /**
     * Fetches the saved identity and page texts for this scene. Failures are ignored, so the form
     * simply stays empty.
     */
    private void loadIdentifyInfo(){
        Map<String, Object> map = new HashMap<>();
        map.put(SCENES_KEY, scenes);
        (WwdzNet.getInstance().createService(MineService.class).getIdentifyInfo(map))
                .subscribe(new WwdzObserver<WwdzNetResponse<IdentifyInfoModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<IdentifyInfoModel> response) {}

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IdentifyInfoModel> response) {
                        // Nothing on the page changes when the response carries no data.
                        if(response.getData() != null) {
                            IdentifyInfoModel data = response.getData();
                            // Prefills the form only when both name and number are present. A
                            // record with just one of them leaves both fields blank and editable.
                            if(data.getIdentifyInfo() != null && ValueUtils.isNotEmptyText(data.getIdentifyInfo().getIdCardName())
                                    && ValueUtils.isNotEmptyText(data.getIdentifyInfo().getIdCardNum())) {
                                IdentifyInfoModel.IdentifyInfoBean identifyInfo = data.getIdentifyInfo();
                                edtCardNo.setText(identifyInfo.getIdCardNum());
                                edtName.setText(identifyInfo.getIdCardName());
                                // The server's `isEdit` flag locks or unlocks both fields
                                // together.
                                edtName.setEnabled(identifyInfo.isEdit());
                                edtCardNo.setEnabled(identifyInfo.isEdit());
                                // 可编辑状态下光标移动到末尾
                                if (ValueUtils.isNotEmptyText(identifyInfo.getIdCardName()) &&
                                        edtName.isEnabled()) {
                                    // The cursor is placed after the prefilled name, and the field
                                    // takes focus. Any exception from this is ignored.
                                    try {
                                        edtName.setSelection(identifyInfo.getIdCardName().length());
                                        edtName.requestFocus();
                                    } catch (Exception ignored) {
                                        // DO NOTHING
                                    }
                                }
                            }
                            tvAuthDesc.setText(data.getTips());
                            tvAgreement.setText(data.getUrlText());
                            // The agreement link text is hidden when the server sends none.
                            ViewUtils.setVisible(tvAgreement, ValueUtils.isNotEmptyText(data.getUrlText()));
                            tipsUrl = data.getUrl();

                            // Status "3" hides the form; any other status shows it.
                            ViewUtils.setVisible(layoutContent, !TextUtils.equals("3", data.getStatus()));

                            // Status "1" shows a toast and closes the screen immediately. Status
                            // "3" switches to the error tips panel instead.
                            if(TextUtils.equals("1", data.getStatus())) {
                                ToastUtils.showToastText(RealPersonAuthActivity.this, "已认证");
                                RealPersonAuthActivity.this.finish();
                            }else if(TextUtils.equals("3", data.getStatus())) {
                                ViewUtils.setVisible(layoutContent, false);
                                ViewUtils.setVisible(layoutTips, true);
                                ViewUtils.setVisible(layoutBg, true);
                                // Without a reason, the message view keeps its layout default
                                // text.
                                if(!TextUtils.isEmpty(data.getReason())) {
                                    textMessage.setText(data.getReason());
                                }
                                imgTips.setImageResource(R.drawable.icon_error);
                                textTipsButton.setText(R.string.go_to_auth);
                                // This replaces the button's earlier click listener, so a tap now
                                // opens the response's `url` directly. It does nothing if that url
                                // is empty.
                                textTipsButton.setOnClickListener(view -> openIdentifyUrl(data, view));
                            }
                        }
                    }

                    private void openIdentifyUrl(IdentifyInfoModel data, View view) {
                        if(TextUtils.isEmpty(data.getUrl())) {
                            return;
                        }
                        SchemeUtil.openUrl(RealPersonAuthActivity.this, data.getUrl());
                    }
                });
    }

    /**
     * Sends the SDK's finish code to the server, which decides the outcome. Both callbacks first
     * hide the progress dialog and clear `verifying`.
     */
    private void checkIdentifyResult(String resultCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("resultCode", resultCode);
        map.put(SCENES_KEY, scenes);
        (WwdzNet.getInstance().createService(MineService.class).getIdentifyResult(map))
                .subscribe(new WwdzObserver<WwdzNetResponse<IdentifyResult>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IdentifyResult> response) {
                        RealPersonAuthActivity.this.hideProgressDialog();
                        verifying = false;
                        if (response.getData() != null &&
                                response.getData().isIdentifyResult()) {
                            // A passing result closes the screen with a toast unless both a link
                            // and a message are present. Example: link set but message empty →
                            // toast and finish. Both set → success panel whose button shows the
                            // message.
                            if(TextUtils.isEmpty(response.getData().getLink()) ||
                                    TextUtils.isEmpty(response.getData().getMsg())) {
                                ToastUtils.showToastText(RealPersonAuthActivity.this, "认证成功");
                                RealPersonAuthActivity.this.finish();
                            }else {
                                ViewUtils.setVisible(layoutContent, false);
                                ViewUtils.setVisible(layoutTips, true);
                                ViewUtils.setVisible(layoutBg, true);
                                imgTips.setImageResource(R.drawable.icon_right);
                                textMessage.setText(R.string.real_person_auth_success);
                                textTipsButton.setText(response.getData().getMsg());
                                // This replaces the button's listener, so the tap goes to the
                                // result link rather than to `tipsUrl`.
                                textTipsButton.setOnClickListener(view -> openResultLink(response, view));
                            }
                        }else if (!TextUtils.isEmpty(response.getMessage())){
                            // For scene "5" the message appears in a dialog; every other scene
                            // gets a toast.
                            if(TextUtils.equals(scenes, "5")) {
                                NormalTipsDialog normalTipsDialog = new NormalTipsDialog(response.getMessage());
                                normalTipsDialog.setTitle("实人认证提示弹窗");
                                ((WwdzBaseDialog) normalTipsDialog).show(RealPersonAuthActivity.this);
                            }else {
                                ToastUtils.showToastText(RealPersonAuthActivity.this, response.getMessage());
                            }
                        }
                    }

                    // Calls `finish` before opening the link, using this activity as the context.
                    private void openResultLink(@NonNull WwdzNetResponse<IdentifyResult> response, View view) {
                        RealPersonAuthActivity.this.finish();
                        SchemeUtil.openUrl(RealPersonAuthActivity.this, response.getData().getLink());
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<IdentifyResult> response) {
                        RealPersonAuthActivity.this.hideProgressDialog();
                        verifying = false;
                        if(response != null && ValueUtils.isNotEmptyText(response.getMessage())) {
                            if(TextUtils.equals(scenes, "5")) {
                                NormalTipsDialog normalTipsDialog = new NormalTipsDialog(response.getMessage());
                                normalTipsDialog.setTitle("实人认证提示弹窗");
                                ((WwdzBaseDialog) normalTipsDialog).show(RealPersonAuthActivity.this);
                            }else {
                                ToastUtils.showToastText(RealPersonAuthActivity.this, response.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Sends the trimmed name and ID number with the scene to get a verify token. On success it
     * goes straight into the face check.
     */
    private void requestVerifyToken() {
        String userName = edtName.getText().toString().trim();
        String userCardNo = edtCardNo.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("idCardName", userName);
        map.put("idCardNum", userCardNo);
        map.put(SCENES_KEY, scenes);
        WwdzNet.getInstance().createService(MineService.class).getIdentifyToken(map)
            .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                    // An empty token counts as failure, so the SDK is never started without one.
                    if(response == null || !ValueUtils.isNotEmptyText(response.getData())) {
                        ToastUtils.showToastText(RealPersonAuthActivity.this, "获取数据失败，请重试");
                    }else {
                        verifyToken = response.getData();
                        startFaceVerify(verifyToken);
                    }
                }

                @Override
                public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> response) {
                    if(response != null && ValueUtils.isNotEmptyText(response.getMessage())) {
                        // Error code 4004 shows its message in a dialog with a single "我知道了"
                        // action; any other coded message becomes a toast.
                        if(response.getCode() == 4004) {
                            WwdzBaseDialog dialog = (WwdzBaseDialog) WwdzCommonDialog.newInstance().setContent(response.getMessage()).setCommonAction("我知道了");
                            dialog.show(RealPersonAuthActivity.this);
                        }else {
                            ToastUtils.showToastText(RealPersonAuthActivity.this, response.getMessage());
                        }
                    }
                }
            });
    }

    /**
     * Sets `verifying` before launching the SDK, so the `onResume` that follows the SDK screen
     * shows "认证中..." until the server result arrives.
     */
    private void startFaceVerify(String verifyToken) {
        verifying = true;
        RPVerify.startByNative(this, verifyToken, new RPEventListener() {
            @Override
            public void onFinish(RPResult auditResult, String code, String msg){
                // Logging only; the three branches differ just in the label they write.
                if (auditResult == RPResult.AUDIT_PASS) {
                    Log.d("RPVerify", "onFinish: auditResult = AUDIT_PASS , code = " + code + " , msg = " + msg);
                } else if (auditResult == RPResult.AUDIT_FAIL) {
                    Log.d("RPVerify", "onFinish: auditResult = AUDIT_FAIL , code = " + code + " , msg = " + msg);
                } else if (auditResult == RPResult.AUDIT_NOT) {
                    Log.d("RPVerify", "onFinish: auditResult = AUDIT_NOT , code = " + code + " , msg = " + msg);
                }

                // 认证失败
                if(auditResult != RPResult.AUDIT_PASS) {
                    // 上报错误码
                    TrackReport report = TrackUtil.get().report();
                    ParamStore.ParamBuilder params = ParamStore.getShared();
                    params.with("result", auditResult.message);
                    params.with("code", code);
                    params.with("msg", msg);
                    report.uploadAndroidTrack("实人认证失败", params.takeParams());
                }

                // Runs for every outcome. Only the server's answer decides success, not
                // `auditResult`.
                checkIdentifyResult(code);
            }
        });
    }

    /**
     * Must run before `startFaceVerify`; `initView` calls it once per creation.
     */
    private void initRpSdk() {
        RPVerify.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume during a normal visit does nothing; the dialog appears only while a
        // verification is in flight.
        if (verifying) {
            showProgressDialog("认证中...");
        }
    }

    @OnClick({R.id.btnToIdentify, R.id.text_tips_button})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.btnToIdentify) {
            // Rapid repeat taps are dropped so that only one permission and token round starts.
            if (ClickFilter.isQuickClick()) {
                return;
            }
            requestCameraPermission();
        } else if (id == R.id.text_tips_button) {
            // An empty tips link makes the tap a no-op.
            if (ValueUtils.isNotEmptyText(tipsUrl)) {
                SchemeUtil.openUrl(this, tipsUrl);
            }
        }
    }

    /**
     * Enables the button only when both fields are non-empty after trimming. Example: name "  "
     * and number "123" → the name trims to "", so the button stays disabled.
     */
    private void updateSubmitButton() {
        String userName = edtName.getText().toString().trim();
        String userCardNo = edtCardNo.getText().toString().trim();
        btnToIdentify.setEnabled(ValueUtils.isNotEmptyText(userName) && ValueUtils.isNotEmptyText(userCardNo));
    }

    /**
     * Both fields re-check the button after every edit, including text set by `loadIdentifyInfo`.
     */
    private void bindTextWatchers() {
        edtCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });

        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
    }
}
