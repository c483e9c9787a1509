/*
 * Makes downloadable native libraries available to the app. A name counts as ready when its file
 * passes SoFileChecker and the app class loader resolves it. Otherwise the library directory from
 * SoPreLoad is added to the loader's search path with LoadLibraryUtil, and missing files are first
 * downloaded through SoPreLoad and then checked again. loadSoByName handles one name on the main
 * thread, while loadSoByNames handles a group and waits for every download before a single retry.
 */
package com.torbenia.wwdz.util.soloader;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.util.MainThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class SoLoader {
    /**
     * onDownloading(true) is sent before a download starts, and onDownloading(false) is sent when
     * it ends, before onSuccess or onFail.
     */
    public interface SoLoadCallback {
        void onSuccess();

        void onFail(String msg);

        void onDownloading(boolean isDownloading);
    }

    public static boolean isSoLoaded(@NonNull String soName) {
        if (!SoFileChecker.checkSoFileExist(SoPreLoad.getSoLibDirPath(), soName)) {
            return false;
        }
        if (TextUtils.isEmpty(LibraryPathFinder.findLibraryPath(App.getInstance(), soName))) {
            return false;
        }
        return true;
    }

    public static void loadSoByName(@NonNull String soName, SoLoadCallback callback) {
        // Calls made off the main thread are reposted there and re-enter this method, so every
        // check and install below runs on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    loadSoByName(soName, callback);
                }
            });
            return;
        }

        // The name already resolves, so success is reported at once without touching the loader.
        if (isSoLoaded(soName)) {
            Log.d("SoLoader", "loadSoByName -> so has load..." + soName);
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            String appLibPath = SoPreLoad.getSoLibDirPath();
            String libNameSo = System.mapLibraryName(soName);
            Log.d("SoLoader", "loadSoByName -> so no load: appLibPath = " + appLibPath + " , libNameSo = " + libNameSo);
            if (TextUtils.isEmpty(appLibPath)) {
                if (callback != null) {
                    callback.onFail("未获取到本地lib目录，请稍后再试");
                }
                return;
            }
            if (TextUtils.isEmpty(libNameSo)) {
                if (callback != null) {
                    callback.onFail("未获取到插件名称，请稍后再试");
                }
                return;
            }

            // The file is valid but not yet resolvable. The directory is installed on the loader,
            // and SoRemotes.loadOfflineSoByName is called before success is reported.
            if (SoFileChecker.checkSoFileExist(appLibPath, soName)) {
                try {
                    if (LoadLibraryUtil.installNativeLibraryPathByName(App.getInstance().getClassLoader(), appLibPath)) {
                        SoRemotes.loadOfflineSoByName(soName);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail("插件加载失败，请稍后再试");
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFail("插件加载异常:" + e.getMessage());
                    }
                }
            } else {
                // After a successful download the method re-enters with the same arguments, so the
                // file is checked again before install.
                if (callback != null) {
                    callback.onDownloading(true);
                }
                SoPreLoad.downloadSoToLocal(soName, new SoPreLoad.DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onDownloading(false);
                        }
                        loadSoByName(soName, callback);
                    }

                    @Override
                    public void onFail(String reason) {
                        if (callback != null) {
                            callback.onDownloading(false);
                            callback.onFail(reason);
                        }
                    }
                });
            }
        }
    }

    public static void loadSoByNames(@NonNull String[] soNames, SoLoadCallback callback) {
        boolean soAllLoad = true;
        List<String> soNeedDownloadList = new ArrayList<>();
        for (int i = 0; i < soNames.length; i++) {
            String soName = soNames[i];
            // Example: for [a, b, c] with a resolvable, b on disk with a valid file and c missing,
            // only c is queued for download and soAllLoad ends false.
            if (!isSoLoaded(soName)) {
                if (!SoFileChecker.checkSoFileExist(SoPreLoad.getSoLibDirPath(), soName)) {
                    soNeedDownloadList.add(soName);
                }
                soAllLoad = false;
            }
        }
        if (soAllLoad) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        // Every unresolved file is already valid here, so a single install of the shared directory
        // covers all of them.
        if (soNeedDownloadList.isEmpty()) {
            try {
                if (LoadLibraryUtil.installNativeLibraryPathByName(App.getInstance().getClassLoader(), SoPreLoad.getSoLibDirPath())) {
                    // Only the first name in the group is passed to SoRemotes.loadOfflineSoByName.
                    SoRemotes.loadOfflineSoByName(soNames[0]);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onFail("插件加载失败，请稍后再试");
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFail("插件加载异常:" + e.getMessage());
                }
            }
            return;
        }

        int count = soNeedDownloadList.size();
        // One-element arrays let the download callbacks update counters from inside anonymous
        // classes. All callbacks of this call share the same two counters.
        final int[] finishedCounter = new int[]{0};
        final int[] successCounter = new int[]{0};
        if (callback != null) {
            callback.onDownloading(true);
        }
        for (int index = 0; index < soNeedDownloadList.size(); index++) {
            String soName = soNeedDownloadList.get(index);
            SoPreLoad.downloadSoToLocal(soName, new SoPreLoad.DownloadCallback() {
                @Override
                public void onSuccess() {
                    finishedCounter[0]++;
                    successCounter[0]++;
                    onLoadProgress(count, finishedCounter[0], successCounter[0], soNames, callback);
                }

                @Override
                public void onFail(String reason) {
                    finishedCounter[0]++;
                    onLoadProgress(count, finishedCounter[0], successCounter[0], soNames, callback);
                }
            });
        }
    }

    /**
     * Acts only on the last finished download. Example: with count 2, the first result arrives
     * with finished 1 and returns. The second sets finished to 2 and sends onDownloading(false).
     * It then re-runs loadSoByNames if both downloads succeeded, and otherwise reports a single
     * failure.
     */
    private static void onLoadProgress(int count, int finishedCounter, int successCounter, String[] soNames, SoLoadCallback callback) {
        if (finishedCounter == count) {
            if (callback != null) {
                callback.onDownloading(false);
            }
        } else {
            return;
        }
        if (count == successCounter) {
            // The rerun recomputes the whole group, so the downloaded files pass through the same
            // checks before install.
            loadSoByNames(soNames, callback);
        } else {
            if (callback != null) {
                callback.onFail("插件下载失败，请稍后再试");
            }
        }

    }

}
