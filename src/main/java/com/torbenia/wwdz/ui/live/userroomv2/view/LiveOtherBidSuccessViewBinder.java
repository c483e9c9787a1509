/*
 * Assigns seven views of a bid-success panel to the target's fields: the lottie container, two
 * ConstraintLayout containers, an avatar and three TextViews (name, price and the
 * grab-auction-card action).
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LiveOtherBidSuccessViewBinder<T extends LiveOtherBidSuccessView> implements Unbinder {
    public LiveOtherBidSuccessViewBinder(T target, Finder finder, Object source) {
        // Despite its name, this view is fetched as an ImageView, so whatever the layout places at
        // lottie_container must be an ImageView or a subclass.
        target.mLottieContainer = finder.findRequiredViewAsType(source, R.id.lottie_container, "field 'mLottieContainer'", ImageView.class);
        target.mCslInfoContainer = finder.findRequiredViewAsType(source, R.id.csl_info_container, "field 'mCslInfoContainer'", ConstraintLayout.class);
        target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        // Only the view is found here; no click listener is set on it, so any tap handling for it
        // must be set up by the target.
        target.mTvUseGrabAuctionCard = finder.findRequiredViewAsType(source, R.id.tv_use_grab_auction_card, "field 'mTvUseGrabAuctionCard'", TextView.class);
        target.mCslContainer = finder.findRequiredViewAsType(source, R.id.csl_container, "field 'mCslContainer'", ConstraintLayout.class);
    }

    /**
     * This binder keeps no references of its own, so unbind has nothing to release.
     */
    @Override
    public void unbind() {
    }
}
