/*
 * Runs at most one floating live player for the whole process. startFloat builds the shared
 * instance only when none exists and a model is given, and startPlay then builds and starts a
 * FLOAT-scene request tied to the process lifecycle. Player callbacks write playback statistics
 * into the model and pass it to the heartbeat manager. release stops the request and clears the
 * instance, and startPlay also calls it when the request cannot be built or started.
 */
package com.torbenia.wwdz.ui.live.player;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.utils.HeartBeatManager;
import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.util.WwdzVersionUtils;

import org.json.JSONObject;

/**
 * 悬浮播放管理器
 *
 */
public class FloatPlayManager {

    /**
     * Shared instance; non-null while a float player is running. startFloat sets it and release
     * clears it.
     */
    private static FloatPlayManager instance;

    private final Context context;

    /**
     * Set by startPlay. It stays null before that or when build returns null, and stopPlay does
     * nothing while it is null.
     */
    @Nullable
    private LivePlayRequest playRequest;

    /**
     * Created in the constructor. The player callbacks recreate it if it is null when they need
     * it.
     */
    private HeartBeatManager floatWindow;

    public FloatPlayManager(Context context) {
        this.floatWindow = new HeartBeatManager(context);
        this.context = context;
    }

    /**
     * @param model 直播间需要参数
     * @return 是否开始播放
     */
    public static boolean startFloat(Context context, @Nullable DoPushModel model) {
        // While an instance exists, further calls return false and leave it untouched. A null
        // model also returns false.
        if (instance == null && model != null) {
            instance = new FloatPlayManager(context);
            instance.startPlay(model);
            // startPlay calls release on failure, which sets instance back to null, so this
            // reports whether playback really started.
            return instance != null;
        }
        return false;
    }

    /**
     * 销毁
     */
    static void release() {
        // With no instance this does nothing, so repeated calls have no effect.
        if (instance == null) {
            return;
        }
        instance.stopPlay();
        // Clearing the field lets the next startFloat create a new instance.
        instance = null;
    }

    /**
     * 播放状态变化监听
     *
     * @param state 状态
     */
    private void onPlayStateChanged(LivePlayStateListener.PlayState state) {
        // Only STOP has an effect here; every other state is ignored.
        if (state == LivePlayStateListener.PlayState.STOP) {
            if (this.floatWindow != null) {
                this.floatWindow.stopHeartBeat();
            }
        }
    }

    public void startPlay(DoPushModel model) {
        model.getRoomId();
        model.setSuspendedWindowFlag(true);
        String playUrl = model.getPlayUrl();
        LivePlayRequest.Builder2 builder2 = LivePlayHelper
                .createBuilder(ProcessLifecycleOwner.get().getLifecycle());
        builder2.setScene(Scene.FLOAT);
        builder2.setResumeOnStart(false);
        builder2.setPlayUrl(playUrl);
        // Sends state changes to onPlayStateChanged, which stops the heartbeat on STOP.
        builder2.setStateListener(state -> onPlayStateChanged(state));
        builder2.setPlayerObserver(new V2TXLivePlayerObserver() {
                    @Override
                    public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                        super.onStatisticsUpdate(player, statistics);
                        // A null statistics object is skipped, so the model keeps its last info
                        // data.
                        if (statistics == null) {
                            return;
                        }
                        try {
                            String cpuInfo = "appCpu:" + statistics.appCpu
                                    + "|systemCpu:" + statistics.systemCpu;
                            int fps = statistics.fps;
                            int videoBitrate = statistics.videoBitrate;
                            int audioBitrate = statistics.audioBitrate;
                            int resolutionW = statistics.width;
                            int resolutionH = statistics.height;

                            // Snapshot of frame rate, audio and video bitrates, operator,
                            // available memory and network type, stored on the model as a JSON
                            // string.
                            JSONObject properties = new JSONObject();
                            //cpu占用率
                            properties.put("cpu", 0);
                            //帧率
                            properties.put("fps", fps);
                            //视频码率
                            properties.put("videoBitRate", videoBitrate);
                            //音频码率
                            properties.put("audioBitRate", audioBitrate);
                            properties.put("operator", NetworkUtil.getOperatorName(App.getInstance()));
                            properties.put("memoryNum", WwdzVersionUtils.getAvailMemory(App.getInstance()));
                            // With org.json, put with a null value removes the key, so phoneIp
                            // does not appear in the output string.
                            properties.put("phoneIp", null);
                            properties.put("netWorkType", NetworkUtil.getNetworkTypeName(1));
                            model.setHeartScene("1");
                            model.setInfoData(properties.toString());
                            model.setSuspendedWindowFlag(true);
                            // Recreated here in case the field was cleared before this callback
                            // fires.
                            if(floatWindow  ==  null){
                                floatWindow = new HeartBeatManager(context);
                            }
                            // Each statistics update binds the model again, now holding the newest
                            // info data.
                            floatWindow.bindPushModel(model);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onVideoPlaying(V2TXLivePlayer player, boolean reason, Bundle extraInfo) {
                        super.onVideoPlaying(player, reason, extraInfo);
                        // The heartbeat property fetch runs only when the reason flag is true.
                        if (reason) {
                            if(floatWindow  ==  null){
                                floatWindow = new HeartBeatManager(context);
                            }
                            floatWindow.fetchHeartBeatProperty();
                        }
                    }
                 });
        playRequest = builder2.build(null);
        // A startPlay result of Integer.MIN_VALUE counts as failure, as does a null request.
        // Either case calls release, which stops and clears the shared instance.
        if (playRequest == null || playRequest.startPlay() == Integer.MIN_VALUE) {
            release();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        if (playRequest != null) {
            // Stops the current request and leaves the field set.
            playRequest.stopManually(true, true);
        }
    }
}
