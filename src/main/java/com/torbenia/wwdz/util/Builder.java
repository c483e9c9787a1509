/*
 * Reads and writes app build settings through PreferenceUtil: the server and H5 environments
 * stored as integer codes, stored URL and parameter strings, a selection flag, and install and
 * update times. Because isDevBuild() returns false, getEnvironment() and getEnvParam()
 * short-circuit to the online values. getH5Environment() returns a fixed state, so the H5 domain
 * and scheme resolve to the online host over https. isUpdated() depends on getStoredInstallTime(),
 * which records the current time on its first call.
 */
package com.torbenia.wwdz.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class Builder {

    /**
     * Returned by getEnvironment for any stored code outside 0 to 6.
     */
    private static final EnvironmentState defaultEnvironment = EnvironmentState.ONLINE;

    static {
        EnvironmentState h5EnvironmentState = EnvironmentState.ONLINE_H5;
    }


    /**
     * Constant false, so every caller that gates on it takes the online path.
     */
    public static boolean isDevBuild() {
        return false;
    }

    /**
     * Returns the value read before any write. The first call returns 0 and stores the current
     * time; later calls return that stored time.
     */
    public static long getStoredInstallTime() {
        Long firstInstallTime = PreferenceUtil.getInstance().getLongOrDefault("first_install_time", 0L);
        if (firstInstallTime == 0) {
            PreferenceUtil.getInstance().putLong("first_install_time", System.currentTimeMillis());
        }
        return firstInstallTime;
    }

    /**
     * Reads the platform's first-install time for this package, returning 0 if the lookup throws.
     */
    public static long getPackageInstallTime(Application application) {
        PackageInfo packageInfo;
        long firstInstallTime = 0;
        try {
            packageInfo = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    /**
     * With isDevBuild() false this always returns ONLINE without touching preferences.
     */
    public static EnvironmentState getEnvironment() {
        //只有在开发环境才需要获取环境
        if (!isDevBuild()) return EnvironmentState.ONLINE;

        // Codes 0 to 6 must match those written by setEnvironment. An unknown code falls back to
        // ONLINE.
        int state = PreferenceUtil.getInstance().getIntOrDefault("AppEnvironmentState", 0);
        switch (state) {
            case 6:
                return EnvironmentState.NEW_DEVP;
            case 5:
                return EnvironmentState.TEST_3;
            case 4:
                return EnvironmentState.TEST_2;
            case 3:
                return EnvironmentState.SERVER;
            case 2:
                return EnvironmentState.TEST;
            case 1:
                return EnvironmentState.PRE;
            case 0:
                return EnvironmentState.ONLINE;
            default:
                return defaultEnvironment;
        }
    }

    /**
     * A null state or any H5 state falls through to code 0, the same code as ONLINE.
     */
    public static void setEnvironment(EnvironmentState environmentState) {
        if (environmentState == EnvironmentState.ONLINE) {
            PreferenceUtil.getInstance().putInt("AppEnvironmentState", 0);
        } else if (environmentState == EnvironmentState.PRE) {
            PreferenceUtil.getInstance().putInt("AppEnvironmentState", 1);
        } else if (environmentState == EnvironmentState.TEST) {
            PreferenceUtil.getInstance().putInt("AppEnvironmentState", 2);
        } else if (environmentState == EnvironmentState.SERVER) {
            PreferenceUtil.getInstance().putInt("AppEnvironmentState", 3);
        } else if (environmentState == EnvironmentState.TEST_2) {
            PreferenceUtil.getInstance().putInt("AppEnvironmentState", 4);
        } else if (environmentState == EnvironmentState.TEST_3) {
            PreferenceUtil.getInstance().putInt("AppEnvironmentState", 5);
        } else if (environmentState == EnvironmentState.NEW_DEVP) {
            PreferenceUtil.getInstance().putInt("AppEnvironmentState", 6);
        } else {
            PreferenceUtil.getInstance().putInt("AppEnvironmentState", 0);
        }
    }

    /**
     * Returns ONLINE_H5 regardless of the value setH5Environment stores.
     */
    public static EnvironmentState getH5Environment() {
        return EnvironmentState.ONLINE_H5;
    }

    /**
     * Writes codes 0 to 3 under a key separate from the server environment; null or non-H5 states
     * store 0.
     */
    public static void setH5Environment(EnvironmentState environmentState) {
        if (environmentState == EnvironmentState.ONLINE_H5) {
            PreferenceUtil.getInstance().putInt("H5EnvironmentState", 0);
        } else if (environmentState == EnvironmentState.PRE_H5) {
            PreferenceUtil.getInstance().putInt("H5EnvironmentState", 1);
        } else if (environmentState == EnvironmentState.TEST_H5) {
            PreferenceUtil.getInstance().putInt("H5EnvironmentState", 2);
        } else if (environmentState == EnvironmentState.TEST_H5_2) {
            PreferenceUtil.getInstance().putInt("H5EnvironmentState", 3);
        } else {
            PreferenceUtil.getInstance().putInt("H5EnvironmentState", 0);
        }
    }

    /**
     * Checks test, then pre-release, and otherwise returns the online host.
     */
    public static String getH5Domain() {
        if (Builder.getH5Environment() == EnvironmentState.TEST_H5) {
            return "dev-h5.mall.example";
        }

        if (Builder.getH5Environment() == EnvironmentState.PRE_H5) {
            return "pre-h5.mall.example";
        }

        return "h5.mall.example";
    }

    /**
     * Only the online H5 state uses https; every other state gets http.
     */
    public static String getH5Scheme() {
        if (Builder.getH5Environment() == EnvironmentState.ONLINE_H5) {
            return "https";
        }

        return "http";
    }

    /**
     * An empty string stands for "no parameter stored", and the same holds for
     * getServerEnvironmentUrl.
     */
    public static String getH5EnvironmentParam() {
        return PreferenceUtil.getInstance().getStringOrDefault("H5EnvironmentParam", "");
    }

    public static void setH5EnvironmentParam(String url) {
        PreferenceUtil.getInstance().putString("H5EnvironmentParam", url);
    }

    public static String getServerEnvironmentUrl() {
        return PreferenceUtil.getInstance().getStringOrDefault("serverEnvironmentUrl", "");
    }

    public static void setServerEnvironmentUrl(String url) {
        PreferenceUtil.getInstance().putString("serverEnvironmentUrl", url);
    }


    /**
     * Gives a query fragment only for TEST and PRE; since getEnvironment() returns ONLINE here,
     * the result is empty.
     */
    public static String getEnvParam() {
        if (getEnvironment() == EnvironmentState.TEST) {
            return "__env=develop";
        }

        if (getEnvironment() == EnvironmentState.PRE) {
            return "__env=pre";
        }

        return "";
    }

    /**
     * Uses "&" if the URL already has a "?", otherwise "?": "a/b?x=1" with "__env=pre" gives
     * "a/b?x=1&__env=pre", and "a/b" gives "a/b?__env=pre".
     */
    public static String appendParam(String url, String param) {
        if (!TextUtils.isEmpty(param) && !TextUtils.isEmpty(url)) {
            StringBuilder builder = new StringBuilder(url);
            if (builder.toString().contains("?")) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            builder.append(param);
            return builder.toString();
        }

        // An empty or null param or URL returns the URL unchanged.
        return url;
    }


    public static boolean isUpdated(Application application) {
        long storedTime = getStoredInstallTime();
        // A zero means this was the first call, which has just stored the time, so it does not
        // count as an update.
        if (storedTime == 0) {
            return false;
        }

        // True when the package's last update time is later than the time stored on the first call.
        return getPackageUpdateTime(application) > storedTime;
    }

    /**
     * Returns 0 if the lookup throws; isUpdated then reports false because a stored time is
     * positive.
     */
    private static long getPackageUpdateTime(Application application) {
        try {
            return application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0).lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    //小程序选择环境
    public static boolean isXcxSelectEnvironment() {
        // Defaults to false when never set.
        return PreferenceUtil.getInstance().getBooleanOrDefault("XCXSelectEnvironmentParam", false);
    }

    public static void setXcxSelectEnvironment(boolean isXcxSelectEnvironment) {
        PreferenceUtil.getInstance().putBoolean("XCXSelectEnvironmentParam", isXcxSelectEnvironment);
    }

    /**
     * Server and H5 states share one enum, but each setter maps only its own subset and stores any
     * other value as code 0.
     */
    public enum EnvironmentState {
        ONLINE,//线上
        PRE,//预发环境
        TEST,//测试环境
        ONLINE_H5,//H5 线上环境
        PRE_H5,//H5 预发环境
        TEST_H5,//H5 测试环境
        SERVER,//服务器环境
        TEST_2,//测试环境2 (debug screen; stored as code 4)
        TEST_3,//测试环境3 (code 5)
        NEW_DEVP,//开发环境 (code 6)
        TEST_H5_2,//H5 测试环境2 (H5 code 3)
    }
}
