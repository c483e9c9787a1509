package com.torbenia.wwdz.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The spinning loading mark of the empty/loading pages: a DotSpinnerDrawable that turns while the
 * view is attached and visible, and stops otherwise.
 */
public class WwdzLoadingView extends AppCompatImageView {

    private final DotSpinnerDrawable spinner = new DotSpinnerDrawable();

    public WwdzLoadingView(Context context) {
        this(context, null);
    }

    public WwdzLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WwdzLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_INSIDE);
        setImageDrawable(spinner);
    }

    /**
     * Colour of the spinner's bars.
     */
    public void setLoadingColor(int color) {
        spinner.setDotColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The drawable has no size of its own; wrap_content gets 32dp.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        spinner.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateRunning();
    }

    private void updateRunning() {
        if (spinner == null) {
            // Called from the super constructor, before the field is set.
            return;
        }
        if (isAttachedToWindow() && isShown()) {
            if (!spinner.isRunning()) {
                spinner.start();
            }
        } else {
            spinner.stop();
        }
    }
}
