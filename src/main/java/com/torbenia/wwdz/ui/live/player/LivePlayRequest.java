/*
 * Describes one live playback and binds it to a page Lifecycle, while LivePlayManager does the
 * playing. startPlay registers the request as a lifecycle observer before delegating. Lifecycle
 * events then drive it: ON_RESUME resumes, ON_STOP pauses non-float scenes and may launch the
 * float window, and ON_DESTROY unregisters and force-stops. The started flag is shared with
 * FloatWindowService through markFloatStarted and blocks a second float launch until the next
 * ON_START. Manual stops release the request first, then call LivePlayManager.stopPlay with reason
 * MANUAL.
 */
package com.torbenia.wwdz.ui.live.player;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.userroom.activity.NewLiveUserRoomActivity;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.ui.live.floatwindow.FloatWindowManager;

public final class LivePlayRequest implements LifecycleEventObserver {

    final Lifecycle lifecycle;
    final Scene scene;
    final boolean autoFloat;
    /**
     * True once the float service reports a float launch for this request. Cleared on each
     * ON_START.
     */
    private boolean started = false;
    final TXCloudVideoView videoView;
    final boolean muted;
    final V2TXLivePlayerObserver playerObserver;

    /**
     * These four stay mutable: play(url) replaces playUrl, and the other three are read when a
     * float window is launched.
     */
    String playUrl;
    DoPushModel pushModel;
    boolean autoStart;
    boolean resumeOnStart;
    final LivePlayStateListener stateListener;
    final boolean fullScreen;
    final boolean loop;
    final boolean hardwareDecode;

    private static void log(String s) {
        LivePlayHelper.logEvent(s);
    }

    /**
     * Defaults to the LIST scene, with float, start, play, resume and push on, and
     * resume-on-start, retry and hardware decode off.
     */
    public static class Builder2 {
        private Scene scene = Scene.LIST;
        private boolean muted = false;
        private boolean autoFloat = true;
        private boolean autoStart = true;
        private final Lifecycle lifecycle;
        private boolean autoPlay = true;
        private boolean autoResume = true;
        private boolean pushEnabled = true;
        private boolean resumeOnStart;
        private boolean retryOnError;
        private String playUrl;
        private DoPushModel pushModel;
        private V2TXLivePlayerObserver playerObserver;
        private V2TXLiveDef.V2TXLiveFillMode fillMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit;
        private V2TXLiveDef.V2TXLiveRotation rotation = V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0;
        private LivePlayStateListener stateListener;
        private boolean hardwareDecode;

        /**
         * Package-private. A null lifecycle is allowed, since every use of lifecycle in the
         * request checks for null.
         */
        Builder2(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        public Builder2 setPlayerObserver(V2TXLivePlayerObserver playerObserver) {
            this.playerObserver = playerObserver;
            return this;
        }

        public Builder2 setScene(Scene scene) {
            this.scene = scene;
            return this;
        }

        public Builder2 setAutoFloat(boolean autoFloat) {
            this.autoFloat = autoFloat;
            return this;
        }

        public Builder2 setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder2 setPushEnabled(boolean pushEnabled) {
            this.pushEnabled = pushEnabled;
            return this;
        }

        public Builder2 setHardwareDecode(boolean hardwareDecode) {
            this.hardwareDecode = hardwareDecode;
            return this;
        }

        public Builder2 setAutoResume(boolean autoResume) {
            this.autoResume = autoResume;
            return this;
        }

        public Builder2 setRetryOnError(boolean retryOnError) {
            this.retryOnError = retryOnError;
            return this;
        }

        public Builder2 setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder2 setPushModel(DoPushModel pushModel) {
            this.pushModel = pushModel;
            return this;
        }

        /**
         * Each call creates a new request, and the builder is not reset, so it can build again.
         */
        public LivePlayRequest build(TXCloudVideoView videoView) {
            return new LivePlayRequest(this, videoView);
        }

        public Builder2 setResumeOnStart(boolean resumeOnStart) {
            this.resumeOnStart = resumeOnStart;
            return this;
        }

        public Builder2 setStateListener(LivePlayStateListener listener) {
            this.stateListener = listener;
            return this;
        }

        public Builder2 setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
            return this;
        }
    }

