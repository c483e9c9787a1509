/*
 * Lets ButterKnife.bind on a SimilarTransactionsInfo find its binding. bind returns a new
 * SimilarTransactionsInfoUnbinder, which fills rvSimilar and tv_similar_title.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SimilarTransactionsInfo_ViewBinder implements ViewBinder<SimilarTransactionsInfo> {
  @Override
  public Unbinder bind(Finder finder, SimilarTransactionsInfo target, Object source) {
    return new SimilarTransactionsInfoUnbinder<>(target, finder, source);
  }
}
