/*
 * Runs a live room screen for an assistant account, which watches a stream instead of pushing one.
 * initView wires the player, views and helpers, and then loadAssistant asks the server for the
 * room's DoPushModel. When that model's live flag is 1, startLive fills the views, joins room
 * notifications, logs into IM and starts playback; when it is 0, only the shop cover and title are
 * shown. The shared pushModel field holds the server result and is also the record that the
 * player's statistics callback fills before handing it to the heartbeat reporter. Lifecycle
 * methods pause, resume and stop the player, and onDestroy sends a leave notice with type 2.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.live.dialog.LiveToolNewDialog;
import com.torbenia.wwdz.ui.live.goodsmanager.activity.GoodsManageNewActivity;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.ui.live.model.ImListenerParentModel;
import com.torbenia.wwdz.ui.live.model.LiveCommonMsgBaseInfoModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomComponentsModel;
import com.torbenia.wwdz.ui.live.model.LiveToolData;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.utils.HeartBeatManager;
import com.torbenia.wwdz.ui.live.view.LiveRoomBottomView;
import com.torbenia.wwdz.ui.live.view.LiveRoomTopView;
import com.torbenia.wwdz.ui.live.view.LiveSpecialView;
import com.torbenia.wwdz.ui.player.LivePlayer;
import com.torbenia.wwdz.ui.player.PlayerFactory;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 直播间Activity--助理
 */

@Route(path = "/app/live_room_assistant")
public class LiveRoomAssistantActivity extends LiveRoomActivity implements LiveRoomBottomView.LiveTopListener {

    /**
     * Nothing happens until loadAssistant has stored a pushModel, so a tap before the first
     * successful response is ignored.
     */
    @Override
    public void share() {
        if (null != pushModel) {
            // app分享
            openLiveShare(pushModel);
        }
    }

    /**
     * Created in initView, recreated lazily by the statistics callback if it is null, and stopped
     * in onDestroy.
     */
    private HeartBeatManager statsReporter;

    @Override
    public void initView() {
        // Must exist before fetchHeartBeatProperty is called further down in this method.
        statsReporter = new HeartBeatManager(this);
        // The static background stays visible until onVideoPlaying reports the first frame and
        // hides it.
        ivLiveBg.setVisibility(View.VISIBLE);
        ivLiveBg.setBackgroundResource(2131623967);
        isPlaybackMode = true;
        // Read from the route params; it is an empty string when no roomId was passed, and every
        // request below then sends that empty value.
        playRoomId = getRoomId2();
        if (giftManager != null) {
            giftManager.setGroupView(leftGiftView);
            giftManager.setFullScreenView(viewGiftFull);
        }
        // The player must be created before the next two calls, because both do nothing when
        // livePlayer is null.
        livePlayer = new PlayerFactory().createPlayer(this);
        setPlayerView(mVideoView);
        setPlayEventListener();
        liveBottomView.setOnLiveTopInterface(this);
        registerMyReceiver();
        initImView();
        initTimer();
        clearImListData();
        setMsgLayout();
        AccountUtil.getInstance().fetchShopGuideDetail();
        statsReporter.fetchHeartBeatProperty();
        // Runs after the views, IM list and player are set up, because its response drives
        // startLive or showShopInfo.
        loadAssistant();
        // In the top bar only share acts; goodsManager and onConnectionInfo are left empty here,
        // while the bottom bar's goodsManager below does open goods management.
        liveTopView.setOnLiveTopInterface(new LiveRoomTopView.LiveTopListener() {
            @Override
            public void toShare() {
                openLiveShare(pushModel);
            }

            @Override
            public void goodsManager() {

            }

            @Override
            public void onConnectionInfo(LiveRoomComponentsModel.LiveConnectionInfo liveConnectionInfo) {
            }
        });
    }

    /**
     * Used when the room is not live; it needs both pushModel and the special view, and otherwise
     * does nothing.
     */
    private void showShopInfo() {
        if (pushModel != null) {
            if (mLiveSpecialView != null) {
                mLiveSpecialView.setUserType(1);
                mLiveSpecialView.setCoverAndTitle(pushModel.getShopImg(), pushModel.getShopName());
                mLiveSpecialView.showLiveState();
            }
        }
    }

    @Override
    public void stopRecord() {
    }

    /**
     * Opens goods management for the loaded room with the fixed arguments true and 1; it does
     * nothing before pushModel is loaded.
     */
    @Override
    public void goodsManager() {
        if (pushModel != null) {
            GoodsManageNewActivity.toGoodsManage(pushModel.getRoomId(), true, 1);
        }
    }

