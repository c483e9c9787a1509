/*
 * Lays out children left to right in wrapping rows, and can cut the rows short with an expand
 * button. onMeasure and onLayout walk the children with the same width, margin and wrapping rules,
 * so the two must stay in step. In expand mode child 0 is the button: it is measured but not
 * placed in a row, and on row expandIndex the first child that does not fit together with the
 * button's space is replaced by the button, while later children get no layout. Clicking the
 * button turns the mode off and hides it, so the next pass places every child. It also reports a
 * show event holding its TextView children's texts whenever a change to VISIBLE reaches it.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;

/**
 * @Description: 可控制收起或展开的流布局
 */
public class CollFlowLayout extends ViewGroup {
    /**
     * Vertical gap added between rows, read from the FlowLayout styleable.
     */
    private int lineSpacing = 0; // 行间距
    private boolean expandable = false; // 是否可以控制收起或展开
    /**
     * A 1-based row number; 0 or below disables the cut even when expandable is true.
     */
    private int expandIndex; // 展开按钮所在的行数
    private View expandView; // 折叠或展开按钮的显示View
    // expandWidth,expandHeight,expandSpaceWidth,expandSpaceHeight 这4个变量只为了获取展开按钮的宽度占用的width和height。
    private int expandWidth, expandHeight, expandSpaceWidth, expandSpaceHeight;

