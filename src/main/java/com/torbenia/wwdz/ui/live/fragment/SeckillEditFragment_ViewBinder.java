/*
 * Butter Knife view binder: bind passes the finder, target fragment and source to a new
 * SeckillEditFragment_ViewBinder2 and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SeckillEditFragment_ViewBinder implements ViewBinder<SeckillEditFragment> {
  @Override
  public Unbinder bind(final Finder finder, final SeckillEditFragment target, Object source) {
    return new SeckillEditFragment_ViewBinder2<SeckillEditFragment>(target, finder, source);
  }
}
