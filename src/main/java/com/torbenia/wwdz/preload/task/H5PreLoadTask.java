/*
 * Downloads H5 resource files listed in a remote JSON into app storage and hands them back as
 * WebResourceResponse objects by URL. Downloads land in a staging folder and are copied into the
 * live WebCache folder, where config.json records which keys are kept. Each run rebuilds that
 * record from the remote list and deletes files whose keys dropped out of it. The task is gated by
 * a remote switch, does its work in the HTTP callback, and sets no latch.
 */
package com.torbenia.wwdz.preload.task;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.preload.PreLoadTask;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.wwdznet.SimpleHttp;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.normal.ResponseCallback;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc : 预加载H5, 把部分h5资源下载到本地
 */
public class H5PreLoadTask extends PreLoadTask {

    // 删除多余的缓存文件
    private void removeStaleFiles(JSONObject config) {
        // config holds only the old record's keys that processPreloadData did not remove, so each
        // key here names a stale file; keys that resolve outside WebCache are skipped.
        try {
            Iterator<String> keys = config.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String stalePath = getCacheDir() + "/" + key;
                if (!isInsideDir(getCacheDir(), stalePath)) {
                    continue;
                }
                FileUtils.delete(stalePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCacheDir() {
        return App.getInstance().getFilesDir() + "/WebCache";
    }

    public static String getTmpCacheDir() {
        return App.getInstance().getFilesDir() + "/WebTmpCache";
    }

    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Compares canonical paths, so a key like ../x that resolves outside base gives false,
            // and base itself does not count as inside; an I/O error also gives false.
            return target.startsWith(base + File.separator);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 尝试从本地读取预加载缓存文件
     */
    public static WebResourceResponse loadCachedResponse(String url) {
        try {
            int index = url.indexOf("assets/");
            if (index != -1) {
                String remoteFileName = url.substring(7 + index);
                File file = new File(getCacheDir() + "/" + remoteFileName);
                if (isInsideDir(getCacheDir(), file.getPath()) && file.exists()) {
                    Log.i("preloadH5", "获取本地缓存成功 remoteFileName>> " + remoteFileName);
                    // The MIME type is left null and the open file stream is handed to the
                    // response.
                    return new WebResourceResponse(null, "UTF-8", new FileInputStream(file));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private  JSONObject readConfig() {
        String fileParent = getCacheDir();
        // 读取缓存内容
        String configStr = FileIOUtils.readFile2String(new File(fileParent, "config.json"));
        JSONObject config;
        try {
            // A missing or unparsable record falls back to an empty object, which makes
            // removeStaleFiles delete nothing.
            config = new JSONObject(configStr);
            return config;
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    private void processPreloadData(String responseBody) throws Exception {
        try {
            // 先清理失败的下载文件
            FileUtils.deleteAllInDir(getTmpCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each data element carries a JSON string whose pathInfo maps a relative file key to its
        // download URL.
        JSONArray d = new JSONObject(responseBody).optJSONArray("data");
        if (d == null || d.length() == 0) {
            return;
        }
        JSONObject config = readConfig();
        JSONObject newConfig = new JSONObject();
        for (int j = 0; j < d.length(); ++j) {
            JSONObject o = d.optJSONObject(j);
            if (o == null) {
                continue;
            }
            String data = o.optString("data");
            // A data string that is not valid JSON throws out of the method, so no stale files are
            // deleted and config.json is not rewritten.
            JSONObject pathInfo = new JSONObject(data).optJSONObject("pathInfo");
            if (pathInfo == null) {
                continue;
            }
            Iterator<String> keys = pathInfo.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String zipUrl = pathInfo.optString(key);
                if (TextUtils.isEmpty(zipUrl)) {
                    continue;
                }
                Log.i("preloadH5", "检查文件:" + key + " 下载地址:" + zipUrl);
                String fileCachePath = getCacheDir() + "/" + key;
                String tmpCachePath = getTmpCacheDir() + "/" + key;
                // Both the live and the staging path must stay inside their folders; otherwise the
                // key is skipped and not recorded.
                if (!isInsideDir(getCacheDir(), fileCachePath) || !isInsideDir(getTmpCacheDir(), tmpCachePath)) {
                    continue;
                }
                File finalFileCache = new File(fileCachePath);
                // Only existence is checked, so a cached file is kept even if its URL has changed.
                if (!finalFileCache.exists()) {
                    // 本地缓存文件不存在, 需要下载到本地
                    boolean exists = false;
                    try {
                        exists = WwdzNet.getInstance().downloadFile(zipUrl, tmpCachePath);
                        Log.i("preloadH5", "download " + exists + " > " + tmpCachePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // On success the key moves from the old record to the new one; on failure
                        // it stays in the old record, so it is treated as stale and is not saved.
                        if (exists) {
                            config.remove(key);
                            newConfig.put(key, zipUrl);
                            // 从缓存文件夹里面放到生效的缓存文件夹
                            FileUtils.copy(tmpCachePath, fileCachePath);
                            FileUtils.delete(tmpCachePath);
                        } else {
                            if (finalFileCache.exists()) {
                                finalFileCache.delete();//删除文件
                            }
                        }
                    } catch (Exception e) {
                        Log.e("preloadH5", "download error>" + e.getLocalizedMessage());
                    }
                } else {
                    try {
                        // 已经缓存下来的文件
                        config.remove(key);
                        newConfig.put(key, zipUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // 最后删除多余的缓存
        removeStaleFiles(config);
        // Example: with an old record of a.js and b.css, and a remote list of a.js (already
        // cached) and c.js (downloaded), b.css is deleted above and a.js and c.js are saved.
        saveConfig(newConfig);
    }

    public static boolean isStaticResource(String url) {
        // The suffix match is case-sensitive and checks the whole URL, so a.js?v=1 does not count.
        return url.endsWith(".js") || url.endsWith(".otf") || url.endsWith(".ttf") || url.endsWith(".woff") || url.endsWith(".woff2") || url.endsWith(".eot") || url.endsWith(".mp3") || url.endsWith(".mp4") || url.endsWith(".css");
    }

    private void saveConfig(JSONObject newConfig) {
        // 保存json版本文件到本地
        String configText = newConfig.toString();
        String fileParent = getCacheDir();
        // Overwrites the record so it lists only the keys present after this run.
        FileIOUtils.writeFileFromString(new File(fileParent, "config.json"), configText);
    }

    @Override
    public void awaitLatch() {
        Log.e("PreLoadTask", "preloadService: task = " + H5PreLoadTask.class.getSimpleName() + " execute... " + Thread.currentThread().getName());
        // Does nothing unless the NeedPreloadWeb switch is on; the default is false.
        if (!WwdzConfigHelper.switchEnable("NeedPreloadWeb", false)) {
            return;
        }
        // The request is asynchronous, so this returns before any file is fetched and the service
        // loop does not wait for it.
        SimpleHttp.get("http://cdn.preload.example/activity-admin/txt/zj_zzh_h5_pre_merge.json", null, new ResponseCallback<String>() {
            @Override
            public void onError(WwdzNetErrorType type, Throwable error) {
                Log.e("preloadH5", "onFailure");
            }

            @Override
            public void onSuccess(@Nullable String responseBody) {
                try {
                    long lostStart = System.currentTimeMillis();
                    // A null or malformed body throws here and is only logged.
                    processPreloadData(responseBody);
                    long lostTime = System.currentTimeMillis() - lostStart;
                    Log.i("preloadH5", "lostTime>" + lostTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
