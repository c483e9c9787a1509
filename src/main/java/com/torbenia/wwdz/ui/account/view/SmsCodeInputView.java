/*
 * EditText that draws its text as a row of code boxes instead of a normal text line. onMeasure
 * makes the view as tall as one box is wide. onTextChanged records how many characters have been
 * entered. onDraw lays out the boxes, outlines the current one and paints each entered character
 * centred in its box. Selection menus, long click and suggestions are turned off, so the boxes are
 * filled only by typing.
 */
package com.torbenia.wwdz.ui.account.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class SmsCodeInputView extends EditText {
    private Paint textPaint;
    private int codeLength;
    private Paint itemBgPaint;
    private Paint borderPaint;
    private float itemRadius;
    private int itemGap;
    private int itemBgColor;
    private int borderColor;
    private float borderWidth;
    private int filledCount;
    private float codeTextSize;
    private float textBaselineOffset;
    private int codeColor;
    private List<RectF> itemRects;
    private List<RectF> borderRects;

    /**
     * Defaults are six boxes, a 10dp gap, a 4dp corner radius and 24dp characters. One RectF per
     * box is allocated here and reused on every draw.
     */
    public SmsCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        codeLength = 6;
        itemBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemRadius = ViewUtil.dpToPx(4f);
        itemGap = ViewUtil.dpToPx(10f);
        itemBgColor = 0xFFF6F7F8;
        borderColor = 0x80CF142B;
        borderWidth = 1f;
        filledCount = 0;
        codeTextSize = 24f;
        textBaselineOffset = ViewUtil.dpToPx(10f);
        codeColor = 0xFF373C43;
        itemRects = new ArrayList<>();
        borderRects = new ArrayList<>();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(codeColor);
        textPaint.setTextSize(ViewUtil.dpToPx(codeTextSize));
        itemBgPaint.setColor(itemBgColor);
        itemBgPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setStyle(Paint.Style.STROKE);
        itemRects.clear();
        borderRects.clear();
        for (int i = 0; i < codeLength; i++) {
            itemRects.add(new RectF());
            borderRects.add(new RectF());
        }
        // Returning false from onCreateActionMode stops the copy-and-paste menu from starting.
        // Together with the two calls below, this keeps selection off the boxes.
        this.setCustomSelectionActionModeCallback(new android.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, android.view.Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, android.view.Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, android.view.MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode mode) {
            }
        });

        this.setLongClickable(false);
        this.setTextIsSelectable(false);
    }

    /**
     * UNSPECIFIED takes the larger of the default and the spec size. EXACTLY and AT_MOST both take
     * the spec size as given.
     */
    private int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);//获取测量模式
        int specSize = MeasureSpec.getSize(measureSpec);//获取测量大小
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED://未指定模式，取默认值与测量大小中的较大者
                result = Math.max(defaultSize, specSize);
                break;
            case MeasureSpec.EXACTLY://精确尺寸模式
            case MeasureSpec.AT_MOST://最大值模式
                result = specSize;
                break;
            default:
                break;

        }
        return result;
    }



    public int getCodeColor() {
        return this.codeColor;
    }

    public int getCodeLength() {
        return this.codeLength;
    }

    public int getItemBgColor() {
        return this.itemBgColor;
    }

    public int getItemGap() {
        return this.itemGap;
    }

    public float getItemRadius() {
        return this.itemRadius;
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    /**
     * super.onDraw is never called, so the EditText's own text and cursor are not drawn; only the
     * boxes and characters painted below appear.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int viewWidthPx = this.getWidth();
        int viewHeightPx = this.getHeight();
        if (this.codeLength == 0) {
            return;
        }
        // Example: a width of 360px, a gap of 30px and six boxes give (360 - 5*30) / 6 = 35px per
        // box.
        int itemWidthPx = (viewWidthPx - (this.codeLength - 1) * this.itemGap) / this.codeLength;
        int itemHeightPx = viewHeightPx;
        int rc1 = 0;
        for (int count = this.itemRects.size(); rc1 < count; ++rc1) {
            RectF rc = this.itemRects.get(rc1);
            // Box i runs from i*(width+gap) to i*gap + width*(i+1). With the numbers above, box 2
            // runs from 130 to 165.
            rc.left = (float) (rc1 * (itemWidthPx + this.itemGap));
            rc.right = (float) (rc1 * this.itemGap + itemWidthPx * (rc1 + 1));
            rc.top = 0.0F;
            rc.bottom = (float) itemHeightPx;
            canvas.drawRoundRect(rc, this.itemRadius, this.itemRadius, this.itemBgPaint);
            // The box at index filledCount gets an outline that marks where the next character
            // goes. The index is capped at 5, so with six characters entered the last box stays
            // outlined. The outline is inset by borderWidth on every side.
            if (rc1 == Math.min(this.filledCount, 5)) {
                RectF bor = this.itemRects.get(rc1);
                bor.left = rc.left + this.borderWidth;
                bor.right = rc.right - this.borderWidth;
                bor.top = this.borderWidth;
                bor.bottom = rc.bottom - this.borderWidth;
                canvas.drawRoundRect(bor, this.itemRadius, this.itemRadius, this.borderPaint);
            }
        }

        // All characters share one baseline, textBaselineOffset below the vertical middle of the
        // boxes.
        float textY = itemHeightPx / 2.0F + this.textBaselineOffset;
        for (int i = 0; i < this.filledCount; ++i) {
            // Each character is centred horizontally: half the box width, minus half the measured
            // glyph width, plus the box offset. In the 35px example, a 15px glyph in box 1 starts
            // at 10 + 65 = 75.
            float number = itemWidthPx * 1.0F / 2.0F;
            float numberCenter = number - this.textPaint.measureText(String.valueOf(this.getText().charAt(i))) / 2.0F;
            int tnPx = (itemWidthPx + this.itemGap) * i;
            float textX = numberCenter + (float) tnPx;
            canvas.drawText(String.valueOf(this.getText().charAt(i)), textX, textY, this.textPaint);
        }
    }

    /**
     * The height is set to one box width, so the boxes come out square. When codeLength is 0, the
     * default height from the spec is used instead, which avoids a division by zero.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureDimension(getSuggestedMinimumWidth(), widthMeasureSpec);

        int height;
        if (this.codeLength != 0) {
            height = (width - (this.codeLength - 1) * this.itemGap) / this.codeLength;
        } else {
            height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * filledCount follows the text length on every edit, and invalidate triggers onDraw, which
     * reads the first filledCount characters.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        String currentText = text.toString();
        this.filledCount = currentText.length();
        this.invalidate();
    }

    /**
     * Each setter stores the value, updates the matching Paint where there is one, and invalidates
     * so the next draw uses the new value.
     */
    public void setCodeColor(int codeColor) {
        this.codeColor = codeColor;
        this.textPaint.setColor(codeColor);
        this.invalidate();
    }

    /**
     * Changes the count used for box width and measured height; onDraw still walks the RectF lists
     * allocated in the constructor.
     */
    public void setCodeLength(int length) {
        this.codeLength = length;
        this.invalidate();
    }

    public void setItemBgColor(int itemBgColor) {
        this.itemBgColor = itemBgColor;
        this.itemBgPaint.setColor(itemBgColor);
        this.invalidate();
    }

    /**
     * Invalidates only, so the height from onMeasure is not recomputed until the next layout pass.
     */
    public void setItemGap(int itemGap) {
        this.itemGap = itemGap;
        this.invalidate();
    }

    public void setItemRadius(float itemRadius) {
        this.itemRadius = itemRadius;
        this.invalidate();
    }
}
