/*
 * ButterKnife view binder for ChatRoomActivity; bind returns a new unbinder built from the target,
 * finder and source.
 */
package com.torbenia.wwdz.ui.im.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChatRoomActivity_ViewBinder implements ViewBinder<ChatRoomActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatRoomActivity target, Object source) {
    return new ChatRoomActivityUnbinder<>(target, finder, source);
  }
}
