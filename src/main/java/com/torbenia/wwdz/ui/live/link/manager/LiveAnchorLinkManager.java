/*
 * Coordinates the anchor side of a co-host link: views, the pusher and the room id come in through
 * setters, and server calls on LiveService drive what those views show. fetchCurrentLink shows the
 * link state and then plays the returned URL into the side view's video view. switchMainView asks
 * the server to change the main picture, and on success swapRenderViews exchanges where the local
 * pusher and the remote player render, recording the result in localIsMain. The constructor
 * registers the manager as a lifecycle observer, so onDestroy stops playback and drops the pusher
 * and main view. roomId and the views should be set before the fetches and dialogs that read them.
 */
package com.torbenia.wwdz.ui.live.link.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.link.dialog.LiveAnchorLinkManageDialog;
import com.torbenia.wwdz.ui.live.link.dialog.LiveLinkingOperateDialog;
import com.torbenia.wwdz.ui.live.link.model.LiveCurrentLinkDetailModel;
import com.torbenia.wwdz.ui.live.link.view.LiveAnchorRightLinkView;
import com.torbenia.wwdz.ui.live.model.LiveRoomComponentsModel;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.ui.live.player.LivePlayRequest;
import com.torbenia.wwdz.ui.live.player.Scene;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 连麦控制管理
 */
public class LiveAnchorLinkManager implements LifecycleObserver {
    /**
     * Sent as the roomId parameter by both fetches; it stays null until setRoomId.
     */
    private String roomId;
    private TextView manageView;
    private LiveAnchorRightLinkView rightLinkView;
    private ReleaseListener releaseListener;
    /**
     * The anchor's large picture; swapRenderViews puts either the pusher or the remote player on
     * it.
     */
    private TXCloudVideoView videoView;
    /**
     * The current remote-stream player; startPlayer replaces it, and release and onDestroy stop
     * it.
     */
    private LivePlayRequest playRequest;
    private V2TXLivePusher pusher;
    private Context context;
    /**
     * True while the local pusher renders in videoView; startPlayer resets it, swapRenderViews
     * sets it, and the operate dialog and switch button read it.
     */
    private boolean localIsMain = true;
    /**
     * Also handed to LivePlayHelper.createBuilder, so the player is built against the same
     * lifecycle.
     */
    private Lifecycle lifecycle;

    public LiveAnchorLinkManager(Context context, Lifecycle lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;
        // Registers right away so that the annotated hooks below, onDestroy above all, are called.
        lifecycle.addObserver(this);
    }

    /**
     * 显示连麦管理弹窗
     */
    private void showManageDialog() {
        WwdzBaseDialog baseDialog = LiveAnchorLinkManageDialog.newInstance();
        baseDialog.show(context);
    }

    /**
     * 显示操作窗口
     */
    private void showOperateDialog() {
        // The dialog needs the side view's apply type, so it is not shown until that view is set.
        if (rightLinkView == null) {
            return;
        }
        // localIsMain is passed so the dialog shows which picture is currently main; its switch
        // goes straight to switchMainView, skipping the confirm dialog that the side view's button
        // uses.
        WwdzBaseDialog baseDialog = (WwdzBaseDialog) LiveLinkingOperateDialog.newInstance(false, rightLinkView.getLinkingApplyType(), localIsMain, 1).setOnOperateListener(new LiveLinkingOperateDialog.OnOperateListener() {
            @Override
            public void onDisconnect() {
                // Checked again because the side view may have been cleared with
                // setRightLinkView(null) while the dialog was open.
                if(rightLinkView != null) {
                    rightLinkView.showEndLinkDialog();
                }
            }

            @Override
            public void onSwitchCamera() {

            }

            @Override
            public void onSwitchMainView(boolean isMain) {
                switchMainView(isMain);
            }
        });
        baseDialog.show(context);
    }

