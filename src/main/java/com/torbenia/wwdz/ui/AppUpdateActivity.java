/*
 * Update prompt screen, reached through the "/app/update" route or through launch. It blocks the
 * back key and opens the app store from the update image. When the intent allows it, a skip link
 * clears safe-mode tips and restarts at the splash screen. Static helpers start the page, either
 * with a skip flag through an Intent or with an update URL through the router. recordUpdateTips
 * counts forced-update prompts in a "date|count" preference.
 */
package com.torbenia.wwdz.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.splash.SplashActivity;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.util.safemode.SafeModeManager;

/**
 * 应用更新页
 */
@Route(path = "/app/update")
public class AppUpdateActivity extends BaseActivity {

    @BindView(R.id.tv_skip_update)
    TextView tvSkipUpdate;

    @Override
    public void initToolBar() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true for every back key event, down and up, consumes it, so the user cannot
        // leave the page with back. Other keys pass through normally.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initView() {
        getIntent().getStringExtra("update_url_key");
        // 是否跳过强制更新
        boolean flag = getIntent().getBooleanExtra("skip_update_key", false);
        ViewUtils.setVisible(tvSkipUpdate, flag);
    }

    @OnClick({R.id.tv_skip_update, R.id.iv_update})
    public void onClick(View view) {
        // Rapid repeat taps, as judged by ClickFilter, are ignored for both views.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.iv_update) {
            openAppStore();
        } else if (viewId == R.id.tv_skip_update) {
            restartToSplash();
        }
    }

    private void openAppStore() {
        WwdzVersionUtils.toYyb(this);
    }

    /**
     * Clears safe-mode tips before handing control back to the splash screen, then finishes so
     * this page does not stay on the back stack.
     */
    private void restartToSplash() {
        SafeModeManager.clearTips();
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_update;
    }


    /**
     * Starts the page with only the skip flag, so no update_url_key extra is set on this path.
     */
    public static void launch(Context context, boolean skipUpdate) {
        Intent intent = new Intent(context, AppUpdateActivity.class);
        intent.putExtra("skip_update_key", skipUpdate);
        context.startActivity(intent);
    }

    /**
     * 记录强制更新次数
     */
    public static void recordUpdateTips() {
        // A stored value with exactly two "|"-separated parts keeps its date and bumps the count,
        // so "D|2" becomes "D|3". Anything else, including an empty value, is replaced with the
        // current date and a count of 1. Once set, the date is not refreshed on later calls.
        try {
            String tipsStr = PreferenceUtil.getInstance().getString("skey_safe_mode_tips_update_record");
            if (!TextUtils.isEmpty(tipsStr) && tipsStr.split("\\|").length == 2) {
                String[] tips = tipsStr.split("\\|");
                String date = tips[0];
                int count = ValueUtils.parseIntSafe(tips[1]);
                PreferenceUtil.getInstance().putString("skey_safe_mode_tips_update_record", date + "|" + (count + 1));
                return;
            }
            PreferenceUtil.getInstance().putString("skey_safe_mode_tips_update_record", WwdzDateUtils.getCurrentDate() + "|" + 1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Navigates through the router with the URL bundle but no skip flag. The page therefore reads
     * the default of false and hides the skip link.
     */
    public static void toAppUpdate(String updateUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("update_url_key", updateUrl);
        RouteUtils.navigation("/app/update", bundle);
    }
}
