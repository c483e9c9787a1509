/*
 * A RelativeLayout measured with the width spec in place of the height spec.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is measured under the width constraint. For example, an exact 300px width yields
        // 300×300 regardless of the height the parent asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
