package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * The row of appraisal tags in the shop block of the auction detail pages. The pages only place
 * it; it holds whatever tag views are added to it, in one centred row.
 */
public class WwdzAppraisalTagView extends LinearLayout {

    public WwdzAppraisalTagView(Context context) {
        this(context, null);
    }

    public WwdzAppraisalTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
