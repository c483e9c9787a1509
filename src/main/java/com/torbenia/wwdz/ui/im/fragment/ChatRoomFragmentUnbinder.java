/*
 * Looks up the required ChatLayout in the source and stores it in the target's mChatLayout.
 * Subclasses call this constructor before binding their own views, and unbind releases nothing.
 */
package com.torbenia.wwdz.ui.im.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.uikit.modules.chat.ChatLayout;

public class ChatRoomFragmentUnbinder<T extends BaseChatRoomFragment> implements Unbinder {
  public ChatRoomFragmentUnbinder(final T target, Finder finder, Object source) {
    target.mChatLayout = finder.findRequiredViewAsType(source, 2131296797, "field 'mChatLayout'", ChatLayout.class);
  }

  @Override
  public void unbind() {
  }
}
