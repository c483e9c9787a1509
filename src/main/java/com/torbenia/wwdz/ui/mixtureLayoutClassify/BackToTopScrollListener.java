/*
 * Scroll listener that fades in the fragment's back-to-top button once the list has scrolled more
 * than 1000dp down, and fades it out again when it comes back above that. Each onScrolled adds dy
 * to the fragment's scrollOffset, and a 300ms AlphaUpdateListener fade starts only when the
 * past-threshold state flips.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.util.ScreenUtils2;

class BackToTopScrollListener extends RecyclerView.OnScrollListener {
    final MixtureLayoutClassifyMainStationFragment fragment;
    final ImageView view;

    BackToTopScrollListener(MixtureLayoutClassifyMainStationFragment fragment, ImageView view) {
        this.fragment = fragment;
        this.view = view;
    }

    private boolean isPastThreshold = false;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.scrollOffset += dy; // 累加滚动距离
        boolean scrolled = fragment.scrollOffset > ScreenUtils2.dpToPx(fragment.getContext(), 1000);
        // Comparing with the last state gives one animation per crossing rather than one per
        // scroll event; at density 3 the threshold is 3000px.
        if (isPastThreshold != scrolled) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(new AlphaUpdateListener(this, scrolled));
            valueAnimator.start();
            isPastThreshold = scrolled;
        }
    }
}
