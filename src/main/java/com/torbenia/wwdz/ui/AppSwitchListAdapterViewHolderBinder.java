/*
 * Binds the three views of one switch-list row, two text views and an edit button, from the given
 * source into the view holder's fields.
 */
package com.torbenia.wwdz.ui;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AppSwitchListAdapterViewHolderBinder<T extends AppSwitchListAdapter.ViewHolder> implements Unbinder {
  public AppSwitchListAdapterViewHolderBinder(T target, Finder finder, Object source) {
    target.tvSwitchName = finder.findRequiredViewAsType(source, R.id.tv_switch_name, "field 'tvSwitchName'", TextView.class);
    target.tvSwitchValue = finder.findRequiredViewAsType(source, R.id.tv_switch_value, "field 'tvSwitchValue'", TextView.class);
    target.btnEdit = finder.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", Button.class);
  }

  /**
   * Nothing to release: no listeners were set, and the holder's fields are left pointing at their
   * views.
   */
  @Override
  public void unbind() {
  }
}
