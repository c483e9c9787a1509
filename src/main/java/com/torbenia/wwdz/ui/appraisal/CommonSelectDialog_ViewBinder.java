/*
 * Binds views for the selection dialog by returning, as its Unbinder, a
 * CommonSelectDialog_ViewBinder2 built from the dialog, finder and source.
 */
package com.torbenia.wwdz.ui.appraisal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CommonSelectDialog_ViewBinder implements ViewBinder<CommonSelectDialog> {
  @Override
  public Unbinder bind(Finder finder, CommonSelectDialog target, Object source) {
    return new CommonSelectDialog_ViewBinder2<>(target, finder, source);
  }
}
