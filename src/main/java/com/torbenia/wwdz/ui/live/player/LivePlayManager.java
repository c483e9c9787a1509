/*
 * Keeps one live-stream player for the whole process and decides which LivePlayRequest may use it,
 * with each request's scene level acting as its priority. startPlay records the caller as
 * pendingRequest, may turn it away while a float window is starting or while a higher-level
 * unpaused request holds the player, and otherwise stops the old request. It then binds the render
 * view, the mute state, a forwarding observer and audio focus before starting the URL and caching
 * the code in startResult. pausePlay, resumePlay, switchRequest and stopPlay act only when handed
 * the current request, and registerListeners routes activity lifecycle and screen broadcasts into
 * them. A main-looper Handler runs float-window launch (what 1), float-window stop (2) and an idle
 * check (3) that notifies idleListeners once no start follows a stop. All state is static and
 * shared by every caller.
 */
package com.torbenia.wwdz.ui.live.player;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.ui.live.manager.LiveCheckCollector;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveCheckData;
import com.torbenia.wwdz.ui.live.userroom.activity.NewLiveUserRoomActivity;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.ActivityTracker;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.WwdzConfigHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 作用：负责管理播放逻辑，对播放器进行唯一管理、实例化
 */
public final class LivePlayManager {

    /**
     * Created lazily by startPlay with the application context and set back to null by stopPlay
     * when fullScreen is true, so the next startPlay builds a fresh instance. Each stop also
     * detaches its view and observer.
     */
    @Nullable
    private static V2TXLivePlayer livePlayer; //直播间状态锚点，同时持有直播播放实例

    /**
     * Integer.MIN_VALUE means no start has reached the player since the last stop. startPlay
     * stores the player's startPlay code here, returns it again when the same request asks to
     * start twice, and message 3 treats MIN_VALUE as idle.
     */
    private static int startResult = Integer.MIN_VALUE; //用于做为现播状态锚点

    /**
     * The request that owns the player. It is set in startPlay only after validation passes and
     * cleared in stopPlay. Pause, resume, switch and stop compare against it with equals and do
     * nothing for any other request.
     */
    @Nullable
    static LivePlayRequest currentRequest; //当前请求实例

    /**
     * The latest request handed to startPlay, stored even when that start is skipped or rejected.
     * reportPlayCallback and getPendingLevel read it. stopPlay keeps it when the reason is
     * START_NEW.
     */
    static LivePlayRequest pendingRequest; //发起请求实例

    /**
     * Set by pausePlay and cleared by resumePlay and stopPlay. resumePlay acts only while it is
     * true, and while it is true a lower-level request may take the player from the current one.
     */
    private static boolean paused;  //是否处于暂停播放

    /**
     * Guards registerListeners so it registers once. It is set before any registration, so a
     * failure partway through is not retried.
     */
    private static boolean notificationChannelCreated; //是否创建通道

    /**
     * Changed only through setAppBackground. It is read by the float-launch message and by
     * resumePlay.
     */
    static boolean inBackground; //是否切换到后台，通过判断应用内部的页面栈是否为空判断当前app是否切换到后台()

    /**
     * Three-state mute override: null lets each request's muted flag decide and allows audio focus
     * to be requested, while TRUE or FALSE is applied to every start regardless of the request's
     * own flag.
     */
    static Boolean forceMute; //强制静音、播放的标记

    /**
     * While true, startPlay turns away requests below Scene.FLOAT level. The first start that gets
     * past the check clears it.
     */
    private static boolean floatWindowStarting; //是否正在启动悬浮窗

    /**
     * Counts consecutive starts turned away while floatWindowStarting is set. With the cap of 3,
     * three low-level calls return Integer.MIN_VALUE and the fourth proceeds and resets the count
     * to 0.
     */
    private static int skipCount; //外部调用startPlay时，会跳过的次数

    //设置当前播放画面
    public static void setRenderView(TXCloudVideoView view) {
        // Does nothing before the player exists. startPlay also applies request.videoView, so this
        // only swaps the view of the player already in use. Any error is swallowed.
        try {
            if (livePlayer != null) {
                livePlayer.setRenderView(view);
            }
        } catch (Throwable ignore) {
        }
    }

