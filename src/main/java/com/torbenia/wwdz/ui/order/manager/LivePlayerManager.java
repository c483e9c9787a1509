/*
 * Plays a muted live stream in the first visible recommendation card of a RecyclerView, using one
 * TXLivePlayer for every card. Scroll-state changes, child attach and detach events, and the host
 * lifecycle all lead to startPlayVisible. That method picks a card and hands it to startPlay,
 * while stopPlay releases the current card. The shared state is playingPosition, which is -1 when
 * nothing plays, and scrollState; together they keep only one card playing and hold off new starts
 * until scrolling has settled. As a lifecycle observer, the manager also pauses, resumes and
 * finally stops and drops the player.
 */
package com.torbenia.wwdz.ui.order.manager;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.lib_utils.LogUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.ui.order.adapter.viewholder.NormalRecommendLiveViewHolder;
import com.torbenia.wwdz.util.BarrageViewGroup;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.glide.ImageLoader;

import java.util.Collections;
import java.util.List;

public final class LivePlayerManager extends RecyclerView.OnScrollListener implements LifecycleObserver {
    private final Context context;

    private final RecyclerView recyclerView;

    /**
     * Created by the first startPlay and reused after that; set back to null only in onDestroy.
     */
    private TXLivePlayer player;

    /**
     * Adapter position of the card whose stream is playing, or -1 when none. It is set at the
     * start of startPlay and reset by stopPlay or by a failed start.
     */
    private int playingPosition = -1;

    /**
     * Reused scratch rectangle for the visibility checks in startPlayVisible.
     */
    private final Rect visibleRect = new Rect();

