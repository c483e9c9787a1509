/*
 * Feed item that previews an official live channel. It shows a cover image with an optional mask,
 * a video view faded in while the item plays, like animations and a polled message list. setData
 * binds a room, resets the video to invisible and installs a click handler that opens the room's
 * routing link. The feed drives playback through the IFeedListPlayItemView calls. stop marks the
 * exposure start and starts the fade-in, like effects and message polling, while release reports
 * the stay time and tears all of that down. pause and resume only delegate to
 * FeedListPlayItemActions.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.home.view.FeedListPlayItemActions;
import com.torbenia.wwdz.ui.live.manager.LikeAnimationManager;
import com.torbenia.wwdz.ui.live.model.LiveOfficialImmersiveVOModel;
import com.torbenia.wwdz.ui.live.view.likeview.LikeBtnView;
import com.torbenia.wwdz.ui.live.view.likeview.WwdzLikeView;
import com.torbenia.wwdz.ui.live.view.msglist.ImmersiveLiveMsgList;
import com.torbenia.wwdz.ui.live.view.msglist.ImmersiveMsgListManager;
import com.torbenia.wwdz.ui.live.view.msglist.model.MsgListItemInfo;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveOfficialImmersiveView extends FrameLayout implements IFeedListPlayItemView {

    /**
     * The annotated views are bound by ButterKnife from the layout inflated in initView, each by
     * its resource id.
     */
    @BindView(2131298280)
    ImageView iv_live_cover;
    @BindView(2131298355)
    ImageView iv_mask_image;
    @BindView(2131296639)
    LikeBtnView btn_like_view;
    @BindView(2131303161)
    WwdzLikeView v_like_anim;
    @BindView(2131303229)
    TXCloudVideoView v_tx_cloud_video;
    @BindView(2131303207)
    ImmersiveLiveMsgList v_room_msg_list;

    private ImmersiveMsgListManager msgListManager;
    private LikeAnimationManager interactionManager;
    /**
     * The room from the latest setData. setData compares it to decide whether old messages are
     * cleared, and stop passes it as the polling group id.
     */
    private String roomId;
    private String traceInfo;
    /**
     * isExposed and startTime work as a pair. stop sets both, and release reports the elapsed time
     * only while isExposed is true and then clears it, so each stop yields at most one stay-time
     * report.
     */
    private boolean isExposed;
    private long startTime;

    public LiveOfficialImmersiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveOfficialImmersiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(com.torbenia.wwdz.R.layout.view_live_official_immersive, this);
        ButterKnife.bind(this);
        btn_like_view.setIsOnlyShow(true);
        interactionManager = new LikeAnimationManager();
        interactionManager.bind(btn_like_view, v_like_anim);
        // An interval of 3000 ms is handed to the like animation manager, which is bound just
        // above to the like button and the like animation view.
        interactionManager.setIntervalMs(3000L);
        msgListManager = new ImmersiveMsgListManager(getContext());
        // Batches that arrive null or empty are dropped, and all others are appended to the
        // message list.
        msgListManager.setListener(new ImmersiveMsgListManager.MsgListListener() {
            @Override
            public void onMessagesReady(List<MsgListItemInfo> messages) {
                if (messages != null && !messages.isEmpty()) {
                    v_room_msg_list.addMessages(messages);
                }
            }
        });
    }

    public void setData(LiveOfficialImmersiveVOModel data) {
        if (data == null) {
            return;
        }
        try {
            // 埋点
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("直播官方频道沉浸式直播");
            trackViewData.setAgentTraceInfo_(data.getAgentTraceInfo_());
            TrackUtil.get().report().uploadElementShow(this, trackViewData);
            // Messages are cleared only when the room changes, so rebinding the same room keeps
            // them. TextUtils.equals treats two nulls as equal.
            if (!TextUtils.equals(roomId, data.getRoomId())) {
                v_room_msg_list.clearMessages();
            }
            roomId = data.getRoomId();
            traceInfo = data.getAgentTraceInfo_();
            // Each bind cancels any running fade and hides the video, and only stop makes it
            // visible again.
            v_tx_cloud_video.animate().cancel();
            v_tx_cloud_video.setAlpha(0);
            // 封面
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getCover());
            requestBuilder.setPlaceholderRes(R.drawable.wwdz_ic_place_holder_square);
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), iv_live_cover);
            if (data.getMaskImage() == null || TextUtils.isEmpty(data.getMaskImage().getUrl())) {
                iv_mask_image.setVisibility(GONE);
            } else {
                iv_mask_image.setVisibility(VISIBLE);
                ImageLoader.RequestBuilder requestBuilder2 = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getMaskImage().getUrl());
                requestBuilder2.clearPlaceholderAndError();
                requestBuilder2.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder2.build(), iv_mask_image);
            }
            // The listener is replaced on each bind and captures this data object. Taps for which
            // ClickFilter.isQuickClick is true, or that fail AccountUtil.checkLogin, end before
            // the click is tracked or the routing link is opened.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    if (!AccountUtil.checkLogin()) {
                        return;
                    }
                    TrackViewData trackViewData = new TrackViewData();
                    trackViewData.setButtonName("直播官方频道沉浸式直播");
                    trackViewData.setAgentTraceInfo_(data.getAgentTraceInfo_());
                    TrackUtil.get().report().uploadElementClick(LiveOfficialImmersiveView.this, trackViewData);
                    if (!TextUtils.isEmpty(data.getRouting())) {
                        SchemeUtil.openUrl(getContext(), data.getRouting());
                    }
                }
            });
            // 地址
            v_tx_cloud_video.setTag(data.getPlayUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        // pause and resume forward this item to FeedListPlayItemActions.release and
        // FeedListPlayItemActions.start.
        FeedListPlayItemActions.release(this);
    }

    @Override
    public void resume() {
        FeedListPlayItemActions.start(this);
    }

    @Override
    public void stop() {
        // Starts the playing state: it records the exposure start, fades the video in, starts the
        // like effects and begins message polling.
        isExposed = true;
        startTime = System.currentTimeMillis();
        // 播放
        if (v_tx_cloud_video != null) {
            v_tx_cloud_video.animate()
                    .alpha(1)
                    .start();
        }
        if (null != interactionManager) {
            interactionManager.start();
        }
        // 消息
        if (msgListManager != null) {
            v_room_msg_list.setVisibility(VISIBLE);
            v_room_msg_list.setPolling(true);
            // The group id is set right before start, so polling targets the room from the latest
            // setData.
            msgListManager.setGroupId(roomId);
            msgListManager.start();
        }
    }

    @Override
    public void release() {
        // 曝光
        if (isExposed) {
            // Stay time is the span since stop, reported with sortIndex fixed at 0. For example,
            // stop at 10000 ms and release at 14500 ms reports 4500 ms.
            long duration = System.currentTimeMillis() - startTime;
            Map<String, Object> otherInfo = new HashMap<>();
            otherInfo.put("sortIndex", 0);
            otherInfo.put("agentTraceInfo_", traceInfo);
            TrackUtil.get().report().uploadElementStayTime(this, duration, otherInfo);
            isExposed = false;
        }
        if (null != v_tx_cloud_video) {
            v_tx_cloud_video.animate().cancel();
            v_tx_cloud_video.setAlpha(0);
        }
        if (null != interactionManager) {
            interactionManager.stop();
        }
        if (msgListManager != null) {
            v_room_msg_list.setVisibility(GONE);
            v_room_msg_list.setPolling(false);
            msgListManager.stop();
        }
    }

    @Override
    public View getPlayingView() {
        return v_tx_cloud_video;
    }

    @Override
    public TYPE getViewType() {
        return TYPE.LIVE;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching stops the like effects and polling and clears isExposed without reporting. An
        // item detached before release therefore sends no stay time for that play.
        super.onDetachedFromWindow();

        if (interactionManager != null) {
            interactionManager.stop();
        }

        // 停止消息轮询
        if (msgListManager != null) {
            v_room_msg_list.setVisibility(GONE);
            v_room_msg_list.setPolling(false);
            msgListManager.stop();
        }

        isExposed = false;
    }
}
