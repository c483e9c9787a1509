/*
 * Flutter embedding activity that runs a Flutter engine taken from the cache by id. Its onCreate
 * mirrors the FlutterBoost activity: it hands this activity to FlutterContainerManager before
 * super runs, styles the status bar as transparent with dark icons and installs swipe handling.
 * Back presses finish it. It reports no page stats.
 */
package com.torbenia.wwdz.hybridflutter.container.vc;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.hybridflutter.container.FlutterContainerManager;
import com.torbenia.wwdz.hybridflutter.container.support.SmartSwipeController;

import io.flutter.embedding.android.FlutterFragmentActivity;

@IgnorePageTrack
public class WwdzFlutterContainerActivity extends FlutterFragmentActivity {

    protected SmartSwipeController delegate;

    /**
     * 白底黑字
     */
    private void applyLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Replaces the visibility flags set by setStatusBar, keeping LAYOUT_FULLSCREEN but
            // dropping LAYOUT_STABLE, so it runs second.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * On API 21 and up, clears the translucent flags and draws a transparent status bar over the
     * content; on 19 and 20 it only ORs the translucent-status flag into the window attributes.
     */
    private void setStatusBar() {
        int version = Build.VERSION.SDK_INT;
        // This must API is >= 19
        if (version >= 21) {
            View decorView = getWindow().getDecorView();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (version >= 19) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | attributes.flags;
            attributes.flags = flag;
        }
    }

    /**
     * The engine must already be registered in FlutterEngineCache under cachedEngineId before this
     * intent starts the activity.
     */
    @NonNull
    public static CachedEngineIntentBuilder withCachedEngine(@NonNull String cachedEngineId) {
        return new CachedEngineIntentBuilder(WwdzFlutterContainerActivity.class, cachedEngineId);
    }

    @Nullable
    @Override
    public String getCachedEngineId() {
        return super.getCachedEngineId();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the activity after the default back handling, whatever that handling did.
        this.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called ahead of super.onCreate, the same order WwdzFlutterActivity uses.
        FlutterContainerManager.initFromActivity(this);

        super.onCreate(savedInstanceState);

        try {
            setStatusBar();
            applyLightStatusBar();
        } catch (Exception e) {
            e.printStackTrace();
        }

        delegate = new SmartSwipeController(this);
        delegate.applySwipeConfig(this);
        long startTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

        long endTime = System.currentTimeMillis();
    }
}
