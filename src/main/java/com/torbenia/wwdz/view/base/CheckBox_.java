/*
 * Restyles a check box by removing the built-in button drawable and showing a fixed drawable for
 * the given state, either as the view background (style 2) or as the left compound drawable (any
 * other style). The constructors read the style and state attributes and apply them only when a
 * state is given. applyBoxStyle and setBoxDrawable can also be called later, and setBoxDrawable
 * chooses its slot from the boxStyle field read at construction.
 */
package com.torbenia.wwdz.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.torbenia.wwdz.R;

/**
 * 选择框基础控件
 * 可使用 Compound Drawable 或 Background 两种方式进行美化
 */
public class CheckBox_ extends AppCompatCheckBox {

    // 美化类型，2 为背景美化，其余为复合 Drawable 美化
    private int boxStyle = 1;
    // 选中状态
    private int checkState = 1;

    public CheckBox_(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public CheckBox_(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // The state falls back to -1 here rather than to the field's 1, so a layout without the
        // state attribute skips all styling and keeps the platform look.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckBox_, defStyleAttr, 0);
        // 获取美化类型
        boxStyle = a.getInt(1, 1);
        // 获取默认选中状态
        checkState = a.getInt(0, -1);
        a.recycle();

        // 传入了选中状态时才应用样式
        if (checkState != -1) {
            applyBoxStyle(boxStyle, checkState);
        }
    }

    /**
     * 根据状态及美化类型设置选择框样式
     * @param boxStyle 美化类型
     */
    public void applyBoxStyle(int boxStyle, int checkState) {
        // The boxStyle argument is not written to the field, so a later setBoxDrawable still
        // follows the style read from the attributes.
        if (boxStyle == 2) {
            // 若使用背景美化则取消原有组件内置选择框图标
            setButtonDrawable(null);
            // Only states 1 and 2 set a drawable; any other state removes the built-in box and
            // leaves the current background as it was.
            switch (checkState) {
                case 2:
                    setBackground(ContextCompat.getDrawable(getContext(), 2131233027));
                    break;
                case 1:
                    setBackground(ContextCompat.getDrawable(getContext(), 2131233025));
                    break;
            }
        } else {
            // 若使用复合Drawable美化则设置背景透明和取消内置图标样式
            setBackgroundColor(Color.TRANSPARENT);
            setButtonDrawable(null);
            // The chosen drawable goes to the left of the text at its intrinsic size, and the top,
            // right and bottom slots are cleared; any state other than 1 or 2 leaves no box at
            // all.
            switch (checkState) {
                case 2:
                    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), 2131233027), null, null, null);
                    break;
                case 1:
                    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), 2131233025), null, null, null);
                    break;
            }
        }
    }

    /**
     * 传入一个自定义的选择框样式，以进行替换
     * @param boxDrawable 自定义选择框样式
     */
    public void setBoxDrawable(Drawable boxDrawable) {
        // A null drawable is ignored, so the current box stays in place.
        if (boxDrawable == null) {
            return;
        }
        // 若使用背景美化，则传入的自定义选择框样式默认作为背景
        if (boxStyle == 2) {
            setBackground(boxDrawable);
        } else {
            // 若使用复合美化，则传入的自定义选择框样式默认作为左Drawable
            setCompoundDrawablesWithIntrinsicBounds(boxDrawable, null, null, null);
        }
    }
}
