package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model;

import java.io.Serializable;

/**
 * Counts of a seller's entered goods per review state, shown in the review tabs.
 */
public class PromotionGoodsCountModel implements Serializable {
    private int unauditedNum;
    private int passNum;
    private int notPassNum;

    public int getUnauditedNum() {
        return unauditedNum;
    }

    public int getPassNum() {
        return passNum;
    }

    public int getNotPassNum() {
        return notPassNum;
    }
}
