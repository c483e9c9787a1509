/*
 * Binder that fills two fields of an AuctionMarketingReductionProgressView, the tip text and the
 * progress animation view, by required lookups in the source during construction; unbind clears
 * nothing, so both fields keep their views.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class AuctionMarketingReductionProgressViewBinder<T extends AuctionMarketingReductionProgressView> implements Unbinder {

    public AuctionMarketingReductionProgressViewBinder(T target, Finder finder, Object source) {
        target.tvMarketingReductionTip = finder.findRequiredViewAsType(source, R.id.tv_marketing_reduction_tip, "field 'tvMarketingReductionTip'", TextView.class);
        // The view under this id must be a WwdzLottieAnimationView, or the typed lookup fails.
        target.ivProgress = finder.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", WwdzLottieAnimationView.class);
    }

    @Override
    public void unbind() {

    }
}
