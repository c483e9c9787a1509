// Stand-in for the JiaoZi-based player's JZVideoPlayerStandard (com.dawn.videoplayerlibrary, some shrunk names): adds thumb, back button and progress views.
package com.dawn.videoplayerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

/** Standard controls; a(...) = setUp, m() = releaseAllVideos, n() = backPress. ac = thumb image, am = cover image (hidden at first). */
public class JZVideoPlayerStandard extends JZVideoPlayer {
    public ImageView backButton;
    public ImageView thumbImageView;
    public ImageView ac;
    public ImageView am;
    public ProgressBar bottomProgressBar;
    public PopupWindow clarityPopWindow;

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ac = thumbImageView;
        am = new ImageView(context);
        am.setScaleType(ImageView.ScaleType.CENTER_CROP);
        am.setVisibility(View.GONE);
        addView(am, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.init(context);
        backButton = new ImageView(context);
        topContainer.addView(backButton);
        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.BOTTOM;
        bottomProgressBar.setVisibility(View.GONE);
        addView(bottomProgressBar, lp);
    }

    public void a(String url, int screen, Object... objects) {
        setUp(url, screen, objects);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Override
    public void onStatePrepared() {
        super.onStatePrepared();
        setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        dissmissControlView();
    }

    /** Hides the top and bottom bars and the start button, showing the thin progress bar instead. */
    public void dissmissControlView() {
        if (currentState == 0 || currentState == 6 || currentState == 7) return;
        post(() -> {
            bottomContainer.setVisibility(View.INVISIBLE);
            topContainer.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.INVISIBLE);
            if (clarityPopWindow != null) clarityPopWindow.dismiss();
            if (currentScreen != 3) bottomProgressBar.setVisibility(View.VISIBLE);
        });
    }

    /** Sets the visibility of the controls; loading and retry views do not exist here. */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        thumbImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(bottomPro);
    }

    public static void m() {
        releaseAllVideos();
    }

    public static boolean n() {
        return backPress();
    }
}
