/*
 * EditText for scrollable multi-line input placed inside a scrolling parent. While its text can
 * still scroll, it stops the parent from intercepting touches. Once its own scroll reaches the top
 * or bottom, it hands the rest of the gesture to the parent. onMeasure computes the scroll limit
 * and onScrollChanged detects the edge. dispatchTouchEvent and onTouchEvent act on the shared
 * scrollAtEdge flag, which each new ACTION_DOWN resets.
 */
package com.torbenia.wwdz.ui.live.identifylive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class SlideEditText extends EditText {

    private int maxScrollY;

    //标记-是否已经滑动到极限
    private boolean scrollAtEdge = false;

    public SlideEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            scrollAtEdge = false;
        }
        // Once an edge is reached, every later event in the gesture reaches the EditText as
        // ACTION_CANCEL, which ends its own scrolling so the parent can take over.
        if(scrollAtEdge)
            event.setAction(MotionEvent.ACTION_CANCEL);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //根据内容，计算出最大的滑动位移
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Content height plus vertical padding minus view height. For example, 800 px of text with
        // 10 px top and bottom padding in a 300 px view gives 520. The result is negative when the
        // text fits, so only t == 0 can match.
        maxScrollY = getLayout().getHeight() + getTotalPaddingTop()
                + getTotalPaddingBottom() - getMeasuredHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if(t == maxScrollY || t == 0) {
            //滑动到边界，停止对事件的拦截
            getParent().requestDisallowInterceptTouchEvent(false);
            scrollAtEdge = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
        //没有滑动到边界，继续拦截事件
        if(!scrollAtEdge)
            getParent().requestDisallowInterceptTouchEvent(true);
        return ret;
    }
}
