/*
 * Downloads the native libraries listed in a fixed table, checks them by MD5, unzips the ones that
 * come as archives and loads the ones flagged for preload. A background walk, preloadSoToLocal,
 * visits the table one entry at a time through the shared preloadIndex. It moves on when an
 * entry's download ends or the entry is skipped, and it releases MainPreLoadService's latch when
 * it reaches the end. downloadSoToLocal fetches one library on demand; if that entry is already
 * downloading, the caller's callback is parked on the entry as its listener, fired by whichever
 * path finishes, then cleared. Whether a library is usable is kept as one boolean per name in the
 * "table_so_info" preference store.
 */
package com.torbenia.wwdz.util.soloader;

import static com.torbenia.wwdz.util.soloader.SoRemotes.*;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ZipUtils;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.preload.MainPreLoadService;
import com.torbenia.wwdz.util.FileChecker;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.download2.DownloadManager;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * so 预下载/动态下载，预解压/动态解压，预加载/动态加载
 */
public class SoPreLoad {
    /**
     * The alternation splits into `.*\` (no group) or `/` plus a captured run without backslash,
     * '|', '/' or '?', then an optional '?'. extractFileName keeps the last capture, so
     * "a/b/libx.so?v=1" yields "libx.so", and the query after '?' is dropped.
     */
    private static final Pattern URL_FILE_PATTERN = Pattern.compile(".*\\\\|/([^\\\\|/|?]*)\\??");

    /**
     * Position of the preload walk in soInfos. preloadSoToLocal stops once it is negative or equal
     * to the list size. It only ever grows, so the walk runs once per process.
     */
    private static final AtomicInteger preloadIndex = new AtomicInteger(0);

    /**
     * List order is the preload order. Only the first entry is built with the two extra zip URL
     * arguments. findSoInfo returns the first entry whose name matches.
     */
    private static final List<SoInfo> soInfos = new ArrayList<SoInfo>() {{
        add(new SoInfo(true,LIB_FLUTTER_NAME, LIB_FLUTTER_MD5_32, LIB_FLUTTER_URL_32,
                LIB_FLUTTER_MD5_64, LIB_FLUTTER_URL_64,
                LIB_FLUTTER_URL_ZIP_32, LIB_FLUTTER_URL_ZIP_64));
        add(new SoInfo(true,LIB_SMART_CROPPER_NAME, LIB_SMART_CROPPER_MD5_32, LIB_SMART_CROPPER_URL_32,
                LIB_SMART_CROPPER_MD5_64, LIB_SMART_CROPPER_URL_64));
        add(new SoInfo(true,LIB_ALB_IO_METRICS_JNI_NAME, LIB_ALB_IO_METRICS_JNI_MD5_32, LIB_ALB_IO_METRICS_JNI_URL_32,
                LIB_ALB_IO_METRICS_JNI_MD5_64, LIB_ALB_IO_METRICS_JNI_URL_64));
        add(new SoInfo(false,LIB_SG_MAIN_NAME, LIB_SG_MAIN_MD5_32, LIB_SG_MAIN_URL_32,
                LIB_SG_MAIN_MD5_64, LIB_SG_MAIN_URL_64));
        add(new SoInfo(false,LIB_SG_SECURITY_BODY_NAME, LIB_SG_SECURITY_BODY_MD5_32, LIB_SG_SECURITY_BODY_URL_32,
                LIB_SG_SECURITY_BODY_MD5_64, LIB_SG_SECURITY_BODY_URL_64));
        add(new SoInfo(false,LIB_SG_MIDDLE_TIER_NAME, LIB_SG_MIDDLE_TIER_MD5_32, LIB_SG_MIDDLE_TIER_URL_32,
                LIB_SG_MIDDLE_TIER_MD5_64, LIB_SG_MIDDLE_TIER_URL_64));
    }};

    /**
     * Result callback for one on-demand download. It is also stored on a SoInfo as its download
     * listener while that entry's download is running.
     */
    public interface DownloadCallback {
        void onSuccess();

