/*
 * Wraps a LiveConfirmOrder with a join-success flag and a toast string. Like LiveConfirmOrder it
 * has only getters, so nothing in it sets a value.
 */
package com.torbenia.wwdz.ui.live.model;

public class LiveConfirmOrderEntity {

    private LiveConfirmOrder liveConfirmOrder;
    private boolean joinSuccess;
    private String toast;

    public LiveConfirmOrder getLiveConfirmOrder() {
        return liveConfirmOrder;
    }

    public String getToast() {
        return toast;
    }

    public boolean isJoinSuccess() {
        return joinSuccess;
    }
}
