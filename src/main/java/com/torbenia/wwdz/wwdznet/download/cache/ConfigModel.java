/*
 * Gson-mapped record of one cached download: its url, absolute file path, expected byte length and
 * Last-Modified header, serialized under the names given in @SerializedName. FileDownloadCache
 * keys these records by url, writes the whole set to disk as a JSON array, and compares
 * contentLength with the file's current length to decide between partial and full cache.
 */
package com.torbenia.wwdz.wwdznet.download.cache;

import com.google.gson.annotations.SerializedName;

/**
 * 下载配置
 */
final class ConfigModel {
    /**
     * 文件路径
     */
    @SerializedName("filePath")
    private String filePath;
    /**
     * 体积大小
     */
    @SerializedName("contentLength")
    private long contentLength = -1L;

    /**
     * 最后修改时间
     */
    @SerializedName("lastModified")
    private String lastModified;

    /**
     * 链接地址
     */
    @SerializedName("url")
    private String url;

    /**
     * Negative, and -1 by default, means the length is unknown. A file length is never negative,
     * so such a record never counts as a partial or full hit.
     */
    public long getContentLength() {
        return contentLength;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getUrl() {
        return url;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "WwdzDownloadConfigModel{" +
                "url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                ", contentLength=" + contentLength +
                ", lastModified=" + lastModified +
                '}';
    }
}
