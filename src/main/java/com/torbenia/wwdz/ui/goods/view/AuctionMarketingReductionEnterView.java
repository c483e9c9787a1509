/*
 * A small view that inflates a fixed layout into itself and has ButterKnife bind the reduction
 * price text. setData writes a caller-formatted string into that text unchanged. There is no
 * Context-only constructor, so the view is meant to be built with attributes, as from XML.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;

public class AuctionMarketingReductionEnterView extends FrameLayout {

    @BindView(R.id.tv_marketing_reduction_price)
    TextView tvReductionPrice;

    public AuctionMarketingReductionEnterView(@NonNull Context context,
        @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionMarketingReductionEnterView(@NonNull Context context,
        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(2131494446, this, true);
        // Binding has to finish before setData is used, because tvReductionPrice stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, inflate);
    }

    public void setData(String reductionPrice) {
        tvReductionPrice.setText(reductionPrice);
    }
}
