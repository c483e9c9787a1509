/*
 * Hands binding of a ProductSkuDialog to a new ProductSkuDialogUnbinder built from the target,
 * finder and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ProductSkuDialog_ViewBinder implements ViewBinder<ProductSkuDialog> {
  @Override
  public Unbinder bind(Finder finder, ProductSkuDialog target, Object source) {
    return new ProductSkuDialogUnbinder<ProductSkuDialog>(target, finder, source);
  }
}
