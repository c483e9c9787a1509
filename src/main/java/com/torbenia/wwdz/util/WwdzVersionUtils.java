package com.torbenia.wwdz.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.blankj.utilcode.util.AppUtils;
import com.torbenia.wwdz.App;

import java.util.UUID;

/**
 * App version, install id (UDID) and system info, plus the jumps to the notification settings and
 * to the Tencent app store (应用宝).
 * The instance keeps the install id in the field "uuid"; AppResetActivity.hookResetData overwrites
 * it by reflection, so getUDID reads the field first.
 */
public class WwdzVersionUtils {

    private static final String KEY_UDID = "wwdz_app_udid";
    private static final String YYB_PACKAGE = "com.tencent.android.qqdownloader";

    private static volatile WwdzVersionUtils instance;

    private final Context context;
    private String versionName;
    private String uuid;

    private WwdzVersionUtils(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static WwdzVersionUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (WwdzVersionUtils.class) {
                if (instance == null) {
                    instance = new WwdzVersionUtils(context);
                }
            }
        }
        return instance;
    }

    /** versionName of the installed package, "" if it can't be read. */
    public String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            try {
                Context ctx = context != null ? context : App.getInstance();
                PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                versionName = info.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionName == null ? "" : versionName;
    }

    /** Install id: made once (random UUID without dashes), then kept in the preferences. */
    public String getUDID() {
        if (TextUtils.isEmpty(uuid)) {
            String saved = PreferenceUtil.getInstance().getStringOrDefault(KEY_UDID, "");
            if (TextUtils.isEmpty(saved)) {
                saved = UUID.randomUUID().toString().replace("-", "");
                PreferenceUtil.getInstance().putString(KEY_UDID, saved);
            }
            uuid = saved;
        }
        return uuid;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /** Free memory of the device, formatted (e.g. "1.20 GB"). */
    public static String getAvailMemory(Context context) {
        ActivityManager.MemoryInfo info = readMemoryInfo(context);
        return info == null ? "" : Formatter.formatFileSize(context, info.availMem);
    }

    /** Total memory of the device, formatted. */
    public static String getTotalMemory(Context context) {
        ActivityManager.MemoryInfo info = readMemoryInfo(context);
        return info == null ? "" : Formatter.formatFileSize(context, info.totalMem);
    }

    private static ActivityManager.MemoryInfo readMemoryInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return null;
            }
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True if version1 is the same as or newer than version2 ("1.10.2" vs "1.9"): dotted parts are
     * compared as numbers, missing parts count as 0. Empty versions compare as "0".
     */
    public static boolean compareVersions(String version1, String version2) {
        return compare(version1, version2) >= 0;
    }

    /** True if the running app's version lies between minVersion and maxVersion, both included. */
    public static boolean compareVersionRange(String minVersion, String maxVersion) {
        String current = AppUtils.getAppVersionName();
        return compareVersions(current, minVersion) && compareVersions(maxVersion, current);
    }

    private static int compare(String v1, String v2) {
        String[] a = TextUtils.isEmpty(v1) ? new String[0] : v1.trim().split("\\.");
        String[] b = TextUtils.isEmpty(v2) ? new String[0] : v2.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            long x = i < a.length ? leadingNumber(a[i]) : 0;
            long y = i < b.length ? leadingNumber(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    /** Opens this app's notification settings page (the app details page before Android 8). */
    public static void toSetNotification(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(details);
            } catch (Exception ignored) {
            }
        }
    }

    /** Opens this app's page in 应用宝; without it installed, in whatever market handles the link. */
    public static void toYyb(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(YYB_PACKAGE);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
