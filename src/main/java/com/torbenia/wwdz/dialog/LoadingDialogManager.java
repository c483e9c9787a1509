/*
 * Keeps at most one tracked loading dialog open. Every show request first dismisses all dialogs in
 * a static list, then creates a new one through LoadingDialog and records it. A request is dropped
 * silently unless the context is an Activity that is alive and has a window and window manager.
 * Exceptions are printed, not thrown.
 */
package com.torbenia.wwdz.dialog;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public class LoadingDialogManager {

    // 当前显示中的加载弹窗
    private static final ArrayList<LoadingDialog> dialogs = new ArrayList<>();

    private static void dismissTracked() {
        try {
            if (dialogs != null) {
                Iterator<LoadingDialog> it = dialogs.iterator();
                while (it.hasNext()) {
                    LoadingDialog d = it.next();
                    // Dialogs without a window are skipped; the list is cleared after the loop, so
                    // nothing is removed while iterating.
                    if (d.getWindow() != null) d.dismiss();
                }
                dialogs.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissAll() {
        dismissTracked();
    }

    public static void showDefault(Context context) {
        showWithOptions(context, "请稍后...", true);
    }

    public static void showWithMessage(Context context, String message) {
        showWithOptions(context, message, true);
    }

    public static void showWithOptions(Context context, String message, boolean cancelable) {
        try {
            // A non-Activity context, such as the application context, returns without showing
            // anything.
            if (!(context instanceof Activity)) return;
            if (((Activity) context).isDestroyed() ||
                    ((Activity) context).isFinishing() ||
                    ((Activity) context).getWindow() == null ||
                    ((Activity) context).getWindowManager() == null) return;

            // 只保留一个加载弹窗
            dismissTracked();

            LoadingDialog dialog = LoadingDialog.showWithMessage(context, message, cancelable);
            dialogs.add(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDefaultCancelable(Context context, boolean canCancel) {
        showWithOptions(context, "请稍后...", canCancel);
    }
}
