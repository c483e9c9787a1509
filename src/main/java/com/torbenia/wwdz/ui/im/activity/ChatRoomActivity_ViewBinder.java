package com.torbenia.wwdz.ui.im.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding and unbinding of the activity's views is handed to ChatRoomActivityUnbinder.
 */
public class ChatRoomActivity_ViewBinder implements ViewBinder<ChatRoomActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatRoomActivity target, Object source) {
    return new ChatRoomActivityUnbinder<>(target, finder, source);
  }
}
