/*
 * Read-only flag Gson fills from the showEntrance key; false if the key is absent.
 */
package com.torbenia.wwdz.ui.pay.model;

import com.google.gson.annotations.SerializedName;

public final class ShowEntranceModel {
    @SerializedName("showEntrance")
    private boolean showEntrance;

    public boolean isShowEntrance() {
        return showEntrance;
    }
}
