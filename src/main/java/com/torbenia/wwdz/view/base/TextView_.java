/*
 * Text view that can switch typeface, fake bold, big-font size offsets and auto-fit sizing.
 * Auto-fit posts a task 10 ms later that measures the text with a copy of the paint, starting from
 * defaultTextSize in pixels and stepping down until the text fits the available width, and then
 * sets the size and the text. Each size change passes through setTextSize(int, float), which
 * records the value in baseTextSize and adds the big-font offset. When the window becomes visible,
 * that base is applied again.
 */
package com.torbenia.wwdz.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.bigFont.FontSizeConfig;

/**
 * 文本基础控件，支持文本字号在框内自适应，支持文本字体风格定制
 * 支持大字号风格
 */
public class TextView_ extends AppCompatTextView {

    /**
     * 自定义字体风格，不为 -1 时设置对应字体
     */
    private int fontType = -1;
    // 大字号文字风格
    private int bigFontStyle = -1;
    // 默认文字尺寸，用于自适应情况
    private float defaultTextSize = isInEditMode() ? 42.0F : ViewUtil.dpToPx(14.0F);
    // 基础文字大小
    private float baseTextSize = 14.0F;
    // 是否设置粗体
    private boolean fakeBoldEnabled = false;

    public TextView_(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public TextView_(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextView_, defStyleAttr, 0);
        // 自定义字体风格
        fontType = a.getInt(2, -1);
        // 大字号文字风格
        bigFontStyle = a.getInt(0, -1);
        // 是否设置默认粗体
        fakeBoldEnabled = a.getBoolean(1, false);
        a.recycle();
        // Removing font padding drops the extra space above and below the glyphs, which changes
        // the view's measured height.
        setIncludeFontPadding(false);
        // 自定义字体风格不为默认时设置字体，预览模式下直接返回
        if (fontType != -1) {
            if (isInEditMode()) {
                // In edit mode with a font type set, the method stops here, so defaultTextSize,
                // baseTextSize and fake bold keep their field initial values in the preview.
                return;
            }
            setFontTypeFace(fontType);
        }
        // Taken after the typeface is set, this is the inflated size in pixels and the starting
        // point of every auto-fit measurement.
        defaultTextSize = getTextSize();
        // 预览模式下直接将像素尺寸除以 3
        baseTextSize = isInEditMode() ? getTextSize() / 3.0F : getTextSize() / getResources().getDisplayMetrics().density;
        // 是否设置粗体
        if (fakeBoldEnabled) {
            setFakeBold(fakeBoldEnabled);
        }
    }

