/*
 * Wraps one TXVodPlayer, created lazily with the application context, and turns its numeric play
 * events into PlayerCallback calls. Every public operation except setCallback first calls
 * ensurePlayer, so a player dropped by release(true) is rebuilt on the next use with its listener
 * reattached. Most calls are wrapped so that exceptions from the player are printed instead of
 * thrown. A single shared instance is available through getInstance, and callers may also create
 * their own.
 */
package com.torbenia.wwdz.android.mediaselect.preview.video;

import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 腾讯视频播放的封装
 */
public class TxVodPlayerWrapper {
    /**
     * This is null only after release(true); ensurePlayer recreates it.
     */
    private TXVodPlayer player;
    /**
     * Holds a single listener; setCallback replaces the previous one, and release(true) clears it.
     */
    private PlayerCallback callback;

    public TxVodPlayerWrapper() {
        ensurePlayer();
    }

    /**
     * The holder class is initialised on the first getInstance call, so the shared wrapper and its
     * player are built lazily and only once, as JVM class initialisation guarantees.
     */
    private static final class SingletonHolder {
        public static final TxVodPlayerWrapper instance = new TxVodPlayerWrapper();
    }

    public static TxVodPlayerWrapper getInstance() {
        return SingletonHolder.instance;
    }

    private void ensurePlayer() {
        if (player == null) {
            player = new TXVodPlayer(Utils.getApp());
            // The listener is attached each time a player is created, so a rebuilt player also
            // reports events.
            player.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                    // The duration is read from every event's bundle, defaulting to 0 when absent.
                    // It is passed on with seek-complete, play-start and progress events.
                    int duration = param.getInt("EVT_PLAY_DURATION_MS", 0);
                    Log.i(this.getClass().getSimpleName(), " event: " + event);
                    // Codes 2013, 2014, 2004, 2005, 2006 and 2007 map to seek complete, buffering
                    // start, play start, progress, play end and buffering end. The callback is
                    // read on each event, so events that arrive while it is null are dropped.
                    if (event == 2013) {
                        if (callback != null) {
                            callback.onSeekComplete(duration);
                        }

                    } else if (event == 2014) {
                        if (callback != null) {
                            callback.onBufferingChanged(true);
                        }

                    } else if (event == 2004) {
                        if (callback != null) {
                            callback.onPlayStart(duration);
                        }

                    } else if (event == 2005) {
                        if (callback != null) {
                            // Progress passes the played position first, then the playable
                            // position, then the duration, matching onProgress(currentMs,
                            // playableMs, durationMs).
                            int progress = param.getInt("EVT_PLAYABLE_DURATION_MS",0);
                            int playProgress = param.getInt("EVT_PLAY_PROGRESS_MS",0);
                            callback.onProgress(playProgress, progress, duration);
                        }

                    } else if (event == 2006) {
                        if (callback != null) {
                            callback.onPlayEnd();
                        }

                    } else if (event == 2007) {
                        if (callback != null) {
                            callback.onBufferingChanged(false);
                        }

                    } else {
                        // 其余事件都按错误回调
                        if (callback != null) {
                            // Any code not listed above reaches onError, with the code itself as
                            // errCode and the raw bundle.
                            callback.onError(event, param);
                        }
                    }

                }

                @Override
                public void onNetStatus(TXVodPlayer player, Bundle status) {
                }
            });
        }

    }

    /**
     * Rotation 0 enables auto-rotate, and any other value disables it. The built config, render
     * mode and hardware-decode setting are applied to the player after ensurePlayer.
     */
    public void applyConfig(PlayerConfig playerConfig) {
        TXVodPlayConfig config = new TXVodPlayConfig();
        config.setAutoRotate(playerConfig.getRotation() == 0);
        config.setCacheFolderPath(playerConfig.getCacheFolder());
        config.setMaxCacheItems(playerConfig.getMaxCacheItems());
        config.setConnectRetryCount(playerConfig.getConnectRetryCount());
        config.setConnectRetryInterval(playerConfig.getConnectRetryInterval());
        ensurePlayer();
        if (player != null) {
            player.setConfig(config);
            player.setRenderMode(playerConfig.getRenderMode());
            player.enableHardwareDecode(playerConfig.isHardwareDecode());
        }
    }

    /**
     * Casts the player's duration to int and returns 0 if the call throws.
     */
    public int getDuration() {
        ensurePlayer();
        if (player != null) {
            try {
                return (int) player.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public boolean isPlaying() {
        ensurePlayer();
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    public void pause() {
        ensurePlayer();
        if (player != null) {
            try {
                player.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void resume() {
        ensurePlayer();
        if (player != null) {
            try {
                player.resume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void seek(int millisecond) {
        ensurePlayer();
        if (player != null) {
            try {
                player.seek(millisecond);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        ensurePlayer();
        if (player != null) {
            try {
                player.setAutoPlay(autoPlay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void setLoop(boolean loop) {
        ensurePlayer();
        if (player != null) {
            try {
                player.setLoop(loop);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setMute(boolean mute) {
        ensurePlayer();
        if (player != null) {
            try {
                player.setMute(mute);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setRenderMode(int mode) {
        ensurePlayer();
        if (player != null) {
            player.setRenderMode(mode);
        }
    }

    public void startPlay(TXCloudVideoView videoView, String videoUrl) {
        ensurePlayer();
        if (player != null) {
            try {
                player.setPlayerView(videoView);
                player.startPlay(videoUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stopping keeps the player and callback, so the wrapper can start again at once.
     */
    public void stop() {
        release(false);
    }

    /**
     * Calls stopPlay(true) first. Only when isNeedRelease is true are the player and callback
     * dropped; the next call then rebuilds the player through ensurePlayer, with no callback until
     * setCallback runs.
     */
    public void release(boolean isNeedRelease) {
        ensurePlayer();
        if (player != null) {
            try {
                player.stopPlay(true);
                if (isNeedRelease) {
                    player = null;
                    callback = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
