package com.torbenia.wwdz.ui.im.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands the view binding of the C2C chat page (the parent's mChatLayout and the two C2C views) to
 * C2CChatRoomFragmentUnbinder.
 */
public class C2CChatRoomFragment_ViewBinder implements ViewBinder<C2CChatRoomFragment> {
  @Override
  public Unbinder bind(Finder finder, C2CChatRoomFragment target, Object source) {
    return new C2CChatRoomFragmentUnbinder<>(target, finder, source);
  }
}
