/*
 * Recovery screen shown when the app is judged unstable. launch passes a skip_fix_key flag. When
 * it is true the user can start a repair or skip into the app; when it is false the button opens a
 * download of a stable build instead. The repair runs on a two-thread pool: it clears local data
 * through SafeModeCacheCleaner, then asks the server for its version. Status text and the
 * completion signal go back to the main thread through a Handler. Entering the app resets
 * SafeModeManager's crash counters and restarts at the splash screen. The back key is blocked, so
 * the page is left only through these actions.
 */
package com.torbenia.wwdz.util.safemode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.model.UpdateBean;
import com.torbenia.wwdz.ui.AppUpdateActivity;
import com.torbenia.wwdz.ui.splash.SplashActivity;
import com.torbenia.wwdz.update.service.UpdateService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.Button_;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 奔溃兜底页
 */
public final class SafeModeActivity extends BaseActivity {
    /**
     * The threads are named for easy spotting in thread dumps; the pool is shut down in onDestroy.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable);
        thread.setName("WwdzSafeMode");
        return thread;
    });

    private TextView titleView;
    private TextView subtitleView;
    private Button_ actionButton;
    private TextView skipView;
    /**
     * The handler is bound to the main looper so repair steps running on pool threads can update
     * views. Code 333 sets the button text from msg.obj. Codes 111 and 222 show the button and
     * skip link again and end the repair, and 222 also enters the app.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 111:
                case 222:
                    actionButton.setVisibility(View.VISIBLE);
                    skipView.setVisibility(View.VISIBLE);
                    // Cleared before finishFixAndEnter because enterApp returns at once while
                    // fixing is true.
                    fixing = false;
                    if (msg.what == 222){
                        finishFixAndEnter();
                    }
                    break;
                case 333:
                    actionButton.setText((CharSequence) msg.obj);
                    break;
            }
        }
    };
    private boolean fixing = false;

    /**
     * Failure or empty data sends 222 and enters the app. A server version above the installed one
     * opens the update page and closes this screen, e.g. installed 520 and server 524. Otherwise
     * it sends 222.
     */
    private void checkUpdate(){
        WwdzNet.getInstance().createService(UpdateService.class).checkVersion()
                .subscribe(new WwdzObserver<WwdzNetResponse<UpdateBean>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<UpdateBean> response) {
                        handler.sendEmptyMessage(222);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<UpdateBean> response) {
                        if (response.getData() == null){
                            handler.sendEmptyMessage(222);
                        } else {
                            int serverVersion = response.getData().getVersion();
                            if (AppUtils.getAppVersionCode() < serverVersion){
                                //有新版一键更新弹框
                                AppUpdateActivity.launch(SafeModeActivity.this, false);
                                SafeModeActivity.this.finish();
                            } else {
                                //重新启动
                                handler.sendEmptyMessage(222);
                            }
                        }
                    }
                });
    }

    private void openDownloadPage() {
        try {
            // The download link opens in whatever app handles ACTION_VIEW; if none can, the
            // exception is printed and the screen stays as it is.
            Uri uri = Uri.parse("https://cdn.appstore.example/static/application/df2623ae9790/app-arm-release-v5.2.4_update.apk");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void finishFixAndEnter(){
        // 提示用户修复完成，尝试重启app进入首页
        ToastUtil.showToastMessage("修复完成，正在进入首页...");
        enterApp();
    }

    private void onFixClick(View v) {
        startFix();
    }

    private void onSkipClick(View v) {
        enterApp();
    }

    private void onDownloadClick(View v) {
        openDownloadPage();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming the back key keeps the user from leaving mid-repair or without a choice.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            // 返回键不处理
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Runs on a pool thread, so status goes through showStatus and the handler. Data is cleared
     * before the version request is made.
     */
    private void runFix() {
        showStatus("正在修复中...");
        // 清理缓存
        SafeModeCacheCleaner.clearAll(this);
        //检测更新
        showStatus("检测是否有新版本...");
        checkUpdate();
    }

    private void showStatus(String status) {
        // An empty status is ignored and posts nothing.
        if (TextUtils.isEmpty(status)) {
            return;
        }
        // The status text rides in obj of a message with code 333.
        Message msg = handler.obtainMessage(333);
        if (msg == null) {
            msg = new Message();
        }
        msg.obj = status;
        handler.sendMessage(msg);
    }

    private void enterApp() {
        // Skip taps are ignored while a repair runs. Resetting the counters first keeps the next
        // start from reopening safe mode.
        if (fixing) {
            return;
        }
        SafeModeManager.resetCrashCounters();
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    private void startFix() {
        // The flag is set on the main thread before queuing, so a second tap cannot start a second
        // repair.
        if (fixing) {
            return;
        }
        fixing = true;
        executor.execute(() -> runFix());
    }

    public static void launch(Context context) {
        // Without a flag the skip-or-repair mode is used.
        launch(context, true);
    }

    public static void launch(Context context, boolean skipFix) {
        Intent intent = new Intent(context, SafeModeActivity.class);
        intent.putExtra("skip_fix_key", skipFix);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_mode;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        // Showing this page clears the SDK crash count, and the abnormal crash count is cleared
        // below.
        SafeModeManager.resetSdkCrash();
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        actionButton = findViewById(R.id.btn_extra);
        skipView = findViewById(R.id.tv_skip);
        LinearLayout safeModeRoot = findViewById(R.id.root_safe_mode);
        TextView tv_safe_mode_msg = findViewById(R.id.tv_safe_mode_msg);
        actionButton.setOnClickListener(v -> onFixClick(v));
        skipView.setOnClickListener(v -> onSkipClick(v));
        // A missing extra means true. The skip link shows only in that mode and the subtitle only
        // in the download mode.
        boolean skipFix = getIntent().getBooleanExtra("skip_fix_key", true);
        ViewUtils.setVisible(skipView, skipFix);
        ViewUtils.setVisible(subtitleView, !skipFix);
        SafeModeManager.resetAbnormalCrash();

        // 不跳过修复时，改为引导下载稳定版本
        if (!skipFix){
            titleView.setText(ViewUtil.getStringById(R.string.error_banner_notice_str));
            actionButton.setText("下载稳定版本");
            // This replaces the repair listener, so in download mode the button never starts a
            // repair.
            actionButton.setOnClickListener(v -> onDownloadClick(v));
        }
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown stops new tasks but lets a running repair finish.
        executor.shutdown();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the ones after entering the app or opening the update page, uses
        // a fade transition.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }


}
