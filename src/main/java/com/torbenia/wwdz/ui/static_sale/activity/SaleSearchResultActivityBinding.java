/*
 * Binds the title bar of a SaleSearchResultActivity into saleSearchTitleBar. No listeners are set,
 * so unbind has nothing to undo.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.static_sale.view.SaleGoodsListTitleBar;

public class SaleSearchResultActivityBinding<T extends SaleSearchResultActivity> implements Unbinder {
  public SaleSearchResultActivityBinding(final T target, Finder finder, Object object) {
    target.saleSearchTitleBar = finder.findRequiredViewAsType(object, R.id.sale_search_title_bar, "field 'saleSearchTitleBar'", SaleGoodsListTitleBar.class);
  }

  /**
   * Empty because the constructor stores nothing of its own.
   */
  @Override
  public void unbind() {
  }
}
