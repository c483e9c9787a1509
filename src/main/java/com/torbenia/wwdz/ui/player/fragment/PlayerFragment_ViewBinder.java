/*
 * Returns a PlayerFragmentUnbinder built from the target fragment, finder and source, which binds
 * the views and can later unbind.
 */
package com.torbenia.wwdz.ui.player.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerFragment_ViewBinder implements ViewBinder<PlayerFragment> {
  @Override
  public Unbinder bind(Finder finder, PlayerFragment target, Object source) {
    return new PlayerFragmentUnbinder<>(target, finder, source);  }
}
