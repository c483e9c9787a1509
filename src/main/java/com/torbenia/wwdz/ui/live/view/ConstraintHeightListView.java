/*
 * Caps a ListView's height at maxHeight, which is read from the ConstraintHeightListView styled
 * attributes. On each touch dispatch it also asks its parent not to intercept touch events, so a
 * scrolling parent leaves gestures to the list. onMeasure does the capping by rewriting only the
 * height spec before the normal ListView measurement runs.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ListView;

import com.torbenia.wwdz.R;

public class ConstraintHeightListView extends ListView {

    /**
     * Height cap in pixels. It stays 100 when the layout sets no attribute at index 0, and a value
     * of -1 or less turns the cap off in onMeasure.
     */
    private float maxHeight = 100;

    public ConstraintHeightListView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ConstraintHeightListView, 0, defStyleAttr);

        // getIndexCount covers only the attributes actually set, so an absent max height leaves
        // the field at its default.
        for (int i = 0; i < array.getIndexCount(); i++) {
            int j = array.getIndex(i);
            // index 0: the max height attribute
            if (j == 0) {
                maxHeight = array.getDimension(j, -1f);
            }
        }

        array.recycle();


    }

    private void requestParentDisallow(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * 重写 dispatchTouchEvent 以达到更精确地控制嵌套滑动冲突的问题
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This is sent for every event, so the parent stops intercepting from the first down event
        // on.
        requestParentDisallow(true);
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 重写 onMeasure 以控制最大高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec = heightMeasureSpec;
        // Holds the pixel size of the incoming spec.
        int mode = MeasureSpec.getSize(heightSpec);

        // Example: maxHeight 300 with a parent size of 800 gives AT_MOST 300, while a size of 200
        // passes the spec through unchanged. An UNSPECIFIED spec of size 0 is also left as it is.
        if (maxHeight > -1 && maxHeight <= mode) {
            heightSpec = MeasureSpec.makeMeasureSpec((int) maxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightSpec);
    }


}
