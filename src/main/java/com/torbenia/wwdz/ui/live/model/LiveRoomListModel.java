/*
 * Holds one page of live room results: the room list, page resources, paging numbers and an end
 * flag. The two list getters replace null with an empty list, so callers can iterate without null
 * checks. The other fields are returned as stored.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class LiveRoomListModel implements Serializable {
    private List<LiveRoomModel> dataList;
    private Object expandField;
    private boolean isEnd;
    private String layerKey;
    private Object liveRoomRecommedVO;
    private int pageIndex;
    private List<LiveRoomResourceModel> pageResourceVOS;
    private int pageSize;
    private int total;

    /**
     * When dataList is null, the result is the shared immutable Collections.emptyList(), so add or
     * remove on it throws UnsupportedOperationException. When dataList is set, the stored list
     * itself is returned, not a copy.
     */
    public List<LiveRoomModel> getDataList() {
        return dataList == null ? Collections.emptyList() : dataList;
    }

    public Object getExpandField() {
        return expandField;
    }

    public String getLayerKey() {
        return layerKey;
    }

    public Object getLiveRoomRecommedVO() {
        return liveRoomRecommedVO;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Applies the same null-to-empty rule as getDataList, with the same immutability when empty.
     */
    public List<LiveRoomResourceModel> getPageResourceVOS() {
        return pageResourceVOS == null ? Collections.emptyList() : pageResourceVOS;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Paging values are not cross-checked. With pageIndex 3, pageSize 20 and total 60, this still
     * returns only what setIsEnd stored, false by default.
     */
    public boolean isIsEnd() {
        return isEnd;
    }

    public void setDataList(List<LiveRoomModel> dataList) {
        this.dataList = dataList;
    }

    public void setExpandField(Object expandField) {
        this.expandField = expandField;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setLayerKey(String layerKey) {
        this.layerKey = layerKey;
    }

    public void setLiveRoomRecommedVO(Object liveRoomRecommedVO) {
        this.liveRoomRecommedVO = liveRoomRecommedVO;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageResourceVOS(List<LiveRoomResourceModel> pageResourceVOS) {
        this.pageResourceVOS = pageResourceVOS;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
