/*
 * Loads avatar images from a list of URLs into ImageViews and lays them out in wrapping rows, each
 * head overlapping its left neighbour by spacing pixels (10 dp unless changed). setUrls pads or
 * trims the list to exactly three entries with fixed default images, reverses it, and rebuilds the
 * children with a border colour per position. setOneUrls appends one URL and rebuilds.
 * setRecordData shows every URL given with one border colour. onMeasure sizes the group from rows
 * computed without the overlap, while onLayout regroups the children into rows and rowHeights and
 * positions them; children must carry MarginLayoutParams, which generateLayoutParams supplies when
 * they are inflated with this view as parent.
 */
package com.torbenia.wwdz.ui.live.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.BorderTransformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PileHeadView extends ViewGroup {
    private Context context;
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Rows of children from the last onLayout, rebuilt on every layout; rowHeights holds the
     * matching heights, each the tallest child plus its vertical margins.
     */
    private List<List<View>> rows;
    private List<String> urls;
    private List<Integer> rowHeights = new ArrayList();
    /**
     * When true, each row's children are placed in reverse order; set by setFlag and read on the
     * next layout.
     */
    private boolean reversed = false;
    /**
     * Horizontal overlap in pixels between neighbouring heads; setSpWidth changes it without
     * requesting a new layout.
     */
    private int spacing = ScreenUtils2.dp2px(10.0f);

    public PileHeadView(Context context) {
        super(context);
        this.urls = new ArrayList();
        this.rows = new ArrayList();
        this.context = context;
    }

    public PileHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.urls = new ArrayList();
        this.rows = new ArrayList();
        this.context = context;
    }

    public PileHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.urls = new ArrayList();
        this.rows = new ArrayList();
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, 8443, new Class[]{Integer.TYPE, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        int totalHeight = 0;
        int maxWidth = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int viewWidth = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int viewHeight = view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row wraps when the next child plus its margins would exceed the width inside the
            // padding. For example, with 100 px available and three 40 px children, the first two
            // share a row of 80, the third starts a new row, and the result is a width of 80 and
            // two row heights.
            if (lineWidth + viewWidth > (widthSize - getPaddingLeft()) - getPaddingRight()) {
                totalHeight += lineHeight;
                maxWidth = Math.max(maxWidth, lineWidth);
                lineHeight = viewHeight;
                lineWidth = viewWidth;
            } else {
                lineWidth += viewWidth;
                lineHeight = Math.max(lineHeight, viewHeight);
            }
            // The last row is only counted here, so with no children both totals stay 0.
            if (i == childCount - 1) {
                maxWidth = Math.max(lineWidth, maxWidth);
                totalHeight += lineHeight;
            }
        }
        // A fixed size wins, otherwise the content size is used.
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : maxWidth, heightMode == View.MeasureSpec.EXACTLY ? heightSize : totalHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, patchRedirect, false, 8444, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        this.rows.clear();
        this.rowHeights.clear();
        int width = getWidth();
        int lineHeight = 0;
        int lineWidth = 0;
        List<View> lineViews = new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The wrap test adds the child's full width and margins to the running width, which
            // already has the overlap taken off. If the very first child is already too wide, an
            // empty row of height 0 is recorded ahead of it.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > (width - getPaddingRight()) - getPaddingLeft()) {
                this.rowHeights.add(Integer.valueOf(lineHeight));
                this.rows.add(lineViews);
                lineWidth = 0;
                lineHeight = lp.topMargin + childHeight + lp.bottomMargin;
                lineViews = new ArrayList<>();
            }
            // neighbouring heads overlap by the spacing width
            lineWidth += (childWidth + lp.leftMargin) + lp.rightMargin - this.spacing;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        // The row still being filled is stored after the loop, so there is always at least one
        // row, even with no children.
        this.rowHeights.add(Integer.valueOf(lineHeight));
        this.rows.add(lineViews);
        int rowWidth = getPaddingLeft();
        // left tracks the top of the current row and rowWidth the x position within it, both
        // starting at the padding.
        int left = getPaddingTop();
        int rowCount = this.rows.size();
        for (int j = 0; j < rowCount; j++) {
            List<View> row = this.rows.get(j);
            int rowHeight = this.rowHeights.get(j).intValue();
            int column = 0;
            if (this.reversed) {
                // Reverses the row list in place; the list is rebuilt on each layout, so the order
                // does not flip back and forth. This changes positions only: drawing still follows
                // child index order, so the reversed last child sits leftmost yet is drawn over
                // its neighbours.
                Collections.reverse(row);
            }
            while (column < row.size()) {
                View view = row.get(column);
                // GONE views take no space and leave the cursor where it is.
                if (view.getVisibility() != View.GONE) {
                    ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    int childLeft = lp2.leftMargin + rowWidth;
                    int childTop = lp2.topMargin + left;
                    view.layout(childLeft, childTop, childLeft + view.getMeasuredWidth(), childTop + view.getMeasuredHeight());
                    // With spacing 10 and three 40 px heads without margins, the lefts come out at
                    // 0, 30 and 60 past the left padding.
                    rowWidth += view.getMeasuredWidth() + lp2.leftMargin + lp2.rightMargin - this.spacing;
                }
                column++;
            }
            rowWidth = getPaddingLeft();
            left += rowHeight;
        }
    }

    public void setSpWidth(int spWidth) {
        this.spacing = spWidth;
    }

    public void setFlag(boolean flag) {
        this.reversed = flag;
    }

    /**
     * Cases: one URL gets two default images appended, two URLs get one, more than three keep only
     * the first three, and null or empty becomes three defaults. Padding appends to the list
     * passed in. After the reverse, the first URL given becomes the last child, placed rightmost
     * unless reversed is set.
     */
    public void setUrls(List<String> urls) {
        if (PatchProxy.proxy(new Object[]{urls}, this, patchRedirect, false, 8445, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (urls == null) {
            urls = new ArrayList<>();
        }
        if (urls.size() > 0) {
            if (urls.size() == 1) {
                urls.add("https://cdn.app.example/static/web-static/image/9bfa99c4794ff0a0f9db4c0852fa8463.png");
                urls.add("https://cdn.app.example/static/web-static/image/4d26d5b87382cdcfbcee896650e68998.png");
            } else if (urls.size() == 2) {
                urls.add("https://cdn.app.example/static/web-static/image/4d26d5b87382cdcfbcee896650e68998.png");
            } else {
                // subList is a view of the caller's list; its items are copied into this.urls
                // below.
                urls = urls.subList(0, 3);
            }
        } else {
            urls.add("https://cdn.app.example/static/web-static/image/316cbef7cdcc3f9611d04eeb026fcc04.png");
            urls.add("https://cdn.app.example/static/web-static/image/9bfa99c4794ff0a0f9db4c0852fa8463.png");
            urls.add("https://cdn.app.example/static/web-static/image/4d26d5b87382cdcfbcee896650e68998.png");
        }
        this.urls.clear();
        this.urls.addAll(urls);
        Collections.reverse(this.urls);
        refreshImages();
    }

    public void setOneUrls(String urls) {
        if (PatchProxy.proxy(new Object[]{urls}, this, patchRedirect, false, 8446, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Appends without clearing or reversing, then rebuilds every child from the whole list.
        this.urls.add(urls);
        refreshImages();
    }

    private void refreshImages() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8448, new Class[0], void.class).isSupported) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < this.urls.size(); i++) {
            // Inflating with this as parent but not attaching gives the view the
            // MarginLayoutParams from generateLayoutParams, which onMeasure and onLayout cast to.
            ImageView iv = (ImageView) LayoutInflater.from(this.context).inflate(R.layout.module_view_pile_head, this, false);
            int color = 0;
            // The first three positions get their own border colours; positions from 3 on keep
            // color 0.
            if (i == 0) {
                color = -3235757;
            } else if (i == 1) {
                color = -6183253;
            } else if (i == 2) {
                color = -142331;
            }
            int color2 = color;
            // Disk caching is off for these heads, the load does not animate, and the image passes
            // through BorderTransformation with the chosen colour.
            com.bumptech.glide.request.RequestOptions mRequestOptions = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                    .transform(new Transformation[]{new BorderTransformation(1, color2)});
            // Every URL gets the same fixed resize suffix appended before loading.
            ImageLoader.getInstance().loadImage(getContext(), this.urls.get(i) + "?imageView2/1/w/400/h/400", iv, mRequestOptions);
            addView(iv);
        }
    }

    /**
     * Unlike setUrls, the list is neither padded nor trimmed, and it is read directly, so it must
     * not be null.
     */
    public void setRecordData(List<String> urls) {
        if (PatchProxy.proxy(new Object[]{urls}, this, patchRedirect, false, 8449, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        this.urls.clear();
        this.urls.addAll(urls);
        Collections.reverse(this.urls);
        refreshRecordImages();
    }

    private void refreshRecordImages() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8450, new Class[0], void.class).isSupported) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < this.urls.size(); i++) {
            ImageView iv = (ImageView) LayoutInflater.from(this.context).inflate(R.layout.module_view_auction_bid_record_head, this, false);
            // Record heads cache the transformed resource on disk and all share one border colour.
            com.bumptech.glide.request.RequestOptions mRequestOptions = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                    .transform(new Transformation[]{new BorderTransformation(1, -1)});
            ImageLoader.getInstance().loadImage(getContext(), this.urls.get(i) + "?imageView2/1/w/400/h/400", iv, mRequestOptions);
            addView(iv);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{attrs}, this, patchRedirect, false, 8451, new Class[]{AttributeSet.class}, ViewGroup.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (ViewGroup.LayoutParams) proxyResult.result;
        }
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }
}
