package com.torbenia.wwdz.ui.goods.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class GoodsImageBrowseDialog_ViewBinder implements ViewBinder<GoodsImageBrowseDialog> {
  @Override
  public Unbinder bind(Finder finder, GoodsImageBrowseDialog target, Object source) {
    return new GoodsImageBrowseDialogBinder<>(target, finder, source);
  }
}
