/*
 * A RelativeLayout that stacks a cover ImageView under a TXCloudVideoView and drives playback
 * through a PlayerController. The controller is either one this view creates lazily for itself or
 * the process-wide shared instance. updateDisplaySize should run before setCover and startPlay,
 * because both compare screenWidth with displayHeight to choose landscape or portrait handling.
 * startPlay installs a forwarding callback on the controller, so player events reach whatever
 * PlayerCallback this view holds when each event fires.
 */
package com.torbenia.wwdz.view.videoview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ScreenUtils2;

public class MVideoView extends RelativeLayout {

  /**
   * 播放器
   */
  private PlayerController player;
  /**
   * 视频显示控件
   */
  private TXCloudVideoView videoView;

  private RelativeLayout.LayoutParams videoLayoutParams;

  /**
   * 视频封面
   */
  private ImageView coverView;
  /**
   * 屏幕宽度
   */
  private int screenWidth = 0;
  /**
   * 显示高度
   */
  private int displayHeight = 0;

  /**
   * 是否自动播放
   */
  private boolean autoPlay = false;

  /**
   * When true, getPlayer returns PlayerController.getInstance(), so every view with this flag
   * drives the same player; it is set only through setPlayerConfig.
   */
  private boolean useSharedPlayer = false;

  /**
   * Receives the events forwarded by the callback that startPlay installs; while it is null, those
   * events are dropped.
   */
  private PlayerCallback playerCallback;

  public MVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public MVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  /**
   * The cover is added first and the video view second, so the video is drawn above the cover; the
   * cover stays invisible until setCover shows it.
   */
  private void initViews() {
    removeAllViews();
    coverView = new ImageView(getContext());
    coverView.setVisibility(INVISIBLE);
    LayoutParams coverLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT);
    coverLayoutParams.addRule(CENTER_IN_PARENT);
    addView(coverView, coverLayoutParams);

