/*
 * Inflates a fixed divider layout into this LinearLayout as soon as either of its XML-attribute
 * constructors runs.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;

public class AuctionBottomListDivider extends LinearLayout {

    public AuctionBottomListDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionBottomListDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflation attaches the layout's views as children of this view, so both constructors must
     * call this for the divider to appear.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_auction_bottom_list_divider, this);
    }

    public void setData(@NonNull AuctionDetailPageModel auctionDetailPageModel) {

    }
}
