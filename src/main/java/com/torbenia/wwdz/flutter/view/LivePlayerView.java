/*
 * Flutter platform view that shows one room's live stream in a TXCloudVideoView. It inflates its
 * layout on the main thread, registers itself on EventBus and reacts to code 3008 messages
 * carrying LivePlugin.LiveState. A "mute" message passes the flag to LivePlayHelper, "start"
 * builds and starts a LivePlayRequest for the matching room, and "stop" stops playback and fades
 * the video out. setData supplies the lifecycle that startPlay hands to the player builder, and
 * dispose unregisters from EventBus and stops any playback.
 */
package com.torbenia.wwdz.flutter.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.lifecycle.Lifecycle;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.flutter.LivePlugin;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.ui.live.player.LivePlayRequest;
import com.torbenia.wwdz.ui.live.player.Scene;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.LogConfig;

import io.flutter.plugin.platform.PlatformView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePlayerView extends FrameLayout implements PlatformView, AsyncLayoutInflater.OnInflateFinishedListener {
    /**
     * Set by setData; null until then, and passed as-is to LivePlayHelper.createBuilder.
     */
    Lifecycle lifecycle;
    /**
     * Room this view plays; start and stop messages for other rooms are ignored.
     */
    String roomId;
    TXCloudVideoView videoView;
    // 当前 直播播放器句柄
    protected LivePlayRequest playRequest;

    public LivePlayerView(@NonNull Context context, String roomId) {
        super(context);

        // 直接在主线程加载View
        View rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.flutter_live_player, this, false);

        this.roomId = roomId;
        // initView adds the inflated layout as the child of this frame and registers for EventBus
        // events.
        initView(rootView);
    }

    private void initView(View rootView) {
        videoView = rootView.findViewById(R.id.video_view);

        // Pairs with the unregister in dispose; until dispose runs, the bus keeps a reference to
        // this view.
        EventBusUtils.register(this);
        LogConfig.logDebug(("leix-doInitView"));
        addView(rootView);
    }

    // 处理直播播放状态消息
    private void handleLiveState(EventMessage obj) {
        // Only messages with code 3008 are handled, and their data must be a LivePlugin.LiveState.
        // A different payload type, a null action or a null roomId throws, and the exception is
        // caught and logged.
        if (obj.getCode() == 3008) {
            try {
                LivePlugin.LiveState liveState = (LivePlugin.LiveState) obj.getData();
                String action = liveState.action;
                String roomID = liveState.roomId;
                String muteValue = liveState.muteValue;
                String netPlayURL = liveState.playURL;
                switch (action) {
                    case "mute": // 是否静音
                        // Boolean.parseBoolean treats only "true", in any letter case, as true, so
                        // a null or any other value counts as false.
                        LogConfig.logDebug(("是否静音=" + Boolean.parseBoolean(muteValue)));
                        LivePlayHelper.setFloatSuspended(Boolean.parseBoolean(muteValue));
                        break;
                    case "start": // 开始播放
                        LogConfig.logDebug(("leix-调用start方法前 liveState=" + GsonUtil.toJson2(liveState)));
                        // Starts only for this view's room, only while no floating player runs,
                        // and only with a non-empty URL. For example, roomId "r1" with URL "u"
                        // starts playback on a view for "r1", while the same message is ignored on
                        // a view for "r2".
                        if (roomID.equals(this.roomId) && !LivePlayHelper.isFloatPlaying() && !TextUtils.isEmpty(netPlayURL)) {
                            LogConfig.logDebug(("leix-走进调用start方法"));
                            startPlay(netPlayURL, Boolean.parseBoolean(muteValue));
                        }
                        break;
                    case "stop": // 停止播放
                        if (roomID.equals(this.roomId)) {
                            // Unlike start, stopping does not check for a floating player.
                            stopPlay();
                        }
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 渐显直播
     */
    private void showVideo(TXCloudVideoView iv) {
        if (iv != null) {
            // 设置渐显的阿尔法动画
            iv.animate().alpha(1f).start();
        }
    }

    /**
     * 隐藏视频
     */
    private void hideVideo(TXCloudVideoView iv) {
        // The request reference is kept after stopping, so startPlay and dispose stop whatever it
        // holds.
        if (playRequest != null) {
            LivePlayRequest req = playRequest;
            req.stop();
        }

        if (iv != null) {
            // 设置渐隐的阿尔法动画
            iv.animate().alpha(0f).start();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Called when Flutter disposes the platform view. It unregisters from EventBus so no more
     * live-state messages arrive, then stops any current request.
     */
    @Override
    public void dispose() {
        LogConfig.logDebug(("leix-dispose"));
        EventBusUtils.unregister(this);
        LivePlayRequest req = playRequest;
        if (req != null) req.stop();
    }

    @Override
    public void onInputConnectionLocked() {

    }

    @Override
    public void onInputConnectionUnlocked() {

    }

    /**
     * Replaces any running request. The old one is stopped first, then a new builder is created
     * from the lifecycle set by setData and configured for the HOME_LIVE scene with hardware
     * decoding and push enabled, with the mute flag passed to setResumeOnStart. The new request
     * renders into videoView and starts immediately.
     */
    public void startPlay(String netPlayURL, boolean muteValue) {
        // 先停止播放
        LivePlayRequest req = playRequest;
        if (req != null) req.stop();

        final LivePlayRequest.Builder2 builder = LivePlayHelper.createBuilder(lifecycle);//创建播放器
        builder.setScene(Scene.HOME_LIVE);
        builder.setResumeOnStart(muteValue); // 开始静音
        builder.setHardwareDecode(true); //开启硬件解码
        builder.setPushEnabled(true);
        V2TXLivePlayerObserver v2TXLivePlayerObserver = new V2TXLivePlayerObserver() {
            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
                // Fades the video in only on the first playing callback, not on later ones.
                if (firstPlay) {
                     showVideo(videoView);
                }
            }
        };
        builder.setPlayerObserver(v2TXLivePlayerObserver);

        builder.setPlayUrl(netPlayURL);
        playRequest = builder.build(videoView);
        playRequest.startPlay();
    }

    public void stopPlay() {
        LogConfig.logDebug("leix-停止播放===");
        hideVideo(videoView); // 隐藏 视频

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogConfig.logDebug(("leix-onAttachedToWindow"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogConfig.logDebug(("leix-onDetachedFromWindow"));
    }

    /**
     * Delivered on the main thread, so the view and player work in handleLiveState runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage != null) {
            handleLiveState(eventMessage);
        }
    }

    @Override
    public void onFlutterViewAttached(@NonNull View flutterView) {
    }

    @Override
    public void onFlutterViewDetached() {
    }

    /**
     * Async inflation callback that runs the same initView as the constructor, using the inflated
     * view.
     */
    @Override
    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
        initView(view);

    }

    /**
     * Supplies the lifecycle for the next startPlay, so it must be set before a start message
     * arrives.
     */
    public void setData(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
