package com.torbenia.wwdz.view.searchInputView;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates all view lookup and click wiring to SearchInputViewUnbinder.
 */
public class SearchInputView_ViewBinder implements ViewBinder<SearchInputView> {
  @Override
  public Unbinder bind(Finder finder, final SearchInputView target, Object source) {
    return new SearchInputViewUnbinder(target, finder, source);
  }
}
