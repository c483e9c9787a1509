/*
 * Shows a live stream in a draggable system overlay that snaps to a side edge and opens the full
 * room on tap. Static show and hide manage one instance: show binds a play request and adds the
 * view to the WindowManager, and attach and detach then start and stop playback and report window
 * events. Touch handling turns moves past the touch slop into moveWindow offsets and ends each
 * gesture with snapToEdge. The last position lives in static fields so the next show reuses it.
 */
package com.torbenia.wwdz.ui.live.player;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.userroom.activity.NewLiveUserRoomActivity;
import com.torbenia.wwdz.ui.live.utils.HeartBeatManager;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.ui.live.floatwindow.FloatWindowManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class FloatWindowLayout extends FrameLayout {
    @Nullable
    private LivePlayRequest playRequest;
    private final TXCloudVideoView videoView;
    private final ImageView coverView;

    /**
     * Clamp limits for params.x and params.y in moveWindow; maxX also gives the midpoint
     * snapToEdge uses to choose a side.
     */
    private final int maxX;
    private final int maxY;

    /**
     * Raw coordinates of the previous touch event, replaced on every move, so each MOVE yields a
     * step rather than the distance from DOWN.
     */
    private float downRawX;
    private float downRawY;
    private final int touchSlop;
    /**
     * Set once a step exceeds the touch slop and cleared on UP or CANCEL; while true, MOVE events
     * are intercepted from children.
     */
    private boolean dragging = false;
    private final GestureDetector gestureDetector;

    @Nullable
    private String roomId;
    @Nullable
    private ValueAnimator animator;
    /**
     * Heartbeat reporter; created in the constructor and recreated in the player callbacks
     * whenever it is null.
     */
    private HeartBeatManager reporter;
    /**
     * Static, so the last position outlives the view and is reused by the next show; -1 means
     * nothing stored yet.
     */
    private static int savedX = -1;
    private static int savedY = -1;

    public FloatWindowLayout(Context context) {
        this(context, null);
    }

    public FloatWindowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_float_window, this);

        videoView = findViewById(R.id.video_view);
        ImageView closeView = findViewById(R.id.img_close);
        coverView = findViewById(R.id.img_cover);

        // The close button goes through the static hide, which removes the current instance;
        // detach then stops playback.
        closeView.setOnClickListener(v -> {
            logDebug("FloatWindowLayout: close");
            hide(context);
        });
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 拖动范围的边界
        maxX = ViewUtil.getScreenHeight() - ViewUtil.dpToPx(88f);
        maxY = ViewUtil.getScreenWidth() - ViewUtil.dpToPx(130f);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Without a room id the tap is not consumed and nothing opens.
                if (TextUtils.isEmpty(roomId)) {
                    return false;
                }
                jumpToRoom(context, roomId);
                try {
                    TrackUtil.get().report().uploadVideoWindow("1", roomId, 2, false, false);
                } catch (Throwable throwable) {
                }
                return true;
            }
        });
        reporter = new HeartBeatManager(context);
    }

    /**
     * Animates only x toward a 10dp margin at the left or right edge, picked by which half of maxX
     * the window is in: with maxX 1000 and 10dp as 30px, x 400 goes to 30 and x 600 to 970.
     */
    private void snapToEdge() {
        // Does nothing until the view holds WindowManager layout params.
        if (!(getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return;
        }
        final WindowManager.LayoutParams params =
                (WindowManager.LayoutParams) getLayoutParams();
        // A snap still running would fight the new one over params.x, so it is cancelled and its
        // listeners dropped first.
        if (animator != null) {
            animator.cancel();
            animator.removeAllListeners();
        }

        int x = params.x < maxX / 2 ? ViewUtil.dpToPx(10f)
                : maxX - ViewUtil.dpToPx(10f);
        animator = ValueAnimator.ofInt(params.x, x);
        animator.addUpdateListener(e -> onSnapUpdate(params, e));
        animator.start();
    }

    /**
     * Returns false, adding nothing, when an instance is already attached, pushModel is null, the
     * overlay is not supported, or any step throws (also sent to the crash reporter). On success
     * the new view becomes the static instance.
     */
    static boolean show(Context context, @Nullable DoPushModel pushModel) {
        if (instance != null && instance.getParent() != null) {
            return false;
        }
        if (pushModel == null) {
            return false;
        }
        logDebug("FloatWindowLayout: attach");

        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams mWindowParams = new WindowManager.LayoutParams();
            if (!FloatWindowManager.getInstance().isFloatSupported(context)) {
                logDebug("FloatWindowLayout: not permission");
                return false;
            }
            // API 26 and above accept only TYPE_APPLICATION_OVERLAY for app overlays; older
            // releases use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                mWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            mWindowParams.format = PixelFormat.RGBA_8888;
            // touchable, non focuseable
            mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mWindowParams.gravity = Gravity.START | Gravity.TOP;
            int savedXDefaultValue = ViewUtil.getScreenHeight() / 2 + ViewUtil.dpToPx(70f);
            int savedYDefaultValue = ViewUtil.getScreenWidth() / 2 + ViewUtil.dpToPx(10f);
            if (savedX == -1) {
                savedX = savedXDefaultValue;
            }
            if (savedY == -1) {
                savedY = savedYDefaultValue;
            }
            mWindowParams.x = savedX;
            mWindowParams.y = savedY;

            mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // bind must run before addView: adding the view triggers onAttachedToWindow, which
            // needs the play request that bind creates.
            instance = new FloatWindowLayout(context);
            instance.bind(pushModel);
            windowManager.addView(instance, mWindowParams);
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CrashReport.postCatchedException(throwable);
            return false;
        }
    }

    @Nullable
    private static FloatWindowLayout instance;

    /**
     * No-op when nothing is shown. instance is cleared only after removeView succeeds; if removal
     * throws, the reference stays and the error is reported.
     */
    static void hide(Context context) {
        if (instance == null) {
            return;
        }
        logDebug("FloatWindowLayout: detach");

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        try {
            windowManager.removeView(instance);
            instance = null;
        } catch (Throwable throwable) {
            CrashReport.postCatchedException(throwable);
            throwable.printStackTrace();
        }
    }

    /**
     * 跳转直播间
     */
    private void jumpToRoom(Context context, String url) {
        logDebug("jump detail");
        try {
            // Builds the room link with the room id and suspendedWindowFlag=true and launches
            // NewLiveUserRoomActivity via a PendingIntent; the parameter named url carries the
            // room id.
            Uri parse = Uri.parse("wwdz://zdwh/live/userRoomRefactor");
            Intent intent = new Intent(context, NewLiveUserRoomActivity.class);
            Uri newUri = parse.buildUpon().appendQueryParameter("roomId", url).appendQueryParameter("suspendedWindowFlag", String.valueOf(true)).build();
            intent.setData(newUri);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            pendingIntent.send();
            // The overlay is hidden only after the send succeeds.
            hide(context);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // On any failure, routes to the room with the room id alone and no floating-window
            // flag; the overlay stays shown on this path.
            openRoomFallback(context, url);
        }
    }

    private void openRoomFallback(Context context, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("roomId", url);
        LiveRouteHelper.routeToUserRoom(context, map);
    }

    /**
     * The animator yields absolute x values, but moveWindow takes offsets: animated 500 with
     * params.x 520 moves by -20.
     */
    private void onSnapUpdate(WindowManager.LayoutParams params, ValueAnimator e) {
        Integer x = (Integer) e.getAnimatedValue();
        moveWindow(x - params.x, 0);
    }

    /**
     * On STOP the cover image replaces the video and the heartbeat stops; other states change
     * nothing here.
     */
    private void onPlayStateChanged(LivePlayStateListener.PlayState state) {
        if (state == LivePlayStateListener.PlayState.STOP) {
            ViewUtils.setVisible(coverView, true);
            ViewUtils.setVisible(videoView, false);
            if (this.reporter != null) {
                this.reporter.stopHeartBeat();
            }
        }
    }

    private static void logDebug(String s) {
        LivePlayHelper.logEvent(s);
    }

    /**
     * 移动窗口。
     */
    private void moveWindow(int offsetX, int offsetY) {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        if (!(getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return;
        }
        final WindowManager.LayoutParams params =
                (WindowManager.LayoutParams) getLayoutParams();
        params.x += offsetX;
        params.y += offsetY;
        // Clamps to 0..maxX and 0..maxY: with maxX 1000, x 990 plus 30 gives 1020 and is stored as
        // 1000; negative results become 0.
        params.x = Math.max(0, Math.min(maxX, params.x));
        params.y = Math.max(0, Math.min(maxY, params.y));
        // Every move, snap frames included, is saved to the statics so the next show restores this
        // spot.
        savedX = params.x;
        savedY = params.y;
        windowManager.updateViewLayout(this, params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LivePlayRequest request = playRequest;
        // startPlay returning Integer.MIN_VALUE is treated as a failed start, like a missing
        // request, and removes the overlay at once.
        if (request == null || request.startPlay() == Integer.MIN_VALUE) {
            hide(App.getInstance());
            return;
        }
        // Posts bus event 3026, then reports the window with code 1; the same report uses 2 for a
        // tap and 0 for detach, and report errors are ignored.
        EventBusUtils.postEvent(new EventMessage<>(3026));
        try {
            if (!TextUtils.isEmpty(roomId))
                TrackUtil.get().report().uploadVideoWindow("1", roomId, 1, false, false);
        } catch (Throwable throwable) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        logDebug("FloatWindowLayout: onDetachedFromWindow");
        LivePlayRequest request = playRequest;
        if (request != null) {
            // Stops playback however the window was removed, and cancels a running snap so it
            // stops updating a detached view.
            request.stopManually(true, true);
        }
        if (animator != null) {
            animator.cancel();
        }
        try {
            if (!TextUtils.isEmpty(roomId))
                TrackUtil.get().report().uploadVideoWindow("1", roomId, 0, false, false);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Once dragging, MOVE events are taken from children such as the close button so they
        // reach onTouchEvent.
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                dragging = false;
                break;
            }
            // DOWN stops any snap and records the start point but returns dragging, normally
            // false, so children still get taps.
            case MotionEvent.ACTION_DOWN: {
                if (animator != null) {
                    animator.cancel();
                }
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                break;
            }
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees every event first, so a tap opens the room whichever branch
        // below runs.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (animator != null) {
                    animator.cancel();
                }
                if (dragging) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                dragging = false;
                // Releasing always ends the drag and snaps to a side edge, even after a plain tap.
                snapToEdge();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float currRawX = event.getRawX();
                float currRawY = event.getRawY();
                float deltaX = currRawX - downRawX;
                float deltaY = currRawY - downRawY;
                downRawX = currRawX;
                downRawY = currRawY;
                // Compares squared lengths: with touchSlop 8 the limit is 64, so a step of (5, 7)
                // gives 74 and starts a drag, while (4, 4) gives 32 and does not.
                boolean move = (deltaX * deltaX + deltaY * deltaY) > (touchSlop * touchSlop);
                if (!dragging && move) {
                    dragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    moveWindow((int) deltaX, (int) deltaY);
                }
                break;
            }
        }

        // Always consumes the event so this view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Takes the room id and play URL from pushModel, marks it as in floating-window mode, preloads
     * the room image into the cover, and builds a FLOAT-scene request on the video view tied to
     * the process lifecycle, not resuming on start.
     */
    public void bind(DoPushModel pushModel) {
        String liveUrl = pushModel.getPlayUrl();
        roomId = pushModel.getRoomId();
        // 进入悬浮窗模式
        pushModel.setSuspendedWindowFlag(true);
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), pushModel.getRoomImg());
        requestBuilder.clearPlaceholderAndError();
        requestBuilder.setPreload(true);
        ImageLoader.load(requestBuilder.build(), coverView);
        LivePlayRequest.Builder2 builder = LivePlayHelper.createBuilder(ProcessLifecycleOwner.get().getLifecycle());
        builder.setScene(Scene.FLOAT);
        builder.setResumeOnStart(false);
        builder.setPlayUrl(liveUrl);
        builder.setStateListener(this::onPlayStateChanged);
        builder.setPlayerObserver(new V2TXLivePlayerObserver() {


            @Override
            public void onError(V2TXLivePlayer player, int errCode, String errMsg, Bundle extraInfo) {
                super.onError(player, errCode, errMsg, extraInfo);
                // Error code -8 swaps back to the cover image; other errors leave the views as
                // they are.
                if (errCode == -8) {
                    ViewUtils.setVisible(coverView, true);
                    ViewUtils.setVisible(videoView, false);
                }
            }

            @Override
            public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                super.onStatisticsUpdate(player, statistics);
                if (statistics == null) {
                    return;
                }
                try {
                    // Each statistics update rebuilds the info JSON, writes it with heart scene 1
                    // onto pushModel and rebinds the model to the reporter.
                    String cpu = "appCpu:" + statistics.appCpu + "|systemCpu:" + statistics.systemCpu;
                    int fps = statistics.fps;
                    int audioBitrate = statistics.audioBitrate;
                    int videoBitrate = statistics.videoBitrate;
                    int width = statistics.width;
                    int height = statistics.height;

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cpu", 0);
                    jsonObject.put("fps", fps);
                    jsonObject.put("videoBitRate", videoBitrate);
                    jsonObject.put("audioBitRate", audioBitrate);
                    jsonObject.put("uploadSpeed", 0);
                    jsonObject.put("operator", NetworkUtil.getOperatorName(App.getInstance()));
                    jsonObject.put("memoryNum", WwdzVersionUtils.getAvailMemory(App.getInstance()));
                    // Android's JSONObject.put with a null value removes the key, so phoneIp never
                    // appears in the output.
                    jsonObject.put("phoneIp", null);
                    jsonObject.put("netWorkType", NetworkUtil.getNetworkTypeName(1));
                    pushModel.setHeartScene("1");
                    pushModel.setInfoData(jsonObject.toString());
                    pushModel.setSuspendedWindowFlag(true);
                    if (reporter == null) {
                        reporter = new HeartBeatManager(getContext());
                    }
                    reporter.bindPushModel(pushModel);
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
                // Only the first frame swaps the cover for the video and fetches the heartbeat
                // property; later playing callbacks do nothing here.
                if (firstPlay) {
                    ViewUtils.setVisible(coverView, false);
                    ViewUtils.setVisible(videoView, true);
                    // 启动心跳
                    if (reporter == null) {
                        reporter = new HeartBeatManager(getContext());
                    }
                    reporter.fetchHeartBeatProperty();
                }
            }
        });
        playRequest = builder.build(videoView);
    }
}
