package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;
import java.util.List;

/**
 * One page of stroll comments/data: the rows of this page, the total number of rows and the
 * number of pages. A comment carries the first page of its replies in one of these.
 */
public class PageData<T> implements Serializable {
    private List<T> dataList;
    private long total;
    private int pageCount;

    /**
     * Can return null when the page came without a list.
     */
    public List<T> getDataList() {
        return dataList;
    }

    public long getTotal() {
        return total;
    }

    public int getPageCount() {
        return pageCount;
    }
}
