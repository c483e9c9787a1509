/*
 * Describes a section title item with title text, more-link text, a jump URL, a show-more flag and
 * a local route key.
 */
package com.torbenia.wwdz.ui.live.model.channel;

import java.io.Serializable;

public class LiveFollowV2TitleModel implements LiveFollowV2CommonModel, Serializable {
    private String title;
    private String moreTitle;
    /**
     * jumpUrl and localRoute are stored side by side and nothing here picks between them; the
     * getters return whatever was set, possibly null.
     */
    private String jumpUrl;
    /** 是否需要展示导航 */
    private boolean needShowMore;
    /** 跳转路由标识 */
    private String localRoute;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLocalRoute() {
        return localRoute;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeedShowMore() {
        return needShowMore;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLocalRoute(String localRoute) {
        this.localRoute = localRoute;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public void setNeedShowMore(boolean needShowMore) {
        this.needShowMore = needShowMore;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getAdapterViewType() {
        // Reports 1, which keeps title rows apart from preview (3), no-more (5) and unlogged (6)
        // items.
        return 1;
    }
}
