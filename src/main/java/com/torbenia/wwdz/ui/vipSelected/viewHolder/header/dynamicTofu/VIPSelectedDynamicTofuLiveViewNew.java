/*
 * Live-stream card for the header: setData fills the title, blurred cover, goods image and name, a
 * badge chosen by type and an enter button that opens the jump URL, and stores the stream URL
 * without playing it. Playback is driven from outside through startPlay and stopPlay, which share
 * the playing flag and the current play request. startPlay builds its request from whatever
 * lifecycle setLifecycle last stored. isVideoVisible reports whether the video surface is fully on
 * screen, and the surface fades in on its first frame and turns transparent again on stop.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.ui.live.player.LivePlayRequest;
import com.torbenia.wwdz.ui.live.player.Scene;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedDynamicLiveModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.TrackView.TrackFrameLayout;
import com.torbenia.wwdz.view.base.living.LiveTagBean;
import com.torbenia.wwdz.view.base.living.LiveTagView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

/**
 * 动态豆腐块
 */
public class VIPSelectedDynamicTofuLiveViewNew extends TrackFrameLayout {

    @BindView(R.id.cl_container)
    ConstraintLayout cl_container;
    @BindView(R.id.v_tx_cloud_video)
    TXCloudVideoView v_tx_cloud_video;
    @BindView(R.id.card_room_image)
    CardView card_room_image;
    @BindView(R.id.iv_room_image)
    ImageView iv_room_image;
    @BindView(R.id.tv_card_title)
    TextView tv_card_title;
    @BindView(R.id.tv_card_sub_title)
    TextView tv_card_sub_title;
    @BindView(R.id.iv_live_goods)
    ImageView iv_live_goods;
    @BindView(R.id.tv_goods_title)
    TextView tv_goods_title;
    @BindView(R.id.v_live_red_bag)
    WwdzLottieAnimationView v_live_red_bag;
    @BindView(R.id.v_live_tag)
    LiveTagView v_live_tag;

    /**
     * Stream address saved by setData; startPlay does nothing while it is empty.
     */
    private String playURL;
    private Lifecycle lifecycle;
    /**
     * Request from the latest startPlay; it is stopped before a new one is built and again by
     * stopPlay.
     */
    private LivePlayRequest livePlayRequest;
    /**
     * Set as soon as a play request is started, not when frames arrive; it guards both startPlay
     * and stopPlay against repeat calls.
     */
    private boolean playing = false;

    public VIPSelectedDynamicTofuLiveViewNew(Context context) {
        super(context);
        initViews();
    }

    public VIPSelectedDynamicTofuLiveViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VIPSelectedDynamicTofuLiveViewNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // 加载布局
        inflate(getContext(), R.layout.vip_selected_dynamic_tofu_live_view_new, this);
        ButterKnife.bind(this);
    }

    /**
     * Called from the player observer on the first frame, so the surface appears only once video
     * is drawing.
     */
    private void fadeInVideo() {
        if (this.v_tx_cloud_video != null) {
            this.v_tx_cloud_video.animate().alpha(1f).start();
        }
    }

    /**
     * Makes the surface invisible again so the next play fades in from zero.
     */
    private void resetVideoAlpha() {
        if (this.v_tx_cloud_video != null) {
            this.v_tx_cloud_video.setAlpha(0f);
        }
    }

    /**
     * 设置不同的直播资源位内容
     * @param model 动态数据
     */
    private void setLiveResourceView(VIPSelectedDynamicLiveModel model) {
        // All three badges are hidden first, so a reused view shows only the one that matches the
        // new type; any other type shows none.
        this.v_live_tag.setVisibility(GONE);
        this.tv_card_sub_title.setVisibility(GONE);
        this.v_live_red_bag.setVisibility(GONE);
        switch (model.getType()) {
            case -1:
                // 直播标签
                this.v_live_tag.setVisibility(VISIBLE);
                LiveTagBean tagBean = new LiveTagBean();
                tagBean.setTagStyle(1002);
                tagBean.setLiveStatus(model.getLiveFlag());
                v_live_tag.setData(tagBean);
                break;
            case 1:
                this.tv_card_sub_title.setVisibility(VISIBLE);
                this.tv_card_sub_title.setText(model.getSubTitle());
                if (ValueUtils.isNotEmptyText(model.getSubTitleColor())) {
                    // Color.parseColor throws on a malformed string; the exception reaches the
                    // catch in setData and the rest of that bind is skipped.
                    this.tv_card_sub_title.setTextColor(Color.parseColor(model.getSubTitleColor()));
                }
                break;
            case 2:
                // 红包
                this.v_live_red_bag.setVisibility(VISIBLE);
                // 拉取 lottie 动画
                if (ValueUtils.isNotEmptyObject(model.getSubTitleIcon())
                        && ValueUtils.isNotEmptyText(model.getSubTitleIcon().getUrl())) {
                    LottieLoader lottieLoader = LottieLoader.create();
                    lottieLoader.setImageAssetsFolder(model.getSubTitleIcon().getUrl());
                    lottieLoader.applyTo(this.v_live_red_bag);
                }
                break;
        }
    }

    public boolean isPlaying() {
        return this.playing;
    }

    /**
     * Fully visible only: the local visible rect must start at the top and reach the full height.
     * For a 300 px surface, a rect of 0..300 passes, while one clipped by scrolling to 150..300
     * fails.
     */
    public boolean isVideoVisible() {
        boolean visible = false;
        if (this.v_tx_cloud_video != null) {
            Rect visibleRect = new Rect();
            this.v_tx_cloud_video.getLocalVisibleRect(visibleRect);
            int top = visibleRect.top;
            int bottom = visibleRect.bottom;
            int v_height = this.v_tx_cloud_video.getHeight();
            visible = (top <= 0) && (bottom >= v_height);
        }
        return visible;
    }

    public void startPlay() {
        // No surface or no stored URL means there is nothing to play.
        if (this.v_tx_cloud_video == null || TextUtils.isEmpty(this.playURL)) {
            return;
        }
        // 已经在播放了
        if (this.playing) {
            return;
        }
        // 停止播放
        LivePlayRequest request = this.livePlayRequest;
        if (request != null) {
            request.stop();
        }
        // 发起播放请求
        LivePlayRequest.Builder2 builder2 = LivePlayHelper.createBuilder(this.lifecycle);
        builder2.setScene(Scene.HOME_LIVE);
        builder2.setResumeOnStart(true);
        builder2.setPushEnabled(false);
        builder2.setPlayUrl(this.playURL);
        builder2.setPlayerObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
                // Only the first frame triggers the fade; later playing callbacks leave alpha
                // alone.
                if (firstPlay) {
                    fadeInVideo();
                }
            }
        });
        // 构建请求并发送
        LivePlayRequest playRequest = builder2.build(this.v_tx_cloud_video);
        // 保存请求
        this.livePlayRequest = playRequest;
        // playing is set right after starting, so a second startPlay before any frame arrives
        // returns early.
        playRequest.startPlay();
        // 修改状态
        this.playing = true;
    }

    public void stopPlay() {
        // Nothing to do unless startPlay has set the flag.
        if (!this.playing) {
            return;
        }
        // 停止播放
        LivePlayRequest request = this.livePlayRequest;
        if (request != null) {
            request.stop();
        }
        resetVideoAlpha();
        // 修改状态
        this.playing = false;
    }

    /**
     * Binding does not touch playback: while a stream is playing, a new playURL takes effect only
     * after stopPlay and then startPlay, because startPlay returns early while playing is true.
     */
    public void setData(VIPSelectedDynamicLiveModel model) {
        try {
            // 设置 view 的埋点参数
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setAgentTraceInfo_(model.getAgentTraceInfo_());
            trackViewData.setButtonName("212首页直播卡片");
            setTrackViewData(trackViewData);

            // 存储直播地址
            playURL = model.getPlayURL();

            // 设置大小
            ViewGroup.LayoutParams layoutParams = this.cl_container.getLayoutParams();
            // The model height is in dp and is converted to pixels before the container is laid
            // out again.
            layoutParams.height = ScreenUtils2.dp2px(getContext(), model.getHeight());
            this.cl_container.requestLayout();

            // 设置资源位内容
            setLiveResourceView(model);
            // 直播标题
            this.tv_card_title.setText(model.getTitle());
            this.tv_card_title.getPaint().setFakeBoldText(true);
            // 直播间背景图
            if (model.getCoverImage() != null) {
                ImageLoader.RequestBuilder imgBuilder = ImageLoader.RequestBuilder.fromContextUrl(
                        getContext(), model.getCoverImage().getUrl());
                imgBuilder.setPlaceholderRes(R.drawable.bg_home_container);
                imgBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                imgBuilder.setSkipMemoryCache(true);
                ImageLoader.load(imgBuilder.build(), this.iv_room_image);
            }
            // 直播商品图
            ImageLoader.RequestBuilder imgBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getLiveIcon());
            imgBuilder.setBlurRadius(4);
            imgBuilder.setSkipMemoryCache(true);
            imgBuilder.setPlaceholderRes(R.color.color_ff);
            ImageLoader.load(imgBuilder.build(), this.iv_live_goods);
            // 直播商品名称
            this.tv_goods_title.setText(model.getLiveDes());
            // 进入直播间
            findViewById(R.id.tv_enter_live).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ValueUtils.isNotEmptyText(model.getJumpUrl())) {
                        SchemeUtil.openUrl(v.getContext(), model.getJumpUrl());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored for the next startPlay, which passes it to the play builder.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
