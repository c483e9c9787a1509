/*
 * Binds a ServiceFragment by creating a ServiceFragmentBinder for the target, finder and source,
 * returned as its Unbinder.
 */
package com.torbenia.wwdz.ui.seller.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ServiceFragment_ViewBinder implements ViewBinder<ServiceFragment> {
  @Override
  public Unbinder bind(Finder finder, ServiceFragment target, Object source) {
    return new ServiceFragmentBinder<ServiceFragment>(target, finder, source);
  }
}
