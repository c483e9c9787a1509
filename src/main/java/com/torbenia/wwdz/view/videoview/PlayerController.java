/*
 * Wraps one TXVodPlayer, built with the application context, and turns its play events into
 * PlayerCallback calls. getInstance offers a process-wide instance, while the public constructor
 * lets a view own a separate one. Every player operation calls ensurePlayer first, so a player
 * dropped by stopPlayer(true) is rebuilt on demand. Most SDK exceptions are printed rather than
 * thrown.
 */
package com.torbenia.wwdz.view.videoview;

import android.os.Bundle;
import android.util.Log;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.App;

public class PlayerController {

  /**
   * Non-null after construction; it becomes null only through stopPlayer(true), until the next
   * call rebuilds it.
   */
  private TXVodPlayer player;
  /**
   * The only listener for play events; it is replaced by setCallback and cleared by
   * stopPlayer(true).
   */
  private PlayerCallback callback;

  /**
   * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class initialization
   * makes that creation thread-safe.
   */
  private static final class SingletonHolder {
    public static final PlayerController INSTANCE = new PlayerController();
  }

  public static PlayerController getInstance() {
    return PlayerController.SingletonHolder.INSTANCE;
  }

  /**
   * Each new player gets its own listener, which reads the callback field at event time, so a
   * callback set later is still reached.
   */
  private void ensurePlayer() {
    if (player == null) {
      player = new TXVodPlayer(App.getInstance());
      player.setVodListener(new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer p, int event, Bundle bundle) {
          // Duration is read for every event and defaults to 0 when the bundle lacks it.
          int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS, 0);
          Log.i(getClass().getSimpleName(), " event: " + event);
          switch (event) {
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
              if (callback != null) {
                int playableDuration = bundle.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS, 0);
                int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, 0);
                callback.onProgress(progress, playableDuration, duration);
              }
              break;

            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
              if (callback != null) {
                callback.onPlayBegin(duration);
              }
              break;

            case TXLiveConstants.PLAY_EVT_PLAY_END:
              if (callback != null) {
                callback.onPlayEnd();
              }
              break;
            // The numeric codes are mapped here as follows: 2007 reports buffering off, 2014
            // buffering on, and 2013 seek completion.
            case 2007:
              if (callback != null) {
                callback.onBufferingChanged(false);
              }
              break;

            case 2014:
              if (callback != null) {
                callback.onBufferingChanged(true);
              }
              break;
            case 2013:
              if (callback != null) {
                callback.onSeekComplete(duration);
              }
              break;

            // Every event code not matched above goes to onError with its bundle, so receivers
            // should inspect the code instead of assuming a failure.
            default:
              if (callback != null) {
                callback.onError(event, bundle);
              }
              break;
          }
        }

        // Network status updates are ignored.
        @Override
        public void onNetStatus(TXVodPlayer p, Bundle bundle) {

        }
      });
    }
  }

  /**
   * Builds the player at once, so a new controller already has its listener installed.
   */
  public PlayerController() {
    ensurePlayer();
  }

  public void applyConfig(PlayerConfig playerConfig) {
    TXVodPlayConfig config = new TXVodPlayConfig();
    // Auto-rotate is on only when the orientation equals RENDER_ROTATION_PORTRAIT; any other
    // value, including RENDER_ROTATION_LANDSCAPE, turns it off.
    config.setAutoRotate(
        playerConfig.getOrientation() == TXLiveConstants.RENDER_ROTATION_PORTRAIT ? true
            : false);
    // 设置缓存目录
    config.setCacheFolderPath(playerConfig.getCacheFolderPath());

    // 设置缓存个数
    config.setMaxCacheItems(playerConfig.getMaxCacheItems());

    // 设置重连次数与间隔
    config.setConnectRetryCount(playerConfig.getConnectRetryCount());
    config.setConnectRetryInterval(playerConfig.getConnectRetryInterval());

    // The config reaches only the current player; a player rebuilt after stopPlayer(true) runs
    // without it until applyConfig is called again.
    ensurePlayer();
    if (player != null) {
      player.setConfig(config);
      player.setRenderMode(playerConfig.getRenderMode());
      player.enableHardwareDecode(playerConfig.isHardwareDecode());
    }
  }

  /**
   * 获取播放时长
   */
  public int getDuration() {
    ensurePlayer();
    if (player != null) {
      try {
        // The SDK duration is cast to int; on any exception, control falls through to return 0.
        return (int) player.getDuration();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return 0;
  }

  /**
   * 当前是否播放
   */
  public boolean isPlaying() {
    ensurePlayer();
    if (player != null) {
      // Not wrapped in try, so an exception from the SDK here reaches the caller.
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

  /**
   * 视频播放跳到指定时间
   *
   * @param currentPosition 指定时间
   */
  public void seek(int currentPosition) {
    ensurePlayer();
    if (player != null) {
      try {
        player.seek(currentPosition);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 设置自动播放
   */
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


  /**
   * 按照指定的渲染模式进行显示
   *
   * @param renderMode 值可以是以下：
   *                   RENDER_MODE_FULL_FILL_SCREEN 将图像等比例铺满整个屏幕，多余部分裁剪掉，此模式下画面不会黑边，但可能会被裁剪。
   *                   RENDER_MODE_ADJUST_RESOLUTION 图像高度自适应，居中显示在屏幕。
   */
  public void setRenderMode(int renderMode) {
    ensurePlayer();
    if (player != null) {
      player.setRenderMode(renderMode);
    }
  }

  public void startPlay(TXCloudVideoView playerView, String url) {
    ensurePlayer();
    if (player != null) {
      try {
        // The view is attached before playback starts; with the shared controller, each call moves
        // the single player's output to the newest view.
        player.setPlayerView(playerView);
        player.startPlay(url);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 停止播放并不释放，可以复用
   */
  public void stop() {
    // Keeps the player and callback, so the same instance can start playing again.
    stopPlayer(false);
  }

  public void stopPlayer(boolean release) {
    ensurePlayer();
    if (player != null) {
      try {
        player.stopPlay(true); // true代表清除最后一帧画面
        // The player and callback are cleared only after stopPlay returns; if stopPlay throws,
        // both stay set.
        if (release) {
          player = null;
          callback = null;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
