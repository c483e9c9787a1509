/*
 * Hosts a ScrollWebView inside a NestedScrollView, so page content can sit with native scrolling
 * and share the scroll. initView builds one vertical LinearLayout holding the web view at screen
 * height, and setScrollWebViewHeight later resizes it. On every move, dispatchTouchEvent compares
 * the gesture with the down point and decides whether this view and its ancestors may intercept,
 * or the web view keeps the events. destroyWebView releases the web view and drops the reference.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.torbenia.wwdz.util.ScreenUtils2;

public class NestedScrollWebView extends NestedScrollView {

    private ScrollWebView scrollWebView;
    private float downX, downY;
    /**
     * When false, an upward gesture skips the outer-scroll check and goes straight to whether the
     * web view can scroll down.
     */
    private boolean interceptTouch = true;

    public NestedScrollWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NestedScrollWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 判断是否可以继续滚动
     */
    private boolean canScrollDown() {
        // Child 0 is the LinearLayout from initView, e.g. scrollY 100 in an 800px view over 1800px
        // of content gives 900 < 1800, so there is more to scroll.
        return getScrollY() + getMeasuredHeight() < getChildAt(0).getMeasuredHeight();
    }

    /**
     * 关闭自身嵌套滚动的黑色阴影GLOW
     */
    private void initView() {
        setOverScrollMode(OVER_SCROLL_NEVER);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        scrollWebView = new ScrollWebView(getContext(), null);
        // Starts at full screen height, which setScrollWebViewHeight may later reduce.
        LinearLayout.LayoutParams layoutParamsWebView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.getScreenHeight(getContext()));
        linearLayout.addView(scrollWebView, layoutParamsWebView);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(linearLayout, layoutParams);
    }

    public void destroyWebView() {
        if (scrollWebView != null) {
            scrollWebView.releaseSelf();
            scrollWebView.destroy();
            // Nulling the field makes a second call do nothing.
            scrollWebView = null;
        }
    }

    /**
     * 根据滑动方向决定是否让父布局拦截触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Deltas on later moves are measured from this down point, not from the previous
                // move.
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                float deltaX = currentX - downX;
                float deltaY = currentY - downY;

                // Vertical movement wins only when it is strictly larger, so a diagonal with equal
                // components counts as horizontal.
                if (Math.abs(deltaY) > Math.abs(deltaX)) {
                    //是否向上滑动
                    if (deltaY > 0) {
                        // Positive deltaY means the finger has moved down since ACTION_DOWN; the
                        // web view keeps the events while it can still scroll up.
                        requestDisallowInterceptTouchEvent(scrollWebView.canScrollUp());
                    } else if (interceptTouch && canScrollDown()) {
                        // While the outer view still has room, interception stays allowed so this
                        // view scrolls first.
                        requestDisallowInterceptTouchEvent(false);
                    } else {
                        requestDisallowInterceptTouchEvent(scrollWebView.canScrollDown());
                    }
                } else {
                    // Horizontal gestures stay with the web view only while its scroll-enable flag
                    // is set.
                    requestDisallowInterceptTouchEvent(scrollWebView.isScrollEnable());
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clears the flag at the end of every gesture, so the web view must set it again
                // for later horizontal moves.
                scrollWebView.setScrollEnable(false);
                break;
            default:
                break;
        }
        // Passes the event on in every case, so these branches only change interception and
        // consume nothing.
        return super.dispatchTouchEvent(event);
    }

    public ScrollWebView getScrollWebView() {
        return scrollWebView;
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }

    /**
     * 布局完成后设置WebView高度，最多比自身测量高度多1像素
     */
    public void setScrollWebViewHeight(int height) {
        // Runs through the view's message queue, by which time a measured height may exist; while
        // it is still 0, the absolute requested height is used unchanged.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    int absHeight = Math.abs(height);
                    int currentHeight = absHeight;
                    if (getMeasuredHeight() > 0) {
                        // Caps at one pixel over this view's height, e.g. a measured 800 with a
                        // request of -1200 gives min(801, 1200) = 801.
                        currentHeight = Math.min(getMeasuredHeight() + 1, absHeight);
                    }
                    ViewGroup.LayoutParams layoutParamsWebView = scrollWebView.getLayoutParams();
                    layoutParamsWebView.height = currentHeight;
                    scrollWebView.setLayoutParams(layoutParamsWebView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
