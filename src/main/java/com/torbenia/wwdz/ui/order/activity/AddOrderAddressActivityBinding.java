/*
 * Binds the address-entry screen: the constructor resolves eight views from source into the target
 * activity's fields, failing if any is absent or of another type. It then attaches debouncing
 * click listeners to three of those views: the change-location button, the location text and the
 * save button. Each listener forwards the clicked view to target.onViewClicked. The three private
 * view fields keep those views only so unbind can detach the listeners after construction.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class AddOrderAddressActivityBinding<T extends AddOrderAddressActivity> implements Unbinder {
  /**
   * Holds the change-location button; view2 and view3 hold the location text and save button in
   * the order their listeners are attached.
   */
  private View view;

  private View view2;

  private View view3;

  public AddOrderAddressActivityBinding(T target, Finder finder, Object source) {
    target.llPayInfo = finder.findRequiredViewAsType(source, R.id.llPayInfo, "field 'llPayInfo'", LinearLayout.class);
    target.tvPayMoney = finder.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.btnChangeLocation = finder.findRequiredViewAsType(source, R.id.btnChangeLocation, "field 'btnChangeLocation'", Button.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvLocation = finder.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.etDetailAddress = finder.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'etDetailAddress'", EditText.class);
    target.btnSave = finder.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    // Listeners are attached only after all eight lookups succeed, so a missing view throws before
    // any listener is set.
    view = target.btnChangeLocation;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v is how the single handler tells the three click sources apart.
        target.onViewClicked(v);
      }
    });
    view2 = target.tvLocation;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view3 = target.btnSave;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the listener stops further clicks on this view from reaching target after unbind.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
