/*
 * Assigns the address-change dialog's title, cancel and confirm text views into
 * ModifyAddressCommonDialog; no click listeners are attached here.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class ModifyAddressCommonDialogBinding<T extends ModifyAddressCommonDialog> implements Unbinder {
  public ModifyAddressCommonDialogBinding(final T target, Finder finder, Object source) {
    target.tvDialogTitle = finder.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogCancel = finder.findRequiredViewAsType(source, R.id.tv_dialog_cancel, "field 'tvDialogCancel'", TextView.class);
    target.tvDialogAdmit = finder.findRequiredViewAsType(source, R.id.tv_dialog_admit, "field 'tvDialogAdmit'", TextView.class);
  }

  /**
   * Nothing to release, since the constructor keeps no references and registers no listeners.
   */
  @Override
  public void unbind() {
  }
}
