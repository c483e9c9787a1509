/*
 * Edit text that shows a clear icon in the end compound-drawable slot while it has focus and
 * non-empty text. A tap that lifts inside that icon's horizontal span empties the text. Focus and
 * text callbacks both recompute visibility through setClearIconVisible, which leaves the other
 * three drawable slots untouched. The icon defaults to a built-in resource and can be swapped with
 * setClearDrawable.
 */
package com.torbenia.wwdz.ui.b2b.publish.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.torbenia.wwdz.R;

public class ClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearDrawable();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearDrawable();
    }

    private void initClearDrawable() {
        clearDrawable = getResources().getDrawable(R.drawable.icon_algin_grey);
    }

    /**
     * A resId of 0 or below is ignored and the previous icon is kept; a new icon appears only on
     * the next focus or text change.
     */
    public void setClearDrawable(int resId) {
        if (resId > 0) {
            clearDrawable = getResources().getDrawable(resId);
        }
    }

    // 设置清除按钮的显示或隐藏
    private void setClearIconVisible(boolean visible) {
        // Reads the current slots so the start, top and bottom drawables survive. Only index 2 is
        // replaced, and intrinsic bounds give the icon its size.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(
            drawables[0],
            drawables[1],
            visible ? clearDrawable : null,
            drawables[3]
        );
    }

    // 清除输入的文本
    public void clearText() {
        setText("");
    }

    // 监听输入焦点改变
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        try {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
            setClearIconVisible(focused && length() > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 监听输入文本改变
    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        setClearIconVisible(hasFocus() && text.length() > 0);
    }

    // 监听触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawableEnd = getCompoundDrawables()[2];
            // The hit test uses only x. For example, width 300, paddingRight 20 and icon width 40
            // make a tap at x from 240 to 280 clear the text; onTextChanged then hides the icon.
            if (drawableEnd != null && event.getX() <= (getWidth() - getPaddingRight()) &&
                    event.getX() >= (getWidth() - getPaddingRight() - drawableEnd.getBounds().width())) {
                clearText();
            }
        }
        return super.onTouchEvent(event);
    }
}
