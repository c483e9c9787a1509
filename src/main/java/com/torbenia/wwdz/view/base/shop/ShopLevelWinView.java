/*
 * Shows a level badge but defers inflating its layout until the first showLevel call, choosing a
 * one-line or two-line layout at that point. Until that call its bound fields are null, so
 * setLevel or showLevel must run before they are used. Each call writes the level text, sets
 * visibility and reapplies the typeface.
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

public class ShopLevelWinView extends LinearLayout {
    @BindView(2131302674)
    TextView tvLevel;
    @BindView(R.id.iv_level_icon)
    ImageView iv_level_icon;
    @BindView(R.id.ll_shop_level)
    LinearLayout ll_shop_level;
    private View inflatedView;

    public ShopLevelWinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ShopLevelWinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShopLevelView, defStyleAttr, 0);
        // The styled attributes are obtained and recycled without reading any value.
        a.recycle();
    }

    @SuppressLint("SetTextI18n")
    public void showLevel(int level, boolean display2Line) {
        // Only the first call inflates. Every call, including setLevel, updates the text and
        // visibility.
        if (inflatedView == null) {
            // display2Line only matters on the first call: showLevel(3, true) followed by
            // setLevel(0) keeps the two-line layout, clears the text and hides the view.
            if (display2Line) {
                inflatedView = View.inflate(getContext(), 2131494707, this);
            } else {
                inflatedView = View.inflate(getContext(), 2131494706, this);
            }
            ButterKnife.bind(this);
        }
        if (level > 0) {
            tvLevel.setText("" + level);
            setVisibility(VISIBLE);
        } else {
            tvLevel.setText("");
            setVisibility(GONE);
        }
        // The typeface is applied again on every call, after the text is set.
        tvLevel.setTypeface(ViewUtil.getDinProMediumTypeface());
    }

    public void setLevel(int level) {
        showLevel(level, false);
    }
}
