// Stand-in for the JiaoZi-based player's JZVideoPlayer (com.dawn.videoplayerlibrary): a plain view that walks through player states and reports them.
package com.dawn.videoplayerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * No video is decoded. setUp stores the URL; startVideo goes preparing -> prepared -> playing
 * (posted on JZMediaManager's handler), or to error for an empty URL. releaseAllVideos resets the
 * playing view. States: 0 normal, 1 preparing, 2 changing URL, 3 playing, 5 pause, 6 complete, 7 error.
 * Screens: 0 normal, 2 fullscreen, 3 tiny.
 */
public abstract class JZVideoPlayer extends FrameLayout {
    /** Told whether the view is playing. */
    public interface OnPlayerStateInterface {
        void isPlayer(boolean isPlayer);
    }

    private static JZVideoPlayer current;

    public int currentState = 0;
    public int currentScreen = 0;
    public ImageView startButton;
    public ImageView fullscreenButton;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    protected String url;
    private OnPlayerStateInterface stateInterface;

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Builds the child views. */
    public void init(Context context) {
        RelativeLayout root = new RelativeLayout(context);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topContainer = new LinearLayout(context);
        RelativeLayout.LayoutParams top = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        top.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        root.addView(topContainer, top);
        bottomContainer = new LinearLayout(context);
        RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.addView(bottomContainer, bottom);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setOnClickListener(v -> currentScreen = currentScreen == 2 ? 0 : 2);
        bottomContainer.addView(fullscreenButton);
        startButton = new ImageView(context);
        startButton.setOnClickListener(v -> {
            if (currentState == 3) pause();
            else startVideo();
        });
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(startButton, center);
    }

    public void setOnPlayerStateInterface(OnPlayerStateInterface stateInterface) {
        this.stateInterface = stateInterface;
    }

    public void setUp(String url, int screen, Object... objects) {
        boolean changing = current == this && currentState == 3 && !TextUtils.equals(this.url, url);
        this.url = url;
        this.currentScreen = screen;
        if (changing) {
            onStatePreparingChangingUrl(screen, 0);
        } else {
            currentState = 0;
        }
    }

    public void startVideo() {
        if (current != null && current != this) current.reset();
        current = this;
        if (TextUtils.isEmpty(url)) {
            onError(1, 0);
            onStateError();
            return;
        }
        onStatePreparing();
        JZMediaManager.instance().mMediaHandler.post(() -> {
            if (current != this || currentState != 1) return;
            onStatePrepared();
            currentState = 3;
            if (stateInterface != null) stateInterface.isPlayer(true);
        });
    }

    private void pause() {
        currentState = 5;
        if (stateInterface != null) stateInterface.isPlayer(false);
    }

    private void reset() {
        boolean wasPlaying = currentState == 3;
        currentState = 0;
        if (wasPlaying && stateInterface != null) stateInterface.isPlayer(false);
    }

    public void onStatePreparing() {
        currentState = 1;
    }

    public void onStatePrepared() {
    }

    public void onStatePreparingChangingUrl(int screen, long seek) {
        currentState = 2;
        JZMediaManager.instance().mMediaHandler.post(() -> {
            if (current == this && currentState == 2) currentState = 3;
        });
    }

    public void onStateAutoComplete() {
        currentState = 6;
        if (stateInterface != null) stateInterface.isPlayer(false);
    }

    public void onStateError() {
        currentState = 7;
    }

    public void onError(int what, int extra) {
    }

    /** Leaves fullscreen if the playing view is in it; true when the back press was used. */
    public static boolean backPress() {
        if (current != null && current.currentScreen == 2) {
            current.currentScreen = 0;
            return true;
        }
        return false;
    }

    /** Stops whatever view is playing and drops pending state changes. */
    public static void releaseAllVideos() {
        JZMediaManager.instance().mMediaHandler.removeCallbacksAndMessages(null);
        if (current != null) current.reset();
        current = null;
    }
}
