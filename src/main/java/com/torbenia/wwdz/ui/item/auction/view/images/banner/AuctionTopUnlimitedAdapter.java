/*
 * Feeds a Banner carousel whose items are image or video URLs, choosing a holder type for each
 * item from its URL. Image items load into one view and forward single and double taps to a click
 * callback. Video items load a cover image; they either manage playback and a shared mute flag
 * themselves, or hand mute to a list-wide play manager. Delayed auto-starts go through a
 * main-thread handler, and the host activity's pause event clears it and releases all videos. The
 * handler and the lifecycle hook exist only with the constructors that take callbacks.
 */
package com.torbenia.wwdz.ui.item.auction.view.images.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.dawn.videoplayerlibrary.JZMediaManager;
import com.dawn.videoplayerlibrary.JZVideoPlayer;
import com.example.modelcommon.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.immerse.adapter.manager.ImmerseListPlayManagerNew;
import com.torbenia.wwdz.ui.item.immerse.model.PlayerMuteConfig;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.uikit.utils.NetworkUtil;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.MediaPickUtil;

import java.util.List;

public class AuctionTopUnlimitedAdapter extends BannerAdapter<String, RecyclerView.ViewHolder> implements LifecycleObserver {

    private final int VIEW_TYPE_IMAGE = 0x01;
    private final int VIEW_TYPE_VIDEO = 0x02;
    private final Context context;
    private AuctionTopUnlimitedAdapterInterface unlimitedAdapterInterface;
    private ImmersivePlayerInterface immersivePlayerInterface;
    /**
     * Set by the player state callback; mute taps are ignored until it is true.
     */
    private boolean isPlayer;
    /**
     * Mute state shared by every video item this adapter binds; starts muted.
     */
    private boolean isMute = true;
    /**
     * Last video holder bound, replaced on each video bind. imageHolder below works the same way
     * for images.
     */
    public AuctionTopUnlimitedVideoHolder videoHolder;
    private AuctionTopUnlimitedImageHolder imageHolder;
    /**
     * True: this adapter starts playback and owns mute. False: mute goes through the immerse play
     * manager and nothing auto-starts.
     */
    private boolean playSelf = true;
    /**
     * Only passed to the image loader's setSkipMemoryCache option.
     */
    private boolean centerCrop = true;
    private String agentTraceInfo_;// 监控
    /**
     * Most recent holder bound at each position; append replaces an existing key.
     */
    private final SparseArray<RecyclerView.ViewHolder> mVHMap = new SparseArray<>(); // view holder map
    /**
     * Null with the two-argument constructor, which turns off video auto-start.
     */
    private Handler mainHandler;

    /**
     * Builds no handler and registers no lifecycle observer, so the activity never calls onPause
     * on this adapter.
     */
    public AuctionTopUnlimitedAdapter(Context context, List<String> mDatas) {
        super(mDatas);
        this.context = context;
    }

    public AuctionTopUnlimitedAdapter(Context context, boolean isPreview, List<String> mDatas,
                                      AuctionTopUnlimitedAdapterInterface unlimitedAdapterInterface,
                                      ImmersivePlayerInterface immersivePlayerInterface) {
        super(mDatas);
        this.isPreview = isPreview;
        this.context = context;
        this.unlimitedAdapterInterface = unlimitedAdapterInterface;
        this.immersivePlayerInterface = immersivePlayerInterface;
        this.mainHandler = new Handler(Looper.getMainLooper());

        // The host activity must be a ComponentActivity, or this cast throws. Registering as an
        // observer lets ON_PAUSE reach onPause.
        ComponentActivity currentActivity = (ComponentActivity) ActivityUtil.getActivity(context);
        if (currentActivity != null) {
            Lifecycle lifecycle = currentActivity.getLifecycle();
            currentActivity.getLifecycle().addObserver(this);
        }
    }

