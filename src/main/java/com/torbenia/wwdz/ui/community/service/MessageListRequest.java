package com.torbenia.wwdz.ui.community.service;

/**
 * Body of the community / interactive message list requests; type is the message category.
 */
public class MessageListRequest {
    private String type;
    private String pageIndex;
    private String pageSize;

    public void setType(String type) {
        this.type = type;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
