/*
 * Implements every PlayerCallback method as a no-op, so a caller can extend this class and
 * override only the playback events it handles.
 */
package com.torbenia.wwdz.android.mediaselect.preview.video;

import android.os.Bundle;

/**
 * 视频播放的适配器
 */
public class PlayerCallbackAdapter implements PlayerCallback {
    @Override
    public void onPlayEnd() {

    }

    @Override
    public void onPlayStart(int duration) {

    }

    @Override
    public void onSeekComplete(int duration) {

    }

    @Override
    public void onBufferingChanged(boolean buffering) {

    }

    @Override
    public void onError(int errCode, Bundle bundle) {

    }

    @Override
    public void onProgress(int currentMs, int playableMs, int durationMs) {

    }
}
