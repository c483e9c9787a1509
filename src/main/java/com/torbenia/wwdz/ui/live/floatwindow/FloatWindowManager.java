package com.torbenia.wwdz.ui.live.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.torbenia.wwdz.util.CommonUtil;

/**
 * Singleton between the live float window and its service: FloatMonkService registers itself as
 * the callback, the window (FloatLayout) asks to close or to go back to its room through here,
 * and the play-setting dialog asks whether the system lets the app draw a float window.
 */
public class FloatWindowManager {

    private static volatile FloatWindowManager instance;

    private FloatWindowCallback callback;

    private FloatWindowManager() {
    }

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    public void setCallback(FloatWindowCallback callback) {
        this.callback = callback;
    }

    /**
     * Closes the float window through the owning service; nothing happens before a service has
     * registered.
     */
    public void closeFloatWindow() {
        if (callback != null) {
            callback.closeFloatWindow();
        }
    }

    public void showMessage(String conversationId) {
        if (callback != null) {
            callback.showMessage(conversationId);
        }
    }

    /**
     * A tap on the window goes back into its room, and the float window is closed.
     */
    public void onFloatWindowClick(String roomId) {
        closeFloatWindow();
        if (!TextUtils.isEmpty(roomId)) {
            CommonUtil.openLiveRoom(com.torbenia.wwdz.App.getInstance(), roomId);
        }
    }

    /**
     * Whether a float window can be shown right now (overlay permission granted; always true
     * below Android 6, where the permission is granted at install).
     */
    public boolean isFloatSupported(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    /**
     * Same check as isFloatSupported; when the permission is missing, the system overlay
     * permission page for this app is opened and false is returned.
     */
    public boolean checkFloatPermission(Context context) {
        if (isFloatSupported(context)) {
            return true;
        }
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
