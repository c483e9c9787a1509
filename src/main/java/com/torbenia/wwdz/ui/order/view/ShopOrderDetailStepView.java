/*
 * A FrameLayout that inflates the step layout into itself and exposes its icon and text views as
 * public final fields for callers to fill.
 */
package com.torbenia.wwdz.ui.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbenia.wwdz.R;

public class ShopOrderDetailStepView extends FrameLayout {

    public final ImageView stepIcon;
    public final TextView stepText;

    public ShopOrderDetailStepView(Context context) {
        this(context, null);
    }

    public ShopOrderDetailStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * With attachToRoot true, the inflated views become children of this frame, so the two lookups
     * that follow find them inside it.
     */
    public ShopOrderDetailStepView(Context context, AttributeSet attrs, int defaultTheme) {
        super(context, attrs, defaultTheme);
        LayoutInflater.from(context).inflate(R.layout.layout_shop_order_detail_step, this, true);
        stepIcon = findViewById(R.id.step_icon_iv);
        stepText = findViewById(R.id.step_text_tv);
    }

}
