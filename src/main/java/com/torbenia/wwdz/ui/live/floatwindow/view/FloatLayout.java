/*
 * Implements the floating live-player view: an inflated layout with a video surface, a cover
 * image, a close button and a hint area, plus a player that is created once and reused. showRoom
 * binds a DoPushModel, starts the live stream, and sets mute and the hint from the model's float
 * window type. onTouchEvent drags the window by rewriting the WindowManager layout params, which
 * setParams must supply first, and turns short taps into clicks. For type 1, close and click go to
 * the OnFloatActionListener, and for other types they go to FloatWindowManager.
 */
package com.torbenia.wwdz.ui.live.floatwindow.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.floatwindow.FloatWindowManager;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.util.image.ImageLoader;

public class FloatLayout extends FrameLayout {
    private Context context;
    /**
     * Layout params of the window that holds this view. They are set by setParams and rewritten on
     * each drag step.
     */
    private WindowManager.LayoutParams params;
    private final WindowManager windowManager;
    /**
     * 房间id
     */
    private String roomId;

    /**
     * Created by the first showRoom call and reused for later rooms. stopPlay detaches it from the
     * view but keeps the instance.
     */
    private TXLivePlayer player = null;
    private TXCloudVideoView videoView;
    private ImageView closeButton;
    private ImageView floatImage;
    private RelativeLayout hintLayout;
    private ImageView livingGif;

    /**
     * Touch position inside this view at the down event. It serves as the offset between the
     * finger and the window origin while dragging.
     */
    private float downX;
    private float downY;
    private long lastDownTime, upTime;
    private boolean isClick;
    private DoPushModel pushModel;
    public static ChangeQuickRedirect quickRedirect;

    private OnFloatActionListener listener;

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.module_float_live_layout, this);
        videoView = findViewById(R.id.float_video);
        closeButton = findViewById(R.id.iv_close_float);
        hintLayout = findViewById(R.id.rl_detail_hint);
        livingGif = findViewById(R.id.iv_living_gif);
        floatImage = findViewById(R.id.iv_float_image);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 6958, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (pushModel != null) {
                    if (pushModel.getFloatWindowType() == 1) {
                        if (listener != null) {
                            listener.onClose();
                        }
                    } else {
                        FloatWindowManager.getInstance().closeFloatWindow();
                    }
                }
            }
        });
    }

    public FloatLayout(Context context) {
        this(context, null);
        this.context = context;
    }

    public void showRoom(DoPushModel pushModel) {
        if (PatchProxy.proxy(new Object[]{pushModel}, this, quickRedirect, false, 6953, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.pushModel = pushModel;
        ImageLoader.getInstance().loadImage(floatImage.getContext(), pushModel.getRoomImg(), floatImage, R.mipmap.ic_load_home1_placeholder, R.mipmap.ic_load_home1_error, true);
        this.roomId = pushModel.getRoomId();
        if (player == null) {
            player = new TXLivePlayer(context);
        }
        // Each showRoom call installs a new listener in place of the previous one.
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                if (PatchProxy.proxy(new Object[]{new Integer(event), bundle}, this, quickRedirect, false, 6959, new Class[]{Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Event 2003 hides the cover image. Until that event arrives, the room image stays
                // visible.
                if (event == 2003) {
                    floatImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        // Auto adjustment is off and both bounds are 5 seconds, so the cache time stays fixed.
        mPlayConfig.setAutoAdjustCacheTime(false);
        mPlayConfig.setMinAutoAdjustCacheTime(5.0f);
        mPlayConfig.setMaxAutoAdjustCacheTime(5.0f);
        player.setConfig(mPlayConfig);
        player.setPlayerView(videoView);
        // A startPlay result of 0 reveals the video view, and any other result asks the manager to
        // close the window. The mute and hint settings below are applied in both cases.
        if (player.startPlay(pushModel.getPlayUrl(), TXLivePlayer.PLAY_TYPE_LIVE_FLV) == 0) {
            videoView.setVisibility(View.VISIBLE);
        } else {
            FloatWindowManager.getInstance().closeFloatWindow();
        }
        // Type 1 shows the hint and the live gif and plays muted. Other types hide the hint and
        // play with sound.
        if (pushModel.getFloatWindowType() == 1) {
            hintLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadGif(livingGif.getContext(), R.drawable.home_item_live_gif, livingGif);
            player.setMute(true);
        } else {
            player.setMute(false);
            hintLayout.setVisibility(View.GONE);
        }
    }

    public void stopPlay() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (player != null) {
            player.stopPlay(true);
            // Detaching the view lets a later showRoom attach it again through setPlayerView.
            player.setPlayerView(null);
        }
    }

    public void pausePlay() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (player != null) {
            player.pause();
        }
    }

    public void resumePlay() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (player != null && !player.isPlaying()) {
            player.resume();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, quickRedirect, false, 6957, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case 0:  // 按下事件，记录按下时手指在悬浮按钮上的x，y坐标点
                lastDownTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                // Every down event resets isClick, so only the up that follows can report a click.
                isClick = false;
                break;

            case 1:
                upTime = System.currentTimeMillis();
                // A press held 100 ms or less counts as a click. A down at 1000 with an up at 1080
                // gives a gap of 80, which is a click, while an up at 1150 gives 150, which is
                // not.
                if ((upTime - lastDownTime) > 100.0d) {
                    isClick = false;
                } else {
                    isClick = true;
                }
                break;

            case 2:  // 移动事件
                float moveX = event.getX();
                float moveY = event.getY();
                // Dragging needs a model whose type is not 1 and movement of more than 3 px on
                // both axes, so type 1 windows do not move.
                if ((pushModel != null && pushModel.getFloatWindowType() != 1 &&
                        Math.abs(downX - moveX) > 3.0f) && (Math.abs(downY - moveY) > 3.0f)) {
                    // The new origin is the raw screen point minus the down offset, which keeps
                    // the grab point under the finger. A down at (20, 30) with a raw point of
                    // (500, 800) moves the window to (480, 770).
                    params.x = (int) (rawX - downX);
                    params.y = (int) (rawY - downY);
                    windowManager.updateViewLayout(this, params);
                    // Returning false after a drag step skips the click check below.
                    return false;
                }
                break;
        }
        // Runs for every event that did not drag. isClick is true only after a quick up, because
        // the down event resets it and move events leave it unchanged.
        if (isClick && pushModel != null) {
            if (pushModel.getFloatWindowType() == 1) {
                if (listener != null) {
                    listener.onClick();
                }
            } else {
                FloatWindowManager.getInstance().onFloatWindowClick(roomId);
            }
        }
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    public void setOnFloatWindInterface(OnFloatActionListener listener) {
        this.listener = listener;
    }

    public interface OnFloatActionListener {
        void onClose();

        void onClick();
    }
}
