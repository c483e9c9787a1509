/*
 * Binds a ModifyAddressCommonDialog by building a ModifyAddressCommonDialogBinding from the
 * target, finder and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.order.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ModifyAddressCommonDialog_ViewBinder implements ViewBinder<ModifyAddressCommonDialog> {
  @Override
  public Unbinder bind(Finder finder, ModifyAddressCommonDialog target, Object source) {
    return new ModifyAddressCommonDialogBinding<ModifyAddressCommonDialog>(target, finder, source);
  }
}
