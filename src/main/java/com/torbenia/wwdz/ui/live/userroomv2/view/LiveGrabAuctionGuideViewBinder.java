/*
 * Wires a guide view's Lottie animation, description text and card container from source into the
 * target's fields, with no click handling.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class LiveGrabAuctionGuideViewBinder<T extends LiveGrabAuctionGuideView> implements Unbinder {
    public LiveGrabAuctionGuideViewBinder(T target, Finder finder, Object source) {
        // The view is checked against WwdzLottieAnimationView, so the layout must place that class
        // or a subclass at this id, or the lookup throws.
        target.mWwdzLottieAnimationView = finder.findRequiredViewAsType(source, R.id.wwdzLottieAnimationView, "field 'mWwdzLottieAnimationView'", WwdzLottieAnimationView.class);
        target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mCslGrabAuctionCardContainer = finder.findRequiredViewAsType(source, R.id.csl_grab_auction_card_container, "field 'mCslGrabAuctionCardContainer'", ConstraintLayout.class);
    }

    /**
     * With no listeners attached, unbind leaves the target's three fields as they are.
     */
    @Override
    public void unbind() {
    }
}
