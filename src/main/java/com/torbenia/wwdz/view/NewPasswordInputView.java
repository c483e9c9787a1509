/*
 * Turns an EditText into a fixed-length PIN field that never paints its text. onDraw skips the
 * superclass and draws one rounded background box per slot, plus a filled dot in each of the first
 * N boxes, where N is the current text length. onTextChanged records that length and invalidates,
 * and that is the only link between typing and drawing. onMeasure sets the height to one box
 * width, using the same formula as onDraw, so the boxes come out square. Sizes start as dp
 * defaults, can be overridden by XML attributes and later by setters.
 */
package com.torbenia.wwdz.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.LogConfig;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class NewPasswordInputView extends EditText {
    /**
     * Dot radius: it starts in dp, is converted to pixels in the constructor, and is also applied
     * as the dot paint's stroke width.
     */
    private float passwordRadius = 4; // 默认为4
    private int inputLength; // 输入的位数
    private final Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint itemBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemRadius;// 框框的半径
    private int itemGap; // 框框之间的距离
    private int itemBgColor = 0xffeaebed; // 框框的背景颜色
    private int passwordLength = 6; // 默认 密码个数为6
    private int passwordColor = 0xff281a14; // 密码颜色
    /**
     * One reusable rectangle per slot, so onDraw allocates nothing; its size must match
     * passwordLength, which is why the list is rebuilt whenever that changes.
     */
    private final List<RectF> itemRects = new ArrayList<>(); // 存放所有的itemRect

    public NewPasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 把dp转成px
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The int cast truncates: 4dp on a 2.625 density screen gives 10.5 and is stored as 10.
        // These pixel values then serve as fallbacks for the XML attributes read next.
        passwordRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, passwordRadius, dm);
        itemGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);
        itemRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);
        //获取xml里面定义的个属性值
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NewPasswordInputView, 0, 0);
        // passwordLength must be final before the slot list below is filled, since that list is
        // sized from it.
        passwordLength = typedArray.getInt(4, passwordLength);
        // Attributes are read by index into the styleable array; an absent attribute keeps the
        // pixel default already held in the field.
        passwordColor = typedArray.getColor(0, passwordColor);
        passwordRadius = typedArray.getDimension(5, passwordRadius);

        itemBgColor = typedArray.getColor(1, itemBgColor);
        itemGap = (int) typedArray.getDimension(2, itemGap);
        itemRadius = (int) typedArray.getDimension(3, itemRadius);
        typedArray.recycle();
        itemBgPaint.setColor(itemBgColor);
        itemBgPaint.setStyle(Paint.Style.FILL);
        //初始化密码画笔
        passwordPaint.setStrokeWidth(passwordRadius);
        passwordPaint.setStyle(Paint.Style.FILL);
        passwordPaint.setColor(passwordColor);
        itemRects.clear();
        for (int i = 0; i < passwordLength; i++) {
            itemRects.add(new RectF());
        }
        // Returning false from onCreateActionMode cancels the action mode, so no copy or paste
        // toolbar appears for the field.
        setCustomSelectionActionModeCallback(new android.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode mode) {

            }
        });
        // Together with the callback above and setTextIsSelectable(false), this keeps a long press
        // from starting text selection.
        setLongClickable(false);
        /**
         * 不可选取文本
         */
        setTextIsSelectable(false);
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    /**
     * Takes whatever width the parent offers: EXACTLY and AT_MOST both use the spec size, and only
     * UNSPECIFIED falls back to the larger of default and spec size, so AT_MOST 300 yields 300.
     */
    private int resolveWidth(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultSize, specSize);

        }
        return result;
    }

    public int getItemBgColor() {
        return itemBgColor;
    }

    public int getItemGap() {
        return itemGap;
    }

    public int getItemRadius() {
        return itemRadius;
    }

    public int getPasswordColor() {
        return passwordColor;
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    public float getPasswordRadius() {
        return passwordRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int vWidth = getWidth();
        int vHeight = getHeight();
        int height = vHeight;
        // Guards the division below; with no slots nothing is drawn.
        if (passwordLength == 0) {
            LogConfig.logInfo("密码个数不可为0");
            return;
        }
        //计算出矩形边的宽度
        int width = (vWidth - (passwordLength - 1) * itemGap) / passwordLength;
        //先画背景
        int size = itemRects.size();
        // Box width comes from integer division: a 300px view with six slots and a 10px gap gives
        // (300 - 50) / 6 = 41. Box i spans i*51 to i*10+(i+1)*41, so box 0 is 0..41 and box 5 is
        // 255..296, leaving 4px unused.
        for (int i = 0; i < size; i++) {
            RectF rectF = itemRects.get(i);
            rectF.left = i * (width + itemGap);
            rectF.right = i * itemGap + (i + 1) * width;
            rectF.top = 0;
            rectF.bottom = height;
            canvas.drawRoundRect(rectF, itemRadius, itemRadius, itemBgPaint);
        }
        //画圆点

        int count = inputLength;
        final float cy = vHeight / 2.0f;
        for (int i = 0; i < count; i++) {
            // Each dot sits at the centre of box i: with the numbers above, x is 20.5 for the
            // first dot and 71.5 for the second, and y is half the view height.
            canvas.drawCircle((1.0f * width / 2 + (width + itemGap) * i), cy, passwordRadius, passwordPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = resolveWidth(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height;
        // 方框的宽度作为高度
        if (passwordLength != 0) {
            // Height is one box width, so a 300px width with six slots and 10px gaps measures 41px
            // tall.
            height = (width - (passwordLength - 1) * itemGap) / passwordLength;
        } else {
            // With zero slots there is no box width, so the normal default height rule applies.
            height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        }
        //确认相关的长宽
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        String textStr = text.toString();
        this.inputLength = textStr.length();
        invalidate();
    }

    public void setItemBgColor(int itemBgColor) {
        this.itemBgColor = itemBgColor;
        itemBgPaint.setColor(itemBgColor);
        invalidate();
    }

    /**
     * Only redraws: box widths in onDraw use the new gap at once, while the measured height
     * follows on the next measure pass.
     */
    public void setItemGap(int itemGap) {
        this.itemGap = itemGap;
        invalidate();
    }

    public void setItemRadius(int itemRadius) {
        this.itemRadius = itemRadius;
        invalidate();
    }

    public void setPasswordColor(int passwordColor) {
        this.passwordColor = passwordColor;
        passwordPaint.setColor(passwordColor);
        invalidate();
    }

    /**
     * Rebuilds the slot list so onDraw draws exactly passwordLength boxes; 0 leaves it empty, and
     * onDraw then returns early.
     */
    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
        itemRects.clear();
        for (int i = 0; i < passwordLength; i++) {
            itemRects.add(new RectF());
        }
        invalidate();
    }

    public void setPasswordRadius(float passwordRadius) {
        this.passwordRadius = passwordRadius;
        passwordPaint.setStrokeWidth(passwordRadius);
        invalidate();
    }
}
