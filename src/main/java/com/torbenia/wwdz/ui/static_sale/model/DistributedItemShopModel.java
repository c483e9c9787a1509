/*
 * Serializable pair of one goods item and the shop that offers it.
 */
package com.torbenia.wwdz.ui.static_sale.model;

import com.torbenia.wwdz.ui.home.model.StaticSaleGoodsFeedItemModel;
import com.torbenia.wwdz.ui.home.model.StaticSaleShopModel;

import java.io.Serializable;

public class DistributedItemShopModel implements Serializable {
    /**
     * itemVO
     */
    private StaticSaleGoodsFeedItemModel itemVO;

    /**
     * shopVO
     */
    private StaticSaleShopModel shopVO;


    /**
     * Both getters return the raw fields, so either may be null when the data lacked it, and
     * callers must check before use.
     */
    public StaticSaleGoodsFeedItemModel getItemVO() {
        return itemVO;
    }

    public StaticSaleShopModel getShopVO() {
        return shopVO;
    }

    public void setItemVO(StaticSaleGoodsFeedItemModel itemVO) {
        this.itemVO = itemVO;
    }

    public void setShopVO(StaticSaleShopModel shopVO) {
        this.shopVO = shopVO;
    }
}
