/*
 * Adds nothing to ScrollStateCoordinatorLayout; it only exposes the two-argument constructor used
 * for XML inflation.
 */
package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torbenia.wwdz.ui.community.view.ScrollStateCoordinatorLayout;

public class HomeRecommendCoordinatorLayout extends ScrollStateCoordinatorLayout {
    public HomeRecommendCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
