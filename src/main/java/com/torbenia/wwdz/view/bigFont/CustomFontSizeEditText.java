/*
 * Edit text whose size is always applied in dp, plus an extra 0, 2 or 4 dp chosen by a fontStyle
 * attribute when the app-wide large-font mode is on. Construction stores the size from XML in
 * baseTextSize. Each setTextSize call stores the caller's value there and passes base plus
 * increment to the superclass. When the window becomes visible, the base is applied again so a
 * changed setting takes effect.
 */
package com.torbenia.wwdz.view.bigFont;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ScreenUtils2;

public class CustomFontSizeEditText extends AppCompatEditText {
    private float baseTextSize = 14.0f;
    private int fontStyle = -1;

    public CustomFontSizeEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(attrs);
    }

    public CustomFontSizeEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(attrs);
    }

    /**
     * Returns the requested increment only outside the layout editor, when the feature switch is
     * on and the stored setting is 1; setting 0 or any other value gives 0. Calling getInstance
     * here can also reset a stored large setting to 0 when the switch is off.
     */
    private int getFontSizeIncrement(int selectedIncrement) {
        if (isInEditMode()) {
            return 0;
        }
        if (!FontSizeConfig.getInstance().isBigFontEnabled()) {
            return 0;
        }
        if (FontSizeConfig.getInstance().getFontSizeSetting() == 0) {
            return 0;
        } else if (FontSizeConfig.getInstance().getFontSizeSetting() == 1) {
            return selectedIncrement;
        }
        return 0;
    }

    /**
     * The px value is truncated to int before conversion, and the dp that comes back is a whole
     * number.
     */
    private float getScaledSize(float inPx) {
        int outPx = ScreenUtils2.pxToDpInt(getContext(), (int) inPx);
        return (float) outPx;
    }

    private void readStyleAttributes(AttributeSet attrs) {
        // 自定义属性
        TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFontSizeTextView);
        // 索引0：字体值类型
        fontStyle = attr.getInt(0, -1);
        attr.recycle();
        //实测 getTextSize()返回的是像素，需要转换为dp
        this.baseTextSize = getScaledSize(getTextSize());
    }

    /**
     * Example: fontStyle 1 with large font active turns a base of 14 into 18 dp; with the switch
     * off it stays 14.
     */
    private float applyFontScale(float baseSize) {
        float currentSize = baseSize;
        int increment = 0;
        // 判断字体值类型
        switch (fontStyle) {
            case 0:
                increment = getFontSizeIncrement(2);
                break;
            case 1:
                increment = getFontSizeIncrement(4);
                break;
            case -1:
            default:
                increment = getFontSizeIncrement(0);
                break;
        }
        currentSize += increment;
        return currentSize;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            // Goes through the overridden setter, so the stored base is kept and only the
            // increment is recomputed against the current setting.
            setTextSize(baseTextSize);
        }
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    @Override
    public void setTextSize(float size) {
        //dp
        this.baseTextSize = size;
        super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, applyFontScale(size));
    }

    @Override
    public void setTextSize(int unit, float size) {
        //dp，忽略传入的单位
        this.baseTextSize = size;
        super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, applyFontScale(size));
    }
}
