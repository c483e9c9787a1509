/*
 * Text view that sizes its text in dp as a base size plus 0, 2 or 4 dp picked by fontStyle when
 * the app's large-font mode is active, and that can shift itself down toward its baseline.
 * Construction reads fontStyle and adjustBaseline from the CustomFontSizeTextView styleable and
 * records the XML size as the base. Every setTextSize variant replaces the base and applies base
 * plus increment. Each time the window becomes visible, the base is applied again and, if
 * requested, a posted task computes the vertical shift from the font metrics.
 */
package com.torbenia.wwdz.view.bigFont;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ScreenUtils2;

public class CustomFontSizeTextView extends AppCompatTextView {
    private float baseTextSize = 14.0f;//dp
    private int fontStyle = -1;
    /**
     * When true, each visible transition translates the view down by three quarters of its font's
     * smaller descent value.
     */
    private boolean adjustBaseline = false;

    public CustomFontSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(attrs);
    }

    public CustomFontSizeTextView(Context context) {
        super(context);
        // With null attrs the styled lookup yields the defaults, so fontStyle stays -1 and
        // adjustBaseline stays false.
        readStyleAttributes(null);
    }

    public CustomFontSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(attrs);
    }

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

    private float getScaledSize(float inPx) {
        int outPx = ScreenUtils2.pxToDpInt(getContext(), (int) inPx);
        return (float) outPx;
    }

    private void readStyleAttributes(AttributeSet attrs) {
        // 自定义属性
        TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFontSizeTextView);
        // 索引0：字体值类型；索引1：是否调整基线
        fontStyle = attr.getInt(0, -1);
        adjustBaseline = attr.getBoolean(1, false);
        attr.recycle();
        //实测 getTextSize()返回的是像素，需要转换为dp
        this.baseTextSize = getScaledSize(getTextSize());
    }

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
            setTextSize(baseTextSize);
            if (adjustBaseline) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // 获取Paint对象
                        Paint paint = getPaint();
                        float descent  = paint.getFontMetrics().descent;
                        float bottom = paint.getFontMetrics().bottom;//文字基线距离文字最底部的距离
                        float descent2 = Math.min(descent, bottom);
                        //按比例1：3分前后，下移其中的3份
                        float aoto = 3f;//可调整
                        // Takes the smaller of descent and bottom and moves down 3 of its 4 parts.
                        // For example, descent 8 px and bottom 10 px give 8 / 4 * 3 = 6 px; the
                        // int cast drops any fraction, so a descent of 7 gives 5.
                        int transY = (int)(descent2/(1+aoto)*aoto);
                        // The translation replaces any previous value rather than adding to it, so
                        // repeated visibility changes do not accumulate.
                        setTranslationY(transY);
                    }
                });
            }
        }
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * Applies the stored base again so a view already on screen picks up a new large-font setting
     * without waiting for a visibility change.
     */
    public void refreshTextSize() {
        //dp
        setTextSize(baseTextSize);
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
