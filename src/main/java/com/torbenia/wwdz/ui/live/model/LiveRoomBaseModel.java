/*
 * Gives list items an itemHolderType that reads -999 until setItemHolderType is called.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;

public class LiveRoomBaseModel implements Serializable {
    private int itemHolderType = -999;

    public int getItemHolderType() {
        return itemHolderType;
    }

    public void setItemHolderType(int itemHolderType) {
        this.itemHolderType = itemHolderType;
    }
}
