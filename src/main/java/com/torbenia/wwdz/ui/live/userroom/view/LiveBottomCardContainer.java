/*
 * Inflates a fixed bottom-card layout as this LinearLayout's children; the two-argument
 * constructor delegates to the three-argument one, so each instance inflates once.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torbenia.wwdz.R;

public class LiveBottomCardContainer extends LinearLayout {

    public LiveBottomCardContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBottomCardContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated views directly, with no separate addView.
        View.inflate(getContext(), R.layout.live_bottom_card_container_layout, this);
    }

    public void setGoodsTop(boolean goodsTop) {
    }
}
