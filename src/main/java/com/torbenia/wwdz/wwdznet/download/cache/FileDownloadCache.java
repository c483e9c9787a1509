/*
 * Keeps download metadata for resumable downloads as a JSON list in one config file, held in
 * memory as a url-keyed map. The map is loaded lazily on the first save or query and reused after
 * that; each save or remove rewrites the whole file from the map. save records the response's body
 * length and Last-Modified header against the request url and target file. query compares the
 * target file's current length with that recorded length to report no cache, partial cache or full
 * cache.
 */
package com.torbenia.wwdz.wwdznet.download.cache;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torbenia.wwdz.wwdznet.download.DownloadFiles;
import com.torbenia.wwdz.wwdznet.download.DownloadSupport;
import com.torbenia.wwdz.wwdznet.download.WwdzDownloadRequest;
import com.torbenia.wwdz.wwdznet.util.GsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * 以json配置文件记录下载信息的缓存
 */
public final class FileDownloadCache implements DownloadCache {
    /**
     * Maps each url to its record. It is null until loadConfigs runs and is never set back to null
     * afterwards, so later calls reuse it without rereading the file.
     */
    private Map<String, ConfigModel> configs;

    /**
     * The map is assigned before the file is read, so a read or parse failure still leaves an
     * empty map that can be used. The broken file is then deleted, and the next save writes a
     * fresh one.
     */
    private void loadConfigs() {
        if (configs == null) {
            configs = new ConcurrentHashMap<>();
            File configFile = DownloadFiles.getConfigFile();
            try {
                if (configFile.exists()) {
                    Gson gson = new GsonBuilder().create();
                    String json;
                    try (BufferedSource source = Okio.buffer(Okio.source(configFile))) {
                        json = source.readUtf8();
                    }
                    List<ConfigModel> temp = gson.fromJson(json, new TypeToken<List<ConfigModel>>() {
                    }.getType());
                    if (temp != null) {
                        for (ConfigModel configModel : temp) {
                            // A later entry with the same url overwrites an earlier one. A null
                            // url makes ConcurrentHashMap throw, which ends loading in the catch
                            // and deletes the file, keeping only the entries put before it.
                            configs.put(configModel.getUrl(), configModel);
                        }
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                DownloadSupport.log("read config.json error: " + throwable.getMessage());
                if (configFile.exists()) {
                    configFile.delete();
                }
            }
        }
    }

    /**
     * Returns the value of the first header named Last-Modified, matched case-insensitively, or an
     * empty string when there is none, so save never stores null here.
     */
    private String findLastModified(Response response) {
        Headers headers = response.headers();
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            if ("Last-Modified".equalsIgnoreCase(name)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Overwrites the config file with every record in the map. Write errors are only printed, so
     * the map in memory and the file on disk can then differ.
     */
    private void saveConfigs() {
        if (configs != null) {
            DownloadSupport.log("save config model json");
            File configFile = DownloadFiles.getConfigFile();
            try (BufferedSink sink = Okio.buffer(Okio.sink(configFile))) {
                sink.writeUtf8(GsonUtil.toJson4(configs.values())).flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void save(@NonNull WwdzDownloadRequest request, @NonNull Response response) {
        loadConfigs();
        // Reuses the existing record for the url, so a repeated save updates it in place instead
        // of adding a second entry.
        ConfigModel configModel = configs.get(request.getUrl());
        if (configModel == null) {
            configModel = new ConfigModel();
            configs.put(request.getUrl(), configModel);
        }
        File file = request.getFile();
        ResponseBody body = response.body();
        // With no body, the previous length stays, or -1 for a new record. OkHttp also reports -1
        // for an unknown length, and query treats that as no cache.
        if (body != null) {
            configModel.setContentLength(body.contentLength());
        }
        String lastModified = findLastModified(response);
        configModel.setLastModified(lastModified);
        configModel.setUrl(request.getUrl());
        configModel.setFilePath(file.getAbsolutePath());
        saveConfigs();
    }

    @NonNull
    @Override
    public CacheResult query(@NonNull WwdzDownloadRequest request) {
        File file = request.getFile();
        // File.length returns 0 for a missing file, so reading it before the existence check does
        // no harm; fileExists then rules that case out.
        long fileLength = file.length();
        loadConfigs();
        ConfigModel configModel = configs.get(request.getUrl());
        boolean fileExists = file.exists();
        // 文件比记录的长度短为部分缓存，相等为完整缓存
        boolean partial = fileExists && configModel != null && fileLength < configModel.getContentLength();
        boolean all = file.exists() && configModel != null && fileLength == configModel.getContentLength();
        CacheResult result;
        // Example: with a recorded length of 1000, a 400-byte file gives PARTIAL_CACHE and a
        // 1000-byte file gives ALL_CACHE. A 1200-byte file or a missing record gives NO_CACHE with
        // no last-modified value.
        if (partial) {
            result = new CacheResult(WwdzDownloadCacheState.PARTIAL_CACHE);
            result.setLastModified(configModel.getLastModified());
        } else if (all) {
            result = new CacheResult(WwdzDownloadCacheState.ALL_CACHE);
            result.setLastModified(configModel.getLastModified());
        } else {
            result = new CacheResult(WwdzDownloadCacheState.NO_CACHE);
        }
        return result;
    }

    @Override
    public void remove(@NonNull WwdzDownloadRequest request) {
        DownloadSupport.log("removeConfigModel: " + request.getUrl());
        // Drops the record for the url and rewrites the config file; the downloaded file itself
        // stays on disk.
        configs.remove(request.getUrl());
        saveConfigs();
    }
}
