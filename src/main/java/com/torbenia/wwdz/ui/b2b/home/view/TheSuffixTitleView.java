/*
 * Shows a title, an optional clickable subtitle wrapped in '#' and an optional leading image, and
 * cuts the text to maxLines with '...' while drawing. setTextWithSubTitle builds the spanned text
 * through buildSpannableText, then installs the movement method that passes span taps to the
 * ISuffixTextViewInterface listener. Colours are read from fields each time a span draws, but
 * sizes are fixed into spans when the text is built, so size setters must run before
 * setTextWithSubTitle.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.youth.banner.util.LogUtils;
import com.torbenia.wwdz.ui.b2b.home.model.ISuffixTextViewInterface;
import com.torbenia.wwdz.ui.community.view.LinkClickMovement;
import com.torbenia.wwdz.ui.live.view.CenteredImageSpan;
import com.torbenia.wwdz.ui.spanimage.SpanImageLoader;
import com.torbenia.wwdz.util.ViewUtil;

public class TheSuffixTitleView extends AppCompatTextView {
    /**
     * Receives title and subtitle taps; it may be null, and then taps do nothing.
     */
    private ISuffixTextViewInterface suffixTextViewInterface;
    /**
     * Equals 3. Truncation only runs when at least this many characters are visible, so
     * start - minEllipsisIndex never drops below zero.
     */
    private static final int minEllipsisIndex = "...".length();
    private SpannableStringBuilder ellipsizedText;
    /**
     * Read by the click spans in updateDrawState, so a new colour shows on the next redraw without
     * rebuilding the text.
     */
    private int titleColor = Color.parseColor("#262626");
    private int subTitleColor = Color.parseColor("#2792C3");
    //内容大小
    private float titleSize = 16;
    /**
     * Both sizes are applied in dip through AbsoluteSizeSpan and are captured when the text is
     * built.
     */
    private float subTitleSize = 16;
    private Typeface titleTypeface, subTitleTypeface;

    public TheSuffixTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public TheSuffixTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    /**
     * setTitleTypeface runs first so titleTypeface is already set when setSubTitleTypeface passes
     * it on; the transparent highlight hides the press highlight on clickable spans.
     */
    private void initDefaults() {
        setTitleTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        setSubTitleTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * The text is laid out as previous, title, next, then the wrapped subtitle. Example: title
     * "Hi", subtitle "ab" and a URL give titleText of two carriage returns, "Hi" and one carriage
     * return (5 chars), then "#ab#", so the subtitle span is 5..9, the title span 2..5 and the
     * image span 0..1.
     */
    private SpannableStringBuilder buildSpannableText(final String mTitle, final String mSubTitle, String mSuffixUrl) {
        //占位
        String previous = "";
        // Two placeholder characters are reserved so the image span can cover the first one.
        if (!TextUtils.isEmpty(mSuffixUrl)) {
            previous = "\r\r";
        }
        // One separator is added only when a subtitle follows; it falls inside the title span.
        String next = (TextUtils.isEmpty(mSubTitle) ? "" : "\r");
        String titleText = previous + mTitle + next;
        SpannableStringBuilder builder = new SpannableStringBuilder(titleText);
        String s = "";
        if (!TextUtils.isEmpty(mSubTitle)) {
            //副标题创建文字
            s = "#" + mSubTitle + "#";
            builder.append(s);
            // Offsets come from titleText because the subtitle was appended directly after it.
            int start = titleText.length();
            int end = titleText.length() + s.length();
            //副标题设置点击响应区域
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (suffixTextViewInterface != null) {
                        suffixTextViewInterface.subTitleClick(mSubTitle);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setTypeface(subTitleTypeface);
                    ds.setColor(subTitleColor);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan((int) subTitleSize, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(mSuffixUrl)) {
            // The image is sized to the current text size plus 3dp, in pixels.
            SpanImageLoader spanImageLoader = new SpanImageLoader(this, getContext(), (int) (getTextSize() + ViewUtil.dpToPx(3.0F)));
            Drawable drawable = spanImageLoader.loadImage(mSuffixUrl);
            // Without a drawable no image span is set and the placeholders stay as plain
            // characters.
            if (drawable != null) {
                builder.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        LogUtils.e("TheSuffixTitleView标题" + mTitle.length() + "；副标题" + s.length());
        if (!TextUtils.isEmpty(mTitle)) {
            //主标题创建
            int start = previous.length();
            int end = titleText.length();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (suffixTextViewInterface != null)
                        suffixTextViewInterface.titleClick();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setTypeface(titleTypeface);
                    ds.setColor(titleColor);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan((int) titleSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The zero-width leading margin covers titleText only; the subtitle lies outside its
        // range.
        builder.setSpan(new LeadingMarginSpan.Standard(0, 0), 0, titleText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * mTitle must be non-null, since replaceAll runs outside the try.
     */
    public void setTextWithSubTitle(String mTitle, String mSubTitle, String mSuffixUrl) {
        // Title newlines become spaces, so the title itself adds no newline for onDraw's check.
        String t = mTitle.replaceAll("\n", " ");
        try {
            SpannableStringBuilder builder = buildSpannableText(t, mSubTitle, mSuffixUrl);
            setText(builder);
        } catch (Exception e) {
            // If building fails, the plain title is shown with no spans, image or click areas.
            LogUtils.e("TheSuffixTitleView异常咯：" + e);
            setText(TextUtils.isEmpty(t)?"":t);
        }
        setMovementMethod(LinkClickMovement.getInstance());
    }

    public void setSubTitleTypeface(Typeface typeface, int style) {
        // Only stored here; the subtitle span reads it in updateDrawState.
        subTitleTypeface = typeface;
        setTypeface(titleTypeface, style);
    }

    public void setTitleTypeface(Typeface typeface, int style) {
        titleTypeface = typeface;
        setTypeface(typeface, style);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // getLayout can be null before the first layout; the resulting exception is caught and
            // super.onDraw still runs.
            Layout layout = getLayout();
            //如果行数大于等于最大行数
            if (layout.getLineCount() >= getMaxLines()) {
                CharSequence s = getText();
                //最后一行末尾文字下标位置（不包含）
                int start = layout.getLineVisibleEnd(getMaxLines() - 1);
                // This needs at least three visible characters and some text beyond them. Example:
                // maxLines 2, 50 chars, visible end 30 keeps chars 0..26 plus "...", 30 chars in
                // total.
                if (start >= minEllipsisIndex && s.length() > start) {
                    if (ellipsizedText == null) {
                        ellipsizedText = new SpannableStringBuilder();
                    } else {
                        ellipsizedText.clear();
                    }
                    //判断该行是否有换行
                    String substring;
                    // Both branches give the first start characters as a plain String for the
                    // newline check.
                    if (!(s instanceof String)) {
                        substring = s.toString().substring(0, start);
                    } else {
                        substring = ((String) s).substring(0, start);
                    }
                    // When the visible part holds a newline it is cut at start with no dots;
                    // otherwise its last three visible characters become '...'.
                    if (substring.contains("\n")) {
                        //有
                        ellipsizedText.append(s.subSequence(0, start));
                    } else {
                        //末行替换
                        ellipsizedText.append(s.subSequence(0, start - minEllipsisIndex)).append("...");
                    }
                    // Ranges copied from spanned text keep their spans, so colours and click areas
                    // survive the cut; setText then lays the view out again.
                    setText(ellipsizedText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDraw(canvas);
    }


    public void setSubTitleColor(int subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public void setSubTitleSize(float subTitleSize) {
        this.subTitleSize = subTitleSize;
    }

    public void setSuffixTextViewInterface(ISuffixTextViewInterface suffixTextViewInterface) {
        this.suffixTextViewInterface = suffixTextViewInterface;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Takes effect only at the next setTextWithSubTitle, since the size span is created there.
     */
    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }
}
