/*
 * Inflates the cash-back tip layout into itself, binds the title and activity TextViews with
 * ButterKnife, and starts hidden, so callers must make it visible before it is seen.
 */
package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.TrackView.TrackRelativeLayout;

public class OrderCashBackTip extends TrackRelativeLayout {
    @BindView(2131302140)
    TextView tvTitle;//提示内容
    @BindView(2131301137)
    TextView tvCheckActivity;//查看活动提示内容

    public OrderCashBackTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_cash_back_tip, this, true);
        // The fields annotated with BindView are filled only by this call, so they are null before
        // initView runs.
        ButterKnife.bind(this, inflate);
        setVisibility(GONE);
    }
}
