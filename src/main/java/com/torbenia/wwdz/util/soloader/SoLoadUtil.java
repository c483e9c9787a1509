/*
 * Wraps SoLoader for three fixed sets of library names. Each wrapper logs start, success and
 * failure through ErrorReporter and forwards each event to the caller's callback, which may be
 * null.
 */
package com.torbenia.wwdz.util.soloader;

import android.util.Log;

import com.torbenia.wwdz.util.SDKUtil;

public class SoLoadUtil {
    /**
     * True only when this name's file is on disk with the expected MD5 and the app class loader
     * resolves the name to a path.
     */
    public static boolean isFlutterSoLoaded() {
        return SoLoader.isSoLoaded("flutter");
    }
    /**
     * 加载阿里云实人认证so
     */
    public static void loadAliyunBiometricsSo(SoLoader.SoLoadCallback callback) {
        ErrorReporter.log("开始加载阿里云实人认证so");
        // The four names go through loadSoByNames, so they succeed or fail as a group, and one
        // download phase covers all the missing files together.
        SoLoader.loadSoByNames(new String[]{"ALBiometricsJni", "sgmain", "sgsecuritybody", "sgmiddletier"}, new SoLoader.SoLoadCallback() {
            @Override
            public void onSuccess() {
                ErrorReporter.log("阿里云实人认证so加载成功");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(String msg) {
                ErrorReporter.log("阿里云实人认证so加载失败:" + msg);
                if (callback != null) {
                    callback.onFail(msg);
                }
            }

            @Override
            public void onDownloading(boolean isDownloading) {
                Log.d("SoLoadUtil", "loadALBiometricsSo onDownloading -> " + isDownloading);
                if (callback != null) {
                    callback.onDownloading(isDownloading);
                }
            }
        });
    }

    /**
     * flutter SO加载
     */
    public static void loadFlutterSo(SoLoader.SoLoadCallback callback) {
        ErrorReporter.log("开始加载flutter so");
        SoLoader.loadSoByName("flutter", new SoLoader.SoLoadCallback() {
            @Override
            public void onSuccess() {
                ErrorReporter.log("flutter so 加载成功");
                // initFlutter(true) runs before the caller hears of success. It also runs when the
                // library was already in place, because loadSoByName reports success in that case
                // too.
                SDKUtil.getInstance().initFlutter(true);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(String msg) {
                ErrorReporter.log("flutter so 加载失败:" + msg);
                if (callback != null) {
                    callback.onFail(msg);
                }
            }

            @Override
            public void onDownloading(boolean isDownloading) {
                Log.d("SoLoadUtil", "loadFlutterSo onDownloading -> " + isDownloading);
                if (callback != null) {
                    callback.onDownloading(isDownloading);
                }
            }
        });
    }


    /**
     * 画框装裱so
     */
    public static void loadSmartCropperSo(SoLoader.SoLoadCallback callback) {
        ErrorReporter.log("开始加载画框装裱so");
        // Same wrapper pattern for a single name, with no extra setup on success.
        SoLoader.loadSoByName("smart_cropper", new SoLoader.SoLoadCallback() {
            @Override
            public void onSuccess() {
                ErrorReporter.log("画框装裱so加载成功");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(String msg) {
                ErrorReporter.log("画框装裱so加载失败:" + msg);
                if (callback != null) {
                    callback.onFail(msg);
                }
            }

            @Override
            public void onDownloading(boolean isDownloading) {
                Log.d("SoLoadUtil", "loadSmartCopperSo onDownloading -> " + isDownloading);
                if (callback != null) {
                    callback.onDownloading(isDownloading);
                }
            }
        });
    }
}
