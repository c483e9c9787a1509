/*
 * Image view whose measured height follows a width-to-height ratio set by its holder, while it
 * takes the full width the parent offers.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class VIPSelectedRookieImageView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * These hold the image's ratio, not the view's size. Setting them does not request layout, so
     * they take effect at the next measure pass.
     */
    private int height, width;

    public VIPSelectedRookieImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height follows the image's aspect ratio; square while the width is unknown
        int containerWidth = MeasureSpec.getSize(widthMeasureSpec);
        int containerHeight;
        if (width > 0) {
            // For example, width 300, height 200 and a 600px container give 600 * 200 / 300 =
            // 400px, with integer division truncating any remainder.
            containerHeight = containerWidth * this.height / this.width;
        } else {
            containerHeight = containerWidth;
        }
        setMeasuredDimension(containerWidth, containerHeight);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public VIPSelectedRookieImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
