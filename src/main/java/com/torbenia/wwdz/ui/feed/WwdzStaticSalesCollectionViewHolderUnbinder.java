/*
 * Binds the single collection card of a WwdzStaticSalesCollectionViewHolder. The constructor
 * resolves the view in source with the Finder, casts it to StaticSaleCollectionFeedView and
 * assigns it to mFeedView.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.StaticSaleCollectionFeedView;

public class WwdzStaticSalesCollectionViewHolderUnbinder<T extends WwdzStaticSalesCollectionViewHolder> implements Unbinder {
    public WwdzStaticSalesCollectionViewHolderUnbinder(T target, Finder finder, Object source) {
        target.mFeedView = finder.findRequiredViewAsType(source, 2131297319, "field 'mFeedView'", StaticSaleCollectionFeedView.class);
    }

    @Override
    public void unbind() {

    }
}
