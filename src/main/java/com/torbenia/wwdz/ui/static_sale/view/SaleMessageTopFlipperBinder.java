/*
 * Finds the message flipper and its container in a SaleMessageTopFlipper's source and assigns both
 * to the target. Clicks on the container are debounced and forwarded to the target's setViewClick.
 * unbind removes that listener.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.view.TrackView.TrackRelativeLayout;

public class SaleMessageTopFlipperBinder<T extends SaleMessageTopFlipper> implements Unbinder {

    /**
     * Refers to target.ll_msg_flipper and exists so unbind can detach the click listener.
     */
    private View flipperLayoutView;

    public SaleMessageTopFlipperBinder(T target, Finder finder, Object source) {
        target.vf_msg_flipper = finder.findRequiredViewAsType(source, R.id.vf_msg_flipper, "field 'vf_msg_flipper'", ViewsFlipper.class);
        // Throws if the id is missing or the view is not a TrackRelativeLayout.
        target.ll_msg_flipper = finder.findRequiredViewAsType(source, R.id.ll_msg_flipper, "field 'll_msg_flipper'", TrackRelativeLayout.class);
        flipperLayoutView = target.ll_msg_flipper;
        // Only the container is clickable here; the flipper itself gets no listener.
        flipperLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        flipperLayoutView.setOnClickListener(null);
        flipperLayoutView = null;
    }
}
