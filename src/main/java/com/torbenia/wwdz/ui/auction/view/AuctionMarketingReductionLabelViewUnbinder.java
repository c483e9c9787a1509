/*
 * Looks up three child views by resource id in the given source and assigns them to the label
 * view's two Lottie animation fields and its text container field as soon as it is constructed;
 * unbind leaves those fields as they are.
 */
package com.torbenia.wwdz.ui.auction.view;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

/**
 * file: com.torbenia.wwdz.ui.auction.view.AuctionMarketingReductionLabelViewUnbinder
 */
public class AuctionMarketingReductionLabelViewUnbinder<T extends AuctionMarketingReductionLabelView> implements Unbinder {
    /**
     * Each lookup is required, so a missing id or a view of another type fails here rather than
     * leaving a null field.
     */
    public AuctionMarketingReductionLabelViewUnbinder(T target, Finder finder, Object source) {
        target.bgLottieView = finder.findRequiredViewAsType(source, R.id.bg_lottie_view, "field 'bgLottieView'", WwdzLottieAnimationView.class);
        target.imageLottieView = finder.findRequiredViewAsType(source, R.id.image_lottie_view, "field 'imageLottieView'", WwdzLottieAnimationView.class);
        target.llText = finder.findRequiredViewAsType(source, R.id.id_layout_text, "field 'llText'", LinearLayout.class);
    }

    @Override
    public void unbind() {}
}
