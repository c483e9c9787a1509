/*
 * Shows the footer row of an article item: a left time label and two right-hand icon and text
 * pairs whose icons come from XML attributes. Attributes are read before inflation so initView can
 * apply the icons. The setters hide the left label as INVISIBLE, keeping its space, but hide the
 * second pair as GONE.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;

public class ArticleItemBottomView extends ConstraintLayout {

    @BindView(2131301050)
    TextView tvBottomTime;
    @BindView(2131297897)
    ImageView ivBottomIcon1;
    @BindView(2131301048)
    TextView tvBottomText1;
    @BindView(2131297898)
    ImageView ivBottomIcon2;
    @BindView(2131301049)
    TextView tvBottomText2;

    private int leftIconRes;
    private int rightIconRes;

    public ArticleItemBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleItemBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readStyleAttributes(context, attrs);
        initView();
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.Article_item_bottom_style, 0, 0);

        // Indexes 0 and 1 are the first two attributes of the styleable. A missing attribute gives
        // 0, which initView treats as no icon and leaves that ImageView untouched.
        leftIconRes = typedArray.getResourceId(0, 0);
        rightIconRes = typedArray.getResourceId(1, 0);
        // recycle hands the TypedArray back to the framework, so it must come after both reads.
        typedArray.recycle();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_article_item_bottom, this);
        ButterKnife.bind(this, this);

        if (leftIconRes > 0) {
            ivBottomIcon1.setImageResource(leftIconRes);
        }
        if (rightIconRes > 0) {
            ivBottomIcon2.setImageResource(rightIconRes);
        }
    }

    public void setLeftText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvBottomTime.setText(text);
            // Only INVISIBLE is switched back; a label set to GONE elsewhere stays hidden even
            // when given text.
            if (tvBottomTime.getVisibility() == View.INVISIBLE) {
                tvBottomTime.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvBottomTime.getVisibility() == View.VISIBLE) {
                tvBottomTime.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setRightText1(String text) {
        // Sets the text unconditionally, so an empty or null value clears the first text without
        // hiding it or its icon.
        tvBottomText1.setText(text);
    }

    public void setRightText2(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvBottomText2.setText(text);
            // The second text and second icon are shown or hidden together, driven only by whether
            // the text is empty.
            if (tvBottomText2.getVisibility() == View.GONE) {
                tvBottomText2.setVisibility(View.VISIBLE);
            }
            if (ivBottomIcon2.getVisibility() == View.GONE) {
                ivBottomIcon2.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvBottomText2.getVisibility() == View.VISIBLE) {
                tvBottomText2.setVisibility(View.GONE);
            }
            if (ivBottomIcon2.getVisibility() == View.VISIBLE) {
                ivBottomIcon2.setVisibility(View.GONE);
            }
        }
    }
}
