package com.torbenia.wwdz.ui.home.fragment.follow.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * A user's round avatar that tells whether the user is live. While living a red ring pulses
 * around it (scale 1.0 → 0.9 → 1.0 every 1000 ms) with a "直播中" label; an upcoming live shows
 * the ring still with a "预告" label; otherwise only the avatar shows.
 */
public class LivingUserHead extends FrameLayout {
    private static final int LIVE_COLOR = Color.parseColor("#CF142B");

    private final ImageView avatarView;
    private final View ringView;
    private final TextView labelView;
    private AnimatorSet ringAnimator;

    public LivingUserHead(Context context) {
        this(context, null);
    }

    public LivingUserHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivingUserHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringView = new View(context);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(ViewUtil.dpToPx(1.5F), LIVE_COLOR);
        ringView.setBackground(ring);
        addView(ringView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams avatarParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int inset = ViewUtil.dpToPx(3);
        avatarParams.setMargins(inset, inset, inset, inset);
        addView(avatarView, avatarParams);

        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        labelView.setTextColor(Color.WHITE);
        labelView.setGravity(Gravity.CENTER);
        labelView.setPadding(ViewUtil.dpToPx(4), 0, ViewUtil.dpToPx(4), 0);
        GradientDrawable labelBackground = new GradientDrawable();
        labelBackground.setCornerRadius(ViewUtil.dpToPx(8));
        labelBackground.setColor(LIVE_COLOR);
        labelView.setBackground(labelBackground);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        reset();
    }

    /**
     * Live now: avatar, pulsing ring and the "直播中" label.
     */
    public void showLiving(String avatarUrl) {
        loadAvatar(avatarUrl);
        ringView.setVisibility(VISIBLE);
        labelView.setText("直播中");
        labelView.setVisibility(VISIBLE);
        startRing();
    }

    /**
     * An upcoming live: avatar, a still ring and the "预告" label.
     */
    public void showPreview(String avatarUrl) {
        loadAvatar(avatarUrl);
        stopRing();
        ringView.setVisibility(VISIBLE);
        labelView.setText("预告");
        labelView.setVisibility(VISIBLE);
    }

    /**
     * Not live: the avatar alone.
     */
    public void showAvatarOnly(String avatarUrl) {
        loadAvatar(avatarUrl);
        reset();
    }

    /**
     * Back to the plain avatar: the ring stops and hides, the label hides. The image stays.
     */
    public void reset() {
        stopRing();
        ringView.setVisibility(GONE);
        labelView.setVisibility(GONE);
    }

    private void loadAvatar(String avatarUrl) {
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), avatarUrl);
        builder.setCircleCrop(true);
        builder.setPlaceholderRes(R.mipmap.common_img_default_user);
        ImageLoader.load(builder.build(), avatarView);
    }

    private void startRing() {
        if (ringAnimator == null) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(ringView, "scaleX", 1.0F, 0.9F, 1.0F);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(ringView, "scaleY", 1.0F, 0.9F, 1.0F);
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);
            ringAnimator = new AnimatorSet();
            ringAnimator.setDuration(1000);
            ringAnimator.playTogether(scaleX, scaleY);
        }
        if (!ringAnimator.isStarted()) {
            ringAnimator.start();
        }
    }

    private void stopRing() {
        if (ringAnimator != null) {
            ringAnimator.cancel();
        }
        ringView.setScaleX(1.0F);
        ringView.setScaleY(1.0F);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRing();
    }
}