    /**
     * Last state reported to onScrollStateChanged; attach events start playback only while it is
     * idle.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public LivePlayerManager(Lifecycle lifecycle, RecyclerView recyclerView) {
        // Registering here makes the @OnLifecycleEvent methods below run on the owner's pause,
        // resume and destroy.
        lifecycle.addObserver(this);
        context = recyclerView.getContext();
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // A live card that appears while the list is at rest, for example after new data
                // is laid out, triggers a scan. During a scroll, the scan waits for the idle state
                // instead.
                if (recyclerView.getChildViewHolder(view) instanceof NormalRecommendLiveViewHolder && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    startPlayVisible();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Only the card that is currently playing is stopped when it leaves the window;
                // other live cards are ignored.
                if (recyclerView.getChildViewHolder(view) instanceof NormalRecommendLiveViewHolder &&
                        recyclerView.getChildViewHolder(view).getAdapterPosition() == playingPosition) {
                    stopPlay((NormalRecommendLiveViewHolder) recyclerView.getChildViewHolder(view));
                }
            }
        });
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LogUtil.log("dy: " + dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
        // Playback is reconsidered only once a scroll or fling has fully stopped, not on every
        // scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            startPlayVisible();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (player != null) {
            player.pause();
        }
        LogUtil.log("onPause");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (player != null) {
            player.resume();
        }
        LogUtil.log("onResume");
        // After resuming, a scan starts a card if nothing was playing or the playing card is no
        // longer on screen.
        startPlayVisible();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (player != null) {
            // The player is stopped and the field cleared, so a later startPlay would build a new
            // player.
            player.stopPlay(true);
            player = null;
        }
    }

    /**
     * 开始播放第一个可见的视频
     */
    private void startPlayVisible() {
        NormalRecommendLiveViewHolder willPlayHolder = null;
        // Children are checked in layout order, so the first card with a play URL and a non-empty
        // on-screen area wins.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            // The playing card is skipped here and checked separately below. When nothing plays
            // (-1), this also skips holders that have no adapter position, because those report -1
            // too.
            if (viewHolder.getAdapterPosition() == playingPosition) {
                continue;
            }
            if (viewHolder instanceof NormalRecommendLiveViewHolder) {
                NormalRecommendLiveViewHolder live = (NormalRecommendLiveViewHolder) viewHolder;
                if (live.goodsModel == null || TextUtils.isEmpty(live.goodsModel.getPlayUrl())) {
                    continue;
                }
                // Cleared first so a rectangle left over from an earlier child cannot make this
                // one look visible.
                visibleRect.setEmpty();
                live.itemView.getGlobalVisibleRect(visibleRect);
                if (visibleRect.width() > 0 && visibleRect.height() > 0) {
                    willPlayHolder = live;
                    break;
                }
            }
        }
        // With no candidate, whatever is playing keeps playing.
        if (willPlayHolder == null) {
            LogUtil.log("当前没有可见的 NormalRecommendLiveViewHolder");
            return;
        }
        // 判断当前在播放的 视频可不可见
        if (playingPosition != -1) {
            // If the playing card is still partly on screen, it keeps playing and the candidate is
            // dropped, so one visible card is never swapped for another.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(playingPosition);
            if (viewHolder instanceof NormalRecommendLiveViewHolder) {
                NormalRecommendLiveViewHolder live = (NormalRecommendLiveViewHolder) viewHolder;
                visibleRect.setEmpty();
                live.itemView.getGlobalVisibleRect(visibleRect);
                if (visibleRect.width() > 0 && visibleRect.height() > 0) {
                    // 当前播放视频可见
                    return;
                } else {
                    // An off-screen playing card is released before the candidate starts. If its
                    // holder is not laid out at all, this step is skipped, and the stop inside
                    // startPlay ends the old stream.
                    stopPlay(live);
                }
            }
        }
        startPlay(willPlayHolder);

    }

    private void startPlay(NormalRecommendLiveViewHolder live) {
        try {
            // Set before anything else; cleared again below if a later step throws.
            playingPosition = live.getAdapterPosition();
            LogUtil.log("startPlay: " + live.getAdapterPosition());
            // On first use, the player is built with automatic cache adjustment off and both cache
            // bounds set to 5. On later calls, the previous stream is stopped instead, so one
            // player serves every card.
            if(player == null){//创建LivePlayer
                TXLivePlayConfig config = new TXLivePlayConfig();
                config.setAutoAdjustCacheTime(false);
                config.setMinAutoAdjustCacheTime(5);
                config.setMaxAutoAdjustCacheTime(5);
                player = new TXLivePlayer(context);//创建LivePlayer
                player.setConfig(config);//配置LivePlayer
            }else{
                player.stopPlay(true);
            }
            TXCloudVideoView videoView = live.videoView;
            BarrageViewGroup danmuView = live.danmuView;
            // A null chat list becomes an empty one, so the checks below and the barrage source
            // never see null.
            List<ImListenerModel> chats = live.goodsModel.getChats() == null ? Collections.emptyList() : live.goodsModel.getChats();
            player.setPlayerView(videoView);
            player.setMute(true);
            // Streams start muted, and the URL goes through DensityUtil.buildPlayUrl first. The
            // returned code decides below whether the barrage is configured.
            int result = player.startPlay(DensityUtil.buildPlayUrl(context, live.goodsModel.getPlayUrl()), 1);
            player.setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int event, Bundle param) {
                    // Event 2004 fades the video view in over 150 ms; event 2003 starts the
                    // barrage, but only when there are chats.
                    if (event == 2004) {
                        //播放器渐显
                        AlphaAnimation animation = new AlphaAnimation(0, 1);
                        animation.setDuration(150);
                        videoView.startAnimation(animation);
                    }
                    if (event == 2003) {
                        //显示公屏
                        if (!chats.isEmpty()) {
                            danmuView.start();
                        }
                    }
                }

                @Override
                public void onNetStatus(Bundle bundle) {
                }
            });
            // The barrage source is set up only for a start that returned 0 and a card with at
            // least one chat.
            if(result == 0){//开始播放
                //正常播放
                if (!chats.isEmpty()) {
                    //显示弹幕墙之前，设置Barrage内容
                    danmuView.setBarrageConfig(new BarrageViewGroup.BarrageSource() {
                        @Override
                        public View createView(int position) {
                            View view = View.inflate(context, R.layout.module_item_danmu, null);
                            return view;
                        }

                        @Override
                        public void bindView(View view, int position) {
                            try {
                                ImageView img = view.findViewById(R.id.iv_danmu_head);
                                TextView text = view.findViewById(R.id.tv_danmu_head);
                                // Positions past the end are clamped to the last chat; for
                                // example, with 3 chats, position 5 shows chats.get(2).
                                int pos = position >= chats.size() - 1 ? chats.size() - 1 : position;
                                text.setText(chats.get(pos).getMsg());
                                ImageLoader.load(ImageLoader.ImageLoadBuilder.fromContextUrl(img.getContext(),
                                        chats.get(pos).getAvatar()).clearPlaceholder().setCropEnabled(true).build(), img);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public boolean isFinished(int position) {
                            // Finished once position reaches chats.size(), for example at 3 for 3
                            // chats; an empty list counts as finished at once.
                            return chats.size() > 0 ? (position == chats.size() ? true : false) : true;
                        }

                        @Override
                        public int getSpeed() {
                            return -3;
                        }
                    });
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure clears playingPosition, so the card is not treated as playing and a
            // later scan can try it again.
            playingPosition = -1;
        }
    }

    private void stopPlay(NormalRecommendLiveViewHolder live) {
        LogUtil.log("stopPlay: " + live.getAdapterPosition());
        // Besides stopping the shared player, this destroys the card's own video view and marks
        // nothing as playing.
        if (player != null) player.stopPlay(true);
        live.videoView.onDestroy();
        playingPosition = -1;
    }
}
