// Stand-in for com.qwerjk.better_text.MagicTextView (the "better_text" outlined/shadowed TextView
// library). The app only uses it as a TextView (text, typeface, visibility, scale animation), so
// here it is a plain TextView without the stroke and shadow drawing.
package com.qwerjk.better_text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MagicTextView extends TextView {

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
