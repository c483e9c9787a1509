package com.torbenia.wwdz.ui.live.utils;

import androidx.lifecycle.Lifecycle;

import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.ui.live.player.LivePlayRequest;
import com.torbenia.wwdz.ui.live.player.Scene;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.LogConfig;

/**
 * 直播播放帮助类
 */
public class LivePlayerHelper {

    /**
     * Wraps at most one LivePlayRequest. Every control method is a no-op until startPlayback
     * creates it.
     */
    private TXCloudVideoView videoView;
    private DoPushModel pushModel;
    private boolean autoPlay;
    /**
     * Plays the stream without a render view, so only the sound comes through.
     */
    private boolean audioOnly;
    private LivePlayRequest player;
    private Lifecycle lifecycle;

    /**
     * 绑定创建直播参数
     *
     * @param builder 直播参数
     */
    public void bindParams(PlayerParamsBuilder builder){
        // Must be called before startPlayback. Values are copied, so binding again does not change
        // a player that already exists.
        this.videoView = builder.videoView;
        this.pushModel = builder.pushModel;
        this.autoPlay = builder.autoPlay;
        this.audioOnly = builder.audioOnly;
        this.lifecycle = builder.lifecycle;
    }

    /**
     * 暂停拉流
     */
    public void pausePlayback(){
        if (player != null) {
            player.removeLifecycleObserver();
        }
    }

    /**
     * 设置恢复时是否拉流
     * @param autoPlay autoPlay
     */
    public void setMute( boolean autoPlay){
        // Only sets whether playback resumes on start. Audio is not touched here.
        if (player != null) {
            player.setResumeOnStart(autoPlay);
        }
    }

    /**
     * 恢复拉流
     */
    public void resumePlayback(){
        if (player != null) {
            player.attach();
        }
    }

    /**
     * 未在播放时重新开始拉流
     */
    public void restartIfStopped(){
        if (player != null) {
            boolean canPlay = player.canPlay();
            if (!canPlay) {
                player.startPlay();
            }
        }
    }

    /**
     * @param pushModel 新的直播间PushModel
     */
    public void switchPushModel(DoPushModel pushModel){
        if (player != null) {
            player.setPushModel(pushModel);
        }
    }

    /**
     * 开始播放
     *
     * @param playUrl                播放URL
     * @param playerObserver         播放观察者
     * @return 错误码
     */
    public int startPlayback(
            String playUrl,
            V2TXLivePlayerObserver playerObserver
    ) {
        // The previous player is stopped before a new one is built, so only one plays.
        if (player != null) {
            player.stop();
        }

        LivePlayRequest.Builder2 builder = LivePlayHelper.createBuilder(lifecycle);
        builder.setPlayUrl(playUrl);
        // Starts muted whenever prefetch is enabled.
        builder.setMuted(WebUrls.isPrefetchEnabled());
        builder.setPushModel(pushModel);
        builder.setScene(Scene.DETAIL);
        builder.setAutoFloat(false);
        builder.setAutoPlay(true);
        builder.setAutoResume(true);
        // Retry on error follows the autoPlay value from the builder.
        builder.setRetryOnError(autoPlay);
        builder.setPlayerObserver(playerObserver);
        player = builder.build(audioOnly ? null : videoView);
        int code = player.startPlay();
        LogConfig.logDebug("当前状态Url" + playUrl);
        return code;
    }

    /**
     * action 视频播放器静音
     * @param isMute 是否静音
     */
    public void setAudioMute(boolean isMute){
        if (player != null) {
            player.stopManually(isMute,false);
        }
    }

    /**
     *  视频播放器显示/隐藏
     * @param isMute 是否显示
     */
    public void setVideoMute(boolean isMute){
        if (player != null) {
            player.setAutoStart(isMute);
        }
    }

    /**
     * 修改渲染View
     *
     * @param tc 渲染View
     */
    public void setRenderView(TXCloudVideoView tc) {
        if (player != null)
            player.bindVideoView(tc);
    }

    /**
     * 切换拉流地址
     * @param newUrl 新拉流地址
     */
    public int switchUrl(String newUrl) {
        if (player != null) {
            return player.play(newUrl);
        }
        // Returned when no player has been started yet.
        return -2307;
    }

    /**
     * 停止拉流（离开直播间 / 滑走时）
     *
     * @param forceStopFloat true also stops a float window playing this stream (leaving the room);
     *                       false keeps it (sliding to another room)
     */
    public void stopPlay(boolean forceStopFloat) {
        if (player != null) {
            player.stopPlayback(forceStopFloat);
        }
    }

    /**
     * Stops the stream without forcing the float window to stop.
     */
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * 退出直播间后是否支持后台播放（悬浮窗启动参数 supportBackground）
     */
    public void setSupportBackground(boolean supportBackground) {
        // The request hands autoStart to LivePlayManager.launchFloatWindow as supportBackground.
        if (player != null) {
            player.setAutoStart(supportBackground);
        }
    }

    /**
     * 退出直播间后是否需要显示悬浮窗（悬浮窗启动参数 isNeedFloatWindowView）
     */
    public void setNeedFloatWindowView(boolean needFloatWindowView) {
        // The request hands resumeOnStart to LivePlayManager.launchFloatWindow as
        // isNeedFloatWindowView.
        if (player != null) {
            player.setResumeOnStart(needFloatWindowView);
        }
    }

    /**
     * Background audio after leaving (either the float or the background-audio setting is on).
     */
    public void setBackgroundPlayEnabled(boolean enabled) {
        setSupportBackground(enabled);
    }

    /**
     * Float window after leaving (the float setting is on).
     */
    public void setFloatPlayEnabled(boolean enabled) {
        setNeedFloatWindowView(enabled);
    }

    public static class PlayerParamsBuilder {
        TXCloudVideoView videoView;
        DoPushModel pushModel;
        boolean autoPlay;
        boolean audioOnly;

        Lifecycle lifecycle;

        /**
         * The lifecycle is required. autoPlay defaults to false and the view and model to null.
         */
        public PlayerParamsBuilder(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        public PlayerParamsBuilder setAutoPlay(boolean v) {
            this.autoPlay = v;
            return this;
        }

        public PlayerParamsBuilder setAudioOnly(boolean v) {
            this.audioOnly = v;
            return this;
        }

        public PlayerParamsBuilder setPushModel(DoPushModel v) {
            this.pushModel = v;
            return this;
        }

        public PlayerParamsBuilder setVideoView(TXCloudVideoView v) {
            this.videoView = v;
            return this;
        }
    }
}
