package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import android.animation.ValueAnimator;

import com.torbenia.wwdz.util.ValueUtils;

/**
 * Maps progress 0..1 to alpha. Showing uses progress as is, and hiding uses 1 minus progress, so
 * 0.25 gives 0.75. The result is stored in the owning fragment so onResume can restore it.
 * It serves both back-to-top scroll listeners: BackToTopScrollListener (main station fragment)
 * and ScrollListener (VIP selected fragment); exactly one of the two is set.
 */
class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BackToTopScrollListener listener;
    final ScrollListener scrollListener;
    final boolean show;

    AlphaUpdateListener(BackToTopScrollListener listener, boolean show) {
        this.listener = listener;
        this.scrollListener = null;
        this.show = show;
    }

    AlphaUpdateListener(ScrollListener scrollListener, boolean shown) {
        this.listener = null;
        this.scrollListener = scrollListener;
        this.show = shown;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (listener != null) {
            if (!ValueUtils.isNotEmptyObject(animation) || listener.view == null) return;
            float value = (float) animation.getAnimatedValue();
            listener.fragment.alpha = show ? value : (1f - value);
            listener.view.setAlpha(listener.fragment.alpha);
        } else if (ValueUtils.isNotEmptyObject(animation)) {
            float value = (float) animation.getAnimatedValue();
            scrollListener.owner.toolbarAlpha = show ? value : 1 - value;
            scrollListener.backToTopView.setAlpha(scrollListener.owner.toolbarAlpha);
        }
    }
}
