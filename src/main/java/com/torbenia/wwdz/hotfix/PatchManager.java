/*
 * Installs Tinker hot patching at startup and keeps one downloaded patch per app version in step
 * with the server. At startup the cached patch description is reloaded if it matches the app
 * version or wiped if not. The server is then asked for the current patch by version and tag. Its
 * reply either deletes patches or starts a download that is filtered by device rules, retried on
 * failure or MD5 mismatch, cached and passed to Tinker. Each step is logged into reportMap, which
 * reportResult uploads and clears.
 */
package com.torbenia.wwdz.hotfix;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.FileUtils;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.torbenia.wwdz.hotfix.filter.ChannelPatchFilter;
import com.torbenia.wwdz.hotfix.filter.DeviceTypePatchFilter;
import com.torbenia.wwdz.hotfix.filter.OsTypePatchFilter;
import com.torbenia.wwdz.hotfix.filter.PatchFilter;
import com.torbenia.wwdz.hotfix.filter.UserIdPatchFilter;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.patch.model.HotfixRules;
import com.torbenia.wwdz.patch.model.PatchInfo;
import com.torbenia.wwdz.patch.tinker.SampleResultService;
import com.torbenia.wwdz.patch.tinker.logging.TinkerLogcatLogger;
import com.torbenia.wwdz.patch.tinker.reporter.AppLoadReporter;
import com.torbenia.wwdz.patch.tinker.reporter.AppPatchListener;
import com.torbenia.wwdz.patch.tinker.reporter.PatchReporter;
import com.torbenia.wwdz.patch.tinker.util.ForegroundState;
import com.torbenia.wwdz.patch.tinker.support.TinkerAppHolder;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.uikit.utils.FileNameUtils;
import com.torbenia.wwdz.util.FileChecker;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.download2.DownloadManager;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.util.okhttp.api.ApiHost;
import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatchManager {

    private static class SingletonHolder {
        private static final PatchManager instance = new PatchManager();
    }
    //补丁存在目录
    public static String patchDir;
    /**
     * Preference key for the JSON of the last verified patch. It is set by installTinker, so the
     * fetch methods depend on that having run.
     */
    private String cacheKey;
    // 下载重试次数
    private int failCount;
    /**
     * The application, set by installTinker and used by every fetch, clean and load step.
     */
    private Context context;
    /**
     * Makes fetchPatch run once per process; fetchPatchByIm ignores it.
     */
    private boolean hasFetched = false;
    /**
     * Diagnostic text per step name, collected until reportResult uploads and clears it.
     */
    private final Map<String, Object> reportMap = new HashMap<>();

    /**
     * Every filter must match for a patch to download; the order decides which failing filter is
     * named in the report.
     */
    private final List<PatchFilter> filters = new ArrayList<>();

    public static PatchManager getInstance() {
        return SingletonHolder.instance;
    }

    private PatchManager(){
        filters.add(new ChannelPatchFilter());
        filters.add(new DeviceTypePatchFilter());
        filters.add(new OsTypePatchFilter());
        filters.add(new UserIdPatchFilter());
    }

    /**
     * 安装tinker
     */
    public void initialize(ApplicationLike applicationLike) {
        String packageName = applicationLike.getApplication().getPackageName();
        // An empty name, when the process list is unavailable, is treated like the main process.
        // The ":patch" process only installs Tinker and never fetches.
        String currentProcessName = currentProcessName(applicationLike.getApplication());
        if(TextUtils.isEmpty(currentProcessName)) {
            installTinker(applicationLike);
            fetchPatch();
        }
        else if (currentProcessName.equalsIgnoreCase(packageName + ":patch")) {
            installTinker(applicationLike);
        } else if (currentProcessName.equalsIgnoreCase(packageName)) {
            installTinker(applicationLike);
            fetchPatch();
        }
    }

    /**
     * A patch without rules always passes. Otherwise the rules also set whether
     * SampleResultService shows toasts, and the first filter that fails is named in the report and
     * ends the check.
     */
    private boolean checkRules(PatchInfo patchInfo) {
        HotfixRules rules = patchInfo.getRulesObj();
        if (rules == null) {
            return true;
        }
        SampleResultService.showToast = rules.isToastEnable();
        for (PatchFilter filter : filters) {
            if (!filter.matches(rules)) {
                appendReport("filterPatch", "rules: " + patchInfo.getRules() + " filterName:" + filter.getClass().getName());
                return false;
            }
        }
        appendReport("filterPatch", "all rules pass");
        return true;
    }

    private String apkPath(String name){
        // Example: patchDir D and name N give D/N.apk, the same path downloadPatch writes to.
        return  patchDir + File.separator + name + ".apk";
    }

    /**
     * Returns the name of the running process whose pid equals this one. It returns empty when the
     * ActivityManager or its list is unavailable, and keeps the last entry if several match.
     */
    private String currentProcessName(Application context){
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = null;
        if(activityManager != null) {
            procInfos = activityManager.getRunningAppProcesses();
        }
        if(null == procInfos) {
            return "";
        }
        final int myPid = android.os.Process.myPid();
        String processName = "";
        for (ActivityManager.RunningAppProcessInfo info : procInfos) {
            if (myPid == info.pid) {
                processName = info.processName;
            }
        }
        return processName;
    }

    private void installTinker(ApplicationLike applicationLike){
        // The holder and uncaught handler are set up before Tinker is installed with the app's
        // reporters, SampleResultService and UpgradePatch. After that, foreground state is tracked
        // and context, patchDir and cacheKey are filled in for the fetch methods.
        TinkerAppHolder.setApplicationLike(applicationLike);
        TinkerAppHolder.installUncaughtHandler();
        //接管Tinker日志
        TinkerInstaller.setLogIml(new TinkerLogcatLogger());
        TinkerInstaller.install(applicationLike,
                new AppLoadReporter(applicationLike.getApplication()),
                new PatchReporter(applicationLike.getApplication()),
                new AppPatchListener(applicationLike.getApplication()),
                SampleResultService.class,
                new UpgradePatch());

        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(android.app.Activity activity) {
                ForegroundState.setState(true);
            }

            @Override
            public void onBackground(android.app.Activity activity) {
                ForegroundState.setState(false);
            }
        });

        context = applicationLike.getApplication();

        // patchDir is public and static, so a value set before install is kept; otherwise it
        // defaults to files/patch.
        if(TextUtils.isEmpty(patchDir)){
            patchDir = applicationLike.getApplication().getFilesDir().getPath() + File.separator + "patch";
        }

        cacheKey = "patch_key";
    }


    /**
     * 请求补丁下载链接
     */
    private void requestPatch(String version, String currentTag) {
        // Requests the patch for this app version, passing the tag of the patch already held,
        // which is empty when there is none. Example: version V and tag T give
        // base/api/activity/update/regulatePatch?version=V&tag=T.
        String baseUrl = ApiHost.getBaseUrl ();
        String url = baseUrl +"/api/activity/update/regulatePatch";

        StringBuilder sb = new StringBuilder(url);
        sb.append("?version=" + version);
        sb.append("&tag=" + currentTag);
        Log.e("PatchManager", "log -> requestPatch start: " + sb.toString());
        OkHttpManager.getInstance()
                .getWithoutBaseUrl(sb.toString(),
                        new JsonCallback2<ResponseData<PatchInfo>>() {

                            @Override
                            public void onFailure(WwdzNetErrorType errorType, Throwable error) {
                                // A failed request is only logged and reported; nothing retries
                                // it.
                                Log.e("PatchManager", "log -> requestPatch fail: " + getErrorMessage(errorType, error));
                                appendReport("requestPatch", "request fail: " + getErrorMessage(errorType, error));
                            }

                            @Override
                            public void onSuccess(ResponseData<PatchInfo> result) {
                                PatchInfo patch = result.getData();
                                Log.e("PatchManager", "log -> requestPatch success: " + GsonUtil.toJson2(patch));
                                // Null data means the server has nothing for this version.
                                if (patch == null) {
                                    return;
                                }
                                patch.setLocalPath(apkPath(patch.getName()));

                                // A delete reply kills the app's other processes before cleaning.
                                // With a name, only that patch version is cleaned and its apk
                                // removed. Without one, all Tinker patches are cleaned and every
                                // file in patchDir whose name starts with the app version is
                                // deleted. Either way the cached description is emptied.
                                if(patch.isDelete()){
                                    ShareTinkerInternals.killAllOtherProcess(context);
                                    String patchName = patch.getName();
                                    if(!TextUtils.isEmpty(patchName)) {
                                        Tinker.with(context).cleanPatchByVersion(patch.getVersion());
                                        FileNameUtils.deleteFile(apkPath(patchName));
                                    }
                                    else {
                                        Tinker.with(context).cleanPatch();

                                        //清掉该版本的其他补丁
                                        File file = new File(patchDir);
                                        if (file.exists() && file.isDirectory()) {
                                            File[] fileList = file.listFiles(new FileFilter() {
                                                @Override
                                                public boolean accept(File file) {
                                                    return file.getName().startsWith(version);
                                                }
                                            });
                                            for(File pFile:fileList){
                                                FileUtils.delete(pFile);
                                            }
                                        }
                                    }

                                    PreferenceUtil.getInstance().putString(cacheKey, "");//清除本地补丁
                                }
                                else {
                                    // Any other reply goes to downloadPatch, which applies the
                                    // rules before downloading.
                                    downloadPatch(patch);
                                }
                            }
                        });
    }

    private void loadPatch(final PatchInfo patch){
        Log.e("PatchManager", "log -> loadPatch start: " + patch.getLocalPath());
        appendReport("loadPatch", "tinker.isTinkerInstalled > " + Tinker.isTinkerInstalled() + " localPath: " + patch.getLocalPath());
        // If Tinker is not installed, the patch is only reported, not applied.
        if (Tinker.isTinkerInstalled()) {
            TinkerInstaller.onReceiveUpgradePatch(context, patch.getLocalPath());
        }
    }

    private void retryDownload(PatchInfo patch, String error) {
        if (patch == null) {
            return;
        }
        // Example: starting from 0, downloads run at counts 0 through 5. The sixth failure raises
        // the count to 6, so downloadPatch gives up and clears the cache instead of downloading a
        // seventh time.
        failCount++;
        downloadPatch(patch);
        appendReport("reDownLoadPatch", "patch.name: " + patch.getName() + "  erro: " + error);
    }

    public void appendReport(String funKey, String report) {
        // Appends a newline and the text to the entry for funKey, starting from empty. Two calls
        // for the same key with A and B give "\nA\nB".
        String funReport = reportMap.containsKey(funKey) ? (String) reportMap.get(funKey) : "";
        funReport += "\n" + report;
        Log.d("PatchManager", funKey + " : " + funReport);
        reportMap.put(funKey, funReport);
    }

    public void reportResult(boolean hasNewPatch) {
        try {
            // Adds a boolean "result" entry, uploads the whole map and clears it. Exceptions are
            // swallowed, and if one comes before clear, the entries stay for the next report.
            reportMap.put("result", hasNewPatch);
            TrackUtil.get().report().uploadHotFix(reportMap);
            reportMap.clear();
        } catch (Exception e) {
        }
    }

    public void downloadPatch(final PatchInfo patch) {
        try{
            // Stops quietly when the rules reject the patch or it has no real URL.
            if(!checkRules(patch)) return;

            String url = patch.getRealUrl();
            if(TextUtils.isEmpty(url)) return;

            appendReport("downLoadPatch", "downLoadCount: " + failCount + "/5  " + "url: " + url);

            // Past five failures the counter resets and the cached description is removed, ending
            // this round of retries.
            if(failCount > 5){
                failCount = 0;
                cleanPatch2();
                return;
            }

            final String localPath = patchDir + File.separator + patch.getName() + ".apk";
            Log.e("PatchManager", "log -> downLoadPatch start: " + "url="+url+" , localPath="+localPath);
            DownloadManager.getInstance().download("AppDownload", url, localPath, new DownloadManager.DownloadCallback() {
                @Override
                public void onSuccess() {
                    Log.e("PatchManager", "log -> downLoadPatch success: " + localPath);
                    final File file = new File(localPath);

                    appendReport("downLoadPatch", "patch.name: " + patch.getName() +  "  file.exists: " + file.exists() );

                    // If the downloaded file does not exist, nothing further happens: no retry and
                    // no caching.
                    if (file.exists()) {
                        String md5 = FileChecker.getFileMd5(file);
                        final String checkMD5 = patch.getRealMd5();
                        // Only a file whose MD5 equals getRealMd5 is cached and loaded, and
                        // success resets failCount. On a mismatch the file is deleted and
                        // downloaded again.
                        if (TextUtils.equals(md5, checkMD5)) {
                            failCount = 0;
                            String json = JsonUtils.toJson3(patch);
                            PreferenceUtil.getInstance().putString(cacheKey, json);
                            loadPatch(patch);
                        } else {
                            try {
                                file.delete();
                            }
                            catch(Exception e){
                                e.printStackTrace();
                            }
                            retryDownload(patch, "文件Md5不对，重新下载 " + "fileMD5 " + md5 + "  patchMd5 " + checkMD5);
                        }
                    }

                }

                @Override
                public void onFail(boolean cancel, String error) {
                    Log.e("PatchManager", "log -> downLoadPatch fail: " + error);
                    // An empty error text is replaced by a fixed message before the retry.
                    if (!TextUtils.isEmpty(error)) {
                        retryDownload(patch, error);
                    } else {
                        retryDownload(patch, "下载错误");
                    }
                }
            });
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 请求补丁，需要在tinker安装之后调用
     */
    public void fetchPatch(){
        // Runs once per process because of hasFetched, and needs installTinker to have set context
        // and cacheKey.
        try {
            appendReport("fetchPatch", "patchDir: " + patchDir + " hasFetch: " + hasFetched);
            if(hasFetched) return;

            hasFetched = true;

            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            String appVersion = pi.versionName;

            String currentTag = "";
            String oldPatchInfo = PreferenceUtil.getInstance().getString(cacheKey);
            appendReport("fetchPatch", "patchDir: " + patchDir + " patchInfo: " + oldPatchInfo);

            // Example: with versionName 2.3.0, a cached name 2.3.0_x counts as current. It
            // supplies the tag and is reloaded if its apk exists. A cached name from another
            // version is cleaned from Tinker, its apk is deleted and the cache is removed, so the
            // tag stays empty. A cache entry that does not parse ends the fetch without asking the
            // server.
            if(!TextUtils.isEmpty(oldPatchInfo)) {
                PatchInfo patchInfo = JsonUtils.fromJson(oldPatchInfo, PatchInfo.class);
                if (patchInfo == null) {
                    return;
                }
                patchInfo.setLocalPath(apkPath(patchInfo.getName()));
                appendReport("fetchPatch", "patchDir: " + patchDir + " patchInfo.tag: " + patchInfo.getTag()
                        + "patchInfo.name: " + patchInfo.getName() + " appVersion: " + appVersion);
                if (patchInfo.getName().startsWith(appVersion)) {
                    currentTag = patchInfo.getTag();
                    File file = new File(patchInfo.getLocalPath());
                    if (file.exists()) {
                        loadPatch(patchInfo);
                    }
                }
                else{
                    Tinker.with(context).cleanPatchByVersion(patchInfo.getVersion());
                    String patchName = patchInfo.getName();
                    FileNameUtils.deleteFile(apkPath(patchName));

                    cleanPatch2();
                }
            }
            requestPatch(appVersion, currentTag);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same server request as fetchPatch, without the once-only guard and without loading
     * or cleaning the cached patch. It only takes the tag from a cache entry that matches the app
     * version.
     */
    public void fetchPatchByIm(){
        try {

            appendReport("fetchPatchByIM", "patchDir: " + patchDir + " hasFetch: " + hasFetched);
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            String appVersion = pi.versionName;

            String currentTag = "";
            String oldPatchInfo = PreferenceUtil.getInstance().getString(cacheKey);
            appendReport("fetchPatchByIM", "patchDir: " + patchDir + " patchInfo: " + oldPatchInfo);

            if(!TextUtils.isEmpty(oldPatchInfo)) {
                PatchInfo patchInfo = JsonUtils.fromJson(oldPatchInfo, PatchInfo.class);
                if (patchInfo == null) {
                    return;
                }
                patchInfo.setLocalPath(apkPath(patchInfo.getName()));
                appendReport("fetchPatchByIM", "patchDir: " + patchDir + " patchInfo.tag: " + patchInfo.getTag()
                        + "patchInfo.name: " + patchInfo.getName() + " appVersion: " + appVersion);
                if (patchInfo.getName().startsWith(appVersion)) {
                    currentTag = patchInfo.getTag();
                }
            }
            requestPatch(appVersion, currentTag);

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void cleanPatch2(){
        // Removes only the cached description; the apk files and Tinker's applied patch are left
        // in place.
        PreferenceUtil.getInstance().removeKey(cacheKey);
    }
}
