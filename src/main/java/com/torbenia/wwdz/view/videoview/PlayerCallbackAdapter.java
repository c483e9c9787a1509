/*
 * No-op implementation of every PlayerCallback method, so a caller can subclass it and override
 * only the events it needs; each method ignores its arguments.
 */
package com.torbenia.wwdz.view.videoview;

import android.os.Bundle;

public class PlayerCallbackAdapter implements PlayerCallback {
    @Override
    public void onPlayEnd() {

    }

    @Override
    public void onPlayBegin(int duration) {

    }

    @Override
    public void onSeekComplete(int currentPosition) {

    }

    @Override
    public void onBufferingChanged(boolean isBuffering) {

    }

    @Override
    public void onError(int event, Bundle bundle) {

    }

    @Override
    public void onProgress(int current, int playableProgress, int total) {

    }
}
