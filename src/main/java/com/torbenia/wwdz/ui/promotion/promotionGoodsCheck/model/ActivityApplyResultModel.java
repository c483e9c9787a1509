package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model;

import java.io.Serializable;

/**
 * Result of entering one goods into an activity: whether it succeeded, and the goods name for
 * the failure tip.
 */
public class ActivityApplyResultModel implements Serializable {
    private boolean ifSuccess;
    private String itemName;

    public boolean isIfSuccess() {
        return ifSuccess;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
