/*
 * Holds a list of resources as a plain serializable bean. Each resource has an original url, a
 * compressed url and a key id, and is read and written only through accessors.
 */
package com.torbenia.wwdz.ui.webview.upload.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class H5ResponseLocalMediaBean implements Serializable {
    private List<ResourceBean> resourceList;

    public List<ResourceBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<ResourceBean> resourceList) {
        this.resourceList = resourceList;
    }


    /**
     * Each entry keeps three independent strings. Nothing here ties keyId to either url or checks
     * that any of them is set, so a caller may get nulls back.
     */
    public static class ResourceBean implements Serializable {
        private String compressUrl;
        private String keyId;
        private String url;

        public String getCompressUrl() {
            return compressUrl;
        }

        public String getKeyId() {
            return keyId;
        }

        public String getUrl() {
            return url;
        }

        public void setCompressUrl(String compressUrl) {
            this.compressUrl = compressUrl;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
