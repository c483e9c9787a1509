/*
 * Plays on-demand videos in a vertical pager, moving one shared player layout onto whichever page
 * the user settles on. Scroll callbacks record the current position and the swipe direction. The
 * page transformer detaches the player from pages that slide away and attaches it to the newly
 * settled page, which triggers a detail request. A counter lets only one request run at a time.
 * The request either loads the entry given in the launch parameters or the previous or next entry,
 * depending on the swipe direction. A successful response sets the cover, the media URL and the
 * touch overlay, then (re)initialises the Tencent TXVodPlayer and starts playback. Player events
 * drive the loading view, a throttled seek bar and restart at end.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.identifylive.adapter.VodVerticalPagerAdapter;
import com.torbenia.wwdz.ui.live.identifylive.model.LiveMediaDetailVO;
import com.torbenia.wwdz.ui.live.identifylive.view.VodLoadingView;
import com.torbenia.wwdz.ui.live.identifylive.view.VodScreenTouchView;
import com.torbenia.wwdz.ui.live.view.SlideScroller;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 点播播放器
 */
@Route(path = "/app/vod_player")
public class VodPlayerActivity extends BaseActivity implements ITXVodPlayListener {
    /**
     * The BindView fields are filled by ButterKnife before initView runs, so mViewPager is
     * available when the adapter and the page listeners are created.
     */
    @BindView(R.id.view_pager)
    VerticalSlideViewPager mViewPager;
    private VodVerticalPagerAdapter pagerAdapter;
    private boolean pageScrolling;
    /**
     * Written by onPageScrolled and compared with each page's id in transformPage;
     * attachedPosition starts at -1 so that the first settled page (id 0) always gets the player.
     */
    private int currentPosition;
    private int attachedPosition = -1;
    /**
     * lastOffsetPixels holds the previous scroll offset so that the direction can be derived.
     * nextFlag is -1 for a plain detail request, 0 after scrolling back and 1 after scrolling
     * forward. requestingCount gates concurrent requests.
     */
    private int lastOffsetPixels = -1;
    private boolean scrollingForward = true;
    private int nextFlag = -1;
    private int requestingCount = 0;
    private String appraisalId;

    /**
     * Shared Glide options for the cover image: the decoded resource is cached on disk, there is
     * no fade, and the image is fit-centered.
     */
    private final RequestOptions imageOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().fitCenter();

    /**
     * A single inflated player layout with the video view, cover, loading view, seek bar, time
     * label, play button and touch overlay. It is moved between pages instead of being inflated
     * once per page.
     */
    private RelativeLayout playerContainer;

    private TXCloudVideoView playerView;
    private TXVodPlayer player;
    private final TXVodPlayConfig playConfig = new TXVodPlayConfig();
    private ImageView coverImage;

    private VodLoadingView loadingView;
    private PhoneStateListener phoneListener = null;
    private SeekBar seekBar;
    private boolean seeking = false;
    private long lastProgressTime = 0;
    private boolean playerStarted = false;
    private boolean paused = false;
    private String mediaUrl = "";
    private ImageView playButton;
    private TextView timeText;
    private VodScreenTouchView touchView;

    /**
     * 防内存泄漏PhoneListener
     */
    static class PlayerMuteListener extends PhoneStateListener {
        /**
         * Holds the player only weakly, so the listener registered with TelephonyManager does not
         * keep the player reachable after the activity drops it.
         */
        WeakReference<TXVodPlayer> playerRef;

