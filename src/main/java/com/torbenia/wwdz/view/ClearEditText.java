/*
 * Adds a clear icon to an editable text field. The icon sits in the right compound-drawable slot
 * while the field has focus and holds text, and a touch released over it empties the text and
 * notifies an optional listener. Focus and text callbacks both recompute visibility, and the touch
 * handler acts on whatever drawable is currently in that slot.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torbenia.wwdz.view.bigFont.CustomFontSizeEditText;

/**
 * 带"清空"按钮的EditText
 */
@Deprecated
public class ClearEditText extends CustomFontSizeEditText {
    /**
     * Told when the clear icon empties the field.
     */
    public interface EditListener {
        void onClear();
    }

    private EditListener editListener;

    private Drawable clearIcon;    /* 清空按钮icon */

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadClearIcon();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadClearIcon();
    }

    /**
     * The drawable id is used as a literal value.
     */
    private void loadClearIcon() {
        int resId = 2131233042;
        clearIcon = getResources().getDrawable(resId);
    }

    private void setClearIconVisible(boolean isVisible) {
        if (isVisible) {
            // Index 2 is the right slot; the other three compound drawables are passed through
            // unchanged.
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        }
    }

    // 获得焦点且有文字时显示清空按钮
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        try {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
            // Reads length() because the focus event carries no text.
            setClearIconVisible(focused && length() > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int after) {
        super.onTextChanged(text, start, lengthBefore, after);
        setClearIconVisible(hasFocus() && text.length() > 0);
    }

    // 当触摸到清空按钮时,设置输入框内容为空
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable = getCompoundDrawables()[2];
            // The hit area is the drawable's width measured leftward from the right padding edge,
            // at any height; e.g. width 400, right padding 16 and a 40 px icon hit for x from 344
            // to 384.
            if (drawable != null
                    && event.getX() <= (getWidth() - getPaddingRight())
                    && event.getX() >= (getWidth() - getPaddingRight() - drawable
                    .getBounds().width())) {
                // Setting empty text runs onTextChanged, which hides the icon again.
                setText("");
                if (editListener != null) {
                    editListener.onClear();
                }
                // Consumes the release so the base class does not also handle it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * 设置清空图标
     */
    public void setClearDrawable(int resId) {
        if (resId > 0) {
            // Ids of 0 or below are ignored; a new icon only appears when focus or text next
            // changes and the right slot is refilled.
            clearIcon = getResources().getDrawable(resId);
        }
    }
}
