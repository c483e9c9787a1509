package com.torbenia.wwdz.ui.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;

/**
 * Wraps widget_search_earn_price. Views are looked up once in initViews, so the setters depend on
 * the constructor having run.
 */
public class SearchEarnPrice extends RelativeLayout {
    private TextView priceView, earnView, priceSymbolView;

    public SearchEarnPrice(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SearchEarnPrice(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        // Inflating into this attaches the layout and returns this, so the lookups search the
        // whole inflated tree.
        View childView = inflate(getContext(), R.layout.widget_search_earn_price, this);
        TextView priceLabelView = childView.findViewById(2131302540);
        priceView = childView.findViewById(R.id.tv_price);
        earnView = childView.findViewById(R.id.tv_earn);
        TextView descView = childView.findViewById(2131302820);
        priceSymbolView = childView.findViewById(R.id.tvSymbol);
        pearBg = childView.findViewById(2131298780);
        TextView tipView = childView.findViewById(2131301421);
    }

    public void setEarnText(CharSequence text){
        earnView.setText(text);
    }

    public void setPrice(String price){
        priceView.setText(price);
        priceSymbolView.setText("￥");
    }

    /**
     * Compact variant for the two-column live cards: the price, symbol and earn texts drop to 10sp,
     * the size the cards use for their other small texts.
     */
    public void setSmallStyle() {
        priceView.setTextSize(10);
        priceSymbolView.setTextSize(10);
        earnView.setTextSize(10);
    }

    /**
     * Set after setPrice. true: the price is a buy-earn amount, shown as "赚 ￥" and the amount;
     * false: it is a commission rate, shown as "赚" and the rate, without the currency symbol.
     */
    public void setBuyEarn(boolean buyEarn) {
        earnView.setText("赚");
        priceSymbolView.setText("￥");
        priceSymbolView.setVisibility(buyEarn ? VISIBLE : GONE);
    }

    private View pearBg;
}
