/*
 * Binds VIPSelectedSearchView's fields by returning a VIPSelectedSearchViewBinder built from the
 * target, finder and source.
 */
package com.torbenia.wwdz.ui.vipSelected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedSearchView_ViewBinder implements ViewBinder<VIPSelectedSearchView> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedSearchView target, Object source) {
    return new VIPSelectedSearchViewBinder<>(target, finder, source);
  }
}
