/*
 * A DrawerLayout that makes its own choice of whether to take touches for the start drawer. Flags
 * set from outside can switch interception off entirely, and touches that land inside
 * childCanTouchView are left to the children. A mainly horizontal move past the touch slop opens
 * the drawer (rightward) or closes it (leftward) directly, instead of leaving the drag to
 * DrawerLayout. A transparent scrim keeps the content behind an open drawer undimmed.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.drawerlayout.widget.DrawerLayout;

import com.torbenia.wwdz.util.LogConfig;

public class LiveDrawLayout extends DrawerLayout {
    private float downX;
    private float downY;
    /**
     * Device touch slop in pixels, compared in squared form against the move distance.
     */
    private final int touchSlop;
    private boolean identifySlideRoom = false;
    private boolean interceptTouch = false;
    private boolean interceptLeft = false;
    private boolean viewPageClear;
    private boolean newDrawLayout = false;
    private View childCanTouchView;

    public LiveDrawLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveDrawLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        setScrimColor(Color.TRANSPARENT);
    }

    /**
     * Hit test in screen coordinates with inclusive edges, using the measured size; with no view
     * set, nothing counts as inside.
     */
    private boolean isPointInChildView(int rawx, int rawy) {
        if (childCanTouchView == null) {
            return false;
        }
        // 获得子view在屏幕窗口中的位置
        int[] location = new int[2];
        childCanTouchView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // 求得子view的右下角顶点坐标
        int right = x + childCanTouchView.getMeasuredWidth();
        int bottom = y + childCanTouchView.getMeasuredHeight();
        // 判断是否在给定子view内
        if (rawy >= y && rawy <= bottom && rawx >= x && rawx <= right) {
            return true;
        } else {
            return false;
        }
    }

    public boolean getIdentifySlideRoom() {
        return identifySlideRoom;
    }

    public boolean getInterceptLeft() {
        return interceptLeft;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            LogConfig.logInfo("qq-isIdentifySlideRoom=" + identifySlideRoom + ",isInterceptTouch=" + interceptTouch + ",isInterceptLeft=" + interceptLeft);
            // While identifySlideRoom is set, every event goes to the children.
            if (identifySlideRoom) {
                return false;
            }
            // interceptTouch without interceptLeft also leaves every event to the children.
            if (interceptTouch && !interceptLeft) {
                return false;
            }

            //在这里去判断，点击的位置在不在某个view的内容上，如果在则不拦截。
            if (isPointInChildView((int) ev.getRawX(), (int) ev.getRawY())) {
                return false;
            }
            final float x = ev.getX();
            final float y = ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The down point is kept in view-local coordinates; later moves are measured
                    // from it.
                    downX = x;
                    downY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While viewPageClear is set, move events are never intercepted.
                    if (viewPageClear) {
                        return false;
                    }
                    int dx2 = (int) Math.abs(x - downX);
                    int dy2 = (int) Math.abs(y - downY);
                    // Compares squared distances to avoid a square root: with slop 16, dx 10 and
                    // dy 13 give 100 + 169 = 269, which is more than 256, so the move counts.
                    if (dx2 * dx2 + dy2 * dy2 > touchSlop * touchSlop) {
                        // A move is horizontal only when dx exceeds 1.2 times dy: dx 30 with dy 24
                        // passes (30 > 28.8), but dx 30 with dy 25 does not (30 is not > 30).
                        if (dx2 > dy2 * 1.2) {
                            if (x - downX > 0) {
                                // A rightward swipe opens the drawer unless it is already open or
                                // locked closed.
                                if (!isDrawerOpen(Gravity.START) && getDrawerLockMode(Gravity.START) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                                    openDrawer(Gravity.START);
                                }
                                // 向右滑动
                            }
                            if (x - downX < 0) {
                                // A leftward swipe with the drawer closed is left to the children.
                                if (!isDrawerOpen(Gravity.START)) {
                                    return false;
                                }
                                // With newDrawLayout on and interceptLeft off, leftward swipes
                                // stay with the children even when the drawer is open.
                                if (!interceptLeft && newDrawLayout) {
                                    return false;
                                }
                                closeDrawer(Gravity.START);
                                // 向左滑动
                            }
                            // Gives up the event only when the swipe went right and the drawer is
                            // open with both interceptLeft and newDrawLayout set; otherwise the
                            // event is intercepted.
                            return !(x - downX > 0) || !isDrawerOpen(Gravity.START) || !interceptLeft || !newDrawLayout;
                        }
                        // Mainly vertical moves past the slop are not intercepted.
                        return false;
                    }
                    break;
            }
            // Down, up and moves still inside the slop fall through to DrawerLayout's own
            // handling.
            return super.onInterceptTouchEvent(ev);
        } catch (Exception exception) {
            // Any exception during the decision is treated as no interception.
            return false;
        }

    }

    public void setChildCanTouchView(View childCanTouchView) {
        this.childCanTouchView = childCanTouchView;
    }

    public void setIdentifySlideRoom(boolean identifySlideRoom) {
        this.identifySlideRoom = identifySlideRoom;
    }

    public void setInterceptLeft(boolean interceptLeft) {
        this.interceptLeft = interceptLeft;
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }

    public void setNewDrawLayout(boolean newDrawLayout) {
        this.newDrawLayout = newDrawLayout;
    }

    public void setViewPageClear(boolean viewPageClear) {
        this.viewPageClear = viewPageClear;
    }
}
