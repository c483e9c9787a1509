package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import android.animation.ValueAnimator;

import com.torbenia.wwdz.util.ValueUtils;

/**
 * Turns animator progress from 0 to 1 into alpha: the progress itself when showing, 1 minus the
 * progress when hiding. The result is stored in the owner so onResume can restore it.
 */
class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ScrollListener scrollListener;
    final boolean shown;

    AlphaUpdateListener(ScrollListener scrollListener, boolean shown) {
        this.scrollListener = scrollListener;
        this.shown = shown;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (ValueUtils.isNotEmptyObject(animation)) {
            float value = (float) animation.getAnimatedValue();
            scrollListener.owner.toolbarAlpha = shown ? value : 1 - value;
            scrollListener.backToTopView.setAlpha(scrollListener.owner.toolbarAlpha);
        }
    }
}
