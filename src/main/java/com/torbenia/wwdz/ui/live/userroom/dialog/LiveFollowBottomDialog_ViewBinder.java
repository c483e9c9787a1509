package com.torbenia.wwdz.ui.live.userroom.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates LiveFollowBottomDialogUnbinder, which binds the avatar, the room name and the follow
 * click.
 */
public class LiveFollowBottomDialog_ViewBinder implements ViewBinder<LiveFollowBottomDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveFollowBottomDialog target, Object source) {
    return new LiveFollowBottomDialogUnbinder<>(target, finder, source);
  }
}
