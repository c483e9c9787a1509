/*
 * Wires StoreAddressActivity to its layout. The constructor finds the map, the location text, the
 * detail input and the save button by id and stores them in the activity's fields. It then gives
 * three views debounced click listeners that all forward to the activity's viewClick. Those three
 * views are kept here so unbind can detach their listeners.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class StoreAddressActivityBinding<T extends StoreAddressActivity>
        implements Unbinder {

    /**
     * References to the three click targets, held only so unbind can remove their listeners.
     */
    private View firstClickView, secondClickView, saveButtonView;

    public StoreAddressActivityBinding(final T target, Finder finder, Object source) {
        // Each required lookup fails, naming the quoted field, if the id is missing or the view is
        // not of the given class.
        target.mMapView = finder.<MapView>findRequiredViewAsType
                (source, 2131299556, "field 'mMapView'", MapView.class);
        target.tvLocation = finder.<TextView>findRequiredViewAsType
                (source, 2131300852, "field 'tvLocation'", TextView.class);
        target.edtDetail = finder.<EditText>findRequiredViewAsType
                (source, 2131297161, "field 'edtDetail'", EditText.class);
        target.btnSave = finder.findRequiredViewAsType
                (source, 2131296666, "field 'btnSave'", Button.class);
        this.firstClickView = finder.<View>findRequiredView
                (source, 2131303486, "field '2131303486' and method 'click'");
        this.firstClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        this.secondClickView = finder.<View>findRequiredView
                (source, 2131299951, "field '2131299951' and method 'click'");
        this.secondClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        // The save button is both a field and a click target, so it reuses the view found above
        // instead of a second lookup.
        this.saveButtonView = target.btnSave;
        this.saveButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Listeners are cleared before the references are nulled, and the fields are null
        // afterwards, so unbind is meant to run once per binding.
        this.firstClickView.setOnClickListener(null);
        this.firstClickView = null;

        this.secondClickView.setOnClickListener(null);
        this.secondClickView = null;

        this.saveButtonView.setOnClickListener(null);
        this.saveButtonView = null;

    }
}
