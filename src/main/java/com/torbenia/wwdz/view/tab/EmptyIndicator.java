/*
 * Draws nothing and reports width 0, so offset math lands on each tab's center.
 */
package com.torbenia.wwdz.view.tab;

import android.graphics.Canvas;

/**
 * 不绘制 样式
 */
public class EmptyIndicator extends TabIndicator {

    @Override
    public int getIndicatorWidth() {
        return 0;
    }

    @Override
    protected void drawIndicator(Canvas canvas, int dequeue, int position) {
    }
}
