/*
 * Gson maps the JSON key nudgeFunSwitchState to the hand-tip on switch; an absent key leaves it
 * false.
 */
package com.torbenia.wwdz.ui.live.handtip.model;

import com.google.gson.annotations.SerializedName;

public class HandTipStatusInfo {

    @SerializedName("nudgeFunSwitchState")
    private boolean isHandTipOpen;

    public boolean isHandTipOpen() {
        return isHandTipOpen;
    }
}
