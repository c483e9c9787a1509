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

    /**
     * One entry: its title lines and the url it opens.
     */
    public static class DetailBean implements Serializable {
        private String mainTitle;
        private String subtitle;
        private String url;
        /** false: the entry is configured but hidden. */
        private boolean show;

        public String getMainTitle() {
            return mainTitle;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getUrl() {
            return url;
        }

        public boolean isShow() {
            return show;
        }
    }
}
