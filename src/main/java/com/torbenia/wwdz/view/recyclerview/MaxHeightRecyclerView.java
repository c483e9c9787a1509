/*
 * Caps the list's measured height at maxHeight, which comes from the first attribute of the
 * MaxHeightRecyclerView styleable or from setMaxHeight. A value of 0 or less leaves measuring to
 * the parent's spec.
 */
package com.torbenia.wwdz.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }
    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The default is the field's current value, which is 0 at this point. The match_parent and
        // wrap_content constants come back negative and so disable the cap.
        maxHeight = typedArray.getLayoutDimension(0,
                maxHeight);
        typedArray.recycle();
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int newHeightSpec;

        if (maxHeight > 0) {
            // AT_MOST replaces the parent's spec entirely, letting the content measure up to
            // maxHeight and no further. A value from setMaxHeight applies from the next measure
            // pass.
            newHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }else {
            newHeightSpec = heightSpec;
        }
        super.onMeasure(widthSpec, newHeightSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
