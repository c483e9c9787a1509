package com.torbenia.wwdz.ui.auction.model.record;

import java.util.List;

/**
 * One page of the bid records of an auction, with the total number of bids.
 */
public class AuctionRecord {
    private List<Record> dataList;
    private int total;

    public List<Record> getDataList() {
        return dataList;
    }

    public void setDataList(List<Record> dataList) {
        this.dataList = dataList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
