/*
 * Supplies the ButterKnife view binder for GroupChatRoomFragment; bind passes target, finder and
 * source into a new GroupChatRoomFragmentUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.im.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GroupChatRoomFragment_ViewBinder implements ViewBinder<GroupChatRoomFragment> {
  @Override
  public Unbinder bind(Finder finder, GroupChatRoomFragment target, Object source) {
    return new GroupChatRoomFragmentUnbinder<>(target, finder, source);
  }
}
