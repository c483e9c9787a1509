package com.torbenia.wwdz.ui.webview.upload.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Uploaded media returned to an H5 page: one entry per requested keyId, each with its CDN url and
 * an upload state (errorCode / errorMessage, see H5CDNStatusEnum). Entries are also stored as JSON
 * in the upload cache and read back with Gson.
 */
@Keep
public class H5ResponseNetMediaBean implements Serializable {
    private List<ResourceBean> resourceList;

    public List<ResourceBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<ResourceBean> resourceList) {
        this.resourceList = resourceList;
    }

    public static class ResourceBean implements Serializable {
        private String keyId;
        private DataBean data;

        public String getKeyId() {
            return keyId;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            private String url;
            private int errorCode;
            private String errorMessage;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getErrorCode() {
                return errorCode;
            }

            public void setErrorCode(int errorCode) {
                this.errorCode = errorCode;
            }

            public String getErrorMessage() {
                return errorMessage;
            }

            public void setErrorMessage(String errorMessage) {
                this.errorMessage = errorMessage;
            }
        }
    }
}
