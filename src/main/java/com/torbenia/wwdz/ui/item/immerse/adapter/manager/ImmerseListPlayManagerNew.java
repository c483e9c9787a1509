/*
 * Drives autoplay for a feed list: one shared instance watches a RecyclerView's scrolling, its
 * page lifecycle and EventBus mute events, and lets at most one live stream or one video play at a
 * time. When scrolling settles, an idle-time check scans the visible rows, picks the first fully
 * visible live item (or, failing that, the first fully visible video item), stops or releases
 * every other playable row and starts the chosen one. While scrolling, if something is playing,
 * the playing view's on-screen rect is tested and its stop is queued for the next idle moment. The
 * live fields, video fields and currentHolder are shared between these paths; attach must be
 * called before any scroll or lifecycle event can reach this object, and ON_STOP/ON_DESTROY tear
 * playback down.
 */
package com.torbenia.wwdz.ui.item.immerse.adapter.manager;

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

import com.dawn.videoplayerlibrary.JZMediaManager;
import com.dawn.videoplayerlibrary.JZVideoPlayer;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.holder.FeedListPlayable;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.MyJZVideoPlayer;
import com.torbenia.wwdz.ui.item.immerse.model.PlayerMuteConfig;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.ui.live.player.LivePlayRequest;
import com.torbenia.wwdz.ui.live.player.Scene;
import com.torbenia.wwdz.util.LogConfig;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImmerseListPlayManagerNew extends RecyclerView.OnScrollListener implements LifecycleObserver {
    /**
     * Holder-class idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final ImmerseListPlayManagerNew INSTANCE = new ImmerseListPlayManagerNew();
    }

    public static ImmerseListPlayManagerNew getInstance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * liveView and livePlayTag describe the live row now playing; they are set only after
     * startLivePlay succeeds and are cleared by stopLivePlay.
     */
    private View liveView;
    /**
     * Last request built by startLivePlay; it is stopped before a new one is built and receives
     * stopPlayback on every live stop.
     */
    private LivePlayRequest livePlayRequest;
    private String livePlayTag;
    private View videoView;
    /**
     * Written by the MyJZVideoPlayer state callback, not when a start is requested, so it stays
     * false until the player reports that it is playing.
     */
    private boolean videoPlaying;
    private String videoPlayTag;
    private RecyclerView recyclerView;
    private Lifecycle lifecycle;
    /**
     * Both mute flags start true and are reset to true on every attach; EventBus mute events
     * change them afterwards.
     */
    private boolean videoMuted = true;
    private boolean liveMuted = true;
    /**
     * Holder of whichever playback started most recently, live or video; both stop paths release
     * or pause it and then null it.
     */
    private FeedListPlayable currentHolder;
    /**
     * Bound to the main looper, so the delayed visibility check runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posted by scheduleVisibleCheck; it does nothing once releaseFields has cleared the list.
     */
    private final Runnable checkVisibleRunnable = new Runnable() {
        @Override
        public void run() {
            if (recyclerView != null) {
                checkVisiblePlayView(recyclerView);
            }
        }
    };

    /**
     * Returning false makes this a one-shot idle handler; scheduleCheck adds it after a scroll
     * settles and onScrolled removes it again.
     */
    private final MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            if (recyclerView != null) {
                checkVisiblePlayView(recyclerView);
            }
            return false;
        }
    };

    private ImmerseListPlayManagerNew() {
        EventBusUtils.register(this);
    }

    /**
     * Only one lifecycle and one list are observed at a time: the previous ones are unhooked
     * first. Both arguments are dereferenced, so neither may be null.
     */
    public void attach(Lifecycle lifecycle,RecyclerView recyclerView){
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(this);
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(this);
        }
        this.lifecycle = lifecycle;
        this.recyclerView = recyclerView;
        lifecycle.addObserver(this);
        recyclerView.addOnScrollListener(this);
        liveMuted = true;
        videoMuted = true;
    }

    /**
     * Removing before posting debounces the check: several calls within 500 ms produce a single
     * check 500 ms after the last call.
     */
    public void scheduleVisibleCheck() {
        mainHandler.removeCallbacks(checkVisibleRunnable);
        mainHandler.postDelayed(checkVisibleRunnable, 500);
    }


    public boolean isLiveMuted() {
        return liveMuted;
    }
    public boolean isVideoMuted() {
        return videoMuted;
    }

    /**
     * Live state comes from LivePlayHelper's global player, not from this object's fields, so a
     * player started elsewhere also counts.
     */
    public boolean isLivePlaying() {
        return LivePlayHelper.isPlayerActive();
    }
    public boolean isVideoPlaying() {
        return videoPlaying;
    }

    //-----------------------------------------------生命周期监听 start---------------------------------------------
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
       log( "onResume 全局恢复播放");
        resumePlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        log( "onPause 全局暂停播放");
        pausePlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        log( "onStop 全局停止播放");
        // Stop destroys both players and cancels pending checks, but observers stay attached, so a
        // later scroll that settles can start playback again.
        destroyPlay();
        removeIdleCheck();
        mainHandler.removeCallbacks(checkVisibleRunnable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        log( "onDestroy 全局销毁播放");
        destroyPlay();
        removeIdleCheck();
        mainHandler.removeCallbacks(checkVisibleRunnable);
        // Also drops the lifecycle and list references, so the shared instance no longer holds the
        // destroyed page's views.
        releaseFields();
    }
    //-----------------------------------------------生命周期监听 end---------------------------------------------

    //-----------------------------------------------事件监听 start---------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
      // 声音调节事件
        if (event != null && event.getCode() == 8087) {
            // Only a PlayerMuteConfig payload is handled; play type 1 targets live, 2 targets
            // video, and any other value is ignored.
            if (event.getData() instanceof PlayerMuteConfig) {
                int type = ((PlayerMuteConfig) event.getData()).getPlayType();
                switch (type) {
                    case 1:
                        // The live mute flag changes only while a live player is active; otherwise
                        // the event is dropped and liveMuted keeps its old value.
                        if (isLivePlaying()){
                            liveMuted = ((PlayerMuteConfig) event.getData()).isMute(); // 更新直播静音状态
                            LivePlayHelper.setFloatSuspended(liveMuted); // 更新直播器静音状态
                        }
                        break;
                    case 2:
                        // The flag is stored even when nothing is playing, so the isPrepared
                        // callback in startVideoPlay applies it to the next video.
                        videoMuted = ((PlayerMuteConfig) event.getData()).isMute(); // 更新视频静音状态
                        try {
                            // Exceptions from the shared media manager are caught and printed, so
                            // a mute event never breaks EventBus delivery.
                            JZMediaManager.instance().jzMediaInterface.setVolume(videoMuted ? 0f : 1f, !videoMuted ? 1f : 0f);  // 更新视频播放器静音状态
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }

        }
    }
    //-----------------------------------------------事件监听 end---------------------------------------------

    //-----------------------------------------------滚动监听 start---------------------------------------------
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
       // Any movement cancels the pending idle check; the check is added again only when the
       // scroll state returns to idle.
       removeIdleCheck(); // 滚动时候暂停检查,空闲回调不用处理

      // Geometry checks run only while something is recorded as playing.
      if (hasPlayingView()) {
          checkPlayingViews();
      }

    }



    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Settling to idle queues a one-shot visible-row check for the next moment the main queue
        // is idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scheduleCheck();
        }
    }
    // 检查是否有播放
    private boolean hasPlayingView(){
        // Each kind counts as playing only when its view, its tag and its active flag are all
        // present.
        boolean hasLivePlaying = liveView != null && !TextUtils.isEmpty(livePlayTag) && isLivePlaying();
        boolean hasVideoPlaying = videoView != null && !TextUtils.isEmpty(videoPlayTag) && videoPlaying;
        return hasLivePlaying || hasVideoPlaying;
    }

    // 处理已经播放，但滑动了
    private void checkPlayingViews(){
        if (liveView != null || !TextUtils.isEmpty(livePlayTag)){
            Rect rect = new Rect();
            liveView.getLocalVisibleRect(rect);
            int top =  rect.top;
            int bottom = rect.bottom;
            int visibleSize = bottom - top;
            // 有直播完全滑出屏幕了
            if (visibleSize < 10 || top < 0 || (top > 0 && visibleSize == liveView.getMeasuredHeight())){
               log( "checkPlayingView 有直播超出屏幕了...");
               scheduleLiveStop();
            }
        }

        if (videoView != null || !TextUtils.isEmpty(videoPlayTag)){
            Rect rect = new Rect();
            videoView.getLocalVisibleRect(rect);
            int top =  rect.top;
            int bottom = rect.bottom;
            int visibleSize = bottom - top;
            // 有视频完全滑出屏幕了, 暂停其他视频播放
            if (visibleSize < 10 || top < 0 || (top > 0 && visibleSize == videoView.getMeasuredHeight()) || isLivePlaying()){
                log( "checkPlayingView 有视频超出屏幕了...");
                scheduleVideoStop();
            }
        }

    }
    // 处理滑动后可能有播放（或者没启动）,不需要处理当前滑动滑入（已经播放的）的播放view
    private void checkVisiblePlayView(RecyclerView recyclerView){
        try {
            log( "checkVisiblePlayView 开始检查...");
            // 计算可见的view,判断是否完全可见
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null){
                return;
            }

            // 检测范围
            int[] checkRange = {layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()};
           log( "checkVisiblePlayView range检查结果: checkRange = " + Arrays.toString(checkRange));

            // 检测是否有可直播的
            View liveView = null;
            String tag = null;
            FeedListPlayable holder = null;
            boolean liveFullyVisible = false;
            // First pass: the topmost fully visible live row wins and ends the scan.
            for (int index = checkRange[0]; index <= checkRange[1]; index++) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(index);
                if (viewHolder instanceof FeedListPlayable){
                    IFeedListPlayItemView playItemView = ((FeedListPlayable) viewHolder).getPlayItemView();
                    if (playItemView != null && playItemView.getViewType() == IFeedListPlayItemView.TYPE.LIVE){
                        if(isViewFullyVisible(playItemView.getPlayingView())) {
                            log( "checkVisiblePlayView 检查到可直播的holder...");
                            liveView = playItemView.getPlayingView();
                            holder = (FeedListPlayable) viewHolder;
                            if (liveView.getTag() instanceof String) {
                                tag = (String) liveView.getTag();
                            }
                            liveFullyVisible = true;
                            break;
                        }
                    }
                }
            }

            // 没有遍历到可直播的,那么检测是否有可视频播放的
            View videoView = null;
            String videoTag = null;
            // Video rows are considered only when no live row is fully visible, which gives live
            // the priority.
            if (!liveFullyVisible) {
                for (int index = checkRange[0]; index <= checkRange[1]; index++) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(index);
                    if (viewHolder instanceof FeedListPlayable) {
                        IFeedListPlayItemView playItemView = ((FeedListPlayable) viewHolder).getPlayItemView();
                        if (playItemView != null && playItemView.getViewType() == IFeedListPlayItemView.TYPE.VIDEO) {
                            if (isViewFullyVisible(playItemView.getPlayingView())) {
                                log( "checkVisiblePlayView 检查到可视频的holder...");
                                videoView = playItemView.getPlayingView();
                                holder = (FeedListPlayable) viewHolder;
                                if (videoView.getTag() instanceof String) {
                                    videoTag = (String) videoView.getTag();
                                }
                                break;
                            }
                        }
                    }
                }
            }
            // 直播位置没有变化
            if (liveFullyVisible && isLivePlaying() && TextUtils.equals(tag,livePlayTag)){
                return;
            }
            // 启动直播,停止其他播放
            if (liveFullyVisible && !TextUtils.isEmpty(tag)){
                   // Before starting, every live row in range is released and every video row
                   // paused, the chosen row included, and any active player is stopped.
                   for (int index = checkRange[0]; index <= checkRange[1]; index++) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(index);
                        if (viewHolder instanceof FeedListPlayable) {
                            IFeedListPlayItemView playItemView = ((FeedListPlayable) viewHolder).getPlayItemView();
                            if (playItemView != null && playItemView.getViewType() == IFeedListPlayItemView.TYPE.LIVE) {
                                playItemView.release();
                                if(isLivePlaying()){
                                    log( "checkVisiblePlayView 播直播 停止其他直播holder... " + index);
                                    stopLive();
                                }
                            }else if(playItemView != null && playItemView.getViewType() == IFeedListPlayItemView.TYPE.VIDEO) {
                                   playItemView.pause();
                                   if(isVideoPlaying()){
                                      log( "checkVisiblePlayView 播直播 停止其他视频holder... " + index);
                                       stopVideo();
                                   }
                               }
                            }
                    }

                log( "checkVisiblePlayView 开始尝试播放直播holder... " + tag);
                // The row's tag doubles as the play URL inside tryPlayLiveView.
                tryPlayLiveView(liveView,holder);
                return;

            }

            // 视频区域没有变化
            if (isVideoPlaying() && TextUtils.equals(videoTag,videoPlayTag)){
                return;
            }

            if (videoView != null && !TextUtils.isEmpty(videoTag)){
                // Same clearing pass as for live, run before the new video starts.
                for (int index = checkRange[0]; index <= checkRange[1]; index++) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(index);
                    if (viewHolder instanceof FeedListPlayable) {
                        IFeedListPlayItemView playItemView = ((FeedListPlayable) viewHolder).getPlayItemView();
                        if (playItemView != null && playItemView.getViewType() == IFeedListPlayItemView.TYPE.LIVE) {
                            playItemView.release();
                            if(isLivePlaying()){
                                log( "checkVisiblePlayView 播视频 停止其他直播holder... " + index);
                                stopLive();
                            }
                        }else if(playItemView != null && playItemView.getViewType() == IFeedListPlayItemView.TYPE.VIDEO) {
                            playItemView.pause();
                            if(isVideoPlaying()){
                                log( "checkVisiblePlayView 播视频 停止其他视频holder... " + index);
                                stopVideo();
                            }
                        }
                    }
                }

                log( "checkVisiblePlayView 开始尝试播放视频... " + videoTag);
                // 没有可播放的直播,播放视频
                tryPlayVideoView(videoView,holder);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //-----------------------------------------------滚动监听 end---------------------------------------------

    //-----------------------------------------------调试日志 start---------------------------------------------
    private void log(String msg){
    }
    //-----------------------------------------------调试日志 end---------------------------------------------

    //-----------------------------------------------播放器控制 start---------------------------------------------
    public void stopLive(){
         // Passing false keeps the request alive for reuse, as opposed to destroyPlay's true.
         stopLivePlay(false);
    }

    public void scheduleLiveStop(){
        // Each call queues another one-shot idle handler; because onScrolled fires repeatedly,
        // several may run, and later runs find the live fields already cleared.
        Looper.myQueue().addIdleHandler(this::stopLiveOnIdle);
    }
    public void stopVideo(){
        stopVideoPlay(false);
    }
    public void scheduleVideoStop(){
        // Must run on a thread with a Looper; the scroll callbacks that call it run on the main
        // thread.
        Looper.myQueue().addIdleHandler(this::stopVideoOnIdle);
    }

    public void resumePlay(){
        log( "resumePlay 恢复播放...");

    }
    /**
     * A video is refused while live is active, and any current video is stopped as well. View,
     * holder and tag are recorded only when startVideoPlay returns true; videoPlaying itself waits
     * for the player callback.
     */
    public void tryPlayVideoView(View view, FeedListPlayable holder){
        if (view == null || holder == null){
            return;
        }
        // 禁止直播和视频同时存在
        if(isLivePlaying()) {
            stopVideo();
            return;
        }
        // 重复播放同一个
        if (isVideoPlaying()){
            if (view.getTag() instanceof String){
                String tag = (String) view.getTag();
                if (tag.equals(videoPlayTag)){
                    return;
                }
            }
            stopVideo();
        }
        try {
            // A tag that is not a String throws ClassCastException, which is logged below, and no
            // fields change.
            String tag = (String) view.getTag();
            if (TextUtils.isEmpty(tag)){
                return;
            }
           log( "tryPlayVideoView 尝试播放视频...");
            // 尝试播放
            if (startVideoPlay(tag,holder)){
               log( "tryPlayVideoView 视频成功播放...");
                videoView = view;
                currentHolder = holder;
                videoPlayTag = tag;
            }
        } catch (Exception e) {
           LogConfig.logInfo("ImmListPlayManagerNew"+e.getMessage());
        }
    }

    /**
     * Unlike the video path, this does not check for a running video; checkVisiblePlayView has
     * already stopped videos before calling it.
     */
    private void tryPlayLiveView(View view, FeedListPlayable holder){
        if (view == null || holder == null){
            return;
        }
        // 重复播放同一个
        if (isLivePlaying()){
            if (view.getTag() instanceof String){
                String tag = (String) view.getTag();
                if (tag.equals(livePlayTag)){
                    return;
                }
            }
            stopLive();
        }

        try {
            String tag = (String) view.getTag();
            if (TextUtils.isEmpty(tag)){
                return;
            }
            log( "tryPlayLiveView 尝试播放直播...");
            // 尝试播放
            if (startLivePlay(tag,holder)){
               log( "tryPlayLiveView 直播成功播放...");
                liveView = view;
                currentHolder = holder;
                livePlayTag = tag;
            }
        } catch (Exception e) {
            LogConfig.logInfo("ImmListPlayManagerNew"+e.getMessage());
        }

    }
    //-----------------------------------------------播放器控制 end---------------------------------------------

    //-----------------------------------------------播放器相关 start---------------------------------------------
    private boolean startLivePlay(String url, FeedListPlayable holder){
        if(holder == null || holder.getPlayItemView() == null || holder.getPlayItemView().getPlayingView() == null){
            return false;
        }
        // Only one live request exists at a time: the previous one is stopped before a new one is
        // built.
        if (livePlayRequest != null){
            livePlayRequest.stop();
        }
        // 开始直播
        LivePlayRequest.Builder2 builder = LivePlayHelper.createBuilder(lifecycle);
        builder.setScene(Scene.LIST);
        builder.setResumeOnStart(liveMuted);
        builder.setPushEnabled(true);
        builder.setPlayUrl(url);
        builder.setPlayerObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
                // On the first rendered frame, the row's item view gets stop(), after the live
                // picture is showing.
                if (firstPlay){ // 直播第一次播放成功
                    log( "startLivePlay 直播 begin...");
                    if (holder.getPlayItemView() != null) {
                        holder.getPlayItemView().stop();
                    }
                }
            }
        });
        // The playing view must be a TXCloudVideoView; another type throws, tryPlayLiveView's
        // catch logs it, and the live fields stay unset.
        livePlayRequest = builder.build((TXCloudVideoView) holder.getPlayItemView().getPlayingView());
        livePlayRequest.startPlay();
        return true;
    }

    /**
     * Returns true once the holder has a playing view; the player is set up and started only when
     * that view is a MyJZVideoPlayer.
     */
    private boolean startVideoPlay(String url,FeedListPlayable holder){
        if(holder == null || holder.getPlayItemView() == null || holder.getPlayItemView().getPlayingView() == null){
            return false;
        }
        IFeedListPlayItemView playItemView = holder.getPlayItemView();
        // 开始视频
        if (playItemView != null && playItemView.getPlayingView() instanceof MyJZVideoPlayer) {
            ((MyJZVideoPlayer)playItemView.getPlayingView()).setStateInterface(new MyJZVideoPlayer.OnPlayerStateInterface() {
                @Override
                public void isPlayer(boolean isPlayer) {
                    // Player state drives videoPlaying, and a true state also resumes the row's
                    // item view.
                    videoPlaying = isPlayer;
                    if (isPlayer) {
                        log( "startVideoPlay 视频 begin...");
                        playItemView.resume();
                    }
                }


                @Override
                public void isPrepared() {
                    try {
                        // Applies the current videoMuted flag as soon as the media is prepared, so
                        // a new video starts at the stored mute level.
                        JZMediaManager.instance().jzMediaInterface.setVolume(videoMuted ? 0.0f : 1.0f, !videoMuted ? 1.0f : 0.0f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void playComplete() {

                }
            });

            ((MyJZVideoPlayer)playItemView.getPlayingView()).setUp(url, 0, "");
            ((MyJZVideoPlayer)playItemView.getPlayingView())
                    .startVideo();
        }
        return true;
    }

    private void stopLivePlay(boolean destroy) {
        try {
            if (livePlayRequest != null) {
                // The destroy flag goes straight to stopPlayback; the request object itself is
                // kept.
                livePlayRequest.stopPlayback(destroy);
            }
            // The holder is released and the fields cleared only when some live state was
            // recorded; exceptions are swallowed.
            if (liveView != null || !TextUtils.isEmpty(livePlayTag)) {
                // 释放
                if (currentHolder != null) {
                    if (currentHolder.getPlayItemView() != null) {
                        currentHolder.getPlayItemView().release();
                    }
                    currentHolder = null;
                }

                liveView = null;
                livePlayTag = null;
                log( "stopLivePlay 停止直播播放...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void pausePlay(){
        log( "pausePlay 暂停播放...");

    }
    private void stopVideoPlay(boolean destroy) {
        try {
            // Pending messages on the shared media handler are dropped first, so queued player
            // work cannot run after the release below.
            JZMediaManager.instance().mMediaHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Releases every JZVideoPlayer in the process, not only the one this manager started.
            JZVideoPlayer.releaseAllVideos();
            videoPlaying = false;

            if (videoView != null || !TextUtils.isEmpty(videoPlayTag)) {
                if (currentHolder != null) {
                    if (currentHolder.getPlayItemView() != null) {
                        currentHolder.getPlayItemView().pause();
                    }
                    currentHolder = null;
                }
                videoView = null;
                videoPlayTag = null;
                log( "stopVideoPlay 停止视频播放...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyPlay(){
        log( "destroyPlay 停止播放...");
        // Both stops receive true, unlike the scroll-driven stops.
        stopLivePlay(true);
        stopVideoPlay(true);
    }

    /**
     * Unhooks this instance from the page and clears all playback state, so the next attach starts
     * fresh.
     */
    private void releaseFields(){
        if (lifecycle != null){
            lifecycle.removeObserver(this);
            lifecycle = null;
        }

        if (recyclerView != null){
            recyclerView.removeOnScrollListener(this);
            recyclerView = null;
        }
        liveView = null;
        livePlayTag = null;
        livePlayRequest = null;
        videoView = null;
        videoPlayTag = null;
        videoPlaying = false;
        currentHolder = null;
    }

    private boolean stopLiveOnIdle(){
        // 停止直播
        stopLive();
        // Returning false removes this idle handler after one run.
        return false;
    }

    private boolean stopVideoOnIdle(){
        // 停止视频
        stopVideo();
        // Returning false removes this idle handler after one run.
        return false;
    }

    //-----------------------------------------------播放器相关 end---------------------------------------------

    //-----------------------------------------------工具方法 start---------------------------------------------
    // 判断view是否完全可见
    private boolean isViewFullyVisible(View view) {
        if (view != null) {
            Rect rect = new Rect();
            view.getLocalVisibleRect(rect);
            int top = rect.top;
            int bottom = rect.bottom;
            int viewHeight = view.getHeight();
            return top == 0 && bottom == viewHeight;
        }
        return false;
    }

    private void scheduleCheck(){
        // Removing first keeps at most one copy of the shared idleHandler in the queue.
        removeIdleCheck();
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    private void removeIdleCheck(){
        // Operates on the calling thread's queue, so it must be called from the main thread where
        // scheduleCheck added the handler.
        Looper.myQueue().removeIdleHandler(idleHandler);
    }
    //-----------------------------------------------工具方法 end---------------------------------------------
}
