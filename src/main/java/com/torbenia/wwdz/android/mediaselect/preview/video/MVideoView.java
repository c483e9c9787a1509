/*
 * Stacks a cover image and a video surface in one layout and drives playback through a
 * TxVodPlayerWrapper. getPlayer picks either the process-wide shared wrapper or one this view
 * owns, depending on the flag set in setPlayerConfig, so that call should come before the playback
 * methods. setScreenSize fixes playerWidth and playerHeight; startPlay reads them to choose a
 * render mode, and setCover reads them to choose cache options. startPlay stops the current video,
 * starts the new URL on this view's surface, and installs a callback that forwards player events
 * to the PlayerCallback given to setPlayerCallback.
 */
package com.torbenia.wwdz.android.mediaselect.preview.video;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.image.ImageLoader;

/**
 * 腾讯云播放视频支持
 */
public class MVideoView extends RelativeLayout {
    /**
     * play() uses this auto-play flag, and setAutoPlay also pushes it to the player.
     */
    private boolean autoPlay = false;
    private ImageView coverView;
    private boolean useSharedPlayer;
    private PlayerCallback playerCallback;
    /**
     * Both stay 0 until setScreenSize runs, so startPlay then picks render mode 0 and setCover
     * uses the non-landscape options.
     */
    private int playerWidth = 0;
    private int playerHeight = 0;
    private TxVodPlayerWrapper player;
    private TXCloudVideoView videoView;
    private LayoutParams videoLayoutParams;

