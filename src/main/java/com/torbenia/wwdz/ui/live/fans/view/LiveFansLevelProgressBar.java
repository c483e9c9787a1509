/*
 * Progress bar for fans levels that prepares a GradientDrawable background while it is being
 * constructed.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.torbenia.wwdz.util.ViewUtil;

public class LiveFansLevelProgressBar extends ProgressBar {
    private GradientDrawable background;

    public LiveFansLevelProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBackground();
    }

    public LiveFansLevelProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // This constructor passes the platform's horizontal progress bar style attribute in place
        // of the given defStyleAttr.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setupBackground();
    }

    private void setupBackground() {
        ViewUtil.dpToPx(1000.0F);

        // The drawable gets a corner radius of zero and a single solid fill color.
        background = new GradientDrawable();
        background.setCornerRadius(0);
        background.setColor(Color.parseColor("#EAEAEB")); // default background color
    }
}
