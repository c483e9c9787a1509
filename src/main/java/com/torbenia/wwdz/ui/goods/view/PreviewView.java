/*
 * Lets the user drag and pinch-resize a preview frame inside this container. Every touch is
 * intercepted here, so children never get touch events. On each event onTouchEvent looks up the
 * frame, the main and second images and the scale handle by id, records start positions or sizes
 * on a down, and applies a drag or a resize on a move. A second finger switches the gesture to
 * scaling, and a single finger that lands outside the frame also marks the gesture as scaling, so
 * that gesture drags nothing. frameMargin is the padding added on each side of the main image to
 * get the frame size.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ScreenUtils2;

public class PreviewView extends ConstraintLayout {
    private ImageView ivPreviewMain;
    private ImageView ivPreviewSecond;
    private ImageView ivScale;
    private ConstraintLayout layoutPreview;

    /**
     * Finger distance at the moment the pinch began; on each move the new sizes are scaled by the
     * current distance divided by this one.
     */
    private float initialDistance;
    /**
     * Main image layout-param size captured when the second finger lands; every move computes from
     * these values, so scaling does not compound across move events.
     */
    private int initialMainWidth, initialMainHeight;
    private int initialLayoutWidth, initialLayoutHeight;

    /**
     * Finger position at the single-finger down; a drag offsets the saved start positions by how
     * far the finger has travelled since then.
     */
    private float downX, downY;
    private float mainStartX, mainStartY;
    /**
     * Scale handle position at drag start; the handle follows the finger by the same offset while
     * the frame stays clear of the edges.
     */
    private float scaleStartX, scaleStartY;
    private float secondStartX, secondStartY;
    /**
     * Frame position at drag start; the new frame position is this plus the finger's travel, then
     * clamped.
     */
    private float layoutStartX, layoutStartY;
    /**
     * True during a pinch, or after a single finger lands outside the frame; it blocks
     * single-finger drags until a down that lands inside the frame.
     */
    boolean isScaling = false;

    /**
     * Padding in px on each side between the main image and the frame; 27dp by default, replaced
     * by setFrameLand.
     */
    private int frameMargin = 0;


    public PreviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public PreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Euclidean distance between (x1, y1) and (x2, y2); the parameter order takes both x values
     * first, e.g. distance(0, 3, 0, 4) gives 5.
     */
    private float distance(float x1, float x2, float y1, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private void init() {
        // Converts 27dp to px; at density 3.0 that is 81.
        frameMargin = Math.round(27 * ScreenUtils2.getDensity(getContext()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every touch so that gestures over the images are handled in onTouchEvent here
        // rather than by the child views.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Views are looked up on every event, so these ids must be present among the descendants
        // whenever a touch arrives.
        ivPreviewMain = findViewById(R.id.iv_bl);
        ivPreviewSecond = findViewById(R.id.iv_preview_second);
        ivScale = findViewById(R.id.iv_scale);
        layoutPreview = findViewById(R.id.layout_preview_content);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Two or more pointers start a pinch: the current main image size and the finger
                // distance become the baseline for the moves that follow.
                if (event.getPointerCount() >= 2) { // 双指
                    isScaling = true;
                    initialMainWidth = ivPreviewMain.getLayoutParams().width;
                    initialMainHeight = ivPreviewMain.getLayoutParams().height;
                    initialLayoutWidth = layoutPreview.getLayoutParams().width;
                    initialLayoutHeight = layoutPreview.getLayoutParams().height;
                    // Only pointers 0 and 1 are measured; a third finger takes no part.
                    initialDistance = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
                } else if (event.getPointerCount() == 1 && event.getX() > layoutPreview.getX() && event.getX() < layoutPreview.getX() + layoutPreview.getWidth()
                        && event.getY() > layoutPreview.getY() && event.getY() < layoutPreview.getY() + layoutPreview.getHeight())  {  // 单指

                    // A single finger strictly inside the frame starts a drag; the bounds test
                    // uses strict comparisons, so a touch exactly on an edge counts as outside.
                    isScaling = false;
                    downX = event.getX();
                    downY = event.getY();

                    mainStartX = ivPreviewMain.getX();
                    mainStartY = ivPreviewMain.getY();
                    secondStartX = ivPreviewSecond.getX();
                    secondStartY = ivPreviewSecond.getY();
                    scaleStartX = ivScale.getX();
                    scaleStartY = ivScale.getY();
                    // The frame's start position is the base that the drag in ACTION_MOVE offsets.
                    layoutStartX = layoutPreview.getX();
                    layoutStartY = layoutPreview.getY();
                } else if (event.getPointerCount() == 1) {
                    // A single finger landing outside the frame does not drag it in this gesture.
                    isScaling = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) { // 双指缩放，
                    isScaling = true;
                    float endDistance = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));

                    // The new main size scales the baseline by the finger-distance ratio: a
                    // 400x300 image with fingers moving from 200 to 300 px apart becomes 600x450.
                    float newWidth = (initialMainWidth * endDistance) / initialDistance;
                    float newHeight = (initialMainHeight * endDistance) / initialDistance;

                    // The frame adds frameMargin on each side: with the 81px default, the 600x450
                    // image gives a 762x612 frame.
                    float newLayoutWidth = newWidth + frameMargin * 2;
                    float newLayoutHeight = newHeight + frameMargin * 2;

                    // A ratio above 1 means the fingers spread: the frame grows only while it lies
                    // strictly inside this view on all four sides, and each size is capped at this
                    // view's width or height.
                    if ((endDistance / initialDistance) > 1) { //放大，展示边框
                        // 设置图片max大小
                        if (layoutPreview.getX() > 0 && layoutPreview.getX() + layoutPreview.getWidth() < getWidth()
                                && layoutPreview.getY() > 0 && layoutPreview.getY() + layoutPreview.getHeight() < getHeight()) {
                            // The frame and the second image take the same size, so the second
                            // image covers the whole frame.
                            layoutPreview.getLayoutParams().width = Math.round(Math.min(getWidth(), newLayoutWidth));
                            layoutPreview.getLayoutParams().height = Math.round(Math.min(getHeight(), newLayoutHeight));
                            layoutPreview.requestLayout();

                            ivPreviewMain.getLayoutParams().width = Math.round(Math.min(getWidth(), newWidth));
                            ivPreviewMain.getLayoutParams().height = Math.round(Math.min(getHeight(), newHeight));
                            ivPreviewMain.requestLayout();

                            ivPreviewSecond.getLayoutParams().width = Math.round(Math.min(getWidth(), newLayoutWidth));
                            ivPreviewSecond.getLayoutParams().height = Math.round(Math.min(getHeight(), newLayoutHeight));
                            ivPreviewSecond.requestLayout();
                        }
                        Log.e("PreviewImageView", "endDistance = " + endDistance);
                    } else { //缩小
                        // A ratio of 1 or less shrinks: applied only while the frame's current
                        // size is above 150dp in both dimensions; the check is on the current
                        // size, so one step can end below 150dp, after which further shrinking
                        // stops.
                        if (layoutPreview.getWidth() > ScreenUtils2.dpToPxInt(getContext(),150)
                                && layoutPreview.getHeight() > ScreenUtils2.dpToPxInt(getContext(),150)) {
                            layoutPreview.getLayoutParams().width = Math.round(newLayoutWidth);
                            layoutPreview.getLayoutParams().height = Math.round(newLayoutHeight);
                            layoutPreview.requestLayout();

                            ivPreviewMain.getLayoutParams().width = Math.round(newWidth);
                            ivPreviewMain.getLayoutParams().height = Math.round(newHeight);
                            ivPreviewMain.requestLayout();

                            ivPreviewSecond.getLayoutParams().width = Math.round(newLayoutWidth);
                            ivPreviewSecond.getLayoutParams().height = Math.round(newLayoutHeight);
                            ivPreviewSecond.requestLayout();
                        }
                    }
                } else if (event.getPointerCount() == 1 && !isScaling && event.getX() > layoutPreview.getX() && event.getX() < layoutPreview.getX() + layoutPreview.getWidth()
                        && event.getY() > layoutPreview.getY() && event.getY() < layoutPreview.getY() + layoutPreview.getHeight()) { // 单指移动
                    event.getX();
                    event.getY();

                    event.getX();
                    event.getY();
                    // Target position is the start plus the finger's travel, e.g. frame at (100,
                    // 200), finger down at (150, 250) and now at (180, 230) gives (130, 180).
                    float x = layoutStartX + (event.getX() - downX);
                    float y = layoutStartY + (event.getY() - downY);
                    // 限制在容器范围内，底部预留 86dp
                    layoutPreview.setX(Math.min(getWidth() - layoutPreview.getWidth(), Math.max(0, x)));
                    // Math.max(0, …) runs first and Math.min last, so when the frame is taller
                    // than the space above the 86dp reserve, the upper bound wins and the result
                    // can be negative.
                    layoutPreview.setY(Math.min(getHeight() - ScreenUtils2.dpToPxInt(getContext(),86) - layoutPreview.getHeight(), Math.max(0, y)));
                    // The handle follows only while the frame is strictly clear of the left and
                    // right edges, so once the frame is clamped at an edge the handle stops moving
                    // with the finger.
                    if (layoutPreview.getX() > 0 && layoutPreview.getX() + layoutPreview.getWidth() < getWidth()) {
                        ivScale.setX(scaleStartX + (event.getX() - downX));
                    }
                    // Same rule vertically, measured against the bottom limit that leaves 86dp
                    // free.
                    if (layoutPreview.getY() > 0 && layoutPreview.getY() + layoutPreview.getHeight() < getHeight() - ScreenUtils2.dpToPxInt(getContext(),86)) {
                        ivScale.setY(scaleStartY + (event.getY() - downY));
                    }
                }
                break;
            // Lifting fingers resets nothing: after a pinch isScaling stays true until the next
            // first-finger down, so a finger left on the screen cannot drag.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;

        }
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * Replaces the per-side margin, taken as px without density scaling; it applies from the next
     * pinch move on.
     */
    public void setFrameLand(int landFrame) {
        this.frameMargin = landFrame;
    }

    /**
     * Looks the handle up itself, so it works before any touch has set ivScale.
     */
    public void setScaleVisibility(int visibility) {
        ivScale = findViewById(R.id.iv_scale);
        ivScale.setVisibility(visibility);
    }

}
