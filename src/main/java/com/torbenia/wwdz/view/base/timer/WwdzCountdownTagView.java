/*
 * Shows a countdown as three time boxes split by two dividers inside a LinearLayout. The
 * constructor reads styling from XML attributes with defaults and inflates the child layout into
 * this view. It then binds the five TextViews with ButterKnife and applies the styling through the
 * same public setters that callers can use later. The setters that style the boxes and dividers
 * all touch the bound views, so they work only after construction has finished.
 */
package com.torbenia.wwdz.view.base.timer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * 倒计时标签
 *
 */
@SuppressWarnings("FieldCanBeLocal")
public class WwdzCountdownTagView extends LinearLayout {

    /**
     * 视图数据
     */
    @BindView(R.id.tv_time_1)
    TextView tv_time_1;
    /**
     * The three time boxes show the strings given to setTicksText, in the order of its array.
     */
    @BindView(R.id.tv_time_2)
    TextView tv_time_2;
    @BindView(R.id.tv_time_3)
    TextView tv_time_3;
    @BindView(R.id.tv_divide_1)
    TextView tv_divide_1;
    @BindView(R.id.tv_divide_2)
    TextView tv_divide_2;

    /**
     * XML属性定义
     */
    private final int textBackgroundRes;
    /**
     * Sizes are in pixels, as returned by getDimensionPixelSize.
     */
    private final int timeWidth, timeHeight;
    private final int textColor;
    /**
     * This value is passed to setTextSize, which applies it in DIP units.
     */
    private final float textSize;
    private final int divideColor;
    private final float divideSize;
    private final int divideHorizontalMargin;

    /**
     * Used when the view is inflated from XML; it forwards a zero default style attribute.
     */
    public WwdzCountdownTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WwdzCountdownTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by position in the CountdownTagView styleable array, so reordering
        // that array changes which attribute each read gets.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountdownTagView, defStyleAttr, 0);
        textBackgroundRes = typedArray.getResourceId(3, 2131231002);
        timeWidth = typedArray.getDimensionPixelSize(9, ViewUtil.dpToPx(18.0F));
        timeHeight = typedArray.getDimensionPixelSize(6, ViewUtil.dpToPx(18.0F));
        textColor = typedArray.getColor(5, ViewUtil.getColorById(2131099975));
        textSize = ViewUtil.spToPx(typedArray.getDimension(7, ViewUtil.dpToPx(12.0F)));
        // 读取后未使用
        typedArray.getDimensionPixelSize(8, 0);
        typedArray.getDimensionPixelSize(4, 0);
        divideColor = typedArray.getColor(0, ViewUtil.getColorById(2131099973));
        divideSize = ViewUtil.spToPx(typedArray.getDimension(7, ViewUtil.dpToPx(12.0F)));
        divideHorizontalMargin = typedArray.getDimensionPixelSize(1, ViewUtil.dpToPx(3.0F));
        // This must follow every read above, because the array is returned to the system and
        // cannot be used again.
        typedArray.recycle();

