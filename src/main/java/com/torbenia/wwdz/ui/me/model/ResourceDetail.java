package com.torbenia.wwdz.ui.me.model;

import java.io.Serializable;
import java.util.List;

/**
 * A resource (banner/entry) of the mine page.
 */
public class ResourceDetail implements Serializable {
    private List<ResourceDetail.DetailBean> detail;

    public List<ResourceDetail.DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean implements Serializable {
    }
}
