/*
 * Holds one page of a batch-shipping order list together with counts and explanatory text for that
 * page. The page index and size sit beside the total count, so a caller can tell whether more
 * pages remain, and the orders themselves come as a list of ShopOrderModel. The getters hand back
 * the stored values directly, so the list may be null and is the same list object the caller then
 * holds.
 */
package com.torbenia.wwdz.ui.order.model;

import java.util.List;

public class BatchSendBean {
    /**
     * orderNums and userNums are separate int tallies; unset values read as 0.
     */
    private int orderNums;
    private int pageIndex;
    private int pageSize;
    private List<ShopOrderModel> sellerBatchSendOrderVoList;
    /**
     * The total is a long while the page fields are ints, so it can hold counts beyond the int
     * range.
     */
    private long total;
    private String traceCodeExplain;
    private String traceCodeTitle;
    private String tutorialLinkUrl;
    private int userNums;

    public int getOrderNums() {
        return orderNums;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ShopOrderModel> getSellerBatchSendOrderVoList() {
        return sellerBatchSendOrderVoList;
    }

    public long getTotal() {
        return total;
    }

    public String getTraceCodeExplain() {
        return traceCodeExplain;
    }

    public String getTraceCodeTitle() {
        return traceCodeTitle;
    }

    public String getTutorialLinkUrl() {
        return tutorialLinkUrl;
    }

    public int getUserNums() {
        return userNums;
    }

    public void setOrderNums(int orderNums) {
        this.orderNums = orderNums;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSellerBatchSendOrderVoList(List<ShopOrderModel> sellerBatchSendOrderVoList) {
        this.sellerBatchSendOrderVoList = sellerBatchSendOrderVoList;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setTraceCodeExplain(String traceCodeExplain) {
        this.traceCodeExplain = traceCodeExplain;
    }

    public void setTraceCodeTitle(String traceCodeTitle) {
        this.traceCodeTitle = traceCodeTitle;
    }

    public void setTutorialLinkUrl(String tutorialLinkUrl) {
        this.tutorialLinkUrl = tutorialLinkUrl;
    }

    public void setUserNums(int userNums) {
        this.userNums = userNums;
    }
}
