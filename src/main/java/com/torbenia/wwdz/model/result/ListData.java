/*
 * Generic serializable page of results, built on the inherited filter items. It carries one page
 * of items, the paging position and totals, search expansion words, title filter attributes, three
 * auction counters, an extra field and a next value. Every field is read and written only through
 * accessors, and no setter checks its input.
 */
package com.torbenia.wwdz.model.result;

import com.torbenia.wwdz.ui.classify.model.FilterItemsBean;
import com.torbenia.wwdz.ui.search.model.SearchAttributesModel;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ListData<T> extends FilterItemsBean implements Serializable {
    private int pageSize;
    private int pageIndex;
    private long total;
    private List<T> dataList;
    private boolean end;
    //扩散词列表
    private List<String> extendWords;
    private long allTotal;
    //标题筛选词列表
    private List<SearchAttributesModel> attributesVOList;
    private int auctionStartNumber;
    private int auctionEndNumber;
    private int auctionFailNumber;
    /**
     * Declared as Object, although its only setter accepts an ExpandField, so readers of
     * getExpandField must cast.
     */
    private Object expandField;
    private String next;

    public long getAllTotal() {
        return allTotal;
    }

    public List<SearchAttributesModel> getAttributesVOList() {
        // Gives an immutable empty list instead of null when nothing was set, so callers can
        // iterate directly. The other list getters can still return null.
        return null == attributesVOList ? Collections.<SearchAttributesModel>emptyList() : attributesVOList;
    }

    public int getAuctionEndNumber() {
        return auctionEndNumber;
    }

    public int getAuctionFailNumber() {
        return auctionFailNumber;
    }

    public int getAuctionStartNumber() {
        return auctionStartNumber;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public Object getExpandField() {
        return expandField;
    }

    public List<String> getExtendWords() {
        return extendWords;
    }

    public String getNext() {
        return next;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotal() {
        return total;
    }

    public boolean isEnd() {
        return end;
    }

    public void setAllTotal(long allTotal) {
        this.allTotal = allTotal;
    }

    public void setAuctionEndNumber(int auctionEndNumber) {
        this.auctionEndNumber = auctionEndNumber;
    }

    public void setAuctionFailNumber(int auctionFailNumber) {
        this.auctionFailNumber = auctionFailNumber;
    }

    public void setAuctionStartNumber(int auctionStartNumber) {
        this.auctionStartNumber = auctionStartNumber;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public void setExpandField(ExpandField expandField) {
        this.expandField = expandField;
    }

    public void setExtendWords(List<String> extendWords) {
        this.extendWords = extendWords;
    }

    /**
     * Fills dataList despite the shorter name. It keeps the caller's reference, so later changes
     * to that list show through getDataList.
     */
    public void setList(List<T> list) {
        dataList = list;
    }

    /**
     * Unlike the other setters it returns this, so another call can be chained onto it, for
     * example setNext(value).setTotal(40).
     */
    public ListData<T> setNext(String next) {
        this.next = next;
        return this;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
