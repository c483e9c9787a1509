/*
 * Carries one bargaining event in a chat. msgType says which step happened (price moves, accept,
 * refuse, a return to fixed price, or a buyer request), alongside the item shown and the sale and
 * cut prices. There is only plain field access, with no checks.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class BargainBody implements Serializable {
    // 议价上涨
    public static final int MSG_TYPE_1 = 1;
    // 议价下降
    public static final int MSG_TYPE_2 = 2;
    // 议价不变
    public static final int MSG_TYPE_3 = 3;
    // 接受议价
    public static final int MSG_TYPE_4 = 4;
    // 拒绝议价
    public static final int MSG_TYPE_5 = 5;
    // 恢复一口价
    public static final int MSG_TYPE_6 = 6;
    // 买家申请议价
    public static final int MSG_TYPE_7 = 7;
    // 买家申请开启议价
    public static final int MSG_TYPE_8 = 8;

    /**
     * Stored as a long, while salePrice is text, so callers must convert one side before comparing
     * the two.
     */
    private long cutPrice;
    private String h5ItemDetailUrl;
    private String itemId;
    private String itemImage;
    private String itemName;
    private String msg;
    private int msgType;
    private String salePrice;

    public long getCutPrice() {
        return cutPrice;
    }

    public String getH5ItemDetailUrl() {
        return h5ItemDetailUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemImage() {
        return itemImage;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMsg() {
        return msg;
    }

    public int getMsgType() {
        return msgType;
    }


    public String getSalePrice() {
        return salePrice;
    }

    public void setCutPrice(long cutPrice) {
        this.cutPrice = cutPrice;
    }

    public void setH5ItemDetailUrl(String h5ItemDetailUrl) {
        this.h5ItemDetailUrl = h5ItemDetailUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Takes any int; values outside 1 to 8 match no constant.
     */
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}
