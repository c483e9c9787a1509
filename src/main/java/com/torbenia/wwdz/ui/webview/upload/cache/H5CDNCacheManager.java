/*
 * Tracks uploads in progress by file path and keeps an in-memory LRU cache of up to 300 resource
 * entries, both owned by one lazily created shared instance. changeRunningTaskStatus updates or
 * creates the task for a path, isHasRunning reads its status, and removeRunningTask drops it.
 * Memory-cache lookups go through getCache or isHasMemoryCache with an H5CDNMediaKey rather than a
 * path.
 */
package com.torbenia.wwdz.ui.webview.upload.cache;

import java.util.HashMap;
import java.util.Map;

public class H5CDNCacheManager {

    /**
     * 当前正在上传的任务集合
     */
    private Map<String, H5CDNTask> runningUploadMap = new HashMap<>();

    /**
     * 内存缓存
     */
    private H5CDNMediaMemoryCache mH5CDNMediaMemoryCache = new H5CDNMediaMemoryCache(300);

    private static H5CDNCacheManager mH5CDNCacheManager;

    public static H5CDNCacheManager getInstance() {
        if (mH5CDNCacheManager == null) {
            mH5CDNCacheManager = new H5CDNCacheManager();
        }
        return mH5CDNCacheManager;
    }

    public void addRunningTask(String path, H5CDNTask cdnTask) {
        runningUploadMap.put(path, cdnTask);
    }

    /**
     * Updates the task under path in place, or creates and registers one when it is absent, so
     * afterwards a task exists for path. The task's own path field is set to filePath, which may
     * differ from the map key.
     */
    public void changeRunningTaskStatus(String path, H5CDNStatusEnum statusEnum, String filePath) {
        H5CDNTask cdnTask = H5CDNCacheManager.getInstance().getRunningTask(path);
        if (cdnTask != null) {
            cdnTask.setStatus(statusEnum.getCode());
            cdnTask.setMessage(statusEnum.getDesc());
            cdnTask.setPath(filePath);
        } else {
            cdnTask = new H5CDNTask();
            cdnTask.setStatus(statusEnum.getCode());
            cdnTask.setMessage(statusEnum.getDesc());
            cdnTask.setPath(filePath);
            H5CDNCacheManager.getInstance().addRunningTask(path, cdnTask);
        }
    }

    public H5CDNMediaMemoryCache getCache() {
        return mH5CDNMediaMemoryCache;
    }

    public H5CDNTask getRunningTask(String path) {
        return runningUploadMap.get(path);
    }

    public boolean isHasDiskCache(String path) {
        return true;
    }

    public boolean isHasMemoryCache(H5CDNMediaKey key) {
        return mH5CDNMediaMemoryCache.get(key) != null;
    }

    /**
     * A task counts as running only if it is present and its status is not the error code, so a
     * path whose upload failed reports false and can be started again. A key mapped to null also
     * gives false.
     */
    public boolean isHasRunning(String path) {
        if (!runningUploadMap.containsKey(path)) {
            return false;
        }
        H5CDNTask cdnTask = getRunningTask(path);
        if (cdnTask != null) {
            return cdnTask.getStatus() != H5CDNStatusEnum.STATUS_ERROR.getCode();
        }
        return false;
    }


    public void removeRunningTask(String path) {
        runningUploadMap.remove(path);
    }
}
