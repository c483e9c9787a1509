package com.torbenia.wwdz.ui.onePrice;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class BaseOnePriceFragment_ViewBinder implements ViewBinder<BaseOnePriceFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseOnePriceFragment target, Object source) {
    return new BaseOnePriceFragmentUnbinder<>(target, finder, source);
  }
}
