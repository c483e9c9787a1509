package com.torbenia.wwdz.ui.order.adapter;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Adapts DeliveryViewHolder to the ViewBinder interface by returning a new
 * DeliveryViewHolderBinding on each bind.
 */
public class DeliveryAdapter$DeliveryViewHolder_ViewBinder implements ViewBinder<DeliveryAdapter.DeliveryViewHolder> {

            @Override
            public Unbinder bind(Finder finder, DeliveryAdapter.DeliveryViewHolder deliveryViewHolder, Object obj) {
                return new DeliveryViewHolderBinding<>(deliveryViewHolder, finder, obj);
            }
        
}
