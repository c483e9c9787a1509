/*
 * Adapts the holder binding to ButterKnife's ViewBinder interface: each bind call builds a new
 * DeliveryViewHolderBinding for the given holder and source and returns it as the Unbinder the
 * caller releases later.
 */
package com.torbenia.wwdz.ui.order.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DeliveryAdapter$DeliveryViewHolder_ViewBinder implements ViewBinder<DeliveryAdapter.DeliveryViewHolder> {

            @Override
            public Unbinder bind(Finder finder, DeliveryAdapter.DeliveryViewHolder deliveryViewHolder, Object source) {
                return new DeliveryViewHolderBinding<>(deliveryViewHolder, finder, source);
            }
        
}
