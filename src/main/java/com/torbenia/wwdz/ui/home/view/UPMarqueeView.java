/*
 * Vertical marquee built on ViewFlipper: it cycles through its child views with fixed in and out
 * animations every flipInterval milliseconds. setViews replaces all children, moves each given
 * view out of any earlier parent and starts flipping. Each child's tap is reported to the
 * OnItemClickListener with that child's index.
 */
package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.torbenia.wwdz.R;

import java.util.List;

/**
 * 上下轮播动画
 */
public class UPMarqueeView extends ViewFlipper {

    /**
     * animDuration replaces the durations from the animation XML only when useCustomDuration is
     * true; all three fields are read once, during construction.
     */
    private boolean useCustomDuration = false;
    /**
     * Time each item stays on screen, in milliseconds.
     */
    private int flipInterval = 2000;

    private int animDuration = 5000;

    /**
     * 轮播中Item的点击事件
     */
    private OnItemClickListener itemClickListener;

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations(context, attrs, 0);
    }

    private void initAnimations(Context context, AttributeSet attrs, int defStyle) {
        setFlipInterval(flipInterval);
        Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.module_anim_marquee_in);
        if (useCustomDuration) {
            inAnim.setDuration(animDuration);
        }
        setInAnimation(inAnim);
        Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.module_anim_marquee_out);
        if (useCustomDuration) {
            outAnim.setDuration(animDuration);
        }
        setOutAnimation(outAnim);
    }

    /**
     * 设置循环滚动的View数组
     */
    public void setViews(final List<View> views) {

        // A null or empty list leaves the current children and the flipping state as they are.
        if (views == null || views.size() == 0) return;

        removeAllViews();//清空
        for (int i = 0; i < views.size(); i++) {
            // The index is copied into a final local variable so each lambda reports its own
            // position.
            final int position = i;
            views.get(i).setOnClickListener(viewClick -> onItemClicked(position, views, viewClick));
            // A View can have only one parent. removeAllViews on the old parent also removes that
            // parent's other children.
            ViewGroup parent = (ViewGroup) views.get(i).getParent();
            if (null != parent) {
                parent.removeAllViews();
            }
            addView(views.get(i));
        }
        // Flipping starts (or continues) after every successful setViews call.
        startFlipping();
    }

    private void onItemClicked(int i, List<View> views, View view) {
        if (itemClickListener != null) {
            // views.get(i) is the same view that was tapped, taken from the list passed to
            // setViews.
            itemClickListener.onItemClick(i, views.get(i));
        }
    }

    /**
     * Item的点击事件监听器
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * 点击监听
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
