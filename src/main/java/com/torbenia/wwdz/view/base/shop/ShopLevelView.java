/*
 * Shows a shop level badge: a LinearLayout that inflates its own layout, picks one of two
 * backgrounds from the levelType attribute, and shows the level number or hides itself when the
 * level is not positive.
 */
package com.torbenia.wwdz.view.base.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;

public class ShopLevelView extends LinearLayout {

    @BindView(R.id.iv_level_icon)
    ImageView ivLevelIcon;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    private int levelType;

    public ShopLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is the first attribute of the ShopLevelView styleable; it defaults to 0, which
        // selects the second background below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShopLevelView, defStyleAttr, 0);
        levelType = a.getInt(0, 0);
        a.recycle();
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_shop_level, this);
        // Binding must follow the inflate because the bound views only exist after it, and tvLevel
        // is used right after.
        ButterKnife.bind(this);
        tvLevel.setTypeface(ViewUtil.getDinProMediumTypeface());
        if (levelType == 1) {
            setBackgroundResource(2131231286);
        } else {
            setBackgroundResource(2131231287);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setLevel(int level) {
        // For example 5 shows "5" and makes the view visible, while 0 or -2 clears the text and
        // sets GONE.
        if (level > 0) {
            tvLevel.setText("" + level);
            setVisibility(VISIBLE);
        } else {
            tvLevel.setText("");
            setVisibility(GONE);
        }
    }
}
