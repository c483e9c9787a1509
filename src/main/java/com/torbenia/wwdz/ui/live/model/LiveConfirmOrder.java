/*
 * Identifies a confirmed order by item, order and room id. It has only getters, and this class
 * never assigns the fields itself.
 */
package com.torbenia.wwdz.ui.live.model;

public class LiveConfirmOrder {

    private String itemId;
    private String orderId;
    private String roomId;

    public String getItemId() {
        return itemId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRoomId() {
        return roomId;
    }
}
