/*
 * Draws a rounded, shadowed bubble with a triangular arrow behind the child views of a frame
 * layout. Styled attributes set the colors, corner radius, arrow direction, arrow placement mode
 * and offset at construction. onSizeChanged turns the current size and padding into the bubble
 * rectangle and the arrow's anchor point on its edge, and onDraw builds one path from both and
 * fills it. The padding on the arrow's side is the arrow's size, so setDirection rewrites the
 * padding, and every setter recomputes the geometry through onSizeChanged before invalidating.
 */
package com.torbenia.wwdz.ui.live.sign.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;

public class BubbleLayout extends FrameLayout {
    /**
     * Arrow side codes, compared with the integer read from the styled attributes and with
     * setDirection's argument; any other value draws nothing.
     */
    private static final int DIRECTION_LEFT = 1;
    private static final int DIRECTION_TOP = 2;
    private static final int DIRECTION_RIGHT = 3;
    private static final int DIRECTION_BOTTOM = 4;

    /**
     * Arrow placement modes: near the start of the edge just past the corner radius, centered, or
     * mirrored near the far end; any value other than 1 or 3 falls through to centering.
     */
    private static final int TRIANGLE_LOCATION_FIXEDDP = 1;
    private static final int TRIANGLE_LOCATION_CENTER = 2;
    private static final int TRIANGLE_LOCATION_FIXEDWP = 3;

    private Paint paint;//画笔
    private Path path;//路径
    private RectF bubbleRect;//气泡区域
    /**
     * Center of the arrow's base on the bubble edge, in view coordinates; it stays at (0,0) until
     * onSizeChanged runs, which keeps onDraw from drawing.
     */
    private Point anchor;//锚点
    private int radius;//圆角半径
    private int direction;//箭头方向
    private int triangleLocation = 2;//箭头位置
    /**
     * Signed shift in pixels added along the arrow's edge after the base position is computed; a
     * positive value moves the arrow right or down.
     */
    private int triangleOffset;//箭头偏移量

