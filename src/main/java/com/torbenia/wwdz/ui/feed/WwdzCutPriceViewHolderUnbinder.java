/*
 * Binds the single card view of a WwdzCutPriceViewHolder. The constructor looks the view up in
 * source through the Finder, casts it to VIPSelectedGoodsFeedView and stores it in the holder's
 * field.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.VIPSelectedGoodsFeedView;

public class WwdzCutPriceViewHolderUnbinder<T extends WwdzCutPriceViewHolder> implements Unbinder {
    public WwdzCutPriceViewHolderUnbinder(T target, Finder finder, Object source) {
        target.vipSelectedGoodsFeedView = finder.findRequiredViewAsType(source, 2131303654, "field 'vipSelectedGoodsFeedView'", VIPSelectedGoodsFeedView.class);
    }

    @Override
    public void unbind() {

    }
}
