/*
 * Playback events a PlayerController delivers: begin, end, seek, buffering and progress, plus any
 * other event code through onError.
 */
package com.torbenia.wwdz.view.videoview;

import android.os.Bundle;

public interface PlayerCallback {

    void onPlayEnd();

    void onPlayBegin(int duration);

    void onSeekComplete(int currentPosition);

    void onBufferingChanged(boolean isBuffering);

    void onError(int event, Bundle bundle);

    void onProgress(int current, int playableProgress, int total);
}
