/*
 * Connects BlindBoxSearchView to ButterKnife by returning a SearchViewBinder, which fills the
 * search field and button.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BlindBoxSearchView_ViewBinder implements ViewBinder<BlindBoxSearchView> {
  @Override
  public Unbinder bind(Finder finder, BlindBoxSearchView target, Object source) {
    return new SearchViewBinder<>(target, finder, source);
  }
}
