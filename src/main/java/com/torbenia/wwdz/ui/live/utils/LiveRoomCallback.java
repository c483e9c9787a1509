/*
 * Lets a live room expose how long it has been watched through a single getter.
 */
package com.torbenia.wwdz.ui.live.utils;

public interface LiveRoomCallback {

    long getLiveWatchTime();
}
