/*
 * Wires StoreLocationPathActivity to its layout. The map and two text views go into the activity's
 * fields, and one more view gets a debounced click listener that forwards to viewClick. That view
 * is kept so unbind can detach the listener and drop it.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class StoreLocationPathActivityBinding<T extends StoreLocationPathActivity>
        implements Unbinder {

    private View clickView;

    public StoreLocationPathActivityBinding(final T target, Finder finder, Object source) {
        target.mMapView = finder.<MapView>findRequiredViewAsType
                (source, 2131299556, "field 'mMapView'", MapView.class);
        target.tvLocation = finder.<TextView>findRequiredViewAsType
                (source, 2131300852, "field 'tvLocation'", TextView.class);
        target.tvName = finder.<TextView>findRequiredViewAsType
                (source, 2131302774, "field 'tvName'", TextView.class);
        this.clickView = finder.<View>findRequiredView
                (source, 2131299061, "field '2131299061' and method 'click'");
        // Debouncing drops a repeat tap that arrives right after the first, so viewClick sees one
        // click.
        this.clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        this.clickView.setOnClickListener(null);
        this.clickView = null;

    }
}
