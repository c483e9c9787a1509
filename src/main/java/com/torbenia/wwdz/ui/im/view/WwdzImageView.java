/*
 * Keeps an image view at a fixed height-to-width ratio. The ratio comes from the first attribute
 * of the WwdzImageView styleable at inflation, or later from setRatio. onMeasure turns whichever
 * side is not EXACTLY into an exact size derived from the other side.
 */
package com.torbenia.wwdz.ui.im.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;

@SuppressLint("AppCompatCustomView")
public class WwdzImageView extends ImageView {

    public static ChangeQuickRedirect changeQuickRedirect;

    private float ratio; // 高度/宽度

    public WwdzImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WwdzImageView);
        // A missing attribute leaves the ratio at 0, and onMeasure then throws for every measure
        // spec.
        ratio = array.getFloat(0, 0); // 高/宽，1:1 填 1
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this,
                changeQuickRedirect, false, 5872, new Class[]{int.class, int.class},
                void.class).isSupported) {
            return;
        }
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // Width fixed: height = width * ratio, and the +0.5f rounds before the int cast truncates;
        // e.g. width 300 and ratio 1.5 give (int)(450.5) = 450.
        if (modeWidth == MeasureSpec.EXACTLY && modeHeight != MeasureSpec.EXACTLY
                && ratio != 0) {
            heightMeasureSpec = MeasureSpec
                    .makeMeasureSpec((int) (measureWidth * ratio + 0.5f), MeasureSpec.EXACTLY);
        } else if (modeWidth != MeasureSpec.EXACTLY
                & modeHeight == MeasureSpec.EXACTLY & ratio != 0) {
            // Height fixed: width = height / ratio; e.g. height 200 and ratio 0.5 give
            // (int)(400.5) = 400.
            widthMeasureSpec = MeasureSpec
                    .makeMeasureSpec((int) (measureHeight / ratio + 0.5f), MeasureSpec.EXACTLY);
        } else {
            // Reached when both sides are EXACTLY, when neither is, or when the ratio is 0, so a
            // layout must fix exactly one side.
            throw new RuntimeException("无法设定宽高比");
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only stores the value; it takes effect on the next measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
