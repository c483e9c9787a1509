package com.torbenia.wwdz.ui.home.view.live;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is done by constructing the matching unbinder with the target and source.
 */
public class LargeLiveItemView_ViewBinder implements ViewBinder<LargeLiveItemView> {
  @Override
  public Unbinder bind(Finder finder, LargeLiveItemView target, Object source) {
    return new LargeLiveItemViewUnbinder<>(target, finder, source);
  }
}
