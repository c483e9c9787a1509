package com.torbenia.wwdz.ui.order.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ModifyAddressCommonDialog_ViewBinder implements ViewBinder<ModifyAddressCommonDialog> {
  @Override
  public Unbinder bind(Finder finder, ModifyAddressCommonDialog target, Object source) {
    // Binding of the dialog's annotated views goes to ModifyAddressCommonDialogBinding, which is
    // returned as the Unbinder.
    return new ModifyAddressCommonDialogBinding<ModifyAddressCommonDialog>(target, finder, source);
  }
}
