/*
 * Auto-plays one live stream at a time inside a RecyclerView feed. The constructor registers the
 * instance as a scroll listener and a lifecycle observer. When scrolling goes idle, or when
 * scheduleCheck's 300 ms task fires, the manager scans the visible positions for the first
 * playable holder whose live view is fully visible. It then plays the URL stored in that view's
 * tag through a LivePlayRequest. While a player is active, each scroll step checks the playing
 * view and stops playback once it is mostly off screen. playingView, playingIndex and
 * playingHolder are set together on a successful start and reset together in stopLivePlay.
 */
package com.torbenia.wwdz.ui.live.manager;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.ui.home.holder.FeedListPlayable;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.ui.live.player.LivePlayRequest;
import com.torbenia.wwdz.ui.live.player.Scene;
import com.torbenia.wwdz.util.MainThreadUtils;

import java.util.Arrays;

/**
 * <p> 列表页视频播放管理类 </p>
 */
public class WwdzLiveListPlayManager extends RecyclerView.OnScrollListener implements LifecycleObserver {

    /** 当前生命周期 */
    private final Lifecycle lifecycle;
    /** 列表 */
    private final RecyclerView recyclerView;
    /** 当前播放的控件 */
    private View playingView;
    /** 当前播放请求 */
    private LivePlayRequest livePlayRequest;

    /**
     * Layout position of the playing item, or -1 when nothing plays; set with playingView and
     * playingHolder only after startLivePlay succeeds.
     */
    private int playingIndex = -1;
    private FeedListPlayable playingHolder;

    /**
     * Registers both observers here, so a caller only needs create().
     */
    private WwdzLiveListPlayManager(Lifecycle lifecycle, RecyclerView recyclerView) {
        this.lifecycle = lifecycle;
        this.recyclerView = recyclerView;
        lifecycle.addObserver(this);
        recyclerView.addOnScrollListener(this);
    }

    /**
     * 创建一个列表中直播视频播放管理类
     * @param lifecycle 生命周期
     * @param recyclerView 列表
     * @return 管理类实例
     */
    public static WwdzLiveListPlayManager create(@NonNull Lifecycle lifecycle, @NonNull RecyclerView recyclerView) {
        return new WwdzLiveListPlayManager(lifecycle, recyclerView);
    }

    /**
     * 检查控件完整显示在RV中
     */
    private boolean isViewFullyVisible(View view) {
        // getLocalVisibleRect clips the view to its on-screen part, so full visibility means the
        // clipped rect starts at 0 and reaches the view's height. For example, a 300 px view
        // visible from 0 to 300 passes, while 40 to 300 fails.
        if (view == null) return false;

        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        int top = rect.top;
        int bottom = rect.bottom;
        int height = view.getHeight();

        return (top == 0 && bottom == height);
    }

    private void log(String msg) {
    }

    /**
     * 检查当前播放页有没有退出屏幕
     */
    private void checkPlayingViewVisible() {
        if (playingView == null) {
            if (playingIndex == -1) {
                return;
            }
        }
        Rect rect = new Rect();
        playingView.getLocalVisibleRect(rect);

        int top = rect.top;
        int bottom = rect.bottom;
        int height = bottom - top;

        // Playback stops when under 10 px is visible, when the rect top is negative, or when the
        // top is positive while the visible height still equals the measured height. For example,
        // a visible rect from 295 to 300 has height 5 and stops playback.
        if (height < 10 || (top < 0) || (top > 0 && height == playingView.getMeasuredHeight())) {
            log("checkPlayingView 有直播超出屏幕了...");
            stopPlay();
        }
    }


