/*
 * Caps a ScrollView's height at a limit read from the MaxHeightScrollView XML attribute or set in
 * code, and lets its content scroll beyond that. The cap applies only when it is positive; at zero
 * the view measures like a plain ScrollView.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;

/**
 * 可设置最大高度的带滚动条的View
 */
public class MaxHeightScrollView extends ScrollView {

    /**
     * In pixels, and 0 until set; a non-positive value turns the cap off.
     */
    private int maxHeight;

    public MaxHeightScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // Reads the styleable's first entry, and keeps the current value, 0 at construction, when
        // the attribute is absent.
        maxHeight = styledAttributes.getLayoutDimension(0, maxHeight);
        styledAttributes.recycle();
    }

    /**
     * Takes effect on the next measure pass only, since no relayout is requested here.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive cap limits the height to the smaller of maxHeight and the space the parent
        // offers. With maxHeight 600, the view can report up to 400 if the parent offered 400.
        int capped = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? maxHeight : Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
        // AT_MOST lets short content stay smaller than the cap, and the ScrollView scrolls
        // whatever exceeds it.
        int measureSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(capped, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
