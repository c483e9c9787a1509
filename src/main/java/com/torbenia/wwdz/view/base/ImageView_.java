/*
 * Lays a foreground mask drawable over the image: style 2 uses one fixed drawable, style 1 another
 * that can be tinted with a given colour, and any other style clears the foreground. The
 * constructors apply the style from the attributes only when one is set, and setRoundMask applies
 * a style without a tint. Every setForeground call is guarded for API 23 and later, so on older
 * systems no style shows a mask.
 */
package com.torbenia.wwdz.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.torbenia.wwdz.R;

public class ImageView_ extends AppCompatImageView {

    // 蒙版样式
    private int maskStyle = -1;
    // 蒙版颜色，-1 表示不染色
    private int maskColor = -1;

    public ImageView_(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public ImageView_(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageView_, defStyleAttr, 0);
        // 获取蒙版样式
        maskStyle = a.getInt(1, -1);
        // -1 means no tint; as an int it equals opaque white, so a white mask colour is handled as
        // untinted.
        maskColor = a.getInt(0, -1);
        a.recycle();
        if (maskStyle != -1) {
            applyMaskStyle(maskStyle, maskColor);
        }
    }

    /**
     * 设置图片蒙版样式
     * @param maskStyle 样式
     */
    public void applyMaskStyle(int maskStyle, @ColorInt int maskColor) {
        // The style is stored but the colour is not, so only the latest style is remembered.
        this.maskStyle = maskStyle;
        switch (maskStyle) {
            // Although default is written first, Java still matches cases 2 and 1 before using it,
            // e.g. -1 or 3 clears the foreground.
            default:
                // 前景蒙版需要 API 23+，低版本系统不执行
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setForeground(null);
                }
                break;
            case 2:
                // 前景蒙版需要 API 23+，低版本系统不执行
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setForeground(ContextCompat.getDrawable(getContext(), 2131233034));
                }
                break;
            case 1:
                if (maskColor != -1) {
                    // 将蒙版染成指定颜色
                    Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), 2131233033));
                    DrawableCompat.setTint(drawable, maskColor);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        setForeground(drawable);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setForeground(ContextCompat.getDrawable(getContext(), 2131233033));
                }
                break;
        }
    }

    /**
     * 蒙版样式
     * @param maskStyle 蒙版样式
     */
    public void setRoundMask(int maskStyle) {
        // Passing -1 makes style 1 use its untinted drawable.
        applyMaskStyle(maskStyle, -1);
    }

}
