package com.torbenia.wwdz.ui.webview.upload.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Uploaded media (url and size) returned to an H5 page.
 */
public class H5ResponseNetMediaBean implements Serializable {
    private List<String> resourceList;

    public List<String> getResourceList() {
        return resourceList;
    }

    public static class ResourceBean implements Serializable {
    }
}
