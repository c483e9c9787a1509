package com.torbenia.wwdz.ui.live.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.torbenia.wwdz.ui.live.floatwindow.view.FloatLayout;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.util.LogConfig;

/**
 * Adds and removes the one live float window (a FloatLayout playing the room) on the window
 * manager. Used by FloatMonkService: show on start, remove on close and on destroy.
 */
public class FloatWindowHelper {

    private static FloatLayout floatLayout;
    private static WindowManager windowManager;

    private FloatWindowHelper() {
    }

    /**
     * Shows the room in a float window at the right edge, 1/3 of the screen width wide with a 9:16
     * video. A window already up is replaced.
     */
    public static void showFloatWindow(Context context, DoPushModel pushModel) {
        if (context == null || pushModel == null) {
            return;
        }
        removeFloatWindow();
        try {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.gravity = Gravity.START | Gravity.TOP;
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            params.width = screenWidth / 3;
            params.height = params.width * 16 / 9;
            params.x = screenWidth - params.width - (int) (10 * context.getResources().getDisplayMetrics().density);
            params.y = screenHeight / 2 - params.height / 2;
            floatLayout = new FloatLayout(context.getApplicationContext());
            floatLayout.setParams(params);
            windowManager.addView(floatLayout, params);
            floatLayout.showRoom(pushModel);
        } catch (Exception e) {
            LogConfig.logInfo("FloatWindowHelper showFloatWindow failed: " + e.getMessage());
            floatLayout = null;
        }
    }

    /**
     * Stops the float player and removes the window; nothing happens when none is shown.
     */
    public static void removeFloatWindow() {
        if (floatLayout == null) {
            return;
        }
        try {
            floatLayout.stopPlay();
            if (windowManager != null) {
                windowManager.removeViewImmediate(floatLayout);
            }
        } catch (Exception e) {
            LogConfig.logInfo("FloatWindowHelper removeFloatWindow failed: " + e.getMessage());
        }
        floatLayout = null;
    }

    public static boolean isShowing() {
        return floatLayout != null;
    }
}