    public BubbleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * 画笔初始化和属性初始化
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by their position in the styleable array, so the numeric indices
        // below depend on the attribute order declared for BubbleLayout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout);
        // 关于阴影的属性
        int shadowColor = typedArray.getColor(4, Color.parseColor("#999999"));
        // COMPLEX_UNIT_PX returns the value unchanged, so the default shadow blur is 4 pixels
        // regardless of screen density.
        int shadowRadius = typedArray.getDimensionPixelSize(5, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 4, getResources().getDisplayMetrics()));

        // 颜色
        int backGroundColor = typedArray.getColor(0, Color.WHITE);

        // 关于箭头方向、箭头位置
        direction = typedArray.getInt(1, DIRECTION_BOTTOM);

        // The attribute default replaces the field initializer, so an unset attribute still means
        // centered.
        triangleLocation = typedArray.getInt(6, TRIANGLE_LOCATION_CENTER);
        triangleOffset = typedArray.getDimensionPixelOffset(2, 0);
        // 关于圆角半径
        radius = typedArray.getDimensionPixelSize(3, 0);
        typedArray.recycle();
        // 画笔初始化
        paint = new Paint();
        paint.setAntiAlias(true);

        paint.setColor(backGroundColor);

        // A zero offset spreads the shadow evenly around the whole shape, arrow included, since
        // both are filled with this paint.
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);

        path = new Path();

        bubbleRect = new RectF();

        anchor = new Point();
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        // Software rendering lets the path's shadow layer show, since hardware-accelerated
        // canvases do not render shadow layers on shapes on older platform versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing, not even the body, is drawn until the anchor has a positive position, which a
        // layout pass or a setter supplies.
        if (anchor.x <= 0 || anchor.y <= 0) {
            return;
        }
        // This runs after super.onDraw draws the background and before the children are
        // dispatched, so the bubble sits under the child views.
        switch (direction) {
            case DIRECTION_LEFT:
                drawLeftBubble(canvas);
                break;
            case DIRECTION_TOP:
                drawTopBubble(canvas);
                break;
            case DIRECTION_RIGHT:
                drawRightBubble(canvas);
                break;
            case DIRECTION_BOTTOM:
                drawBottomBubble(canvas);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bubble body fills the area inside the padding; the padding on the arrow side is left
        // free for the arrow.
        bubbleRect.left = getPaddingLeft();
        bubbleRect.top = getPaddingTop();
        bubbleRect.right = w - getPaddingRight();
        bubbleRect.bottom = h - getPaddingBottom();
        int r;
        if (triangleLocation == TRIANGLE_LOCATION_FIXEDDP) {
            // Fixed-start mode puts the base center half the arrow size past the corner radius, so
            // the arrow starts where the straight edge begins. Example: radius 10 and paddingTop
            // 30 on TOP give anchor.x = 10 + 15 = 25, a base from 10 to 40. A negative radius is
            // treated as 1.
            r = radius < 0 ? 1 : radius;
            switch (direction) {
                case DIRECTION_LEFT:
                    anchor.x = getPaddingLeft();
                    anchor.y = r + getPaddingLeft() / 2;
                    break;
                case DIRECTION_TOP:
                    anchor.x = r + getPaddingTop() / 2;
                    anchor.y = getPaddingTop();
                    break;
                case DIRECTION_RIGHT:
                    anchor.x = w - getPaddingRight();
                    anchor.y = r + getPaddingRight() / 2;
                    break;
                case DIRECTION_BOTTOM:
                    anchor.x = r + getPaddingBottom() / 2;
                    anchor.y = h - getPaddingBottom();
                    break;
                default:
                    break;
            }
        } else if (triangleLocation == TRIANGLE_LOCATION_FIXEDWP) {
            // Mirror of the fixed-start case, measured from the far end: with width 200, radius 10
            // and paddingTop 30 on TOP, anchor.x = 200 - 10 - 15 = 175, a base from 160 to 190.
            r = radius < 0 ? 1 : radius;
            switch (direction) {
                case DIRECTION_LEFT:
                    anchor.x = getPaddingLeft();
                    anchor.y = h - r - getPaddingLeft() / 2;
                    break;
                case DIRECTION_TOP:
                    anchor.x = w - r - getPaddingTop() / 2;
                    anchor.y = getPaddingTop();
                    break;
                case DIRECTION_RIGHT:
                    anchor.x = w - getPaddingRight();
                    anchor.y = h - r - getPaddingRight() / 2;
                    break;
                case DIRECTION_BOTTOM:
                    anchor.x = w - r - getPaddingBottom() / 2;
                    anchor.y = h - getPaddingBottom();
                    break;
                default:
                    break;
            }

        } else {
            // Centered mode uses half the full view width or height, not the center of the padded
            // rectangle.
            switch (direction) {
                case DIRECTION_LEFT:
                    anchor.x = getPaddingLeft();
                    anchor.y = h / 2;
                    break;
                case DIRECTION_TOP:
                    anchor.x = w / 2;
                    anchor.y = getPaddingTop();
                    break;
                case DIRECTION_RIGHT:
                    anchor.x = w - getPaddingRight();
                    anchor.y = h / 2;
                    break;
                case DIRECTION_BOTTOM:
                    anchor.x = w / 2;
                    anchor.y = h - getPaddingBottom();
                    break;
                default:
                    break;
            }
        }
        // Applied last, so the offset shifts whichever base position the mode chose.
        if (triangleOffset != 0) {
            applyTriangleOffset();
        }
    }

    /**
     * 箭头位置进行偏移
     */
    private void applyTriangleOffset() {
        switch (direction) {
            case DIRECTION_LEFT:
            case DIRECTION_RIGHT:
                // Left and right arrows lie on vertical edges, so the offset moves them along y;
                // top and bottom arrows move along x.
                anchor.y += triangleOffset;
                break;
            case DIRECTION_TOP:
            case DIRECTION_BOTTOM:
                anchor.x += triangleOffset;
                break;
            default:
                break;
        }
    }


    private void drawBottomBubble(Canvas canvas) {
        // The bottom padding is both the arrow's base width and twice its height; zero padding
        // means no arrow, and this method then draws nothing, not even the body.
        int triangleSize = getPaddingBottom();
        if (triangleSize == 0) {
            return;
        }
        path.reset();
        // Body and arrow are separate subpaths of one path, filled by a single drawPath so they
        // share color and shadow.
        path.addRoundRect(bubbleRect, radius, radius, Path.Direction.CCW);
        // Triangle with its base on the bottom edge and its apex half the padding below it: with
        // padding 30 and anchor.y = h - 30, the apex sits at h - 15.
        path.moveTo(anchor.x + triangleSize / 2f, anchor.y);
        path.lineTo(anchor.x, anchor.y + triangleSize / 2f);
        path.lineTo(anchor.x - triangleSize / 2f, anchor.y);
        path.close();

        canvas.drawPath(path, paint);
    }


    private void drawRightBubble(Canvas canvas) {
        // The right padding sets the arrow size; zero skips all drawing.
        int triangleSize = getPaddingRight();
        if (triangleSize == 0) {
            return;
        }
        path.reset();
        path.addRoundRect(bubbleRect, radius, radius, Path.Direction.CCW);
        // The base runs vertically through the anchor, and the apex sits half the right padding
        // beyond the edge.
        path.moveTo(anchor.x, anchor.y - triangleSize / 2f);
        path.lineTo(anchor.x + triangleSize / 2f, anchor.y);
        path.lineTo(anchor.x, anchor.y + triangleSize / 2f);
        path.close();
        canvas.drawPath(path, paint);
    }


    private void drawLeftBubble(Canvas canvas) {
        // The left padding sets the arrow size; zero skips all drawing.
        int triangleSize = getPaddingLeft();
        if (triangleSize == 0) {
            return;
        }
        path.reset();
        path.addRoundRect(bubbleRect, radius, radius, Path.Direction.CCW);
        path.moveTo(anchor.x, anchor.y - triangleSize / 2f);
        // The apex points left, halfway into the left padding.
        path.lineTo(anchor.x - triangleSize / 2f, anchor.y);
        path.lineTo(anchor.x, anchor.y + triangleSize / 2f);
        path.close();
        canvas.drawPath(path, paint);
    }


    private void drawTopBubble(Canvas canvas) {
        // The top padding sets the arrow size; zero skips all drawing.
        int triangleSize = getPaddingTop();
        if (triangleSize == 0) {
            return;
        }
        path.reset();
        path.addRoundRect(bubbleRect, radius, radius, Path.Direction.CCW);
        path.moveTo(anchor.x + triangleSize / 2f, anchor.y);
        // The apex points up, halfway into the top padding, e.g. at y = 15 when the padding is 30.
        path.lineTo(anchor.x, anchor.y - triangleSize / 2f);
        path.lineTo(anchor.x - triangleSize / 2f, anchor.y);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Reserves 15 dp of padding on the arrow side only and zeroes the other three sides, because
     * the drawing code reads the arrow size from that padding. An unknown direction leaves the
     * padding as it was but is still stored, after which nothing is drawn.
     */
    public void setDirection(int direction) {
        int padding = ViewUtil.dpToPx(15.0F);
        if (direction == DIRECTION_TOP) {
            setPadding(0, padding, 0, 0);
        } else if (direction == DIRECTION_BOTTOM) {
            setPadding(0, 0, 0, padding);
        } else if (direction == DIRECTION_LEFT) {
            setPadding(padding, 0, 0, 0);
        } else if (direction == DIRECTION_RIGHT) {
            setPadding(0, 0, padding, 0);
        }
        this.direction = direction;
        // setPadding does not change the view's size, so onSizeChanged would not run again on its
        // own; calling it with the current size recomputes the rectangle and the anchor. Before
        // the first layout this runs with a size of 0, and the real size arrives later through the
        // normal callback.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    public void setTriangleLocation(int triangleLocation) {
        this.triangleLocation = triangleLocation;
        // A placement change only moves the anchor, so the geometry is recomputed with the current
        // size before redrawing.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    public void setTriangleOffset(int triangleOffset) {
        this.triangleOffset = triangleOffset;
        // The offset is added inside onSizeChanged after the anchor is rebuilt from scratch, so
        // repeated calls do not pile up shifts.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }
}
