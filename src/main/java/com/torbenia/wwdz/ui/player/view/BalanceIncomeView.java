/*
 * Custom LinearLayout that inflates its income layout into itself once, during construction, and
 * keeps references to the inflated child views. Callers then fill the title and the two price
 * texts through the setters. The icon and the two plain text views are looked up, but no method
 * here writes to them.
 */
package com.torbenia.wwdz.ui.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;

/**
 * 收益视图
 */

public class BalanceIncomeView extends LinearLayout {
    private Context context;
    private ImageView titleIcon;
    private TextView titleView;
    private TextView price1View;
    private TextView price2View;
    private TextView text1View;
    private TextView text2View;

    /**
     * Both constructors take an AttributeSet, and the two-argument one delegates with style 0.
     * This way initView runs exactly once per instance, and the setters can use the child views
     * right after construction.
     */
    public BalanceIncomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalanceIncomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.module_view_balance_income, this);
        titleIcon = view.findViewById(R.id.iv_income_title);
        titleView = view.findViewById(R.id.tv_income_title);
        price1View = view.findViewById(R.id.tv_income_price1);
        price2View = view.findViewById(R.id.tv_income_price2);
        text1View = view.findViewById(R.id.tv_income_text1);
        text2View = view.findViewById(R.id.tv_income_text2);

    }

    public void setTvIncomeTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTvIncomePrice1(CharSequence price) {
        price1View.setText(price);
    }

    public void setTvIncomePrice2(CharSequence price) {
        price2View.setText(price);
    }
}
