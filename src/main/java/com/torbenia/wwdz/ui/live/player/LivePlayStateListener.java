/*
 * Callback for start, stop, pause and resume transitions of a playback.
 */
package com.torbenia.wwdz.ui.live.player;

public interface LivePlayStateListener {

    enum PlayState {
        START,
        STOP,
        PAUSE,
        RESUME
    }

    void onPlayStateChanged(PlayState state);
}
