package com.torbenia.wwdz.uikit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.torbenia.wwdz.util.AppContextHolder;

/**
 * Screen sizes and dp conversion for the IM kit and the pages that share it.
 */
public class ScreenUtil {

    private static DisplayMetrics metrics(Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics();
        }
        if (AppContextHolder.getApplication() != null) {
            return AppContextHolder.getApplication().getResources().getDisplayMetrics();
        }
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** Width of the activity's window content (the screen width when the window has no size yet). */
    public static int getWindowWidth(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            View decor = activity.getWindow().getDecorView();
            Rect rect = new Rect();
            decor.getWindowVisibleDisplayFrame(rect);
            if (rect.width() > 0) {
                return rect.width();
            }
        }
        return getScreenWidth(activity);
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics(null).density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }
}