    public MVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Drops any existing children so the layout holds only the cover and the video view. The
        // video view is added last and so draws above the cover.
        removeAllViews();
        coverView = new ImageView(getContext());
        // Starts INVISIBLE; showCover makes it visible, and setCover hides it with GONE when given
        // an empty URL.
        coverView.setVisibility(View.INVISIBLE);
        LayoutParams coverParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        coverParams.addRule(CENTER_IN_PARENT);
        addView(coverView, coverParams);
        videoView = new TXCloudVideoView(getContext());
        videoLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoLayoutParams.addRule(CENTER_IN_PARENT);
        addView(videoView, videoLayoutParams);
        videoView.setRenderMode(1);
    }

    public void setPlayerConfig(@NonNull PlayerConfig playerConfig, boolean useSharedPlayer) {
        // The flag is stored before getPlayer is called, so the config goes to the wrapper this
        // flag selects.
        this.useSharedPlayer = useSharedPlayer;
        getPlayer().applyConfig(playerConfig);
    }

    public boolean isPlaying() {
        return getPlayer().isPlaying();
    }

    public void pause(){
        getPlayer().pause();
    }

    public void resume(){
        getPlayer().resume();
    }

    public void seekTo(int ms){
        getPlayer().seek(ms);
    }

    public int getDuration() {
        return getPlayer().getDuration();
    }

    /**
     * With the shared flag set, every MVideoView gets the same singleton wrapper. Otherwise a
     * private wrapper is created on the first call and reused. Toggling the flag after playback
     * has started sends later calls to a different player.
     */
    public TxVodPlayerWrapper getPlayer() {
        if (useSharedPlayer) {
            return TxVodPlayerWrapper.getInstance();
        } else {
            if (player == null) {
                player = new TxVodPlayerWrapper();
            }
            return player;
        }
    }

    public TXCloudVideoView getVideoView() {
        return videoView;
    }

    /**
     * 设置宽和高
     * @param videoWidth 视频的宽
     * @param videoHeight 视频的高
     */
    public void setScreenSize(int videoWidth, int videoHeight){
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        // Landscape video fills the screen width and scales the height to keep the aspect ratio: a
        // 1080 px wide screen and a 1920x1080 video give 1080 by 607. Portrait or square video
        // gets the full screen size.
        if (videoWidth > videoHeight){
            playerWidth = screenWidth;
            playerHeight = (int) (screenWidth * 1.0f / videoWidth * videoHeight);
        }else{
            playerWidth = screenWidth;
            playerHeight = screenHeight;
        }
    }

    /**
     *  显示视频封面
     */
    public void showCover(){
        if (coverView.getVisibility() == View.VISIBLE){
            return;
        }
        coverView.setVisibility(View.VISIBLE);
    }

    /**
     * 开始播放
     * @param videoUrl 视频地址
     */
    public void play(String videoUrl){
        boolean anto = autoPlay;
        startPlay(videoUrl, anto);
    }

    /**
     * 开始播放
     * @param videoUrl
     * @param autoPlay
     */
    public void startPlay(String videoUrl, final boolean autoPlay) {
        // The player is stopped before the new URL starts, and auto-play is set before startPlay
        // so it applies to this start.
        getPlayer().setRenderMode(playerWidth > playerHeight ? 1 : 0);
        getPlayer().stop();
        getPlayer().setAutoPlay(autoPlay);
        getPlayer().startPlay(videoView, videoUrl);
        // The callback is set after startPlay and replaces the wrapper's previous one. With the
        // shared player, only the view that started playback last receives events.
        getPlayer().setCallback(new PlayerCallback() {
            @Override
            public void onPlayEnd() {
                if (playerCallback != null) {
                    playerCallback.onPlayEnd();
                }
            }

            @Override
            public void onPlayStart(int duration) {
                if (playerCallback != null) {
                    playerCallback.onPlayStart(duration);
                }
            }

            @Override
            public void onSeekComplete(int duration) {
                // Uses the autoPlay parameter captured here, not the field. When not auto-playing,
                // each seek-complete event seeks back to 0 before being forwarded.
                if (!autoPlay) {
                    getPlayer().seek(0);
                }
                if (playerCallback != null) {
                    playerCallback.onSeekComplete(duration);
                }
            }

            @Override
            public void onBufferingChanged(boolean showBuffering) {
                if (playerCallback != null) {
                    playerCallback.onBufferingChanged(showBuffering);
                }
            }

            @Override
            public void onError(int errCode, Bundle bundle) {
                if (playerCallback != null) {
                    playerCallback.onError(errCode, bundle);
                }
            }

            @Override
            public void onProgress(int currentMs, int playableMs, int durationMs) {
                if (playerCallback != null) {
                    playerCallback.onProgress(currentMs, playableMs, durationMs);
                }
            }
        });
    }

    public void release() {
        releasePlayer(false);
    }

    /**
     * With reset true the wrapper also drops its player and callback, so the next call creates a
     * fresh player. Any exception from destroying the video view is printed and ignored.
     */
    public void releasePlayer(boolean reset) {
        getPlayer().release(reset);
        try {
            videoView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        getPlayer().setAutoPlay(autoPlay);
    }

    /**
     *  设置封面
     * @param coverUrl 封面图片地址
     */
    public void setCover(String coverUrl){
        // A null or empty URL hides the cover and loads nothing.
        if (TextUtils.isEmpty(coverUrl)){
            coverView.setVisibility(GONE);
            return;
        }
        // Landscape-sized players load with cross-fade and allow the memory cache; others skip
        // both. Both branches use circle crop and no error image.
        if (playerWidth > playerHeight){
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),coverUrl);
            builder.setCrossFade(true);
            builder.setSkipMemoryCache(false);
            builder.setCircleCrop(true);
            builder.clearErrorRes();
            ImageLoader.load(builder.build(), coverView);
        }else{
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),coverUrl);
            builder.setCrossFade(false);
            builder.setSkipMemoryCache(true);
            builder.setCircleCrop(true);
            builder.clearErrorRes();
            ImageLoader.load(builder.build(), coverView);
        }
    }

    /**
     * 设置默认背景
     * @param resId
     */
    public void setDefaultResId(int resId) {
        this.setBackgroundResource(resId);
    }

    public void setLoop(boolean loop){
        getPlayer().setLoop(loop);
    }

    public void setMute(boolean mute){
        getPlayer().setMute(mute);
    }

    public void setPlayerCallback(PlayerCallback callback){
        this.playerCallback = callback;
    }

}
