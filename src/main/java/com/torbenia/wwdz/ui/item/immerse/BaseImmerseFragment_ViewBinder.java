/*
 * Binds a BaseImmerseFragment by returning a BaseImmerseFragmentUnbinder, which does the lookups
 * and click wiring.
 */
package com.torbenia.wwdz.ui.item.immerse;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BaseImmerseFragment_ViewBinder implements ViewBinder<BaseImmerseFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseImmerseFragment target, Object source) {
    return new BaseImmerseFragmentUnbinder<>(target, finder, source);
  }
}