    public AuctionTopUnlimitedAdapter(Context context, List<String> mDatas,
                                      AuctionTopUnlimitedAdapterInterface unlimitedAdapterInterface,
                                      ImmersivePlayerInterface immersivePlayerInterface) {
        // Leaves isPreview at its default of true.
        super(mDatas);
        this.context = context;
        this.unlimitedAdapterInterface = unlimitedAdapterInterface;
        this.immersivePlayerInterface = immersivePlayerInterface;

        this.mainHandler = new Handler(Looper.getMainLooper());

        ComponentActivity currentActivity = (ComponentActivity) ActivityUtil.getActivity(context);
        if (currentActivity != null) {
            Lifecycle lifecycle = currentActivity.getLifecycle();
            currentActivity.getLifecycle().addObserver(this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Receives the adapter position and maps it through getRealData. onBindView instead
        // classifies with getViewType on the position BannerAdapter passes it. Both must land on
        // the same item, or the holder cast in onBindView fails.
        if (TransitionHelper.isVideoPath(getRealData(position))) {
            return VIEW_TYPE_VIDEO;
        } else {
            return VIEW_TYPE_IMAGE;
        }
    }

    public int getViewType(int position) {
        if (TransitionHelper.isVideoPath(getData(position))) {
            return VIEW_TYPE_VIDEO;
        } else {
            return VIEW_TYPE_IMAGE;
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, String data, int position, int size) {
        switch (getViewType(position)) {
            case VIEW_TYPE_IMAGE:
                this.imageHolder = (AuctionTopUnlimitedImageHolder) holder;
                mVHMap.append(position, this.imageHolder);
                instantiateImage(position, this.imageHolder);
                break;
            case VIEW_TYPE_VIDEO:
                this.videoHolder = (AuctionTopUnlimitedVideoHolder) holder;
                mVHMap.append(position, this.videoHolder);
                instantiateVideo(position, this.videoHolder);
                // Each bound video holder is handed out, so an outside manager can drive its
                // player.
                if (immersivePlayerInterface != null) {
                    immersivePlayerInterface.setPlayerView(this.videoHolder);
                }
                break;
        }
    }


    /**
     * 图片是否以预览的方式加载(决定是否显示占位图)
     */
    private boolean isPreview = true;

    public void instantiateImage(int position, AuctionTopUnlimitedImageHolder holder) {
        Log.e("dev_user","图片模式走了>>>>>>"+getData(position));
        // Preview mode shows the square placeholder while loading; otherwise -1 is passed as the
        // placeholder resource.
        if (isPreview) {

            ImageLoader.RequestBuilder requestBuilder
                    = ImageLoader.RequestBuilder.fromContextUrl(context, getData(position));
            requestBuilder.setPlaceholderRes(R.drawable.wwdz_ic_place_holder_square);
            requestBuilder.setSkipMemoryCache(centerCrop);
            ImageLoader.load(requestBuilder.build(), holder.ivImage);

        } else {

            ImageLoader.RequestBuilder requestBuilder
                    = ImageLoader.RequestBuilder.fromContextUrl(context, getData(position));
            requestBuilder.setPlaceholderRes(-1);
            requestBuilder.setSkipMemoryCache(centerCrop);
            ImageLoader.load(requestBuilder.build(), holder.ivImage);

        }
        // The transition name goes on the fake image, which is the view later handed to the click
        // callbacks.
        TransitionHelper.bindTransitionName(holder.ivFakeImage, TransitionHelper.getTransitionName(getData(position), position));
        // onSingleTapConfirmed waits until a double tap is ruled out, so a double tap never also
        // runs the single-tap path.
        GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                try {
                    // Click tracking runs before the callback; an exception in either is printed
                    // and swallowed.
                    TrackViewData viewData = new TrackViewData();
                    viewData.setButtonName("图片点击");
                    viewData.setImage(getData(position));
                    viewData.setAgentTraceInfo_(agentTraceInfo_);
                    TrackUtil.get().report().uploadElementClick(holder.ivImage, viewData);
                    if (unlimitedAdapterInterface != null) {
                        unlimitedAdapterInterface.currentClickView(holder.ivFakeImage, position);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (unlimitedAdapterInterface != null) {
                    unlimitedAdapterInterface.currentDoubleClickView(holder.ivFakeImage, position);
                }
                return true;
            }
        });

        // Returning true consumes every touch on the image, so the gesture detector alone decides
        // what counts as a tap.
        holder.ivImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    public void instantiateVideo(int position, AuctionTopUnlimitedVideoHolder holder) {
        try {
            // The cover image is loaded from a URL derived from the video URL.
            ImageLoader.RequestBuilder requestBuilder
                    = ImageLoader.RequestBuilder.fromContextUrl(context, MediaPickUtil.buildVideoCoverUrl(getData(position)));
            requestBuilder.setPlaceholderRes(R.drawable.wwdz_ic_place_holder_square);
            ImageLoader.load(requestBuilder.build(), holder.jzPlayer.thumbImageView);
            if (playSelf) {
                // Records whether playback is active and mirrors it to the live player's float
                // state. On prepare, the shared mute flag sets the volume of both channels to 0 or
                // 1.
                holder.jzPlayer.setStateInterface(new MyJZVideoPlayer.OnPlayerStateInterface() {
                    @Override
                    public void isPlayer(boolean self) {
                        isPlayer = self;
                        LivePlayHelper.setFloatSuspended(self);
                    }

                    @Override
                    public void playComplete() {

                    }

                    @Override
                    public void isPrepared() {
                        try {
                            JZMediaManager.instance().jzMediaInterface.setVolume(isMute ? 0f : 1f, isMute ? 0f : 1f);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The icon starts out matching the shared mute flag.
                holder.ivMute.setImageResource(isMute ? 2131624010 : 2131624009);
                holder.ivMute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Volume and icon are computed from the old flag, then the flag flips.
                            // Example: when muted, the volume goes to 1 and the unmuted icon is
                            // shown.
                            if (!isPlayer) return;

                            JZMediaManager.instance().jzMediaInterface.setVolume(isMute ? 1f : 0f, isMute ? 1f : 0f);
                            holder.ivMute.setImageResource(isMute ? 2131624009 : 2131624010);
                            isMute = !isMute;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.jzPlayer.setUp(getData(position), 0, "");
                //如果无网络，则不需要自动加载视频
                if (NetworkUtil.isConnected(App.getInstance())) {
                    if (mainHandler != null) {
                        // Auto-start one second later; onPause removes this runnable if the
                        // activity pauses first.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.jzPlayer != null) {
                                    try {
                                        holder.jzPlayer.startVideo();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, 1000);
                    }

                }
            } else {
                // Here the mute state lives in the immerse play manager, not in this adapter.
                holder.ivMute.setImageResource(ImmerseListPlayManagerNew.getInstance().isVideoMuted() ? 2131624010 : 2131624009);
                holder.ivMute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            boolean isMuted = ImmerseListPlayManagerNew.getInstance().isVideoMuted();
                            // Requests the opposite of the current mute state through the event
                            // bus and updates the icon at once, without waiting for the manager.
                            EventBusUtils.postEvent(new EventMessage<>(8087, new PlayerMuteConfig(2, !isMuted)));
                            holder.ivMute.setImageResource(isMuted ? 2131624009 : 2131624010);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Set up only; starting playback is left to whoever holds the player.
                holder.jzPlayer.setUp(getData(position), 0, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (mainHandler != null) {
            // A null token removes every pending runnable, so no delayed start fires after pause.
            mainHandler.removeCallbacksAndMessages(null);
        }
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_IMAGE:
                return new AuctionTopUnlimitedImageHolder(BannerUtils.getView(parent, 2131494554));
            case VIEW_TYPE_VIDEO:
                return new AuctionTopUnlimitedVideoHolder(BannerUtils.getView(parent, 2131494555));
        }
        // Any other view type falls back to the image layout.
        return new AuctionTopUnlimitedImageHolder(BannerUtils.getView(parent, 2131494554));
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setPlaySelf(boolean self) {
        this.playSelf = self;
    }

    public void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    /**
     * Receives the fake image view, which carries the transition name, and the bound position.
     */
    public interface AuctionTopUnlimitedAdapterInterface {
        void currentClickView(View v, int pos);

        void currentDoubleClickView(View v, int pos);
    }

    /**
     * Called with each video holder as it is bound.
     */
    public interface ImmersivePlayerInterface {
        void setPlayerView(AuctionTopUnlimitedVideoHolder videoHolder);
    }

    public static class AuctionTopUnlimitedVideoHolder extends RecyclerView.ViewHolder {
        /**
         * Public so callers can control the player directly.
         */
        public MyJZVideoPlayer jzPlayer;
        private final ImageView ivMute;

        public AuctionTopUnlimitedVideoHolder(@NonNull View view) {
            super(view);
            jzPlayer = view.findViewById(2131298750);
            ivMute = view.findViewById(2131298378);
        }
    }

    static class AuctionTopUnlimitedImageHolder extends RecyclerView.ViewHolder {
        private final ImageView ivImage;
        /**
         * Second image view; it carries the transition name used for previews.
         */
        private final ImageView ivFakeImage;

        public AuctionTopUnlimitedImageHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivFakeImage = itemView.findViewById(2131298062);
        }
    }
}