    public CollFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        lineSpacing = a.getDimensionPixelSize(1, 0);
        a.recycle();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // 预计ViewGroup的实际宽度
        int realWidth = MeasureSpec.getSize(widthMeasureSpec);
        // ViewGroup的高度测量模式和实际高度
        int childHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int paddingHor = paddingLeft + paddingRight;
        // 代表每一行的宽度
        int lineWidth = paddingHor;
        // 代表当前行的高度
        int lineHeight = 0;
        // 行数
        int lineCount = 1;
        // 当前行的顶部位置，也是已占用的高度
        int lineTop = paddingTop;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth;
            int childHeight;
            // measureChildWithMargins()会自动的处理margin
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                // Passing lineTop as used height narrows the height offered to children in lower
                // rows.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, lineTop);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();
            }
            // 第0个位置是展开按钮，只记录它的大小
            if (expandable && expandIndex > 0 && i == 0) {
                expandWidth = child.getMeasuredWidth();
                expandHeight = child.getMeasuredHeight();
                expandSpaceWidth = childWidth;
                expandSpaceHeight = childHeight;
                continue;
            }
            // 展开按钮所在行放不下当前子View和展开按钮时，在此处结束
            if (expandable && expandIndex > 0 && lineCount == expandIndex && lineWidth + childWidth + expandSpaceWidth > realWidth) {
                // The cut row must be at least as tall as the button placed in it.
                if (lineHeight < expandSpaceHeight) {
                    lineHeight = expandSpaceHeight;
                }
                break;
            }
            // 换行
            if (lineWidth + childWidth > realWidth) {
                lineTop += lineHeight + lineSpacing;
                lineCount++;
                lineWidth = paddingHor;
                lineHeight = 0;
            }
            lineHeight = Math.max(lineHeight, childHeight);
            lineWidth += childWidth;
        }
        // 设置该ViewGroup的实际宽度和高度
        setMeasuredDimension(realWidth, childHeightMode == MeasureSpec.EXACTLY ? childHeightSize : lineTop + lineHeight + paddingBottom);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        // 初始化 行首的left、top
        int currentLineLeft = paddingLeft;
        int currentLineTop = getPaddingTop();
        // The right limit in the view's own coordinates, padding included, just as realWidth in
        // onMeasure.
        int maxRight = r - l;

        // 当前行已占用的宽度
        int currentLineMaxWidth = paddingLeft + paddingRight;
        // 当前行的高度
        int lineHeight = 0;

        // 记录行数
        int lineNo = 1;

        int count = getChildCount();
        // 如果展开按钮有效不从0开始，第0个位置用来存放展开按钮
        int j = 0;
        if (expandable && expandIndex > 0) {
            j = 1;
        }
        for (int i = j; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            MarginLayoutParams lp = null;
            int optionalMarginHor = 0;
            int optionalMarginVer = 0;
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                lp = (MarginLayoutParams) child.getLayoutParams();
                optionalMarginHor = lp.leftMargin + lp.rightMargin;
                optionalMarginVer = lp.topMargin + lp.bottomMargin;
            }
            int leftMargin = lp != null ? lp.leftMargin : 0;
            int topMargin = lp != null ? lp.topMargin : 0;
            int totalChildWidth = cWidth + optionalMarginHor;
            int totalChildHeight = cHeight + optionalMarginVer;
            // 展开按钮所在行放不下当前子View和展开按钮时，把展开按钮放在当前子View的位置并结束
            if (expandable && expandIndex > 0 && lineNo == expandIndex && currentLineMaxWidth + totalChildWidth + expandSpaceWidth > maxRight) {
                // The button takes the slot this child would have had, offset by this child's
                // margins rather than its own.
                int expandLc = currentLineLeft + leftMargin;
                int expandTc = currentLineTop + topMargin;
                expandView.layout(expandLc, expandTc, expandLc + expandWidth, expandTc + expandHeight);
                return;
            }
            // 换行
            if (currentLineMaxWidth + totalChildWidth > maxRight) {
                currentLineTop += lineHeight + lineSpacing;
                lineNo++;
                currentLineMaxWidth = paddingLeft + paddingRight;
                currentLineLeft = paddingLeft;
                lineHeight = 0;
            }

            int lc = currentLineLeft + leftMargin;
            int tc = currentLineTop + topMargin;
            // 摆放子控件
            child.layout(lc, tc, lc + cWidth, tc + cHeight);
            // 纳入当前的行高
            lineHeight = Math.max(lineHeight, totalChildHeight);
            currentLineMaxWidth += totalChildWidth;
            currentLineLeft += totalChildWidth;
        }
    }

    public TrackViewData buildTrackData(View v, boolean isVideo) {
        // A single TrackViewData is created lazily and reused; each call overwrites its name,
        // title and content.
        if (trackData == null) {
            trackData = new TrackViewData();
        }
        trackData.setButtonName(title);
        trackData.setTitle(title);
        // 内容数据
        StringBuilder sb = new StringBuilder();
        // Every TextView child counts, the button too if it is one, whether visible or gone.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof TextView) {
                sb.append(((TextView) childView).getText().toString());
                sb.append(",");
            }
        }
        String content;
        if (sb.length() > 0) {
            // Drops the trailing comma, so texts "A" and "B" give "A,B"; with no TextView children
            // the content is empty.
            content = sb.substring(0, sb.length() - 1);
            sb = new StringBuilder(content);
        }
        trackData.setContent(sb.toString());
        return trackData;
    }

    private TrackViewData trackData;

    public void refreshExpandView(int index, View view) {
        // Removes every child, an earlier button included, before a button is optionally added.
        removeAllViews();
        // 是否开启展开按钮
        if (expandable && index > 0 && view != null) {
            addExpandView(index, view);
        }
    }

    public void addExpandView(int index, View view) {
        expandIndex = index;
        expandView = view;
        expandView.setVisibility(VISIBLE);
        // A click switches expand mode off until addExpandView runs again; making the button GONE
        // requests a new layout in which all children are placed.
        expandView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expandable = false;
                expandView.setVisibility(GONE);
            }
        });
        expandable = true;
        // Index 0 is where onMeasure and onLayout expect the button.
        addView(expandView, 0);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Fires when this view or any ancestor, named by changedView, becomes VISIBLE, so one
        // screen can report several times.
        if (visibility == View.VISIBLE) {
            TrackUtil.get().report().uploadElementShow(this, buildTrackData(changedView, false));
        }
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
