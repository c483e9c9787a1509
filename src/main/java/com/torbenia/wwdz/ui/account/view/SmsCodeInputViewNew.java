/*
 * Draws an EditText as a row of codeLength rounded cells. Each typed character is centred in its
 * own cell, and the next cell to fill gets a focus border. onMeasure makes the view's height equal
 * to one cell's width, so the cells come out square. onTextChanged keeps filledCount in step with
 * the text and redraws. The constructor turns off the selection action mode, long-click and text
 * selection, and isSuggestionsEnabled returns false, so no paste or suggestion UI appears.
 */
package com.torbenia.wwdz.ui.account.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class SmsCodeInputViewNew extends EditText {
    /**
     * Paint for the code characters; the constructor sets its colour and its text size in pixels.
     */
    private Paint codePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Used by onMeasure and onDraw for cell width; the rect lists are sized to this value once, in
     * the constructor.
     */
    private int codeLength = 6;// 验证码的个数
    private Paint itemBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 绘制item的画笔
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float itemRadius = ViewUtil.dpToPx(4); // item的圆角
    private int itemGap = ViewUtil.dpToPx(4); // item之间的距离
    private int itemBgColor = 0xFFF6F7F8; // item的背景颜色
    private int borderColor = 0x80CF142B;
    /**
     * Pixels the focus border is pulled in from each cell edge, so the 2px stroke is not clipped
     * at the view edges.
     */
    private float borderInset = 1f;
    /**
     * Count of characters currently in the text; it is set in onTextChanged and read by onDraw.
     */
    private int filledCount = 0; // 填充的数量
    /**
     * Given in dp; the constructor converts it with dpToPx before passing it to codePaint.
     */
    private float textSize = 20;
    /**
     * Added to half the height to place the text baseline, so the glyphs sit about centred in the
     * cell.
     */
    private float baselineOffset = ViewUtil.dpToPx(8);
    private int codeColor = 0xFF373C43;

    /**
     * Reused on every draw to avoid allocating rects; onDraw iterates over this list's size.
     */
    private List<RectF> itemRects = new ArrayList<>();
    private List<RectF> cellRects = new ArrayList<>();

    public SmsCodeInputViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        codePaint.setStyle(Paint.Style.FILL);
        codePaint.setColor(codeColor);
        codePaint.setTextSize(ViewUtil.dpToPx(textSize));

        itemBgPaint.setColor(itemBgColor);
        itemBgPaint.setStyle(Paint.Style.FILL);

        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setStyle(Paint.Style.STROKE);
        itemRects.clear();
        cellRects.clear();
        // Pre-creates one rect per cell for the default length of six.
        for (int i = 0; i < codeLength; i++) {
            itemRects.add(new RectF());
            cellRects.add(new RectF());
        }
        // 禁用粘贴
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            // Returning false here stops the selection action mode from starting, so no copy/paste
            // menu is shown.
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        // Together with the callback above, this shuts off the long-press path to selection and
        // paste.
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    /**
     * Returning false keeps spelling suggestion popups off the code cells.
     */
    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    /**
     * UNSPECIFIED takes the larger of the default and the spec size; AT_MOST and EXACTLY both take
     * the spec size. For example, AT_MOST 720 gives 720 even when the default is smaller.
     */
    private int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case View.MeasureSpec.UNSPECIFIED: // 父容器没有对当前View有任何限制，当前View可以任意取尺寸
                result = Math.max(defaultSize, specSize);
                break;
            case View.MeasureSpec.AT_MOST: // 当前尺寸就是当前View应该取的尺寸
            case View.MeasureSpec.EXACTLY: // 父容器已经测量出当前View应该的尺寸
                result = specSize;
                break;
        }
        return result;
    }

    // 获取验证码可选颜色
    public int getCodeColor() {
        return codeColor;
    }

    // 获取支持的验证码长度
    public int getCodeLength() {
        return codeLength;
    }

    // 获取item背景颜色
    public int getItemBgColor() {
        return itemBgColor;
    }

    // 获取item间距
    public int getItemGap() {
        return itemGap;
    }

    // 获取item圆角
    public float getItemRadius() {
        return itemRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        if (codeLength == 0) {
            return;
        }
        // Splits the width, minus the gaps, evenly. For example, width 300 with gap 12 and six
        // cells gives (300 − 60) / 6 = 40, and integer division drops any remainder.
        int itemWidth = (width - itemGap * (codeLength - 1)) / codeLength;

        int size = itemRects.size();
        for (int i = 0; i < size; i++) {
            RectF rectF = itemRects.get(i);
            // Each cell starts one width-plus-gap after the last. With 40 and 12, cell 1 spans 52
            // to 92.
            rectF.left = (itemWidth + itemGap) * i;
            rectF.right = itemWidth * (i + 1) + itemGap * i;
            rectF.top = 0;
            rectF.bottom = height;
            canvas.drawRoundRect(rectF, itemRadius, itemRadius, itemBgPaint);

            // The focus border goes on the next empty cell. Index 5 is the cap, so once six
            // characters are typed the sixth cell stays outlined.
            if (i == Math.min(filledCount, 5)) {
                //当前输入位置的item绘制焦点框
                RectF rectF2 = itemRects.get(i);
                rectF2.left = rectF.left + borderInset;
                rectF2.right = rectF.right - borderInset;
                rectF2.top = borderInset;
                rectF2.bottom = rectF.bottom - borderInset;
                canvas.drawRoundRect(rectF2, itemRadius, itemRadius, borderPaint);
            }
        }
        // 绘制验证码
        float y = height / 2.0F + baselineOffset;
        for (int j = 0; j < filledCount; j++) {
            // 每个字符在对应item中水平居中
            float x = (itemWidth + itemGap) * j + 1f * itemWidth / 2 - codePaint.measureText(String.valueOf(getText().charAt(j))) / 2;
            canvas.drawText(String.valueOf(getText().charAt(j)), x, y, codePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a measured size first; setMeasuredDimension below replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = measureDimension(getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightSize;
        if (codeLength != 0) {
            // Height equals one cell's width, for square cells. For example, a width of 300 with
            // gap 12 and six cells gives 40.
            heightSize = (widthSize - itemGap * (codeLength - 1)) / codeLength;
        } else {
            // With zero cells there is no cell width to match, so the normal default height rule
            // is used.
            heightSize = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Taken from the whole text, so a paste or delete of several characters is counted in one
        // step.
        filledCount = text.toString().length();
        invalidate();
    }

    // 设置验证码可选颜色
    public void setCodeColor(int codeColor) {
        this.codeColor = codeColor;
        // The paint must change too, because onDraw reads the colour from codePaint, not from the
        // field.
        codePaint.setColor(codeColor);
        invalidate();
    }

    public void setCodeLength(int codeLength) {
        this.codeLength = codeLength;
        invalidate();
    }

    // 设置item背景颜色
    public void setItemBgColor(int itemBgColor) {
        this.itemBgColor = itemBgColor;
        // Kept in step with itemBgPaint, because the cells are filled with that paint.
        itemBgPaint.setColor(itemBgColor);
        invalidate();
    }

    // 设置item间距
    public void setItemGap(int itemGap) {
        this.itemGap = itemGap;
        invalidate();
    }

    // 设置item圆角
    public void setItemRadius(float itemRadius) {
        this.itemRadius = itemRadius;
        invalidate();
    }
}
