/*
 * Keeps single-line text scrolling as a marquee without end by always claiming to be focused and
 * never passing on a loss of focus.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CustomMarqueeTextView extends AppCompatTextView {

    public CustomMarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyMarqueeSettings();
    }

    private void applyMarqueeSettings() {
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
        setFocusableInTouchMode(true);
    }

    public CustomMarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyMarqueeSettings();

    }

    @Override
    public boolean isFocused() {
        // TextView runs a marquee only on a focused or selected view, so always reporting focus
        // keeps it running.
        return true;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // A loss of focus is not passed on, so TextView never sees it and does not stop the
        // marquee.
        if(focused){
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if(hasWindowFocus){
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    public void setNewText(CharSequence text){
        // Equal text is ignored; otherwise the marquee settings are applied again before the new
        // text is set.
        if(!TextUtils.equals(getText().toString(), text)){
            applyMarqueeSettings();
            setText(text);
        }
    }
}
