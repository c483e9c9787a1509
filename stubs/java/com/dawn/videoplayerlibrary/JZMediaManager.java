// Stand-in for the JiaoZi-based player's JZMediaManager (com.dawn.videoplayerlibrary): no decoder, it keeps the volume and the handler that drives player states.
package com.dawn.videoplayerlibrary;

import android.os.Handler;
import android.os.Looper;

/** Shared media state: one media interface and the main-thread handler the players post state changes on. */
public class JZMediaManager {
    private static final JZMediaManager INSTANCE = new JZMediaManager();

    public final MediaInterface jzMediaInterface = new MediaInterface();
    public final Handler mMediaHandler = new Handler(Looper.getMainLooper());

    public static JZMediaManager instance() {
        return INSTANCE;
    }

    /** The media engine; only the volume is kept. */
    public static class MediaInterface {
        private float left = 1f, right = 1f;

        public void setVolume(float leftVolume, float rightVolume) {
            left = leftVolume;
            right = rightVolume;
        }
    }
}
