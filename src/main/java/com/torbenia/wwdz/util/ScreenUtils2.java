package com.torbenia.wwdz.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * Screen sizes and dp/sp/px conversions. "Real" sizes include the system bars; the plain ones are
 * the display metrics of the given context.
 */
public class ScreenUtils2 {

    /** Values of getBrandType. */
    public static final int BRAND_OTHER = 0;
    public static final int BRAND_OPPO = 1;
    public static final int BRAND_HUAWEI = 2;
    public static final int BRAND_VIVO = 32;

    /** vivo's flag for a notch in FtFeature.isFeatureSupport. */
    private static final int VIVO_NOTCH = 0x00000020;

    private ScreenUtils2() {
    }

    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            context = AppContextHolder.getApplication();
        }
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    // ---- conversions ----

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** Exact conversion through the resources, as TypedValue does it. */
    public static int dpToPxByResources(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    /** Unrounded pixels for dp, using the system density. */
    public static float dpToPxFloat(float dp) {
        return dp * metrics(null).density;
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int pxToDpInt(Context context, float px) {
        return pxToDp(context, px);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }

    // ---- sizes ----

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = metrics(context);
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    private static Point getRealSize(Context context) {
        Point point = new Point();
        if (context == null) {
            context = AppContextHolder.getApplication();
        }
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            display.getRealSize(point);
        }
        if (point.x == 0 || point.y == 0) {
            DisplayMetrics dm = metrics(context);
            point.set(dm.widthPixels, dm.heightPixels);
        }
        return point;
    }

    public static int getRealScreenWidth(Context context) {
        return getRealSize(context).x;
    }

    public static int getRealScreenHeight(Context context) {
        return getRealSize(context).y;
    }

    public static int getRealHeight(Context context) {
        return getRealScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    // ---- notches ----

    /** BRAND_OPPO, BRAND_HUAWEI, BRAND_VIVO or BRAND_OTHER from the device maker. */
    public static int getBrandType() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("oppo")) {
            return BRAND_OPPO;
        }
        if (maker.contains("huawei") || maker.contains("honor")) {
            return BRAND_HUAWEI;
        }
        if (maker.contains("vivo")) {
            return BRAND_VIVO;
        }
        return BRAND_OTHER;
    }

    public static boolean hasOppoNotch(Activity activity) {
        return activity != null
                && activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasHuaweiNotch(Activity activity) {
        if (activity == null) {
            return false;
        }
        try {
            Class<?> util = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method method = util.getMethod("hasNotchInScreen");
            return (Boolean) method.invoke(util);
        } catch (Exception e) {
            return false;
        }
    }

    /** vivo's notch check. */
    public static boolean hasFtFeature(Activity activity) {
        if (activity == null) {
            return false;
        }
        try {
            Class<?> feature = activity.getClassLoader().loadClass("android.util.FtFeature");
            Method method = feature.getMethod("isFeatureSupport", int.class);
            return (Boolean) method.invoke(feature, VIVO_NOTCH);
        } catch (Exception e) {
            return false;
        }
    }

    /** Notch height in px on Huawei devices; 0 when unknown. */
    public static int getHuaweiNotchSize(Activity activity) {
        if (activity == null) {
            return 0;
        }
        try {
            Class<?> util = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method method = util.getMethod("getNotchSize");
            int[] size = (int[]) method.invoke(util);
            return size != null && size.length > 1 ? size[1] : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /** OPPO's published notch height: 80 px. */
    public static int getDefaultBarSize() {
        return 80;
    }

    /** vivo's published notch height, 27 dp, in px. */
    public static int getDefaultDpSize(Activity activity) {
        return dp2px(activity, 27);
    }
}
