package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

/**
 * One tab of the chat goods picker: its title and the item type it lists.
 */
public class ItemButtonModel implements Serializable {

    private String title;
    private int itemType;

    public String getTitle() {
        return title;
    }

    public int getItemType() {
        return itemType;
    }
}
