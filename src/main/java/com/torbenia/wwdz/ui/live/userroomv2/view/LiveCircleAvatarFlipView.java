/*
 * Shows one avatar image inside a rounded card and swaps it for a new URL, either at once through
 * showAvatar or with a 200 ms crossfade through flipAvatar. Both entry points first prune
 * flipContainer with removeOldViews. They then reuse, rebuild or stack ImageViews made by
 * createAvatarView. During a flip the old image stays at index 0 and the new one is added above
 * it; the faded-out old view is removed only by the next prune. flipAnimatorSet is shared across
 * calls, so a new flip cancels the one still running.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ScreenUtils2;

/**
 * 直播间圆形头像切换动画视图
 */
public class LiveCircleAvatarFlipView extends FrameLayout {
    private CardView avatarCard; // 圆形裁剪的CardView
    private FrameLayout flipContainer; // 头像容器
    
    // 切换动画相关
    private ObjectAnimator fadeOutAnimator; // 旧视图淡出
    private ObjectAnimator slideInAnimator; // 新视图向上滑入
    private ObjectAnimator fadeInAnimator; // 新视图淡入
    private AnimatorSet flipAnimatorSet; // 动画集合
    
    // 新视图滑入的位移距离
    private int cornerRadius = 0;

    /**
     * 创建头像视图
     * @param url 头像URL
     * @return ImageView
     */
    private ImageView createAvatarView(String url) {
        // 创建ImageView
        ImageView imageView = new ImageView(getContext());
        // Both dimensions match the container, so a newly stacked avatar covers the old one
        // exactly, which the crossfade in flipAvatar relies on.
        LayoutParams imageParams = new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 
            ViewGroup.LayoutParams.MATCH_PARENT
        );
        imageView.setLayoutParams(imageParams);
        
        // 使用 ImageLoader 加载头像
        ImageLoader.RequestBuilder avatarBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), url);
        // Image appearance is left to the alpha and translation animators in flipAvatar rather
        // than to the loader.
        avatarBuilder.setDontAnimate(true);

        avatarBuilder.clearPlaceholderAndError();
        ImageLoader.load(avatarBuilder.build(), imageView);
        
        return imageView;
    }

    /**
     * Both constructors run initView, so the layout is inflated and the card radius scheduled
     * however the view is created.
     */
    public LiveCircleAvatarFlipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_view_circle_avatar_flip, this);
        
        avatarCard = findViewById(R.id.avatar_card);
        flipContainer = findViewById(R.id.flip_container);
        // cornerRadius is 10 dp in pixels, and flipAvatar uses it as the slide distance: for
        // example, 30 px on a 3x density screen.
        cornerRadius = ScreenUtils2.dpToPx(getContext(), 10.0F);
        
        // 设置CardView的半径为最终显示尺寸的一半，实现圆形效果
        avatarCard.post(() -> {
            // Posting defers the read until after layout, when the measured width is known; read
            // directly in the constructor it would still be 0.
            int measuredWidth = avatarCard.getMeasuredWidth();
            // Half the width gives a circle for a square card: for example, 88 px wide yields
            // radius 44.
            float radius = measuredWidth / 2.0f;
            avatarCard.setRadius(radius);
        });
    }

    /**
     * 清理多余的头像View，只保留最上面的一层
     */
    private void removeOldViews() {
        // The count is taken once, but the guard below rereads it, because each removal shifts
        // later children to lower indices. With two children, index 0 is removed and the
        // last-added avatar remains.
        int childCount = flipContainer.getChildCount();
        if(childCount>1){
            for (int i = 0; i < childCount - 1; i++) {
                // 确保索引有效
                if (i < flipContainer.getChildCount() - 1) {
                    flipContainer.removeView(flipContainer.getChildAt(i));
                }
            }
        }


    }

    /**
     * 显示头像（直接加载，不执行动画）
     */
    public void showAvatar(String url) {
        // 清理多余的View
        removeOldViews();
        // 如果已有头像，直接更新URL，不删除View
        if (flipContainer.getChildCount() > 0) {
            View firstChildView = flipContainer.getChildAt(0);
            if (firstChildView instanceof ImageView) {
                ImageView imageView = (ImageView) firstChildView;
                // 确保View可见并重置状态
                imageView.setVisibility(View.VISIBLE);
                // A cancelled flip can leave the surviving view partly faded or offset, so alpha
                // and translation are reset before the view is reused.
                imageView.setAlpha(1.0f);
                imageView.setTranslationY(0);
                // 更新头像URL
                ImageLoader.RequestBuilder avatarBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), url);
                avatarBuilder.setDontAnimate(true);
                avatarBuilder.clearPlaceholderAndError();
                ImageLoader.load(avatarBuilder.build(), imageView);
                return;
            }
        }
        
        // 没有头像时才创建新的
        flipContainer.removeAllViews();
        // Reached when the container is empty or its first child is not an ImageView; everything
        // is cleared and a fresh avatar is added.
        ImageView imageView = createAvatarView(url);
        flipContainer.addView(imageView);
    }
    
    /**
     * 更新头像（带切换动画）
     * 逻辑：旧视图淡出，新视图从下方滑入并淡入
     */
    public void flipAvatar(String url) {

        // 清理多余的View
        removeOldViews();

        // 如果当前没有头像，直接加载，不执行动画
        if (flipContainer.getChildCount() == 0) {
            // With an empty container there is nothing to animate from, so the avatar appears at
            // once.
            flipContainer.removeAllViews();
            ImageView imageView = createAvatarView(url);
            flipContainer.addView(imageView);
            return;
        }
        
        // 有旧头像，执行切换动画
        View oldView = flipContainer.getChildAt(0);
        // 检查旧视图是否是ImageView，如果是则执行动画
        if (!(oldView instanceof ImageView)) {
            // 如果不是ImageView，直接加载新头像，不执行动画
            flipContainer.removeAllViews();
            // A child that is not an ImageView is discarded rather than animated.
            ImageView newView = createAvatarView(url);
            flipContainer.addView(newView);
            return;
        }
        
        // 创建新的ImageView（作为第二层）
        ImageView newView = createAvatarView(url);
        // Added after the old view so it draws on top. The old view stays at index 0 with alpha 0
        // after the animation, until the next call's prune removes it.
        flipContainer.addView(newView); // 先添加，在上层

        // 执行动画
        // 1. 旧视图淡出
        fadeOutAnimator = ObjectAnimator.ofFloat(oldView, "alpha", 1f, 0f);
        // 2. 新视图从下方向上滑入并淡入
        slideInAnimator = ObjectAnimator.ofFloat(newView, "translationY", cornerRadius * 1f, 0f);
        // The new view starts at alpha 0 and cornerRadius pixels below its final place, rising to
        // 0 while the old view fades out over the same span.
        fadeInAnimator = ObjectAnimator.ofFloat(newView, "alpha", 0f, 1f);

        // 取消之前的动画
        if (flipAnimatorSet != null) {
            // Cancelling the previous set stops a half-done flip from still animating views that
            // the prune above may already have removed.
            flipAnimatorSet.cancel();
        }

        flipAnimatorSet = new AnimatorSet();
        // The 200 ms duration and the accelerating interpolator apply to all three animators,
        // which run in parallel.
        flipAnimatorSet.setDuration(200);
        flipAnimatorSet.setInterpolator(new AccelerateInterpolator());
        flipAnimatorSet.playTogether(fadeOutAnimator, slideInAnimator, fadeInAnimator);
        flipAnimatorSet.start();
    }

    public LiveCircleAvatarFlipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