    /**
     * Also called from the tool dialog's refresh, so each success replaces pushModel and may
     * restart live setup.
     */
    private void loadAssistant() {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", playRoomId);
        WwdzNet.getInstance().createService(LiveService.class).getAssistant(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoPushModel> errorResponse) {
                        // A toast appears only when the error response carries a non-empty
                        // message; other failures are silent.
                        if (errorResponse != null) {
                            if (ValueUtils.isNotEmptyText(errorResponse.getMessage())) {
                                ToastUtil.showToastMessage(errorResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> response) {
                        // isDestroyed exists only from API 17, so older devices skip this guard;
                        // on newer ones it stops view updates after the screen is gone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                            return;
                        }
                        // 成功
                        if (response.getCode() == 1001) {
                            // Only code 1001 with a non-null body is handled; any other code
                            // leaves the screen unchanged.
                            if (response.getData() != null) {
                                pushModel = response.getData();
                                // Flag 1 starts playback and flag 0 shows the shop info; any other
                                // value still replaces pushModel but changes nothing on screen.
                                if (pushModel.getLiveingFlag() == 1) {
                                    startLive(pushModel);
                                }else if (pushModel.getLiveingFlag() == 0){
                                    showShopInfo();
                                }
                            }
                        }
                    }
                });
    }

    private LivePlayer livePlayer;

    // 播放统计数据，随心跳上报
    private final JSONObject playStats = new JSONObject();

    /**
     * Returns "" rather than null when the param map or its roomId entry is missing or empty.
     */
    private String getRoomId2() {
        if (mParams != null && !TextUtils.isEmpty(mParams.get("roomId"))) {
            return mParams.get("roomId");
        }
        return "";
    }

