/*
 * Lets the user supply one order's trace code, either by scanning it with the camera or by typing
 * it, then returns it to the caller as an activity result. Callers start this screen with
 * goCustomCapture under SOURCE_CODE_REQUEST. The result intent carries the code under result_key
 * and the row index under INDEX, which SourceCodeListActivity.onActivityResult reads back. A
 * scanned code is returned at once, while a typed code must be at least 12 characters and pass the
 * server check in verifyTraceCode first.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PermissionUtils;
import com.example.modelcommon.R2;
import com.king.zxing.ViewfinderView;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.appraisal.service.AppraisalService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/app/shop/source_code_scan")
public class SourceCodeScannerActivity extends CustomCaptureActivity {

    /**
     * Shared by goCustomCapture and the list screen's onActivityResult check, so both see the same
     * request code.
     */
    public static final int SOURCE_CODE_REQUEST = 334;
    public static final String FLAG = "flag";
    public static final String TITLE = "title";
    public static final String INDEX = "index";
    @BindView(R2.id.iv_traceCodeFlag)
    ImageView ivTraceCodeFlag;
    @BindView(R2.id.et_source_code)
    EditText etSourceCode;
    @BindView(R2.id.btn_confirm)
    View btnConfirm;
    @BindView(R2.id.tv_source_code_tip)
    TextView tvSourceCodeTip;
    @BindView(R2.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.iv_flash)
    ImageView ivFlash;
    @Autowired(name = TITLE)
    String dialogTitle;
    @Autowired(name = FLAG)
    String sourceFlag;
    /**
     * Row index of the order being filled in, sent back unchanged with every result.
     */
    @Autowired(name = INDEX)
    int scanIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate here; the injected fields are read only later,
        // inside click handlers and result callbacks.
        ARouter.getInstance().inject(this);
        ivTraceCodeFlag.setVisibility(View.VISIBLE);
        tvSourceCodeHandOver.setVisibility(View.VISIBLE);
        // 手动输入溯源码
        tvSourceCodeHandOver.setOnClickListener(v -> showSourceCodeInput(v));
        // 返回扫描
        ivBack.setOnClickListener(v -> showScanner(v));
        // 提交溯源码
        btnConfirm.setOnClickListener(v -> submitSourceCode(v));
        // 溯源码输入框监听键盘上完成按钮
        etSourceCode.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        // 溯源码帮助弹窗
        ivTraceCodeFlag.setOnClickListener(v -> showTraceCodeHelp(v));
        // Without camera permission, the camera permission is requested. A denial shows a toast and
        // closes the screen, and a grant needs no extra step here.
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            PermissionUtils permissionUtils = PermissionUtils.permission(Manifest.permission.CAMERA);
            permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied() {
                    ToastUtil.showToastMessage("扫码功能不可用，请在设置中开启权限");
                    SourceCodeScannerActivity.this.finish();
                }
            });
            permissionUtils.request();
        }
    }

    @Override
    public boolean onResultCallback(String result) {
        // A scanned code is returned without server verification, while an empty result does
        // nothing here.
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent();
            intent.putExtra("result_key", result);
            intent.putExtra(INDEX, scanIndex);
            setResult(RESULT_OK, intent);
            finish();
        }
        return false;
    }

    /**
     * Opens this screen through the router for a result under SOURCE_CODE_REQUEST. flag becomes
     * the help dialog's body, title its title, and index the row the returned code belongs to.
     */
    public static void goCustomCapture(Activity activity, int index, String flag, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(FLAG, flag);
        bundle.putString(TITLE, title);
        bundle.putInt(INDEX, index);
        RouteUtils.navigation(activity, SOURCE_CODE_REQUEST, "/app/shop/source_code_scan", bundle);
    }

    /**
     * The keyboard's done action takes the same path as the confirm button. Returning false leaves
     * the event unconsumed, so the keyboard's default handling still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            btnConfirm.callOnClick();
        }
        return false;
    }

    /**
     * The help dialog is built from the caller's flag and title and has one acknowledgement
     * button.
     */
    private void showTraceCodeHelp(View v) {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setBodyText(sourceFlag);
        commonDialog.setTitle(dialogTitle);
        commonDialog.setShowLeftButton(false);
        commonDialog.setRightButtonText("我知道了");
        commonDialog.showDialog(this);
    }

    private void submitSourceCode(View v) {
        // Only the length is checked locally: 11 characters shows the tip and stops, while 12 or
        // more hides the tip and goes to the server. The text is not trimmed, so spaces count
        // toward the 12.
        if (etSourceCode.getText().toString().length() < 12) {
            tvSourceCodeTip.setText("请输入正确溯源码");
            tvSourceCodeTip.setVisibility(View.VISIBLE);
            return;
        }
        tvSourceCodeTip.setVisibility(View.GONE);
        // 调用接口校验溯源码
        verifyTraceCode(etSourceCode.getText().toString());
    }

    /**
     * Back to camera mode: hides the manual input area and shows the viewfinder, the manual-entry
     * switch and the flash toggle. showSourceCodeInput does the exact opposite.
     */
    private void showScanner(View v) {
        llSourceCode.setVisibility(View.GONE);
        viewfinderView.setVisibility(View.VISIBLE);
        tvSourceCodeHandOver.setVisibility(View.VISIBLE);
        ivFlash.setVisibility(View.VISIBLE);
    }

    private void showSourceCodeInput(View v) {
        llSourceCode.setVisibility(View.VISIBLE);
        viewfinderView.setVisibility(View.GONE);
        tvSourceCodeHandOver.setVisibility(View.GONE);
        ivFlash.setVisibility(View.GONE);
    }


    /**
     * Only a true reply returns the typed code to the caller and closes the screen.
     */
    void verifyTraceCode(String traceCode) {
        Map<String, String> map = new HashMap<>();
        map.put("traceCode", traceCode);
        WwdzNet.getInstance()
                .createService(AppraisalService.class)
                .verifyTraceCode(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(App.getInstance()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // A reply without data does nothing, leaving the user on the input with no
                        // tip.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        if (response.getData()) {
                            // The empty check stops a blank code from being returned.
                            if (!TextUtils.isEmpty(traceCode)) {
                                Intent intent = new Intent();
                                intent.putExtra("result_key", traceCode);
                                intent.putExtra(INDEX, scanIndex);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                            return;
                        }
                        // A rejection shows the server's message under the input; without a
                        // message, nothing changes.
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            tvSourceCodeTip.setText(response.getMessage());
                            tvSourceCodeTip.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                        // A failure shows the server's message if one came back and is otherwise
                        // silent.
                        if (response == null || TextUtils.isEmpty(response.getMessage())) {
                            return;
                        }
                        tvSourceCodeTip.setText(response.getMessage());
                        tvSourceCodeTip.setVisibility(View.VISIBLE);
                    }
                });
    }
}
