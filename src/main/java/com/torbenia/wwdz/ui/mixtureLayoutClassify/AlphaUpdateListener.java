package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import android.animation.ValueAnimator;

import com.torbenia.wwdz.util.ValueUtils;

/**
 * Maps progress 0..1 to alpha. Showing uses progress as is, and hiding uses 1 minus progress, so
 * 0.25 gives 0.75.
 */
class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BackToTopScrollListener listener;
    final boolean show;

    AlphaUpdateListener(BackToTopScrollListener listener, boolean show) {
        this.listener = listener;
        this.show = show;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!ValueUtils.isNotEmptyObject(animation) || listener.view == null) return;
        float value = (float) animation.getAnimatedValue();
        listener.fragment.alpha = show ? value : (1f - value);
        listener.view.setAlpha(listener.fragment.alpha);
    }
}
