package com.torbenia.wwdz.wwdznet.download.cache;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.wwdznet.download.WwdzDownloadRequest;

import okhttp3.Response;

/**
 * 下载缓存
 */
public interface DownloadCache {
    /**
     * 查询某个请求的缓存结果。
     *
     * @param request 下载请求
     * @return 缓存结果
     */
    @NonNull
    CacheResult query(@NonNull WwdzDownloadRequest request);

    /**
     * 保存下载信息到缓存中。
     *
     * @param request  下载请求
     * @param response 对应的实际网络访问对象
     */
    void save(@NonNull WwdzDownloadRequest request, @NonNull Response response);

    /**
     * 移除某个下载的缓存。
     *
     * @param request 下载请求
     */
    void remove(@NonNull WwdzDownloadRequest request);
}
