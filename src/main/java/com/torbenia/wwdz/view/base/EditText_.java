/*
 * Extends an edit text with an optional clear icon in the right compound-drawable slot and with
 * text sizes that can grow by a fixed dip offset in large-font mode. Focus and text changes decide
 * whether the icon shows, and a touch release inside the icon's horizontal band empties the field
 * and notifies the listener. Every size change passes through setTextSize(int, float), which keeps
 * the unadjusted dip size in baseTextSize and applies the offset from adjustForBigFont. When the
 * window becomes visible, that base is applied again so a changed font setting takes effect.
 */
package com.torbenia.wwdz.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.bigFont.FontSizeConfig;

/**
 * 输入框基础控件，支持添加清除输入内容按钮
 * 支持大字号风格
 */
public class EditText_ extends AppCompatEditText {

    // 大字号文字风格
    private int bigFontStyle = -1;
    // 基础文字尺寸
    private float baseTextSize = 14.0F;
    // 是否添加清除按钮
    private boolean clearEnabled = false;
    // 清除按钮图标
    private Drawable clearIcon = ContextCompat.getDrawable(getContext(), 2131233042);
    // 清除按钮点击监听
    private OnClearListener clearListener;

    public EditText_(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public EditText_(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }


    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Index 2 is read as a resource id that falls back to the same icon as the field
        // initialiser, and the drawable is loaded before the array is recycled.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditText_, defStyleAttr, 0);
        // 获取大字号文字风格
        bigFontStyle = a.getInt(0, -1);
        // 获取是否带清除按钮
        clearEnabled = a.getBoolean(1, false);
        // 获取清除按钮图标
        clearIcon = ContextCompat.getDrawable(getContext(), a.getResourceId(2, 2131233042));
        a.recycle();
        // Turns the inflated pixel size back into dip so that later size calls and the big-font
        // offset work in dip, e.g. 42 px at density 3 gives 14; edit mode always divides by 3.
        baseTextSize = isInEditMode() ? getTextSize() / 3.0F : getTextSize() / getResources().getDisplayMetrics().density;
        if (clearEnabled) {
            setClearEnable(clearEnabled);
        }
    }

    /**
     * 自定义清除按钮图标
     * @param resId 图标
     */
    private void setClearIcon(Drawable resId) {
        this.clearIcon = resId;
    }

    /**
     * 显示或隐藏清除按钮
     * @param show 是否显示
     */
    private void setClearIconVisible(boolean show) {
        // getCompoundDrawables returns left, top, right and bottom in that order; only index 2 is
        // swapped, so the other three drawables stay as they were.
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                show ? clearIcon : null,
                getCompoundDrawables()[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        try {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
            // 没有获得焦点时不显示清除按钮
            if (clearEnabled) {
                // For example, focusing an empty field keeps the icon hidden, and focusing one
                // that holds "ab" shows it.
                setClearIconVisible(focused && length() > 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        try {
            super.onTextChanged(text, start, lengthBefore, lengthAfter);
            // 无焦点或无内容时不显示清除按钮
            if (clearEnabled) {
                // Uses the new text's length together with the current focus, the mirror of the
                // rule in onFocusChanged.
                setClearIconVisible(hasFocus() && text.length() > 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // 抬手时触发点击事件
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 获取清除按钮区域
                if (clearEnabled) {
                    // The hit test checks only x: a release counts when it lies between the right
                    // padding edge and that edge minus the icon width, e.g. with width 300, right
                    // padding 10 and a 24 px icon, x from 266 to 290 clears the text.
                    Drawable drawable = getCompoundDrawables()[2];
                    //如果右边没有图片，不再处理
                    if (drawable != null && event.getX() <= (getWidth() - getPaddingRight())
                            && event.getX() >= (getWidth() - getPaddingRight() - drawable.getBounds().width())) {
                        //点击清除按钮时清空输入
                        setText("");
                        if (clearListener != null) {
                            clearListener.onClear();
                        }
                        // Returning true consumes the release, so super.onTouchEvent does not also
                        // see it.
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(event);
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Applying the stored base again on each return to visible recomputes the offset from the
        // current FontSizeConfig without adding it twice.
        if (visibility == View.VISIBLE && bigFontStyle != -1) {
            setTextSize(baseTextSize);
        }
    }


    /**
     * 设置大字号文字风格
     * @param bigFontStyle 大字号文字风格
     */
    public void setBigFontStyle(int bigFontStyle) {
        this.bigFontStyle = bigFontStyle;
        // Applies the current base again so the new style's offset shows at once.
        setTextSize(baseTextSize);
    }

    /**
     * 设置是否显示清除按钮
     * @param clearEnabled 是否启用清除按钮
     */
    public void setClearEnable(boolean clearEnabled) {
        this.clearEnabled = clearEnabled;
        if (!clearEnabled) {
            // Turning the icon off hides it at once; turning it on only sets the flag, and the
            // icon first appears on the next focus or text change that meets the rules.
            setClearIconVisible(false);
        }
    }

    /**
     * 注册清除按钮监听
     * @param clearListener 监听回调
     */
    public void setClearListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
    }

    /**
     * 点击清除按钮时的监听
     */
    public interface OnClearListener {
        void onClear();
    }

    @Override
    public void setTextSize(float size) {
        // The one-argument form is taken as dip, not the platform's sp, so a plain setTextSize(14)
        // means 14 dip.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The size is converted from its unit to dip and then applied as dip. baseTextSize keeps the
        // size without the offset, so repeated calls do not stack it. For example, base 14 with
        // style 2 shows 18 and stays 14.
        float dipSize = unit == TypedValue.COMPLEX_UNIT_DIP ? size
                : TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics())
                        / getResources().getDisplayMetrics().density;
        this.baseTextSize = dipSize;
        if (bigFontStyle != -1) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, adjustForBigFont(dipSize));
        } else {
            super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dipSize);
        }
    }

    /**
     * 根据大字号设置计算适配大字号文字风格的最终字号
     * @param baseSize 基础文字尺寸
     * @return 返回适配结果文字尺寸
     */
    private float adjustForBigFont(float baseSize) {
        // The offset applies only outside edit mode, with big font enabled and setting 1: style 1
        // adds 2, style 2 adds 4 and any other style adds 0, e.g. base 16 with style 1 gives 18.
        int offset = 0;
        if (!isInEditMode() && FontSizeConfig.getInstance().isBigFontEnabled()
                && FontSizeConfig.getInstance().getFontSizeSetting() == 1) {
            switch (bigFontStyle) {
                case 1:
                    offset = 2;
                    break;
                case 2:
                    offset = 4;
                    break;
            }
        }
        return baseSize + offset;
    }

}
