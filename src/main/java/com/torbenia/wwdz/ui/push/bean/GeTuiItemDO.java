/*
 * A push payload part that names an item; PushJumpHelper opens the auction page when itemType is 3
 * and the goods detail page for any other value.
 */
package com.torbenia.wwdz.ui.push.bean;

public class GeTuiItemDO extends GeTuiBaseBean {

    /**
     * 3-拍卖，其他-普通商品
     */
    private Integer itemType;
    private String itemId;

    public String getItemId() {
        return itemId;
    }

    public Integer getItemType() {
        return itemType;
    }

    @Override
    public String toString() {
        return "GeTuiItemDO{" +
                "itemType=" + itemType +
                ", itemId='" + itemId + '\'' +
                '}';
    }
}
