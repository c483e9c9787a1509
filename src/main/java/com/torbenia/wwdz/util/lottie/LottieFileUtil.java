/*
 * Manages Lottie animation files in the app cache directory. preloadOfflineLottieFiles gets the
 * remote zip's file name and reuses a cached zip whose MD5 matches LottieRemotes, or else
 * downloads it through DownloadManager. It then unpacks the zip into lottie_local_cache on an
 * RxJava io thread and releases MainPreLoadService's latch. unzipPreLottie unpacks a zip bundled
 * in assets into the same folder, and openLocalLottieStream later reads single files from there
 * for LottieLoader.
 */
package com.torbenia.wwdz.util.lottie;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.preload.MainPreLoadService;
import com.torbenia.wwdz.util.FileChecker;
import com.torbenia.wwdz.util.download2.DownloadManager;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LottieFileUtil {
    // 取url或路径中最后一段的文件名
    private static final Pattern fileNamePattern = Pattern.compile(".*\\\\|/([^\\\\|/|?]*)\\??");

    /**
     * Package-visible entry to the asynchronous unzip, used by the download callbacks.
     */
    static void preUnzipOfflineLottie(String fileName) {
        unzipOfflineLottie(fileName);
    }

    /**
     * Every zip and the lottie_local_cache folder sit under the app's internal cache directory,
     * which the system may clear.
     */
    private static String getCacheDirPath() {
        return App.getInstance().getApplicationContext().getCacheDir().getPath();
    }

    /**
     * Each find overwrites the result, so the last '/' segment wins. For "a/b/off.zip" the
     * captures are "b" and then "off.zip", and "off.zip" is returned. Empty input or no capture
     * gives "".
     */
    private static String extractFileName(String url) {
        if (TextUtils.isEmpty(url)) return "";

        Matcher matcher = fileNamePattern.matcher(url);
        String fileName = null;

        while (matcher.find()) {
            fileName = matcher.group(1);
        }
        return fileName != null ? fileName : "";
    }

    /**
     * Returns a stream only when the file exists in lottie_local_cache and is larger than 80 KiB
     * (81,920 bytes). A missing file, a smaller file or an open error each gives null. The caller
     * owns the returned stream and must close it.
     */
    public static FileInputStream openLocalLottieStream(String fileName) {
        try {
            File lottieCacheFile = new File(getCacheDirPath() + "/lottie_local_cache", fileName);
            if (lottieCacheFile.exists() && lottieCacheFile.length() > 80 * 1024L) {
                return new FileInputStream(lottieCacheFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The MD5 check and unzip run on an io thread, and only a log line follows on the main thread.
     * Returning from this method does not mean the files are unpacked.
     */
    private static void unzipOfflineLottie(String fileName) {
        Log.d("LottieFileUtil", "preUnZipLottie -> lottie off zip 解压 start: " + fileName);

        Single.fromCallable(() -> {
            File zipFile = new File(getCacheDirPath(), fileName);
            File targetDir = new File(getCacheDirPath() + "/lottie_local_cache");
            if (!targetDir.exists()) targetDir.mkdirs();
            // A missing zip, or one whose MD5 does not match, is never unpacked and the Single
            // emits false. It emits true only when at least one entry was extracted.
            if (zipFile.exists() && FileChecker.checkMd5(zipFile, LottieRemotes.LOTTIE_OFF_ZIP_MD5)) {
                List<File> fileList = ZipUtils.unzipFile(zipFile, targetDir);
                return fileList != null && fileList.size() > 0;
            }
            return false;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    // The Disposable is not kept, so the work cannot be cancelled once started.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Log.d("LottieFileUtil", "preUnZipLottie -> lottie off zip 解压 onSuccess: " + aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.d("LottieFileUtil", "preUnZipLottie -> lottie off zip 解压 onError: " + e.getMessage());
                    }
                });
    }

    /**
     * The empty-name path, the cached-zip path and both download callbacks each release
     * MainPreLoadService's latch. They release it right after scheduling the asynchronous unzip,
     * not after the unzip finishes.
     */
    public static void preloadOfflineLottieFiles() {
        try {
            String fileName = extractFileName(LottieRemotes.LOTTIE_OFF_ZIP_URL);
            if (TextUtils.isEmpty(fileName)) {
                Log.d("LottieFileUtil", "preloadOfflineLottieFiles: 未获取到lottie远程zip文件名");
                MainPreLoadService.releaseLatch();
                return;
            }
            File mDestinationFolder = new File(getCacheDirPath());
            if (!mDestinationFolder.exists()) {
                mDestinationFolder.mkdirs();
            }

            File zipFile = new File(mDestinationFolder, fileName);
            // A present zip that passes the MD5 check skips the download. A present zip that fails
            // it falls through and is downloaded again to the same path.
            if (zipFile.exists()) {
                if (FileChecker.checkMd5(zipFile, LottieRemotes.LOTTIE_OFF_ZIP_MD5)) {
                    Log.d("LottieFileUtil", "preloadOfflineLottieFiles: exit -> 已有lottie zip无需下载 " + zipFile.getAbsolutePath());
                    unzipOfflineLottie(fileName);
                    MainPreLoadService.releaseLatch();
                    return;
                }
            } else {
                // Creates an empty file at the destination path before the download starts.
                zipFile.createNewFile();
            }

            Log.d("LottieFileUtil", "preloadOfflineLottieFiles: start -> 开始下载lottie zip资源 " + zipFile.getName());
            DownloadManager.getInstance().download("AppDownload", LottieRemotes.LOTTIE_OFF_ZIP_URL, zipFile.getAbsolutePath(), new DownloadManager.DownloadCallback() {

                @Override
                public void onSuccess() {
                    Log.d("LottieFileUtil", "preloadOfflineLottieFiles: onSuccess -> " + zipFile.getAbsolutePath());
                    preUnzipOfflineLottie(fileName);
                    MainPreLoadService.releaseLatch();
                }

                @Override
                public void onFail(boolean b, String s) {
                    Log.d("LottieFileUtil", "preloadOfflineLottieFiles: onFail -> " + b + " , " + s);
                    // Even after a failed download the unzip is attempted. It unpacks nothing
                    // unless the file on disk passes the MD5 check.
                    preUnzipOfflineLottie(fileName);
                    MainPreLoadService.releaseLatch();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies assets/lottie/pre_lottie.zip into the cache directory and unpacks it into
     * lottie_local_cache on an io thread, then logs the outcome on the main thread.
     */
    public static void unzipPreLottie() {
        Single.fromCallable(() -> {
            File zipFile = new File(getCacheDirPath(), "pre_lottie.zip");
            // An earlier copy is deleted so the asset bytes are written fresh to this path.
            if (zipFile.exists()) {
                zipFile.delete();
            } else {
                zipFile.createNewFile();
            }
            Log.d("LottieFileUtil", "unZipPreLottie: zipFile path -> " + zipFile.getAbsolutePath());
            // A missing asset makes open throw, which reaches onError; a failed write makes the
            // Single emit false.
            if (!FileIOUtils.writeFileFromIS(zipFile, App.getInstance().getAssets().open("lottie/pre_lottie.zip"))) {
                Log.d("LottieFileUtil", "unZipPreLottie: writeZip end -> fail...");
                return false;
            } else {
                Log.d("LottieFileUtil", "unZipPreLottie: writeZip end -> success...");
            }

            // The leading '/' in the child name still resolves under the cache directory, giving
            // the same folder unzipOfflineLottie uses.
            File targetDir = new File(getCacheDirPath(), "/lottie_local_cache");
            if (!targetDir.exists()) targetDir.mkdirs();

            Log.d("LottieFileUtil", "unZipPreLottie: localDir path -> " + targetDir.getPath());
            List<File> fileList = ZipUtils.unzipFile(zipFile, targetDir);
            return fileList != null && fileList.size() > 0;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Log.d("LottieFileUtil", "unZipPreLottie -> lottie pre zip 解压 onSuccess: " + aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.d("LottieFileUtil", "unZipPreLottie -> lottie pre zip 解压 onError: " + e.getMessage());
                    }
                });
    }
}
