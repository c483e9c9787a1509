/*
 * Draggable floating frame that previews a seller's live stream. show sizes the frame from the
 * model, loads the cover and background images, builds a LIST-scene LivePlayRequest on the given
 * lifecycle and starts it. The state listener then hides the frame on STOP, and the first video
 * frame hides the cover. Touch handling tracks raw pointer positions, starts a drag past the touch
 * slop, clamps moves to the screen and snaps to a side edge on release. A single tap opens the
 * room. Closing sets a sticky flag that keeps later show calls hidden. fixedMode turns off
 * dragging and auto-positioning.
 */
package com.torbenia.wwdz.ui.live.player;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class SellerFloatLayout extends FrameLayout {

    private final TXCloudVideoView videoView;
    private final ImageView coverView;
    private final ImageView audioToggleView;
    private final ImageView closeView;
    private final RelativeLayout infoLayout;
    private final ImageView bgView;
    private final TextView titleText;
    private final GestureDetector gestureDetector;
    /**
     * Compared squared against the squared move distance, so no square root is needed.
     */
    private final int touchSlop;
    private boolean dragging = false;
    /**
     * Last raw pointer position. Every MOVE updates it, so dx and dy are per-event deltas.
     */
    private float downX;
    private float downY;
    /**
     * Toggled by the audio button, reset to true on dismiss, and passed to the builder in show.
     */
    private boolean audioOn = true;
    /**
     * Frame size in px: 88x130dp or the XML attributes by default, replaced by the model's float
     * size in show.
     */
    private int width;
    private int height;
    /**
     * Set by the close button and never cleared here, so every later show keeps the frame gone.
     */
    private boolean closedManually = false;
    private boolean fixedMode = false;
    /**
     * Largest translations that keep the frame on screen. If the frame is wider or taller than the
     * screen, the bound is negative and moveBy pins that axis to 0.
     */
    private int maxX;
    private int maxY;
    @Nullable
    private ValueAnimator animator;
    @Nullable
    private LivePlayRequest livePlayRequest;
    @Nullable
    private DoPushModel pushModel;
    /**
     * Copied from the model in show. It gates the tracking report sent on close.
     */
    private boolean closedByUser;
    private String cateId;

    public SellerFloatLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SellerFloatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, false);
    }

    public SellerFloatLayout(Context context, boolean fixedMode) {
        this(context, null, 0, fixedMode);
    }

    public SellerFloatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, boolean fixedMode) {
        super(context, attrs, defStyleAttr);
        this.fixedMode = fixedMode;
        // Attributes are read before the layout is inflated and recycled right away. updateBounds
        // runs last because it needs width and height.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SellerFloatLayout);
        width = arr.getDimensionPixelSize(R.styleable.SellerFloatLayout_float_width, ViewUtil.dpToPx(88.0F));
        height = arr.getDimensionPixelSize(R.styleable.SellerFloatLayout_float_height, ViewUtil.dpToPx(130.0F));
        arr.recycle();
        addView(LayoutInflater.from(context).inflate(R.layout.layout_live_float_view, this, false));

        videoView = findViewById(R.id.video_view);
        coverView = findViewById(R.id.iv_cover);
        audioToggleView = findViewById(R.id.iv_audio_toggle);
        closeView = findViewById(R.id.iv_close);
        infoLayout = findViewById(R.id.layout_info);
        bgView = findViewById(R.id.iv_bg);
        titleText = findViewById(R.id.tv_title);
        audioToggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                audioOn = !audioOn;
                updateAudioIcon(audioOn);
            }
        });
        closeView.setOnClickListener(this::onCloseClicked);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap is consumed only when a model is set. Without login it is still consumed,
                // but nothing opens.
                if (pushModel != null) {
                    if (!AccountUtil.checkLogin()) {
                        return true;
                    }
                    // A non-empty link wins. Otherwise the user room is routed with roomId and
                    // cateId, and cateId is null unless setCateId was called.
                    if (!TextUtils.isEmpty(pushModel.getLink())) {
                        SchemeUtil.openUrl(context, pushModel.getLink());
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("roomId", pushModel.getRoomId());
                        params.put("cateId", cateId);
                        LiveRouteHelper.routeToUserRoom(context, params);
                    }
                    // Tracking failures are ignored so they cannot break the tap.
                    try {
                        TrackUtil.get().report().uploadVideoWindow("1", pushModel.getRoomId(), 2, true, false);
                    } catch (Throwable e2) {
                    }
                    return true;
                }
                return false;
            }
        });
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        updateBounds();
    }

    /**
     * Snaps to 10dp from the nearer side edge. Example: screen 1080 px, width 264 px, so maxX is
     * 816; at density 3, 10dp is 30 px. A translation of 300 is below 408 and goes to 30; 500 goes
     * to 786.
     */
    private void snapToEdge() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllListeners();
        }
        float x;
        if (getTranslationX() < maxX / 2f) {
            x = ViewUtil.dpToPx(10.0F);
        } else {
            x = maxX - ViewUtil.dpToPx(10.0F);
        }
        animator = ValueAnimator.ofFloat(getTranslationX(), x);
        animator.addUpdateListener(this::applyAnimatedOffset);
        animator.start();
    }

    private void updateBounds() {
        // Outside fixedMode this also resets the position to 10dp left of the right bound and
        // 150dp above the bottom bound.
        maxX = ViewUtil.getScreenWidth() - width;
        maxY = ViewUtil.getScreenHeight() - height;
        if (!fixedMode) {
            setTranslationX(maxX - ViewUtil.dpToPx(10.0F));
            setTranslationY(maxY - ViewUtil.dpToPx(150.0F));
        }
    }

    /**
     * Turns the animated absolute x into a delta, so moveBy's clamping still applies; y is
     * unchanged.
     */
    private void applyAnimatedOffset(ValueAnimator valueAnimator) {
        Float next = (Float) valueAnimator.getAnimatedValue();
        float dx = next - getTranslationX();
        moveBy((int) dx, 0);
    }

    private void onCloseClicked(View ignored) {
        // Set before dismiss, so the sticky close is in place even if stopping fails.
        closedManually = true;
        dismiss();
        if (closedByUser) {
            try {
                if (pushModel != null) {
                    if (TextUtils.isEmpty(pushModel.getRoomId())) {
                        return;
                    }
                    TrackUtil.get().report().uploadVideoWindow("1", pushModel.getRoomId(), 0, true, true);
                }
            } catch (Throwable e) {
            }
        }
    }

    private void onPlayStateChanged(LivePlayStateListener.PlayState playState) {
        // STOP restores the cover and hides the frame, START only shows it, and PAUSE and RESUME
        // are ignored.
        if (playState == LivePlayStateListener.PlayState.STOP) {
            ViewUtils.setVisible(coverView, true);
            ViewUtils.setVisible(videoView, false);
            setVisibility(GONE);
        } else if (playState == LivePlayStateListener.PlayState.START) {
            setVisibility(VISIBLE);
        }
    }

    private void updateAudioIcon(boolean audioOn) {
        LivePlayHelper.setFloatSuspended(audioOn);
        // The icon is picked from the audioOn field, which both callers set before calling.
        audioToggleView.setImageResource(this.audioOn ? R.drawable.bt_sound_up_border : R.drawable.bt_sound_down_border);
    }

    private void moveBy(int dx, int dy) {
        // Fractions are dropped by the int cast. Example: maxX 816, translation 800, dx 40 gives
        // 840, clamped to 816.
        int x = (int) (getTranslationX() + dx);
        int y = (int) (getTranslationY() + dy);
        x = Math.max(0, Math.min(maxX, x));
        y = Math.max(0, Math.min(maxY, y));
        setTranslationX(x);
        setTranslationY(y);
    }

    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            // A null or empty title falls back to the default text.
            titleText.setText("卖家直播中");
        } else {
            titleText.setText(title);
        }
    }

    /**
     * Stops the current request but keeps the reference, so a later dismiss stops it again. In
     * fixedMode it also tells Flutter the native view is hidden.
     */
    public void dismiss() {
        if (livePlayRequest != null) {
            livePlayRequest.stop();
        }
        setVisibility(GONE);
        audioOn = true;
        updateAudioIcon(true);
        if (fixedMode) {
            FlutterPluginManager.notifyNativeViewVisibility(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled so the snap animation does not keep moving a detached view. The report is
        // skipped when the room id is empty.
        if (animator != null) {
            animator.cancel();
        }
        try {
            if (pushModel != null) {
                if (TextUtils.isEmpty(pushModel.getRoomId())) {
                    return;
                }
                TrackUtil.get().report().uploadVideoWindow("1", pushModel.getRoomId(), 0, true, false);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only MOVE events once a drag is under way. DOWN cancels any snap and records
        // the start point for the first delta.
        if (fixedMode) {
            return super.onInterceptTouchEvent(ev);
        }
        final int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (animator != null) {
                animator.cancel();
            }
            float curX = ev.getRawX();
            float curY = ev.getRawY();
            downX = curX;
            downY = curY;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event first, so taps work in fixedMode even though
        // dragging does not. Returning true keeps the event stream coming.
        gestureDetector.onTouchEvent(event);
        if (fixedMode) {
            return true;
        }
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                if (dragging) {
                    requestDisallowParentInterceptTouchEvent(true);
                }
                float curX = event.getRawX();
                float curY = event.getRawY();
                downX = curX;
                downY = curY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                snapToEdge();
                break;
            case MotionEvent.ACTION_MOVE:
                curX = event.getRawX();
                curY = event.getRawY();
                float dx = curX - downX;
                float dy = curY - downY;
                downX = curX;
                downY = curY;
                // Because downX and downY move on each event, the slop applies to a single MOVE
                // step, not the total from DOWN. Example: slop 24, step (10,10) gives 200, below
                // 576, so no drag starts.
                boolean exceedSlop = dx * dx + dy * dy > touchSlop * touchSlop;
                if (!dragging && exceedSlop) {
                    dragging = true;
                    requestDisallowParentInterceptTouchEvent(true);
                }
                if (dragging) {
                    moveBy((int) dx, (int) dy);
                }
                break;
        }
        return true;
    }

    private void requestDisallowParentInterceptTouchEvent(boolean disable) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Non-EXACTLY specs are replaced with the frame size, so wrap_content gives width by
        // height while exact sizes are respected.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void show(Lifecycle lifecycle, DoPushModel pushModel) {
        // A manual close or a null model hides the frame and skips playback.
        if (closedManually) {
            setVisibility(GONE);
            return;
        }
        if (pushModel == null) {
            setVisibility(GONE);
            return;
        }
        this.pushModel = pushModel;
        closedByUser = pushModel.isLogLiveCloseByUser();
        // Resizing needs exactly two positive sizes and existing layout params. updateBounds then
        // re-clamps, and outside fixedMode it repositions.
        if (pushModel.getFloatLiveSize() != null && pushModel.getFloatLiveSize().length == 2
                && pushModel.getFloatLiveSize()[0] > 0 && pushModel.getFloatLiveSize()[1] > 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = ViewUtil.dpToPx(pushModel.getFloatLiveSize()[0]);
            layoutParams.height = ViewUtil.dpToPx(pushModel.getFloatLiveSize()[1]);
            setLayoutParams(layoutParams);
            width = ViewUtil.dpToPx(pushModel.getFloatLiveSize()[0]);
            height = ViewUtil.dpToPx(pushModel.getFloatLiveSize()[1]);
            updateBounds();
        }
        setVisibility(VISIBLE);
        infoLayout.setVisibility(VISIBLE);
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), pushModel.getRoomImg());
        requestBuilder.setPlaceholderRes(R.drawable.bg_f3f3f3_corner4);
        requestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder.build(), coverView);
        ImageLoader.RequestBuilder requestBuilder2 = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.gif_live_bg);
        requestBuilder2.asGif();
        ImageLoader.load(requestBuilder2.build(), bgView);
        // A new request is built on each show and bound to the given lifecycle before play starts.
        LivePlayRequest.Builder2 builder2 = LivePlayHelper.createBuilder(lifecycle);
        builder2.setScene(Scene.LIST);
        builder2.setResumeOnStart(audioOn);
        builder2.setPlayUrl(pushModel.getPlayUrl());
        builder2.setStateListener(this::onPlayStateChanged);
        builder2.setPlayerObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
                // Only the first frame hides the cover; later frames leave it as is.
                if (firstPlay) {
                    ViewUtils.setVisible(coverView, false);
                }
            }
        });
        livePlayRequest = builder2.build(videoView);
        livePlayRequest.startPlay();
        try {
            // The report is skipped when the room id is empty, and its failures are ignored.
            if (this.pushModel != null) {
                if (TextUtils.isEmpty(this.pushModel.getRoomId())) {
                    return;
                }
                TrackUtil.get().report().uploadVideoWindow("1", this.pushModel.getRoomId(), 1, true, false);
            }
        } catch (Throwable e) {
        }
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }
}
