/*
 * Row returned by NetCache.query, holding only the update time and the response text. The id, path
 * and params setters discard their arguments, so those values can never be read back from a
 * record.
 */
package com.torbenia.wwdz.wwdznet.netcache;

public class CacheRecord {
    private long updateTime;

    // id、path、params 不保存
    public void setId(int id) {
    }

    public void setParams(String params) {
    }

    public void setPath(String path) {
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 返回的数据
     */
    private String responseData;
    public String getResponseData() {
        return responseData;
    }
    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }
}