        void onFail(String errorMsg);
    }

    /**
     * 预加载下一个
     */
    static void preloadNext() {
        advancePreloadIndex();
    }

    /**
     * 判断 so 是否缓存到本地
     *
     * @param soName so 名
     * @return so 是否已缓存
     */
    public static boolean isSoCached(String soName) {
        // The flag is written only by updateSoCacheState. A name that was never recorded reads as
        // false.
        return PreferenceUtil.getInstance().getBooleanInStore("table_so_info", soName, false);
    }

    /**
     * 下载so至本地
     */
    public static void downloadSoToLocal(@NonNull String soName, DownloadCallback callback) {
        try {
            SoInfo soInfo = findSoInfo(soName);

            // An unknown name fails at once and starts no download.
            if (soInfo == null) {
                if (callback != null) {
                    callback.onFail("未找到插件信息，请稍后再试");
                }
                return;
            }
            // Attaching the callback lets the running download report to it. The preload
            // callbacks, preUnZipSoAndLoad and the downloadSoToLocal callbacks read this listener.
            if (soInfo.isDownloading()) {
                soInfo.setDownloadListener(callback);
                return;
            }

            // Holds downloaded zip archives. The extracted .so files go into the separate libs
            // directory.
            File soCacheDir = new File(getCacheDirPath(), "/lib_so_cache");
            if (!soCacheDir.exists()) soCacheDir.mkdirs();

            File soLibDir = new File(getSoLibDirPath());
            if (!soLibDir.exists()) soLibDir.mkdirs();

            // System.mapLibraryName turns "smart_cropper" into "libsmart_cropper.so". The download
            // target therefore matches the file that loadLibrary-style naming expects.
            File soFile = new File(soLibDir, System.mapLibraryName(soName));
            // An old file is removed before the download writes a fresh one. A missing file is
            // created empty so that finalPath already exists.
            if (soFile.exists()) {
                soFile.delete();
            } else {
                soFile.createNewFile();
            }
            Log.d("SoPreLoad", "downloadSoToLocal -> start: 开始下载so资源 " + soFile.getName());

            String finalUrl = soInfo.getRealUrl();
            String finalPath = soFile.getAbsolutePath();
            // For zip entries, the download goes to the zip URL instead. The archive is saved in
            // the cache directory under the last path segment of that URL, and the extraction
            // happens later in unZipSoToLocal.
            if (soInfo.isZip()) {
                finalUrl = soInfo.getRealZipUrl();
                File zipSo = new File(soCacheDir, extractFileName(soInfo.getRealZipUrl()));
                if (!zipSo.exists()) zipSo.createNewFile();
                finalPath = zipSo.getAbsolutePath();
            }

            // While this flag is set, a second downloadSoToLocal call only attaches its callback,
            // and preloadSoToLocal skips the entry. Both download callbacks clear it.
            soInfo.setDownloading(true);
            DownloadManager.getInstance().download("AppDownload", finalUrl, finalPath,
                    new DownloadManager.DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            Log.d("SoPreLoad", "downloadSoToLocal -> onSuccess: " + soFile.getAbsolutePath());
                            soInfo.setDownloading(false);
                            if (soInfo.isZip()) {
                                // The zip path reports to the callback and to the listener only
                                // after extraction and the MD5 check in unZipSoToLocal.
                                unZipSoToLocal(soInfo, callback);
                            } else {
                                // A plain download counts only if the file's MD5 matches
                                // getRealMd5. Both the direct callback and any parked listener
                                // receive the same outcome.
                                boolean verified = FileChecker.checkMd5(soFile, soInfo.getRealMd5());
                                if (callback != null) {
                                    if (verified) {
                                        callback.onSuccess();
                                    } else {
                                        callback.onFail("插件下载失败，请稍后再试");
                                    }
                                }
                                notifyListener(soInfo, verified, "插件下载失败，请稍后再试");
                                // With isZip false, updateSoCacheState checks the MD5 again before
                                // storing the cached flag.
                                updateSoCacheState(soInfo.getName(), soFile, false);
                            }
                        }

                        @Override
                        public void onFail(boolean isDownloading, String msg) {
                            Log.d("SoPreLoad", "downloadSoToLocal -> onFail: " + isDownloading + " , " + msg);

                            Map<String, String> ext = new HashMap<>();
                            ext.put("message", "so下载失败");
                            ext.put("errMsg", ("downloadSoToLocal -> onFail: " + isDownloading + " , " + msg));
                            // Failures are sent to ErrorReporter with a fixed message and the raw
                            // download error.
                            ErrorReporter.report(ext);

                            soInfo.setDownloading(false);
                            if (callback != null) {
                                callback.onFail("插件下载失败:" + msg);
                            }
                            notifyListener(soInfo, false, "插件下载失败:" + msg);
                            // A null file stores false for this name, so isSoCached reports it as
                            // not cached.
                            updateSoCacheState(soInfo.getName(), null, false);
                        }
                    });
        } catch (Exception e) {
            // Exceptions raised while preparing directories or files are printed and swallowed,
            // and the download is not started.
            e.printStackTrace();
        }
    }

    /**
     * 查找so信息
     */
    public static SoInfo findSoInfo(String name) {
        // Linear scan that compares names with TextUtils.equals, so a null name matches only an
        // entry whose name is null.
        for (int i = 0; i < soInfos.size(); i++) {
            SoInfo tempSo = soInfos.get(i);
            if (TextUtils.equals(name, tempSo.getName())) {
                return tempSo;
            }
        }
        return null;
    }

    public static String getCacheDirPath() {
        // Zip archives are stored under the app's cache directory, in the "lib_so_cache"
        // subdirectory.
        return App.getInstance().getApplicationContext().getCacheDir().getPath();
    }

    public static String getSoLibDirPath() {
        // Context.getDir creates the app-private "libs" directory if it is missing. Extracted and
        // plain libraries both end up here. The empty-string fallback only applies if getDir
        // returns null.
        File soLibDir = App.getInstance().getApplicationContext().getDir("libs", Context.MODE_PRIVATE);
        return soLibDir != null ? soLibDir.getAbsolutePath() : "";
    }

    private static String extractFileName(String urlString) {
        // Empty or null input gives "", and the preload walk and verifyPreloadedSo skip an entry
        // on "".
        if (TextUtils.isEmpty(urlString)) {
            return "";
        }
        String file = null;
        Matcher matcher = URL_FILE_PATTERN.matcher(urlString);
        // Every match overwrites file, so the last '/'-segment wins. Earlier directory segments
        // such as "a" and "b" are discarded.
        while (matcher.find()) {
            file = matcher.group(1);
        }
        return file != null ? file : "";
    }

    /**
     * The listener is cleared before it is called, so it fires at most once. A listener attached
     * during the call is kept for the next result.
     */
    private static void notifyListener(SoInfo soInfo, boolean success, String errorMsg) {
        DownloadCallback listener = soInfo.getDownloadListener();
        if (listener != null) {
            soInfo.setDownloadListener(null);
            if (success) {
                listener.onSuccess();
            } else {
                listener.onFail(errorMsg);
            }
        }
    }

    private static void advancePreloadIndex() {
        // Each skipped entry recurses straight into preloadSoToLocal on the same thread. Entries
        // that start a download return and continue later from their callback.
        preloadIndex.incrementAndGet();
        preloadSoToLocal();
    }

    /**
     * 预解压 so 到本地
     */
    private static void preUnZipSoAndLoad(SoInfo soInfo) {
        Log.d("SoPreLoad", "preUnZipSoAndLoad -> so zip 解压 start: " + soInfo.getName());
        // The extraction and MD5 check run on the io scheduler, and the result is delivered on the
        // main thread.
        Single.fromCallable(
                () -> {
                    File soCacheDir = new File(getCacheDirPath(), "/lib_so_cache");
                    File zipFile = new File(soCacheDir, extractFileName(soInfo.getRealZipUrl()));
                    File libFile = new File(getSoLibDirPath());

                    // If there is no zip, the result is null, which reaches onError, and the
                    // library is recorded as not cached.
                    if (zipFile.exists()) {
                        List<File> soFiles = ZipUtils.unzipFile(zipFile, libFile);
                        if (soFiles != null && soFiles.size() > 0) {
                            // The library inside the archive must carry the same file name as the
                            // last segment of the plain URL. Its MD5 is checked against
                            // getRealMd5.
                            File soFile = new File(libFile, extractFileName(soInfo.getRealUrl()));
                            return soFile.exists() && FileChecker.checkMd5(soFile, soInfo.getRealMd5()) ? soInfo : null;
                        }
                    }
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SoInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SoInfo result) {
                        if (result != null) {
                            Log.d("SoPreLoad", "preUnZipSoAndLoad -> so zip 解压 onSuccess: " + result.getName());
                            // Only entries flagged for preload are loaded here. On-demand entries
                            // are only reported to their listener.
                            if (result.isPreload()) {
                                SoLoader.loadSoByName(result.getName(), null);
                            }

                            if (result.getDownloadListener() != null) {
                                result.getDownloadListener().onSuccess();
                                result.setDownloadListener(null);
                            }

                            // Passing true stores the flag without another MD5 check, because the
                            // callable already verified the file.
                            updateSoCacheState(soInfo.getName(), null, true);
                        } else {
                            updateSoCacheState(soInfo.getName(), null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.d("SoPreLoad", "preUnZipSoAndLoad -> so zip 解压 onError: " + e.getMessage());

                        Map<String, String> ext = new HashMap<>();
                        ext.put("message", "so预解压zip失败");
                        ext.put("errMsg", "preUnZipSoAndLoad -> onError: " + e.getMessage());
                        ErrorReporter.report(ext);

                        // An unzip error fails this entry's pending listener and closes all
                        // loading dialogs.
                        for (SoInfo info : soInfos) {
                            if (info == soInfo && info.getDownloadListener() != null) {
                                info.getDownloadListener().onFail("插件解压失败，请重试");
                                info.setDownloadListener(null);
                                LoadingDialogManager.dismissAll();
                            }
                        }
                        updateSoCacheState(soInfo.getName(), null, false);
                    }
                });
    }

    /**
     * 预校验已下载的so
     */
    public static void verifyPreloadedSo() {
        try {
            // Checks each entry that has a file name against the stored flag and the presence of
            // its file. It does not check the MD5.
            for (int i = 0; i < soInfos.size(); i++) {
                SoInfo soInfo = soInfos.get(i);
                String filename = extractFileName(soInfo.getRealUrl());
                if (TextUtils.isEmpty(filename)) {
                    continue;
                }
                File soLibDir = new File(getSoLibDirPath());
                if (!soLibDir.exists()) {
                    // A missing libs directory ends the whole check, not just this entry.
                    return;
                }

                File soFile = new File(soLibDir, filename);
                long currentTimeMillis = System.currentTimeMillis();
                Log.d("SoPreLoad", "preloadSo 校验开始: " + currentTimeMillis + " - " + soInfo.getName());
                // A library counts only if its file exists and its flag was recorded as true.
                // Verified entries flagged for preload are loaded at once.
                if (soFile.exists() && isSoCached(soInfo.getName())) {
                    Log.d("SoPreLoad", "preloadSo 校验通过 耗时: " + (System.currentTimeMillis() - currentTimeMillis) + "ms - " + soInfo.getName());
                    if (soInfo.isPreload()) {
                        Log.d("SoPreLoad", "preloadSo -> exists: 本地so存在，预加载 " + soFile.getAbsolutePath());
                        SoLoader.loadSoByName(soInfo.getName(), null);
                    }
                } else {
                    Log.d("SoPreLoad", "preloadSo 校验未通过 耗时: " + (System.currentTimeMillis() - currentTimeMillis) + "ms - " + soInfo.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预下载so至本地
     */
    public static void preloadSoToLocal() {
        try {
            // The walk is complete, and MainPreLoadService's latch is released only on this path.
            if (preloadIndex.get() < 0 || preloadIndex.get() == soInfos.size()) {
                Log.d("SoPreLoad", "preloadSoToLocal: 遍历完了，结束...");
                MainPreLoadService.releaseLatch();
                return;
            }

            SoInfo soInfo = soInfos.get(preloadIndex.get());

            // An on-demand download for this entry is already running, so the walk moves on
            // instead of starting a second one.
            if (soInfo.isDownloading()) {
                advancePreloadIndex();
                return;
            }

            String filename = extractFileName(soInfo.getRealUrl());
            if (TextUtils.isEmpty(filename)) {
                advancePreloadIndex();
                return;
            }

            File soCacheDir = new File(getCacheDirPath(), "/lib_so_cache");
            if (!soCacheDir.exists()) soCacheDir.mkdirs();

            File soLibDir = new File(getSoLibDirPath());
            if (!soLibDir.exists()) soLibDir.mkdirs();

            // The file name comes from the URL rather than from System.mapLibraryName. For zip
            // entries it is the name expected inside the archive, so an already extracted library
            // with a matching MD5 skips the download.
            File soFile = new File(soLibDir, filename);
            if (soFile.exists()) {
                // On a mismatch it falls through and downloads again over the existing file. A
                // missing file is created empty first.
                if (FileChecker.checkMd5(soFile, soInfo.getRealMd5())) {
                    Log.d("SoPreLoad", "preloadSoToLocal -> exists: 已有so无需下载 " + soFile.getAbsolutePath());
                    updateSoCacheState(soInfo.getName(), null, true);
                    advancePreloadIndex();
                    return;
                }
            } else {
                soFile.createNewFile();
            }
            Log.d("SoPreLoad", "preloadSoToLocal -> start: 开始下载so资源 " + soFile.getName());

            String finalUrl = soInfo.getRealUrl();
            String finalPath = soFile.getAbsolutePath();
            if (soInfo.isZip()) {
                finalUrl = soInfo.getRealZipUrl();
                File zipSo = new File(soCacheDir, extractFileName(soInfo.getRealZipUrl()));
                if (!zipSo.exists()) zipSo.createNewFile();
                finalPath = zipSo.getAbsolutePath();
            }

            // Set before the request, so a concurrent downloadSoToLocal attaches its callback
            // instead of starting its own download.
            soInfo.setDownloading(true);
            DownloadManager.getInstance().download("AppDownload", finalUrl, finalPath,
                    new DownloadManager.DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            Log.d("SoPreLoad", "preloadSoToLocal -> onSuccess: " + soFile.getAbsolutePath());
                            soInfo.setDownloading(false);
                            if (soInfo.isZip()) {
                                // The extraction runs in the background, and preloadNext below
                                // advances the walk without waiting for it.
                                preUnZipSoAndLoad(soInfo);
                            } else {
                                boolean verified = FileChecker.checkMd5(soFile, soInfo.getRealMd5());
                                // A plain library is loaded only when its MD5 matches and the
                                // entry is flagged for preload.
                                if (verified && soInfo.isPreload()) {
                                    SoLoader.loadSoByName(soInfo.getName(), null);
                                }

                                // A callback parked by downloadSoToLocal gets this entry's result
                                // and is then cleared.
                                if (soInfo.getDownloadListener() != null) {
                                    if (verified) {
                                        soInfo.getDownloadListener().onSuccess();
                                    } else {
                                        soInfo.getDownloadListener().onFail("插件下载失败，请重试");
                                    }
                                    soInfo.setDownloadListener(null);
                                }

                                updateSoCacheState(soInfo.getName(), soFile, false);
                            }
                            // Both outcomes advance the walk, so the latch is released only after
                            // every entry has finished or been skipped.
                            preloadNext();
                        }

                        @Override
                        public void onFail(boolean isDownloading, String msg) {
                            Log.d("SoPreLoad", "preloadSoToLocal -> onFail: " + isDownloading + " , " + msg);

                            Map<String, String> ext = new HashMap<>();
                            ext.put("message", "so预下载失败");
                            ext.put("errMsg", ("preloadSoToLocal -> onFail: " + isDownloading + " , " + msg));
                            ErrorReporter.report(ext);

                            soInfo.setDownloading(false);

                            if (soInfo.getDownloadListener() != null) {
                                soInfo.getDownloadListener().onFail("插件下载失败，请重试");
                                soInfo.setDownloadListener(null);
                            }
                            // The failed entry is stored as not cached, and the walk continues
                            // with the next entry.
                            updateSoCacheState(soInfo.getName(), null, false);

                            preloadNext();
                        }
                    });
        } catch (Exception e) {
            // An exception here is printed, and the walk does not advance from this entry.
            e.printStackTrace();
        }
    }

    /**
     * 更新本地so的下载状态
     */
    public static void updateSoCacheState(String soName, File soFile, boolean isZip) {
        // True stores true without any check; callers pass true only after their own MD5
        // verification. Otherwise the stored value is true only for a known name with a non-null
        // file whose MD5 matches.
        if (isZip) {
            PreferenceUtil.getInstance().putBooleanInStore("table_so_info", soName, true);
        } else {
            SoInfo soInfo = findSoInfo(soName);
            PreferenceUtil.getInstance().putBooleanInStore("table_so_info", soName,
                    soFile != null && soInfo != null && FileChecker.checkMd5(soFile, soInfo.getRealMd5()));
        }
    }

    /**
     * 解压 so 到本地
     */
    private static void unZipSoToLocal(SoInfo soInfo, DownloadCallback callback) {
        Log.d("SoPreLoad", "unZipSoToLocal -> so zip 解压 start: " + soInfo.getName());
        Single.fromCallable(
                () -> {
                    File soCacheDir = new File(getCacheDirPath(), "/lib_so_cache");
                    File zipFile = new File(soCacheDir, extractFileName(soInfo.getRealZipUrl()));
                    File libFile = new File(getSoLibDirPath());
                    // No existence check is made here. Errors from the unzip reach onError, which
                    // fails the callback and the listener.
                    List<File> soFiles = ZipUtils.unzipFile(zipFile, libFile);
                    if (soFiles != null && soFiles.size() > 0) {
                        File soFile = new File(libFile, extractFileName(soInfo.getRealUrl()));
                        // Success requires the library named after the plain URL's last segment to
                        // be present and to match getRealMd5.
                        return soFile.exists() && FileChecker.checkMd5(soFile, soInfo.getRealMd5());
                    }
                    return false;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Log.d("SoPreLoad", "unZipSoToLocal -> so zip 解压 onSuccess: " + aBoolean);
                        // The parked listener is notified before the direct callback. Both receive
                        // the same outcome, and the stored flag follows it.
                        notifyListener(soInfo, aBoolean, "插件解压失败，请稍后再试");
                        if (aBoolean) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            updateSoCacheState(soInfo.getName(), null, true);
                        } else {
                            if (callback != null) {
                                callback.onFail("插件解压失败，请稍后再试");
                            }
                            updateSoCacheState(soInfo.getName(), null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.d("SoPreLoad", "unZipSoToLocal -> so zip 解压 onError: " + e.getMessage());

                        Map<String, String> ext = new HashMap<>();
                        ext.put("message", "so解压zip失败");
                        ext.put("errMsg", ("unZipSoToLocal -> onError: " + e.getMessage()));
                        ErrorReporter.report(ext);

                        // Both the direct callback and any parked listener receive the same
                        // failure message, and the name is stored as not cached.
                        if (callback != null) callback.onFail("插件解压失败，请稍后再试");
                        notifyListener(soInfo, false, "插件解压失败，请稍后再试");
                        updateSoCacheState(soInfo.getName(), null, false);
                    }
                });
    }
}
