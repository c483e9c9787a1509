/*
 * Wraps a ViewPager2 in a FrameLayout so touch handling around the pager can be controlled. Each
 * ACTION_DOWN asks every ancestor not to intercept. The frame takes over upward, mainly vertical
 * swipes while interceptEnabled is true, a flag switched by EventBus messages 30004 and 30005
 * delivered on the main thread. Adapter, offscreen limit and page callbacks are forwarded to the
 * inner pager, and nested scrolling of the pager's inner RecyclerView is turned off through
 * reflection.
 */
package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ReflectUtils;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeViewPager2 extends FrameLayout {
    private final ViewPager2 viewPager;
    private float startX;
    private float startY;

    public HomeViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EventBusUtils.register(this);
        viewPager = new ViewPager2(context);
        // The pager fills this frame in both directions.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        try {
            // mRecyclerView is a private ViewPager2 field read by name; if the lookup or cast
            // fails, the error is dropped and nested scrolling keeps its default.
            RecyclerView recyclerView = (RecyclerView) ReflectUtils.reflect(viewPager).field("mRecyclerView").get();
            recyclerView.setNestedScrollingEnabled(false);
        } catch (Throwable unused) {
        }
    }

    /**
     * Starts false, so the frame takes no gesture until code 30004 arrives; other codes leave it
     * unchanged.
     */
    private boolean interceptEnabled;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 当点击事件到达viewpager2时, 通知父控件不要拦截该事件
                while (parent != null) {
                    // Every ancestor up to the root is asked, not only the direct parent, so no
                    // outer scroller takes the gesture at its start.
                    parent.requestDisallowInterceptTouchEvent(true);
                    parent = parent.getParent();
                }
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX() - startX;
                float y = Math.abs(ev.getY() - startY);
                x = Math.abs(x);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage message) {
        if (null != message) {
            int code = message.getCode();
            if (code == 30004) {
                interceptEnabled = true;
            } else if (code == 30005) {
                interceptEnabled = false;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before the detach stops events from reaching a view that has left the
        // window.
        EventBusUtils.unregister(this);
        super.onDetachedFromWindow();
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 开启拦截时, 纵向上滑由自身处理
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX() - downX;
                float y = ev.getY() - downY;
                // For example, a down at (100, 500) followed by a move to (140, 380) gives x=40
                // and y=-120, which is upward and mainly vertical. With interceptEnabled, the
                // frame takes the gesture and the ViewPager2 receives ACTION_CANCEL.
                if (interceptEnabled && y < 0 && Math.abs(y) > Math.abs(x)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reports horizontal scrollability in both directions whatever the current page, so
        // ancestors that ask treat this view as horizontally scrollable.
        return true;
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }
}
