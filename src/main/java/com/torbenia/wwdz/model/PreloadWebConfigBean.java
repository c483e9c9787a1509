/*
 * Serializable config for web preloading: a resource id, type and description, plus a list of
 * entries that each give a URL, a version string, a parameter name and a timestamp. Gson's
 * SerializedName ties each top-level field to the JSON key of the same name.
 */
package com.torbenia.wwdz.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PreloadWebConfigBean implements Serializable {
    @SerializedName("desc")
    private String desc;
    /**
     * getDetail returns this list itself and it may be null, so a caller must check for null
     * before iterating.
     */
    @SerializedName("detail")
    private List<DetailBean> detail;
    /**
     * An int here, while ResourceBean keeps its resourceId as a String.
     */
    @SerializedName("resourceId")
    private int resourceId;
    @SerializedName("type")
    private int type;

    public String getDesc() {
        return desc;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * These fields carry no SerializedName, so Gson matches them by their own field names. Every
     * value, the timestamp included, stays a String and is not parsed here.
     */
    public static class DetailBean implements Serializable {
        private String agentTraceInfo_;
        /*预加载链接*/
        private String url;
        /*验证版本号*/
        private String versions;
        /*预加载链接参数名*/
        private String name;
        /*时间戳*/
        private String timestamp;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getName() {
            return name;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getUrl() {
            return url;
        }

        public String getVersions() {
            return versions;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersions(String versions) {
            this.versions = versions;
        }
    }
}
