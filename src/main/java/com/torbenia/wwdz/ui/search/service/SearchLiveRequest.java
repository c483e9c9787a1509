package com.torbenia.wwdz.ui.search.service;

/**
 * Body of the live search request: keyword and page.
 */
public class SearchLiveRequest {
    private String keyword;
    private int pageIndex;
    private int pageSize;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
