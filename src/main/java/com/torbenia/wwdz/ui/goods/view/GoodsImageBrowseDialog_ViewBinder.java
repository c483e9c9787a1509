/*
 * Creates the ButterKnife Unbinder for GoodsImageBrowseDialog by passing target, finder and source
 * to GoodsImageBrowseDialogBinder.
 */
package com.torbenia.wwdz.ui.goods.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GoodsImageBrowseDialog_ViewBinder implements ViewBinder<GoodsImageBrowseDialog> {
  @Override
  public Unbinder bind(Finder finder, GoodsImageBrowseDialog target, Object source) {
    return new GoodsImageBrowseDialogBinder<>(target, finder, source);
  }
}