    /**
     * 显示切换弹窗
     *
     * @param isMain 是否为主画面
     */
    private void showSwitchDialog(final boolean isMain) {
        // isMain picks the prompt: true asks to make the anchor's own picture large, false the
        // other party's.
        WwdzNewTipsDialog wwdzNewTipsDialog = WwdzNewTipsDialog.newInstance().setContent(
                isMain ? "确认切换您的画面为大窗？" : "确认切换对方画面为大窗？"
        ).setGravity(Gravity.CENTER)
                .setLeftAction("取消")
                .setCommonAction("确定")
                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog dialog) {
                        // Only the confirm action calls the server; no listener is set for the
                        // left action here.
                        switchMainView(isMain);
                    }
                });
        wwdzNewTipsDialog.show(context);
    }

    public void setVideoView(TXCloudVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * A null view is accepted and simply gets no listener.
     */
    public void setRightLinkView(LiveAnchorRightLinkView rightLinkView) {
        this.rightLinkView = rightLinkView;
        if (rightLinkView != null) {
            this.rightLinkView.setOnAnchorOperateListener(new LiveAnchorRightLinkView.AnchorOperateListener() {
                @Override
                public void onContainerClick() {
                    showOperateDialog();
                }

                @Override
                public void onSwitchMainView() {
                    // Passing the opposite of localIsMain makes each tap a toggle: with the local
                    // picture main (true) the prompt offers to make the other party large (false).
                    showSwitchDialog(!localIsMain);
                }
            });
        }
    }

    /**
     * The view must not be null, because it is dereferenced at once.
     */
    public void setManageView(TextView manageView) {
        this.manageView = manageView;
        this.manageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops rapid repeated taps so the manage dialog is not stacked.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                showManageDialog();
            }
        });
    }

    public void setPusher(V2TXLivePusher pusher) {
        this.pusher = pusher;
    }

    public void release() {
        // Stops playback first, then resets the side view; the listener is notified last, after
        // local cleanup.
        if (playRequest != null) {
            playRequest.stop();
        }

        if(rightLinkView != null) {
            rightLinkView.reset();
        }

        if (releaseListener != null) {
            releaseListener.onRelease();
        }
    }

    /**
     * 停止连麦
     */
    public void stopRightLink() {
        // Only resets the side view; unlike release, it leaves the player running.
        if (rightLinkView != null) {
            rightLinkView.reset();
        }
    }

    /**
     * 请求房间所有组件信息
     */
    public void fetchRoomComponents() {
        // An EventMessage with code 3029 is posted before the request, whatever the request's
        // outcome.
        EventBusUtils.postEvent(new EventMessage<>(3029));
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", this.roomId);
        WwdzNet.getInstance().createService(LiveService.class)
                .getLiveRoomCommonComponents(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveRoomComponentsModel>>(context) {

                    // Failures are silent; the manage view keeps its previous state.
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveRoomComponentsModel> response) {

                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveRoomComponentsModel> response) {
                        // Null data leaves the manage view as it is; otherwise updateLinkCount
                        // handles null connection info by hiding it.
                        if (response.getData() != null) {
                            updateLinkCount(response.getData().getLiveConnectionInfo());
                        }
                    }
                });
    }

    public void fetchCurrentLink() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        WwdzNet.getInstance().createService(LiveService.class)
                .getCurrentLinkDetail(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveCurrentLinkDetailModel>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveCurrentLinkDetailModel> response) {
                        // Unlike the components fetch, a failure here is shown to the user as a
                        // toast.
                        ToastUtils.showToastText(context, ToastUtil.getErrorMessage(errorType, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveCurrentLinkDetailModel> response) {
                        // Requires both data and the side view; the link state is shown before
                        // playback starts on the returned URL.
                        if (response.getData() != null && rightLinkView != null) {
                            rightLinkView.showLinkingState(response.getData());
                            playUrl(response.getData().getPlayUrl());
                        }
                    }
                });
    }

    public void setReleaseListener(ReleaseListener releaseListener) {
        this.releaseListener = releaseListener;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @CallSuper
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @CallSuper
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @CallSuper
    public void onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @CallSuper
    public void onDestroy() {
        // Stops the side view's countdown and the player, then drops pusher and videoView so later
        // swaps skip them.
        if (rightLinkView != null) {
            rightLinkView.stopCountdown();
        }

        if (playRequest != null) {
            playRequest.stop();
        }
        pusher = null;
        videoView = null;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * 设置连麦的状态
     */
    public void setLinkStatus(String linkStatus) {
        // The status string goes to the side view's wait state; this does nothing if no side view
        // is set.
        if (rightLinkView != null) {
            rightLinkView.showWaitState(linkStatus);
        }
    }

    public void playUrl(String url) {
        startPlayer(url);
    }

    /**
     * 设置主画面
     */
    public void switchMainView(final boolean isMain) {
        // The server takes 1 when the local picture should be main and 2 otherwise, so
        // switchMainView(false) sends mainView=2.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mainView", isMain ? 1 : 2);

        // Disabled until the response arrives, so overlapping switch requests cannot be started.
        if(rightLinkView != null) {
            rightLinkView.setSwitchEnabled(false);
        }
        WwdzNet.getInstance().createService(LiveService.class)
                .switchLinkMainView(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {
                        // Re-enabled on failure; the render views stay as they were.
                        if(rightLinkView != null) {
                            rightLinkView.setSwitchEnabled(true);
                        }
                        ToastUtils.showToastText(context, ToastUtil.getErrorMessage(errorType, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // Switching is enabled again; with no data in the response the views are
                        // not swapped.
                        if(rightLinkView != null) {
                            rightLinkView.setSwitchEnabled(true);
                        }
                        if (response.getData() != null) {
                            swapRenderViews(isMain);
                        }
                    }
                });
    }

    private void startPlayer(String url) {
        // With no side video view there is nothing to render into, so nothing is played.
        if (rightLinkView == null || rightLinkView.getTXCloudVideoView() == null) {
            return;
        }

        // The previous request is stopped, so only one remote player runs at a time.
        if(playRequest != null) {
            playRequest.stop();
        }

        // Reset to true because the new player renders into the side view.
        localIsMain = true;
        LivePlayRequest.Builder2 builder2 = LivePlayHelper.createBuilder(lifecycle);
        builder2.setPlayUrl(url)
                .setMuted(WebUrls.isPrefetchEnabled())
                .setScene(Scene.LIST)
                .setAutoFloat(false)
                .setAutoPlay(true)
                .setAutoResume(true)
                .setPlayerObserver(new V2TXLivePlayerObserver() {
                    @Override
                    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                        super.onError(player, code, msg, extraInfo);
                        // Error code -8 hides the side view's avatar; onVideoPlaying shows it
                        // again.
                        if (code == -8) {
                            if (rightLinkView != null) {
                                rightLinkView.hideAvatar();
                            }
                        }
                    }

                    @Override
                    public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                        super.onVideoPlaying(player, firstPlay, extraInfo);
                        if (rightLinkView != null) {
                            rightLinkView.showAvatar();
                        }
                    }
                });
        // The player is bound to the side view's video view, and the start status is only logged.
        playRequest = builder2.build(rightLinkView.getTXCloudVideoView());
        int streamPlayStatus = playRequest.startPlay();
        LogConfig.logDebug("当前状态Url" + url + "拉流状态" + streamPlayStatus);
    }


    public void swapRenderViews(boolean isMain) {
        if (rightLinkView == null || rightLinkView.getTXCloudVideoView() == null) {
            return;
        }

        // true: clear the main view, render the pusher there, and bind the player to the side
        // view. false: clear the side view, put the pusher there, and move the player to the main
        // view, so the remote stream fills the screen.
        if (isMain) {
            if (videoView != null) {
                videoView.removeVideoView();
            }
            if(pusher != null) {
                pusher.setRenderView(videoView);
            }
            if(playRequest != null) {
                playRequest.bindVideoView(rightLinkView.getTXCloudVideoView());
            }
        } else {
            rightLinkView.getTXCloudVideoView().removeVideoView();
            if(pusher != null) {
                pusher.setRenderView(rightLinkView.getTXCloudVideoView());
            }
            if(playRequest != null) {
                playRequest.bindVideoView(videoView);
            }
        }
        // Recorded only after the views are moved; the early return above leaves it unchanged.
        localIsMain = isMain;
    }


    /**
     * 更新连麦管理数量
     */
    public void updateLinkCount(LiveRoomComponentsModel.LiveConnectionInfo liveConnectionInfo) {
        // This does nothing until setManageView has been called.
        if (manageView == null) {
            return;
        }
        if (liveConnectionInfo == null) {
            manageView.setVisibility(View.GONE);
            return;
        }
        // Visible when linking is open or any applications exist; for example, closed with 2
        // applications still shows the count 2.
        if (liveConnectionInfo.isIfOpen() || liveConnectionInfo.getApplyNum() > 0) {
            manageView.setVisibility(View.VISIBLE);
            manageView.setText(String.format(Locale.getDefault(), "连麦管理(%1$d)", liveConnectionInfo.getApplyNum()));
        } else {
            manageView.setVisibility(View.GONE);
        }
    }


    /**
     * Called at the end of release, after playback and the side view have been reset.
     */
    public interface ReleaseListener {
        void onRelease();
    }
}
