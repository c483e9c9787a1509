/*
 * RelativeLayout that inflates the zero_action_vew layout into itself during construction and adds
 * no further behavior.
 */
package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torbenia.wwdz.R;

public class ZeroAuctionView extends RelativeLayout {

    private Context context;

    public ZeroAuctionView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ZeroAuctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();

    }

    public void initView() {
        // Using this as the root attaches the layout's views directly as children of this view.
        inflate(context, R.layout.zero_action_vew, this);


    }


}
