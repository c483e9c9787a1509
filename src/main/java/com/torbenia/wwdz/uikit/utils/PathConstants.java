/*
 * Builds the storage paths and keyboard preference names once, in a static initialiser, from
 * external storage and the UIKit config; every directory path ends with a slash so callers can
 * append file names directly.
 */
package com.torbenia.wwdz.uikit.utils;

import android.os.Environment;

import com.torbenia.wwdz.uikit.UIKit;

public class PathConstants {
    //Sdcard的根目录，形如/sdcard
    public static String storageRoot;
    //应用根目录，可由配置指定
    public static String appRoot;
    //一级目录
    public static String tuikitDir;
    //录音文件目录
    public static String recordDir;
    //下载目录
    public static String downloadDir;
    //图片下载目录
    public static String imageDir;
    //视频下载目录
    public static String videoDir;
    //音频下载目录
    public static String soundDir;
    //崩溃日志
    public static String crashDir;
    //IM文件目录
    public static String imFileDir;
    //保存键盘高度偏好设置名
    public static String keyboardPrefsName;
    //保存的键盘高度key
    public static String keyboardHeightKey;

    static {
        storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        // A configured cache dir wins, so "/cache" gives appRoot "/cache/" and imageDir
        // "/cache/tuikit/download/image/"; otherwise the package folder under storageRoot is used.
        appRoot = (UIKit.getConfig().getConfig() != null && UIKit.getConfig().getConfig().getAppCacheDir() != null)
                ? (UIKit.getConfig().getConfig().getAppCacheDir() + "/")
                : (storageRoot + UIKit.getContext().getPackageName() + "/");
        tuikitDir = appRoot + "tuikit/";
        recordDir = tuikitDir + "record/";
        downloadDir = tuikitDir + "download/";
        imageDir = downloadDir + "image/";
        videoDir = downloadDir + "video/";
        soundDir = downloadDir + "sound/";
        crashDir = tuikitDir + "crash/";
        // Always built under storageRoot, even when a cache dir is configured.
        imFileDir = storageRoot + UIKit.getContext().getPackageName() + "/im_file/";

        keyboardPrefsName = "ilive_ui_params";
        keyboardHeightKey = "soft_key_board_height";
    }
}
