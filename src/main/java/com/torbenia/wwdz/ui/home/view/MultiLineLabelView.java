/*
 * Lays out child views left to right and wraps them onto new lines, with at most maxLine lines.
 * onMeasure measures each child at its natural width, starts a new line when the width spec would
 * overflow, and stores each line's height in lineHeights. onLayout then repeats the wrapping and
 * uses those stored heights to centre every child vertically in its line, so it depends on the
 * measure pass before it. The setter methods each remove all children and add one kind of tag view
 * per item, with a right margin between items.
 */
package com.torbenia.wwdz.ui.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionServiceTagView;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.util.List;

public class MultiLineLabelView extends ViewGroup {
    /**
     * Keyed by 1-based line number; onMeasure clears and fills it and onLayout reads it.
     */
    private final SparseIntArray lineHeights = new SparseIntArray();
    private int maxLine = 1;

    public MultiLineLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLineLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiLineLabelView);
            // Reads the first attribute of the MultiLineLabelView styleable, defaulting to 1,
            // which equals the field's initial value, so setMaxLine returns early in that case.
            int maxLine = typedArray.getInt(0, 1);
            setMaxLine(maxLine);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Returning false here makes addView convert foreign params through
     * generateLayoutParams(LayoutParams). That keeps the MarginLayoutParams casts in onMeasure and
     * onLayout valid for every child.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return new MarginLayoutParams(lp);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int curLeft = getPaddingLeft();
        int curTop = getPaddingTop();
        int lineNo = 1;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Wraps when the child's left margin plus its width would pass the inner right edge.
            if (curLeft + layoutParams.leftMargin + childWidth > width - getPaddingRight()) {
                // When the line limit is already reached, layout stops and the remaining children
                // are not laid out.
                if (lineNo >= maxLine) {
                    return;
                }
                curLeft = getPaddingLeft();
                // Advances by the height that onMeasure recorded for the line just finished.
                curTop += lineHeights.get(lineNo);
                lineNo++;
            }

            int left = curLeft + layoutParams.leftMargin;
            // Centres the child in its line. For example, a line height of 40 and a 20 px child
            // with a 6 px top margin give (40 - 26) / 2 = 7, so top = curTop + 7.
            int top = curTop + (lineHeights.get(lineNo) - (layoutParams.topMargin + childHeight + layoutParams.bottomMargin)) / 2;

            child.layout(left, top, left + childWidth, top + childHeight);
            // Advances past both horizontal margins so the next child starts after this one's
            // right margin.
            curLeft += childWidth + layoutParams.rightMargin + layoutParams.leftMargin;
        }
    }

    /**
     * Same as setLabelTextsWithDivider with a divider height of 0.
     */
    public void setLabelTexts(List<String> labels, float textSize, int textColor) {
        setLabelTextsWithDivider(labels, textSize, textColor, 0);
    }

    /**
     * Each label becomes an AuctionServiceTagView. Every label except the first shows a divider,
     * and every label except the last gets an 8 dp right margin. A null or empty list just leaves
     * the view empty.
     */
    public void setLabelTextsWithDivider(List<String> labels, float textSize, int textColor, float dividerHeight) {
        removeAllViews();
        if (labels == null || labels.size() <= 0) {
            return;
        }
        int rightMargin = ScreenUtils2.dp2px(getContext(), 8);
        for (int i = 0; i < labels.size(); i++) {
            MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i != labels.size() - 1) {
                layoutParams.rightMargin = rightMargin;
            }
            AuctionServiceTagView tagView = new AuctionServiceTagView(getContext());
            tagView.setTextSize(textSize);
            tagView.setTextColor(textColor);
            tagView.setData(labels.get(i));
            tagView.setDivideVisible(i > 0);
            tagView.setDivideHeight(dividerHeight);
            addView(tagView, layoutParams);
        }
    }

    /**
     * Each non-null model becomes a single-line TextView 15 dp tall with 4 dp side padding, a top
     * margin of itemTopMargin, and itemRightMargin on all but the last.
     */
    public void setCommonTags(List<WwdzCommonTagView.CommonTagModel> models,
                              int itemTopMargin,
                              int itemRightMargin,
                              int backRadius
    ) {
        removeAllViews();
        if (models == null || models.size() <= 0) {
            return;
        }
        int rightPadding = ScreenUtils2.dp2px(getContext(), 4.0f);
        for (int i = 0; i < models.size(); i++) {
            WwdzCommonTagView.CommonTagModel model = models.get(i);
            // A null model ends the method; tags already added stay.
            if (model == null) {
                return;
            }
            MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtils2.dp2px(getContext(), 15.0f));
            layoutParams.topMargin = itemTopMargin;
            if (i != models.size() - 1) {
                layoutParams.rightMargin = itemRightMargin;
            }
            TextView tv = new TextView(getContext());
            tv.setPadding(rightPadding, 0, rightPadding, 0);
            try {
                // A font size of zero or less becomes 8 dp. If parsing throws, the TextView keeps
                // its default size.
                int textSize = ValueUtils.toInt(models.get(i).getFontSize());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize <= 0 ? 8 : textSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv.setText(models.get(i).getContent());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setLines(1);
            tv.setTextColor(models.get(i).getTextColor());
            // When both colours are valid, a new rounded rectangle is built from them. Otherwise
            // the stroked resource drawable is used, with only whichever colour is valid applied
            // to it.
            if (ValueUtils.isValidColor(models.get(i).getBackgroundColor())
                    && ValueUtils.isValidColor(models.get(i).getBorderColor())) {
                //自定义边框颜色
                GradientDrawable backgroundDrawable = new GradientDrawable();
                backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
                backgroundDrawable.setCornerRadius(backRadius);
                backgroundDrawable.setColor(models.get(i).getBackgroundColor());
                backgroundDrawable.setStroke(ScreenUtils2.dp2px(getContext(), 0.5f),
                        models.get(i).getBorderColor());
                tv.setBackground(backgroundDrawable);
            } else {
                // 复制一份 drawable 的原始副本
                Drawable originalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.rect_corners_2dp_b4ab99_stroke);
                if (originalDrawable != null) {
                    // 确保修改不会影响到其他地方使用的同一个 drawable 对象
                    originalDrawable = originalDrawable.mutate();
                    // 检查是否是 GradientDrawable
                    if (originalDrawable instanceof GradientDrawable) {
                        GradientDrawable gradientDrawable = (GradientDrawable) originalDrawable;
                        gradientDrawable.setCornerRadius(backRadius);
                        if (ValueUtils.isValidColor(models.get(i).getBackgroundColor())) {
                            gradientDrawable.setColor(models.get(i).getBackgroundColor());
                        }
                        if (ValueUtils.isValidColor(models.get(i).getBorderColor())) {
                            gradientDrawable.setStroke(ScreenUtils2.dp2px(getContext(), 0.5f),
                                    models.get(i).getBorderColor());
                        }
                    }
                    // 更新 TextView 的背景
                    tv.setBackground(originalDrawable);
                }
            }
            addView(tv, layoutParams);
        }
    }

    /**
     * Uses 6 dp top and right margins and a 2 dp corner radius.
     */
    public void setShowCommonTagListData(List<WwdzCommonTagView.CommonTagModel> mData) {
        setCommonTags(mData, ScreenUtils2.dp2px(getContext(), 6), ScreenUtils2.dp2px(getContext(), 6), ScreenUtils2.dp2px(getContext(), 2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The line width starts at the horizontal padding, so the wrap test below compares padding
        // plus children against the full spec size.
        int curLineWidth = getPaddingLeft() + getPaddingRight();
        int curLineHeight = 0;
        int totalHeight = 0;
        int lineNo = 1;
        int maxWidth = curLineWidth;
        int childCount = getChildCount();
        // Cleared each pass so heights from an earlier child set do not reach onLayout.
        lineHeights.clear();

        boolean isWrapContentWidth = false;
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST) {
            // Wrapping happens only when the width spec is EXACTLY or AT_MOST. Under UNSPECIFIED,
            // every child goes on one line.
            isWrapContentWidth = true;
        }

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            // A zero-sized UNSPECIFIED width spec lets each child report its natural width; the
            // height uses the parent's spec.
            measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, heightMeasureSpec, 0);

            int childWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int childHeight = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;

            if (isWrapContentWidth && curLineWidth + childWidth > widthSpecSize) {
                if (lineNo >= maxLine) {
                    // At the line limit, this child and all later ones are left out of the
                    // measured size.
                    break;
                }

                maxWidth = Math.max(maxWidth, curLineWidth);
                curLineWidth = getPaddingLeft() + getPaddingRight();
                // Records the finished line's height under its number before moving to the next
                // line.
                lineHeights.put(lineNo, curLineHeight);
                totalHeight += curLineHeight;
                lineNo++;
                curLineHeight = 0;
            }

            curLineWidth += childWidth;
            curLineHeight = Math.max(curLineHeight, childHeight);
        }

        // The last line is never closed inside the loop, so its height is added here.
        totalHeight += curLineHeight;
        lineHeights.put(lineNo, curLineHeight);

        // The widest line sets the content width. resolveSize then returns the spec size for
        // EXACTLY, the smaller value for AT_MOST, and this width for UNSPECIFIED.
        int width = Math.max(maxWidth, curLineWidth);
        int height = totalHeight + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(getSuggestedMinimumHeight(), height), heightMeasureSpec));
    }

    /**
     * Like setLabelTexts, but the tag views keep their own text size and colour and have no
     * divider height set.
     */
    public void setAuctionServices(List<String> auctionServices) {
        removeAllViews();
        if (auctionServices == null || auctionServices.size() <= 0) return;
        int rightMargin = ScreenUtils2.dp2px(getContext(), 8);
        for (int i = 0; i < auctionServices.size(); i++) {
            MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i == auctionServices.size() - 1) {
                layoutParams.rightMargin = 0;
            } else {
                layoutParams.rightMargin = rightMargin;
            }
            AuctionServiceTagView tagView = new AuctionServiceTagView(getContext());
            tagView.setData(auctionServices.get(i));
            tagView.setDivideVisible(i > 0);
            addView(tagView, layoutParams);
        }
    }

    /**
     * Each coupon string becomes a 10 dp red-outlined TextView with 4 dp horizontal and 3 dp
     * vertical padding, and an 8 dp gap between items.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void setBestTwoCoupons(List<String> bestTwoCoupons) {
        removeAllViews();
        if (bestTwoCoupons == null || bestTwoCoupons.size() <= 0) return;
        int rightMargin = ScreenUtils2.dp2px(getContext(), 8);
        for (int i = 0; i < bestTwoCoupons.size(); i++) {
            MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i != bestTwoCoupons.size() - 1) {
                layoutParams.rightMargin = rightMargin;
            }
            TextView tvDetailCoupon = new TextView(getContext());
            tvDetailCoupon.setText(bestTwoCoupons.get(i));
            tvDetailCoupon.setBackground(getResources().getDrawable(R.drawable.rect_stroke_c14444_1dp_2dp));
            tvDetailCoupon.setTextColor(Color.parseColor("#C14444"));
            tvDetailCoupon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            int padding = ViewUtil.dpToPx(4);
            tvDetailCoupon.setPadding(padding, ViewUtil.dpToPx(3), padding, ViewUtil.dpToPx(3));
            addView(tvDetailCoupon, layoutParams);
        }
    }

    /**
     * The new limit is used by both onMeasure and onLayout, so a change requests a new layout; the
     * same value does nothing.
     */
    public void setMaxLine(int maxLine) {
        if (this.maxLine == maxLine) {
            return;
        }

        this.maxLine = maxLine;
        requestLayout();
    }

    /**
     * Each tag becomes an 8 dp outlined TextView with a 4 dp gap between items.
     */
    public void setShareItemCardTags(List<String> tags) {
        removeAllViews();
        if (tags == null || tags.size() <= 0)
            return;
        int rightMargin = ScreenUtils2.dp2px(getContext(), 4);
        for (int i = 0; i < tags.size(); i++) {
            MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i != tags.size() - 1) {
                layoutParams.rightMargin = rightMargin;
            }
            TextView tvTag = new TextView(getContext());
            tvTag.setText(tags.get(i));
            tvTag.setBackground(ViewUtil.getDrawableById(R.drawable.rect_stroke_c4d4d4_0_5dp_2dp));
            tvTag.setTextColor(Color.parseColor("#FFC24444"));
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            int padding = ViewUtil.dpToPx(4);
            tvTag.setPadding(padding, ViewUtil.dpToPx(1), padding, ViewUtil.dpToPx(1));
            addView(tvTag, layoutParams);
        }
    }

    /**
     * 商品标题底部的标签
     *
     * @param tags tags
     */
    public void setGoodsTitleBotTagData(List<WwdzCommonTagView.CommonTagModel> tags) {
        // Each model, including a null one, is passed to its own WwdzCommonTagView, with a 4 dp
        // gap between items.
        removeAllViews();
        if (tags == null || tags.isEmpty()) return;
        int rightMargin = ViewUtil.dpToPx(4);
        for (int i = 0; i < tags.size(); i++) {
            WwdzCommonTagView.CommonTagModel model = tags.get(i);
            MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i != tags.size() - 1) {
                layoutParams.rightMargin = rightMargin;
            }
            WwdzCommonTagView wwdzCommonTagView = new WwdzCommonTagView(getContext());
            wwdzCommonTagView.setData(model);
            addView(wwdzCommonTagView, layoutParams);
        }
    }
}
