/*
 * FrameLayout that lets every child see window insets, rather than letting them stop at the first
 * child that consumes them. The base ViewGroup dispatch runs first. If the original insets are
 * still unconsumed, each child is then given the same original insets again. Adding a child also
 * asks for a fresh insets pass, so views added after the first dispatch still receive them.
 */
package com.torbenia.wwdz.hybridflutter.container;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class FitSystemWindowFrameLayout extends FrameLayout {
    public FitSystemWindowFrameLayout(@NonNull Context context) {
        super(context);
    }

    public FitSystemWindowFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FitSystemWindowFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The new child missed any earlier dispatch, so a new apply-insets pass is requested for
        // it.
        ViewCompat.requestApplyInsets(child);
    }

    @Override
    @TargetApi(21)
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // Dispatch the insets to our own views as well.
        WindowInsets result = super.dispatchApplyWindowInsets(insets);
        // This checks the incoming insets object, not the value returned by the base dispatch.
        if (!insets.isConsumed()) {
            // Only do this if the insets haven't been consumed yet.
            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                // Every child gets the untouched original insets, and result ends up as the last
                // child's return value; with no children it stays what the base dispatch returned.
                result = getChildAt(i).dispatchApplyWindowInsets(insets);
            }
        }
        return result;
    }
}
