/*
 * Serializable pair of an ItemVO and a PageData page of CommentData entries, filled by setters or
 * deserialization; each getter returns the stored reference, so both are null until set.
 */
package com.torbenia.wwdz.ui.home.model.stroll;

import com.torbenia.wwdz.ui.auction.model.ItemVO;

import java.io.Serializable;

public class CardDetailModel implements Serializable {

    private ItemVO itemVO;
    private PageData<CommentData> orderListPageVO;

    public ItemVO getItemVO() {
        return itemVO;
    }

    public PageData<CommentData> getOrderListPageVO() {
        return orderListPageVO;
    }

    public void setItemVO(ItemVO itemVO) {
        this.itemVO = itemVO;
    }

    public void setOrderListPageVO(PageData<CommentData> orderListPageVO) {
        this.orderListPageVO = orderListPageVO;
    }
}
