/*
 * Loads an image and, once it is ready, can fly it from the centre of a container to an anchor
 * float view along a curved path, after which the anchor plays its rotation. showAnimation stores
 * the container and anchor and starts the load, and its ready callback calls playAnimation when
 * isDuang is true. playAnimation chains a pop-in stage and a shrinking flight along a quadratic
 * Bezier curve. Its listener hides the image and resets it when the run ends or is cancelled, and
 * PointFEvaluator computes the points of the curve.
 */
package com.torbenia.wwdz.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.flutter.biz.FloatingViewOfferSuccessPlugin;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.image.ImageLoader.RequestBuilder;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewBoundsUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;

public class BidAnimationView extends FrameLayout {

    /**
     * Bound by ButterKnife in initView from layout_bid_animation.
     */
    @BindView(R.id.img_animation)
    ImageView imgAnimation;

    /**
     * The running sequence, kept so a new playAnimation can cancel it first; null until the first
     * play.
     */
    @Nullable
    private AnimatorSet animatorSet;

    private UserAnchorFloatView anchorView;
    private ViewGroup container;

    public BidAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_bid_animation, this);
        ButterKnife.bind(this);
    }

    public void showAnimation(ViewGroup container, UserAnchorFloatView anchorView, FloatingViewOfferSuccessPlugin.OfferSuccessParams offerSuccessParams, boolean isDuang) {
        this.container = container;
        this.anchorView = anchorView;
        // container and anchorView are stored before these checks, so they are updated even when
        // nothing gets loaded.
        if (offerSuccessParams == null) {
            return;
        }
        if (ValueUtils.isEmptyText(offerSuccessParams.getFirstTopImage())) {
            return;
        }
        RequestBuilder requestBuilder = RequestBuilder.fromContextUrl(getContext(), offerSuccessParams.getFirstTopImage());
        //设置不执行动画
        requestBuilder.setDontAnimate(true);
        // The memory cache is skipped for this load.
        requestBuilder.setSkipMemoryCache(true);
        //清除所有占位图
        requestBuilder.clearPlaceholderAndError();
        requestBuilder.setListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A failed load starts no animation, and returning false leaves the failure to the
                // default handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false below leaves Glide to put the drawable into imgAnimation; the
                // animation is started from this same callback.
                if (isDuang) {
                    playAnimation();
                }
                return false;
            }
        });
        ImageLoader.load(requestBuilder.build(), imgAnimation);
    }

    private void playAnimation() {
        try {
            if (animatorSet != null) {
                // Cancelling fires the old listener's callbacks, which reset the image before the
                // new run begins.
                animatorSet.cancel();
            }
            Rect anchorRect = new Rect();
            // anchorRect is filled for anchorView within container, and its centre is where the
            // flight ends.
            ViewBoundsUtils.getDescendantRect(container, anchorView, anchorRect);

            // 出场动画
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imgAnimation, "scaleX", 1.3f, 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imgAnimation, "scaleY", 1.3f, 1.0f);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imgAnimation, "alpha", 0f, 1f);
            AnimatorSet anim = new AnimatorSet();
            anim.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
            // Stage one lasts 167 ms, scaling from 1.3 down to 1 while fading in.
            anim.setDuration(167);
            anim.setInterpolator(new AccelerateInterpolator());

            // 贝塞尔曲线动画
            ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(imgAnimation, "scaleX", 0.17f);
            ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(imgAnimation, "scaleY", 0.17f);

            // The flight starts at the centre of the container's measured size, so the container
            // must already be laid out.
            final int startX = (int) (container.getMeasuredWidth() / 2f);
            final int startY = (int) (container.getMeasuredHeight() / 2f);

            PointF start = new PointF(startX, startY);
            // The control point sits 100 dp right of and 100 dp above the start, which bends the
            // path up and to the right.
            PointF control = new PointF(startX + ScreenUtils2.dpToPx(getContext(), 100), startY - ScreenUtils2.dpToPx(getContext(), 100));
            PointF end = new PointF(anchorRect.exactCenterX(), anchorRect.exactCenterY());
            ValueAnimator flyAnimator = ValueAnimator.ofObject(new PointFEvaluator(control), start, end);
            flyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object value = animation.getAnimatedValue();
                    if (value instanceof PointF) {
                        PointF value1 = (PointF) value;

                        // Translations are offsets from the start point, so the path is applied
                        // relative to where the image rests before the flight.
                        imgAnimation.setTranslationX(value1.x - start.x);
                        imgAnimation.setTranslationY(value1.y - start.y);
                    }
                }
            });
            // Stage two lasts 417 ms and ends at scale 0.17 and alpha 0.5.
            ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(imgAnimation, "alpha", 0.5f);
            AnimatorSet anim2 = new AnimatorSet();
            anim2.playTogether(scaleXAnimator2, scaleYAnimator2, flyAnimator, alphaAnimator2);
            anim2.setDuration(417);

            animatorSet = new AnimatorSet();
            // anim2 waits for both a 125 ms delay and anim, which start together, so it begins at
            // 167 ms and the whole run lasts about 584 ms.
            animatorSet.play(anim2).after(125).after(anim);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    resetImage();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    resetImage();
                    // onAnimationEnd also follows a cancel, so a run cut short by a new
                    // playAnimation still calls playRotateAnimation.
                    if (anchorView != null) {
                        anchorView.playRotateAnimation();
                    }
                }

                // Hides the image and restores its scale and translation; alpha is left as it is,
                // because stage one sets it again from 0 on the next run.
                private void resetImage() {
                    if (imgAnimation == null) {
                        return;
                    }
                    ViewUtils.setVisible(imgAnimation, false);
                    imgAnimation.setScaleX(1f);
                    imgAnimation.setScaleY(1f);
                    imgAnimation.setTranslationX(0f);
                    imgAnimation.setTranslationY(0f);
                }
            });
            // Set on the whole set, so it applies to the child animations.
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();

            // Made visible only after the set has started; stage one's alpha starts at 0, so the
            // image fades in.
            ViewUtils.setVisible(imgAnimation, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public BidAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 贝塞尔曲线辅助类
     */
    public static class PointFEvaluator implements TypeEvaluator<PointF> {

        /**
         * Fixed for one flight; playAnimation creates a new evaluator for each run.
         */
        private final PointF controlPoint;

        public PointFEvaluator(PointF controlPoint) {
            this.controlPoint = controlPoint;
        }

        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            // Quadratic Bezier (1-t)^2 start + 2t(1-t) control + t^2 end, truncated to whole
            // pixels. At t = 0.5 with start (540, 960), control (840, 660) and end (900, 200): x =
            // 135 + 420 + 225 = 780 and y = 240 + 330 + 50 = 620.
            PointF point;
            float num = 1 - t;
            point = new PointF((int) ((num * num * startValue.x) + (2 * t * num * controlPoint.x)
                    + (t * t * endValue.x)), (int) ((num * num * startValue.y) + (2 * t * num * controlPoint.y)
                    + (t * t * endValue.y)));
            return point;
        }
    }

}
