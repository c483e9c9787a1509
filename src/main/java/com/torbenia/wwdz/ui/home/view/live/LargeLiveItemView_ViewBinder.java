/*
 * Connects a LargeLiveItemView to its field assignment: bind builds a LargeLiveItemViewUnbinder,
 * which fills the fields as it is constructed, and returns it.
 */
package com.torbenia.wwdz.ui.home.view.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LargeLiveItemView_ViewBinder implements ViewBinder<LargeLiveItemView> {
  @Override
  public Unbinder bind(Finder finder, LargeLiveItemView target, Object source) {
    return new LargeLiveItemViewUnbinder<>(target, finder, source);
  }
}