    /**
     * A FLOAT-scene request refreshes the float window first. The observer is removed only when
     * checkLifecycle is true, so a caller can stop playback and still get lifecycle callbacks.
     */
    void release(boolean checkLifecycle) {
        if (scene == Scene.FLOAT) {
            LivePlayManager.refreshFloatWindow();
        }
        if (checkLifecycle && lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    public void removeLifecycleObserver() {
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setResumeOnStart(boolean resume) {
        this.resumeOnStart = resume;
    }

    /**
     * Launches only when autoFloat is set and this request is not the float itself, so a float
     * never spawns another float.
     */
    void startFloatWindow() {
        if (started) {
            log("已经启动过悬浮窗，不再启动");
            return;
        }
        if (autoFloat && scene != Scene.FLOAT) {
            LivePlayManager.launchFloatWindow(pushModel, autoStart, resumeOnStart);
        }
    }

    void markFloatStarted() {
        started = true;
    }

    /**
     * Turning the switch on without autoStart pauses through attach. Turning it off acts only
     * while the pending preference flag is set.
     */
    void handleFloatSwitch(boolean checked) {
        if (checked && !autoStart) {
            attach();
        }
        if (!checked) {
            if (PreferenceUtil.getInstance().getBooleanOrDefault("float_switch_apply", false)) {
                // The flag is consumed before the launch, so repeated off-calls launch at most
                // once per time the flag is set.
                PreferenceUtil.getInstance().putBoolean("float_switch_apply", Boolean.FALSE);
                startFloatWindow();
                // The user room on top is finished only when the float window can be shown.
                if (ActivityStack.getInstance().getTopActivity() instanceof NewLiveUserRoomActivity) {
                    Activity topActivity = ActivityStack.getInstance().getTopActivity();
                    if (FloatWindowManager.getInstance().isFloatSupported(topActivity)) {
                        topActivity.finish();
                    }
                }
            }
        }
    }

    /**
     * Pauses this request through the manager.
     */
    public void attach() {
        LivePlayManager.pausePlay(this);
    }

    /**
     * Calling this also attempts the resume, so it is not a pure check.
     */
    public boolean canPlay() {
        return LivePlayManager.resumePlay(this);
    }

    public void setPushModel(DoPushModel model) {
        this.pushModel = model;
    }


    /**
     * 开始播放，将自动绑定页面生命周期
     *
     * @return 播放结果，出错时返回 0
     */
    public int startPlay() {
        // Registered before delegating, so the observer stays attached even when the manager call
        // throws and 0 is returned.
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
        try {
            return LivePlayManager.startPlay(this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return 0;
        }
    }

    /**
     * Same as stopManually(false, true): the float is not force-stopped, and the observer is
     * removed.
     */
    public void stop() {
        stopPlayback(false);
    }

    public void stopPlayback(boolean forceStopFloat) {
        stopManually(forceStopFloat, true);
    }

    public void stopManually(boolean forceStopFloat, boolean checkLifecycle) {
        log("手动 stop");
        // Release runs before stopPlay, so a FLOAT request refreshes the float window and drops
        // its observer before playback stops.
        release(checkLifecycle);
        LivePlayManager.stopPlay(this, forceStopFloat, LiveStopReason.MANUAL);
    }

    private LivePlayRequest(Builder2 builder2, TXCloudVideoView videoView) {
        this.lifecycle = builder2.lifecycle;
        this.scene = builder2.scene;
        this.autoFloat = builder2.muted;
        this.videoView = videoView;
        this.muted = builder2.resumeOnStart;
        this.playerObserver = builder2.playerObserver;
        this.playUrl = builder2.playUrl;
        boolean autoPlay = builder2.autoPlay;
        boolean autoResume = builder2.autoResume;
        this.pushModel = builder2.pushModel;
        this.autoStart = builder2.autoFloat;
        this.resumeOnStart = builder2.autoStart;
        this.stateListener = builder2.stateListener;
        this.fullScreen = builder2.retryOnError;
        this.loop = builder2.pushEnabled;
        V2TXLiveDef.V2TXLiveFillMode fillMode = builder2.fillMode;
        V2TXLiveDef.V2TXLiveRotation rotation = builder2.rotation;
        this.hardwareDecode = builder2.hardwareDecode;
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                // Re-arms startFloatWindow for the next time the page stops.
                started = false;
                break;
            case ON_DESTROY:
                log("生命周期 stop");
                // Unregisters first so no later events arrive, then stops with the float forced
                // down.
                if (lifecycle != null) {
                    lifecycle.removeObserver(this);
                }
                LivePlayManager.stopPlay(this, true, LiveStopReason.MANUAL);
                break;
            case ON_RESUME:
                LivePlayManager.resumePlay(this);
                break;
            case ON_STOP:
                // A FLOAT-scene request keeps playing when its owner stops. Other scenes pause and
                // may hand over to a float window.
                if (scene != Scene.FLOAT) {
                    LivePlayManager.pausePlay(this);
                }
                startFloatWindow();
                break;
            case ON_CREATE:
            case ON_PAUSE:
            case ON_ANY:
                break;
        }
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * Sets the manager's render view; the view is not stored in this request. Failures are printed
     * and swallowed.
     */
    public void bindVideoView(TXCloudVideoView videoView) {
        try {
            LivePlayManager.setRenderView(videoView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public int play(String url) {
        try {
            // The URL is stored before switching so the manager reads it from this request. It
            // stays stored even when the switch throws and the fixed code -2307 is returned.
            this.playUrl = url;
            return LivePlayManager.switchRequest(this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return -2307;
        }
    }
}
