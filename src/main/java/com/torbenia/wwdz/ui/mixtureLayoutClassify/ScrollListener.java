/*
 * Adds up the vertical scroll of the fragment's list and fades its back-to-top button in or out
 * once the total passes 1000 dp.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.util.ScreenUtils2;

class ScrollListener extends RecyclerView.OnScrollListener {
    final MixtureLayoutClassifyVIPSelectedFragment owner;
    final ImageView backToTopView;
    private boolean isBackToTopShown = false;

    ScrollListener(MixtureLayoutClassifyVIPSelectedFragment owner, ImageView backToTopView) {
        this.owner = owner;
        this.backToTopView = backToTopView;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The running offset lives on the fragment, so scrollToTop can reset it to 0.
        owner.scrollOffset += dy;
        boolean willShow = owner.scrollOffset > ScreenUtils2.dpToPx(owner.getContext(), 1000.0F);
        // An animation starts only when visibility flips; crossing 1000 dp downward triggers it
        // once, not on every scroll frame.
        if (isBackToTopShown != willShow) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(300);
            animator.addUpdateListener(new AlphaUpdateListener(this, willShow));
            animator.start();
            isBackToTopShown = willShow;
        }
    }
}
