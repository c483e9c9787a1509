/*
 * Holds a popup's string id and integer type, exposed only through getters.
 */
package com.torbenia.wwdz.ui.live.resource.model;

public class DialogPopup {
    private String popupId;
    private int popupType;

    public String getPopupId() {
        return popupId;
    }

    public int getPopupType() {
        return popupType;
    }
}
