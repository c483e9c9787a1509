/*
 * Adds, at construction, a white, full-width, 48 dp high horizontal row centred vertically inside
 * this LinearLayout; nothing in the class puts children into that row.
 */
package com.torbenia.wwdz.ui.order.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torbenia.wwdz.util.ViewUtil;

public class ShopOrderDetailContactView extends LinearLayout {
    private final LinearLayout contactContainer;

    public ShopOrderDetailContactView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopOrderDetailContactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.contactContainer = new LinearLayout(context);
        // LayoutParams resolves to the inherited LinearLayout.LayoutParams, so the gravity below
        // applies within this layout; ViewUtil.dpToPx turns the 48 dp height into pixels.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dpToPx(48));
        this.contactContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.contactContainer.setGravity(Gravity.CENTER_VERTICAL);
        this.contactContainer.setBackgroundColor(Color.WHITE);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(this.contactContainer, params);
    }
}
