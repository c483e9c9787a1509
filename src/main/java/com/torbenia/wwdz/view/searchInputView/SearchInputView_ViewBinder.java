/*
 * Links SearchInputView to its binding: bind hands all lookups and click wiring to a new
 * SearchInputViewUnbinder.
 */
package com.torbenia.wwdz.view.searchInputView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SearchInputView_ViewBinder implements ViewBinder<SearchInputView> {
  @Override
  public Unbinder bind(Finder finder, final SearchInputView target, Object source) {
    return new SearchInputViewUnbinder(target, finder, source);
  }
}
