/*
 * Runs a camera code scan with a torch toggle and returns the first non-empty decoded text to the
 * caller. Callers start it through goCustomCapture, which routes here for a result with
 * REQUEST_CODE and puts a serial number in the extras. The result intent carries the text under
 * RESULT_KEY and echoes that serial number under SERIAL_NUMBER_KEY, letting the caller match the
 * result to its request. Flash control goes straight to the open camera's parameters.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.king.zxing.CaptureActivity;
import com.king.zxing.CaptureHelper;
import com.king.zxing.camera.FrontLightMode;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.view.statebar.StatusBarHelper;

/**
 * 自定义 CaptureActivity
 *
 */
@Route(path = "/app/shop/capture")
public class CustomCaptureActivity extends CaptureActivity implements View.OnClickListener {

    /**
     * Request code goCustomCapture uses, so onActivityResult in the caller can recognise this
     * scan.
     */
    public static final int REQUEST_CODE = 333;

    public static final String RESULT_KEY = "result_key";

    public static final String SERIAL_NUMBER_KEY = "serialNumber";

    /**
     * The view's selected state mirrors the torch: selected means on, so a tap turns it off and
     * the next one on.
     */
    private void toggleFlash(View view) {
        if (view.isSelected()) {
            closeFlash();
            view.setSelected(false);
        } else {
            openFlash();
            view.setSelected(true);
        }
    }

    /**
     * Camera errors are logged and not rethrown, and toggleFlash still flips the view's state
     * afterwards.
     */
    private void closeFlash() {
        try {
            Camera camera = getCameraManager().getOpenCamera().getCamera();
            if (camera != null) {
                Camera.Parameters parametersFlash = camera.getParameters();
                parametersFlash.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parametersFlash);
            }
        } catch (Exception e) {
            LogConfig.logInfo("CustomCaptureActivity关闭闪光灯失败" + e.getMessage());
        }
    }

    /**
     * Uses -1 as serial number, the same default onResultCallback reads when none was passed.
     */
    public static void goCustomCapture(Activity activity) {
        goCustomCapture(activity, -1);
    }

    @BindView(R.id.preview_view)
    SurfaceView previewView;

    @BindView(R.id.ll_source_code)
    LinearLayout llSourceCode;

    @BindView(R.id.et_source_code)
    EditText etSourceCode;

    @BindView(R.id.tv_source_code_hand_over)
    TextView tvSourceCodeHandOver;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivTorch) {
            toggleFlash(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The torch view gets this activity as click listener; onClick reacts to its id only.
        findViewById(R.id.ivTorch).setOnClickListener(this);
        StatusBarHelper.setStatusBar(this);
        ButterKnife.bind(this);
        // Scanner settings: beep and vibrate on a hit, automatic front light with 1000 lux as the
        // too-dark level, and continuous scanning.
        CaptureHelper captureHelper = getCaptureHelper();
        captureHelper.playBeep(true);
        captureHelper.tooDarkLux(1000f);
        captureHelper.vibrate(true);
        captureHelper.frontLightMode(FrontLightMode.AUTO);
        captureHelper.continuousScan(true);
    }


    @Override
    public boolean onResultCallback(String result) {
        // Only a non-empty result finishes the activity; an empty one leaves the scanner open and
        // nothing is returned.
        if (!TextUtils.isEmpty(result)) {
            int serialNumber = getIntent().getIntExtra(SERIAL_NUMBER_KEY, -1);
            Intent intent = new Intent();
            intent.putExtra(RESULT_KEY, result);
            intent.putExtra(SERIAL_NUMBER_KEY, serialNumber);
            setResult(RESULT_OK, intent);
            finish();
        }
        return false;
    }

    /**
     * 开启闪光灯
     */
    public void openFlash() {
        try {
            Camera camera = getCameraManager().getOpenCamera().getCamera();
            if (camera != null) {
                Camera.Parameters parametersFlash = camera.getParameters();
                parametersFlash.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parametersFlash);
            }
        } catch (Exception e) {
            LogConfig.logInfo("CustomCaptureActivity开启闪光灯失败" + e.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492950;
    }

    /**
     * Routes by path with a bundle holding the serial number, requesting a result with
     * REQUEST_CODE (333).
     */
    public static void goCustomCapture(Activity activity, int serialNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt(SERIAL_NUMBER_KEY, serialNumber);
        RouteUtils.navigation(activity, REQUEST_CODE, "/app/shop/capture", bundle);
    }
}
