/*
 * Returns an InvitationFragmentUnbinder built from the target fragment, finder and source, which
 * does the view binding and can later unbind.
 */
package com.torbenia.wwdz.ui.player.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvitationManagerChildFragment_ViewBinder implements ViewBinder<InvitationManagerChildFragment> {
  @Override
  public Unbinder bind(Finder finder, InvitationManagerChildFragment target,
      Object source) {
    return new InvitationFragmentUnbinder<>(target, finder, source);  }
}
