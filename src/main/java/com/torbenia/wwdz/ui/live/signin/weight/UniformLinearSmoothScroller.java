/*
 * Smooth scroller with a fixed speed per pixel that scales with screen density, and with no
 * decelerating final step.
 */
package com.torbenia.wwdz.ui.live.signin.weight;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class UniformLinearSmoothScroller extends LinearSmoothScroller {

    public UniformLinearSmoothScroller(Context context) {
        super(context);
    }

    /**
     * For example, at 480 dpi this gives 4000 / 480, about 8.3 ms per pixel, so a 300 px scroll
     * takes about 2.5 s.
     */
    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 自己设计物理像素速度，那么用 毫秒/英寸 表示联系滑动 1px 所用时长
        // 此处值越大，滑动越慢
        return 4000f / displayMetrics.densityDpi;
    }

    @Override
    protected int calculateTimeForDeceleration(int dx) {
        // 注意：返回滑动到终点的时长
        return 0;
    }
}
