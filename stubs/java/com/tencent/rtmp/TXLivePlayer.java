// Stand-in for the Tencent live player SDK (a device and renderer): there is no stream decoder, so
// starting a play reports play-begin and first-frame to the registered listener on the main thread,
// and stopping cancels whatever has not been delivered yet.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private TXLivePlayConfig config;
    private boolean mute;
    private boolean hardwareDecode;
    private boolean playing;
    private boolean paused;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
    }

    /** Returns 0 when playing starts and -1 for an empty URL. */
    public int startPlay(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        handler.removeCallbacksAndMessages(null);
        playing = true;
        paused = false;
        post(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        post(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        playing = false;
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
        paused = false;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    private void post(final int event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ITXLivePlayListener l = listener;
                if (playing && l != null) {
                    l.onPlayEvent(event, new Bundle());
                }
            }
        });
    }
}
