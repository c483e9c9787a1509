/*
 * Wraps a ScreenShotObserver for one host Activity. create stores the activity weakly and makes
 * the observer. start installs an inner callback and begins listening. That callback forwards each
 * screenshot path to the user callback only while the host is still reachable. stop ends
 * listening, drops the callback and clears the shared userParams map. isExcludedUrl is a separate
 * static filter for page URLs.
 */
package com.torbenia.wwdz.screenshot;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ScreenShotObserver;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenShotHelper {

    // 被监听的ViewGroup(如果是 Activity 中内置的 Fragment，不要传递 Fragment, 传递 Activity 即可)
    private WeakReference<Activity> activityRef;
    private WeakReference<BaseFragment> fragmentRef;
    private ScreenShotObserver screenShotObserver;
    private ScreenShotObserver.ScreenShotCallback callback;
    /**
     * This map is static, so all helpers share it: each construction writes userId into it, and
     * any helper's stop() clears it for all of them.
     */
    private static final Map<String, Object> userParams = new HashMap();

    private ScreenShotHelper() {
        userParams.put("userId", AccountUtil.getInstance().getUserId2());
    }

    /**
     * true：过滤
     */
    public static boolean isExcludedUrl(String url) {
        // A null or empty URL counts as not excluded.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        List<String> ignoreUrls = Arrays.asList(
                "mall-web/shop/shopMedical",
                "mall-web/data/index",
                "mall-web/shop/qualityShopInfo");
        for (String ignoreUrl : ignoreUrls) {
            if (url.contains(ignoreUrl)) {
                return true;
            }
        }
        return false;
    }

    private boolean isHostAlive() {
        // The references are weak, so once the host is collected, later screenshots are ignored.
        if (activityRef != null && activityRef.get() != null) {
            return true;
        } else if (fragmentRef != null && fragmentRef.get() != null) {
            return true;
        }
        return false;
    }

    public static ScreenShotHelper create(Activity activity) {
        ScreenShotHelper helper = new ScreenShotHelper();
        helper.activityRef = new WeakReference<>(activity);
        // start() does nothing unless an observer was set here, so helpers must come from
        // create().
        helper.screenShotObserver = ScreenShotObserver.newInstance(activity);
        return helper;
    }

    public void setCallback(ScreenShotObserver.ScreenShotCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (null != screenShotObserver) {
            // The inner callback reads the callback field at each shot, so setCallback works
            // before or after start and stop() silences it.
            screenShotObserver.setCallback(new ScreenShotObserver.ScreenShotCallback() {
                @Override
                public void onShot(String imgPath) {
                    if (isHostAlive()) {
                        // 如果界面找到了，走这个逻辑
                        Log.d("TTTT", getClass().getCanonicalName() + " -> onShot: " + "获得截图路径：" + imgPath);
                        if (null != callback) {
                            Log.e("PBScreenEvent","监听到了====");
                            callback.onShot(imgPath);
                        }
                    }

                }
            });
            // A failure to start is printed and swallowed, which leaves the helper not listening.
            try {
                screenShotObserver.startListen();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    public void stop() {
        if (null != screenShotObserver) {
            // Failures while stopping are ignored without logging.
            try {
                screenShotObserver.stopListen();
            }catch (Exception e){

            }

        }
        callback = null;
        // Clears the static map that every other helper also uses.
        userParams.clear();
    }
}