        PlayerMuteListener(TXVodPlayer player) {
            super();
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = playerRef.get();

            // Mutes the player while a call is ringing or active and unmutes it once the line is
            // idle; every branch does nothing if the player has already been collected.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
            }
        }
    }

    /**
     * 获取appraisalId
     */
    private String getAppraisalId() {
        // mParams comes from BaseActivity; the value must be a String or the cast fails. A missing
        // map or an empty value yields "".
        if (mParams != null && !TextUtils.isEmpty(mParams.get("appraisalId"))) {
            return (String) mParams.get("appraisalId");
        }
        return "";
    }

    /**
     * 请求数据
     */
    private void requestMediaDetail() {
        // Only the call that raises requestingCount from 0 to 1 sends a request; later calls only
        // raise the count until a response callback resets it to 0. Example: two settles before
        // any reply give counts 1 and 2, so only one request goes out. A nextFlag of -1 asks for
        // appraisalId itself through mediaDetail; 0 or 1 asks fetchDetail for its neighbour in
        // that direction.
        try {
            requestingCount++;

            if (requestingCount == 1) {
                Map<String, Object> map = new HashMap<>();
                if (nextFlag != -1) {
                    map.put("appraisalId", appraisalId);
                    map.put("nextFlag", nextFlag);
                    fetchDetail(map);
                } else {
                    map.put("appraisalId", appraisalId);
                    mediaDetail(map);
                }
            }
        } catch (Exception e) {
            LogConfig.logInfo(VodPlayerActivity.class.getSimpleName() + e.getMessage());
        }
    }

    private void initPager() {
        initViews();
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                LogConfig.logInfo(VodPlayerActivity.class.getSimpleName() + "当前状态 ： " + state);
                // Dragging and settling both count as scrolling; idle does not.
                pageScrolling = state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogConfig.logInfo(VodPlayerActivity.class.getSimpleName() + "mCurrentId == " + position
                        + ", positionOffset == " + positionOffset
                        + ", positionOffsetPixels == " + positionOffsetPixels);

                currentPosition = position;

                // A zero offset carries no direction, so the previous flag is kept. Example:
                // lastOffsetPixels 100 and positionOffsetPixels 250 mean forward, so nextFlag
                // becomes 1; 250 followed by 100 means back, so it becomes 0.
                if (positionOffset != 0) {
                    scrollingForward = lastOffsetPixels < positionOffsetPixels;
                    if (!scrollingForward) {
                        nextFlag = 0;
                    } else {
                        nextFlag = 1;
                    }
                }

                lastOffsetPixels = positionOffsetPixels;
            }
        });

        // The transformer runs for every visible page on each scroll step and is where the player
        // is moved between pages; the adapter is set last so that the listeners are in place
        // before the first pages are laid out.
        mViewPager.setVerticalPageTransformer(false, (page, position) -> transformPage(page, position));
        mViewPager.setAdapter(pagerAdapter);
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        // Inflated without a parent because transformPage adds the container to a page later.
        playerContainer = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.vod_player, null);

        playerView = playerContainer.findViewById(R.id.ttv_video_view);
        coverImage = playerContainer.findViewById(R.id.cover_image);
        loadingView = playerContainer.findViewById(R.id.loadingView);
        seekBar = playerContainer.findViewById(R.id.seekbar);
        timeText = playerContainer.findViewById(R.id.time_text);
        playButton = playerContainer.findViewById(R.id.play_button);
        touchView = playerContainer.findViewById(R.id.touchView);

        // Slows the pager's programmatic scroll animation to 800 ms.
        SlideScroller slideScroller = new SlideScroller(this);
        slideScroller.setScrollDuration(800);
        slideScroller.attachToPager(mViewPager);

        // A tap on the video surface toggles play and pause through onTouchToggle; ClickFilter
        // wraps the listener.
        ClickFilter.setSafeClickListener(playerView, this::onTouchToggle);
    }

    /**
     * The loading view and the seek bar swap visibility: while loading, the bar is hidden but
     * keeps its space (INVISIBLE).
     */
    private void showLoading(boolean b) {
        if (b) {
            loadingView.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.INVISIBLE);
        } else {
            loadingView.setVisibility(View.INVISIBLE);
            seekBar.setVisibility(View.VISIBLE);
        }
    }

    private void initPlayer() {
        // One TXVodPlayer is created and then reused for every item; only its listener, config,
        // view and URL are applied again on each call.
        if (null == player) {
            player = new TXVodPlayer(this);
        }

        player.setVodListener(this);
        player.setConfig(playConfig);
        player.setAutoPlay(true);
        // The render mode value is passed through to the SDK unchanged.
        player.setRenderMode(1);
        player.setPlayerView(playerView);

        // The phone listener is created once, around the first player, which stays valid because
        // the player instance is reused; listen is called again on each init with the same
        // listener.
        if (phoneListener == null) {
            phoneListener = new PlayerMuteListener(player);
        }
        TelephonyManager tm = (TelephonyManager) this.getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (timeText != null) {
                    timeText.setText(WwdzDateUtils.formatClock(progress) + "/" + WwdzDateUtils.formatClock(seekBar.getMax()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
                if (timeText != null) {
                    timeText.setVisibility(View.VISIBLE);
                }
            }

            // Seeks when the drag ends and stamps lastProgressTime, so progress events within the
            // next 500 ms are ignored and the bar does not snap back to the old position before
            // the seek takes effect.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                player.seek(seekBar.getProgress());
                lastProgressTime = System.currentTimeMillis();
                seeking = false;
                if (timeText != null) {
                    timeText.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Clears the bar and time label from the previous item, then starts with the mediaUrl that
        // bindMediaDetail set just before.
        resetProgressUi();
        startPlay();
    }

    /**
     * Detaches the listener before stopping, so no further events reach this activity until
     * initPlayer sets it again; the flag is passed through to stopPlay.
     */
    protected void stopPlayer(boolean stop) {
        if (player != null) {
            player.setVodListener(null);
            player.stopPlay(stop);
            playerStarted = false;
        }
    }

    private void setPlayButtonVisible(boolean visible) {
        // The parameter is inverted with respect to the button: true hides the play button (GONE)
        // and false shows it.
        if (visible) {
            playButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 页面滑动控制播放器
     */
    private void transformPage(View page, float position) {
        ViewGroup layout = (ViewGroup) page;

        LogConfig.logInfo(VodPlayerActivity.class.getSimpleName() + "page.id == " + page.getId() + ", position == " + position);

        // A page to one side of the viewport that is not the current page loses its player view;
        // the player is stopped before the view is removed. The lookup id is used as it stands.
        if (position < 0 && layout.getId() != currentPosition) {
            View mediaPlayer = layout.findViewById(2131300207);
            if (mediaPlayer != null) {
                if (mediaPlayer.getParent() != null
                        && mediaPlayer.getParent() instanceof ViewGroup) {
                    stopPlayer(false);
                    ((ViewGroup) mediaPlayer.getParent()).removeView(mediaPlayer);
                }
            }
        }

        // Runs once per newly settled page: the page whose id equals currentPosition is fully in
        // view and does not already host the player. The container is taken off its old page with
        // the player stopped, sliding is locked until a response succeeds, the playback flags are
        // cleared and the container is attached here.
        if (layout.getId() == currentPosition && position == 0 && currentPosition != attachedPosition) {
            // 播放器容器已经存在布局中
            if (playerContainer != null) {
                if (playerContainer.getParent() != null
                        && playerContainer.getParent() instanceof ViewGroup) {
                    stopPlayer(false);
                    ((ViewGroup) playerContainer.getParent()).removeView(playerContainer);
                }
            }
            if (mViewPager != null) {
                mViewPager.setSlide(false);
            }
            resetState();
            attachPlayerTo(layout, currentPosition);
        }
    }

    private void onTouchToggle(View view) {
        // Before playback has started, a tap starts it; after that, taps alternate between pause
        // and resume, with the button shown while paused.
        if (playerStarted) {
            if (paused) {
                resumePlayer();
                setPlayButtonVisible(true);
            } else {
                pausePlayer();
                setPlayButtonVisible(false);
            }
            paused = !paused;
        } else {
            setPlayButtonVisible(true);
            startPlay();
        }
    }

    /**
     * 滑动自动添加点播播放器及请求所需数据
     *
     * @param view     滑动页面的当前View
     * @param position 所滑动页面的id
     */
    private void attachPlayerTo(ViewGroup view, int position) {
        // The request must follow addView so that the response binds into a container that is
        // already on screen; attachedPosition stops transformPage from attaching twice for the
        // same settled page.
        view.addView(playerContainer);
        requestMediaDetail();
        attachedPosition = position;
    }

    private void fetchDetail(Map<String, Object> map) {
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .nextLiveMedia(map).subscribe(new WwdzObserver<WwdzNetResponse<LiveMediaDetailVO>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType error, @Nullable WwdzNetResponse<LiveMediaDetailVO> response) {
                        // isDestroyed exists only from API 17, so on older devices the callback
                        // always proceeds.
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && VodPlayerActivity.this.isDestroyed()) {
                            return;
                        }
                        // Reopens the request gate; sliding stays locked after a failure, because
                        // setSlide(true) is only called on success.
                        requestingCount = 0;
                        if (response != null) {
                            ToastUtils.showToastText(VodPlayerActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveMediaDetailVO> response) {
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && VodPlayerActivity.this.isDestroyed()) {
                            return;
                        }
                        requestingCount = 0;
                        if (mViewPager != null) {
                            mViewPager.setSlide(true);
                        }
                        // Only code 1001 with data is bound; any other code just releases the gate.
                        if (response.getCode() == 1001 && response.getData() != null) {
                            LiveMediaDetailVO item = response.getData();
                            bindMediaDetail(item);
                        }
                    }
                });
    }

    private void resetProgressUi() {
        if (timeText != null) {
            timeText.setText(String.format(Locale.CHINA, "%s", "00:00/00:00"));
        }
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        if (playButton != null) {
            setPlayButtonVisible(true);
        }
    }

    private void restartPlayback() {
        startPlay();
        paused = false;
        resetProgressUi();
    }

    /**
     * Resets nextFlag so that the next plain request targets this item, and takes its media id as
     * the new appraisalId, so the next swipe asks for the neighbour of what is playing now.
     * mediaUrl has to be set before initPlayer, which starts playback with it.
     */
    private void bindMediaDetail(LiveMediaDetailVO item) {
        nextFlag = -1;
        appraisalId = item.getLiveMediaId();
        showLoading(true);

        // A blank image URL leaves the cover's previous visibility and image in place.
        if (!TextUtils.isEmpty(item.getMediaImg())) {
            GlideImageUtil.getInstance().loadSafe(coverImage.getContext(), item.getMediaImg(), coverImage, imageOptions);
            coverImage.setVisibility(View.VISIBLE);
        }

        mediaUrl = item.getMediaUrl();

        if (touchView != null) {
            touchView.setData(item);
        }
        initPlayer();
    }

    @Override
    public void initToolBar() {
        keepScreenOn();
    }

    @Override
    public void initView() {
        // Leaves immediately when the user is not logged in or no launch parameters were passed,
        // before any pager or player is created.
        if (!AccountUtil.checkLogin() || mParams == null) {
            finish();
            return;
        }
        appraisalId = getAppraisalId();
        // The adapter must exist before initPager, which passes it to setAdapter.
        pagerAdapter = new VodVerticalPagerAdapter(this, mViewPager);
        initPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vod_player;
    }

    private void resetState() {
        seeking = false;
        lastProgressTime = 0;
        playerStarted = false;
        paused = false;
        setPlayButtonVisible(true);
    }

    private void startPlay() {
        if (player != null) {
            // A non-zero return from startPlay is treated as failure: the player is fully stopped
            // and the whole screen closes.
            int result = player.startPlay(mediaUrl);
            if (result != 0) {
                stopPlayer(true);
                finish();
            } else {
                playerStarted = true;
                playerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    private void resumePlayer() {
        if (player != null) {
            player.resume();
        }
    }

    /**
     * ITXVodPlayListener接口需实现的方法：
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        LogConfig.logInfo(VodPlayerActivity.class.getSimpleName() + "当前播放状态：" + event);
        switch (event) {
            // Once this event arrives the cover is hidden and the seek bar replaces the loading
            // view.
            case 2003: {
                if (coverImage != null) {
                    coverImage.setVisibility(View.GONE);
                }
                showLoading(false);
                break;
            }
            case 2005: {
                // Ignored while the user drags the bar, so the bar does not fight the finger.
                if (seeking) {
                    return;
                }
                int progress = param.getInt("EVT_PLAY_PROGRESS");
                int duration = param.getInt("EVT_PLAY_DURATION");

                long now = System.currentTimeMillis();
                long gap = now - lastProgressTime;
                // Updates at most once every 500 ms; the absolute value also lets an event through
                // when the clock moved backwards by 500 ms or more. Example: a seek stamped at
                // 10000 ms makes an event at 10300 ms be skipped and one at 10600 ms be applied.
                if (Math.abs(gap) < 500) {
                    return;
                }
                lastProgressTime = now;

                if (seekBar != null) {
                    seekBar.setProgress(progress);
                }
                if (timeText != null) {
                    timeText.setText(WwdzDateUtils.formatClock(progress) + "/" + WwdzDateUtils.formatClock(duration));
                }
                if (seekBar != null) {
                    seekBar.setMax(duration);
                }
                break;
            }
            case -2301: {
                ToastUtil.showToastMessage("网络断连，请检查网络");
                break;
            }
            // Plays the same URL again and clears pause state and progress, so the item loops.
            case 2006: {
                restartPlayback();
                break;
            }
            case 2103: {
                ToastUtil.showToastMessage("当前网速不佳");
                break;
            }
            case 2104: {
                ToastUtil.showToastMessage("当前网速不佳");
                break;
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped fully before its reference is dropped, and the call-state listener
        // is unregistered with LISTEN_NONE so the telephony service no longer holds it.
        stopPlayer(true);

        if (player != null) {
            player = null;
        }

        if (phoneListener != null) {
            TelephonyManager tm = (TelephonyManager) this.getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            phoneListener = null;
        }

        if (loadingView != null) {
            loadingView.stopAnimation();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the new launch parameters through the same request gate; nextFlag keeps its
        // last value, so a leftover 0 or 1 sends the neighbour request instead of the plain one.
        appraisalId = getAppraisalId();
        requestMediaDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            // Resumes only when the player is not already playing and the user has not paused it.
            if (!player.isPlaying() && !paused) {
                resumePlayer();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Same flow as fetchDetail, but it calls getMediaDetail for the item named by appraisalId
     * itself; it is used only when nextFlag is -1.
     */
    public void mediaDetail(Map<String, Object> map) {
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .getMediaDetail(map).subscribe(new WwdzObserver<WwdzNetResponse<LiveMediaDetailVO>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType error, @Nullable WwdzNetResponse<LiveMediaDetailVO> response) {
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && VodPlayerActivity.this.isDestroyed()) {
                            return;
                        }
                        requestingCount = 0;
                        if (response != null) {
                            ToastUtils.showToastText(VodPlayerActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveMediaDetailVO> response) {
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && VodPlayerActivity.this.isDestroyed()) {
                            return;
                        }
                        requestingCount = 0;
                        if (mViewPager != null) {
                            mViewPager.setSlide(true);
                        }
                        if (response.getCode() == 1001 && response.getData() != null) {
                            LiveMediaDetailVO item = response.getData();
                            bindMediaDetail(item);
                        }
                    }
                });
    }
}