    //切换指定播放地址
    static int switchRequest(@NonNull LivePlayRequest request) {
        // Restarts the same player on the request's URL and keeps currentRequest, the observer,
        // the view and startResult unchanged. It returns the player's startPlay code, or -2307
        // when the request is not current, no player exists, or something throws.
        try {
            if (!request.equals(currentRequest)) {
                return -2307;
            }
            if (livePlayer != null) {
                recordLog("switch: " + request.getPlayUrl());
                livePlayer.stopPlay();
                return livePlayer.startPlay(request.getPlayUrl());
            }
        } catch (Throwable throwable) {
            CrashReport.postCatchedException(throwable);
            throwable.printStackTrace();
        }
        return -2307;
    }



    /**
     * 音频焦点
     */
    private static final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        // On a focus gain, audio resumes only when the current request is not muted. Any other
        // focus change, transient or permanent, pauses audio. forceMute is not consulted here.
        log("音频焦点: " + (AudioManager.AUDIOFOCUS_GAIN == focusChange));
        try {
            if (AudioManager.AUDIOFOCUS_GAIN == focusChange) {
                if (currentRequest != null && !currentRequest.muted) {
                    log("关闭静音");
                    livePlayer.resumeAudio();
                }
            } else {
                //其他应用申请了短暂的焦点或者说永久获取了焦点
                if (livePlayer != null) {
                    log("开关静音");
                    livePlayer.pauseAudio();
                }
            }
        } catch (Throwable ignore) {
            CrashReport.postCatchedException(ignore);
            ignore.printStackTrace();
        }
    };

    /**
     * Releases the focus taken by requestAudioFocus2 for the same listener. It is called by
     * pausePlay and by stopPlay.
     */
    private static void abandonAudioFocus2() {
            AudioManager am = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(LivePlayManager.audioFocusListener);
    }




    /**
     * Package-level alias for recordLog, which forwards to LivePlayHelper.logEvent.
     */
    static void log(String msgFormat) {
        recordLog(msgFormat);
    }

    /**
     * data is null whenever startPlay found another activity on top, and the call then does
     * nothing. Exceptions from the play-log list are printed and swallowed.
     */
    public static void addPlayLog(LiveCheckData data, String log){
        try {
            if (data != null){
                List list =  data.getPlayLog();
                list.add(log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one LiveCheckData per observer callback with the user id, the callback name and a
     * code (-1 for callbacks that carry none), filled from pendingRequest rather than
     * currentRequest. Once the collector holds more than 20 entries, meaning on the 21st, it is
     * uploaded and cleared.
     */
    public static void reportPlayCallback(String callbackMethod, int code) {
        try {
            LiveCheckData data = new LiveCheckData();
            data.setUserId(AccountUtil.getInstance().getUserId2());
            data.setCallbackMethod(callbackMethod);
            data.setCallbackCode(code);
            if (pendingRequest != null) {
                data.setPlayListenerNotNull(pendingRequest.playerObserver != null);
                data.setPlayUrl(pendingRequest.playUrl);
                if (pendingRequest.pushModel != null) {
                    data.setRoomId(pendingRequest.pushModel.getRoomId());
                }
            }
            // Wall-clock milliseconds stored as a string.
            data.setPlayStateTime(System.currentTimeMillis() + "");
            LiveCheckCollector.add(data);
            if (LiveCheckCollector.size() > 20){
                LiveCheckCollector.uploadAndClear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 检查请求参数，返回错误信息
     */
    @Nullable
    private static String validateRequest(LivePlayRequest request) {
        // The only check is a non-empty URL. TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(request.playUrl)) {
            return "playUrl is empty";
        }
        return null;
    }

    /**
     * Returns -1 when there is no current request. A null scene throws inside the try and also
     * yields -1.
     */
    public static int getCurrentLevel() {
        try {
            return currentRequest != null ? currentRequest.scene.level : -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean isPaused() {
        return paused;
    }

    /**
     * Same lookup as getCurrentLevel but for the latest attempted request, which may have been
     * turned away.
     */
    public static int getPendingLevel() {
        try {
            return pendingRequest != null ? pendingRequest.scene.level : -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    static void registerListeners() {
        //保证单次注册
        if (notificationChannelCreated) {
            return;
        }

        try {
            // Set before registering, so a throw below still leaves it true.
            notificationChannelCreated = true;
            // 创建 O以上适配通道，并监听页面生命周期判断前后台、监听屏幕状态
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Notification channels exist only from Android O, hence the version check around
                // creating "live_channel".
                NotificationManager manager = (NotificationManager) App.getInstance()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(new NotificationChannel("live_channel",
                        "直播", NotificationManager.IMPORTANCE_DEFAULT));
            }

            // Tracks started activities to derive background state. The count is seeded from the
            // activities that already exist at registration time.
            App.getInstance().registerActivityLifecycleCallbacks(new ActivityTracker.LifecycleAdapter() {
                //注册时已存在的页面数量
                private int startedCount = ActivityUtils.getActivityList().size();

                @Override
                public void onActivityStarted(Activity activity) {
                    super.onActivityStarted(activity);
                    // startedCount is never negative, so the incremented value is at least 1 and a
                    // started activity reports foreground.
                    setAppBackground(++startedCount == 0);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    super.onActivityStopped(activity);
                    // Clamped at 0 so extra stops cannot go negative. Reaching 0 reports
                    // background.
                    startedCount = Math.max(0, startedCount - 1);
                    setAppBackground(startedCount == 0);
                }
            });

            // Screen on, screen off and unlock (user present) drive pause and resume of the
            // current request.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);

            App.getInstance().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts without an action are ignored.
                    if (intent == null || intent.getAction() == null) {
                        return;
                    }
                    //查看手机屏幕状态
                    switch (intent.getAction()) {
                        case Intent.ACTION_USER_PRESENT:
                            //用户回到屏幕界面
                            if (currentRequest != null) {
                                // On unlock this always tries to resume. resumePlay still refuses
                                // when in background outside FLOAT scene or when not paused.
                                resumePlay(currentRequest);
                            }
                            break;
                        case Intent.ACTION_SCREEN_OFF:  //灭屏广播
                            // Remote switch defaulting to true. When on, playback pauses only if
                            // the screen is really no longer interactive. When off, every
                            // screen-off pauses.
                            boolean screenStatusInValid = WwdzConfigHelper
                                    .switchEnable("livePlayStateScreenState", true);
                            // 开关打开且屏幕仍处于交互状态时不暂停播放
                            if (!screenStatusInValid || !isScreenInteractive()) {
                                if (currentRequest != null) {
                                    pausePlay(currentRequest);
                                }
                            }
                            break;
                        case Intent.ACTION_SCREEN_ON: //亮屏广播
                            //屏幕点亮
                            if (WwdzConfigHelper.switchEnable("livePlayStateScreenState", true)) {
                                if (currentRequest != null) {
                                    resumePlay(currentRequest);
                                }
                            }
                            break;
                    }
                }
            }, filter);
        } catch (Throwable throwable) {
            // Failures are reported to CrashReport. The once-flag stays set, so registration is
            // not attempted again.
            CrashReport.postCatchedException(throwable);
            throwable.printStackTrace();
        }
    }

    static boolean isPlaying() {
        try {
            // The player reports its state as an int where 1 means playing. Any throwable yields
            // false.
            return livePlayer != null && livePlayer.isPlaying() == 1;
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return false;
    }

    //屏幕处于点亮状态
    public static boolean isScreenInteractive() {
        // Returns false when the power service is missing or throws.
        try {
            PowerManager powerManager = (PowerManager) App.getInstance().getSystemService(Context.POWER_SERVICE);
            if (null != powerManager) {
                return powerManager.isInteractive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 启动悬浮窗
    static void launchFloatWindow(DoPushModel pushModel, boolean supportBackground, boolean isNeedFloatWindowView) {
        // Drops any still-queued launch so only the latest pushModel is launched. When a float
        // view is needed but LivePlayHelper forbids it, nothing is queued.
        recordLog("launchFloat");
        handler.removeMessages(1);
        if (isNeedFloatWindowView && !LivePlayHelper.canShowFloat()) {
            recordLog("当前不启用悬浮窗");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("extraData", pushModel);
        map.put("supportBackground", supportBackground);
        map.put("isNeedFloatWindowView", isNeedFloatWindowView);
        // A zero delay still queues the launch on the main looper behind current work instead of
        // running it inline. That queued message is what the idle check waits on.
        handler.sendMessageDelayed(Message.obtain(handler, 1, map), 0L);
    }

    /**
     * Set by callers around a float-window launch. startPlay reads it to skip low-level starts.
     */
    static void setFloatWindowStarting(boolean isStarting) {
        LivePlayManager.floatWindowStarting = isStarting;
    }

    private static void recordLog(String msg) {
        LivePlayHelper.logEvent(msg);
    }

    /**
     * Callbacks run by the idle check. Being a HashSet, a listener added twice is held once and
     * the call order is unspecified.
     */
    private static final Set<PlayCallback> idleListeners = new HashSet<>();



    /**
     * All float-window work and idle checks run serially on the main thread through these message
     * codes.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    Object oj = msg.obj;
                    // Messages without the expected map payload are ignored.
                    if (!(oj instanceof Map)) {
                        return;
                    }
                    Map<?, ?> map = (Map<?, ?>) oj;
                    // Unboxing is safe for maps built by launchFloatWindow, which always puts both
                    // keys.
                    boolean support = (boolean) map.get("supportBackground");
                    boolean isNeedFloatWindowView = (boolean) map.get("isNeedFloatWindowView");
                    // While AdSwitch.enabled is set, the launch is dropped entirely.
                    if (AdSwitch.enabled) {
                        break;
                    }
                    // In the background the window launches only if the caller allowed it, passing
                    // the caller's view flag. In the foreground it launches with the view forced
                    // on.
                    if (inBackground) {
                        if (support) {
                            FloatWindowService.launch(App.getInstance(), (DoPushModel) map.get("extraData"), isNeedFloatWindowView);
                        }
                    } else {
                        FloatWindowService.launch(App.getInstance(), (DoPushModel) map.get("extraData"), true);
                    }
                    break;
                }

                case 2:
                    // Posted by refreshFloatWindow.
                    FloatWindowService.stop(App.getInstance());
                    break;

                case 3:
                    // Fires 200 ms after a final stop. It reports idle only if no start has
                    // reached the player since that stop.
                    if (startResult == Integer.MIN_VALUE) {
                        log("直播空闲");
                        // 还有待处理的悬浮窗启动消息，稍后再检测
                        if (hasMessages(1)) {
                            sendEmptyMessageDelayed(3, 200L);
                            return;
                        }

                        if (idleListeners.size() > 0) {
                            for (PlayCallback listener : idleListeners) {
                                listener.onCallback();
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Repeated values are ignored, so the current request's handleFloatSwitch runs only on a real
     * change between foreground and background.
     */
    private static void setAppBackground(boolean isBackground) {
        if (isBackground == inBackground) {
            return;
        }
        inBackground = isBackground;
        try {
            if (null != currentRequest) {
                currentRequest.handleFloatSwitch(inBackground);
            }
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        recordLog("AppBackground " + inBackground); //打印记录界面日志
    }

    /**
     * Does not touch request.muted or forceMute. Muting applies whenever a player exists, but
     * unmuting is skipped when a current request is present with loop off.
     */
    static void setMutedByUser(boolean muted) {
        try {
            recordLog("手动静音：" + muted);
            if (livePlayer != null) {
                if (!muted && currentRequest != null && !currentRequest.loop) {
                    return;
                }
                if (muted) {
                    livePlayer.pauseAudio();
                } else {
                    livePlayer.resumeAudio();
                }
            }
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    /**
     * paused is set before the player calls, so it stays true even if a pause call throws. Audio
     * focus is released and listeners get PAUSE.
     */
    static void pausePlay(@NonNull LivePlayRequest request) {
        try {
            if (!request.equals(currentRequest)) {
                // 不是当前请求，拒绝执行
                return;
            }
            if (livePlayer != null) {
                recordLog("pause: " + request.getPlayUrl());
                paused = true;
                livePlayer.pauseVideo();
                livePlayer.pauseAudio();
                abandonAudioFocus2();

                LivePlayStateListener stateListener = currentRequest.stateListener;
                if (stateListener != null) {
                    stateListener.onPlayStateChanged(LivePlayStateListener.PlayState.PAUSE);
                }
            }
        } catch (Throwable throwable) {
            CrashReport.postCatchedException(throwable);
            throwable.printStackTrace();
        }
    }

    /**
     * Returns Integer.MIN_VALUE when the start is skipped, outranked, invalid or throws, the
     * cached startResult when the same request is already current, and otherwise the player's
     * startPlay code.
     */
    static int startPlay(@NonNull LivePlayRequest request) {
        LiveCheckData data = null;
        try {
            // Diagnostics are gathered only when the live room activity is on top. Otherwise data
            // stays null and every addPlayLog call is a no-op.
            Activity act = ActivityStack.getInstance().getTopActivity();
            if (act instanceof NewLiveUserRoomActivity){
                data = new LiveCheckData();
                if (request.pushModel != null) {
                    data.setRoomId(request.pushModel.getRoomId());
                }
                data.setPlayUrl(request.playUrl);
                data.setRequestSceneLevel(request.scene.level);
                if (currentRequest != null) {
                    if (currentRequest.scene != null) {
                        data.setCurRequestSceneLevel(currentRequest.scene.level);
                    }

                }
            }
            // Stored before any rejection, so callback reports describe the latest attempt even
            // when it is turned away.
            pendingRequest = request;
            // 正在启动悬浮窗时，低于悬浮窗级别的播放请求最多忽略3次
            if (floatWindowStarting && request.scene.level < Scene.FLOAT.level && skipCount < 3) {
                recordLog("正在启动悬浮窗中，忽略播放");
                addPlayLog(data,"正在启动悬浮窗中，忽略播放");
                skipCount++;
                return Integer.MIN_VALUE;
            }
            // Any start reaching this point ends the float-start window and resets the skip
            // budget.
            floatWindowStarting = false;
            skipCount = 0;

            if (currentRequest != null) {
                // A repeated start of the same request does not restart the stream.
                if (currentRequest.equals(request)) {
                    return startResult;
                }
                addPlayLog(data,"curRequest.scene=" + (currentRequest.scene == null ? "null" : currentRequest.scene)
                        + "|request.scene=" + (request.scene == null ? "null" : request.scene));
                // Priority rule: a higher-level current request that is not paused keeps the
                // player, while equal levels let the new request replace it. For example, a
                // current level of 2 versus a new level of 1 is rejected unless the current
                // request is paused.
                if (livePlayer != null && currentRequest.scene.level > request.scene.level && !paused) {
                    addPlayLog(data,"当前 request level 大于要播放的 request，不执行播放");
                    recordLog("当前 request level 大于要播放的 request，不执行播放");
                    return Integer.MIN_VALUE;
                }
                // 先停止当前正在播放的请求
                recordLog("取消 stop");
                addPlayLog(data,"取消 stop");
                // START_NEW keeps pendingRequest and skips the idle check. The new request's
                // fullScreen flag decides whether the old player instance is discarded.
                stopPlay(currentRequest, request.fullScreen, LiveStopReason.START_NEW);
            }

            // Validation comes after the previous request was stopped, so an empty URL still ends
            // the old playback and leaves no current request.
            String msg = validateRequest(request);
            if (!TextUtils.isEmpty(msg)) {
                addPlayLog(data,"request 检查失败 " + msg);
                recordLog("request 检查失败 " + msg);
                return Integer.MIN_VALUE;
            }

            addPlayLog(data,"play: " + request.getPlayUrl());
            recordLog("play: " + request.getPlayUrl());
            // Set before the player starts, so the request stays current even if a later step
            // throws.
            currentRequest = request;
            // 如果播放器因为某些原因被销毁了，重新实例化一个
            if (livePlayer == null) {
                livePlayer = new V2TXLivePlayerImpl(App.getInstance());
            }
            livePlayer.setRenderView(request.videoView);
            // 如果Manager保存了静音状态，则继承Manager的。否则根据request的参数。
            if (forceMute == null) {
                addPlayLog(data,"1：forceMute == null");
                //如果用户手动开关了这个直播间的声音
                if (request.muted) {
                    livePlayer.pauseAudio();
                } else {
                    livePlayer.resumeAudio();
                }
            } else {
                //否则等于全局 开播 或 暂停
                if (forceMute) {
                    livePlayer.pauseAudio();
                } else {
                    livePlayer.resumeAudio();
                }
            }

            // 为每一个请求都注册监听到播放器
            addPlayLog(data,"开始设置setPlayListener");
            // Each start installs a fresh observer that replaces the previous one and captures
            // this request. Every callback forwards to request.playerObserver, logs, and files a
            // callback report while the live room activity is on top.
            livePlayer.setObserver(new V2TXLivePlayerObserver() {
                @Override
                public void onAudioLoading(V2TXLivePlayer player, Bundle extraInfo) {
                    super.onAudioLoading(player, extraInfo);
                    if (request.playerObserver != null) {
                        request.playerObserver.onAudioLoading(player,extraInfo);
                    }
                    log("play event:onAudioLoading");
                    Activity act = ActivityStack.getInstance().getTopActivity();
                    if (act instanceof NewLiveUserRoomActivity) {
                        reportPlayCallback("onAudioLoading",-1);
                    }
                }

                @Override
                public void onAudioPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                    super.onAudioPlaying(player, firstPlay, extraInfo);
                    if (request.playerObserver != null) {
                        request.playerObserver.onAudioPlaying(player,firstPlay,extraInfo);
                    }
                    log("play event:onAudioPlaying");
                    Activity act = ActivityStack.getInstance().getTopActivity();
                    if (act instanceof NewLiveUserRoomActivity) {
                        reportPlayCallback("onAudioPlaying",-1);
                    }
                }

                @Override
                public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
                    super.onConnected(player, extraInfo);
                    if (request.playerObserver != null) {
                        request.playerObserver.onConnected(player,extraInfo);
                    }
                    log("play event:onConnected");
                    Activity act = ActivityStack.getInstance().getTopActivity();
                    if (act instanceof NewLiveUserRoomActivity) {
                        reportPlayCallback("onConnected",-1);
                    }
                }

                @Override
                public void onError(V2TXLivePlayer player, int errCode, String errMsg, Bundle extraInfo) {
                    super.onError(player, errCode, errMsg, extraInfo);
                    if (request.playerObserver != null) {
                        request.playerObserver.onError(player,errCode,errMsg,extraInfo);
                    }
                    // Errors are reported with their real code instead of -1.
                    log("play event:onError and code " + errCode);
                    Activity act = ActivityStack.getInstance().getTopActivity();
                    if (act instanceof NewLiveUserRoomActivity) {
                        reportPlayCallback("onError",errCode);
                    }
                }

                @Override
                public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
                    super.onPlayoutVolumeUpdate(player, volume);
                    if (request.playerObserver != null) {
                        request.playerObserver.onPlayoutVolumeUpdate(player,volume);
                    }
                    log("play event:onPlayoutVolumeUpdate");
                    Activity act = ActivityStack.getInstance().getTopActivity();
                    if (act instanceof NewLiveUserRoomActivity) {
                        reportPlayCallback("onPlayoutVolumeUpdate",-1);
                    }
                }

                @Override
                public void onReceiveSeiMessage(V2TXLivePlayer player, int payloadType, byte[] data) {
                    super.onReceiveSeiMessage(player, payloadType, data);
                    if (request.playerObserver != null) {
                        request.playerObserver.onReceiveSeiMessage(player,payloadType,data);
                    }
                    log("play event:onReceiveSeiMessage");
                    Activity act = ActivityStack.getInstance().getTopActivity();
                    if (act instanceof NewLiveUserRoomActivity) {
                        reportPlayCallback("onReceiveSeiMessage",-1);
                    }
                }

                // Fires per rendered frame, so while the room is on top each frame adds a report,
                // and the collector uploads after every 21 entries.
                @Override
                public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
                    super.onRenderVideoFrame(player, videoFrame);
                    if (request.playerObserver != null) {
                        request.playerObserver.onRenderVideoFrame(player,videoFrame);
                    }
                    log("play event:onRenderVideoFrame");
                    Activity act = ActivityStack.getInstance().getTopActivity();
                    if (act instanceof NewLiveUserRoomActivity) {
                        reportPlayCallback("onRenderVideoFrame",-1);
                    }
                }

                @Override
                public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
                    super.onSnapshotComplete(player, image);
                    if (request.playerObserver != null) {
                        request.playerObserver.onSnapshotComplete(player,image);
                    }
                    log("play event:onSnapshotComplete");
                    Activity act = ActivityStack.getInstance().getTopActivity();
                    if (act instanceof NewLiveUserRoomActivity) {
                        reportPlayCallback("onSnapshotComplete",-1);
                    }
                }

                @Override
                public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                    super.onStatisticsUpdate(player, statistics);
                    if (request.playerObserver != null) {
                        request.playerObserver.onStatisticsUpdate(player,statistics);
                    }
                    log("play event:onStatisticsUpdate");
                    Activity act = ActivityStack.getInstance().getTopActivity();
                    if (act instanceof NewLiveUserRoomActivity) {
                        reportPlayCallback("onStatisticsUpdate",-1);
                    }
                }

                @Override
                public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
                    super.onVideoLoading(player, extraInfo);
                    if (request.playerObserver != null) {
                        request.playerObserver.onVideoLoading(player,extraInfo);
                    }
                    log("play event:onVideoLoading");
                    Activity act = ActivityStack.getInstance().getTopActivity();
                    if (act instanceof NewLiveUserRoomActivity) {
                        reportPlayCallback("onVideoLoading",-1);
                    }
                }

                @Override
                public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                    super.onVideoPlaying(player, firstPlay, extraInfo);
                    if (request.playerObserver != null) {
                        request.playerObserver.onVideoPlaying(player,firstPlay,extraInfo);
                    }
                    log("play event:onVideoPlaying");
                    Activity act = ActivityStack.getInstance().getTopActivity();
                    if (act instanceof NewLiveUserRoomActivity) {
                        reportPlayCallback("onVideoPlaying",-1);
                    }
                }

                @Override
                public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
                    super.onVideoResolutionChanged(player, width, height);
                    if (request.playerObserver != null) {
                        request.playerObserver.onVideoResolutionChanged(player,width,height);
                    }
                    log("play event:onVideoResolutionChanged");
                    Activity act = ActivityStack.getInstance().getTopActivity();
                    if (act instanceof NewLiveUserRoomActivity) {
                        reportPlayCallback("onVideoResolutionChanged",-1);
                    }
                }

                @Override
                public void onWarning(V2TXLivePlayer player, int warningCode, String warningMsg, Bundle extraInfo) {
                    super.onWarning(player, warningCode, warningMsg, extraInfo);
                    if (request.playerObserver != null) {
                        request.playerObserver.onWarning(player,warningCode,warningMsg,extraInfo);
                    }
                    // Warnings, like errors, are reported with their own code.
                    log("play event:onWarning and code " + warningCode);
                    Activity act = ActivityStack.getInstance().getTopActivity();
                    if (act instanceof NewLiveUserRoomActivity) {
                        reportPlayCallback("onWarning",warningCode);
                    }
                }

            });
            addPlayLog(data,"设置setPlayListener完成");
            // Second mute pass. Audio focus is requested only with no override and when the
            // request uses neither hardware decode nor mute. An override is applied again.
            if (forceMute == null) {
                addPlayLog(data,"2：forceMute == null");
                if (!request.hardwareDecode && !request.muted) {
                    addPlayLog(data,"音频焦点 requestAudioFocus");
                    requestAudioFocus2();
                }
            } else {
                if (forceMute) {
                    livePlayer.pauseAudio();
                } else {
                    livePlayer.resumeAudio();
                }
            }

            addPlayLog(data,"开始执行startPlay方法前");
            // Cached for repeated starts of the same request and for the idle check.
            startResult = livePlayer.startPlay(request.playUrl);
            addPlayLog(data,"开始执行startPlay方法后-sLiveState=" + startResult);
            // START is signalled whatever code the player returned.
            if (currentRequest != null && currentRequest.stateListener != null) {
                addPlayLog(data,"onStateChange(PlayState.START)");
                currentRequest.stateListener.onPlayStateChanged(LivePlayStateListener.PlayState.START);
            }
            // The top activity is read again, since it may have changed while the start ran.
            act = ActivityStack.getInstance().getTopActivity();
            if (act instanceof NewLiveUserRoomActivity) {
                LiveCheckCollector.add(data);
            }
            return startResult;
        } catch (Throwable err) {
            // Any throwable ends in Integer.MIN_VALUE. currentRequest may already point at this
            // request by then.
            LogConfig.logInfo("捕获err=" + err);
            addPlayLog(data,"捕获err=" + err);
            Activity act = ActivityStack.getInstance().getTopActivity();
            if (act instanceof NewLiveUserRoomActivity) {
                LiveCheckCollector.add(data);
            }
            CrashReport.postCatchedException(err);
            err.printStackTrace();
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Requests permanent music-stream focus with the same listener that abandonAudioFocus2
     * releases.
     */
    private static void requestAudioFocus2() {
        recordLog("音频焦点 requestAudioFocus");
            AudioManager am = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
            am.requestAudioFocus(LivePlayManager.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Returns true only when playback was actually resumed. It returns false for another request,
     * in the background outside FLOAT scene, when not paused, or on failure.
     */
    static boolean resumePlay(@NonNull LivePlayRequest request) {
        try {
            if (!request.equals(currentRequest)) {
                // 不是当前请求，拒绝执行
                return false;
            }
            // Only a float-window request may resume while the app is in the background.
            if (inBackground && request.scene != Scene.FLOAT) {
                recordLog("当前处于后台，并且不是悬浮窗模式，不恢复播放");
                return false;
            }
            if (livePlayer != null && paused) {
                recordLog("resume: " + request.getPlayUrl());
                // Focus is requested before audio resumes so the listener can react to a gain.
                if (!request.muted) {
                    requestAudioFocus2();
                }
                livePlayer.resumeVideo();
                if (request.muted) {
                    livePlayer.pauseAudio();
                } else {
                    livePlayer.resumeAudio();
                }
                paused = false;
                LivePlayStateListener stateListener = currentRequest.stateListener;
                if (stateListener != null) {
                    stateListener.onPlayStateChanged(LivePlayStateListener.PlayState.RESUME);
                }
                return true;
            }
        } catch (Throwable throwable) {
            CrashReport.postCatchedException(throwable);
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * The request is released and the shared state is reset before the player stops. Listeners get
     * STOP only when a player existed.
     */
    static void stopPlay(@NonNull LivePlayRequest request, boolean fullScreen, @NonNull LiveStopReason reason) {
        try {
            if (!request.equals(currentRequest)) {
                // 不是当前请求，拒绝执行
                return;
            }

            // Called with false before touching the player.
            request.release(false);
            startResult = Integer.MIN_VALUE;
            paused = false;
            abandonAudioFocus2();
            if (livePlayer != null) {
                recordLog("stop: " + request.getPlayUrl() + "(" + fullScreen + ")");
                livePlayer.stopPlay();
                // Detaching the view and observer stops callbacks from the old request reaching
                // its playerObserver.
                livePlayer.setRenderView((TXCloudVideoView) null);
                livePlayer.setObserver(null);
                // Dropping the instance makes the next startPlay construct a new player.
                if (fullScreen) {
                    livePlayer = null;
                }
                if (currentRequest != null) {
                    LivePlayStateListener stateListener = currentRequest.stateListener;
                    if (stateListener != null) {
                        stateListener.onPlayStateChanged(LivePlayStateListener.PlayState.STOP);
                    }
                }
            }

            // Both requests are cleared even when no player exists, except that the pending one is
            // kept when a new start follows, so that start keeps describing itself.
            currentRequest = null;
            if (reason != LiveStopReason.START_NEW) {
                pendingRequest = null;
            }
            if (reason != LiveStopReason.START_NEW) {
                //这是在关闭整种直播，不存在startPlay的调用了。
                recordLog("停止直播，检测是否空闲");
                // A new stop cancels an earlier idle check and starts a fresh 200 ms window, so
                // quick stop sequences produce one check.
                handler.removeMessages(3);
                handler.sendEmptyMessageDelayed(3, 200L);
            }
        } catch (Throwable throwable) {
            CrashReport.postCatchedException(throwable);
            throwable.printStackTrace();
        }
    }

    /**
     * Cancels any queued launch and stop, then posts a single stop, so a launch queued before this
     * call never runs.
     */
    static void refreshFloatWindow() {
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
    }
}
