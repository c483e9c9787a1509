/*
 * Callback with a single no-argument method.
 */
package com.torbenia.wwdz.ui.live.player;

public interface PlayCallback {

    /**
     * 回调
     */
    void onCallback();
}
