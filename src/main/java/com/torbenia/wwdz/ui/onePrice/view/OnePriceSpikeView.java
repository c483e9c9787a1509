/*
 * Shows the item's price together with its original price in one span built by
 * CommonUtil.buildStrikePriceSpan, with both colors white. The view hides itself when there is no
 * item to show.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.util.CommonUtil;

/**
 * 一口价的降价
 */
public class OnePriceSpikeView extends LinearLayout {
    /**
     * Found once in initView; setData only replaces its text.
     */
    private TextView priceView;

    public OnePriceSpikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public OnePriceSpikeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_one_price_spike, this);
        priceView = findViewById(R.id.tv_price);
    }

    public void setData(@NonNull AuctionDetailModel detailModel) {
        // A missing model or item hides the whole view, and a later call with data shows it again.
        if(detailModel == null || detailModel.getItemVO() == null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        priceView.setText(CommonUtil.buildStrikePriceSpan(getContext(), detailModel.getItemVO().getPrice(), detailModel.getItemVO().getOriginPrice(), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")));
    }
}
