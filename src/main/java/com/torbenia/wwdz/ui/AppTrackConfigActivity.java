/*
 * Settings screen for the tracking log service. It loads the saved IP and port into two fields,
 * saves them on confirm, and asks TrackUtil to open the log connection, closing once that reports
 * open. A second button switches the layout-border hotspot display on or off. uiVisible starts
 * from LayoutBorderManager's running state and is then flipped locally on each tap.
 */
package com.torbenia.wwdz.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torbenia.tracker.layoutBorder.LayoutBorderManager;
import com.torbenia.tracker.utils.TrackLog;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.AppUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;

public class AppTrackConfigActivity extends BaseActivity {

    private Button confirmButton;
    private Button toggleButton;
    private EditText ipEditText;
    private EditText portEditText;
    /**
     * Starts from LayoutBorderManager.isRunning() in initView and is flipped by each toggle tap,
     * not read back from the manager.
     */
    private boolean uiVisible;

    /**
     * The label names what the next tap will do: while visible, it offers to hide.
     */
    private void updateToggleText() {
        toggleButton.setText(uiVisible ? "隐藏采集UI" : "显示采集UI");
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AppTrackConfigActivity.class));
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("埋点日志配置");
    }

    @Override
    public void initView() {
        confirmButton = findViewById(R.id.btn_confirm);
        toggleButton = findViewById(R.id.btn_toggle_ui);
        ipEditText = findViewById(R.id.et_log_service_ip);
        portEditText = findViewById(R.id.et_log_service_port);

        // The keys differ in case ("skey_" and "Ikey_") and must match the keys written in the
        // confirm handler exactly.
        String skey_log_service_ip = PreferenceUtil.getInstance().getStringOrDefault("skey_log_service_ip", "");
        int ikey_log_service_port = PreferenceUtil.getInstance().getIntOrDefault("Ikey_log_service_port", 0);
        ipEditText.setText("" + skey_log_service_ip);
        // A stored port of 0, which is the default when nothing is saved, or less leaves the port
        // field empty instead of showing 0.
        if (ikey_log_service_port > 0) {
            portEditText.setText("" + ikey_log_service_port);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceUtil.getInstance().putString("skey_log_service_ip", ipEditText.getText().toString());
                // The port text is trimmed before parsing, while the IP is saved as typed.
                PreferenceUtil.getInstance().putInt("Ikey_log_service_port", ValueUtils.parseIntSafe(portEditText.getText().toString().trim()));
                // The screen finishes only from onOpen. If the connection never opens, it stays,
                // and onClose and onMessage do nothing.
                TrackUtil.get().showLog(new TrackLog.OnCallback() {
                    @Override
                    public void onOpen() {
                        ToastUtils.showToastText(AppTrackConfigActivity.this, "连接成功");
                        finish();
                    }

                    @Override
                    public void onClose(String s) {

                    }

                    @Override
                    public void onMessage(String s) {

                    }
                });
            }
        });

        uiVisible = LayoutBorderManager.getInstance().isRunning();
        updateToggleText();
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uiVisible = !uiVisible;
                updateToggleText();
                // Turning the display off restarts the app after a 1500 ms delay posted on the
                // button. Turning it on only finishes this screen.
                LayoutBorderManager.getInstance().toggleExposeHotspot(uiVisible);
                if (!uiVisible) {
                    ToastUtils.showToastText(AppTrackConfigActivity.this, "正在重启");
                    toggleButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.restartApp(getApplicationContext());
                        }
                    }, 1500);
                } else {
                    ToastUtils.showToastText(AppTrackConfigActivity.this, "已经开启");
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_track_config;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


}
