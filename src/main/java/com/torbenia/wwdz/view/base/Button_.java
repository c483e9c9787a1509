/*
 * Renders a button with centred text whose background is either one of eight preset style
 * resources or a GradientDrawable built from a fill colour, a corner radius and an optional
 * stroke. Both constructors hand the styled attributes to initAttributes, which fills the fields
 * and then takes the preset path when a style is given, otherwise the colour path. setButtonColor
 * reads rounded, cornerRadius, strokeWidth and strokeColor from the fields, so those must hold
 * their final values before it runs. setButtonStyle changes only the text colour and the
 * background and leaves every field untouched.
 */
package com.torbenia.wwdz.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * 按钮基础控件，支持圆角、带边按钮与按钮色号
 */
public class Button_ extends AppCompatTextView {

    // 按钮样式
    private int buttonStyle = -1;
    // 是否圆角
    private boolean rounded = false;
    // 按钮圆角大小
    private int cornerRadius = isInEditMode() ? 12 : ViewUtil.dpToPx(4.0F);
    // 自定义按钮颜色
    private int backgroundColor = ContextCompat.getColor(getContext(), 2131099973);
    // 按钮带边宽度
    private int strokeWidth = 0;
    // 按钮带边颜色
    private int strokeColor = Color.TRANSPARENT;

    public Button_(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public Button_(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Each attribute falls back to the same value as its field initialiser, so a layout that
        // omits an attribute leaves that field as it was; the array is recycled only after the
        // last read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Button_, defStyleAttr, 0);
        // 获取按钮风格
        buttonStyle = a.getInt(5, -1);
        // 获取是否圆角
        rounded = a.getBoolean(0, false);
        // 获取圆角大小
        cornerRadius = a.getDimensionPixelSize(2,
                isInEditMode() ? 12 : ViewUtil.dpToPx(4.0F));
        // 设置按钮颜色色号
        backgroundColor = a.getColor(1,
                ContextCompat.getColor(getContext(), 2131099973));
        // 获取按钮带边信息，默认不带边
        strokeWidth = a.getDimensionPixelSize(4, 0);
        strokeColor = a.getColor(3, Color.TRANSPARENT);
        a.recycle();
        // 设置文字居中
        setGravity(Gravity.CENTER);
        // buttonStyle 若不为 -1，则代表使用自己预设的风格类型，优先级大于色号
        if (buttonStyle != -1) {
            // When a preset style wins, setButtonColor is never called, so the rounded, radius,
            // colour and stroke attributes are stored but do not change what is drawn.
            setButtonStyle(buttonStyle);
        } else {
            // 未设置预设风格时使用按钮颜色
            setButtonColor(backgroundColor);
        }
    }

    /**
     * 动态设置按钮颜色色号
     * @param backgroundColor 按钮颜色色号
     * @return 返回 Button_，链式调用
     */
    public Button_ setButtonColor(@ColorInt int backgroundColor) {
        // The colour is stored before drawing so the field matches the last background built, and
        // a new GradientDrawable is made on every call instead of editing the old one.
        this.backgroundColor = backgroundColor;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        if (rounded) {
            // A fully rounded button uses a radius far larger than any likely height, so the short
            // ends draw as half circles; in edit mode the fixed 3000 px is used in place of
            // ViewUtil.dpToPx, as with the 12 px corner default.
            drawable.setCornerRadius(isInEditMode() ? 3000.0F : ViewUtil.dpToPx(1000.0F));
        } else {
            drawable.setCornerRadius(cornerRadius);
        }
        // Both conditions must hold, e.g. a width of 2 with the default transparent colour draws
        // no border, and so does a red colour with width 0.
        if (strokeWidth > 0 && strokeColor != Color.TRANSPARENT) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        // This replaces whatever background an earlier setButtonStyle call put in place.
        setBackgroundDrawable(drawable);
        return this;
    }

    /**
     * 选择预设的按钮风格
     * @param buttonStyle 按钮风格
     */
    public void setButtonStyle(int buttonStyle) {
        // 预设风格：文字颜色与背景资源
        switch (buttonStyle) {
            // Styles 1 to 8 come in pairs that share a text colour state list and differ only in
            // background resource; any other value, including -1, reaches default and changes
            // nothing.
            case 1:
                setTextColor(ContextCompat.getColorStateList(getContext(), 2131099978));
                setBackgroundResource(2131231545);
                break;
            case 2:
                setTextColor(ContextCompat.getColorStateList(getContext(), 2131099978));
                setBackgroundResource(2131231544);
                break;
            case 3:
                setTextColor(ContextCompat.getColorStateList(getContext(), 2131099976));
                setBackgroundResource(2131231541);
                break;
            case 4:
                setTextColor(ContextCompat.getColorStateList(getContext(), 2131099976));
                setBackgroundResource(2131231540);
                break;
            case 5:
                setTextColor(ContextCompat.getColorStateList(getContext(), 2131099979));
                setBackgroundResource(2131231547);
                break;
            case 6:
                setTextColor(ContextCompat.getColorStateList(getContext(), 2131099979));
                setBackgroundResource(2131231546);
                break;
            case 7:
                setTextColor(ContextCompat.getColorStateList(getContext(), 2131099977));
                setBackgroundResource(2131231543);
                break;
            case 8:
                setTextColor(ContextCompat.getColorStateList(getContext(), 2131099977));
                setBackgroundResource(2131231542);
                break;
            default:
                break;
        }
    }

}
