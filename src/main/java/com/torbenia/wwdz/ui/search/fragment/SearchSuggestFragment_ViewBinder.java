/*
 * Connects SearchSuggestFragment to ButterKnife: bind creates a SearchSuggestFragmentUnbinder,
 * which performs the lookups and is returned for later unbinding.
 */
package com.torbenia.wwdz.ui.search.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SearchSuggestFragment_ViewBinder implements ViewBinder<SearchSuggestFragment> {

  @Override
  public Unbinder bind(final Finder finder, final SearchSuggestFragment target, Object source) {
    return new SearchSuggestFragmentUnbinder<>(target, finder, source);
  }

}
