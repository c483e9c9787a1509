/*
 * Auto-plays videos in a RecyclerView feed through the shared PlayerController singleton. As a
 * scroll listener, it plays the first fully visible video item once scrolling stops, and during a
 * scroll it stops the current video when that video slides out of view. As a lifecycle observer,
 * it releases the player on pause, stop and destroy, and looks for a video again after resume. The
 * fields playingView, playingItemView and playingPosition record what is playing; they are set
 * only after a successful start and are cleared by stopVideoPlay. Call create with a lifecycle,
 * then attachToRecyclerView, so that the delayed recheck has a list to scan.
 */
package com.torbenia.wwdz.ui.b2b.util;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.b2b.home.model.RecommendTypeEnum;
import com.torbenia.wwdz.ui.b2b.home.view.ArticleItemVideoOrImageView;
import com.torbenia.wwdz.uikit.utils.NetworkUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.view.videoview.MVideoView;
import com.torbenia.wwdz.view.videoview.PlayerCallbackAdapter;
import com.torbenia.wwdz.view.videoview.PlayerConfig;
import com.torbenia.wwdz.view.videoview.PlayerController;

import java.util.Arrays;

public class ForumVideoPlayUtil extends RecyclerView.OnScrollListener implements LifecycleObserver {

    // 是否手动设置禁用
    private boolean enabled = true;

