/*
 * Binds one row of the adapter nested in the second switch fragment: two text views and an edit
 * button, using the same row ids as the first list's holder binder.
 */
package com.torbenia.wwdz.ui;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AppSwitchTwoAdapterViewHolderBinder<T extends AppSwitchTwoFragment.AppSwitchTwoAdapter.ViewHolder> implements Unbinder {
  public AppSwitchTwoAdapterViewHolderBinder(T target, Finder finder, Object source) {
    target.tvSwitchName = finder.findRequiredViewAsType(source, R.id.tv_switch_name, "field 'tvSwitchName'", TextView.class);
    target.tvSwitchValue = finder.findRequiredViewAsType(source, R.id.tv_switch_value, "field 'tvSwitchValue'", TextView.class);
    target.btnEdit = finder.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", Button.class);
  }

  /**
   * Empty: no listener was registered, so there is nothing to detach, and the fields are kept.
   */
  @Override
  public void unbind() {
  }
}
