/*
 * Shows a floating back view in the window of each started activity while enabled, and takes it
 * away again on request. init registers lifecycle callbacks on the Application. While enabled is
 * true, onActivityStarted shows the view in every activity when the name list is empty, or else
 * only in activities whose class name is listed. onActivityStopped hides it for the tracked
 * activity when a list is set. One inflated view is kept in backView and moved between windows,
 * and hide clears enabled, so the view stays gone until setEnabled(true) is called again.
 */
package com.torbenia.wwdz.util.globalback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全局返回提示
 */
public class GlobalBackViewUtils {

    /**
     * Layout inflated for the floating view; it must contain a TextView with id float_tv_back,
     * because showView looks it up and sets its text.
     */
    private int layoutRes;
    private Application app;
    private View backView;
    /**
     * Gate for the lifecycle callbacks; it starts false, so nothing shows until setEnabled(true),
     * and hide resets it.
     */
    private boolean enabled = false;
    /**
     * Window position in pixels from the top-left corner; computed each time the view is inflated
     * and reused when the same view is re-added to another activity's window.
     */
    private int posX;
    private int posY;
    /**
     * Fully qualified class names as returned by getClass().getName(); an empty list means every
     * started activity shows the view.
     */
    private final List<String> activityNames = new ArrayList<>();
    /**
     * Class name of the activity that last received the view, so onActivityStopped can tell
     * whether the stopping activity owns it; empty after hide.
     */
    private String currentActivityName = "";
    private String url;
    private String backText;
    /**
     * Checked before url on click; when non-null it is called instead of opening the url.
     */
    private View.OnClickListener clickListener;

    /**
     * Holder idiom: the single instance is created when getInstance first touches this class, and
     * class initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final GlobalBackViewUtils instance = new GlobalBackViewUtils();
    }

    public static GlobalBackViewUtils getInstance() {
        return InstanceHolder.instance;
    }

    private GlobalBackViewUtils() {

    }

    /**
     * Must run before anything else, since app is needed for inflation and layoutRes for the view;
     * each call registers another set of callbacks.
     */
    public void init(Application app, int layoutRes) {
        this.app = app;
        this.layoutRes = layoutRes;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: with names {"a.Main"}, starting a.Detail does nothing while starting
                // a.Main records it and shows the view; with no names, every start moves the view
                // to the new activity.
                if (enabled) {
                    if (activityNames.size() > 0) {
                        if (activityNames.contains(activity.getClass().getName())) {
                            currentActivityName = activity.getClass().getName();
                            showView(activity);
                        }
                    }
                    else {
                        currentActivityName = activity.getClass().getName();
                        showView(activity);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Only the activity that last received the view hides it on stop, and only in list
                // mode; with an empty list the view stays until the next start moves it.
                if (activity.getClass().getName().equals(currentActivityName)) {
                    if (activityNames.size() > 0) {
                        hide();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public void setActivityNames(String... names) {
        activityNames.clear();
        activityNames.addAll(Arrays.asList(names));
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Detaches the current view, inflates a fresh one if hide dropped it, then adds it to the
     * given activity's WindowManager at posX and posY.
     */
    private void showView(Context context) {
        removeView(context);
        if (backView == null) {
            // The click handler below captures this context, so clicks open the url from the
            // activity that was current when the view was inflated.
            backView = LayoutInflater.from(app).inflate(layoutRes, null);
            TextView textView = backView.findViewById(R.id.float_tv_back);
            // backText is applied only here, so setBackText must be called before the view is
            // inflated to take effect.
            textView.setText(backText);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(backView);
                    }
                    else if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            context.startActivity(intent);
                        }
                        catch (Exception e) {
                            LogConfig.logInfo("无法跳转第三方: " + url);
                        }
                    }
                    // Every click ends here, hiding the view and clearing enabled whichever branch
                    // ran.
                    hide();
                }
            });
            posX = 0;
            // Centres a 28 dp strip vertically: on a 2340 px screen at density 3, 28 dp is 84 px,
            // so posY is (2340 - 84) / 2 = 1128.
            posY = (ScreenUtils2.getRealScreenHeight(context) - ScreenUtils2.dpToPxInt(context, 28)) / 2;
        }
        getWindowManager(context).addView(backView, createLayoutParams());
    }

    /**
     * 参数设置
     * @return WindowManager.LayoutParams
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // FLAG_NOT_TOUCH_MODAL lets touches outside the view reach the windows behind it while the
        // view itself stays clickable.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = posX;
        layoutParams.y = posY;
        return layoutParams;
    }

    /**
     * 获取windowManager
     *
     * @param context context
     * @return windowManager
     */
    private WindowManager getWindowManager(Context context) {
        return (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Does nothing when no view exists. On KitKat and later it removes only an attached view; on
     * older releases, which lack isAttachedToWindow, it tries the removal and logs any exception.
     */
    private void removeView(Context context) {
        if (backView == null) {
            return;
        }
        WindowManager wm = getWindowManager(context);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (backView.isAttachedToWindow()) {
                wm.removeViewImmediate(backView);
            }
        } else {
            try {
                wm.removeViewImmediate(backView);
            } catch (Exception e) {
                Log.e("GlobalBackViewUtils", "erro remove view " + e);
            }
        }
    }

    /**
     * Clears enabled and the tracked name even when no view exists, then removes the view through
     * its own context's WindowManager and drops it so the next showView inflates anew.
     */
    public void hide() {
        enabled = false;
        currentActivityName = "";
        if (backView == null) {
            return;
        }
        removeView(backView.getContext());
        backView = null;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A null or empty text falls back to the default label 返回.
     */
    public void setBackText(String backText) {
        if (TextUtils.isEmpty(backText)) {
            backText = "返回";
        }
        this.backText = backText;
    }
}
