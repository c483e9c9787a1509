package com.torbenia.wwdz.base;

import java.io.Serializable;

/**
 * Paging fields shared by list request bodies: the page to fetch (pageIndex) and its size.
 */
public class ListDataRequest implements Serializable {
    private int pageIndex;
    private int pageSize;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
