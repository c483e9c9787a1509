/*
 * A ScrollView whose height can be capped from the XML attribute or from code. When a positive cap
 * is set, onMeasure replaces the parent's height constraint with an AT_MOST spec of that cap, so
 * content shorter than the cap still wraps. A cap of zero or less leaves the parent's spec
 * untouched.
 */
package com.torbenia.wwdz.android.mediaselect.dialog.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.android.mediaselect.R;

public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;

    public MaxHeightScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public MaxHeightScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MediaSelectorMaxHeightScrollView);
        // The current field value (0 when the view is first built) is the default, so a missing
        // attribute means no cap. The match_parent and wrap_content constants are negative, so
        // they also count as no cap.
        maxHeight = ta.getLayoutDimension(R.styleable.MediaSelectorMaxHeightScrollView_mediaSelectorMaxSvHeight, maxHeight);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a 540px cap, an EXACTLY 2000px spec from the parent becomes AT_MOST 540. Content
        // measuring 300px ends up 300px tall, and content measuring 900px ends up 540px and
        // scrolls.
        heightMeasureSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only stores the value, which onMeasure reads on the next measure pass. Callers set it before
     * the view is first laid out.
     */
    public void setMaxHeight(int height) {
        maxHeight = height;
    }
}
