package com.torbenia.wwdz.view.tab;

import android.graphics.Canvas;

/**
 * tab 指示器基类
 */
public abstract class TabIndicator {

    /**
     * 用于 children 中心偏移计算
     */
    public abstract int getIndicatorWidth();

    /**
     * 用于绘制
     *
     * @param canvas   画布
     * @param dequeue  指示器左侧 x 坐标
     * @param position 当前选中位置
     */
    protected abstract void drawIndicator(Canvas canvas, int dequeue, int position);

}