    /**
     * 检测可见区域能不能播放视频，可以就开始播放
     */
    private void checkVisiblePlayView(RecyclerView recyclerView) {
        try {
            log("checkVisiblePlayView 滑动停止开始检查...");
            // range holds the first and last visible layout positions; with any other layout
            // manager it stays null and the check ends.
            int[] range = null;
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int startPos = llm.findFirstVisibleItemPosition();
                int endPos = llm.findLastVisibleItemPosition();
                log("checkVisiblePlayView range检查: startPos = " + startPos + " , endPos = " + endPos);
                range = new int[] { startPos, endPos };
            } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                LinearLayoutManager llm = (GridLayoutManager) recyclerView.getLayoutManager();
                int startPos = llm.findFirstVisibleItemPosition();
                int endPos = llm.findLastVisibleItemPosition();
                log("checkVisiblePlayView range检查: startPos = " + startPos + " , endPos = " + endPos);
                range = new int[]{startPos, endPos};
            } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                // A staggered grid reports one first and one last position per span; mergeRange
                // folds them into one range covering every span.
                StaggeredGridLayoutManager llm = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int[] startPos = new int[llm.getSpanCount()];
                int[] endPos = new int[llm.getSpanCount()];
                llm.findFirstVisibleItemPositions(startPos);
                llm.findLastVisibleItemPositions(endPos);
                log("checkVisiblePlayView range检查: startPos = " + Arrays.toString(startPos) + " , endPos = " + Arrays.toString(endPos));
                range = mergeRange(startPos, endPos);
            }
            if (range == null) return;

            log("checkVisiblePlayView range检查结果: checkRange = " + Arrays.toString(range));

            View playView = null;
            int pos = -1;
            boolean canPlay = false;
            FeedListPlayable playHolder = null;
            // First pass: choose the first position whose holder is playable, whose item view is
            // LIVE and whose play view is fully visible.
            for (int i = range[0]; i <= range[1]; i++) {
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(i);
                if (vh instanceof FeedListPlayable) {
                    IFeedListPlayItemView iFeedListPlayItemView = ((FeedListPlayable)vh).getPlayItemView();
                    if (iFeedListPlayItemView == null)  continue;

                    if (iFeedListPlayItemView.getViewType() == IFeedListPlayItemView.TYPE.LIVE) {
                        if (isViewFullyVisible(iFeedListPlayItemView.getPlayingView())) {
                            log("checkVisiblePlayView 检查到可直播holder...");
                            playView = iFeedListPlayItemView.getPlayingView();
                            pos = i;
                            playHolder = (FeedListPlayable)vh;
                            canPlay = true;
                            break;
                        }
                    }
                }
            }
            // 如果当前正在播放的已经在播放了，就不会后续操作
            if (canPlay && this.canPlayLive()) {
                if (pos == this.playingIndex) {
                    log("checkVisiblePlayView 当前index直播已在播，无需处理... ");
                    return;
                }
            }

            if (!canPlay) return;
            if (playView == null) return;
            if (playHolder == null) return;

            // Second pass: release every LIVE item view in range, including the chosen one, and
            // stop any active player before the new stream starts.
            for (int i = range[0]; i <= range[1]; i++) {
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(i);
                if (vh instanceof FeedListPlayable) {
                    IFeedListPlayItemView iFeedListPlayItemView = ((FeedListPlayable)vh).getPlayItemView();
                    if (iFeedListPlayItemView == null)  continue;
                    if (iFeedListPlayItemView.getViewType() == IFeedListPlayItemView.TYPE.LIVE) {
                        iFeedListPlayItemView.release();
                        // 如果有其他播放的，就停掉原来的
                        if (this.canPlayLive()) {
                            log("checkVisiblePlayView 播新的直播 停止其他直播holder... " + i);
                            this.stopPlay();
                        }
                    }
                }
            }
            log("checkVisiblePlayView 开始尝试播放新的直播... " + pos);
            // tryPlayLiveView records the new playing state only if startLivePlay succeeds.
            this.tryPlayLiveView(playView, playHolder, pos);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the smallest first position and the largest last position across spans; e.g. starts
     * {4, 3} and ends {7, 9} give {3, 9}. Both arrays need at least one element.
     */
    private int[] mergeRange(int[] rangeStart, int[] rangeEnd) {
        int start = rangeStart[0];
        int end = rangeEnd[0];
        for (int i = 1; i < rangeStart.length; i++) {
            if (start > rangeStart[i]) {
                start = rangeStart[i];
            }
        }

        for (int i = 1; i < rangeEnd.length; i++) {
            if (end < rangeEnd[i]) {
                end = rangeEnd[i];
            }
        }

        return new int[] { start, end };
    }

    /**
     * 播放直播视频
     * @param playUrl 真实的直播地址
     * @param holder 实体类
     * @return 是否播放直播成功
     */
    private boolean startLivePlay(final String playUrl, final FeedListPlayable holder) {
        // 过滤不是直播holder
        if (holder == null || holder.getPlayItemView() == null || holder.getPlayItemView().getPlayingView() == null) return false;

        // Only one request is kept, so the previous one is stopped before the field is replaced.
        if (livePlayRequest != null) // 先关闭其他视频
            livePlayRequest.stop();

        // The request follows the given lifecycle, is tagged as a list scene, resumes on start and
        // does not push.
        LivePlayRequest.Builder2 builder = LivePlayHelper.createBuilder(lifecycle);
        builder.setScene(Scene.LIST);
        builder.setResumeOnStart(true);
        builder.setPushEnabled(false);
        builder.setPlayUrl(playUrl);
        // On the first rendered frame, the holder's item view gets stop() for its UI change.
        builder.setPlayerObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlaying, Bundle params) {
                super.onVideoPlaying(player, firstPlaying, params);
                if (firstPlaying) {
                    log("startLivePlay 直播 begin...");
                    if (holder.getPlayItemView() != null) {
                        holder.getPlayItemView().stop(); // ui变更
                    }
                }
            }
        });

        // The play view is cast to TXCloudVideoView, so any other view type throws. true is
        // returned once playback has been requested, not once video appears.
        livePlayRequest = builder.build((TXCloudVideoView)holder.getPlayItemView().getPlayingView());
        livePlayRequest.startPlay();

        return true;
    }

    // =========== public 公有方法 ================

    /**
     * 检测其他地方是否有直播播放
     * @return 是否有直播播放
     */
    public boolean canPlayLive() {
        // Reports LivePlayHelper's global player state, so it can be true for a player started
        // outside this manager.
        return LivePlayHelper.isPlayerActive();
    }

    /**
     * 停止直播播放
     */
    public void stopPlay() {
        stopLivePlay(false);
    }

    /**
     * leave is passed on to stopPlayback; lifecycle stop and destroy pass true, while scroll and
     * check paths pass false. The holder's item view is released and the playing state reset only
     * if something was recorded as playing.
     */
    public void stopLivePlay(boolean leave){
        log("stopLivePlay 停止播放..." + leave);
        try {
            if (livePlayRequest != null) {
                livePlayRequest.stopPlayback(leave);
            }
            if (playingView != null || playingIndex != -1) {
                if (playingHolder != null) {
                    if (playingHolder.getPlayItemView() != null) {
                        playingHolder.getPlayItemView().release();
                    }
                    playingHolder = null;
                }
                playingView = null;
                playingIndex = -1;
                log("stopLivePlay 直播播放已经停止...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the current stream before rescanning, so the already-playing shortcut never applies
     * and the chosen item starts fresh.
     */
    private final Runnable checkVisibleTask = new Runnable() {
        @Override
        public void run() {
            if (recyclerView != null) {
                stopPlay();
                checkVisiblePlayView(recyclerView);
            }
        }
    };

    /**
     * 延迟执行检查内容，避免频繁切换
     */
    public void scheduleCheck() {
        // Removing before posting merges a burst of calls into one check, 300 ms after the last
        // call.
        MainThreadUtils.removeCallbacks(checkVisibleTask);
        MainThreadUtils.postDelayed(checkVisibleTask, 300L);
    }

    /**
     * 尝试播放直播时间
     * @param playView 播放是的view 主要是saveTag的播放地址
     * @param holder 实例类信息
     * @param index 当前的播放索引
     */
    public void tryPlayLiveView(View playView, FeedListPlayable holder, int index) {
        // 停止播放其他的，如果当前索引不是已经播放的
        if (this.canPlayLive()){
            // If a player is active and the index is the same, nothing happens; any other active
            // stream is stopped first.
            if (playingIndex == index) return;

            stopPlay();
        }

        if (playView == null) return;
        try {

            // The view's tag must hold the stream URL as a String; a null or empty tag stops here,
            // and a non-String tag throws ClassCastException, which the catch absorbs.
            String playUrl = (String)playView.getTag();
            if (TextUtils.isEmpty(playUrl)) return;

            log("tryPlayLiveView 尝试播放直播...");
            if (startLivePlay(playUrl, holder)) {
                log("tryPlayLiveView 直播成功播放...");
                playingView = playView;
                playingIndex = index;
                playingHolder = holder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // =========== lifecycle 生命周期 ================

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        log("onDestroy 全局销毁播放");
        stopLivePlay(true);
        // 全局生命周期处理
        MainThreadUtils.removeCallbacks(checkVisibleTask);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // An idle scroll cancels any delayed check and runs one at once, so the two paths do not
        // both fire.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            MainThreadUtils.removeCallbacks(this.checkVisibleTask);

            this.checkVisiblePlayView(recyclerView);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Each scroll step runs checkPlayingViewVisible, but only while some player is active.
        super.onScrolled(recyclerView, dx, dy);

        // 当前有播放中，进行可见范围检测
        if (this.canPlayLive()) {
            // 已经播放，检查是否移出屏幕
            checkPlayingViewVisible();
        }
    }

    /**
     * Stops with leave=true, like destroy, and drops the pending check; afterwards playback
     * restarts only through an idle scroll or scheduleCheck.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        log("onStop 全局停止播放");
        stopLivePlay(true);
        MainThreadUtils.removeCallbacks(this.checkVisibleTask);
    }
}