    // 停止播放
    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops playback without releasing the player, then looks for a video again. It runs
            // 300 ms after scheduleStop and is removed when scrolling goes idle and on pause, stop
            // and destroy.
            stopPlay();
            if (recyclerView != null) {
                checkVisiblePlayView(recyclerView);
            }
        }
    };
    private RecyclerView recyclerView;
    private final PlayerController player;
    private View playingView; // 当前正在播放的视频paly view
    private ArticleItemVideoOrImageView playingItemView; // 当前正在播放的视频item view
    /**
     * Holds the last position reported by the player's progress callback; it is reset to 0 on
     * stop.
     */
    private int playingPosition = 0;

    /**
     * Hardware decoding and the render mode are applied to the singleton player, so they also hold
     * for any other user of it. Registering with the lifecycle is what makes the ON_PAUSE,
     * ON_STOP, ON_RESUME and ON_DESTROY handlers run.
     */
    private ForumVideoPlayUtil(Lifecycle lifecycle) {
        player = PlayerController.getInstance();
        PlayerConfig config = new PlayerConfig();
        config.setHardwareDecode(true);
        player.applyConfig(config);
        player.setRenderMode(0);
        lifecycle.addObserver(this);
    }

    /**
     * Returns true only when the visible rect spans the whole view. For a 300 px tall view, a
     * visible rect of 0 to 300 passes, while 0 to 250 or 40 to 300 fails. A null view counts as
     * not visible.
     */
    private boolean isFullyVisible(View playView) {
        boolean result = false;
        if (playView != null) {
            Rect videoRect = new Rect();
            playView.getLocalVisibleRect(videoRect);
            int top = videoRect.top;
            int bottom = videoRect.bottom;
            int height = playView.getHeight();
            if (top == 0 && bottom == height) {
                result = true;
            }
        }
        return result;
    }

    private void log(String log) {
    }

    // 检查播放view不可见,停止播放
    private void checkPlayingView() {
        if (playingView != null) {
            Rect videoRect = new Rect();
            playingView.getLocalVisibleRect(videoRect);
            int top = videoRect.top;
            int bottom = videoRect.bottom;
            log("当前top：" + top + "当前bottom:" + bottom + "当前view" + playingView);
            // Playback continues when at least 10 px show with top at 0, or when top is positive
            // and the visible height differs from the measured height. Examples: top 0 and bottom
            // 300 keeps playing; top 0 and bottom 8 gives a height of 8 and stops it; top 50 and
            // bottom 300 on a 300 px view gives 250 and keeps playing.
            int height = bottom - top;
            if (height >= 10 && videoRect.top >= 0
                    && (videoRect.top <= 0 || height != playingView.getMeasuredHeight())) {
                return;
            }
            log("checkPlayingView 有视频超出屏幕了...");
            stopPlay();
        }
    }

    /**
     * 检查并播放可视位置原生视频view
     */
    private void checkVisiblePlayView(RecyclerView recyclerView) {
        try {
            // Auto-play is tried only when enabled and on wifi.
            if (!enabled || !NetworkUtil.isWifiConnected(App.getInstance())) { // 非 wifi 下不展示播放全屏
                return;
            }
            log("checkVisiblePlayView 滑动停止开始检查...");
            int startPosition;
            int endPosition;
            // Only a LinearLayoutManager provides the first and last visible positions, so lists
            // with other layouts never auto-play.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                startPosition = layoutManager.findFirstVisibleItemPosition();
                endPosition = layoutManager.findLastVisibleItemPosition();
                log("checkVisiblePlayView range检查: startPos = " + startPosition + " , endPos = " + endPosition);
            } else {
                return;
            }
            int[] checkRange = new int[]{startPosition, endPosition};

            log("checkVisiblePlayView range检查结果: checkRange = " + Arrays.toString(checkRange));
            // 取出可视项中第一个可见的原生视频播放view，准备播放
            MVideoView nearestVisibleView = null;
            ArticleItemVideoOrImageView itemView = null;
            boolean found = false;
            // The first matching item in position order wins. It must be a topic card or video
            // type, hold an R.id.fiv view that has a video, have that video view fully visible,
            // and be VISIBLE itself.
            for (int index = checkRange[0]; index <= checkRange[1]; index++) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(index);
                if (holder == null
                        || (holder.getItemViewType() != RecommendTypeEnum.B2B_TOPIC_CARD.getCode()
                        && holder.getItemViewType() != RecommendTypeEnum.VIDEO.getCode())) {
                    continue;
                }
                itemView = holder.itemView.findViewById(R.id.fiv);
                if (itemView == null || !itemView.hasVideo() || !isFullyVisible(itemView.getMVideoView()) || itemView.getVisibility() != View.VISIBLE) {
                    continue;
                }
                log("checkVisiblePlayView 检查到可视频holder...需要播放位置的position" + index);
                nearestVisibleView = itemView.getMVideoView();
                found = true;
                break;
            }

            // When this view is already playing, returning here keeps the video running instead of
            // restarting it on every idle scroll.
            if (found && isPlaying() && nearestVisibleView == playingView) {// 当有当前正在播放的
                log("checkVisiblePlayView 当前index视频已在播，无需处理... ");
                return;
            }
            if (found && nearestVisibleView != null && itemView != null) {
                // 停止当前可视项中的非播放view的其他播放器
                for (int index = checkRange[0]; index <= checkRange[1]; index++) {
                    // 停全局播放器
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(index);
                    // Every video item in range, including the chosen one, is marked stopped, and
                    // the player is stopped without release, so tryPlayVideo starts from a cleared
                    // state.
                    if (holder != null && (holder.getItemViewType() == RecommendTypeEnum.VIDEO.getCode() || holder.getItemViewType() == RecommendTypeEnum.B2B_TOPIC_CARD.getCode())) {
                        ArticleItemVideoOrImageView itemCoverVideoView = holder.itemView.findViewById(R.id.fiv);
                        if (itemCoverVideoView != null) {
                            itemCoverVideoView.markStopped();
                        }
                        if (isPlaying()) {
                            log("checkVisiblePlayView 播视频 停止其他视频holder... " + index);
                            stopPlay();
                        }
                    }
                }
                log("checkVisiblePlayView 开始尝试播放视频... ");
                // 开始播放
                tryPlayVideo(nearestVisibleView, itemView);
            }
        }catch (Exception e){
            // Any exception during the scan is printed and swallowed, so a scroll event cannot
            // crash here.
            e.printStackTrace();
        }
    }

    public static ForumVideoPlayUtil create(@NonNull Lifecycle lifecycle) {
        return new ForumVideoPlayUtil(lifecycle);
    }

    /**
     * 开始播放
     * @param videoUrl videoUrl
     * @param itemView itemView
     * @return bool
     */
    private boolean startVideoPlay(String videoUrl, ArticleItemVideoOrImageView itemView) {
        // Returns true whenever the item has an MVideoView with an inner video view, before
        // playback has actually begun. The callback is replaced on each call, so only the newest
        // item receives end, begin and progress events.
        boolean find = false;
        if (itemView != null) {
            if (itemView.getMVideoView() != null && itemView.getMVideoView().getVideoView() != null) {
                find = true;
                if (player != null) {
                    // 设置静音
                    player.setMute(VideoSchemeUtil.muted);
                    // 设置播放回调
                    player.setCallback(new PlayerCallbackAdapter() {
                        @Override
                        public void onPlayEnd() {
                            super.onPlayEnd();
                            log("startVideoPlay 视频 end...");
                            itemView.showPlayControls();
                        }

                        @Override
                        public void onPlayBegin(int durationMillis) {
                            super.onPlayBegin(durationMillis);
                            log("startVideoPlay 视频 begin...");
                            itemView.markStarted();
                        }

                        @Override
                        public void onSeekComplete(int curPos) {
                            super.onSeekComplete(curPos);
                            log("startVideoPlay 视频 prepared...");
                        }

                        @Override
                        public void onBufferingChanged(boolean isBuffering) {
                            super.onBufferingChanged(isBuffering);
                            log("startVideoPlay 视频 loading...");
                        }

                        @Override
                        public void onProgress(int position, int duration, int percent) {
                            super.onProgress(position, duration, percent);
                            // This value feeds getPosition, which reports it only for the item
                            // still recorded as playing.
                            playingPosition = position;
                        }
                    });
                    // 开启播放
                    player.startPlay(itemView.getMVideoView().getVideoView(), videoUrl);
                }
            }
        }
        return find;
    }

    public void attachToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The stored field also lets the delayed runnable recheck the same list.
        recyclerView.addOnScrollListener(this);
    }

    public void scheduleStop() {
        MainThreadUtils.postDelayed(stopRunnable, 300);
    }

    /**
     * Returns the last progress position for the playing item, and 0 for any other view.
     */
    public int getPosition(View view) {
        return view == playingItemView ? playingPosition : 0;
    }

    // 可播放状态
    public boolean isPlaying() {
        // Passing null checks only the player's state, not which item it is playing.
        return isPlayingView(null);
    }

    public boolean isPlayingView(ArticleItemVideoOrImageView view) {
        if (player != null) {
            if (view != null) {
                return player.isPlaying() && view == playingItemView;
            } else {
                return player.isPlaying();
            }
        }
        return false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // false releases the player now. true stops after 300 ms and then looks for a video to
        // start.
        if (enabled) {
            scheduleStop();
        } else {
            stopVideoPlay(true);
        }
    }

    public void pause() {
        // Unlike the stop methods, pause and resume leave the recorded playing item unchanged.
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        log("onDestroy 全局销毁播放");
        // Each lifecycle exit releases the player and removes the pending delayed run, so that run
        // cannot restart playback afterwards.
        stopVideoPlay(true);
        MainThreadUtils.removeCallbacks(stopRunnable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        log("onPause 全局停止播放");
        stopVideoPlay(true);
        MainThreadUtils.removeCallbacks(stopRunnable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        log("onResume 全局恢复播放");
        // On resume, the delayed stop and re-check run only when enabled is true.
        if (!enabled) {
            return;
        }
        scheduleStop();
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Removing the pending delayed run first keeps it from repeating the check that runs right
        // away.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            MainThreadUtils.removeCallbacks(stopRunnable);
            checkVisiblePlayView(recyclerView);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The view is checked during a scroll only while something is playing, so a video that
        // leaves the screen stops before the next idle check picks another.
        if (isPlaying()) {
            checkPlayingView();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        log("onStop 全局停止播放");
        stopVideoPlay(true);
        MainThreadUtils.removeCallbacks(stopRunnable);
    }

    public void resume() {
        if (player != null) {
            if (!player.isPlaying()) {
                player.resume();
            }
        }
    }

    public void setMuted(boolean muted) {
        if (player != null) {
            player.setMute(muted);
        }
    }

    public void stopPlay() {
        // Stops without releasing the player; lifecycle exits and setEnabled(false) pass true
        // instead.
        stopVideoPlay(false);
    }


    /**
     * 停止播放
     * @param release release
     */
    public void stopVideoPlay(boolean release) {
        try {
            if (player != null) {
                player.stopPlayer(release);
            }
            // The recorded state is cleared even when the player is null, so isPlayingView and
            // getPosition no longer match the old item.
            if (playingItemView != null) {
                playingItemView.markStopped();
            }
            playingView = null;
            playingItemView = null;
            playingPosition = 0;
            log("stopVideoPlay 停止视频播放...");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 尝试播放视频
     * @param itemView itemView
     */
    public void tryPlayVideo(View playView, ArticleItemVideoOrImageView itemView) {
        try {
            log("尝试播放第一步判断playview是否为空" +  (playView == null) + "itemview是否为空" + (itemView == null));
            if (playView == null || itemView == null) {
                return;
            }
            // The video URL is read from the item's tag. A tag that is not a String throws a
            // ClassCastException, which the catch below handles, and an empty tag plays nothing.
            String videoUrl = (String) itemView.getTag();
            log("当前视频链接" + videoUrl);
            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }
            if (isPlaying()) {
                log("tryPlayVideoView 尝试播放视频...");
                stopPlay();
            }

            log("tryPlayVideoView 尝试播放视频...");
            boolean success = startVideoPlay(videoUrl, itemView);
            // The playing item is recorded only on success, so a failed start leaves no item
            // marked as playing.
            if (success) {
                log("tryPlayVideoView 视频成功播放...");
                playingView = playView;
                playingItemView = itemView;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
