/*
 * Shows one live room as a card in the immersive feed. setData binds a model's live data to the
 * inflated layout and wires the mute and open-room clicks. pause and resume hand playback to the
 * shared FeedListPlayItemActions helpers, while stop and release only fade the video surface in or
 * hide it. Attaching and detaching report exposure and stay time through TrackUtil, with exposed
 * and exposeStartTime carrying the window between the two callbacks. Tracking reads the model
 * stored by setData, so a card attached before binding reports only its fixed labels.
 */
package com.torbenia.wwdz.ui.item.immerse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.view.FeedListPlayItemActions;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.item.immerse.adapter.manager.ImmerseListPlayManagerNew;
import com.torbenia.wwdz.ui.item.immerse.model.ImmersiveItemModel;
import com.torbenia.wwdz.ui.item.immerse.model.PlayerMuteConfig;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.living.LiveTagBean;
import com.torbenia.wwdz.view.base.living.LiveTagView;

import java.util.HashMap;
import java.util.Map;

/**
 * 沉浸式直播视图
 **/

public class ImmersiveLiveView extends FrameLayout implements IFeedListPlayItemView {

    /**
     * Child views looked up once in initViews and never reassigned afterwards.
     */
    private ConstraintLayout contentLayout;
    private TXCloudVideoView videoView;
    private ImageView coverImage;
    private ImageView backgroundImage;
    private ImageView muteButton;
    private LiveTagView liveTag;
    private ImageView anchorHeadImage;
    private TextView roomName;
    private TextView roomIntro;

    /**
     * Stored only by setData, and only when the model carries a live VO. It is null until then and
     * is read by the tracking callbacks.
     */
    private ImmersiveItemModel itemModel;

    /**
     * True from an attach until the next detach, so stay time is reported at most once per attach
     * and never without a start time.
     */
    private boolean exposed;
    private long exposeStartTime;

    public ImmersiveLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImmersiveLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated with attachToRoot false and then added by hand, so root is the layout's own
        // root and the lookups below search only inside it.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_immersive_live, this, false);
        addView(root);

