/*
 * Serializable holder for one page of a list response: the items, paging position and size,
 * totals, an end flag, a next cursor string and a few extra fields. Every field has a getter; only
 * next, total, allTotal and dataList have setters.
 */
package com.torbenia.wwdz.ui.b2b.base;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class BaseListData<T> implements Serializable {

    private String next;
    private int total;
    private long allTotal;
    private int displayForm;
    private String expandField;
    private List<T> dataList;

    public long getAllTotal() {
        return allTotal;
    }

    public void setAllTotal(long allTotal) {
        this.allTotal = allTotal;
    }

    public String getDesc() {
        return desc;
    }

    private String desc;

    private int pageIndex;

    private int pageSize;

    private String frontEndPageIndex;

    /**
     * A second item list, separate from dataList; nothing in this class copies one into the other.
     */
    private List<T> records;

    private boolean end;

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isEnd() {
        return end;
    }

    public int getDisplayForm() {
        return displayForm;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getFrontEndPageIndex() {
        return frontEndPageIndex;
    }

    public List<T> getRecords() {
        return records;
    }

    public String getExpandField() {
        return expandField;
    }
}
