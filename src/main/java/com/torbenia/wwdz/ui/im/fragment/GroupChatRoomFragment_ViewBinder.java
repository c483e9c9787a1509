package com.torbenia.wwdz.ui.im.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class GroupChatRoomFragment_ViewBinder implements ViewBinder<GroupChatRoomFragment> {
  @Override
  public Unbinder bind(Finder finder, GroupChatRoomFragment target, Object source) {
    // Delegates all binding to the unbinder, which holds the target until unbound.
    return new GroupChatRoomFragmentUnbinder<>(target, finder, source);
  }
}