    /**
     * On success, each returned message that has user base info is shown through handleTextMsg,
     * and entries without it are skipped; failures are ignored.
     */
    private void fetchNotifyMessages(int userStatus) {
        //1（打开）
        //2（关闭）

        Map<String, Object> param = new HashMap();
        param.put("platformType", 3);
        param.put("groupId", groupId);
        param.put("roomId", playRoomId);
        param.put("source", "android_mall");
        param.put("type", userStatus);
        param.put("userId", AccountUtil.getInstance().getUserId2());

        WwdzNet.getInstance().createService(LiveService.class).getNotifyServerRoom(param).subscribe(new WwdzObserver<WwdzNetResponse<ImListenerParentModel>>(this) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<ImListenerParentModel> response) {
                // When this is called from onDestroy with type 2 the activity is finishing, so any
                // returned messages are dropped.
                if (isFinishing()) {
                    return;
                }
                if (response.getData() != null && response.getData().getMsgList() != null && response.getData().getMsgList().size() > 0) {
                    List<ImListenerModel> msgList = response.getData().getMsgList();
                    for (ImListenerModel hBean : msgList) {
                        LiveCommonMsgBaseInfoModel userBaseInfo = hBean.getUserBaseInfo();
                        if (userBaseInfo != null) {
                            // The user and fans levels are turned into strings by concatenation,
                            // and -1 and 0 are passed as fixed values.
                            handleTextMsg(userBaseInfo.getNickName(), userBaseInfo.getHeadImg(), hBean.getUserId(), "" + userBaseInfo.getUserLevel(), "" + userBaseInfo.getFansLevel(), hBean.getMsg(), -1, 0, userBaseInfo.getRankType(), userBaseInfo.getUserListLevel());
                        }
                    }

                }
            }

            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ImListenerParentModel> errorResponse) {

            }
        });
    }


    /**
     * When IM is not logged in, only a sign request with argument 1 is made here and initUserData
     * is not called; when logged in, the user data is loaded at once.
     */
    private void loginImAndInitData() {
        msgLayout(true);
        LogConfig.logInfo("LiveRoomAssistantActivityIM登录状态--->" + IMDataUtils.isLoggedIn());
        if (!IMDataUtils.isLoggedIn()) {
            AccountUtil.getInstance().requestImSign(1);
        } else {
            initUserData();
        }
    }

    private void startLive(DoPushModel pushModel) {
        setViewData(9000, pushModel);
        lgvLayout.setRoomInfo( 9001, pushModel, rlUpcomingTimer);
        // groupId must be set before fetchNotifyMessages, which sends it as a parameter.
        groupId = pushModel.getImGroupId();
        fetchNotifyMessages(1);
        loginImAndInitData();
        // Playback starts last, after the views and IM are prepared.
        startPlayer(pushModel.getPlayUrl());
    }

    @Override
    @OnClick({R.id.video_view, 2131298283})
    public void click(View v) {
        // The close icon as the binder wires it (2131298283).
        if (v.getId() == R.id.iv_live_close) {
            // Only the close id finishes the screen; a click on the video view falls through with
            // no action.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing true clears the last frame; stopPlayer also detaches the render view.
        stopPlayer(true);
        if (statsReporter != null) {
            // After the heartbeat stops, the leave notice with type 2 follows.
            statsReporter.stopHeartBeat();
        }
        // 通知服务端用户退出
        fetchNotifyMessages(2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the down event of the back key is consumed and closes the screen; every other
            // key event goes to the base class.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                //按返回键拦截
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player resumes on onResume and pauses on onStop, and both calls do nothing when
        // there is no player.
        resumePlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        pausePlayer();
    }

    //暂停
    public void pausePlayer() {
        if (livePlayer != null) {
            livePlayer.pause();
        }
    }

    //继续重新播放
    public void resumePlayer() {
        if (livePlayer != null) {
            livePlayer.resume();
        }
    }

    //设置播放监听
    public void setPlayEventListener() {
        // The observer is attached only if the player already exists, so this must run after
        // createPlayer.
        if (livePlayer != null) {
            livePlayer.setObserver(new V2TXLivePlayerObserver() {
                // 定时统计
                @Override
                public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                    super.onStatisticsUpdate(player, statistics);
                    if (statistics == null) {
                        return;
                    }
                    // Any exception thrown while building or storing the stats is dropped, so one
                    // bad sample does not break later callbacks.
                    try {
                        int fps = statistics.fps;//帧率
                        int videoBitrate = statistics.videoBitrate;//视频码流
                        int audioBitrate = statistics.audioBitrate;//音频码流
                        // Width and height go into the inherited fields, which feed the hand tip
                        // view's video size.
                        videoWidth = statistics.width;
                        videoHeight = statistics.height;
                        // CPU rate and server delay are not measured here and are always reported
                        // as 0.
                        final int curCPURate = 0;//当前CPU使用率
                        final int curSVRRRate = 0;//服务器延迟

                        if (businessHandTipView != null) {
                            businessHandTipView.setVideoSize(videoWidth, videoHeight);
                        }

                        // The same JSONObject is reused and these five keys are overwritten each
                        // time, so it only ever holds the latest sample; for example, with fps 25
                        // it holds "fps":25 alongside "cpu":0.
                        playStats.put("cpu", curCPURate);
                        playStats.put("fps", fps);
                        playStats.put("videoBitRate", videoBitrate);
                        playStats.put("audioBitRate", audioBitrate);
                        playStats.put("uploadSpeed", curSVRRRate);

                        String infoData = playStats.toString();
                        // Each sample updates pushModel with scene "3", the stats JSON, suspended
                        // window off and the current time before it is bound to the reporter.
                        pushModel.setHeartScene("3");
                        pushModel.setInfoData(infoData);
                        pushModel.setSuspendedWindowFlag(false);
                        pushModel.setFrontTime(System.currentTimeMillis());
                        if (statsReporter == null) {
                            statsReporter = new HeartBeatManager(LiveRoomAssistantActivity.this);
                        }
                        statsReporter.bindPushModel(pushModel);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                    super.onVideoPlaying(player, firstPlay, extraInfo);
                    // Only the first frame swaps the background for the video view; later playing
                    // events change nothing.
                    if (firstPlay) {
                        mVideoView.setVisibility(View.VISIBLE);
                        ivLiveBg.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    //设置播放view
    public void setPlayerView(TXCloudVideoView view) {
        // Both the player and the view must be non-null, or nothing is bound.
        if (livePlayer != null && null != view) {
            livePlayer.setRenderView(view);
        }
    }

    //开始播放
    public boolean startPlayer(String url) {
        if (livePlayer != null) {
            // Returns the player's own result, or false when no player was created.
            return livePlayer.startPlay(url);
        }
        return false;
    }

    //停止播放
    public void stopPlayer(boolean isNeedClearLastImg) {
        if (livePlayer != null) {
            // The player is stopped before its render view is set to null.
            livePlayer.stop(isNeedClearLastImg);
            //将渲染view清除掉
            livePlayer.setRenderView(null);
        }
    }

    /**
     * 工具
     **/
    @Override
    public void tool() {
        // Opens the tool dialog for the loaded room with type 9000; only refresh acts, reloading
        // the assistant data, and the other callbacks are empty.
        if (pushModel != null) {
            openTool(new LiveToolData(pushModel.getRoomId(), 9000),
                    new LiveToolNewDialog.LiveToolListener() {
                        @Override
                        public void onNativeHalfDialog() {
                        }

                        @Override
                        public void onForbiddenChanged(boolean on) {
                        }

                        @Override
                        public void onLiveStopRequested() {
                        }

                        @Override
                        public void refresh() {
                            loadAssistant();
                        }
                    });
        }
    }
}
