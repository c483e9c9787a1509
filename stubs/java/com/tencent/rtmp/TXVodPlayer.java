// Stand-in for the Tencent video-on-demand player SDK (a device and renderer): there is no decoder,
// so starting a play (or resuming one that was started without auto-play) reports play-begin and
// first-frame to the registered listener on the main thread. The duration of an undecoded video is
// unknown (0); stopping cancels whatever has not been delivered yet.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private TXVodPlayConfig config;
    private int renderMode;
    private boolean mute;
    private boolean hardwareDecode;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean started;
    private boolean begun;
    private boolean paused;
    private int seekSeconds;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** Returns 0 when the play starts and -1 for an empty URL. */
    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        handler.removeCallbacksAndMessages(null);
        started = true;
        begun = false;
        seekSeconds = 0;
        paused = !autoPlay;
        if (autoPlay) {
            begin();
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        started = false;
        begun = false;
        paused = false;
        if (clearLastFrame && view != null) {
            view.removeVideoView();
        }
        return 0;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (started && paused) {
            paused = false;
            if (!begun) {
                begin();
            }
        }
    }

    public void seek(int seconds) {
        seekSeconds = seconds;
    }

    public boolean isPlaying() {
        return started && !paused;
    }

    /** Seconds; 0 because nothing was decoded. */
    public float getDuration() {
        return 0f;
    }

    /** Seconds; nothing is decoded, so playback stays at the position of the last seek. */
    public float getCurrentPlaybackTime() {
        return seekSeconds;
    }

    private void begin() {
        begun = true;
        post(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        post(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME);
    }

    private void post(final int event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ITXVodPlayListener l = listener;
                if (started && l != null) {
                    l.onPlayEvent(TXVodPlayer.this, event, new Bundle());
                }
            }
        });
    }
}
