/*
 * Carries the resource list as one unparsed JSON string, which is set and read only through its
 * accessor pair.
 */
package com.torbenia.wwdz.ui.webview.upload.bean;

import java.io.Serializable;

public class H5RequestNetMediaBean implements Serializable {

    /**
     * 资源列表，json字符串
     */
    private String resourceList;

    public String getResourceList() {
        return resourceList;
    }

    public void setResourceList(String resourceList) {
        this.resourceList = resourceList;
    }
}