    videoView = new TXCloudVideoView(getContext());
    videoLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT);
    videoLayoutParams.addRule(CENTER_IN_PARENT);
    addView(videoView, videoLayoutParams);
  }

  /**
   * 配置播放器
   */
  public void setPlayerConfig(@NonNull PlayerConfig playerConfig, boolean sharePlayer) {
    // The flag is set before getPlayer so the config lands on the controller that later calls will
    // use; changing sharePlayer afterwards redirects calls to a controller this config never
    // reached.
    this.useSharedPlayer = sharePlayer;
    getPlayer().applyConfig(playerConfig);
  }

  public boolean isPlaying() {
    return getPlayer().isPlaying();
  }

  public void pause() {
    getPlayer().pause();
  }

  public void resume() {
    getPlayer().resume();
  }

  public void seekTo(int seekTime) {
    getPlayer().seek(seekTime);
  }

  public int getDuration() {
    return getPlayer().getDuration();
  }

  /**
   * The private controller is created on first use and kept; turning sharing on does not discard
   * it, it simply stops being returned.
   */
  public PlayerController getPlayer() {
    if (useSharedPlayer) {
      return PlayerController.getInstance();
    } else {
      if (player == null) {
        player = new PlayerController();
      }
      return player;
    }
  }

  public TXCloudVideoView getVideoView() {
    return videoView;
  }

  /**
   * 截断显示尺寸
   * 设置宽高
   */
  public void updateDisplaySize(int width, int height) {

    // A landscape source keeps its aspect ratio against the screen width. For example, a 1920x1080
    // video on a 1080 px wide screen gives displayHeight = 1080 / 1920 * 1080 = 607. Portrait and
    // square sources take the full screen height. No view is resized here; the two fields only
    // steer render mode and cover loading.
    int sWidth = ScreenUtils2.getRealScreenWidth(getContext());
    int sHeight = ScreenUtils2.getScreenHeight(getContext());

    if (width > height) {
      screenWidth = sWidth;
      displayHeight = (int) (sWidth * 1F / width * height);
    } else {
      screenWidth = sWidth;
      displayHeight = sHeight;
    }

  }

  /**
   * Uses the autoPlay value stored by setAutoPlay.
   */
  public void play(String url) {
    startPlay(url, autoPlay);
  }

  public void startPlay(String url, boolean autoPlay) {
    // A display wider than it is tall uses ADJUST_RESOLUTION, anything else uses FULL_FILL_SCREEN;
    // the second case also applies when updateDisplaySize was never called, since both fields are
    // still 0.
    getPlayer().setRenderMode(screenWidth > displayHeight ? TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION : TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
    // Stops earlier playback first; with the shared controller, this also stops whatever another
    // view was playing.
    getPlayer().stop();
    getPlayer().setAutoPlay(autoPlay);
    getPlayer().startPlay(videoView, url);
    // Replaces any callback previously set on the controller, including one installed by another
    // view sharing it.
    getPlayer().setCallback(new PlayerCallback() {
      @Override
      public void onPlayEnd() {
        if (playerCallback != null) {
          playerCallback.onPlayEnd();
        }
      }

      @Override
      public void onPlayBegin(int duration) {
        if (playerCallback != null) {
          playerCallback.onPlayBegin(duration);
        }
      }

      @Override
      public void onSeekComplete(int currentPosition) {
        if (playerCallback != null) {
          playerCallback.onSeekComplete(currentPosition);
        }
      }

      @Override
      public void onBufferingChanged(boolean isBuffering) {
        if (playerCallback != null) {
          playerCallback.onBufferingChanged(isBuffering);
        }
      }

      @Override
      public void onError(int event, Bundle bundle) {
        if (playerCallback != null) {
          playerCallback.onError(event, bundle);
        }
      }

      @Override
      public void onProgress(int current, int playableProgress, int total) {
        if (playerCallback != null) {
          playerCallback.onProgress(current, playableProgress, total);
        }
      }
    });
  }

  public void release() {
    releasePlayer(false);
  }

  /**
   * With release true, the controller also drops its TXVodPlayer and callback, so its next call
   * creates a new player; the video view is destroyed either way, and any exception is only
   * printed.
   */
  public void releasePlayer(boolean release) {
    getPlayer().stopPlayer(release);

    try {
      videoView.onDestroy();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 设置自动播放
   */
  public void setAutoPlay(boolean autoPlay) {
    // Stored for later play(url) calls and also pushed to the current controller right away.
    this.autoPlay = autoPlay;
    getPlayer().setAutoPlay(autoPlay);
  }

  /**
   * 设置封面
   */
  public void setCover(String cover) {
    if (!TextUtils.isEmpty(cover)) {
      coverView.setVisibility(VISIBLE);
      // Both branches load with circle crop and the default placeholder; the landscape branch
      // keeps memory caching with cross-fade, while the portrait branch skips the memory cache and
      // disables cross-fade.
      if (screenWidth > displayHeight) {
        // 横屏显示
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), cover);
        builder.setPlaceholderRes(R.drawable.default_img);
        builder.setCrossFade(true);
        builder.setSkipMemoryCache(false);
        builder.setCircleCrop(true);
        builder.clearErrorRes();
        ImageLoader.load(builder.build(), coverView);
      } else {
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), cover);
        builder.setPlaceholderRes(R.drawable.default_img);
        builder.setCrossFade(false);
        builder.setSkipMemoryCache(true);
        builder.setCircleCrop(true);
        builder.clearErrorRes();
        ImageLoader.load(builder.build(), coverView);
      }
    } else {
      // A null or empty cover hides the cover view entirely.
      coverView.setVisibility(GONE);
    }
  }

  /**
   * 设置缺省图
   */
  public void setDefaultResId(int resId) {
    setBackgroundResource(resId);
  }

  /**
   * 设置循环播放
   */
  public void setLoop(boolean loop) {
    getPlayer().setLoop(loop);
  }

  /**
   * 设置静音
   */
  public void setMute(boolean mute) {
    getPlayer().setMute(mute);
  }

  public void setPlayerCallback(PlayerCallback playerCallback) {
    this.playerCallback = playerCallback;
  }
}
