/*
 * Base card for the selected feed: it sets card padding when inflated and shares card dimensions
 * that are computed once from the screen width. Subclasses read fixedCardHeight when sizing their
 * content. VIPSelectedBannerFeedView reads it only inside its own setData and does not override
 * refreshLayout, so setFixedCardHeight must be called before that setData for the flag to change
 * the banner size.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbenia.wwdz.util.ViewUtil;

public class WwdzFeedView extends ConstraintLayout {
    protected boolean feedbackIconShown;
    /**
     * Two cards per row. If dpToPx(29f) returned 87 on a 1080-px-wide screen, this would be (1080
     * - 87) / 2 = 496.5 px, and cardHeight would be round(546.15) = 546.
     */
    public static final float cardWidth = (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(29f)) / 2.0f;
    public static final float cardHeight = Math.round(cardWidth * 1.1f);
    public static final float expandedCardHeight = cardHeight + ViewUtil.dpToPx(110f);
    protected boolean fixedCardHeight;

    public WwdzFeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The layout editor preview gets fixed pixel padding; at runtime the padding is in dp, with no
     * top padding and a larger bottom gap between cards.
     */
    private void init() {
        if (isInEditMode()) {
            setPadding(8, 0, 8, 16);
        } else {
            setPadding(ViewUtil.dpToPx(2.4f), 0, ViewUtil.dpToPx(2.4f), ViewUtil.dpToPx(5f));
        }
    }

    /**
     * Stores the flag and calls the refreshLayout hook, which does nothing in this class.
     */
    public void setFixedCardHeight(boolean fixedCardHeight) {
        this.fixedCardHeight = fixedCardHeight;
        this.refreshLayout();
    }

    /**
     * Only records the flag; nothing shown here reads it.
     */
    public void setShowFeedbackIcon(boolean show) {
        this.feedbackIconShown = show;
    }

    public WwdzFeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void refreshLayout() {

    }
}
