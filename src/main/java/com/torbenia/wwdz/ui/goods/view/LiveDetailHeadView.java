/*
 * Draws a live host's avatar with an animated badge and two pulsing rings that spread out behind
 * it. The constructor builds Glide request options for the avatar load, then inflates the layout
 * and looks up the image views. setData loads the avatar and badge, routes avatar taps to an
 * OnHeaderClickListener, and schedules the ring animations on the avatar's message queue. The
 * outer ring starts 500 ms later and the inner ring 200 ms after that, and once started both rings
 * repeat indefinitely.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.BorderTransformation;

public class LiveDetailHeadView extends RelativeLayout {
    public static ChangeQuickRedirect patchRedirect;
    private ImageView livingGif;
    private ImageView spreadImage;
    private ImageView spreadImage1;
    private ImageView spreadImage2;
    private RequestOptions requestOptions;

    private ImageView headImage;
    private OnHeaderClickListener headerClickListener;

    public LiveDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The options are created before initView so they exist for every later load;
        // DiskCacheStrategy.RESOURCE caches the decoded and transformed image, and dontAnimate
        // skips Glide's fade-in.
        this.requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().transform(new Transformation[]{new BorderTransformation(2, 0)});
        initView();
    }

    public LiveDetailHeadView(Context context) {
        this(context, null);
    }

    public LiveDetailHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View inflate = View.inflate(getContext(), R.layout.module_view_live_detail_head, this);
        headImage = (ImageView) inflate.findViewById(R.id.iv_live_head);
        livingGif = (ImageView) inflate.findViewById(R.id.iv_living_gif);
        spreadImage = (ImageView) inflate.findViewById(R.id.iv_spread);
        spreadImage1 = (ImageView) inflate.findViewById(R.id.iv_spread1);
        spreadImage2 = (ImageView) inflate.findViewById(R.id.iv_spread2);
    }

    @SuppressLint({"SetTextI18n", "NewApi"})
    public void setData(String liveNum, String iconUrl, String status) {
        if (PatchProxy.proxy(new Object[]{liveNum, iconUrl, status}, this, patchRedirect, false, 4412, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = ActivityUtil.getActivity(getContext());
        // Nothing is loaded or scheduled when the host activity cannot be resolved or is already
        // destroyed, so no image load or delayed callback starts for a dead activity.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        ImageLoader.getInstance().loadImage(headImage.getContext(), iconUrl, headImage, requestOptions);
        ImageLoader.getInstance().loadResource(livingGif.getContext(), R.drawable.home_item_live_gif, livingGif);
        // Each call replaces the previous click listener, and the tap is forwarded through
        // onHeadClick.
        this.headImage.setOnClickListener(view -> {
            onHeadClick(view);
        });
        // Each call posts a fresh pair of callbacks, so calling setData again restarts both rings
        // when they fire, because startAnimation replaces an animation that is already running.
        this.headImage.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4416, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The outer ring is started first and the inner ring follows 200 ms later, which
                // staggers the two pulses.
                LiveDetailHeadView.this.startSecondSpreadAnimation();
                LiveDetailHeadView.this.headImage.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4417, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        LiveDetailHeadView.this.startFirstSpreadAnimation();
                    }
                }, 200);
            }
        }, 500);
    }

    private void onHeadClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 4415, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps are dropped until setOnHeaderClickListener supplies a listener.
        if (headerClickListener != null) {
            headerClickListener.onClick(view);
        }
    }

    public void setOnHeaderClickListener(OnHeaderClickListener headerClickListener2) {
        this.headerClickListener = headerClickListener2;
    }

    public interface OnHeaderClickListener {
        void onClick(View view);
    }

    private void startFirstSpreadAnimation() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4413, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With true, the scale and alpha children share the set's interpolator, and the set's
        // setDuration below gives both 800 ms, including the alpha, which sets no duration of its
        // own.
        AnimationSet set = new AnimationSet(true);
        // 0.5f scales about the view's centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Fades from fully opaque down to half, the value at which the outer ring starts.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        scaleAnimation.setDuration(800);
        // The ring keeps pulsing until its animation is cleared.
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        set.setDuration(800);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        spreadImage1.startAnimation(set);
    }

    private void startSecondSpreadAnimation() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4414, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AnimationSet set = new AnimationSet(true);
        // The 1 arguments equal Animation.RELATIVE_TO_SELF, so this ring also scales about its
        // centre; its range of 1.1 to 1.3 starts where the inner ring ends, so the outer ring
        // seems to carry on the same growth.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.1f, 1.3f, 1.1f, 1.3f, 1, 0.5f, 1, 0.5f);
        // The alpha likewise picks up at 0.5, where the inner ring stops, and fades to 0.1.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.1f);
        scaleAnimation.setDuration(800);
        // -1 is Animation.INFINITE, so this ring also keeps pulsing until its animation is
        // cleared.
        scaleAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatCount(-1);
        set.setDuration(800);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        spreadImage2.startAnimation(set);
    }
}
