/*
 * Wires StoreAddressLocationActivity to its layout. The constructor finds the map, search input,
 * location tip, refresh layout, empty view, list and the title bar's right text, and stores each
 * in the activity. Only one view gets a click handler, a debounced listener that forwards to
 * onViewClick. That view is the single reference kept, so unbind can detach it.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.view.searchInputView.SearchInputView;

public class StoreAddressLocationActivityBinding<T extends StoreAddressLocationActivity>
        implements Unbinder {

    /**
     * Held only for unbind, since every other view lives in the activity's fields.
     */
    private View clickView;

    public StoreAddressLocationActivityBinding(final T target, Finder finder, Object source) {
        target.mMapView = finder.<MapView>findRequiredViewAsType
                (source, 2131299556, "field 'mMapView'", MapView.class);
        target.sivSearch = finder.<SearchInputView>findRequiredViewAsType
                (source, 2131300445, "field 'sivSearch'", SearchInputView.class);
        target.llLocationTip = finder.<LinearLayout>findRequiredViewAsType
                (source, 2131299217, "field 'llLocationTip'", LinearLayout.class);
        target.mWwdzRefreshLayout = finder.<WwdzRefreshLayout>findRequiredViewAsType
                (source, 2131299873, "field 'mWwdzRefreshLayout'", WwdzRefreshLayout.class);
        target.mEmptyView = finder.<EmptyView>findRequiredViewAsType
                (source, 2131297182, "field 'mEmptyView'", EmptyView.class);
        target.mRecyclerView = finder.<RecyclerView>findRequiredViewAsType
                (source, 2131299852, "field 'mRecyclerView'", RecyclerView.class);
        // The title bar writes its "确定" on tv_right_text (setTitleBarWithSubtitle), so the confirm tap is bound there.
        target.tvRight = finder.<TextView>findRequiredViewAsType
                (source, com.torbenia.wwdz.R.id.tv_right_text, "field 'tvRight'", TextView.class);
        // Unlike the typed lookups above, this returns a plain View, because only its click is
        // needed.
        this.clickView = finder.<View>findRequiredView
                (source, 2131297955, "field '2131297955' and method 'click'");
        this.clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the listener stops the view from reaching the activity. The reference is then
        // nulled, so this runs once.
        this.clickView.setOnClickListener(null);
        this.clickView = null;

    }
}
