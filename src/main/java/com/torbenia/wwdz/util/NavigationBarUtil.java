/*
 * Measures the bottom navigation bar and detects gesture navigation. The height comes from the
 * platform "navigation_bar_height" dimension. Visibility comes from the activity's navigation bar
 * background view. Gesture mode is read from a Settings.Global key chosen by device brand.
 * getNavigationBarHeightCompat combines all three, returning 0 when gestures are on or the bar is
 * not shown.
 */
package com.torbenia.wwdz.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

/**
 * 导航栏工具类
 *
 */
public class NavigationBarUtil {

    /**
     * 获取底部导航栏的高度(仅用于占位),如果没有导航栏,就返回0
     */
    public static int getNavigationBarHeightIfVisible(Activity activity) {
        // Returns the full platform height only when the bar background view exists and is
        // visible; otherwise returns 0.
        if (isNavigationBarVisible(activity)) {
            return getNavigationBarHeight(activity);
        }
        return 0;
    }

    /**
     * 按手机品牌获取记录手势导航开关的系统设置项名称
     * @return Settings.Global 中的设置项名称
     */
    public static String getNavigationBarSettingKey() {
        // The brand is compared case-insensitively. A null or empty brand, HUAWEI and any unlisted
        // brand get the default key, and VIVO and OPPO share one key.
        String brand = Build.BRAND;
        String key = "navigationbar_is_min";

        if (TextUtils.isEmpty(brand)) {
            return key;
        }
        if (brand.equalsIgnoreCase("HUAWEI")) {
            key = "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("XIAOMI")) {
            key = "force_fsg_nav_bar";
        } else if (brand.equalsIgnoreCase("VIVO")) {
            key = "navigation_gesture_on";
        } else if (brand.equalsIgnoreCase("OPPO")) {
            key = "navigation_gesture_on";
        } else {
            key = "navigationbar_is_min";
        }

        return key;
    }

    /**
     * 获取原始的导航栏高度
     */
    public static int getNavigationBarHeight(Context context){
        // getIdentifier returns 0 when the platform has no such dimension, which falls through to
        // a height of 0.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The cast is reached
     * only when gesture navigation is off.
     */
    public static int getNavigationBarHeightCompat(Context context){
        if (isGestureNavigationEnabled(context)){
            return 0;
        }
        return getNavigationBarHeightIfVisible((Activity) context);
    }

    /**
     * 仅用于占位,判断是否存在下方虚拟按键
     */
    public static boolean isNavigationBarVisible(Activity activity) {
        // The view is looked up in the activity's window, so it can be null before the window has
        // laid out its bars.
        View v = activity.findViewById(android.R.id.navigationBarBackground);
        if (v == null) {
            return false;
        } else {
            int visibility = v.getVisibility();
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 判断是否开启了全面屏手势
     */
    public static boolean isGestureNavigationEnabled(Context context) {
        // mode 0 表示未开启
        int mode = Settings.Global.getInt(context.getContentResolver(), getNavigationBarSettingKey(), 0);
        // A missing setting reads as 0, so devices without the brand key count as not using
        // gestures.
        return mode != 0;
    }

}
