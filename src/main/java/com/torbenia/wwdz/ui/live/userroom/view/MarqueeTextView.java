/*
 * A text view that always reports itself as focused.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView 跑马灯最简实现
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true unconditionally lets TextView's marquee scrolling, which otherwise needs the
     * view focused or selected, run without real input focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
