/*
 * Auto-plays at most one live stream or one muted looping video in a RecyclerView feed, and stops
 * it again as the list scrolls or the lifecycle changes. When scrolling settles, an idle handler
 * runs checkVisiblePlayView. It picks the first fully visible live item, or failing that the first
 * fully visible video item, stops the others and starts the pick through tryPlayLiveView or
 * tryPlayVideoView, which read the stream URL from the playing view's tag. While the list scrolls,
 * checkPlayingViews queues idle-time stops for tracked views that are leaving the screen. Live and
 * video share playingHolder, and live always takes priority over video. Pause stops playback, stop
 * and destroy also release players, and resume restarts nothing on its own.
 */
package com.torbenia.wwdz.ui.home.manager;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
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
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.view.videoview.MVideoView;
import com.torbenia.wwdz.view.videoview.PlayerCallbackAdapter;
import com.torbenia.wwdz.view.videoview.PlayerConfig;
import com.torbenia.wwdz.view.videoview.PlayerController;

import java.util.Arrays;

/**
 * 列表直播&视频播放管理
 */
public class WwdzFeedListPlayManager extends RecyclerView.OnScrollListener implements LifecycleObserver {
    /**
     * Observed for lifecycle events and also handed to LivePlayHelper.createBuilder when a live
     * request is built.
     */
    private final Lifecycle lifecycle;
    private final RecyclerView recyclerView;
    // 当前播放的直播视图和视频视图
    private View livePlayingView, videoPlayingView;
    // 当前直播播放请求
    private LivePlayRequest livePlayRequest;
    // 当前视频播放器
    private PlayerController videoPlayer;
    // 当前正在播放的holder
    private FeedListPlayable playingHolder;
    // 当前播放索引
    private int livePlayPosition = -1;
    /**
     * Both positions are -1 when nothing is tracked; they are set only after a start call succeeds
     * and reset by the matching stop.
     */
    private int videoPlayPosition = -1;
    // 公用handler
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by scheduleDelayedCheck with a 500 ms delay and cancelled on stop and destroy.
     */
    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // 延迟检查一次
            if (recyclerView != null) {
                checkVisiblePlayView(recyclerView);
            }
        }
    };
    // 主线程空闲时检查可播放视图
    private final MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            if (recyclerView != null) {
                checkVisiblePlayView(recyclerView);
            }
            return false; // 返回 false，执行一次后移除
        }
    };

    // 创建控制类
    public static WwdzFeedListPlayManager create(@NonNull Lifecycle lifecycle, @NonNull RecyclerView recyclerView) {
        return new WwdzFeedListPlayManager(lifecycle, recyclerView);
    }

    private WwdzFeedListPlayManager(Lifecycle lifecycle, RecyclerView recyclerView) {
        this.lifecycle = lifecycle;
        this.recyclerView = recyclerView;
        // Registering both callbacks here means that creating the manager is enough to start
        // automatic checks on scroll-idle and lifecycle events.
        lifecycle.addObserver(this);
        recyclerView.addOnScrollListener(this);
    }

    // 检查itemView是否完全可视
    private boolean isFullyVisible(View view) {
        // getLocalVisibleRect gives the visible part in the view's own coordinates; for example, a
        // 300 px view clipped 40 px at the top yields top 40, so it is not fully visible.
        if (view != null) {
            Rect rect = new Rect();
            view.getLocalVisibleRect(rect);
            final int top = rect.top;
            final int bottom = rect.bottom;
            final int height = view.getHeight();
            return top == 0 && bottom == height;
        }
        return false;
    }

    // 开始播放视频
    private boolean startVideoPlay(String url, FeedListPlayable holder) {
        // The playing view of a video item must be an MVideoView; any other type throws a
        // ClassCastException, which the callers catch.
        if (holder == null || holder.getPlayItemView() == null || holder.getPlayItemView().getPlayingView() == null
                || ((MVideoView) holder.getPlayItemView().getPlayingView()).getVideoView() == null) {
            return false;
        }
        // The stop runs first because PlayerController.getInstance() is shared, so the same player
        // is reconfigured rather than a second one created.
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
        videoPlayer = PlayerController.getInstance();
        videoPlayer.applyConfig(new PlayerConfig());
        videoPlayer.setMute(true);
        videoPlayer.setAutoPlay(true);
        videoPlayer.setLoop(true);
        videoPlayer.setRenderMode(0);
        // The anonymous callback captures holder, so onPlayBegin resumes the item view that was
        // current when playback was requested.
        videoPlayer.setCallback(new PlayerCallbackAdapter() {
            @Override
            public void onPlayEnd() {
                super.onPlayEnd();
                logEvent("startVideoPlay \u89c6\u9891 end...");
            }

            @Override
            public void onPlayBegin(int width) {
                super.onPlayBegin(width);
                logEvent("startVideoPlay \u89c6\u9891 begin...");
                if (holder.getPlayItemView() != null) {
                    holder.getPlayItemView().resume();
                }
            }

            @Override
            public void onSeekComplete(int width) {
                super.onSeekComplete(width);
                logEvent("startVideoPlay \u89c6\u9891 prepared...");
            }

            @Override
            public void onBufferingChanged(boolean loading) {
                super.onBufferingChanged(loading);
                logEvent("startVideoPlay \u89c6\u9891 loading...");
            }

            @Override
            public void onProgress(int duration, int progress, int secondaryProgress) {
                super.onProgress(duration, progress, secondaryProgress);
            }
        });
        videoPlayer.startPlay(((MVideoView) holder.getPlayItemView().getPlayingView()).getVideoView(), url);
        // True means playback was requested, not that it has begun; the begin event arrives later
        // through the callback.
        return true;
    }

    // 直播播放时停止视频
    private void checkPreVideo() {
        // Enforces live priority: an active live player stops any playing video.
        if (isLivePlaying() && isVideoPlaying()) {
            logEvent("checkLivePreVideo \u89c6\u9891\u9884\u68c0 \u6709\u76f4\u64ad\u505c\u6b62\u89c6\u9891... " + videoPlayPosition);
            stopVideoPlay();
        }
    }

    // 检查一下直播和视频视图位置变化
    private void checkPlayingViews() {
        // The stop rule is a visible height under 10 px, a negative top, or a positive top with
        // the full measured height showing. For example, with a measured height of 200 and a rect
        // of 30 to 230, the height 200 matches and top is positive, so a stop is queued.
        if (livePlayingView != null || livePlayPosition != -1) {
            Rect rect = new Rect();
            livePlayingView.getLocalVisibleRect(rect);
            final int top = rect.top;
            final int bottom = rect.bottom;
            final int visibleHeight = bottom - top;
            // 可见高度过小或已滑出屏幕时停止
            if (visibleHeight < 10
                    || top < 0
                    || (top > 0 && visibleHeight == livePlayingView.getMeasuredHeight())) {
                logEvent("checkPlayingView \u6709\u76f4\u64ad\u8d85\u51fa\u5c4f\u5e55\u4e86...");
                // The stop is queued for idle time, not run immediately, so it happens after the
                // current scroll frame's work.
                scheduleStopLivePlay();
            }
        }

        if (videoPlayingView != null || videoPlayPosition != -1) {
            Rect rect = new Rect();
            videoPlayingView.getLocalVisibleRect(rect);
            final int top = rect.top;
            final int bottom = rect.bottom;
            final int visibleHeight = bottom - top;
            // 可见高度过小、已滑出屏幕或有直播播放时停止
            if (visibleHeight < 10
                    || top < 0
                    || (top > 0 && visibleHeight == videoPlayingView.getMeasuredHeight())
                    || isLivePlaying()) {
                logEvent("checkPlayingView \u6709\u89c6\u9891\u8d85\u51fa\u5c4f\u5e55\u4e86...");
                scheduleStopVideoPlay();
            }
        }
    }

    // 检查获取最新可播放的视图
    private void checkVisiblePlayView(RecyclerView recyclerView) {
        try {
            logEvent("checkVisiblePlayView \u5f00\u59cb\u68c0\u67e5...");
            final int[] checkRange;
            // GridLayoutManager extends LinearLayoutManager, so it also takes this branch; any
            // other layout manager gives a null range and the check ends.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null)
                    return;
                int startPos = layoutManager.findFirstVisibleItemPosition();
                int endPos = layoutManager.findLastVisibleItemPosition();
                logEvent("checkVisiblePlayView range\u68c0\u67e5: startPos = " + startPos + " , endPos = " + endPos);
                checkRange = new int[]{startPos, endPos};
            } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null)
                    return;
                // 获取各列可见范围
                int[] startPos = new int[layoutManager.getSpanCount()];
                int[] endPos = new int[layoutManager.getSpanCount()];
                layoutManager.findFirstVisibleItemPositions(startPos);
                layoutManager.findLastVisibleItemPositions(endPos);
                logEvent("checkVisiblePlayView range\u68c0\u67e5: startPos = " + Arrays.toString(startPos) + " , endPos = " + Arrays.toString(endPos));
                // Staggered grids report one first and one last position per span, and these are
                // folded into a single range.
                checkRange = mergeRange(startPos, endPos);
            } else {
                checkRange = null;
            }
            if (checkRange == null) {
                return;
            }
            logEvent("checkVisiblePlayView range\u68c0\u67e5\u7ed3\u679c: checkRange = " + Arrays.toString(checkRange));
            // 查找符合的可播放项
            View playView = null;
            boolean isLive = false;
            int position = -1;
            FeedListPlayable holder = null;
            // 先直播，再视频，优先展示直播
            for (int i = checkRange[0]; i <= checkRange[1]; i++) {
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(i);
                if (vh instanceof FeedListPlayable) {
                    final IFeedListPlayItemView itemView = ((FeedListPlayable) vh).getPlayItemView();
                    if (itemView != null && itemView.getViewType() == IFeedListPlayItemView.TYPE.LIVE) {
                        if (isFullyVisible(itemView.getPlayingView())) {
                            logEvent("checkVisiblePlayView \u68c0\u67e5\u5230\u53ef\u76f4\u64adholder...");
                            // 当前直播已完全展示
                            playView = itemView.getPlayingView();
                            position = i;
                            isLive = true;
                            holder = (FeedListPlayable) vh;
                            // The lowest position wins, so with two fully visible live items the
                            // one nearer the top is chosen.
                            break;
                        }
                    }
                }
            }
            if (!isLive) {
                // 没有可播直播时查找完全可见的视频
                for (int i = checkRange[0]; i <= checkRange[1]; i++) {
                    RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(i);
                    if (vh instanceof FeedListPlayable) {
                        final IFeedListPlayItemView itemView = ((FeedListPlayable) vh).getPlayItemView();
                        if (itemView != null) {
                            if (itemView.getViewType() == IFeedListPlayItemView.TYPE.VIDEO) {
                                if (isFullyVisible(itemView.getPlayingView())) {
                                    logEvent("checkVisiblePlayView \u68c0\u67e5\u5230\u53ef\u89c6\u9891holder...");
                                    // 当前视频已完全展示
                                    playView = itemView.getPlayingView();
                                    position = i;
                                    holder = (FeedListPlayable) vh;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // 当前直播已在播放，直接跳过
            if (isLive && isLivePlaying() && position == livePlayPosition) {
                return;
            }
            // Before the chosen live item starts, every live item in range is released and every
            // video item paused, including the chosen one, and any active player is stopped.
            if (isLive && playView != null && holder != null) {
                for (int i = checkRange[0]; i <= checkRange[1]; i++) {
                    RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(i);
                    if (vh instanceof FeedListPlayable) {
                        final IFeedListPlayItemView itemView = ((FeedListPlayable) vh).getPlayItemView();
                        if (itemView != null) {
                            // 检查直播
                            if (itemView.getViewType() == IFeedListPlayItemView.TYPE.LIVE) {
                                itemView.release();
                                if (isLivePlaying()) {
                                    logEvent("checkVisiblePlayView \u64ad\u76f4\u64ad \u505c\u6b62\u5176\u4ed6\u76f4\u64adholder... " + i);
                                    stopLivePlay();
                                }
                            } else if (itemView.getViewType() == IFeedListPlayItemView.TYPE.VIDEO) {
                                itemView.pause();
                                if (isVideoPlaying()) {
                                    logEvent("checkVisiblePlayView \u64ad\u76f4\u64ad \u505c\u6b62\u5176\u4ed6\u89c6\u9891holder... " + i);
                                    stopVideoPlay();
                                }
                            }
                        }
                    }
                }
                logEvent("checkVisiblePlayView \u5f00\u59cb\u5c1d\u8bd5\u64ad\u653e\u76f4\u64ad... " + position);
                tryPlayLiveView(playView, holder, position);
                return;
            }
            // 当前视频已在播放，只做预检
            if (!isLive && isVideoPlaying() && position == videoPlayPosition) {
                checkPreVideo();
                return;
            }
            // 找到其它可播放视频，真正播放
            if (playView != null && holder != null) {
                for (int i = checkRange[0]; i <= checkRange[1]; i++) {
                    RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(i);
                    if (vh instanceof FeedListPlayable) {
                        final IFeedListPlayItemView itemView = ((FeedListPlayable) vh).getPlayItemView();
                        if (itemView != null) {
                            // 检查直播
                            if (itemView.getViewType() == IFeedListPlayItemView.TYPE.LIVE) {
                                itemView.release();
                                if (isLivePlaying()) {
                                    logEvent("checkVisiblePlayView \u64ad\u89c6\u9891 \u505c\u6b62\u5176\u4ed6\u76f4\u64adholder... " + i);
                                    stopLivePlay();
                                }
                            } else if (itemView.getViewType() == IFeedListPlayItemView.TYPE.VIDEO) {
                                itemView.pause();
                                if (isVideoPlaying()) {
                                    logEvent("checkVisiblePlayView \u64ad\u89c6\u9891 \u505c\u6b62\u5176\u4ed6\u89c6\u9891holder... " + i);
                                    stopVideoPlay();
                                }
                            }
                        }
                    }
                }
                logEvent("checkVisiblePlayView \u5f00\u59cb\u5c1d\u8bd5\u64ad\u653e\u89c6\u9891... " + position);
                tryPlayVideoView(playView, holder, position);
                return;
            }
            // Nothing fully visible was found, so current playback is kept and only the live
            // priority rule is applied.
            checkPreVideo();
        } catch (Exception e) {
            // Any exception ends this check after printing it; the next scroll-idle or delayed
            // check tries again.
            e.printStackTrace();
        }
    }

    // 合并多列的可见范围
    private int[] mergeRange(int[] startPos, int[] endPos) {
        // Takes the smallest first position and the largest last position; for example, starts [4,
        // 3] and ends [9, 10] give [3, 10].
        int startResult = startPos[0], endResult = endPos[0];
        for (int i = 1; i < startPos.length; i++) {
            if (startResult > startPos[i]) {
                startResult = startPos[i];
            }
        }
        for (int i = 1; i < endPos.length; i++) {
            if (endResult < endPos[i]) {
                endResult = endPos[i];
            }
        }
        return new int[]{startResult, endResult};
    }

    // 检查是否有直播在播放
    private boolean isLivePlaying() {
        // Reads LivePlayHelper's static state, so it reflects the helper's player as a whole, not
        // livePlayRequest alone.
        return LivePlayHelper.isPlayerActive();
    }

    // 检查是否有视频在播放
    private boolean isVideoPlaying() {
        // Asks the shared PlayerController singleton, so any video it is playing counts, including
        // one started outside this manager.
        return PlayerController.getInstance().isPlaying();
    }

    // 判断是否有正在播放的视图
    private boolean hasPlayingView() {
        // A view counts as playing only when its view, its position and the matching player state
        // all agree.
        return (livePlayingView != null && livePlayPosition != -1 && isLivePlaying())
                || (videoPlayingView != null && videoPlayPosition != -1 && isVideoPlaying());
    }


    private boolean stopLivePlayTask() {
        stopLivePlay();
        // Returning false makes the MessageQueue drop this idle handler after a single run.
        return false;
    }

    private boolean stopVideoPlayTask() {
        stopVideoPlay();
        return false;
    }

    // 重新注册空闲检查
    private void scheduleIdleCheck() {
        // Removing first keeps the same idle handler from being registered twice and then run
        // twice.
        removeIdleCheck();
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    private void removeIdleCheck() {
        // Called on every scroll step, so a pending check is dropped until the list settles again.
        Looper.myQueue().removeIdleHandler(idleHandler);
    }

    private boolean startLivePlay(String url, FeedListPlayable holder) {
        // Unlike video, no type check is done on the playing view before the TXCloudVideoView cast
        // below.
        if (holder == null || holder.getPlayItemView() == null || holder.getPlayItemView().getPlayingView() == null) {
            return false;
        }
        if (livePlayRequest != null) {
            livePlayRequest.stop();
        }
        LivePlayRequest.Builder2 builder = LivePlayHelper.createBuilder(lifecycle);
        builder.setScene(Scene.LIST);
        builder.setResumeOnStart(true);
        builder.setPushEnabled(false);
        builder.setPlayUrl(url);
        // On the first played frame only, the item view's stop() is called.
        builder.setPlayerObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
                if (firstPlay) {
                    logEvent("startLivePlay \u76f4\u64ad begin...");
                    if (holder.getPlayItemView() != null) {
                        holder.getPlayItemView().stop();
                    }
                }
            }
        });
        livePlayRequest = builder.build((TXCloudVideoView) holder.getPlayItemView().getPlayingView());
        livePlayRequest.startPlay();
        return true;
    }

    // 明确停止直播
    public void stopLivePlay() {
        stopLivePlayAndRelease(false);
    }

    // 停止直播，isRelease 为 true 时释放播放器
    public void stopLivePlayAndRelease(boolean isRelease) {
        // Stopping only halts the player, and releasing it happens only when isRelease is true, as
        // in destroyPlay.
        try {
            if (livePlayRequest != null) {
                livePlayRequest.stopPlayback(isRelease);
            }
            if (livePlayingView != null || livePlayPosition != -1) {
                // playingHolder is shared with video playback, so whichever stop runs while it is
                // set releases and clears it.
                if (playingHolder != null) {
                    if (playingHolder.getPlayItemView() != null)
                        playingHolder.getPlayItemView().release();
                    playingHolder = null;
                }
                livePlayingView = null;
                livePlayPosition = -1;
                logEvent("stopLivePlay \u505c\u6b62\u76f4\u64ad\u64ad\u653e...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 空闲时停止直播
    public void scheduleStopLivePlay() {
        // Each call queues a new one-shot idle handler, so several scroll frames can queue several
        // stops, and each runs once.
        Looper.myQueue().addIdleHandler(() -> stopLivePlayTask());
    }

    // 明确停止视频播放
    public void stopVideoPlay() {
        stopVideoPlayAndRelease(false);
    }

    // 停止视频，isRelease 为 true 时释放播放器
    public void stopVideoPlayAndRelease(boolean isRelease) {
        try {
            if (videoPlayer != null) {
                videoPlayer.stopPlayer(isRelease);
            }
            if (videoPlayingView != null || videoPlayPosition != -1) {
                if (playingHolder != null) {
                    // Video stops pause the item view, while live stops release it.
                    if (playingHolder.getPlayItemView() != null)
                        playingHolder.getPlayItemView().pause();
                    playingHolder = null;
                }
                videoPlayingView = null;
                videoPlayPosition = -1;
                logEvent("stopVideoPlay \u505c\u6b62\u89c6\u9891\u64ad\u653e...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 空闲时停止视频
    public void scheduleStopVideoPlay() {
        Looper.myQueue().addIdleHandler(() -> stopVideoPlayTask());
    }

    // 尝试播放直播，视图的tag为播放地址
    public void tryPlayLiveView(View playView, FeedListPlayable holder, int playPosition) {
        // The same live position is kept as is; a different one is stopped before the new start.
        if (isLivePlaying()) {
            if (livePlayPosition == playPosition)
                return;
            else
                stopLivePlay();
        }
        if (playView == null)
            return;
        try {
            // The tag must be a String URL; a null or empty tag ends the call, and a non-String
            // tag throws and is logged below.
            String url = (String) playView.getTag();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            logEvent("tryPlayLiveView \u5c1d\u8bd5\u64ad\u653e\u76f4\u64ad...");
            if (startLivePlay(url, holder)) {
                logEvent("tryPlayLiveView \u76f4\u64ad\u6210\u529f\u64ad\u653e...");
                // The tracked fields change only on a successful start, so a failed start leaves
                // the manager showing nothing as playing.
                livePlayingView = playView;
                livePlayPosition = playPosition;
                playingHolder = holder;
            }
        } catch (Exception e) {
            LogConfig.logInfo("WwdzFeedListPlayManager" + e.getMessage());
        }
    }

    // 尝试播放视频，有直播在播放时停止视频
    public void tryPlayVideoView(View playView, FeedListPlayable holder, int playPosition) {
        // An active live player wins: the video is stopped and no new video starts.
        if (isLivePlaying()) {
            stopVideoPlay();
            return;
        }
        if (isVideoPlaying()) {
            if (videoPlayPosition == playPosition)
                return;
            else
                stopVideoPlay();
        }
        if (playView == null)
            return;

        try {
            String url = (String) playView.getTag();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            logEvent("tryPlayVideoView \u5c1d\u8bd5\u64ad\u653e\u89c6\u9891...");
            if (startVideoPlay(url, holder)) {
                logEvent("tryPlayVideoView \u89c6\u9891\u6210\u529f\u64ad\u653e...");
                videoPlayingView = playView;
                videoPlayPosition = playPosition;
                playingHolder = holder;
            }
        } catch (Exception e) {
            LogConfig.logInfo("WwdzFeedListPlayManager" + e.getMessage());
        }
    }

    // 延迟检查可播放视图，外部调用
    public void scheduleDelayedCheck() {
        // Removing before posting collapses repeated calls into one check 500 ms after the last
        // call.
        handler.removeCallbacks(checkRunnable);
        handler.postDelayed(checkRunnable, 500);
    }

    // 停止并释放所有播放
    public void destroyPlay() {
        logEvent("destroyPlay \u505c\u6b62\u64ad\u653e...");
        // Both stops pass true, so the live player and the video player are released, not just
        // halted.
        stopLivePlayAndRelease(true);
        stopVideoPlayAndRelease(true);
    }

    // 生命周期回调
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        logEvent("onDestroy \u5168\u5c40\u9500\u6bc1\u64ad\u653e");
        destroyPlay();
        // Pending idle and delayed checks are cancelled so that no check restarts playback after
        // teardown.
        removeIdleCheck();
        handler.removeCallbacks(checkRunnable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        logEvent("onPause \u5168\u5c40\u6682\u505c\u64ad\u653e");
        // Pausing stops both players without releasing them and clears the tracked positions.
        pausePlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        logEvent("onResume \u5168\u5c40\u6062\u590d\u64ad\u653e");
        // resumePlay only logs, so playback resumes only when a later scroll-idle or delayed check
        // runs.
        resumePlay();
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Checks run only once scrolling has fully stopped, never while dragging or settling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scheduleIdleCheck();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        removeIdleCheck();
       // Stops are queued only while something is tracked and its player is active.
       if (hasPlayingView()) checkPlayingViews();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        logEvent("onStop \u5168\u5c40\u505c\u6b62\u64ad\u653e");
        // Matches onDestroy, so leaving the screen fully releases both players.
        destroyPlay();
        removeIdleCheck();
        handler.removeCallbacks(checkRunnable);
    }

    // 暂停直播
    public void pauseLivePlay() {
        // Maps to a stop, so the tracked position is cleared and the next check starts playback
        // afresh rather than resuming it.
        stopLivePlay();
    }

    // 暂停
    public void pausePlay() {
        logEvent("pausePlay \u6682\u505c\u64ad\u653e...");
        pauseLivePlay();
        pauseVideoPlay();
    }

    // 暂停视频
    public void pauseVideoPlay() {
        stopVideoPlay();
    }

    // 恢复
    public void resumePlay() {
        logEvent("resumePlay \u6062\u590d\u64ad\u653e...");
    }


    // 空实现，不输出日志
    private void logEvent(String event) {
    }
}
