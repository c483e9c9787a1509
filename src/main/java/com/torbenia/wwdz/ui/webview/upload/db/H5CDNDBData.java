/*
 * Holds one row of the CDN cache table: the row id, the resource key, the stored CDN response text
 * and the time, in milliseconds, when it was last written.
 */
package com.torbenia.wwdz.ui.webview.upload.db;

import java.io.Serializable;

public class H5CDNDBData implements Serializable {
    /**
     * Filled from the AUTOINCREMENT primary key only when a row is read back by findCacheData.
     */
    private int id;
    private String keyId;

    /*
       CDN 返回数据
     */
    private String responseData;


    /*
       更新时间
    */
    private long updateTime;

    public int getId() {
        return id;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getResponseData() {
        return responseData;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
