/*
 * ButterKnife-style binder: its constructor finds the required price TextView by id in the source
 * and stores it in the target's tvReductionPrice field, and unbind leaves that field set.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class AuctionMarketingReductionEnterViewBinder<T extends AuctionMarketingReductionEnterView> implements Unbinder {

    public AuctionMarketingReductionEnterViewBinder(T target, Finder finder, Object source) {
        target.tvReductionPrice = finder.findRequiredViewAsType(source, R.id.tv_marketing_reduction_price, "field 'tvReductionPrice'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
