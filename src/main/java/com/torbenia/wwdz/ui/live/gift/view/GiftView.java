/*
 * Shows one gift banner with the sender's avatar, nickname, gift name and icon, a gradient
 * background and an "x" count, then runs a fixed timed sequence and removes itself. setData binds
 * a LiveGiftModel. Attaching the view to a window starts a 500 ms slide-in from the left, and
 * main-handler posts chain it to a 200 ms scale pulse on the count, then a 500 ms fade, then a
 * configurable delay before removal from the parent. Finally onGiftRemoved is called on the
 * OnMoveCallback. The parent uses that callback to reuse the view, and the model field is cleared
 * whenever the view leaves its parent.
 */
package com.torbenia.wwdz.ui.live.gift.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qwerjk.better_text.MagicTextView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.gift.model.LiveGiftModel;
import com.torbenia.wwdz.util.AppContextHolder;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;

public class GiftView extends FrameLayout {
    private LiveGiftModel model;
    private ImageView avatarView;
    private TextView nickNameText;
    private TextView giftNameText;
    private ImageView giftIconView;
    private MagicTextView batterCountText;
    private View backgroundView;
    /**
     * Notified 50 ms after removal in fadeOutAndRemove; may be null.
     */
    private OnMoveCallback moveCallback;

    public GiftView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public GiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from the handler post in slideIn, timed to the slide's 500 ms duration rather than to
     * an animation listener.
     */
    private void onSlideInFinished() {
        playScaleAnimation();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_gift, this);
        backgroundView = findViewById(R.id.rl_main);
        avatarView = findViewById(R.id.iv_avatar);
        nickNameText = findViewById(R.id.tv_nick_name);
        giftNameText = findViewById(R.id.tv_gift_name);
        giftIconView = findViewById(R.id.iv_gift);
        batterCountText = findViewById(R.id.tv_batter_count);
        // Font for the count label, set once here because the parent group reuses these views
        // across gifts.
        batterCountText.setTypeface(ViewUtil.getDinProMediumTypeface());
    }

    /* 动画 start */

    /**
     * 从左滑入动画
     */
    private void slideIn() {
        // X moves from -1 to 0 of the view's own width, so the banner starts one full width left
        // of its slot and ends in place; Y stays fixed.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        startAnimation(animation);
        // Uses the same 500 ms as the animation so that the scale pulse begins as the slide ends.
        AppContextHolder.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onSlideInFinished();
            }
        }, 500);
    }

    /**
     * 缩放动画
     */
    private void playScaleAnimation() {
        // The count label shrinks from 1.5x to normal size on both axes together over 200 ms.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(batterCountText, "scaleX", 1.5f, 1);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(batterCountText, "scaleY", 1.5f, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(200);
        animatorSet.start();
        // The fade begins 1200 ms after the pulse starts, which is 1000 ms after it ends; counted
        // from attach, that is 500 + 1200 = 1700 ms.
        AppContextHolder.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startFadeOut();
            }
        }, 1200);
    }

    /**
     * Public entry to the fade-and-remove step, also reached from the timer in playScaleAnimation.
     */
    public void startFadeOut() {
        fadeOutAndRemove();
    }

    /**
     * 淡出动画
     */
    private void fadeOutAndRemove() {
        // The removal delay comes from config key keyGiftLeftDelayedTime with default "3000" and
        // is counted from the start of the fade. With the default, the banner stays invisible for
        // about 2500 ms after its 500 ms fade before it is removed.
        String keyGiftLeftDelayedTimeStr = WwdzConfigHelper.getConfig("keyGiftLeftDelayedTime", "3000");
        LogConfig.logDebug("当前延时：" + keyGiftLeftDelayedTimeStr);
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        // fillAfter keeps alpha at 0 after the fade until setData calls clearAnimation, so the
        // banner does not reappear before removal.
        animation.setFillAfter(true);
        startAnimation(animation);
        long delayMillis = ValueUtils.parseIntSafe(keyGiftLeftDelayedTimeStr);
        AppContextHolder.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //隐藏
                if (getParent() != null) {
                    //移除View
                    ViewGroup gShapeHolder = (ViewGroup) getParent();
                    // Detaching is what makes this view free again in the parent's pool, which
                    // looks for views without a parent.
                    gShapeHolder.removeView(GiftView.this);
                }
                model = null;
                // The 50 ms post runs after removal, so the parent's child count already excludes
                // this view when the callback refills slots.
                AppContextHolder.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (moveCallback != null) {
                            moveCallback.onGiftRemoved(GiftView.this);
                        }
                    }
                }, 50);
            }
        }, delayMillis);
    }

    /* 动画 end */

    public void recycle() {
        //移除View
        ViewGroup gShapeHolder = (ViewGroup) getParent();
        // Removes the view at once, with no fade and no callback, so no refill is triggered.
        // requestLayout and invalidate are called because removeViewInLayout does not request a
        // new layout itself.
        gShapeHolder.removeViewInLayout(GiftView.this);
        gShapeHolder.requestLayout();
        gShapeHolder.invalidate();
        model = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach restarts the whole timed sequence, including when the view is reused from a
        // pool.
        slideIn();
    }

    public void setData(LiveGiftModel model) {
        this.model = model;
        // Clears the fill-after fade state left from any earlier use of this view.
        clearAnimation();
        if (!TextUtils.isEmpty(this.model.getUserAvatar())) {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(avatarView.getContext(), this.model.getUserAvatar());
            // The avatar loads without animation; the gift icon load below keeps the builder's
            // defaults.
            requestBuilder.setDontAnimate(true);
            ImageLoader.load(requestBuilder.build(), avatarView);
        }
        nickNameText.setText(this.model.getUserNick());
        giftNameText.setText(this.model.getGiftName());
        if (!TextUtils.isEmpty(this.model.getGiftIcon())) {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(giftIconView.getContext(), this.model.getGiftIcon());
            ImageLoader.load(requestBuilder.build(), giftIconView);
        }
        try {
            // Colors are ordered end then start with RIGHT_LEFT orientation, so the end color sits
            // at the right edge and the start color at the left. Any exception from parsing, such
            // as a malformed color string, falls back to bg_gift_default.
            int[] colors = {Color.parseColor(this.model.getEndBgColor()), Color.parseColor(this.model.getStartBgColor())};
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(ViewUtil.dpToPx(20));
            gradientDrawable.setColors(colors);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            backgroundView.setBackground(gradientDrawable);
        } catch (Exception e) {
            backgroundView.setBackgroundResource(R.drawable.bg_gift_default);
        }
        batterCountText.setText("x" + this.model.getGiftBatterCount());
        // Visibility is reset on every bind.
        batterCountText.setVisibility(VISIBLE);
    }

    public void setOnMoveCallback(OnMoveCallback moveCallback) {
        this.moveCallback = moveCallback;
    }

    public interface OnMoveCallback {
        void onGiftRemoved(View view);
    }
}
