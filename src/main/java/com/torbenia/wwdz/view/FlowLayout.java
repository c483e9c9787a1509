/*
 * Arranges children left to right in rows, starting a new row when the next child's width plus
 * margins would not fit, with lineSpacing pixels between rows. onMeasure measures each visible
 * child and sums the row heights into its own height. onLayout repeats the same wrap test with the
 * measured sizes to place each child, so the two methods must keep matching rules. onLayout also
 * stores the number of children in each row in lineCounts. The measured width is always the size
 * from the width spec.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbenia.wwdz.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Children per row from the last layout pass. The last row is added after the loop, so with no
     * visible children this holds a single 0.
     */
    List<Integer> lineCounts = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // The lineSpacing field initializer runs before this constructor body, so the attribute
        // value, in pixels, is the one kept; it defaults to 0.
        lineSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
        typedArray.recycle();
    }

    /**
     * These overrides give children MarginLayoutParams, so margins from XML or added to the
     * default wrap-content params are honoured by both measuring and layout.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams
    generateDefaultLayoutParams() {
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    //行距
    private int lineSpacing = 0;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft(),
                paddingRight = getPaddingRight(),
                paddingTop = getPaddingTop();
        // maxWidth is the view's own width. x counts both paddings from the start, so the wrap
        // test also reserves the right padding, while nextLineLeft tracks only the left edge where
        // the next child starts.
        int maxWidth = r - l;
        int lineTop = paddingTop;
        // 下一行左边的起始位置
        int nextLineLeft = paddingLeft;
        // 起始X坐标
        int x = paddingLeft + paddingRight;
        int lineHeight = 0, childTop, childLeft, childRight, childBottom;
        int currentLineCount = 0;
        lineCounts.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int measuredWidth = child.getMeasuredWidth();
                int measuredHeight = child.getMeasuredHeight();
                //childWidth 和 childHeight 分别是此item view本身的宽高，加上其margin值变为占父容器的宽高
                int childWidth = measuredWidth, childHeight = measuredHeight;
                LayoutParams lp = child.getLayoutParams();
                //获取margin值
                if (lp instanceof MarginLayoutParams) {
                    MarginLayoutParams margin = (MarginLayoutParams) lp;
                    childWidth += margin.leftMargin + margin.rightMargin;
                    childHeight += margin.topMargin + margin.bottomMargin;
                    //item view的四个坐标点，含两端的相应margin值
                    childTop = lineTop + margin.topMargin;
                    childLeft = nextLineLeft + margin.leftMargin;
                    childRight = childLeft + measuredWidth;
                    childBottom = childTop + measuredHeight;
                } else {
                    //其他LayoutParams则不另加margin值了
                    childTop = lineTop;
                    childLeft = nextLineLeft;
                    childRight = childLeft + measuredWidth;
                    childBottom = childTop + measuredHeight;
                }

                //x是统计目前view所跨的宽度，这决定了当前行的左边起始位，换行问题
                if (currentLineCount > 0 && x + childWidth > maxWidth) {
                    // Reached when the child would overflow the row. The currentLineCount test
                    // keeps a child wider than the row alone on its own row instead of leaving an
                    // empty row. Example: width 300, padding 10 each side, children 144, 131 and
                    // 144 wide with margins: x goes 20, 164, 295, and 295 + 144 > 300 puts the
                    // third child on a new row.
                    lineCounts.add(currentLineCount);
                    currentLineCount = 0;
                    //上一行行高+行距
                    lineTop += lineHeight + lineSpacing;
                    //MarginLayoutParams类型时，起始位+leftMargin
                    if (lp instanceof MarginLayoutParams) {
                        // The position worked out above assumed the old row, so it is computed
                        // again from the new row's top and the left padding.
                        MarginLayoutParams margin = (MarginLayoutParams) lp;
                        //重置childTop为新行的顶部
                        childTop = lineTop + margin.topMargin;
                        //重置childLeft为新行的左边
                        childLeft = paddingLeft + margin.leftMargin;
                        //重置childRight为新行的右边
                        childRight = childLeft + measuredWidth;
                        //重置childBottom为新行的底部
                        childBottom = childTop + measuredHeight;
                    } else {
                        //重置childTop为新行的顶部
                        childTop = lineTop;
                        //否则此view左边的位置为起始位置
                        childLeft = paddingLeft;
                        //childRight就要以左边起始位上叠加这个view本身的宽度
                        childRight = childLeft + measuredWidth;
                        //childBottom就要以顶部起始位上叠加这个view本身的高度
                        childBottom = childTop + measuredHeight;
                    }
                    //同时新建了一行，所以重置行高
                    lineHeight = 0;
                    //新的一行，新的起始位是paddingLeft
                    nextLineLeft = paddingLeft;
                    //同时这个起始X坐标也得是paddingLeft + paddingRight
                    x = paddingLeft + paddingRight;
                }

                //通知系统建立view
                child.layout(childLeft, childTop, childRight, childBottom);
                // Row height uses the child's height including margins, so the tallest margin box
                // sets the step to the next row.
                currentLineCount++;
                //当前行的高度由行中最高的那个view决定
                if (childHeight > lineHeight) {
                    lineHeight = childHeight;
                }

                //叠加总宽度以便换行判断
                x += childWidth;
                //同时行起始位置也要叠加上面的childWidth
                nextLineLeft += childWidth;
            }
        }
        // Adds the count of the last row, which the loop never closes.
        lineCounts.add(currentLineCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft(),
                paddingRight = getPaddingRight(),
                paddingTop = getPaddingTop(),
                paddingBottom = getPaddingBottom();
        // maxWidth is the spec size whatever its mode, and it becomes the measured width.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        //默认x是paddingLeft+paddingRight, 默认是现成一行，就像平时一行文字一样，那时左右padding值自然都要叠加进去
        int x = paddingLeft + paddingRight;
        //y就仅需要paddingTop, 后面有需要再加paddingBottom
        int y = paddingTop;
        int lineHeight = 0;
        int currentLineCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = 0, childHeight = 0;
            if (child.getVisibility() != View.GONE) {
                // Children with MarginLayoutParams are measured with their margins and with y, the
                // height taken by earlier rows, as used height, so later rows get less room under
                // a bounded height spec. Other children are measured against the full spec and
                // without margins. A GONE child is not measured and adds nothing.
                LayoutParams lp = child.getLayoutParams();
                //检查margin属性
                if (lp instanceof MarginLayoutParams) {
                    //传入父布局的宽高约束来约束此view的宽高
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, y);
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) lp;
                    //获取margin值实例
                    childWidth = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                    childHeight = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                } else {
                    //非margin属性直接测量
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                }
                //获取当前view的测量宽高
                int measuredWidth = child.getMeasuredWidth();
                int measuredHeight = child.getMeasuredHeight();
                //childWidth 和 childHeight 分别是此item view本身的宽高，加上其margin值变为占父容器的宽高
                childWidth += measuredWidth;
                childHeight += measuredHeight;
                //判断是否超过父容器的约束，超过了，那就是要换行，如果是默认的单行没有超过自然不用管
                if (currentLineCount > 0 && x + childWidth > maxWidth) {
                    // Same wrap test as in onLayout: the finished row's height and lineSpacing go
                    // into y, and this child starts the new row as its first and, so far, tallest
                    // item.
                    currentLineCount = 0;
                    //换个新行，把当前行行高加到总高度中
                    y += lineHeight + lineSpacing;
                    //x的位置回到默认值paddingLeft + paddingRight
                    x = paddingLeft + paddingRight;
                    //新行重新计算行高
                    lineHeight = 0;
                    //检测行高是否需要发生变化
                    if (childHeight > lineHeight) {
                        lineHeight = childHeight;
                    }
                } else if (childHeight > lineHeight) {
                    //新行高度检测
                    lineHeight = childHeight;
                }
                //x不断在叠加
                x += childWidth;
                currentLineCount++;
            }
        }

        //让其默认不把padding值算在其内，得自己加上，否则会GG
        int measuredHeight = heightMode == MeasureSpec.EXACTLY ? maxHeight : y + lineHeight + paddingBottom;
        // An EXACTLY height spec is kept; otherwise the height is y plus the last row and the
        // bottom padding. Example: two rows of 31 with lineSpacing 8 and padding 10 top and
        // bottom: y = 10 + 31 + 8 = 49, so the height is 49 + 31 + 10 = 90.
        setMeasuredDimension(maxWidth, measuredHeight);
    }

}
