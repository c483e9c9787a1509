/*
 * Auto-plays a live stream in one RecyclerView item at a time as the list scrolls. When scrolling
 * comes to rest, the first fully visible item's play URL is read from its view tag and the item
 * goes to playItem. playItem stops any earlier stream, and startPlay builds a LivePlayRequest on
 * that item's video view. While the list moves and a player is active, onScrolled stops playback
 * once the playing item is clipped. playRequest, playingHolder, playingView and playingPosition
 * hold the current playback and are shared by these paths.
 */
package com.torbenia.wwdz.ui.live.manager;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.live.adapter.LiveListNewAdapter;
import com.torbenia.wwdz.ui.live.adapter.LiveListNewItemAdapter;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomModel;
import com.torbenia.wwdz.ui.live.player.LivePlayRequest;
import com.torbenia.wwdz.ui.live.player.Scene;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.util.LogConfig;

public final class LivePlayScrollManager extends RecyclerView.OnScrollListener {
    // 当前正在播放的holder
    private BaseRViewHolder playingHolder;
    // 当前正在播放的item
    private View playingView;
    // 当前正在播放的position
    private int playingPosition;
    // 播放请求
    protected LivePlayRequest playRequest;
    private Lifecycle lifecycle;
    private RecyclerView recyclerView;

    /**
     * Stops playback as soon as the playing item is partly clipped. Example: an item 400 px high
     * scrolled 50 px past the top gives a local visible rect with top 50, so playback stops. Fully
     * shown, the rect has top 0 and bottom 400, so playback continues.
     */
    public void checkPlayingViewVisible() {
        if (playingView != null) {
            Rect rect = new Rect();
            // 获取可视区域
            playingView.getLocalVisibleRect(rect);
            int top = rect.top;
            int height = playingView.getHeight();
            int bottom = rect.bottom;
            if (top > 0 || bottom < height) {
                stopPlaying();
            }
        }
    }

    public void onRelease() {

    }

    /**
     * Empty, so the onReset calls from reset and stopPlaying add no work.
     */
    public void onReset() {

    }

    /**
     * The cast to GridLayoutManager throws for any other layout manager, and the catch swallows
     * that, so nothing plays. If the first fully visible item has no play URL, the next position
     * is used without checking it. For example, position 0 without a URL moves to 1. With no fully
     * visible item the position is -1, no holder is found and nothing plays.
     */
    public void playFirstCompletelyVisible(RecyclerView recyclerView){
        try {
            LinearLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (manager != null) {
                int firstCompletelyPosition = manager.findFirstCompletelyVisibleItemPosition();
                View firstCompletelyView = manager.findViewByPosition(firstCompletelyPosition);
                if (firstCompletelyView != null){
                    String playUrl = resolvePlayUrl(firstCompletelyView, firstCompletelyPosition);
                    if (playUrl == null || TextUtils.isEmpty(playUrl)){
                        firstCompletelyPosition = firstCompletelyPosition + 1;
                    }
                }
                //重新取value
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstCompletelyPosition);
                if (holder != null){
                    View itemView = manager.findViewByPosition(firstCompletelyPosition);
                    if (itemView != null && holder instanceof BaseRViewHolder){
                        playItem(itemView, holder, firstCompletelyPosition);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Auto-play counts as on whenever the shared LivePlayHelper reports an active player.
     */
    public boolean isAutoPlayEnabled() {
        return LivePlayHelper.isPlayerActive();
    }

    public void reset() {
        onReset();
    }

    public void fadeInView(TXCloudVideoView view) {
        if (view == null) {
            return;
        }
        view.animate().alpha(1f).start();
    }

    /**
     * Stops the previous request first so only one stream runs. It then builds a request with
     * scene LIST and push disabled on the item's video view, which fades in on the first played
     * frame. Always returns true.
     */
    public boolean startPlay(String mPlayUrl, BaseRViewHolder holder) {
        if (playRequest != null){
            playRequest.stop();
        }
        TXCloudVideoView playerView = holder.itemView.findViewById(R.id.tx_video_player_view);
        LivePlayRequest.Builder2 builder = LivePlayHelper.createBuilder(lifecycle);
        builder.setScene(Scene.LIST);
        builder.setResumeOnStart(true);
        builder.setPushEnabled(false);
        builder.setPlayerObserver(new V2TXLivePlayerObserver(){
            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
                if (firstPlay){
                    fadeInView(playerView);
                }
            }
        });
        builder.setPlayUrl(mPlayUrl);
        playRequest = builder.build(playerView);
        playRequest.startPlay();
        return true;
    }

    public void fadeOutView(TXCloudVideoView view) {
        if (view == null) {
            return;
        }
        view.animate().alpha(0f).start();
    }

    /**
     * Does nothing until some item has been played. It stops the request, fades the item's video
     * view out and sets playingPosition to -1, so the next playItem call never matches the old
     * position.
     */
    public void stopPlaying() {
        if (playingHolder != null) {
            if (playRequest != null){
                playRequest.stop();
            }
            TXCloudVideoView player = playingHolder.itemView.findViewById(R.id.tx_video_player_view);
            fadeOutView(player);
            onReset();
            playingView = null;
            playingPosition = -1;
        }
    }

    /**
     * With a player active, a call for the already playing position returns at once, and any other
     * position stops the current one first. The holder is cast to BaseRViewHolder, so other holder
     * types end in the catch and are only logged.
     */
    public void playItem(View view, RecyclerView.ViewHolder holder, int newPosition) {
        if (this.isAutoPlayEnabled()) {
            if (newPosition == playingPosition) {
                // 相同item，直接return
                return;
            } else {
                // 新的position，停止播放
                stopPlaying();
            }
        }

        try {
            // 需要播放的项目
            String playUrl = resolvePlayUrl(view, newPosition);

            // 播放地址有效就开始播放
            if (TextUtils.isEmpty(playUrl)) {
                return;
            }
           if (startPlay(playUrl, (BaseRViewHolder) holder)) {
                // 因为上面切换时会直接return掉，所以在这里保存的时候已经是新的数据了。
                playingHolder = (BaseRViewHolder) holder;
                playingView = view;
                playingPosition = newPosition;
            }
        } catch (Exception e) {
            LogConfig.logInfo("homeAdapter" + e.getMessage());
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Play attempts run only once scrolling is idle, not during drags or flings.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            playFirstCompletelyVisible(recyclerView);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.isAutoPlayEnabled()) {
            checkPlayingViewVisible();
        }
    }

    /**
     * Returns an empty string when the view has no tag. A tag that is not a String throws
     * ClassCastException, which the callers catch.
     */
    private String resolvePlayUrl(View view, int position) {
        String url = "";
        if (view.getTag() != null) {
            url = (String) view.getTag();
            if (url == null){
                if (recyclerView.getAdapter() instanceof LiveListNewItemAdapter){
                    LiveListNewItemAdapter adapter = (LiveListNewItemAdapter) recyclerView.getAdapter();
                    if (adapter == null || adapter.getItem(position) == null){
                        return url;
                    }
                    url = ((LiveRoomModel) adapter.getItem(position)).getPlayUrl();
                } else if (recyclerView.getAdapter() instanceof LiveListNewAdapter){
                    LiveListNewAdapter adapter = (LiveListNewAdapter) recyclerView.getAdapter();
                    if (adapter == null || adapter.getItem(position) == null){
                        return url;
                    }
                    url = ((DoPushModel) adapter.getItem(position)).getPlayUrl();
                }
            }
        }
        return url;
    }
}
