/*
 * A RelativeLayout whose constructors both end in initView, which adds nothing, so it shows only
 * children supplied from XML or code.
 */
package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CardTagsView extends RelativeLayout {

    public CardTagsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
    }

}
