/*
 * Displays a feed item's cover image or inline video with play, pause and mute buttons, sizing the
 * cover from the media's width and height. Playback is delegated to a ForumVideoPlayUtil set
 * through setVideoPlayUtil; without one, every player call is a no-op. setPostVideoData and
 * setResVideoData set the tag and the hasVideo and hasNoUrl flags. markStarted and markStopped are
 * the only places that change the isPlaying field. Mute state lives in the static
 * VideoSchemeUtil.muted and is shared by every instance.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.home.model.DisplayVO;
import com.torbenia.wwdz.ui.b2b.publish.model.ForumVideoVO;
import com.torbenia.wwdz.ui.b2b.util.ForumVideoPlayUtil;
import com.torbenia.wwdz.ui.b2b.util.VideoSchemeUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.videoview.MVideoView;

public class ArticleItemVideoOrImageView extends ConstraintLayout {

    @BindView(2131303455)
    MVideoView itemVideoView;
    @BindView(2131298721)
    ImageView ivVideoCover;
    @BindView(2131298239)
    ImageView ivItemPlay;
    @BindView(2131298238)
    ImageView ivItemPause;
    @BindView(2131298236)
    ImageView ivItemMute;
    // 是否竖屏
    private boolean isPortrait = true;
    @BindView(2131303456)
    CardView mCardViewContainer;
    private ForumVideoPlayUtil videoPlayUtil;
    // 是否正在播放
    private boolean isPlaying = false;
    private boolean hasNoUrl = false;

    public ArticleItemVideoOrImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleItemVideoOrImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_article_item_video, this);
        ButterKnife.bind(this, this);

        ivItemMute.setOnClickListener(this::onMuteClick);
        ivItemPause.setOnClickListener(this::onPauseClick);
        ivItemPlay.setOnClickListener(this::onPlayClick);
        // hasVideo only becomes true once bound data has a non-empty video URL (post) or is
        // flagged as video (resource).
        hasVideo = false;
    }

    private void onMuteClick(View v) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        // Flips the flag shared by all instances, then passes isStartPlayer=false so the util's
        // player is muted too, not just the icon.
        VideoSchemeUtil.muted = !VideoSchemeUtil.muted;
        applyMute(VideoSchemeUtil.muted, false);
    }

    private void onPauseClick(View v) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        togglePlayback();
    }

    private void onPlayClick(View v) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        togglePlayback();
    }

    public MVideoView getMVideoView() {
        return itemVideoView;
    }

    public int getVideoProgress() {
        int position = 0;
        if (videoPlayUtil != null) {
            // Returns 0 when no util has been set; otherwise the util reports the position for
            // this view.
            position = videoPlayUtil.getPosition(this);
        }
        return position;
    }

    private void setPostCoverImageWH(ForumVideoVO postVideoCover) {
        // Available width is the real screen width minus 24dp; e.g. 1080px at density 3 gives 1080
        // - 72 = 1008.
        float maxW = ScreenUtils2.getRealScreenWidth(getContext()) - SizeUtils.dp2px(24.0F);

        float width = postVideoCover.getVideoWidth();
        float height = postVideoCover.getVideoHeight();
        //如果播放时设置数据错误，展示为默认的图片
        if (height == 0 || width == 0) {
            // The fallback 269x169 is landscape (ratio about 0.63), so bad metadata goes through
            // the width-greater branch below.
            height = 169;
            width = 269;
        }
        float imgH;
        float imgW;
        float ratio = height / width;
        //视频是横向的，则按16:9显示
        if (width > height) {
            float minR = 0.5625f;
            // Ratio has a floor of 0.5625 (9/16): a 1920x800 video (0.417) is drawn at 1008x567 on
            // a 1008px width.
            if (ratio < minR) {
                //小于16：9的仍按16:9显示
                ratio = minR;
            }
            imgH = ratio * maxW;
            imgW = maxW;
            isPortrait = false;
        } else {
            //视频为竖向，最大显示比例为3：4
            float maxR = 1.3333334f;
            // Portrait covers use two thirds of the width, so 1008 becomes 672; equal width and
            // height also land here.
            maxW = (2 * maxW) / 3;
            // Ratio is capped at 4/3, so a 720x1280 video (1.78) is drawn 672 wide and 896 tall.
            if (ratio > maxR) {
                //大于3：4的仍按3：4显示
                ratio = maxR;
            }
            imgH = ratio * maxW;
            imgW = maxW;
            isPortrait = true;
        }
        ViewGroup.LayoutParams layoutParams = ivVideoCover.getLayoutParams();
        layoutParams.height = (int) imgH;
        layoutParams.width = (int) imgW;
        ivVideoCover.setLayoutParams(layoutParams);
        // The load runs 10ms later and reads isPortrait when it runs, not when posted. It skips
        // the memory cache, and the error image matches the orientation.
        ivVideoCover.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), postVideoCover.getCoverURL());
                requestBuilder.setErrorRes(isPortrait ? R.drawable.b2b_forum_image_shu5 : R.drawable.b2b_forum_image_heng5);
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), ivVideoCover);
            }
        }, 10);
    }

    //1：16：9 横向播放
    private void setResCoverImageWHRes(DisplayVO display) {
        // Resource covers always span the full available width and fall back to 16:9 when either
        // dimension is 0.
        float maxW = ScreenUtils2.getRealScreenWidth(getContext()) - SizeUtils.dp2px(24.0F);
        float width = display.getWidth();
        float height = display.getHeight();
        float ratio = 0.5625f;
        if (height != 0 && width != 0) {
            ratio = height / width;
        }
        // Ratio is capped at 9/16 with no floor: a square 1000x1000 image gets 0.5625, so 1008
        // wide gives 567 tall, while a 2000x500 banner keeps 0.25 and gets 252.
        if (ratio > 0.5625f) {
            ratio = 0.5625f;
        }
        float imgH = ratio * maxW;
        ViewGroup.LayoutParams layoutParams = ivVideoCover.getLayoutParams();
        layoutParams.height = (int) imgH;
        layoutParams.width = (int) maxW;
        ivVideoCover.setLayoutParams(layoutParams);
        ivVideoCover.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), display.getImageUrl());
                requestBuilder.setErrorRes(R.drawable.b2b_forum_image_heng5);
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), ivVideoCover);
            }
        }, 10);
    }

    public void togglePlayback() {
        // The method isPlaying() asks the util whether this view is the one playing, while the
        // isPlaying field is set only by markStarted and markStopped; the branches below depend on
        // both.
        if (isPlaying()) {
            pausePlayer();
        } else {
            // When the util reports not playing, a false field starts playback through
            // tryPlayVideo. A true field (marked started but not current in the util) goes to
            // stopPlayer, which calls resume.
            if (!isPlaying) {
                startPlayer();
            } else {
                stopPlayer();
            }
        }
    }

    public void resetVideoState() {
        setTag(null);
        hasVideo = false;
    }

    public boolean isPlaying() {
        return videoPlayUtil != null && videoPlayUtil.isPlayingView(this);
    }

    /**
     * 指定位置的视频是否是视频，因为要区分图片，所以需要判断
     */
    private boolean hasVideo = false;

    public boolean hasVideo() {
        return hasVideo;
    }

    public void markStarted() {
        if (hasNoUrl) {
            return;
        }

        if (itemVideoView != null) {
            // Fades the video view in with a property animation, whereas markStopped makes it
            // transparent at once.
            itemVideoView.animate().alpha(1.0f).start();
        }
        updatePlayPauseIcons(false);
        // isStartPlayer true only redraws the mute icon without setting the player's mute.
        applyMute(VideoSchemeUtil.muted, true);

        isPlaying = true;
    }

    /**
     * 设置帖子视频数据
     */
    public void setPostVideoData(ForumVideoVO tv) {
        // Asks the util to stop video play, passing true as isFromList, before the new data is
        // bound.
        setPlayerActive(true);
        if (tv != null) {
            // hasVideo needs a non-empty URL, yet hasNoUrl is cleared regardless, so markStarted
            // and markStopped still take effect when the URL is empty.
            hasVideo = ValueUtils.isNotEmptyText(tv.getVideoURL());
            hasNoUrl = false;
            setTag(tv.getVideoURL());
            //播放器默认显示播放按钮
            setPostCoverImageWH(tv);
            updatePlayPauseIcons(true);
            applyMute(VideoSchemeUtil.muted, true);
        } else {
            resetVideoState();
        }
    }

    /**
     * 对应资源位数据
     */
    public void setResVideoData(DisplayVO display) {
        if (display != null) {
            setResCoverImageWHRes(display);
            hasVideo = display.isVideo();
            if (hasVideo) {
                setTag(display.getVideoUrl());
            } else {
                resetVideoState();
            }
            // 有视频地址时显示播放控制，否则全部隐藏
            if (ValueUtils.isNotEmptyText(display.getVideoUrl())) {
                hasNoUrl = false;
                updatePlayPauseIcons(true);
                ViewUtils.setVisible(ivItemMute, true);
                applyMute(VideoSchemeUtil.muted, true);
            } else {
                // hasNoUrl makes markStarted, markStopped and showPlayControls return early, so
                // these buttons stay hidden.
                hasNoUrl = true;
                ViewUtils.setVisible(ivItemPlay, false);
                ViewUtils.setVisible(ivItemPause, false);
                ViewUtils.setVisible(ivItemMute, false);
            }
        } else {
            resetVideoState();
        }
    }

    public void setVideoPlayUtil(ForumVideoPlayUtil videoPlayUtil) {
        this.videoPlayUtil = videoPlayUtil;
    }

    public void markStopped() {
        if (hasNoUrl) {
            return;
        }
        // 设置透明度显示
        if (itemVideoView != null) {
            itemVideoView.setAlpha(0.0f);
        }
        updatePlayPauseIcons(true);

        isPlaying = false;
    }

    public void pausePlayer() {
        if (videoPlayUtil != null) {
            videoPlayUtil.pause();
        }
        updatePlayPauseIcons(true);
    }

    public void stopPlayer() {
        if (videoPlayUtil != null) {
            videoPlayUtil.resume();
        }
    }

    public void applyMute(boolean mute, boolean isStartPlayer) {
        // Within this class only onMuteClick passes false and reaches the util; binding and
        // markStarted pass true and change just the icon.
        if (videoPlayUtil != null && !isStartPlayer) {
            videoPlayUtil.setMuted(mute);
        }
        ivItemMute.setImageResource(mute ? R.drawable.icon_video_close : R.drawable.icon_video_open);
    }

    public void updatePlayPauseIcons(boolean isShowPlay) {
        ViewUtils.setVisible(ivItemPlay, isShowPlay);
        ViewUtils.setVisible(ivItemPause, !isShowPlay);
    }

    public void showPlayControls() {
        if (hasNoUrl) {
            return;
        }
        updatePlayPauseIcons(true);
    }

    public void startPlayer() {
        if (videoPlayUtil != null) {
            videoPlayUtil.tryPlayVideo(getMVideoView(), this);
        }

    }

    public void setPlayerActive(boolean isFromList) {
        if (videoPlayUtil != null) {
            // Passes the flag to stopVideoPlay as isFromList, and does nothing without a util.
            videoPlayUtil.stopVideoPlay(isFromList);
        }
    }


}
