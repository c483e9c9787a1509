package com.torbenia.wwdz.ui.community.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import com.tencent.rtmp.TXVodPlayer;

/**
 * Ties the video detail page's progress bar to its TXVodPlayer: the bar's max is the duration in
 * seconds once playback starts, the bar follows the playback position once a second while playing,
 * and a drag on the bar seeks the player when the finger lifts.
 */
public class VideoPlayerController {

    private static final long TICK_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SeekBar seekBar;
    private TXVodPlayer player;
    /** True while the user drags the bar; the position updates wait until the drag ends. */
    private boolean tracking;
    private boolean ticking;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!ticking) {
                return;
            }
            updateProgress();
            handler.postDelayed(this, TICK_MS);
        }
    };

    public VideoPlayerController(Context context) {
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        if (seekBar == null) {
            return;
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                if (player != null) {
                    player.seek(bar.getProgress());
                }
            }
        });
    }

    public void setTXVodPlayer(TXVodPlayer player) {
        this.player = player;
    }

    /**
     * Called on the player's first-frame event: the duration is known from here on.
     */
    public void onPlayStart() {
        if (seekBar != null && player != null) {
            seekBar.setMax((int) player.getDuration());
        }
        startTicking();
    }

    public void resume() {
        startTicking();
    }

    public void pause() {
        ticking = false;
        handler.removeCallbacks(tick);
    }

    private void startTicking() {
        handler.removeCallbacks(tick);
        ticking = true;
        handler.post(tick);
    }

    private void updateProgress() {
        if (seekBar == null || player == null) {
            return;
        }
        // The page has gone (bar no longer attached): stop instead of posting forever.
        if (seekBar.getWindowToken() == null || seekBar.getParent() == null) {
            pause();
            return;
        }
        if (tracking || !player.isPlaying()) {
            return;
        }
        seekBar.setProgress((int) player.getCurrentPlaybackTime());
    }
}