        contentLayout = root.findViewById(R.id.content_layout);
        videoView = root.findViewById(R.id.video_view);
        coverImage = root.findViewById(R.id.cover_image);
        backgroundImage = root.findViewById(R.id.background_image);
        muteButton = root.findViewById(R.id.mute_button);
        liveTag = root.findViewById(R.id.live_tag);
        anchorHeadImage = root.findViewById(R.id.anchor_head_image);
        roomName = root.findViewById(R.id.room_name);
        roomIntro = root.findViewById(R.id.room_intro);
    }

    @Override
    public void pause() {
        // Pausing goes through the shared release action with this view as the item, not through a
        // pause of its own.
        FeedListPlayItemActions.release(this);
    }

    @Override
    public void resume() {
        FeedListPlayItemActions.start(this);
    }

    @Override
    public void stop() {
        if (videoView != null) {
            // Animates the surface back to fully opaque, undoing the alpha of 0 set by release and
            // setData.
            videoView.animate().alpha(1f).start();
        }
    }

    @Override
    public void release() {
        if (videoView != null) {
            // Hides the surface at once, with no animation, unlike the fade in stop.
            videoView.setAlpha(0f);
        }
    }

    @Override
    public View getPlayingView() {
        // The surface returned here carries the play URL as its tag, set in setData.
        return videoView;
    }

    @Override
    public TYPE getViewType() {
        return TYPE.LIVE;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Opens the exposure window that onDetachedFromWindow closes and measures.
        exposed = true;
        exposeStartTime = System.currentTimeMillis();

        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("直播");
        trackViewData.setContent("直播卡片");
        // Jump URL and trace info are added only once a model with a live VO is bound.
        if (itemModel != null && itemModel.getWaterfallLiveVO() != null) {
            trackViewData.setJumpUrl(itemModel.getJumpUrl());
            trackViewData.setAgentTraceInfo_(itemModel.getAgentTraceInfo_());
        }
        TrackUtil.get().report().uploadElementShow(this, trackViewData);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (exposed) {
            // Wall-clock milliseconds since attach: attached at 1000 and detached at 4500 gives
            // 3500.
            long duration = System.currentTimeMillis() - exposeStartTime;
            Map<String, Object> map = new HashMap<>();
            map.put("buttonName", "直播");
            map.put("content", "直播卡片");
            // Checking only the model is enough here, because setData never stores a model without
            // a live VO.
            if (itemModel != null) {
                map.put("jumpUrl", itemModel.getJumpUrl());
                map.put("agentTraceInfo_", itemModel.getAgentTraceInfo_());
            }
            TrackUtil.get().report().uploadElementStayTime(this, duration, map);
            // Closes the window so a second detach without a new attach sends nothing.
            exposed = false;
        }

        super.onDetachedFromWindow();
    }

    public void setData(ImmersiveItemModel model) {
        try {
            // A model without a live VO leaves the view and the previously bound model untouched.
            // A null model throws here and ends in the catch below.
            if (model.getWaterfallLiveVO() == null) {
                return;
            }
            this.itemModel = model;
            // Starts hidden until stop fades it in. The tag passes the play URL to whoever
            // receives getPlayingView.
            this.videoView.setAlpha(0f);
            this.videoView.setTag(model.getWaterfallLiveVO().getPlayURL());

            // The icon starts from the manager's shared mute state, not from anything stored per
            // card.
            boolean isMuted = ImmerseListPlayManagerNew.getInstance().isLiveMuted();
            muteButton.setImageResource(isMuted ? R.drawable.vector_mute_state_active : R.drawable.vector_mute_state_inactive);

            {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.ic_live_background);
                requestBuilder.asGif();
                ImageLoader.loadTarget(requestBuilder.build(), new ImageViewTarget<GifDrawable>(backgroundImage) {
                    @Override
                    protected void setResource(@Nullable GifDrawable resource) {
                        backgroundImage.setImageDrawable(resource);
                    }
                });
            }

            this.videoView.setTag(model.getWaterfallLiveVO().getPlayURL());

            {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getWaterfallLiveVO().getRoomImg());
                requestBuilder.setPlaceholderRes(R.drawable.default_img_floor_item);
                // Skips the memory cache, so a recycled card reloads the room image instead of
                // reusing a cached copy.
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), coverImage);
            }

            {
                LiveTagBean liveTagBean = new LiveTagBean();
                liveTagBean.setLiveStatus(1);
                liveTagBean.setTagStyle(1001);
                // The tag shows the room's visitor count as its watch number.
                liveTagBean.setWatchNumber(model.getWaterfallLiveVO().getVisitNum());
                liveTag.setData(liveTagBean);
            }

            {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(
                        getContext(), model.getWaterfallLiveVO().getAnchorHeadImg());
                builder.setPlaceholderRes(R.drawable.default_img_floor_item);
                builder.setBlurRadius(ViewUtil.dpToPx(4f));
                builder.setBorderWidth(ViewUtil.dpToPx(1f));
                builder.setBorderColor(ViewUtil.getColorById(com.example.modelcommon.R.color.white));
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), anchorHeadImage);
            }

            roomName.setText(model.getWaterfallLiveVO().getRoomName());
            roomIntro.setText(model.getWaterfallLiveVO().getRoomIntroduce());

            muteButton.setOnClickListener(v -> {
                // Clicks are ignored while the manager reports no live playback.
                if (!ImmerseListPlayManagerNew.getInstance().isLivePlaying()) {
                    return;
                }

                boolean isMuted1 = ImmerseListPlayManagerNew.getInstance().isLiveMuted();
                // Requests the opposite of the current mute state, so muted becomes false and
                // unmuted becomes true.
                EventBusUtils.postEvent(new EventMessage<>(8087, new PlayerMuteConfig(1, !isMuted1)));

                // The icon is flipped from the state read before posting, so it shows the
                // requested state without reading the manager again.
                muteButton.setImageResource(isMuted1 ? R.drawable.vector_mute_state_inactive
                        : R.drawable.vector_mute_state_active);
            });
            // The lambda captures this call's model, so every later setData replaces the listener
            // with one bound to the new room.
            contentLayout.setOnClickListener(v -> {
                // Rapid repeat taps are dropped before any tracking or navigation happens.
                if (ClickFilter.isQuickClick()) {
                    return;
                }

                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName("直播");
                trackViewData.setContent("直播卡片");
                trackViewData.setJumpUrl(model.getJumpUrl());
                trackViewData.setAgentTraceInfo_(model.getAgentTraceInfo_());
                TrackUtil.get().report().uploadElementClick(this, trackViewData);

                Map<String, String> map = new HashMap<>();
                // Only the room id is passed to the router, so the room is opened by its id alone.
                map.put("roomId", model.getWaterfallLiveVO().getRoomId());
                LiveRouteHelper.routeToUserRoom(getContext(), map);
            });
        } catch (Exception e) {
            // Any failure while binding is only printed, and fields set before it keep their new
            // values, leaving the card partly bound.
            e.printStackTrace();
        }
    }

}
