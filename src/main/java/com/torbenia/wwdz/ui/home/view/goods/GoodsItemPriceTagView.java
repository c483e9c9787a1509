package com.torbenia.wwdz.ui.home.view.goods;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * The price line of a goods card: "¥" and the price, and for an auction (type 1001) the bid
 * count and, when there is one, the capped price. Type 1002 is a plain price.
 */
public class GoodsItemPriceTagView extends LinearLayout {
    private static final int TYPE_AUCTION = 1001;

    private final TextView priceText;
    private final TextView auctionText;
    private String auctionCount;
    private String cappedPrice;

    public GoodsItemPriceTagView(Context context) {
        this(context, null);
    }

    public GoodsItemPriceTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsItemPriceTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        priceText = new TextView(context);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        priceText.setTextColor(Color.parseColor("#CF142B"));
        priceText.setTypeface(ViewUtil.getBrownRegularTypeface());
        addView(priceText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        auctionText = new TextView(context);
        auctionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        auctionText.setTextColor(Color.parseColor("#646A7D"));
        auctionText.setMaxLines(1);
        LayoutParams auctionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        auctionParams.leftMargin = ViewUtil.dpToPx(4);
        addView(auctionText, auctionParams);
        auctionText.setVisibility(GONE);
    }

    /**
     * Shows the price without trailing zeros: 12.50 → "¥12.5", 3.0 → "¥3".
     */
    public void setPrice(double price) {
        priceText.setText("¥" + StringNumberUtil.formatDoubleTrimmed(price));
    }

    /**
     * The auction figures shown by type 1001: the number of bids and the capped price (empty when
     * the auction has none).
     */
    public void setAuctionInfo(String auctionCount, String cappedPrice) {
        this.auctionCount = auctionCount;
        this.cappedPrice = cappedPrice;
    }

    /**
     * 1001 shows the auction figures after the price, 1002 the price alone.
     */
    public void setType(int type) {
        if (type != TYPE_AUCTION) {
            auctionText.setVisibility(GONE);
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(auctionCount) && !"0".equals(auctionCount)) {
            text.append(auctionCount).append("次出价");
        }
        if (!TextUtils.isEmpty(cappedPrice)) {
            if (text.length() > 0) {
                text.append(" ");
            }
            text.append("封顶¥").append(cappedPrice);
        }
        auctionText.setText(text);
        auctionText.setVisibility(text.length() > 0 ? VISIBLE : GONE);
    }
}
