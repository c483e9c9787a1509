package com.torbenia.wwdz.ui.live.blindshoot.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds the input and button fields through SearchViewBinder.
 */
public class BlindBoxSearchView_ViewBinder implements ViewBinder<BlindBoxSearchView> {
  @Override
  public Unbinder bind(Finder finder, BlindBoxSearchView target, Object source) {
    return new SearchViewBinder<>(target, finder, source);
  }
}