    /**
     * 以默认文字尺寸显示文本
     * @param text 文本
     */
    private void setDefaultSizeText(String text) {
        try {
            // defaultTextSize is in pixels. It goes through ViewUtil.spToPx before setTextSize
            // applies it as dip.
            setTextSize(ViewUtil.spToPx(defaultTextSize));
            setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据给定最大宽度自适应显示文本
     * @param text 文本
     * @param maxWidth 文字最大宽度，-1 时使用控件宽度
     */
    public void showAutoFitText(CharSequence text, int maxWidth) {
        fitTextToWidth(text, maxWidth, 0, false);
    }

    /**
     * 根据控件宽度自适应选择文字尺寸，并设置文本
     * @param text 文本
     */
    public void setAutoText(CharSequence text) {
        // Passing -1 makes fitTextToWidth use the view's measured width minus its padding.
        fitTextToWidth(text, -1, 0, false);
    }

    /**
     * 根据控件宽度自适应选择文字尺寸，并设置文本
     * 用于列表Item，添加预留宽度
     * @param text 文本
     */
    public void setAutoTextInList(CharSequence text) {
        // Reserves 4 px of extra width and shows the text at the default size first, so the new
        // text is visible even before the delayed fit runs.
        fitTextToWidth(text, -1, 4, true);
    }

    /**
     * 根据控件宽度自适应选择文字尺寸，并设置文本
     * @param text 文本
     * @param maxWidth 文本最大宽度
     * @param extraWidth 额外预留宽度
     * @param applyDefaultFirst 为 true 时先以默认文字尺寸设置文本再进行自适应
     */
    public void fitTextToWidth(final CharSequence text, final int maxWidth, final int extraWidth, final boolean applyDefaultFirst) {
        // Empty or null text is shown at once at the default size with no delayed fit; null
        // becomes an empty string.
        if (TextUtils.isEmpty(text)) {
            setDefaultSizeText(text == null ? "" : text.toString());
            return;
        }
        // 重复显示相同文本时不刷新
        if (text.toString().equals(getText().toString())) {
            return;
        }
        // 先以默认文字尺寸显示，延迟后再进行自适应
        if (applyDefaultFirst) {
            // After this call getText() already equals the new text, but the check above has
            // already passed, so the delayed fit still runs.
            setDefaultSizeText(text.toString());
        }
        // Running 10 ms later lets a pending layout pass set the measured width read below.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    float textSize; // 文字尺寸
                    // 进行文本显示时复制画笔以防止修改文字大小影响原有画笔
                    Paint copy = new Paint(getPaint());
                    // 使用默认文字尺寸以快速尝试显示文本
                    copy.setTextSize(defaultTextSize);
                    // 获取文本显示宽度，若最大宽度使用控件宽度则用总宽减去padding
                    float textWidth = maxWidth;
                    // Only -1 means "use this view"; any other value, including 0, is used as
                    // given.
                    if (textWidth == -1) {
                        textWidth = getMeasuredWidth()
                                - getPaddingLeft()
                                - getPaddingRight();
                    }
                    // 测量文字画出后的宽度是否会超过文本区域最大宽度，如果可以显示下则直接设置并显示文本
                    if (copy.measureText(text.toString()) < textWidth - extraWidth) {
                        setTextSize(ViewUtil.spToPx(defaultTextSize));
                        setText(text);
                    } else {
                        // 默认文字尺寸放不下时逐步减小文字尺寸，直到可以放下
                        textSize = defaultTextSize;
                        do {
                            // 将文字尺寸调小一个dp
                            textSize -= ViewUtil.dpToPx(1.0F);
                            copy.setTextSize(textSize);
                            // 文字仍超过显示范围时继续调小
                        } while (textSize > 0 && copy.measureText(text.toString()) > textWidth - extraWidth);
                        // 最终文字尺寸最多比默认尺寸小 4
                        textSize = Math.max(ViewUtil.spToPx(textSize), ViewUtil.spToPx(defaultTextSize) - 4);
                        setTextSize(textSize);
                        // This branch keeps spans, as does the default-size branch.
                        setText(text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 10);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Applying the stored base again on each return to visible picks up a changed
        // FontSizeConfig without adding the offset twice.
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
     * 设置伪粗体
     * @param fakeBold 是否设置为粗体
     */
    public void setFakeBold(boolean fakeBold) {
        this.fakeBoldEnabled = fakeBold;
        if (getPaint() != null) {
            // The flag sits on the view's own paint, which the auto-fit task copies, so fake bold
            // also counts when widths are measured.
            getPaint().setFakeBoldText(fakeBold);
        }
    }


    /**
     * 设置文字类型风格
     * @param fontType 文字类型
     */
    public void setFontTypeFace(int fontType) {
        this.fontType = fontType;
        // Values outside 1 to 6 are stored in fontType but leave the current typeface in place.
        switch (fontType) {
            case 1:
                setTypeface(ViewUtil.getDinProMediumTypeface());
                break;
            case 2:
                setTypeface(ViewUtil.getDinProRegularTypeface());
                break;
            case 3:
                setTypeface(ViewUtil.getLocalSongtiTypeface());
                break;
            case 4:
                setTypeface(ViewUtil.getBrownLightTypeface());
                break;
            case 5:
                setTypeface(ViewUtil.getBrownRegularTypeface());
                break;
            case 6:
                setTypeface(ViewUtil.getBrownBoldTypeface());
                break;
        }
    }


    @Override
    public void setTextSize(float size) {
        // The plain one-argument form is treated as dip here, not as sp.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The unit argument is not converted: the number is stored as the base and always applied
        // as dip, e.g. setTextSize(COMPLEX_UNIT_SP, 16) shows 16 dip.
        this.baseTextSize = size;
        if (bigFontStyle != -1) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, adjustForBigFont(size));
        } else {
            super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    /**
     * 根据大字号设置计算适配大字号文字风格的最终字号
     * @param baseSize 基础文字尺寸
     * @return 返回适配结果文字尺寸
     */
    private float adjustForBigFont(float baseSize) {
        // Offset is 0 unless not in edit mode, big font is enabled and the setting is 1; then
        // style 1 adds 2 and style 2 adds 4, e.g. a base of 20 with style 1 gives 22.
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