        // Runs after all final fields are set, because initView applies them.
        initView();
    }


    // 初始化视图
    private void initView() {
        // Inflating with this view as root attaches the layout's children to it, which
        // ButterKnife.bind on the next line needs in order to find the ids.
        inflate(getContext(), 2131494776, this);
        ButterKnife.bind(this);

        // 设置时间背景图
        setTextBackgroundRes(textBackgroundRes);
        // 设置时间标签尺寸
        setTimeSize(timeWidth, timeHeight);
        // 设置时间颜色
        setTextColor(textColor);
        // 设置时间字体大小(dp)
        setTextSize(textSize);
        // 设置分隔符颜色
        setDivideColor(divideColor);
        // 设置文字大小
        setDivideSize(divideSize);
        setDivideHorizontalMargin(divideHorizontalMargin);
    }

    /***
     * 设置时间字符串
     *
     * @param texts 时间序列（时、分、秒）
     */
    @SuppressLint("SetTextI18n")
    private void setTicksText(String[] texts) {
        // Anything other than a three-element array, including null, shows 00 in all three boxes.
        if (texts != null && texts.length == 3) {
            tv_time_1.setText(texts[0]);
            tv_time_2.setText(texts[1]);
            tv_time_3.setText(texts[2]);
        } else {
            tv_time_1.setText("00");
            tv_time_2.setText("00");
            tv_time_3.setText("00");
        }
    }

    /***
     * 设置时分秒标签尺寸
     *
     * @param width 标签宽度
     * @param height 标签高度
     */
    public void setTimeSize(int width, int height) {
        // Each box keeps its existing layout params object and gets it back through
        // setLayoutParams, which requests a new layout.
        ViewGroup.LayoutParams layoutParams1 = tv_time_1.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = height;
        tv_time_1.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams2 = tv_time_2.getLayoutParams();
        layoutParams2.width = width;
        layoutParams2.height = height;
        tv_time_2.setLayoutParams(layoutParams2);
        ViewGroup.LayoutParams layoutParams3 = tv_time_3.getLayoutParams();
        layoutParams3.width = width;
        layoutParams3.height = height;
        tv_time_3.setLayoutParams(layoutParams3);
    }

    /***
     * 设置分隔符颜色
     *
     * @param divideColor 颜色
     */
    public void setDivideColor(@ColorInt int divideColor) {
        tv_divide_1.setTextColor(divideColor);
        tv_divide_2.setTextColor(divideColor);
    }

    /***
     * 设置分割线水平间距
     *
     * @param margin 外间距
     */
    public void setDivideHorizontalMargin(int margin) {
        // LayoutParams here is LinearLayout.LayoutParams, so the cast requires each divider's
        // parent to be a LinearLayout.
        LayoutParams layoutParams1 = (LayoutParams) tv_divide_1.getLayoutParams();
        layoutParams1.leftMargin = margin;
        layoutParams1.rightMargin = margin;
        tv_divide_1.setLayoutParams(layoutParams1);
        LayoutParams layoutParams2 = (LayoutParams) tv_divide_2.getLayoutParams();
        layoutParams2.leftMargin = margin;
        layoutParams2.rightMargin = margin;
        tv_divide_2.setLayoutParams(layoutParams2);
    }

    /***
     * 设置分隔符文字大小
     *
     * @param divideSize 文字大小（dp）
     */
    public void setDivideSize(float divideSize) {
        // The size is taken in DIP, so the same number scales with screen density but not with the
        // user's font scale.
        tv_divide_1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, divideSize);
        tv_divide_2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, divideSize);
    }

    /***
     * 设置字体样式
     *
     * @param typeface 字体
     */
    public void setFontStyle(Typeface typeface) {
        // Only the time boxes change; the dividers keep their typeface.
        tv_time_1.setTypeface(typeface);
        tv_time_2.setTypeface(typeface);
        tv_time_3.setTypeface(typeface);
    }

    /***
     * 设置计时器背景图标
     *
     * @param textBackgroundRes 图标
     */
    public void setTextBackgroundRes(@DrawableRes int textBackgroundRes) {
        // The same drawable resource is applied to all three boxes.
        tv_time_1.setBackgroundResource(textBackgroundRes);
        tv_time_2.setBackgroundResource(textBackgroundRes);
        tv_time_3.setBackgroundResource(textBackgroundRes);
    }

    /***
     * 时间标签间距（文本底边距）
     *
     * @param paddingBottom 间距
     */
    public void setTextBottomPadding(int paddingBottom) {
        // setPadding replaces all four sides, so this resets the top padding set by
        // setTextTopPadding, and that method likewise resets this one.
        tv_time_1.setPadding(0, 0, 0, paddingBottom);
        tv_time_2.setPadding(0, 0, 0, paddingBottom);
        tv_time_3.setPadding(0, 0, 0, paddingBottom);
    }

    /***
     * 时间标签文本颜色
     *
     * @param textColor 颜色
     */
    public void setTextColor(@ColorInt int textColor) {
        // Colors only the time boxes; setDivideColor handles the dividers.
        tv_time_1.setTextColor(textColor);
        tv_time_2.setTextColor(textColor);
        tv_time_3.setTextColor(textColor);
    }

    /***
     * 时间标签文本大小
     *
     * @param textSize 标签文本大小（dp）
     */
    public void setTextSize(float textSize) {
        tv_time_1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tv_time_2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tv_time_3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    /***
     * 时间标签间距（文本顶边距）
     *
     * @param paddingTop 间距
     */
    public void setTextTopPadding(int paddingTop) {
        tv_time_1.setPadding(0, paddingTop, 0, 0);
        tv_time_2.setPadding(0, paddingTop, 0, 0);
        tv_time_3.setPadding(0, paddingTop, 0, 0);
    }

    public void setCountdownListener(CountdownFinishListener countdownListener) {

    }
}
