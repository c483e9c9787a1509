/*
 * Builds a speech-bubble label entirely in code. It reads the title text, color and size from the
 * article_bubble XML attributes, then stacks two children vertically: a single-line centered title
 * with a bubble background, and a fixed-size triangle below it that overlaps the bubble. All
 * construction goes through the three-argument constructor, which runs setupViews once.
 */
package com.torbenia.wwdz.ui.b2b.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torbenia.wwdz.R;

public class BubbleImageView extends LinearLayout {

    /**
     * Created in setupViews and added as the first child, so it sits above the triangle.
     */
    private TextView titleView;

    /**
     * The constructor used for XML inflation; it passes defStyleAttr 0 so the same setup path
     * runs.
     */
    public BubbleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setupViews(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.article_bubble);

        String title = typedArray.getString(R.styleable.article_bubble_top_title);
        int titleColor = typedArray.getColor(R.styleable.article_bubble_top_title_color, Color.BLACK);
        // The fallback is 15 sp converted to pixels, for example 45 px at a scaled density of 3.0.
        // getDimension also returns pixels, so the text size is later set with COMPLEX_UNIT_PX to
        // avoid scaling it twice.
        float titleSize = typedArray.getDimension(R.styleable.article_bubble_top_title_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                        context.getResources().getDisplayMetrics()));
        typedArray.getColor(R.styleable.article_bubble_top_title_color, Color.WHITE);
        // Every attribute is read into locals before the recycle, because the TypedArray must not
        // be touched afterwards.
        typedArray.recycle();

        //垂直布局
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleView.setLayoutParams(titleParams);
        titleView.setLines(1);  // 限制显示为一行
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.setTextColor(titleColor);

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_image_bubble);
        titleView.setBackground(drawable);


        View triangleView = new View(context);

        // 72 by 40 are raw pixels, not dp, so the beak's physical size changes with screen
        // density.
        LayoutParams triangleParams = new LayoutParams(72, 40);

        triangleParams.gravity = Gravity.CENTER_HORIZONTAL;
        // -2  与上方气泡重叠两个像素
        triangleParams.topMargin = -2;
        triangleView.setLayoutParams(triangleParams);
        triangleView.setBackground(ContextCompat.getDrawable(context, R.drawable.triangle_beak));

        // The order of addView sets the vertical order: bubble first, beak second. The beak's
        // negative top margin only overlaps the bubble because the beak comes after it.
        addView(titleView);
        addView(triangleView);
    }

    public BubbleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context, attrs);
    }
}
