package com.torbenia.wwdz.ui.live.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds SeckillEditFragment's views through SeckillEditFragment_ViewBinder2, which is returned as
 * the Unbinder.
 */
public class SeckillEditFragment_ViewBinder implements ViewBinder<SeckillEditFragment> {
  @Override
  public Unbinder bind(final Finder finder, final SeckillEditFragment target, Object source) {
    return new SeckillEditFragment_ViewBinder2<SeckillEditFragment>(target, finder, source);
  }
}
