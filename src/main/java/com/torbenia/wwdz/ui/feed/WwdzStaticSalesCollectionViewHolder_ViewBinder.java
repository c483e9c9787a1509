/*
 * ButterKnife binder for the collection holder: bind returns a new
 * WwdzStaticSalesCollectionViewHolderUnbinder built from the target holder, the finder and the
 * source.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzStaticSalesCollectionViewHolder_ViewBinder
  implements ViewBinder<WwdzStaticSalesCollectionViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WwdzStaticSalesCollectionViewHolder target,
      Object source) {
    return new WwdzStaticSalesCollectionViewHolderUnbinder<>(target, finder, source);
  }
}
