/*
 * Callback pair reporting a shown/hidden state change and a dismissal.
 */
package com.torbenia.wwdz.ui.live.interaction;

public interface InteractionCallback {
    /**
     * 状态改变
     */
    void onStateChanged(boolean show);

    void onDismiss();

}
