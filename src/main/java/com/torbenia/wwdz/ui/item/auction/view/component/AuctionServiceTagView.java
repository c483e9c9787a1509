/*
 * A single service label: a text view and a divider view, inflated from a layout into this
 * LinearLayout and bound with ButterKnife. Its setters change the text, its color and size, and
 * hide or resize the divider.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ScreenUtils2;

public class AuctionServiceTagView extends LinearLayout {

    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    @BindView(R.id.view_divide)
    View view_divide;

    public AuctionServiceTagView(Context context) {
        super(context);
        initView();
    }

    public AuctionServiceTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionServiceTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating before bind is required, because the bound fields are looked up among the inflated
     * children and every setter below uses them.
     */
    private void initView() {
        inflate(getContext(), R.layout.layout_auction_service_new, this);
        ButterKnife.bind(this);
    }

    // 是否显示分割线
    public void setDivideVisible(boolean visible) {
        view_divide.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setData(String serviceName) {
        tv_service_name.setText(serviceName);
    }

    /**
     * Heights of zero or less are ignored, keeping the layout's own height. Positive values are
     * treated as dp; for example, 12 becomes ScreenUtils2.dpToPx(context, 12). The cast needs the
     * divider's direct parent to be a LinearLayout.
     */
    public void setDivideHeight(float height) {
        if (height > 0) {
            LayoutParams layoutParams = (LayoutParams) view_divide.getLayoutParams();
            layoutParams.height = ScreenUtils2.dpToPx(getContext(), height);
            view_divide.setLayoutParams(layoutParams);
        }
    }

    public void setTextColor(int textColor) {
        tv_service_name.setTextColor(textColor);
    }

    /**
     * Goes through TextView.setTextSize(float), so the value is read as sp.
     */
    public void setTextSize(float size) {
        tv_service_name.setTextSize(size);
    }

}
