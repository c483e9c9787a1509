/*
 * A LinearLayout subclass with no behaviour of its own. Both constructors pass their arguments
 * straight to LinearLayout; there is no Context-only constructor, so code must supply an
 * AttributeSet argument, which may be null.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LiveBottomCardContainerView extends LinearLayout {
    public LiveBottomCardContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBottomCardContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
