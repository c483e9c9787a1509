/*
 * Returns a new BaseOnePriceFragmentUnbinder for the fragment, passing the target, finder and
 * source straight through to it.
 */
package com.torbenia.wwdz.ui.onePrice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BaseOnePriceFragment_ViewBinder implements ViewBinder<BaseOnePriceFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseOnePriceFragment target, Object source) {
    return new BaseOnePriceFragmentUnbinder<>(target, finder, source);
  }
}
