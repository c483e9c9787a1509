/*
 * Builds an EditText that keeps touch scrolling to itself while its text can still scroll, so an
 * outer scroll container does not take the gesture. On each touch event it checks the scroll
 * range, asks the parent not to intercept when scrolling is possible, and lifts that request on
 * ACTION_UP.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 用于方面嵌套的edittext
 */
public class NestedEditText extends EditText {

    public NestedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchListener();
    }


    public NestedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchListener();
    }

    /**
     * 是否可以滚动
     */
    private boolean canScroll(EditText editText) {
        int offset = editText.getScrollY();
        // The range is the text layout height minus the visible text area, e.g. a 500px layout in
        // a 200px view with 20px compound padding on top and bottom gives 500 - 160 = 340.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // 有边界 且 可以滑动
        if (scrollRange == 0) {
            return false;
        }
        // With a nonzero range this holds unless the offset is exactly at the last pixel, so most
        // touches claim the gesture.
        return (offset > 0 || offset < scrollRange - 1);

    }

    /**
     * 监听touch事件
     */
    private void initTouchListener() {
        this.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                //判断是否可以滚动
                if (canScroll(NestedEditText.this)) {
                    //事件拦截
                    NestedEditText.this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //舍弃事件拦截
                    NestedEditText.this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to the EditText, so typing, cursor placement
                // and its own scrolling still work.
                return false;
            }
        });
    }
}
