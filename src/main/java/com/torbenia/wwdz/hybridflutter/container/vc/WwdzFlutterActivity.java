/*
 * FlutterBoost activity that hosts a Flutter page and reports page stats. onCreate hands this
 * activity to FlutterContainerManager before super runs, then makes the status bar transparent
 * with dark icons and installs swipe handling. Each onResume stamps startTime and reports a page
 * show, and each onPause reports the time since that stamp. Both reports key the page by the route
 * URL plus "#" and a registered title.
 */
package com.torbenia.wwdz.hybridflutter.container.vc;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.hybridflutter.container.FlutterContainerManager;
import com.torbenia.wwdz.hybridflutter.container.support.SmartSwipeController;
import com.torbenia.wwdz.hybridflutter.container.stats.PageStats;

import java.util.HashMap;
import java.util.Map;

@IgnorePageTrack
public class WwdzFlutterActivity extends BoostFlutterActivity {

    protected SmartSwipeController delegate;

    /**
     * Builds routeUrl + "#" + title: "abc" with no registry entry gives "abc#Flutter", and a
     * missing route key makes routeUrl null, which gives "null#Flutter".
     */
    private String getPageIdentifier(){
        String routeUrl = getRouteUrl();
        String pageTitle = "";

        try {
            pageTitle = PageTitleRegistry.pageTitles.get(routeUrl);
        }catch (Exception e){
            pageTitle = "";
        }

        if(TextUtils.isEmpty(pageTitle)){
            pageTitle = "Flutter";
        }

        Log.d("wwdzfluttervc","h5Url pageTitle:" + pageTitle + " url:" + routeUrl);

        return routeUrl + "#" + pageTitle;
    }

    /**
     * Returns "" only when reading the params throws, for example on a non-String value; a missing
     * key returns null.
     */
    private String getRouteUrl(){
        String routeUrl = "";
        try{
            routeUrl =  (String) getContainerUrlParams().get("routeUrl");
        } catch (Exception e) {

        }

        return routeUrl;
    }

    /**
     * 应用沉浸式状态栏
     */
    private void applyImmersiveStatusBar() {
        int version = Build.VERSION.SDK_INT;
        // This must API is >= 19
        if (version >= 21) {
            View decorView = getWindow().getDecorView();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lets content draw under the now transparent status bar while keeping a stable
            // layout.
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
     * 白底黑字
     */
    private void applyLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This replaces the whole visibility set, dropping LAYOUT_STABLE from the immersive
            // step but keeping LAYOUT_FULLSCREEN, so it must run after that step.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder(WwdzFlutterActivity.class);
    }

    @Override
    public String getContainerUrl() {
        return super.getContainerUrl();
    }

    @Override
    public Map getContainerUrlParams() {
        return super.getContainerUrlParams();
    }

    /**
     * Returns the container params themselves as track data, or an empty map if reading them
     * throws.
     */
    public Map<String, Object> getTrackDataMap(){
        try {
            return getContainerUrlParams();
        }catch (Exception e){
            return new HashMap<>();
        }
    }

    private long startTime;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs after the default back handling, whatever that handling did.
        this.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the manager already has this activity while the Flutter
        // container is set up.
        FlutterContainerManager.initFromActivity(this);

        super.onCreate(savedInstanceState);

        // A failure while styling the window is only printed, and creation continues.
        try {
            applyImmersiveStatusBar();
            applyLightStatusBar();
        } catch (Exception e) {
            e.printStackTrace();
        }

        delegate = new SmartSwipeController(this);
        delegate.applySwipeConfig(this);
        // Also reset on each resume, so each onPause reports time since the latest onResume.
        startTime = System.currentTimeMillis();
    }


    @Override
    protected void onPause() {
        super.onPause();

        long duration = System.currentTimeMillis() - startTime;
        // Example: resumed at 10,000 ms and paused at 13,500 ms reports a duration of 3,500.
        PageStats.reportStayTime(duration, getRouteUrl(), getPageIdentifier(),getTrackDataMap());
    }

    @Override
    protected void onResume() {
        super.onResume();

        startTime = System.currentTimeMillis();
        PageStats.reportPageShow(getRouteUrl(), getPageIdentifier(), getTrackDataMap());
    }
}
